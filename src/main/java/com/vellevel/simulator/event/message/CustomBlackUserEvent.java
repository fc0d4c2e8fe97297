/*
 * Passes a request result as code, message and data to BaseRequestEvent, and adds a numeric user
 * id and a string IMUserId3 that the five-argument constructor fills and the setters can later
 * change.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe: 添加或移除黑名单用户
 */
public class CustomBlackUserEvent extends BaseRequestEvent {
    private long userId;
    private String IMUserId3;

    public CustomBlackUserEvent(int code, String message, Object data, long userId, String IMUserId3) {
        super(code, message, data);
        this.userId = userId;
        this.IMUserId3 = IMUserId3;
    }

    public String getIMUserId3() {
        return IMUserId3;
    }

    public long getUserId() {
        return userId;
    }

    public void setIMUserId3(String IMUserId3) {
        this.IMUserId3 = IMUserId3;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Leaves userId at 0 and IMUserId3 at null, so a receiver built this way gets only the base
     * fields.
     */
    public CustomBlackUserEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
