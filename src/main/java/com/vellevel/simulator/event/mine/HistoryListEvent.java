/*
 * Adds one int, seachType, to the base code, message and data; the constructor requires it and the
 * setter can replace it.
 */
package com.vellevel.simulator.event.mine;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe: 历史浏览
 */
public class HistoryListEvent extends BaseRequestEvent {
    private int seachType;

    public HistoryListEvent(int code, String message, Object data, int seachType) {
        super(code, message, data);
        this.seachType = seachType;
    }


    public int getSeachType() {
        return seachType;
    }


    public void setSeachType(int seachType) {
        this.seachType = seachType;
    }
}
