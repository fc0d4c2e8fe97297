/*
 * Holds a settings title and three independent boolean flags, weak, centre and better. All are
 * given to the one constructor and can be changed through setters.
 */
package com.vellevel.simulator.model.devicevo;

/***
 *         basic settings item bean
 */

public class BasiceDockSettingsBean {

    private String settTitle;//title

    /**
     * Each flag is set on its own, and nothing here keeps the three exclusive, so any mix,
     * including all true or all false, can be stored.
     */
    private boolean weak;
    private boolean centre;
    private boolean better;


    public BasiceDockSettingsBean(String settTitle, boolean weak, boolean centre, boolean better) {
        this.settTitle = settTitle;
        this.weak = weak;
        this.centre = centre;
        this.better = better;
    }

    public String getSettTitle() {
        return settTitle;
    }

    public boolean isBetter() {
        return better;
    }

    public boolean isCentre() {
        return centre;
    }

    public boolean isWeak() {
        return weak;
    }

    public void setBetter(boolean better) {
        this.better = better;
    }

    public void setCentre(boolean centre) {
        this.centre = centre;
    }

    public void setSettTitle(String settTitle) {
        this.settTitle = settTitle;
    }

    public void setWeak(boolean weak) {
        this.weak = weak;
    }
}
