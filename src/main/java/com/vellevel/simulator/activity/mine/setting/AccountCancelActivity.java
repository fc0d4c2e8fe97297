/*
 * Lets the signed-in user permanently cancel their account. initView binds the views and sets
 * mContext, initData shows the masked phone number, and tapping confirm opens a dialog whose
 * immediate-cancellation button sends the cancel request through UserInfoRequest. The server's
 * answer comes back on the event bus as a CancelUserEvent. On success the stored session and
 * profile values are wiped and the login selection screen is opened, with AppManager finishing the
 * tracked activities; otherwise the returned message is toasted.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.CancelUserEvent;
import com.vellevel.simulator.network.userinfo.UserInfoRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;

import org.greenrobot.eventbus.Subscribe;

public class AccountCancelActivity extends BaseWhiteActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private TextView title;
    private TextView tv_account_info, tv_confirm;

    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cancel;
    }

    @Override
    public void initData() {
        // Uses mContext and views assigned in initView, so initView must run before this method.
        title.setText(getString(R.string.cancel_account));
        String phone = UserConfig.getPhone();
        //隐藏手机号中间的四位数
        if (phone.length() > 5) {
            phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
        }
        tv_account_info.setText(mContext.getResources().getString(R.string.cancel_account_hint_text_7, phone));
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        title = findViewById(R.id.tv_title);
        tv_account_info = findViewById(R.id.tv_account_info);
        tv_confirm = findViewById(R.id.tv_confirm);
        ll_back.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Subscribe
    public void notifyCancelUserEvent(CancelUserEvent event) {//当前用户注销账号
        // Only code 200 counts as success; any other code just toasts the server message and
        // leaves the stored session untouched.
        if (event.getCode() == 200) {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.account_logout_succeeded));
            // Each cached identity field is reset to empty or zero, so nothing from the cancelled
            // account is left for the next login.
            UserConfig.setToken("");
            UserConfig.setPhone("");
            UserConfig.setUserId("");
            UserConfig.setMerchantId(0);
            UserConfig.setWXUnionid("");
            UserConfig.setImUserNum("");
            UserConfig.setUserName("");
            //清空之前的搜索历史记录
            UserConfig.setsearchHistory("");
            //重置用户类型为默认值
            UserConfig.userType = 1;

            //注销登录，跳转到登录界面
            Intent intent = new Intent(mContext, LoginSelectActivity.class);
            // The login selection screen is started before AppManager finishes the tracked
            // activities.
            startActivity(intent);
            AppManager.getInstance().finishAllActivity();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_confirm:
                GeneralBlackDialog dialog = new GeneralBlackDialog(mContext);
                dialog.getTvTitle().setText(getString(R.string.logout_reminder));
                dialog.getTv_content().setText(getString(R.string.remove_account_hint_info1));
                // The dialog's cancel button is relabelled as the immediate-cancellation action
                // and the sure button as "let me think", so the roles are swapped: onCancel
                // performs the cancellation and onSure only closes the dialog.
                dialog.getTv_cancel().setVisibility(View.VISIBLE);
                dialog.getTv_cancel().setBackground(mContext.getResources().getDrawable(R.drawable.but_line_4_9f9f9f_bg));
                dialog.getTv_cancel().setTextColor(mContext.getResources().getColor(R.color.color_77797e));
                dialog.getTv_cancel().setText(getString(R.string.Immediate_cancellation));
                dialog.getTv_sure().setText(getString(R.string.letme_think));
                dialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
                    @Override
                    public void onSure() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                        // The result arrives asynchronously as a CancelUserEvent, which
                        // notifyCancelUserEvent handles.
                        UserInfoRequest.getCancelUser();
                    }
                });
                dialog.show();
                break;
        }
    }
}
