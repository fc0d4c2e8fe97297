/*
 * Shows the text passed in the scanResult extra under a scan-result title, with a back row that
 * closes the screen.
 */
package com.vellevel.simulator.activity.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;

public class ScanResultErrorActivity extends BaseActivity {
    LinearLayout ll_back;
    TextView tv_title;//title
    TextView tv_result;
    private Context mContext;
    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_result_error;
    }

    @Override
    public void initData() {
        // Relies on initView having already set mContext and found tv_title and tv_result.
        tv_title.setText(mContext.getResources().getString(R.string.scan_result));
       String result = getIntent().getStringExtra("scanResult");
       // Joining with an empty string makes a missing extra appear as the text null.
       tv_result.setText(""+result);
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_result = findViewById(R.id.tv_result);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
