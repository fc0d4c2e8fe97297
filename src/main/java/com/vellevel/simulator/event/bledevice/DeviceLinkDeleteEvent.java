/*
 * Optionally carries a list of link ids; the three-argument constructor leaves it null.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

import java.util.List;

/**
 * Result posted by DeviceInfoRequest.getDeviceLinkDelete(),
 * DeviceInfoRequestV2.getDeleteLinkRecord().
 */
public class DeviceLinkDeleteEvent extends BaseRequestEvent {
    private List<Integer> linkIds;

    public DeviceLinkDeleteEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    /**
     * The list is kept by reference, not copied, so later changes to it show through getLinkIds.
     */
    public DeviceLinkDeleteEvent(int code, String message, Object result, List<Integer> linkIds) {
        super(code, message, result);
        this.linkIds = linkIds;
    }

    public List<Integer> getLinkIds() {
        return linkIds;
    }
}
