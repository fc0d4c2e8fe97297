package com.vellevel.simulator.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. Calls without a tag use TAG. A null message is written as
 * "null", because Log refuses a null message.
 */
public class LogUtils {
    /**
     * The tag for calls that pass none.
     */
    private static final String TAG = "Vellevel";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf turns a null msg into "null".
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
