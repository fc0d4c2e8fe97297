/*
 * Represents one selectable device entry: its id, title, charge mode and whether it is selected.
 */
package com.vellevel.simulator.model.merchantvo;

public class PricingDeviceBean {

    /**
     * equipId is an int here, whereas CustomEquipmentVO keeps equipId as a String, so copying
     * between them needs a parse or a format.
     */
    private int equipId;
    private String title;
    private boolean seleceState;

    /**
     * Sets all four fields, chargMode included even though it is declared after the constructor;
     * field order does not affect this assignment.
     */
    public PricingDeviceBean(int equipId, String title, boolean seleceState, String chargMode) {
        this.equipId = equipId;
        this.title = title;
        this.seleceState = seleceState;
        this.chargMode = chargMode;
    }

    private String chargMode;

    public String getChargMode() {
        return chargMode;
    }

    public int getEquipId() {
        return equipId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSeleceState() {
        return seleceState;
    }

    public void setChargMode(String chargMode) {
        this.chargMode = chargMode;
    }

    public void setEquipId(int equipId) {
        this.equipId = equipId;
    }

    public void setSeleceState(boolean seleceState) {
        this.seleceState = seleceState;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
