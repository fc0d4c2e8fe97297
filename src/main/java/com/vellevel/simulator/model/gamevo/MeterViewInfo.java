/*
 * Pairs a parameter code and a view type with the MeterViewBase instance that displays it, along
 * with the index tvNumIndex. It holds a live view object rather than copied data and implements
 * neither Serializable nor Parcelable.
 */
package com.vellevel.simulator.model.gamevo;

import com.vellevel.simulator.widget.uigame.MeterViewBase;

public class MeterViewInfo {
    private int paramCode;
    private int viewType;// 仪表控件的type
    private MeterViewBase meterViewBase;
    private int tvNumIndex;

    /**
     * The no-argument form leaves meterViewBase null and the three ints at 0 until the setters
     * run.
     */
    public MeterViewInfo() {
    }

    public int getTvNumIndex() {
        return tvNumIndex;
    }

    public void setTvNumIndex(int tvNumIndex) {
        this.tvNumIndex = tvNumIndex;
    }

    public int getParamCode() {
        return paramCode;
    }

    public void setParamCode(int paramCode) {
        this.paramCode = paramCode;
    }

    public MeterViewInfo(int paramCode, int viewType, int tvNumIndex, MeterViewBase meterViewBase) {
        this.paramCode = paramCode;
        this.viewType = viewType;
        this.tvNumIndex = tvNumIndex;
        this.meterViewBase = meterViewBase;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public MeterViewBase getMeterViewBase() {
        return meterViewBase;
    }

    public void setMeterViewBase(MeterViewBase viewBase) {
        this.meterViewBase = viewBase;
    }
}
