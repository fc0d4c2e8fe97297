package com.vellevel.simulator.utils;

import android.widget.Toast;

import com.vellevel.simulator.base.KApp;

public class ToastUtils {

    /**
     * Uses the application context; Toast.makeText needs a Looper thread, so call this on the main
     * thread or use UIUtils.showToastSafe.
     */
    public static void showShort(String msg) {
        Toast.makeText(KApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
