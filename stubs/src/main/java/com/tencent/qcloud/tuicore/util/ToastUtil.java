// Stand-in for TUIKit (not served here): plain views and helpers over the in-memory IM stand-in.
package com.tencent.qcloud.tuicore.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.TUIConfig;

public class ToastUtil {
    private static final Handler main = new Handler(Looper.getMainLooper());

    /** Shows a long toast, from any thread. */
    public static void toastLongMessage(final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(TUIConfig.getAppContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
