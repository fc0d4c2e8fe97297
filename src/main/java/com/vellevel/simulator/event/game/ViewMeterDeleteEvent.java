/*
 * Carries a meter-record deletion with the single record id mIds, alongside the superclass code,
 * message and data.
 */
package com.vellevel.simulator.event.game;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 表记录删除
 */
public class ViewMeterDeleteEvent extends BaseRequestEvent {
    private int mIds;//	Y	表记录id


    public int getmIds() {
        return mIds;
    }

    public void setmIds(int mIds) {
        this.mIds = mIds;
    }


    /**
     * mIds stays 0 here until setmIds is called.
     */
    public ViewMeterDeleteEvent(int code, String message, Object data) {
        super(code, message, data);
    }

    /**
     *
     * @param mIds 表记录id
     */
    public ViewMeterDeleteEvent(int code, String message, Object data, int mIds) {
        // Stores the given id as is, with no range check, so a 0 or a negative value is accepted.
        super(code, message, data);

        this.mIds = mIds;
    }
}
