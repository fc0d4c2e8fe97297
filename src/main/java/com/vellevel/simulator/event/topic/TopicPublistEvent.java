/*
 * Carries code, message and result together with the int position the poster supplies. The
 * position is stored once and read back through getPosition().
 */
package com.vellevel.simulator.event.topic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicRequest.getTopicPublist().
 */
public class TopicPublistEvent extends BaseRequestEvent {
    private int position;

    public TopicPublistEvent(int code, String message, Object result, int position) {
        super(code, message, result);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
