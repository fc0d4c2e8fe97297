/*
 * Wraps a request result in BaseRequestEvent and adds one refresh flag, which the receiver reads
 * through isRefresh and a sender can change through setRefresh.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 系统通知(系统消息/我的新订单)列表
 */
public class CustomMsgInformEvent extends BaseRequestEvent {
    private boolean isRefresh;

    public CustomMsgInformEvent(int code, String message, Object data, boolean isRefresh) {
        super(code, message, data);
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    /**
     * Leaves isRefresh at false, the boolean default, so events made this way read as non-refresh.
     */
    public CustomMsgInformEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
