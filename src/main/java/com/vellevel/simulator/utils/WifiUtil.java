package com.vellevel.simulator.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.vellevel.simulator.base.KApp;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.regex.Pattern;

/**
 * Network state, the device's LAN address and the Wi-Fi multicast lock the game telemetry
 * (UDP multicast) needs.
 */
public class WifiUtil {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * Only the full eight-group form; compressed addresses such as "::1" give "Neither".
     */
    private static final Pattern IPV6 = Pattern.compile("^([0-9a-fA-F]{1,4}:){7}[0-9a-fA-F]{1,4}$");

    /**
     * volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile WifiUtil instance;
    private WifiManager.MulticastLock multicastLock;

    private WifiUtil() {
    }

    public static WifiUtil getInstance() {
        if (instance == null) {
            synchronized (WifiUtil.class) {
                if (instance == null) {
                    instance = new WifiUtil();
                }
            }
        }
        return instance;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) KApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * "IPv4" or "IPv6" when ip is a full address of that kind, otherwise "Neither".
     */
    public static String getValidIPAddress(String ip) {
        if (ip == null) {
            return "Neither";
        }
        if (IPV4.matcher(ip).matches()) {
            return "IPv4";
        }
        if (IPV6.matcher(ip).matches()) {
            return "IPv6";
        }
        return "Neither";
    }

    /**
     * The Wi-Fi IPv4 address; without Wi-Fi, the first IPv4 address of an interface that is up and
     * not loopback; "" when there is none.
     */
    public String getLocalIPAddress() {
        WifiManager wifiManager = (WifiManager) KApp.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getIpAddress is 0 when Wi-Fi has no address, which sends the lookup to the interfaces
        // below.
        int ip = wifiManager.getConnectionInfo() == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
        // Example: 0x0101A8C0 gives 192.168.1.1.
        if (ip != 0) {
            // The int holds the address in little-endian order.
            return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
        }
        try {
            // Interfaces are taken in the order the system lists them, so with several candidates
            // the first one wins.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped, so the result is a dotted IPv4 address or "".
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("getLocalIPAddress: " + e.getMessage());
        }
        return "";
    }

    /**
     * Wi-Fi drops multicast packets unless a multicast lock is held.
     */
    public void openMulticastLock() {
        if (multicastLock == null) {
            WifiManager wifiManager = (WifiManager) KApp.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            multicastLock = wifiManager.createMulticastLock("multicastLock");
            // Not reference counted: one release undoes any number of acquire calls, so repeated
            // opens never need matching closes.
            multicastLock.setReferenceCounted(false);
        }
        // Runs on every call, also when the lock already exists; it stays held until
        // closeMulticastLock.
        multicastLock.acquire();
    }

    public void closeMulticastLock() {
        // Closing when never opened or already closed does nothing.
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
        }
    }
}
