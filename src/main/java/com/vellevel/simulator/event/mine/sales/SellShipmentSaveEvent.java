/*
 * Has no fields of its own, so the result reaches a receiver only through the base values.
 */
package com.vellevel.simulator.event.mine.sales;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe: 发货申请-获取发货可拆分列表
 */
public class SellShipmentSaveEvent extends BaseRequestEvent {
    public SellShipmentSaveEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
