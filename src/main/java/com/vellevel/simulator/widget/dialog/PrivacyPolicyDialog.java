/*
 * A full-screen, centered dialog asking the user to accept policy documents. Its links open each
 * document in LoginStatementActivity. The constructor wires cancel, accept and four link views to
 * onClick, swaps one link for non-"zh" languages, and shows itself. Cancel and accept only forward
 * to the listener from setGeneral and do not close the dialog, so the caller decides what follows.
 * Each link builds an intent with a display title and a document name, and the name is chosen from
 * the language flag at tap time.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.login.LoginStatementActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.utils.UIUtils;

public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {

    TextView tvTitle, tv_text2, tv_text4, tv_text5, tv_text6;
    TextView tv_cancel, tv_sure;
    private onClickGeneral general;
    private Context mContext;


    public PrivacyPolicyDialog(@NonNull Context context, String title) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        setContentView(R.layout.dailog_privacy_policy);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);

        tvTitle = findViewById(R.id.tv_title);
        tv_text2 = findViewById(R.id.tv_text2);
        tv_text4 = findViewById(R.id.tv_text4);
        tv_text5 = findViewById(R.id.tv_text5);  // 权限使用
        tv_text6 = findViewById(R.id.tv_text6);  // 英文版隐私
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        tv_text2.setOnClickListener(this);
        tv_text4.setOnClickListener(this);
        tv_text5.setOnClickListener(this);
        tv_text6.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        tvTitle.setText(title);

        // For any flag other than "zh", tv_text4 is hidden and tv_text6 is shown. For "zh", the
        // visibility set in the layout is left unchanged.
        if (!UserConfig.getLanguageFlag().equals("zh")) {
            tv_text4.setVisibility(View.GONE);
            tv_text6.setVisibility(View.VISIBLE);
        }

        this.show();
    }

    /**
     * Click target of the earlier form of this dialog, used only by PrivacyPolicyDialog_ViewBinding.
     */
    public void onClickView(View view) {
        onClick(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Neither button dismisses the dialog here. The listener must be registered before
                // the user can tap, because the dialog is already showing when the constructor
                // returns.
                general.onCancel();
                break;
            case R.id.tv_sure:
                general.onSure();
                break;
            case R.id.tv_text2:
                // Carries two string extras: "titleName" for the localized heading and "fileName"
                // for the document, with a different document name for each language.
                Intent intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement4));
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent.putExtra("fileName", "Cammus软件许可");
                } else {
                    intent.putExtra("fileName", "英文Cammus软件许可");
                }
                mContext.startActivity(intent);
                break;
            case R.id.tv_text4:
                // Reuses the intent variable declared in the tv_text2 case, since all cases of a
                // switch share one scope.
                intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement5));
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent.putExtra("fileName", "Cammus隐私政策");
                } else {
                    intent.putExtra("fileName", "英文Cammus隐私政策");
                }
                mContext.startActivity(intent);
                break;
            case R.id.tv_text5:
                intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement15));
                // This document name does not depend on the language flag.
                intent.putExtra("fileName", "Cammus权限使用");
                mContext.startActivity(intent);
                break;
            case R.id.tv_text6:
                // Builds the same title and language-dependent document choice as the tv_text4
                // case. The two links differ only in which one the constructor makes visible.
                intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement5));
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent.putExtra("fileName", "Cammus隐私政策");
                } else {
                    intent.putExtra("fileName", "英文Cammus隐私政策");
                }
                mContext.startActivity(intent);
                break;
        }
    }

    public void setGeneral(onClickGeneral general) {
        this.general = general;
    }

    /**
     * Callbacks for the two buttons. Neither takes arguments, and the dialog stays open after
     * either call.
     */
    public interface onClickGeneral {
        void onCancel();

        void onSure();
    }
}
