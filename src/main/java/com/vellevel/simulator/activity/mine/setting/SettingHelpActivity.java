/*
 * Sets the help page title from a string resource and finishes when the back row is tapped; it
 * looks up its header views and sets the click listener itself.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseWhiteActivity;

/**
 * 设备设置里的"更多帮助"页面，帮助内容都在布局里
 */
public class SettingHelpActivity extends BaseWhiteActivity implements View.OnClickListener {

    //头部
    LinearLayout ll_back;
    TextView tv_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_help;
    }

    @Override
    public void initData() {
        tv_title.setText(getResources().getString(R.string.help_title));
    }

    @Override
    public void initView() {
        // BaseActivity.onCreate calls initView before initData, so the title view is found here
        // before initData writes to it.
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        ll_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
