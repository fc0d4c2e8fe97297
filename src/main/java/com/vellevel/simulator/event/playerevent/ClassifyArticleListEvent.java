/*
 * Stand-alone response event with its own code, message and result fields, not built on
 * BaseRequestEvent. It also has an event type, the only field that can be changed later.
 */
package com.vellevel.simulator.event.playerevent;

public class ClassifyArticleListEvent {
    private int eventType;
    private int code;
    private String message;
    private Object result;

    /**
     * Takes eventType first, before code, unlike the other event constructors, so arguments must
     * not be passed in the usual order.
     */
    public ClassifyArticleListEvent(int eventType, int code, String message, Object result) {
        this.eventType = eventType;
        this.code = code;
        this.message = message;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public int getEventType() {
        return eventType;
    }

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
}
