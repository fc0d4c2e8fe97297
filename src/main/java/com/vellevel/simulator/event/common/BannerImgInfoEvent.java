package com.vellevel.simulator.event.common;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by CommonRequest.getBannerImgInfo(): the list of banners (BannerInfoBean).
 */
public class BannerImgInfoEvent extends BaseRequestEvent {
    /**
     * Adds no state; code, message and result are forwarded unchanged.
     */
    public BannerImgInfoEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
