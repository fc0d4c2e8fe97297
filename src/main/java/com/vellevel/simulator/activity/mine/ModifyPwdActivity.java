/*
 * Changes the account password from three SuperEdittext inputs: old password, new password and
 * repeat. Each input's change listener copies its text into a field, and the save click validates
 * those fields before calling LoginRequest.getUpdatePassword. The result comes back as a
 * ResetPasswordEvent; on code 200 the inputs are cleared, otherwise the server message is shown.
 */
package com.vellevel.simulator.activity.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.userinfo.ResetPasswordEvent;
import com.vellevel.simulator.model.commonvo.LoginUserVo;
import com.vellevel.simulator.network.LoginRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.inputedittext.InterfaceUtil;
import com.vellevel.simulator.widget.inputedittext.SuperEdittext;

import org.greenrobot.eventbus.Subscribe;

/**
 * @apiNote 修改密码activity
 */
public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.modify_pwd_back)
    ImageView mModifyPwdBack;
    @BindView(R.id.modify_pwd_one)
    SuperEdittext mSuperEdittextOne;
    @BindView(R.id.modify_pwd_two)
    SuperEdittext mSuperEdittextTwo;
    @BindView(R.id.modify_pwd_three)
    SuperEdittext mSuperEdittextThree;

    private Context mContext;

    /**
     * These are set only by the listeners in initView, so each stays null until its input first
     * reports a change.
     */
    private String oldPwd, newPwd, updatePwd;
    private LoginUserVo personalBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public void initData() {
        // The extra key "loginUserVO" must match the caller's key; if it is absent the field is
        // null.
        personalBean = (LoginUserVo) getIntent().getSerializableExtra("loginUserVO");
    }

    @Override
    public void initView() {
        mContext = this;
        // Only onChanged matters here; each change overwrites oldPwd with the full current text.
        mSuperEdittextOne.setSuperEditTextListener(new InterfaceUtil.SuperEditTextListener() {
            @Override
            public void getImgVerificationCode() {

            }

            @Override
            public void onChanged(View currentView, boolean isOrTextView, String text) {
                oldPwd = text;
            }
        });
        mSuperEdittextTwo.setSuperEditTextListener(new InterfaceUtil.SuperEditTextListener() {
            @Override
            public void getImgVerificationCode() {

            }

            @Override
            public void onChanged(View currentView, boolean isOrTextView, String text) {
                newPwd = text;
            }
        });
        mSuperEdittextThree.setSuperEditTextListener(new InterfaceUtil.SuperEditTextListener() {
            @Override
            public void getImgVerificationCode() {

            }

            @Override
            public void onChanged(View currentView, boolean isOrTextView, String text) {
                updatePwd = text;
            }
        });
    }

    /**
     * 接收修改密码广播
     *
     * @param event
     */
    @Subscribe
    public void notifyResetPasswordEvent(ResetPasswordEvent event) {
        // On success the three inputs are reset to empty text so they can be reused; any other
        // code shows the server's message.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.pay_reset_pwd_4));
            mSuperEdittextOne.initInputEt("");
            mSuperEdittextTwo.initInputEt("");
            mSuperEdittextThree.initInputEt("");
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @OnClick({R.id.modify_pwd_back, R.id.modify_pwd_save})
    public void onClick(View view) {
        // When UIUtils.isFastClick returns false the tap is rejected with a toast. This guard runs
        // before the switch, so it applies to the back button as well as save.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.modify_pwd_back:
                finish();
                break;
            case R.id.modify_pwd_save:
                // The checks run in order: old password non-empty, new password and repeat at
                // least 5 characters each, then the two must match. For example, "abcd" fails the
                // length check, while "abcde" twice passes.
                if (TextUtils.isEmpty(oldPwd)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.me_modify_pwd_one_1));
                    return;
                }

                if (TextUtils.isEmpty(newPwd) || newPwd.length() < 5) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.me_modify_pwd_two_1));
                    return;
                }

                if (TextUtils.isEmpty(updatePwd) || updatePwd.length() < 5) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.me_modify_pwd_three_1));
                    return;
                }

                if (!newPwd.equals(updatePwd)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.input_password_inconformity));
                    return;
                }

                // All three values are sent, including the repeat that was already checked to
                // equal newPwd.
                LoginRequest.getUpdatePassword(oldPwd, newPwd, updatePwd);

                break;
        }
    }
}
