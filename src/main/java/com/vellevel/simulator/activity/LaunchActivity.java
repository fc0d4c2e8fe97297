package com.vellevel.simulator.activity;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;

/**
 * The start screen the app opens with, and restarts through after the language changes.
 */
public class LaunchActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
