/*
 * Account and security menu screen. initView binds the back row and two option rows and routes
 * their clicks to onClick, and initData sets the title. Each option row starts its own screen,
 * while the back row finishes this one.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseWhiteActivity;

/**
 * 账号与安全  界面
 */

public class AccountSecurityActivity extends BaseWhiteActivity implements View.OnClickListener{

    private LinearLayout ll_back;
    private TextView title;
    private RelativeLayout rl_update_pwd;
    private RelativeLayout rl_cancel_account;
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    public void initData() {
        title.setText(getString(R.string.account_security));
    }

    @Override
    public void initView() {
        // mContext is set before the listeners are attached because onClick builds its intents
        // from it.
        mContext = this;
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        title = (TextView) findViewById(R.id.tv_title);
        rl_update_pwd = (RelativeLayout) findViewById(R.id.rl_update_pwd);
        rl_cancel_account = (RelativeLayout) findViewById(R.id.rl_cancel_account);
        ll_back.setOnClickListener(this);
        rl_update_pwd.setOnClickListener(this);
        rl_cancel_account.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_update_pwd:
                // Password changes go through ModifyPwdSelectActivity first; the cancel row opens
                // AccountCancelActivity, which sends the actual cancellation request.
                startActivity(new Intent(mContext,ModifyPwdSelectActivity.class));
                break;
            case R.id.rl_cancel_account:
                startActivity(new Intent(mContext,AccountCancelActivity.class));
                break;
        }
    }
}
