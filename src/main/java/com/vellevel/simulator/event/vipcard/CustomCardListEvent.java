/*
 * Response event that passes code, message and result to BaseRequestEvent. It adds a card state
 * string, settable at construction or afterwards.
 */
package com.vellevel.simulator.event.vipcard;

import com.vellevel.simulator.event.BaseRequestEvent;

public class CustomCardListEvent extends BaseRequestEvent {
    private String cardState;

    public CustomCardListEvent(int code, String message, Object result, String cardState) {
        super(code, message, result);
        this.cardState = cardState;
    }

    public String getCardState() {
        return cardState;
    }

    public void setCardState(String cardState) {
        this.cardState = cardState;
    }

    /**
     * cardState stays null with this form until setCardState is called.
     */
    public CustomCardListEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
