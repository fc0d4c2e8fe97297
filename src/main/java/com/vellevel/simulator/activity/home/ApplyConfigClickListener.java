/*
 * Handles the two buttons of a dialog that asks whether to apply a saved equipment configuration
 * in SimulatorParamSettActivity. Cancel only closes the dialog. Confirm compares the
 * configuration's product id with the activity's product id. On a match, the configuration is
 * applied at once. On a mismatch, a warning dialog opens, and its confirm button, handled by
 * ApplyMismatchClickListener, applies the configuration anyway. Either way, the first dialog is
 * dismissed afterwards.
 */
package com.vellevel.simulator.activity.home;

import android.view.View;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;

class ApplyConfigClickListener implements GeneralBlackDialog.onClickGeneral {
    final SimulatorParamSettActivity activity;
    final GeneralBlackDialog dialog;
    final CustomEquipConfVO vo;

    ApplyConfigClickListener(SimulatorParamSettActivity simulatorParamSettActivity, GeneralBlackDialog dialog, CustomEquipConfVO vo) {
        this.activity = simulatorParamSettActivity;
        this.dialog = dialog;
        this.vo = vo;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onSure() {
        // A product mismatch does not apply anything here; it passes this listener to
        // ApplyMismatchClickListener, which reads the activity and vo fields to apply the
        // configuration later.
        if (vo.getProductId() != SimulatorParamSettActivity.getProductId(activity)) {
            GeneralBlackDialog dialogs = new GeneralBlackDialog(SimulatorParamSettActivity.getHostContext(activity));
            dialogs.getTvTitle().setText(activity.getString(R.string.apply_param_config));
            dialogs.getTv_content().setText(activity.getString(R.string.device_not_match_apply_param_config));
            dialogs.getTv_cancel().setVisibility(View.VISIBLE);
            dialogs.getRl_close().setVisibility(View.VISIBLE);
            dialogs.setGeneral(new ApplyMismatchClickListener(ApplyConfigClickListener.this, dialogs));
            dialogs.show();
        } else {
            //切换模式
            SimulatorParamSettActivity.setBasiceCustom(activity, SimulatorParamSettActivity.toSettDataBean(activity, vo));
            SimulatorParamSettActivity.setApplyFlag(activity, true);
            // Removing any pending 10019 message first leaves only one queued, so a repeated apply
            // restarts the getPoweredTime delay instead of adding a second message.
            SimulatorParamSettActivity.getMyHandler(activity).removeMessages(10019);
            SimulatorParamSettActivity.getMyHandler(activity).sendEmptyMessageDelayed(10019, SimulatorParamSettActivity.getPoweredTime(activity));
            SimulatorParamSettActivity.vibrateDevice(activity);
            SimulatorParamSettActivity.runSwitchModeConfig(activity);
        }
        dialog.dismiss();
    }
}
