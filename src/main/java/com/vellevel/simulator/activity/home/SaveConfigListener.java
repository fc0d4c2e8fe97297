/*
 * Handles the save-configuration dialog for the current settings bean. onSure checks that a name
 * and a game are given, then looks the name up in the user's saved configurations. A new name is
 * saved with getUserEquipConfSave. An existing name has its id recorded through setUpdateConfId
 * and triggers a prompt to overwrite; OverwriteConfigListener then sends the update. selectGame
 * clears earlier game selections and opens the game popup, whose pick GameSelectListener writes
 * back into the dialog.
 */
package com.vellevel.simulator.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GameSelectPop;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;
import com.vellevel.simulator.widget.dialog.bledailog.BLESaveParamConfigDialog;

class SaveConfigListener implements BLESaveParamConfigDialog.onClickSaveConfig {
    final SimulatorParamSettActivity activity;
    /**
     * The settings to be stored; OverwriteConfigListener reads this field as well.
     */
    final CustomSettDataBean bean;

    SaveConfigListener(SimulatorParamSettActivity simulatorParamSettActivity, CustomSettDataBean bean) {
        this.activity = simulatorParamSettActivity;
        this.bean = bean;

    }

    @Override
    public void onSure(String configName, String configGameId, int isDefault) {
        //保存配置
        if (TextUtils.isEmpty(configName)) {
            UIUtils.getToastCenter(activity.getString(R.string.input_configuration_ame));
        } else {
            if (TextUtils.isEmpty(configGameId)) {
                UIUtils.getToastCenter(activity.getString(R.string.please_select_game));
            } else {
                //查看配置名是否存在，如果存在就修改，不存在就创建
                boolean isUpdate = true;
                // The id is reset before the search, so an overwrite never reuses an id found
                // during an earlier save; for a new name it stays 0.
                SimulatorParamSettActivity.setUpdateConfId(activity, 0);
                //判断我的配置是否为空
                if (SimulatorParamSettActivity.getListMyParamConf(activity).size() > 0) {
                    //输入的配置名是否存在
                    for (int i = 0; i < SimulatorParamSettActivity.getListMyParamConf(activity).size(); i++) {
                        if (SimulatorParamSettActivity.getListMyParamConf(activity).get(i).getConfName().equals(configName)) {
                            isUpdate = false;
                            SimulatorParamSettActivity.setUpdateConfId(activity, SimulatorParamSettActivity.getListMyParamConf(activity).get(i).getConfId());
                            break;
                        }
                    }
                }
                // isUpdate stays true only when no saved name matched, and that case creates a new
                // configuration.
                if (isUpdate) {
                    //新增配置
                    activity.showLoading();
                    DeviceInfoRequestV2.getUserEquipConfSave(bean, configName, SimulatorParamSettActivity.getProductName(activity), SimulatorParamSettActivity.getVersionCode(activity), SimulatorParamSettActivity.getProductId(activity), configGameId, isDefault, 0);
                } else {
                    //提示覆盖配置
                    final GeneralBlackDialog dialog = new GeneralBlackDialog(SimulatorParamSettActivity.getHostContext(activity));
                    dialog.getTv_content().setText(activity.getString(R.string.conf_parame_update_hint));
                    dialog.getTv_cancel().setVisibility(View.VISIBLE);
                    dialog.setGeneral(new OverwriteConfigListener(SaveConfigListener.this, dialog, configName, configGameId, isDefault));
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void selectGame(TextView textView) {
        activity.hideSoftInput();
        // Unchecks every game so the popup opens with no row marked.
        for (int i = 0; i < SimulatorParamSettActivity.getListGameNameData(activity).size(); i++) {
            SimulatorParamSettActivity.getListGameNameData(activity).get(i).setCheckFlag(false);
        }
        GameSelectPop pop = new GameSelectPop(activity, SimulatorParamSettActivity.getListGameNameData(activity));
        pop.setShowImg(false);
        pop.getRlvLayout(310, 370);
        pop.setOnClickSelectItem(new GameSelectListener(SaveConfigListener.this));
        if (!pop.isShowing()) {
            // Opens below the tapped text view, shifted 30 pixels left and 5 pixels down.
            pop.showAsDropDown(textView, -30, 5);
        }
    }
}
