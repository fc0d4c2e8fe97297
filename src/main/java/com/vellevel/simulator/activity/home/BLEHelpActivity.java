/*
 * Shows help text loaded from an asset file, with the file chosen by the stored language flag.
 * initView binds the views and sets mContext, which initData needs for resources and asset
 * reading. The back row closes the screen.
 */
package com.vellevel.simulator.activity.home;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.utils.ReadAssetsFileUtil;

public class BLEHelpActivity extends BaseActivity {
    private Context mContext;

    private LinearLayout ll_back;
    private ImageView iv_back;
    private TextView tv_title, tv_help_text;
    private String fileName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_help;
    }

    @Override
    public void initData() {
        // Uses a white back icon and white title text on this screen.
        iv_back.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.button_back_white));
        tv_title.setText(mContext.getResources().getString(R.string.help_title));
        tv_title.setTextColor(mContext.getResources().getColor(R.color.white));

        // A language flag of "zh" selects the first asset name, and any other flag selects the
        // second.
        if (UserConfig.getLanguageFlag().equals("zh")) {
            fileName = "VellevelBle帮助";
        } else {
            fileName = "英文CammusBle帮助";
        }
        // The asset's text is placed in tv_help_text as returned, with no further formatting.
        String s = ReadAssetsFileUtil.readAssetsTxt(mContext, fileName);
        tv_help_text.setText(s);
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_help_text = (TextView) findViewById(R.id.tv_help_text);

        ll_back.setOnClickListener(v -> finish());
    }
}
