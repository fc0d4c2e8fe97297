/*
 * Has no state beyond the code, message and data passed to BaseRequestEvent.
 */
package com.vellevel.simulator.event.mine.sales;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe: 配送记录
 */
public class SellDeliveryRecordEvent extends BaseRequestEvent {
    public SellDeliveryRecordEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
