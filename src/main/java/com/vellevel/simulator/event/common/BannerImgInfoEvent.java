package com.vellevel.simulator.event.common;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result event carrying the code, message and result of its request.
 */
public class BannerImgInfoEvent extends BaseRequestEvent {
    public BannerImgInfoEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
