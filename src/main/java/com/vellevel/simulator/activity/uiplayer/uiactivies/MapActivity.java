/*
 * Shows the map screen titled with the my_location string and finishes when the back row is
 * tapped; it loads no data.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;

//活动地图
public class MapActivity extends BaseActivity {

    LinearLayout ll_back;   //返回
    TextView tv_title;      //标题

    @Override
    public int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    public void initView() {
        // ll_back and tv_title are bound by MapActivity_ViewBinding before initView runs.
        tv_title.setText(getString(R.string.my_location));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Any other clicked id is ignored, so a new clickable view needs its own branch here.
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
