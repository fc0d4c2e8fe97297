/*
 * Adds no fields, so the result is carried entirely by the base code, message and data.
 */
package com.vellevel.simulator.event.mine.sales;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe: 我的业绩，配送记录
 */
public class DeliveryRecordInfoEvent extends BaseRequestEvent {
    public DeliveryRecordInfoEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
