/*
 * Shows a titled text screen: the title and an asset file name arrive as intent extras, and the
 * asset's text is read and shown in a text view. initView finds the views and sets mContext, and
 * initData uses both, so initData needs initView to have run first. The back row closes the
 * screen.
 */
package com.vellevel.simulator.activity.login;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.ReadAssetsFileUtil;

public class LoginStatementActivity extends BaseActivity {

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_data;
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_statement;
    }

    @Override
    public void initData() {
        Intent intents = getIntent();
        String titleName = intents.getStringExtra("titleName");
        String fileNameName = intents.getStringExtra("fileName");

        tv_title.setText(titleName);

        // The file name comes straight from the extra and is handed with mContext to
        // ReadAssetsFileUtil.readAssetsTxt; the returned text is shown as is.
        String data = ReadAssetsFileUtil.readAssetsTxt(mContext, fileNameName);
        tv_data.setText(data);
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_data = (TextView) findViewById(R.id.tv_data);

        ll_back.setOnClickListener(view -> {
            finish();
        });
    }
}
