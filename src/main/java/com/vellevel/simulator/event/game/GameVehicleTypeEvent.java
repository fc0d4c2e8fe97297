/*
 * Distinct BaseRequestEvent subtype for the vehicle type list; passes code, message and data
 * through unchanged.
 */
package com.vellevel.simulator.event.game;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * 车型信息列表
 */
public class GameVehicleTypeEvent extends BaseRequestEvent {
    public GameVehicleTypeEvent(int code, String message, Object data) {
        super(code, message, data);
    }
}
