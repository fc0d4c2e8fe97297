/*
 * Answers connectivity questions from the app-wide context's ConnectivityManager, looking only at
 * the currently active network. NetWorkInterceptor calls isConnected before and after each request
 * to choose its cache policy.
 */
package com.vellevel.simulator.network.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vellevel.simulator.base.KApp;

public class NetUtil {
    private static final String TAG = "NetUtil";

    /**
     * 判断网络是否连接
     */
    public static boolean isConnected() {

        boolean isConnected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) KApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // All three tests must pass, so a network that is still connecting, or no active
            // network at all, yields false.
            isConnected = (activeNetworkInfo != null) && (activeNetworkInfo.isConnected()) && (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED);
        }

        return isConnected;
    }

    /**
     * 判断wifi是否连接
     */
    public static boolean isWifi() {

        ConnectivityManager connectivityManager = (ConnectivityManager) KApp.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Only the active network's type is checked, not whether it is connected, so a Wi-Fi
            // network still connecting also returns true.
            return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }

}
