/*
 * Holds just the base code, message and data; a list result must travel in data.
 */
package com.vellevel.simulator.event.mine.sales;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe: 发货申请-列表
 */
public class SellShipmentListEvent extends BaseRequestEvent {
    public SellShipmentListEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
