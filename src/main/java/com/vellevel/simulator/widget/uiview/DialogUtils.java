package com.vellevel.simulator.widget.uiview;

import android.app.Dialog;
import android.content.Context;

import com.vellevel.simulator.widget.dialog.RequestLoading;

/**
 * 加载等待弹出框
 */
public class DialogUtils {

    /**
     * Builds the loading dialog with the default message; it is not shown yet.
     *
     * @param cancelable whether back can close the dialog
     */
    public static Dialog createLoadDialog(Context context, boolean cancelable) {
        return createLoadDialog(context, cancelable, "加载中...");
    }

    /**
     * Builds the loading dialog with the given message; it is not shown yet, and the caller shows
     * and dismisses it.
     */
    public static Dialog createLoadDialog(Context context, boolean cancelable, String message) {
        RequestLoading loadingDialog = new RequestLoading(context, message);
        loadingDialog.setCancelable(cancelable);
        // A touch outside never closes it, so a request is not left without its spinner.
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;
    }
}
