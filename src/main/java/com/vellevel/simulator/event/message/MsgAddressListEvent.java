/*
 * Wraps a request result in BaseRequestEvent and adds an int seachType, set by the only
 * constructor and changeable through its setter.
 */
package com.vellevel.simulator.event.message;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Describe: 通讯录
 */
public class MsgAddressListEvent extends BaseRequestEvent {
    private int seachType;

    public MsgAddressListEvent(int code, String message, Object data, int seachType) {
        super(code, message, data);
        this.seachType = seachType;
    }


    public int getSeachType() {
        return seachType;
    }


    public void setSeachType(int seachType) {
        this.seachType = seachType;
    }
}
