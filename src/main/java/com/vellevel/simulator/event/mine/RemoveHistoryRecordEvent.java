/*
 * Adds two alternative identifiers to a request outcome, a single int historyId or a list of
 * string record ids, and each is set by its own constructor.
 */
package com.vellevel.simulator.event.mine;

import com.vellevel.simulator.event.BaseRequestEvent;

import java.util.List;

/**
 * Result posted by MineRequest.getHistoryListDelete(), PersonalInfoRequest.getBrowsingRecordDel().
 */
public class RemoveHistoryRecordEvent extends BaseRequestEvent {
    private int historyId;
    private List<String> listRecordId;

    public RemoveHistoryRecordEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    /**
     * Sets historyId only; listRecordId stays null, and no constructor fills both fields.
     */
    public RemoveHistoryRecordEvent(int code, String message, Object result, int historyId) {
        super(code, message, result);
        this.historyId = historyId;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getListRecordId; historyId stays 0.
     */
    public RemoveHistoryRecordEvent(int code, String message, Object result, List<String> listRecordId) {
        super(code, message, result);
        this.listRecordId = listRecordId;
    }

    public int getHistoryId() {
        return historyId;
    }

    public List<String> getListRecordId() {
        return listRecordId;
    }
}
