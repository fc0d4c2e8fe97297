/*
 * Holds a tab title and a check flag that is toggled in place through setCheckFlag.
 */
package com.vellevel.simulator.model.devicevo;

/***
 *         ble config title tab bean
 */

public class BLEConfigTitleVo {
    private String titleName;
    private boolean isCheckFlag;

    public BLEConfigTitleVo(String titleName, boolean isCheckFlag) {
        this.titleName = titleName;
        this.isCheckFlag = isCheckFlag;
    }

    public String getTitleName() {
        return titleName;
    }

    public boolean isCheckFlag() {
        return isCheckFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        isCheckFlag = checkFlag;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Leaves titleName null and isCheckFlag false until the setters run, unlike the two-argument
     * constructor, which fills both.
     */
    public BLEConfigTitleVo() {
    }
}
