// Stand-in for ViseBle 2.x (not served here): BLE over android.bluetooth, only the members this app calls.
package com.vise.baseble.common;

public enum ConnectState {
    CONNECT_INIT,
    CONNECT_PROCESS,
    CONNECT_SUCCESS,
    CONNECT_FAILURE,
    CONNECT_TIMEOUT,
    CONNECT_DISCONNECT
}
