/*
 * Carries only what BaseRequestEvent holds; any result details must travel in data.
 */
package com.vellevel.simulator.event.mine.sales;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe: 云销售-代理商-Info
 */
public class SellAgentInfoEvent extends BaseRequestEvent {
    public SellAgentInfoEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
