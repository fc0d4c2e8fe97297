/*
 * Wraps one list of devicevo-package CustomEquipmentVo records, set through the constructor or the
 * setter, so a whole device list travels as one Serializable object.
 */
package com.vellevel.simulator.model.merchantvo;

import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;

import java.io.Serializable;
import java.util.List;

public class AllFromDeviceBean implements Serializable {

    /**
     * Stores the list reference as passed, with no null check or copy.
     */
    public AllFromDeviceBean(List<CustomEquipmentVo> listData) {
        this.listData = listData;
    }

    private List<CustomEquipmentVo> listData;

    public List<CustomEquipmentVo> getListData() {
        return listData;
    }

    public void setListData(List<CustomEquipmentVo> listData) {
        this.listData = listData;
    }
}
