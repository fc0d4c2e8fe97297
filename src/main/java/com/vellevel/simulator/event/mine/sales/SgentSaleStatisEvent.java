/*
 * Carries only the code, message and data given to BaseRequestEvent, with nothing added.
 */
package com.vellevel.simulator.event.mine.sales;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe: 我的销售金额统计
 */
public class SgentSaleStatisEvent extends BaseRequestEvent {
    public SgentSaleStatisEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
