/*
 * Serializable wrapper around one list of RecommendParamVo items, exposed through a getter and
 * setter; the list is null until set.
 */
package com.vellevel.simulator.model.devicevo;

import java.io.Serializable;
import java.util.List;

public class VellevelRecommendParam implements Serializable {

    private List<RecommendParamVo> vellevel;

    public List<RecommendParamVo> getVellevel() {
        return vellevel;
    }

    public void setVellevel(List<RecommendParamVo> vellevel) {
        this.vellevel = vellevel;
    }
}
