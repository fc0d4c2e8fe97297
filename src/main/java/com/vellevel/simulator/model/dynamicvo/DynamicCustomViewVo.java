/*
 * Holds the live controls built for one form entry: the viewType code, the matching
 * InputCustomView, CheckboxCustomView or RadioCustomView, a list of EditText fields and the
 * related ActivitesApplyInfo.
 */
package com.vellevel.simulator.model.dynamicvo;

import android.widget.EditText;

import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyInfo;
import com.vellevel.simulator.widget.uicustom.CheckboxCustomView;
import com.vellevel.simulator.widget.uicustom.InputCustomView;
import com.vellevel.simulator.widget.uicustom.RadioCustomView;

import java.util.List;

/**
 * 描述: 对应不同viewType的实体类
 */
public class DynamicCustomViewVo {

    /**
     * Uses the same codes as CustomTtileVo.viewType; nothing here ensures that only the view field
     * matching the code is set, so readers should pick the field by viewType.
     */
    private int viewType;//报名的具体控件 1.自定义InputCustomView 2checkbox单选 3radiobox多选
    /**
     * Refers to view objects rather than copies of their values, so the entered text has to be
     * read from these views while they still exist.
     */
    private List<EditText> listEdit;
    private InputCustomView inputCustomView;
    private CheckboxCustomView checkboxCustomView;
    private RadioCustomView radioCustomView;
    /**
     * applyInfo has the same type as in CustomTtileVo; the reference is stored without copying.
     */
    private ActivitesApplyInfo applyInfo;

    public ActivitesApplyInfo getApplyInfo() {
        return applyInfo;
    }

    public CheckboxCustomView getCheckboxCustomView() {
        return checkboxCustomView;
    }

    public InputCustomView getInputCustomView() {
        return inputCustomView;
    }

    public List<EditText> getListEdit() {
        return listEdit;
    }

    public RadioCustomView getRadioCustomView() {
        return radioCustomView;
    }

    public int getViewType() {
        return viewType;
    }

    public void setApplyInfo(ActivitesApplyInfo applyInfo) {
        this.applyInfo = applyInfo;
    }

    public void setCheckboxCustomView(CheckboxCustomView checkboxCustomView) {
        this.checkboxCustomView = checkboxCustomView;
    }

    public void setInputCustomView(InputCustomView inputCustomView) {
        this.inputCustomView = inputCustomView;
    }

    public void setListEdit(List<EditText> listEdit) {
        this.listEdit = listEdit;
    }

    public void setRadioCustomView(RadioCustomView radioCustomView) {
        this.radioCustomView = radioCustomView;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
