/*
 * Shows system toasts of long or short length. Nothing is shown when the context is null.
 */
package com.brinotia.base.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showSystemLongToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showSystemShortToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Both public methods go through this method, so the null check is kept in one place.
     */
    private static void show(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }
}
