/*
 * Handles the dialog that asks whether to overwrite an existing configuration that has the same
 * name. Cancel only closes it. Confirm closes it, shows loading and sends an update request for
 * the id that SaveConfigListener stored through setUpdateConfId, along with the settings bean,
 * name, game value and default flag.
 */
package com.vellevel.simulator.activity.home;

import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;

class OverwriteConfigListener implements GeneralBlackDialog.onClickGeneral {
    final String confName;
    final String gameName;
    /**
     * Holds the isDefault value from the save dialog, which is passed unchanged to the update
     * request.
     */
    final int type;

    final SaveConfigListener listener;
    final GeneralBlackDialog dialog;

    OverwriteConfigListener(SaveConfigListener listener, GeneralBlackDialog generalBlackDialog, String confName,
                            String gameName, int type) {
        this.listener = listener;
        this.dialog = generalBlackDialog;
        this.confName = confName;
        this.gameName = gameName;
        this.type = type;
    }

    @Override
    public void onCancel() {
        // The guard skips the dismiss when the dialog is null or already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSure() {
        //覆盖
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        listener.activity.showLoading();
        DeviceInfoRequestV2.getUserEquipConfUpdate(listener.bean, confName, SimulatorParamSettActivity.getVersionCode(listener.activity), SimulatorParamSettActivity.getProductId(listener.activity), SimulatorParamSettActivity.getUpdateConfId(listener.activity), gameName, type, 1001);
    }
}
