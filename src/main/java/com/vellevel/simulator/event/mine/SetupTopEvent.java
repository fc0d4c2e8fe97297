/*
 * Wraps a request's code, message and result together with an int type set once in the constructor
 * and read back through getType().
 */
package com.vellevel.simulator.event.mine;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by MineRequest.getSetupTop().
 */
public class SetupTopEvent extends BaseRequestEvent {
    private int type;

    public SetupTopEvent(int code, String message, Object result, int type) {
        super(code, message, result);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
