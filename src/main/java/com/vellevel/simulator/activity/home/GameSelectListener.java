/*
 * Receives the game picked in the popup that SaveConfigListener.selectGame opens, and writes that
 * game's name and id into the activity's save-configuration dialog.
 */
package com.vellevel.simulator.activity.home;

import com.vellevel.simulator.widget.dialog.SelectGameNameDialog;

class GameSelectListener implements SelectGameNameDialog.onClickSelectItem {
    final SaveConfigListener listener;

    GameSelectListener(SaveConfigListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSelectItem(int position) {
        // position indexes the same game list the popup was built from.
        SimulatorParamSettActivity.getParamConfigDialog(listener.activity).setTvGameName(SimulatorParamSettActivity.getListGameNameData(listener.activity).get(position).getGameName(), SimulatorParamSettActivity.getListGameNameData(listener.activity).get(position).getGameId());
    }
}
