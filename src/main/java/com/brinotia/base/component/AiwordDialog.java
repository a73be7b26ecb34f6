package com.brinotia.base.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Confirm dialog with an ok and a cancel button.
 */
public class AiwordDialog {

    public interface DialogListener {
        void submit();
    }

    /**
     * okListener.submit() runs on the ok button; cancelListener (may be null) on the cancel button.
     */
    public static void showDialog(Activity activity, String title, String msg, String okText, String cancelText,
                                  DialogInterface.OnClickListener cancelListener, DialogListener okListener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(okText, (d, which) -> {
                    if (okListener != null) okListener.submit();
                })
                .setNegativeButton(cancelText, cancelListener)
                .show();
    }
}
