/*
 * Shows the device information passed as the "EquipInfoVO" extra in six text rows under a fixed
 * title. The rows are name, serial number, pay time, activation status, a manufacturer string and
 * agent name. The back row closes the screen.
 */
package com.vellevel.simulator.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.devicevo.EquipInfoVO;
import com.vellevel.simulator.widget.uiview.DialogUtils;

public class BLEDeviceStateInfoActivity extends BaseActivity {
    private Context mContext;

    private LinearLayout ll_back;
    private TextView tv_title, tv_text0, tv_text1, tv_text2, tv_text3, tv_text4, tv_text5;


    private Dialog loadingDialog;
    private EquipInfoVO infoVO;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bledevice_state_info;
    }

    @Override
    public void initData() {
        tv_title.setText(R.string.ble_device_info);
        infoVO = (EquipInfoVO) getIntent().getSerializableExtra("EquipInfoVO");
        // When the extra is absent, all six rows keep their layout text.
        if (infoVO != null) {
            tv_text0.setText(infoVO.getName());
            tv_text1.setText(infoVO.getSerialNum());
            tv_text2.setText(infoVO.getPayTime());
            // An activation status of "1" shows the nonactivated string, and any other value shows
            // activated.
            tv_text3.setText(getString(infoVO.getActivationStatus().equals("1") ? R.string.nonactivated : R.string.activated));
            // This row always shows the fixed manufacturers resource rather than a field from
            // infoVO.
            tv_text4.setText(getString(R.string.manufacturers));
            tv_text5.setText(infoVO.getAgentName());
        }
    }


    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);

        tv_text0 = (TextView) findViewById(R.id.tv_text0);
        tv_text1 = (TextView) findViewById(R.id.tv_text1);
        tv_text2 = (TextView) findViewById(R.id.tv_text2);
        tv_text3 = (TextView) findViewById(R.id.tv_text3);
        tv_text4 = (TextView) findViewById(R.id.tv_text4);
        tv_text5 = (TextView) findViewById(R.id.tv_text5);

        ll_back.setOnClickListener(v -> finish());
    }
}
