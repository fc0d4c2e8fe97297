/*
 * Builds a loading overlay from the load_data_view layout, made of a spinner image turned by an
 * endlessly repeating rotation and a text line. showLoadUi(true) makes the overlay visible and
 * starts a new rotation, and showLoadUi(false) hides the whole overlay and cancels it.
 * showReloadUi switches the text to the reload prompt. The rotation object is shared by these
 * methods and by release, which drops it.
 */
package com.vellevel.simulator.widget.uiview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;

public class DurianLoading extends RelativeLayout {

    private Context mContext;
    private TextView textView;
    private ImageView loadingImg;
    /**
     * Null until showLoadUi(true) first runs; each such call replaces it, and release sets it back
     * to null, so every cancel checks it first.
     */
    private RotateAnimation rotateAnimation;

    public DurianLoading(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // No parent is passed, so the layout root's own layout params are not applied; addView
        // then gives it this RelativeLayout's default params.
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.load_data_view, null);
        loadingImg = view.findViewById(R.id.iv_loading_img);
        textView = view.findViewById(R.id.tv_text);
        addView(view);
    }

    /**
     * 加载成功
     *
     * @param msg 如果为null,表示加载成功,其他表示失败
     */
    private void setLoadUi(String msg) {
        // Text is reset to black at size 16 before the branch: a null msg hides the overlay, and
        // any other msg shows the reload prompt without displaying msg itself.
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(16);
        if (msg == null) {
            showLoadUi(false);
        } else {
            showReloadUi();
        }
    }

    private void stopLoadingAnimation() {
        setVisibility(View.GONE);
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }

    public void release() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        rotateAnimation = null;
    }

    /**
     * 显示加载画面
     *
     * @param finish true 显示加载动画，false 隐藏并停止动画
     */
    public void showLoadUi(boolean finish) {
        if (!finish) {
            stopLoadingAnimation();
        } else {
            setVisibility(View.VISIBLE);
            // One full turn about the image centre every 1500 ms at constant speed, restarting
            // until cancelled.
            rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1500);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            loadingImg.startAnimation(rotateAnimation);
        }
    }

    /**
     * 显示重新加载画面
     */
    public void showReloadUi() {
        setVisibility(View.VISIBLE);
        textView.setText("重新加载");

    }

    public DurianLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
