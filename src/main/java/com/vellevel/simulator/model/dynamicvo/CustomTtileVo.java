/*
 * Describes one field of a sign-up form: the control kind given by viewType, whether filling it is
 * required, its title strings and the related ActivitesApplyInfo.
 */
package com.vellevel.simulator.model.dynamicvo;

import android.text.TextUtils;

import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyInfo;

import java.util.List;

public class CustomTtileVo {


    private int viewType;//报名的具体控件 1.自定义InputCustomView 2checkbox单选 3radiobox多选
    private String fillType;//0不填 1必填（少须填写）
    private List<String> listTitle;
    private ActivitesApplyInfo applyInfo;

    public ActivitesApplyInfo getApplyInfo() {
        return applyInfo;
    }

    public String getFillType() {
        // A null or empty fillType is replaced by "1" and written back, so after this read the
        // field itself holds "1"; for example, setFillType("") followed by getFillType() returns
        // "1".
        if (TextUtils.isEmpty(fillType)){
            fillType="1";
        }

        return fillType;
    }

    public List<String> getListTitle() {
        return listTitle;
    }

    public int getViewType() {
        return viewType;
    }

    public void setApplyInfo(ActivitesApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
    }

    public void setFillType(String fillType) {
        this.fillType = fillType;
    }

    public void setListTitle(List<String> listTitle) {
        this.listTitle = listTitle;
    }


    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
