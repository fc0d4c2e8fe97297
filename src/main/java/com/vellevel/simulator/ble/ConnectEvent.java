/*
 * Two flags describe a Bluetooth connection outcome; each setter returns this, so the event can be
 * built in one chained expression.
 */
package com.vellevel.simulator.ble;

import com.vise.xsnow.event.IEvent;

/**
 * 蓝牙连接状态事件：连接成功，或失败/断开（isDisconnected 区分是连接失败还是断开）
 */
public class ConnectEvent implements IEvent {
    /**
     * Both flags start false until set.
     */
    private boolean isSuccess;
    private boolean isDisconnected;

    public boolean isSuccess() {
        return isSuccess;
    }

    public ConnectEvent setSuccess(boolean success) {
        isSuccess = success;
        return this;
    }

    public boolean getIsDisconnected() {
        return isDisconnected;
    }

    public ConnectEvent setDisconnected(boolean disconnected) {
        isDisconnected = disconnected;
        return this;
    }
}
