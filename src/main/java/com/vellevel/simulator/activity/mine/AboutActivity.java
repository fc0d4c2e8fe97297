/*
 * Shows the About screen: a title, the app version prefixed with "v.", and two links that open
 * LoginStatementActivity for the software license or the privacy policy. Each link passes a title
 * and a file name. The file name depends on the stored language flag: "zh" picks the Chinese
 * document and any other value picks the English one.
 */
package com.vellevel.simulator.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.login.LoginStatementActivity;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.utils.UIUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.about_version_num)
    TextView about_version_num;
    /**
     * Set in initData; onClick uses it to build the intents, so initData must run before any
     * click.
     */
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mContext = this;
        tv_title.setText(getResources().getString(R.string.setting_about));
        // Example: a version name of 1.2.0 is shown as v.1.2.0.
        about_version_num.setText("v." + UIUtils.getVersionName(mContext));
    }

    @OnClick({R.id.ll_back,R.id.login_statement_tv,R.id.login_privacy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;


            case R.id.login_statement_tv:
                Intent intent2 = new Intent(mContext, LoginStatementActivity.class);
                // titleName carries the screen title, while fileName selects the document by
                // language.
                intent2.putExtra("titleName", UIUtils.getString(R.string.login_statement4));
                // getLanguageFlag must return non-null here, since equals is called on its result
                // directly.
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent2.putExtra("fileName", "Cammus软件许可");
                } else {
                    //英语
                    intent2.putExtra("fileName", "英文Cammus软件许可");
                }
                startActivity(intent2);
                break;

            case R.id.login_privacy:

                Intent intent = new Intent(mContext, LoginStatementActivity.class);
                intent.putExtra("titleName", UIUtils.getString(R.string.login_statement5));
                // Same language rule as the license link: only an exact "zh" selects the Chinese
                // file.
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    intent.putExtra("fileName", "Cammus隐私政策");
                } else {
                    //英语
                    intent.putExtra("fileName", "英文Cammus隐私政策");
                }
                startActivity(intent);
                break;


        }
    }


}
