// Stand-in for ViseBle 2.x (not served here): BLE over android.bluetooth, only the members this app calls.
package com.vise.baseble.common;

/** Timeouts and retry counts shared by scans, connections and GATT operations. Times are in ms. */
public class BleConfig {
    private static final BleConfig instance = new BleConfig();

    private int scanTimeout = 10000;          // a value <= 0 scans until stopped
    private int connectTimeout = 10000;
    private int operateTimeout = 5000;
    private int connectRetryCount = 3;
    private int connectRetryInterval = 1000;
    private int operateRetryCount = 3;
    private int operateRetryInterval = 1000;
    private int maxConnectCount = 5;

    public static BleConfig getInstance() {
        return instance;
    }

    public int getScanTimeout() { return scanTimeout; }
    public BleConfig setScanTimeout(int scanTimeout) { this.scanTimeout = scanTimeout; return this; }

    public int getConnectTimeout() { return connectTimeout; }
    public BleConfig setConnectTimeout(int connectTimeout) { this.connectTimeout = connectTimeout; return this; }

    public int getOperateTimeout() { return operateTimeout; }
    public BleConfig setOperateTimeout(int operateTimeout) { this.operateTimeout = operateTimeout; return this; }

    public int getConnectRetryCount() { return connectRetryCount; }
    public BleConfig setConnectRetryCount(int connectRetryCount) { this.connectRetryCount = connectRetryCount; return this; }

    public int getConnectRetryInterval() { return connectRetryInterval; }
    public BleConfig setConnectRetryInterval(int connectRetryInterval) { this.connectRetryInterval = connectRetryInterval; return this; }

    public int getOperateRetryCount() { return operateRetryCount; }
    public BleConfig setOperateRetryCount(int operateRetryCount) { this.operateRetryCount = operateRetryCount; return this; }

    public int getOperateRetryInterval() { return operateRetryInterval; }
    public BleConfig setOperateRetryInterval(int operateRetryInterval) { this.operateRetryInterval = operateRetryInterval; return this; }

    public int getMaxConnectCount() { return maxConnectCount; }
    public BleConfig setMaxConnectCount(int maxConnectCount) { this.maxConnectCount = maxConnectCount; return this; }
}
