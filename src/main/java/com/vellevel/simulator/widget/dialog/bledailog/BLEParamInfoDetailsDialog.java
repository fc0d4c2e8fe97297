/*
 * Shows a non-cancellable summary of one wheel-device configuration: its name, product and game,
 * the basic settings, and two read-only lists of basic and game parameters. The constructor takes
 * the configuration record plus its settings, fills the labels, builds both lists through
 * initAdapter and shows the dialog. The from argument chooses the action row, and the
 * configuration's version decides whether the assist-settings block is shown. Each action button
 * passes either the configuration or the settings to the callback set with setClickListener, then
 * closes the dialog.
 */
package com.vellevel.simulator.widget.dialog.bledailog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;

import java.util.ArrayList;
import java.util.List;

public class BLEParamInfoDetailsDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView tv_title;
    private TextView tv_device_name;
    private TextView tv_game_name;
    private RecyclerView rlv_basice_param;
    private RecyclerView rlv_game_param;
    private ImageView iv_cancel;
    private TextView tv_publish_config;
    private TextView tv_apply_config;
    private TextView tv_save_as;
    private TextView tv_wheel_num;
    private TextView tv_force_back;
    private TextView tv_hand_protect;
    private TextView tv_limit_strength;
    private TextView tv_stability_damp;
    private TextView tv_stability_speed;
    private TextView tv_temp_critical;
    private LinearLayout ll_assist_sett;

    private BLEParamDetailsAdapter basiceParamAdapter;
    private BLEParamDetailsAdapter gameParamAdapter;

    private CustomEquipConfVO equipConfVO;
    /**
     * Settings shown in the labels and lists. It is also the object handed back by the save-as
     * action, while apply and publish hand back equipConfVO.
     */
    private CustomSettDataBean basiceCustom;

    public BLEParamInfoDetailsDialog(@NonNull Context context, CustomEquipConfVO confVO, CustomSettDataBean customBean, int from) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        this.equipConfVO = confVO;
        this.basiceCustom = customBean;
        setContentView(R.layout.dialog_ble_param_info_details);
        Window window = BLEParamInfoDetailsDialog.this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Back presses and outside taps are both ignored, so the dialog closes only through the
        // close icon or one of the action buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_device_name = (TextView) findViewById(R.id.tv_device_name);
        tv_game_name = (TextView) findViewById(R.id.tv_game_name);
        rlv_basice_param = (RecyclerView) findViewById(R.id.rlv_basice_param);
        rlv_game_param = (RecyclerView) findViewById(R.id.rlv_game_param);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        tv_publish_config = (TextView) findViewById(R.id.tv_publish_config);
        tv_apply_config = (TextView) findViewById(R.id.tv_apply_config);
        tv_save_as = (TextView) findViewById(R.id.tv_save_as);
        tv_wheel_num = (TextView) findViewById(R.id.tv_wheel_num);
        tv_force_back = (TextView) findViewById(R.id.tv_force_back);
        tv_hand_protect = (TextView) findViewById(R.id.tv_hand_protect);
        tv_limit_strength = (TextView) findViewById(R.id.tv_limit_strength);
        tv_stability_damp = (TextView) findViewById(R.id.tv_stability_damp);
        tv_stability_speed = (TextView) findViewById(R.id.tv_stability_speed);
        tv_temp_critical = (TextView) findViewById(R.id.tv_temp_critical);
        ll_assist_sett = (LinearLayout) findViewById(R.id.ll_assist_sett);
        iv_cancel.setOnClickListener(this);
        tv_apply_config.setOnClickListener(this);
        tv_publish_config.setOnClickListener(this);
        tv_save_as.setOnClickListener(this);
        //类型 2：隐藏发布，显示另存为
        if (from == 2){
            tv_publish_config.setVisibility(View.GONE);
            tv_save_as.setVisibility(View.VISIBLE);
        }

        tv_title.setText(equipConfVO.getConfName());
        // An empty or null product name is formatted as an empty string, so the label never shows
        // the text null.
        if (TextUtils.isEmpty(equipConfVO.getProductName())) {
            tv_device_name.setText(mContext.getResources().getString(R.string.ble_device_name, ""));
        } else {
            tv_device_name.setText(mContext.getResources().getString(R.string.ble_device_name, equipConfVO.getProductName()));
        }
        tv_game_name.setText(mContext.getResources().getString(R.string.game_type, equipConfVO.getGameName()));
        // Rotation is shown in degrees and the force-feedback flag as ON or OFF; for example, 900
        // with the flag set shows 900° and ON.
        tv_wheel_num.setText(basiceCustom.getRotateNumber() + "°");
        if (basiceCustom.isTorqueFlag()) {
            tv_force_back.setText("ON");
        } else {
            tv_force_back.setText("OFF");
        }
        // Versions 5 and up fill the assist settings. Older versions hide the whole ll_assist_sett
        // block and leave its labels unset.
        if (equipConfVO.getVersion() >= 5) {
            // A hand-off protection value of 1 selects the anti-offload text; every other value,
            // including 0, shows the drifting text.
            if (basiceCustom.getHandoffProtection() == 1){
                tv_hand_protect.setText(mContext.getResources().getString(R.string.anti_offload_mode));
            }else {
                tv_hand_protect.setText(mContext.getResources().getString(R.string.drifting_mode));
            }
            // Only the endstop values 10, 128 and 255 map to the three strength texts. Any other
            // value, such as 64, falls back to the same text as 128.
            if (basiceCustom.getEndstopStrength() == 10){
                tv_limit_strength.setText(mContext.getResources().getString(R.string.strength1));
            }else if (basiceCustom.getEndstopStrength() == 128){
                tv_limit_strength.setText(mContext.getResources().getString(R.string.strength2));
            }else if (basiceCustom.getEndstopStrength() == 255){
                tv_limit_strength.setText(mContext.getResources().getString(R.string.strength3));
            }else {
                tv_limit_strength.setText(mContext.getResources().getString(R.string.strength2));
            }
            // Damping, speed and temperature are printed as stored, with a unit suffix added; for
            // example, a damping of 40 becomes 40%.
            tv_stability_damp.setText(basiceCustom.getSpeedDampingMaxDamping() + "%");
            tv_stability_speed.setText(basiceCustom.getSpeedDampingMaxSpeed() + " km/h");
            tv_temp_critical.setText(basiceCustom.getBaseHotTempNum() + "°C");
        }else {
            ll_assist_sett.setVisibility(View.GONE);
        }
        initAdapter();
        show();
    }

    private void initAdapter() {
        // Vertical scrolling is turned off for this list, so it never scrolls on its own.
        rlv_basice_param.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter gets a new list holding the same items, so adding or removing rows in it
        // leaves the settings' own list untouched.
        List<CustomBasiceSettDataBean> basiceList = new ArrayList<>();
        basiceList.addAll(basiceCustom.getListCustomdata());
        basiceParamAdapter = new BLEParamDetailsAdapter(R.layout.adapter_param_details_item, basiceList);
        rlv_basice_param.setAdapter(basiceParamAdapter);

        rlv_game_param.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        List<CustomBasiceSettDataBean> gameList = new ArrayList<>();
        gameList.addAll(basiceCustom.getListGamedata());

        gameParamAdapter = new BLEParamDetailsAdapter(R.layout.adapter_param_details_item, gameList);
        rlv_game_param.setAdapter(gameParamAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon only dismisses; it does not reach the callback.
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_apply_config:
                // Each action calls the callback before dismissing, so the callback runs while the
                // dialog is still showing.
                clickListener.applyConfigClick(equipConfVO);
                dismiss();
                break;
            case R.id.tv_publish_config:
                clickListener.publishConfigClick(equipConfVO);
                dismiss();
                break;
            case R.id.tv_save_as:
                clickListener.saveConfigClick(basiceCustom);
                dismiss();
                break;
        }
    }

    public interface onClickListener {
        void applyConfigClick(CustomEquipConfVO confVO);

        void publishConfigClick(CustomEquipConfVO confVO);

        void saveConfigClick(CustomSettDataBean customBean);
    }

    private onClickListener clickListener;

    public void setClickListener(onClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
