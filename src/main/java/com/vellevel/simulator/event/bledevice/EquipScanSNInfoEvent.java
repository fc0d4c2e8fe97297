/*
 * Passes its three arguments to the base result unchanged and declares nothing of its own.
 */
package com.vellevel.simulator.event.bledevice;

import com.vellevel.simulator.event.BaseRequestEvent;

/**
 * Result posted by BleEquipConfRequest.getEquipScanSNInfo().
 */
public class EquipScanSNInfoEvent extends BaseRequestEvent {
    public EquipScanSNInfoEvent(int code, String message, Object result) {
        super(code, message, result);
    }
}
