/*
 * Full-screen wait dialog showing a message beside an image that spins from construction until the
 * dialog is dismissed. The constructor starts the rotation but does not show the dialog, so the
 * caller must call show(). Dismissing or cancelling the dialog stops the animation.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

/**
 * 网络请求等待提示框
 */
public class RequestLoading extends Dialog {

    private ImageView iv_loading_img;
    private Context mContext;

    private TextView tv_text;
    private RotateAnimation animation;

    public RequestLoading(@NonNull Context context, String message) {
        super(context, R.style.loading_dialog);
        mContext = context;
        setContentView(R.layout.load_data_view);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        iv_loading_img = (ImageView) findViewById(R.id.iv_loading_img);
        tv_text = (TextView) findViewById(R.id.tv_text);
        tv_text.setText(message);
        // The image makes a full turn around its own centre, with the pivot at half its width and
        // height, once every 1500 ms.
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(1500);
        animation.setFillAfter(true);//让图片保持动画完成的状态，不恢复原样
        animation.setRepeatMode(Animation.RESTART);//设置重复模式
        animation.setInterpolator(new LinearInterpolator());//匀速
        animation.setRepeatCount(Animation.INFINITE);//无限循环
        iv_loading_img.startAnimation(animation);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops the endless animation so it does not keep running after the dialog closes.
                if (null != animation) {
                    animation.cancel();
                }
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Routes a cancel, such as the back key, through dismiss so the listener above
                // runs.
                dismiss();
            }
        });
    }
}
