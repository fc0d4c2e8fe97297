/*
 * Constructor-only Dialog that sets its layout and both non-cancel flags, so the caller must find
 * and wire the buttons and dismiss it.
 */
package com.vellevel.simulator.gtble.gtwidget;

import android.app.Activity;
import android.app.Dialog;

import com.vellevel.simulator.R;

/**
 * 首次启动的隐私声明弹框：提示文字（tv_privacy_tips）和退出/同意两个按钮（btn_exit/btn_enter），
 * 按钮事件由调用方设置；不能点外部或返回键关闭
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.gt_dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
