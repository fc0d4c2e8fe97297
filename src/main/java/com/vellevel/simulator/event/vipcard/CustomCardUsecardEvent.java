/*
 * Response event that passes code, message and result to BaseRequestEvent. It adds a card id,
 * fixed at construction, and a use count that can be changed later.
 */
package com.vellevel.simulator.event.vipcard;

import com.vellevel.simulator.event.BaseRequestEvent;

public class CustomCardUsecardEvent extends BaseRequestEvent {
    private int ccId;
    private int useNum;//使用次数

    public CustomCardUsecardEvent(int code, String message, Object result, int ccId, int useNum) {
        super(code, message, result);
        this.ccId = ccId;
        this.useNum = useNum;
    }

    public int getCcId() {
        return ccId;
    }

    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    /**
     * Both ccId and useNum stay 0 here; only useNum can be set afterwards.
     */
    public CustomCardUsecardEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
