/*
 * Response event type that hands its code, message and result to BaseRequestEvent.
 */
package com.vellevel.simulator.event.topic;

import com.vellevel.simulator.event.BaseRequestEvent;

public class TopicSaveEvent extends BaseRequestEvent {

    public TopicSaveEvent(int code, String message, Object result) {
        super(code, message, result);
    }

}
