/*
 * Attaches an item index and an int eventType to the superclass's code, message and result; the
 * five-argument constructor sets both together.
 */
package com.vellevel.simulator.event.dynamic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicPublishRequest.getDynamicDetailDislike().
 */
public class DynamicDetailDislikeEvent extends BaseRequestEvent {
    private int itemIndex;
    private int eventType;

    /**
     * Both ints stay 0 here, which is the same value as a real first item index.
     */
    public DynamicDetailDislikeEvent(int code, String message, Object result) {
        super(code, message, result);
    }

    public DynamicDetailDislikeEvent(int code, String message, Object result, int itemIndex, int eventType) {
        super(code, message, result);
        this.itemIndex = itemIndex;
        this.eventType = eventType;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public int getEventType() {
        return eventType;
    }
}
