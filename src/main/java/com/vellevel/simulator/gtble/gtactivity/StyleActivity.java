/*
 * Screen for choosing one of three UI styles. Tapping a check box saves that style in UserConfig
 * at once and redraws all three boxes so only that box stays checked. Labels follow the stored
 * language. Leaving through the toolbar arrow or the back key always sets RESULT_OK.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.vellevel.simulator.R;
import com.vellevel.simulator.gtble.GTBaseActivity;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.vellevel.simulator.gtble.gtconfig.WindBoosterConfig;
import com.vellevel.simulator.gtble.gtutil.AnimUtils;
import com.vellevel.simulator.gtble.gtwidget.SmoothCheckBox;
import com.vise.baseble.model.BluetoothLeDevice;

/**
 * 界面风格设置：跑马灯 / 宫格 / 摩天轮，选中的风格存到 UserConfig，模式选择页据此显示
 */
public class StyleActivity extends GTBaseActivity {

    Toolbar mToolbar;
    SmoothCheckBox marquee;
    SmoothCheckBox gridview;
    SmoothCheckBox ferriswheel;
    TextView tv_marquee;
    TextView tv_gridview;
    TextView tv_ferriswheel;

    /**
     * Opens the page through AnimUtils and puts the device in the "DEVICE" extra.
     */
    public static void startActivity(Activity activity, BluetoothLeDevice device) {
        Intent intent = new Intent(activity, StyleActivity.class);
        intent.putExtra("DEVICE", device);
        AnimUtils.startActivity(activity, intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gt_activity_style;
    }

    @Override
    public void initView() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initRegister() {
        // Besides the bus registration from super, this sets the navigation click, the localised
        // texts and the first check state. It runs after initView, so the toolbar is already the
        // action bar.
        super.initRegister();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set whether or not the style changed.
                setResult(RESULT_OK);
                finish();
            }
        });
        // Language 0 shows the Chinese labels, any other value the English ones.
        boolean zh = UserConfig.getLanguage() == 0;
        mToolbar.setTitle(zh ? R.string.style : R.string.style_en);
        tv_marquee.setText(zh ? R.string.style_marquee : R.string.style_marquee_en);
        tv_gridview.setText(zh ? R.string.style_gridview : R.string.style_gridview_en);
        tv_ferriswheel.setText(zh ? R.string.style_ferriswheel : R.string.style_ferriswheel_en);
        // The first check state is set without animation, so the page opens already showing the
        // stored style.
        updateStyle(UserConfig.getStyle(), false);
    }

    //只勾选当前风格
    private void updateStyle(int style, boolean animate) {
        // A style matching none of the three constants leaves every box unchecked.
        marquee.setChecked(style == WindBoosterConfig.Style.marquee, animate);
        gridview.setChecked(style == WindBoosterConfig.Style.gridview, animate);
        ferriswheel.setChecked(style == WindBoosterConfig.Style.ferriswheel, animate);
    }

    @Override
    public void onViewClicked(View view) {
        int style;
        int id = view.getId();
        if (id == R.id.scb_marquee) {
            style = WindBoosterConfig.Style.marquee;
        } else if (id == R.id.scb_gridview) {
            style = WindBoosterConfig.Style.gridview;
        } else {
            style = WindBoosterConfig.Style.ferriswheel;
        }
        // The style is saved before the boxes redraw, so the choice persists even if the page is
        // left mid-animation.
        UserConfig.setStyle(style);
        updateStyle(style, true);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
