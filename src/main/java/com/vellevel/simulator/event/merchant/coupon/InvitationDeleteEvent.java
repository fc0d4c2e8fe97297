/*
 * Carries an invitation deletion with the single invitation id invId, alongside the superclass
 * code, message and data.
 */
package com.vellevel.simulator.event.merchant.coupon;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 删除指定邀请函
 */
public class InvitationDeleteEvent extends BaseRequestEvent {

    private int invId;//		Y	邀请函id


    public int getInvId() {
        return invId;
    }

    public void setInvId(int invId) {
        this.invId = invId;
    }

    /**
     *
     * @param invId 邀请函id
     */
    public InvitationDeleteEvent(int code, String message, Object data, int invId) {
        super(code, message, data);
        // The id is stored without validation, so 0 or a negative value passes through.
        this.invId = invId;

    }

    /**
     * invId stays 0 here until setInvId is called.
     */
    public InvitationDeleteEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
