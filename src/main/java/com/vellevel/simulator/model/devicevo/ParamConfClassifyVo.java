/*
 * Groups a titled list of CustomEquipConfVO entries with a click flag.
 */
package com.vellevel.simulator.model.devicevo;

import java.util.ArrayList;
import java.util.List;

public class ParamConfClassifyVo {
    private boolean isClickFlag;
    private List<CustomEquipConfVO> listMyParamConf;
    private String title;

    /**
     * Creates and keeps an empty ArrayList on first call, so it never returns null, even after
     * setListMyParamConf(null). The list returned is the field itself, so adding to it changes
     * this object.
     */
    public List<CustomEquipConfVO> getListMyParamConf() {
        if (this.listMyParamConf == null) {
            this.listMyParamConf = new ArrayList<>();
        }
        return this.listMyParamConf;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isClickFlag() {
        return this.isClickFlag;
    }

    public void setClickFlag(boolean isClickFlag) {
        this.isClickFlag = isClickFlag;
    }

    public void setListMyParamConf(List<CustomEquipConfVO> listMyParamConf) {
        this.listMyParamConf = listMyParamConf;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
