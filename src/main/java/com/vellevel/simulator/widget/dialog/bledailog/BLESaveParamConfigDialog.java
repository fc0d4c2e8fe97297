/*
 * Shows a centred, wrap-content summary of a device's current settings so the user can save them
 * under a name for a chosen game. The constructor fills the labels from the CustomSettDataBean,
 * hides the assist settings block on devices with version below 5, builds two non-scrolling lists
 * for the basic and game parameter entries, and shows itself. The host attaches a listener with
 * setSaveConfig, answers selectGame by calling setTvGameName, and receives the trimmed name with
 * the chosen game through onSure.
 */
package com.vellevel.simulator.widget.dialog.bledailog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uible.BLEParamDetailsAdapter;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.utils.StringVerify;

public class BLESaveParamConfigDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private EditText edt_config_name;
    private TextView tv_game_name;
    private TextView tv_device_name;
    private TextView tv_wheel_num;
    private TextView tv_force_back;
    private TextView tv_hand_protect;
    private TextView tv_limit_strength;
    private TextView tv_stability_damp;
    private TextView tv_stability_speed;
    private TextView tv_temp_critical;
    private LinearLayout ll_assist_sett;
    private RecyclerView rlv_basice_param;
    private RecyclerView rlv_game_param;
    private TextView tv_param_save;
    private ImageView iv_cancel;
    private BLEParamDetailsAdapter basiceParamAdapter;
    private BLEParamDetailsAdapter gameParamAdapter;
    /**
     * Every value shown comes from this bean, and its custom and game data lists back the two
     * adapters, so it must be set before initAdapter runs.
     */
    private CustomSettDataBean basiceCustom;
    /**
     * gameId and gameName stay 0 and null until setTvGameName is called, and onSure passes them on
     * as they are.
     */
    private int gameId;
    private String gameName;

    public BLESaveParamConfigDialog(@NonNull Context context, CustomSettDataBean basiceCustom,
                                    String deviceName, int deviceVersion) {
        super(context, R.style.loading_dialog);
        mContext = context;
        this.basiceCustom = basiceCustom;
        setContentView(R.layout.dialog_ble_save_param_config);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        // Touches outside the dialog do not close it; the close icon dismisses it directly.
        setCanceledOnTouchOutside(false);
        this.edt_config_name = (EditText) findViewById(R.id.edt_config_name);
        this.tv_game_name = (TextView) findViewById(R.id.tv_game_name);
        this.tv_device_name = (TextView) findViewById(R.id.tv_device_name);
        this.tv_wheel_num = (TextView) findViewById(R.id.tv_wheel_num);
        this.tv_force_back = (TextView) findViewById(R.id.tv_force_back);
        this.tv_hand_protect = (TextView) findViewById(R.id.tv_hand_protect);
        this.tv_limit_strength = (TextView) findViewById(R.id.tv_limit_strength);
        this.tv_stability_damp = (TextView) findViewById(R.id.tv_stability_damp);
        this.tv_stability_speed = (TextView) findViewById(R.id.tv_stability_speed);
        this.tv_temp_critical = (TextView) findViewById(R.id.tv_temp_critical);
        this.ll_assist_sett = (LinearLayout) findViewById(R.id.ll_assist_sett);
        this.rlv_basice_param = (RecyclerView) findViewById(R.id.rlv_basice_param);
        this.rlv_game_param = (RecyclerView) findViewById(R.id.rlv_game_param);
        this.tv_param_save = (TextView) findViewById(R.id.tv_param_save);
        this.iv_cancel = (ImageView) findViewById(R.id.iv_cancel);

        tv_game_name.setOnClickListener(this);
        tv_param_save.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);

        tv_device_name.setText(mContext.getResources().getString(R.string.ble_device_name, deviceName));
        // The rotation count is shown with a degree sign, e.g. 900 becomes "900°".
        tv_wheel_num.setText(basiceCustom.getRotateNumber() + "°");
        if (basiceCustom.isTorqueFlag()) {
            tv_force_back.setText("ON");
        } else {
            tv_force_back.setText("OFF");
        }
        // Devices with version 5 or above show the assist settings. For example, version 4 hides
        // the whole ll_assist_sett block and leaves its labels unset.
        if (deviceVersion >= 5) {
            // Only the value 1 selects the anti-offload text; any other value shows drifting mode.
            if (basiceCustom.getHandoffProtection() == 1) {
                tv_hand_protect.setText(mContext.getResources().getString(R.string.anti_offload_mode));
            } else {
                tv_hand_protect.setText(mContext.getResources().getString(R.string.drifting_mode));
            }
            // Maps exact values to labels: 10 to strength1, 128 to strength2, 255 to strength3.
            // Any other value, e.g. 64, falls back to strength2.
            if (basiceCustom.getEndstopStrength() == 10) {
                tv_limit_strength.setText(mContext.getResources().getString(R.string.strength1));
            } else if (basiceCustom.getEndstopStrength() == 128) {
                tv_limit_strength.setText(mContext.getResources().getString(R.string.strength2));
            } else if (basiceCustom.getEndstopStrength() == 255) {
                tv_limit_strength.setText(mContext.getResources().getString(R.string.strength3));
            } else {
                tv_limit_strength.setText(mContext.getResources().getString(R.string.strength2));
            }
            // Damping gets a percent sign, speed a km/h suffix and the temperature a °C suffix,
            // e.g. 40 shows as "40%".
            tv_stability_damp.setText(basiceCustom.getSpeedDampingMaxDamping() + "%");
            tv_stability_speed.setText(basiceCustom.getSpeedDampingMaxSpeed() + " km/h");
            tv_temp_critical.setText(basiceCustom.getBaseHotTempNum() + "°C");
        } else {
            ll_assist_sett.setVisibility(View.GONE);
        }

        initAdapter();

        // Caps the config name input through StringVerify with a limit of 30 before the dialog
        // appears.
        StringVerify.setChineseLimit(edt_config_name, 30);
        show();
    }

    private void initAdapter() {
        // Vertical scrolling is switched off on both layout managers, so the two lists do not
        // scroll on their own inside the dialog.
        rlv_basice_param.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //拒绝滚动
                return false;
            }
        });
        basiceParamAdapter = new BLEParamDetailsAdapter(R.layout.adapter_param_details_item,
                basiceCustom.getListCustomdata());
        rlv_basice_param.setAdapter(basiceParamAdapter);

        rlv_game_param.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //拒绝滚动
                return false;
            }
        });
        gameParamAdapter = new BLEParamDetailsAdapter(R.layout.adapter_param_details_item,
                basiceCustom.getListGamedata());
        rlv_game_param.setAdapter(gameParamAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_game_name:
                // Hands the label itself to the host along with the request to pick a game.
                saveConfig.selectGame(tv_game_name);
                break;
            case R.id.tv_param_save:
                // The trimmed name goes straight to onSure with no empty check here, so a blank
                // name reaches the host as an empty string.
                String configName = edt_config_name.getText().toString().trim();
                saveConfig.onSure(configName, gameName, gameId);
                break;
            case R.id.iv_cancel:
                // Closing dismisses the dialog directly, with no callback to the host.
                dismiss();
                break;
            default:
                break;
        }
    }

    private onClickSaveConfig saveConfig;

    public void setSaveConfig(onClickSaveConfig saveConfig) {
        this.saveConfig = saveConfig;
    }

    public interface onClickSaveConfig {
        void selectGame(TextView view);

        void onSure(String name, String gameName, int gameId);
    }

    /**
     * Updates the label and the values onSure will report; no checks are applied to the name or
     * id.
     */
    public void setTvGameName(String name, int gameId) {
        tv_game_name.setText(name);
        gameName = name;
        this.gameId = gameId;
    }
}
