/*
 * Keeps at most one loading dialog in a static field. Each showLoading closes the previous dialog
 * before building a new one, and dismissLoading closes and forgets it.
 */
package com.vellevel.simulator.gtble.gtutil;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 全局唯一的加载框
 */
public class DialogUtils2 {

    private static Dialog loadingDialog;

    //显示加载框，msg 为空时只显示转圈；已有的加载框先关闭
    public static void showLoading(Context context, String msg) {
        dismissLoading();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(msg)) {
            TextView textView = new TextView(context);
            textView.setText(msg);
            layout.addView(textView);
        }
        loadingDialog = new Dialog(context);
        // Not cancelable, so the back key cannot close it; only dismissLoading does.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(layout);
        loadingDialog.show();
    }

    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The reference is cleared even when the dialog was already hidden, so a later call starts
        // from nothing.
        loadingDialog = null;
    }
}
