/*
 * Shows the app version and opens the license agreement or privacy policy screens. initView binds
 * the header and two link views and registers this activity as their click listener, and initData
 * fills in the title and the version label. onClick either closes the screen or starts
 * LoginStatementActivity with a title and a file name that depends on the current language flag.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.login.LoginStatementActivity;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.utils.UIUtils;

/**
 * 用于显示软件版本号和应用介绍相关内容
 */
public class AboutActivity extends BaseWhiteActivity implements View.OnClickListener {

    //头部
    LinearLayout ll_back;
    TextView tv_title;
    //软件版本号
    TextView about_version_num;
    //软件许可协议
    TextView login_statement_tv;
    //隐私政策
    TextView login_privacy;

    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData() {
        // onClick builds its intents from mContext, which is only set here, so link clicks rely on
        // initData having run.
        this.mContext = this;
        //得到标题
        tv_title.setText(getResources().getString(R.string.setting_about));
        // The version name is prefixed with "v.", so a version name of 2.1.0 displays as v.2.1.0.
        about_version_num.setText("v." + UIUtils.getVersionName(mContext));
    }

    @Override
    public void initView() {
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        about_version_num = findViewById(R.id.about_version_num);
        login_statement_tv = findViewById(R.id.login_statement_tv);
        login_privacy = findViewById(R.id.login_privacy);
        ll_back.setOnClickListener(this);
        login_statement_tv.setOnClickListener(this);
        login_privacy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.login_statement_tv://《软件许可协议》
                // Both link intents carry titleName for the header text and fileName for
                // LoginStatementActivity; only fileName depends on the language.
                Intent intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement4));
                // Any language flag other than exactly "zh" takes the second file name, so a flag
                // such as "zh-CN" or "en" falls into the else branch.
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent.putExtra("fileName", "Cammus软件许可");
                } else {
                    intent.putExtra("fileName", "英文Cammus软件许可");
                }
                startActivity(intent);
                break;
            case R.id.login_privacy://《隐私政策》
                Intent intent1 = new Intent(mContext, LoginStatementActivity.class);
                intent1.putExtra("titleName", UIUtils.getString(R.string.login_statement5));
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent1.putExtra("fileName", "Cammus隐私政策");
                } else {
                    intent1.putExtra("fileName", "英文Cammus隐私政策");
                }
                startActivity(intent1);
                break;
        }
    }
}
