/*
 * Sets a new password for an account that an earlier screen has already verified. initData reads
 * "verifyType" (default 1), "account" and "verifyCode" from the intent and attaches text watchers
 * to the two password fields; it uses views found in initView, so initView must run first. On each
 * edit the watchers update mPwd and mRePwd and call initTvFinish, which enables the finish button
 * only for a matching pair longer than seven characters. The finish click checks the network, both
 * fields, the match and StringVerify.isPassword, then calls LoginRequest.getResetPWD. The result
 * returns as a ResetPasswordEvent: success closes the screen, and known error codes show their own
 * messages.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.userinfo.ResetPasswordEvent;
import com.vellevel.simulator.network.userinfo.LoginRequest;
import com.vellevel.simulator.utils.StringVerify;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.inputedittext.SuperEdittext;

import org.greenrobot.eventbus.Subscribe;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private LinearLayout ll_back;
    private TextView tv_finish;
    private TextView tv_title;

    private EditText edt_pwd1, edt_pwd2;
    private RelativeLayout rl_eye1, rl_eye2;
    private ImageView iv_eye1, iv_eye2;
    // Views of the earlier form of this screen, set only by ModifyPwdActivity_ViewBinding.
    ImageView mModifyPwdBack;
    SuperEdittext mSuperEdittextOne, mSuperEdittextTwo, mSuperEdittextThree;

    /**
     * Defaults to 1 when the extra is missing and is passed unchanged to getResetPWD.
     */
    private int verifyType; //验证类型
    private String account;
    private String verifyCode;
    private String mPwd;
    private String mRePwd;
    /**
     * Always 2; sent as the template argument of getResetPWD.
     */
    private int templateType = 2;//模板

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initData() {
        verifyType = getIntent().getIntExtra("verifyType", 1);
        account = getIntent().getStringExtra("account");
        verifyCode = getIntent().getStringExtra("verifyCode");

        // The ids 3 and 4 tell each watcher which field value it updates; initEditView ignores any
        // other id except for refreshing the button.
        initEditView(edt_pwd1, 3);
        initEditView(edt_pwd2, 4);

        //设置title
        tv_title.setText(getString(R.string.update_pwd));
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = this.findViewById(R.id.ll_back);
        tv_title = this.findViewById(R.id.tv_title);
        edt_pwd1 = this.findViewById(R.id.edt_pwd1);
        edt_pwd2 = this.findViewById(R.id.edt_pwd2);
        rl_eye1 = this.findViewById(R.id.rl_eye1);
        rl_eye2 = this.findViewById(R.id.rl_eye2);
        iv_eye1 = this.findViewById(R.id.iv_eye1);
        iv_eye2 = this.findViewById(R.id.iv_eye2);
        tv_finish = this.findViewById(R.id.tv_finish);

        ll_back.setOnClickListener(this);
        tv_finish.setOnClickListener(this);
        rl_eye1.setOnClickListener(this);
        rl_eye2.setOnClickListener(this);

    }

    /**
     * 修改密码通知
     *
     * @param event
     */
    @Subscribe
    public void notifyResetPasswordEvent(ResetPasswordEvent event) {
        // 200 is success. Codes 10004, 10007 and 10009 map to string resources named after them,
        // and any other code shows the server's message.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.password_sett_succeed));
            finish();
        } else {
            switch (event.getCode()) {
                case 10004:
                    UIUtils.showToastCenter(mContext, getString(R.string.code_10004));
                    break;
                case 10007:
                    UIUtils.showToastCenter(mContext, getString(R.string.code_10007));
                    break;
                case 10009:
                    UIUtils.showToastCenter(mContext, getString(R.string.code_10009));

                    break;

                default:
                    UIUtils.getToastCenter(mContext, event.getMessage());
                    break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        //防连点
        if (!UIUtils.isFastClick()) {
            // The guard covers every button here, so back and the eye toggles are also ignored
            // when UIUtils.isFastClick returns false.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_eye1:
                initEyeState(edt_pwd1, iv_eye1);
                break;
            case R.id.rl_eye2:
                initEyeState(edt_pwd2, iv_eye2);
                break;
            case R.id.tv_finish:
                hideKeyboard();
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                mPwd = edt_pwd1.getText().toString().trim();
                mRePwd = edt_pwd2.getText().toString().trim();
                // Empty fields end the click silently, with no message.
                if (TextUtils.isEmpty(mPwd) || TextUtils.isEmpty(mRePwd)) {
                    break;
                }
                if (!mPwd.equals(mRePwd)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_password_inconformity));
                    break;
                }
                // A rule beyond the length check in initTvFinish; a pair can enable the button and
                // still be rejected here.
                boolean password = StringVerify.isPassword(mPwd);
                if (!password) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.set_pwd_tips));
                    break;
                }
                // Both entries are sent, together with the account and code from the intent
                // extras.
                LoginRequest.getResetPWD(account, verifyCode, mPwd, mRePwd, templateType, verifyType);
                break;
        }
    }

    private void initEditView(EditText editText, int fieldId) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the text before storing it, so leading or trailing spaces do not count
                // toward the length rule or the match.
                if (fieldId == 3) {
                    mPwd = s.toString().trim();
                } else if (fieldId == 4) {
                    mRePwd = s.toString().trim();
                }
                initTvFinish();
            }
        });
    }

    private void initEyeState(EditText editText, ImageView imageView) {
        // The visible state is set to TYPE_TEXT_VARIATION_VISIBLE_PASSWORD alone, without
        // TYPE_CLASS_TEXT, so this equality recognises it on the next tap. Any other input type,
        // including the layout's initial one, switches to visible.
        if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_close_eye, null));
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_open_eye, null));
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        setSelection(editText);
    }

    //设置完成是否可点击
    private void initTvFinish() {
        // Only mPwd's length is checked; equality makes mRePwd the same length. For example,
        // "abc12345" in both fields (8 characters) enables the button, while "abc1234" (7
        // characters) does not.
        if (!TextUtils.isEmpty(mPwd)
                && !TextUtils.isEmpty(mRePwd)
                && mPwd.length() > 7
                && mPwd.equals(mRePwd)
        ) {
            tv_finish.setBackground(getResources().getDrawable(R.drawable.but_91cb00_6_bg));
            tv_finish.setEnabled(true);
            tv_finish.setTextColor(mContext.getResources().getColor(R.color.color_0c3300, null));
        } else {
            tv_finish.setEnabled(false);
            tv_finish.setBackground(getResources().getDrawable(R.drawable.but_545557_6_bg));
            tv_finish.setTextColor(mContext.getResources().getColor(R.color.color_adadad, null));
        }
    }

}
