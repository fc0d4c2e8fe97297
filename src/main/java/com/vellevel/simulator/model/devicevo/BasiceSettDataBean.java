/*
 * Pairs an int rotateIndex with a list of dock settings items, both supplied to the constructor
 * and replaceable through setters.
 */
package com.vellevel.simulator.model.devicevo;

import java.util.List;

/***
 *     basic settings bean
 */

public class BasiceSettDataBean {

    private int                        rotateIndex;
    private List<BasiceDockSettingsBean> listDockSettData;

    public BasiceSettDataBean(int rotateIndex, List<BasiceDockSettingsBean> listDockSettData) {
        this.rotateIndex = rotateIndex;
        // Stores the caller's list reference without copying it, so later changes to that list
        // show through getListDockSettData; null is accepted.
        this.listDockSettData = listDockSettData;
    }

    public List<BasiceDockSettingsBean> getListDockSettData() {
        return listDockSettData;
    }

    public int getRotateIndex() {
        return rotateIndex;
    }

    public void setListDockSettData(List<BasiceDockSettingsBean> listDockSettData) {
        this.listDockSettData = listDockSettData;
    }

    public void setRotateIndex(int rotateIndex) {
        this.rotateIndex = rotateIndex;
    }
}
