/*
 * Thin wrappers over android.util.Log that write debug or error entries, under the default or a
 * given tag, only while DEBUG is true.
 */
package com.briralin.base.utils;

import android.util.Log;

public class LogUtils {

    /**
     * Public and non-final, so callers can switch all logging off at runtime.
     */
    public static boolean DEBUG = true;
    public static final String TAG = "feiweitag";

    public static void Log(String msg) {
        if (DEBUG)
            Log.d(TAG, msg);
    }

    public static void Log(String tag, String msg) {
        if (DEBUG)
            Log.d(tag, msg);
    }


    public static void err(String msg) {
        if (DEBUG)
            Log.e(TAG, msg);
    }

    public static void err(String tag, String msg) {
        if (DEBUG)
            Log.e(tag, msg);
    }

}
