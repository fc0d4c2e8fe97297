package com.vellevel.simulator.event;

/**
 * Result of one request, posted on the EventBus: the envelope's code and message, and its result
 * left undecoded.
 */
public class BaseRequestEvent {
    /**
     * Fields are set once in the constructor and there are no setters. result keeps whatever type
     * the caller passed, so subscribers cast or decode it themselves.
     */
    private int code;
    private String message;
    private Object result;

    public BaseRequestEvent(int code, String message, Object result) {
        this.code = code;
        this.message = message;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }
}
