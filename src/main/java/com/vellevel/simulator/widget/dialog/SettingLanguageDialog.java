/*
 * Shows a bottom sheet for choosing between Chinese (code 1) and English (code 2), starting from
 * the language flag kept in UserConfig, and returns the chosen code through the listener on
 * confirm. Row taps update languageType and repaint both rows through selectLanguage, and cancel
 * closes the sheet without calling back. Nothing is stored here; saving the choice is left to the
 * listener. The constructor already calls show(), so the listener has to be set right after
 * construction and before the user confirms.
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
import com.vellevel.simulator.config.UserConfig;

public class SettingLanguageDialog extends Dialog implements View.OnClickListener {
    private Context mContext; //上下文
    private onClickViewListener viewListener; //事件监听方法
    /**
     * Only 1 or 2 are ever stored; the default 1 is replaced in the constructor before the first
     * paint.
     */
    private int languageType = 1; // 1表示中文，2表示英语

    private TextView tv_cancel; //取消
    private TextView tv_ensure; //确定
    private RelativeLayout rl_chinese; //中文选择
    private RelativeLayout rl_english; //英文选择
    private TextView tv_chinese; //中文标题
    private TextView tv_english; //英文标题
    private ImageView iv_chinese; //中文选中标志图
    private ImageView iv_english; // 英文选中标志图

    public SettingLanguageDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_setting_language); //加载布局文件
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM); // 从底部弹出布局
        setCanceledOnTouchOutside(true);// 点击其他区域关闭dialog

        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_ensure = (TextView) this.findViewById(R.id.tv_ensure);
        rl_chinese = (RelativeLayout) this.findViewById(R.id.rl_chinese);
        rl_english = (RelativeLayout) this.findViewById(R.id.rl_english);
        tv_chinese = (TextView) this.findViewById(R.id.tv_chinese);
        tv_english = (TextView) this.findViewById(R.id.tv_english);
        iv_chinese = (ImageView) this.findViewById(R.id.iv_chinese);
        iv_english = (ImageView) this.findViewById(R.id.iv_english);
        tv_cancel.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);
        rl_chinese.setOnClickListener(this);
        rl_english.setOnClickListener(this);
        // 判断默认语言
        if (UserConfig.getLanguageFlag().equals("zh")) {
            languageType = 1;
        } else {
            // Every flag other than exactly "zh", e.g. "en" or "zh-CN", lands here and opens the
            // sheet with English marked.
            languageType = 2;
        }
        // Paints the starting state before show(), so the first frame already marks the current
        // language.
        selectLanguage();
        show();
    }

    /**
     * 选择语言
     */
    private void selectLanguage() {
        // Each branch sets all four views, so the result depends only on languageType and not on
        // earlier paints; any value other than 1 paints English as selected.
        if (languageType == 1) {
            tv_chinese.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            iv_chinese.setVisibility(View.VISIBLE);
            tv_english.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
            iv_english.setVisibility(View.GONE);
        } else {
            tv_english.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            iv_english.setVisibility(View.VISIBLE);
            tv_chinese.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
            iv_chinese.setVisibility(View.GONE);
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
            // Passes 1 or 2 as last set by a row tap or the constructor; the listener field must
            // have been set by this point, and it runs before the sheet is dismissed.
            case R.id.tv_ensure: {
                //确定
                viewListener.onClickEnsure(languageType);
                dismiss();
            }
            break;
            // Row taps only change the pending choice; the sheet stays open until confirm or
            // cancel.
            case R.id.rl_chinese: {
                // 选择中文
                languageType = 1;
                selectLanguage();
            }
            break;
            case R.id.rl_english: {
                //选择英文
                languageType = 2;
                selectLanguage();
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
        void onClickEnsure(int languageType);
    }
}
