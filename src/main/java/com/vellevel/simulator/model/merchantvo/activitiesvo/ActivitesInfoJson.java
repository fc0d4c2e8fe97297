/*
 * Wraps a list of ActivitesInfoApplyJson form items under the single field info; the list is null
 * until setInfo is called.
 */
package com.vellevel.simulator.model.merchantvo.activitiesvo;

import java.io.Serializable;
import java.util.List;

public class ActivitesInfoJson implements Serializable {

    private List<ActivitesInfoApplyJson> info;

    public List<ActivitesInfoApplyJson> getInfo() {
        return info;
    }

    public void setInfo(List<ActivitesInfoApplyJson> info) {
        this.info = info;
    }
}
