/*
 * Shows a bottom sheet where the user picks one of two sex values, "0" or "1", and reports the
 * pick only on confirm. The constructor inflates the layout, binds the views, paints the initial
 * selection from the passed string and then shows itself, so a caller that wants the result must
 * register its listener right after construction. Row taps only change the local userSex and
 * repaint through initSexView. tv_ensure hands the current userSex to the listener and closes the
 * sheet, while tv_cancel closes it without a callback.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

public class SelectUserSexDialog extends Dialog implements View.OnClickListener {
    private Context mContext; //上下文
    private onClickViewListener viewListener; //事件监听方法
    /**
     * Holds "0" or "1" once a row is tapped; the constructor overwrites this default with the
     * caller's value, which must not be null because initSexView calls equals on it.
     */
    private String userSex = ""; // 0=男，1=女

    private TextView tv_cancel; //取消
    private TextView tv_ensure; //确定
    private RelativeLayout rl_item0; //性别0
    private RelativeLayout rl_item1; //性别1
    private TextView tv_sex_man; //性别0标题
    private TextView tv_sex_girl; //性别1标题
    private ImageView iv_man_falg; //标志图0
    private ImageView iv_girl_falg; //标志图1

    public SelectUserSexDialog(@NonNull Context context, String userSex) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        this.userSex = userSex;
        setContentView(R.layout.dialog_select_user_sex); //加载布局文件
        Window window = getWindow();
        // Full width and only as tall as its content, so together with bottom gravity it reads as
        // a sheet rising from the screen edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM); // 从底部弹出布局
        setCanceledOnTouchOutside(true);// 点击其他区域关闭dialog

        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_ensure = (TextView) this.findViewById(R.id.tv_ensure);
        rl_item0 = (RelativeLayout) this.findViewById(R.id.rl_item0);
        rl_item1 = (RelativeLayout) this.findViewById(R.id.rl_item1);
        tv_sex_man = (TextView) this.findViewById(R.id.tv_sex_man);
        tv_sex_girl = (TextView) this.findViewById(R.id.tv_sex_girl);
        iv_man_falg = (ImageView) this.findViewById(R.id.iv_man_falg);
        iv_girl_falg = (ImageView) this.findViewById(R.id.iv_girl_falg);
        // Runs before the click listeners are attached and before show(), so the sheet first
        // appears already marked with the passed value.
        initSexView();
        tv_cancel.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        rl_item0.setOnClickListener(this);
        rl_item1.setOnClickListener(this);
        show();
    }

    /**
     * 更新性别选择的view
     */
    private void initSexView() {
        // Both rows are first reset to the unselected colour with their marks hidden, and then at
        // most one is highlighted; a value other than "0" or "1" leaves both rows unmarked. E.g.
        // after a tap on rl_item1, userSex is "1", so only tv_sex_girl gets color_e5e5e5 and only
        // iv_girl_falg shows.
        tv_sex_man.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
        tv_sex_girl.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
        iv_man_falg.setVisibility(View.GONE);
        iv_girl_falg.setVisibility(View.GONE);
        if (userSex.equals("0")) {//男
            tv_sex_man.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            iv_man_falg.setVisibility(View.VISIBLE);
        }else if (userSex.equals("1")) {//女
            tv_sex_girl.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            iv_girl_falg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel: {
                //取消
                dismiss();
            }
            break;
            // The listener field is read at tap time, so setViewListener must have run before this
            // tap; the value passed is whatever the last row tap or the constructor set.
            case R.id.tv_ensure: {
                //确定
                viewListener.onClickEnsure(userSex);
                dismiss();
            }
            break;
            // Row taps never close the sheet; they only move the pending selection and repaint.
            case R.id.rl_item0: {
                //0
                userSex = "0";
                initSexView();
            }
            break;
            case R.id.rl_item1: {
                //1
                userSex = "1";
                initSexView();
            }
            break;
        }
    }

    /**
     * Replaces any earlier listener, so only the last one set receives onClickEnsure.
     */
    public void setViewListener(onClickViewListener viewListener) {
        this.viewListener = viewListener;
    }

    /**
     * 定义接口，建立事件的桥梁
     */
    public interface onClickViewListener {
        /**
         * 确定
         */
        void onClickEnsure(String userSex);
    }
}
