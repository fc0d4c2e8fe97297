/*
 * Handles the warning dialog shown when a configuration's product id differs from the device's.
 * Cancel only closes the warning. Confirm closes it and applies the configuration anyway, using
 * the activity and VO held by the ApplyConfigClickListener that opened it.
 */
package com.vellevel.simulator.activity.home;

import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;

class ApplyMismatchClickListener implements GeneralBlackDialog.onClickGeneral {
    final ApplyConfigClickListener listener;
    final GeneralBlackDialog dialog;

    ApplyMismatchClickListener(ApplyConfigClickListener listener, GeneralBlackDialog generalBlackDialog) {
        this.listener = listener;
        this.dialog = generalBlackDialog;

    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onSure() {
        // Runs the same apply sequence as the matching branch of ApplyConfigClickListener.onSure,
        // including clearing the 10019 message before posting it again.
        dialog.dismiss();
        SimulatorParamSettActivity.setBasiceCustom(listener.activity, SimulatorParamSettActivity.toSettDataBean(listener.activity, listener.vo));
        SimulatorParamSettActivity.setApplyFlag(listener.activity, true);
        SimulatorParamSettActivity.getMyHandler(listener.activity).removeMessages(10019);
        SimulatorParamSettActivity.getMyHandler(listener.activity).sendEmptyMessageDelayed(10019, SimulatorParamSettActivity.getPoweredTime(listener.activity));
        SimulatorParamSettActivity.vibrateDevice(listener.activity);
        SimulatorParamSettActivity.runSwitchModeConfig(listener.activity);
    }
}
