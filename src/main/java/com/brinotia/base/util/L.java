package com.brinotia.base.util;

import android.util.Log;

/**
 * Log helper: debug lines only while DEBUG is on, errors always.
 */
public class L {
    public static boolean DEBUG = true;
    private static final String TAG = "brinotia";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
