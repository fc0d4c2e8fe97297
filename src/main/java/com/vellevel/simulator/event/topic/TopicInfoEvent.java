/*
 * Carries code, message and result together with the int topicId the poster supplies. The id is
 * stored once and read back through getTopicId().
 */
package com.vellevel.simulator.event.topic;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by DynamicRequest.getTopicInfo().
 */
public class TopicInfoEvent extends BaseRequestEvent {
    private int topicId;

    public TopicInfoEvent(int code, String message, Object result, int topicId) {
        super(code, message, result);
        this.topicId = topicId;
    }

    public int getTopicId() {
        return topicId;
    }
}
