/*
 * Shows a bottom sheet with two choice buttons and a cancel button in a focusable popup that also
 * dismisses on outside touches. Both constructors inflate dialog_low_popupwindow, size it to the
 * screen width minus a 12 dp margin on each side, and wire the buttons; the two-argument one first
 * stores a custom label for the first button. showAtScreenBottom places the popup at the bottom
 * centre and dims the host Activity window, and the dismiss listener restores it. Taps on the
 * choices report 0 or 1 to the registered listener and then close the popup.
 */
package com.vellevel.simulator.widget.uiview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellevel.simulator.R;

/**
 * Description 底部选择窗口
 */
public class LowPopupWindow extends PopupWindow implements View.OnClickListener {

    private OnLowPopupWindowClick click;
    private Context mContext;
    private String buttonText;

    public interface OnLowPopupWindowClick {
        void onLowClick(int num);
    }

    public LowPopupWindow(Activity context) {
        super(context);
        mContext = context;
        LayoutInflater mLayoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View mRootView = mLayoutInflater.inflate(R.layout.dialog_low_popupwindow, null);
        this.setContentView(mRootView);
        //设置宽度
        this.setWidth(context.getWindowManager().getDefaultDisplay().getWidth() - dp2px(mContext, 12) * 2);
        //设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //手机返回键,monu 键
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //弹出和消失的动画
        this.setAnimationStyle(R.style.PopupWindowDialog);
        //获取焦点
        this.setFocusable(true);
        //窗口外部 监听点击事件
        this.setOutsideTouchable(true);
        //加载控件
        initView(mRootView);
    }

    /**
     * Scale is densityDpi over the 160 baseline, rounded half up: at 480 dpi, 12 dp gives 12 * 3 +
     * 0.5 = 36.5, truncated to 36 px, so a 1080 px wide screen gets a 1008 px popup.
     */
    public static int dp2px(Context context, float dipValue) {
        float scale = (float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        return (int) (dipValue * scale + 0.5f);
    }

    @SuppressLint("SetTextI18n")
    private void initView(View view) {
        TextView popPhoto = view.findViewById(R.id.low_pop_photo);
        // Only the two-argument constructor sets buttonText before this call; otherwise it is null
        // and the layout's own label stays.
        if (!TextUtils.isEmpty(buttonText)) {
            popPhoto.setText(buttonText);
        }
        popPhoto.setOnClickListener(this);
        view.findViewById(R.id.low_pop_photo_album).setOnClickListener(this);
        view.findViewById(R.id.low_pop_cancel).setOnClickListener(this);
    }

    //设置背景灰色
    private void popOutShadow() {
        // The cast holds because both constructors take an Activity; the whole window stays dimmed
        // until dismissal.
        final Window window = ((Activity) mContext).getWindow(); //得到Activity的窗口
        WindowManager.LayoutParams params = window.getAttributes(); //得到屏幕的参数
        params.alpha = 0.5f;  //设置透明度  范围：0f-1f
        window.setAttributes(params); //设置背景透明度 此处为0.5f
        //popupWindow隐藏时恢复屏幕正常透明度 此处为1.0f
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() { //在dismiss中恢复透明度
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // click is called without a null check, so setOnLowPopupWindowClickListener must run
        // before either choice can be tapped; cancel needs no listener.
        switch (view.getId()) {
            case R.id.low_pop_photo:
                click.onLowClick(0);
                this.dismiss();
                break;
            case R.id.low_pop_photo_album:
                click.onLowClick(1);
                this.dismiss();
                break;
            case R.id.low_pop_cancel:
                this.dismiss();
                break;
            default:
                break;
        }
    }


    public void setOnLowPopupWindowClickListener(OnLowPopupWindowClick click) {
        this.click = click;
    }


    //显示在屏幕的底部
    public void showAtScreenBottom(View v) {
        // v only supplies the window to attach to, with no offset; showing comes before dimming.
        this.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置灰色背景
        popOutShadow();
    }


    //需要指定默认button的名称
    public LowPopupWindow(Activity context, String name) {
        // Same setup as the one-argument constructor, except that buttonText is stored first so
        // initView applies it.
        super(context);
        mContext = context;
        buttonText = name;
        LayoutInflater mLayoutInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View mRootView = mLayoutInflater.inflate(R.layout.dialog_low_popupwindow, null);
        this.setContentView(mRootView);
        //设置宽度
        this.setWidth(context.getWindowManager().getDefaultDisplay().getWidth() - dp2px(mContext, 12) * 2);
        //设置高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //手机返回键,monu 键
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //弹出和消失的动画
        this.setAnimationStyle(R.style.PopupWindowDialog);
        //获取焦点
        this.setFocusable(true);
        //窗口外部 监听点击事件
        this.setOutsideTouchable(true);
        //加载控件
        initView(mRootView);
    }

}
