/*
 * Shows a read-only summary of one saved device configuration held in a CustomSettDataBean. The
 * constructor fills in the title, device and game names, the rotation value and the force feedback
 * state. Depending on the bean's version it either fills the assist settings block or hides it. It
 * then builds two non-scrolling lists of custom and game parameters in initAdapter and shows
 * itself.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.BLEParamDetailsAdapter;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置详情
 */
public class BLEConfigIfonDetailsDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private TextView tv_title;
    private TextView tv_device_name;
    private TextView tv_game_name;
    private RecyclerView rlv_basice_param;
    private RecyclerView rlv_game_param;
    private ImageView iv_cancel;
    private TextView tv_wheel_num;
    private TextView tv_force_back;
    private TextView tv_hand_protect;
    private TextView tv_limit_strength;
    private TextView tv_stability_damp;
    private TextView tv_stability_speed;
    private TextView tv_temp_critical;
    private LinearLayout ll_assist_sett;


    /**
     * Source of every value shown; it must be non-null, as must both of its lists, which
     * initAdapter copies.
     */
    private CustomSettDataBean basiceCustom;
    private BLEParamDetailsAdapter basiceParamAdapter;
    private BLEParamDetailsAdapter gameParamAdapter;


    public BLEConfigIfonDetailsDialog(@NonNull Context context, CustomSettDataBean basiceCustom) {
        super(context, R.style.loading_dialog);
        mContext = context;
        this.basiceCustom = basiceCustom;
        this.setContentView(R.layout.dialog_ble_config_info_details);
        Window window = this.getWindow();
        window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Disables cancelling by the back key and by outside taps, which leaves iv_cancel as the
        // only way to close the dialog.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_device_name = (TextView) findViewById(R.id.tv_device_name);
        tv_game_name = (TextView) findViewById(R.id.tv_game_name);
        rlv_basice_param = (RecyclerView) findViewById(R.id.rlv_basice_param);
        rlv_game_param = (RecyclerView) findViewById(R.id.rlv_game_param);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);

        tv_wheel_num = (TextView) findViewById(R.id.tv_wheel_num);
        tv_force_back = (TextView) findViewById(R.id.tv_force_back);
        tv_hand_protect = (TextView) findViewById(R.id.tv_hand_protect);
        tv_limit_strength = (TextView) findViewById(R.id.tv_limit_strength);
        tv_stability_damp = (TextView) findViewById(R.id.tv_stability_damp);
        tv_stability_speed = (TextView) findViewById(R.id.tv_stability_speed);
        tv_temp_critical = (TextView) findViewById(R.id.tv_temp_critical);
        ll_assist_sett = (LinearLayout) findViewById(R.id.ll_assist_sett);

        iv_cancel.setOnClickListener(this);
        tv_title.setText(basiceCustom.getConfName());
        // TextUtils.isEmpty also covers null, so a missing product name is formatted as an empty
        // string rather than as the text "null".
        if (TextUtils.isEmpty(basiceCustom.getProductName())) {
            tv_device_name.setText(mContext.getResources().getString(R.string.ble_device_name, ""));
        } else {
            tv_device_name.setText(mContext.getResources().getString(R.string.ble_device_name, basiceCustom.getProductName()));
        }

        tv_game_name.setText(mContext.getResources().getString(R.string.game_type, basiceCustom.getGameName()));

        // Rotation is shown with a degree sign, e.g. 900 becomes "900°".
        tv_wheel_num.setText(basiceCustom.getRotateNumber()+"°");
        if (basiceCustom.isTorqueFlag()) {
            tv_force_back.setText("ON");
        } else {
            tv_force_back.setText("OFF");
        }
        // Assist settings are shown only from version 5 on; for older configurations the whole
        // ll_assist_sett block is hidden and its fields stay unset.
        if(basiceCustom.getVersion()>=5){
            // A handoff protection value of 1 selects the anti-offload label; any other value,
            // including 0, selects the drifting label.
            if (basiceCustom.getHandoffProtection() == 1) {
                tv_hand_protect.setText(mContext.getResources().getString(R.string.anti_offload_mode));
            } else {
                tv_hand_protect.setText(mContext.getResources().getString(R.string.drifting_mode));
            }
            // Only the exact values 10, 128 and 255 map to the three strength labels; any other
            // value, e.g. 64, falls back to the middle label, the same as 128.
            if(basiceCustom.getEndstopStrength() == 10){
                tv_limit_strength.setText(mContext.getResources().getString(R.string.strength1));
            }else if(basiceCustom.getEndstopStrength() == 128){
                tv_limit_strength.setText(mContext.getResources().getString(R.string.strength2));
            }else if(basiceCustom.getEndstopStrength() == 255){
                tv_limit_strength.setText(mContext.getResources().getString(R.string.strength3));
            }else{
                tv_limit_strength.setText(mContext.getResources().getString(R.string.strength2));
            }

            // Damping gets a percent sign, speed gets km/h and temperature gets °C, each appended
            // to the raw number without conversion.
            tv_stability_damp.setText(basiceCustom.getSpeedDampingMaxDamping()+"%");
            tv_stability_speed.setText(basiceCustom.getSpeedDampingMaxSpeed()+" km/h");
            tv_temp_critical.setText(basiceCustom.getBaseHotTempNum()+"°C");
        }else{
            ll_assist_sett.setVisibility(View.GONE);
        }


        initAdapter();
        this.show();
    }

    private void initAdapter() {
        // Vertical scrolling is turned off, so each list does not scroll on its own inside the
        // dialog.
        rlv_basice_param.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁用滑动
                return false;
            }
        });
        // The items are copied into a new list, so the adapter holds a list separate from the
        // bean's, while the elements themselves are shared.
        List<CustomBasiceSettDataBean> customAdapterList = new ArrayList<>();
        customAdapterList.addAll(basiceCustom.getListCustomdata());
        basiceParamAdapter = new BLEParamDetailsAdapter(R.layout.adapter_param_details_item, customAdapterList);
        rlv_basice_param.setAdapter(basiceParamAdapter);


        rlv_game_param.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //禁用滑动
                return false;
            }
        });
        List<CustomBasiceSettDataBean> gameAdapterList = new ArrayList<>();
        gameAdapterList.addAll(basiceCustom.getListGamedata());
        gameParamAdapter = new BLEParamDetailsAdapter(R.layout.adapter_param_details_item, gameAdapterList);
        rlv_game_param.setAdapter(gameParamAdapter);
    }

    @Override
    public void onClick(View view) {
        // iv_cancel is the only view registered with this listener.
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }


}
