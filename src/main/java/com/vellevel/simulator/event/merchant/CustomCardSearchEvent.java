/*
 * Distinct BaseRequestEvent subtype for business card search; passes code, message and data
 * through unchanged.
 */
package com.vellevel.simulator.event.merchant;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 名片搜索
 */
public class CustomCardSearchEvent extends BaseRequestEvent {
    public CustomCardSearchEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
