/*
 * Event carrying an index and two int values. No field is checked, and unset fields stay 0. Each
 * setter returns this, so one chained expression can build and fill it.
 */
package com.vellevel.simulator.gtble.gtevent;

import com.vise.xsnow.event.IEvent;

public class ModeEvent implements IEvent {
    /**
     * 索引
     */
    private int index;
    private int value;
    private int lowValue;

    public int getIndex() {
        return index;
    }

    public ModeEvent setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getValue() {
        return value;
    }

    public ModeEvent setValue(int value) {
        this.value = value;
        return this;
    }

    public int getLowValue() {
        return lowValue;
    }

    public ModeEvent setLowValue(int lowValue) {
        this.lowValue = lowValue;
        return this;
    }
}
