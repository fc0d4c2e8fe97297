/*
 * Shows the activation record of a device passed as the "equipmentVo" extra. Each of five lines is
 * a label string followed by a full-width colon and one field: activation time, activation mobile,
 * equipment id, name and number. The title is blanked, and the back row closes the screen.
 */
package com.vellevel.simulator.activity.home;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.utils.UIUtils;

public class BLEDeviceActivationSucceedActivity extends BaseActivity {
    private Context mContext;
    private LinearLayout ll_back;
    private TextView tv_title, tv_time, tv_phone, tv_device_id, tv_decice_name, tv_decice_number;
    //  设备信息
    private CustomEquipmentVo equipmentVo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ble_device_activation_succeed;
    }

    @Override
    public void initData() {
        // mContext is set here rather than in initView. Nothing else in this class reads it.
        mContext = this;
        tv_title.setText("");
        equipmentVo = (CustomEquipmentVo) getIntent().getSerializableExtra("equipmentVo");
        // A single null check on tv_time guards all five setText calls, so a layout without
        // tv_time leaves every line untouched.
        if (tv_time != null) {
            // Each line is built by string concatenation; for example, the label plus "：" plus the
            // activation time.
            tv_time.setText(UIUtils.getString(R.string.binding_info_title1) + "：" + equipmentVo.getActivationTime());
            tv_phone.setText(UIUtils.getString(R.string.binding_info_title2) + "：" + equipmentVo.getActivationMobile());
            tv_device_id.setText(UIUtils.getString(R.string.binding_info_title3) + "：" + equipmentVo.getEquipId());
            tv_decice_name.setText(UIUtils.getString(R.string.binding_info_title4) + "：" + equipmentVo.getName());
            tv_decice_number.setText(UIUtils.getString(R.string.binding_info_title5) + "：" + equipmentVo.getNumber());
        }
    }

    @Override
    public void initView() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_device_id = (TextView) findViewById(R.id.tv_device_id);
        tv_decice_name = (TextView) findViewById(R.id.tv_decice_name);
        tv_decice_number = (TextView) findViewById(R.id.tv_decice_number);

        ll_back.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the device object once the screen is destroyed.
        equipmentVo = null;
    }
}
