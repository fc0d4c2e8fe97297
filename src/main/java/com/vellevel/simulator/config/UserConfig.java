package com.vellevel.simulator.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vellevel.simulator.base.KApp;

/**
 * The signed-in user's session and a few app settings, kept in the private "UserConfig"
 * preferences of the application. Strings default to "".
 */
public class UserConfig {
    /**
     * The file name and the keys are stored on the device, so renaming one makes existing installs
     * lose that value.
     */
    private static final String PREFS_NAME = "UserConfig";
    private static final String TOKEN = "TOKEN";
    private static final String USER_ID = "USER_ID";
    private static final String PHONE = "PHONE";
    private static final String IM_USER_NUM = "IM_USER_NUM";
    private static final String USER_NAME = "USER_NAME";
    private static final String MERCHANT_ID = "MERCHANT_ID";
    private static final String WX_UNIONID = "WX_UNIONID";
    private static final String LANGUAGE_FLAG = "LANGUAGE_FLAG";
    private static final String SPLASH_FLAG = "SPLASH_FLAG";
    private static final String SEARCH_HISTORY = "SEARCH_HISTORY";
    private static final String NOTIF_PERMISSION = "NOTIF_PERMISSION";

    /**
     * The user's type from the profile; 1 for an ordinary user, which is also the value after
     * logging out.
     */
    public static int userType = 1;
    /**
     * The user's avatar URL, held for this run only.
     */
    public static String USER_IMG;

    /**
     * Needs KApp.onCreate to have run, because getInstance returns null before that.
     */
    private static SharedPreferences getPrefs() {
        return KApp.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return getPrefs().getString(key, "");
    }

    private static void putString(String key, String value) {
        // apply writes to disk in the background, but a read straight after already sees the new
        // value.
        getPrefs().edit().putString(key, value).apply();
    }

    public static String getToken() {
        return getString(TOKEN);
    }

    public static void setToken(String token) {
        putString(TOKEN, token);
    }

    public static String getUserId() {
        return getString(USER_ID);
    }

    public static void setUserId(String userId) {
        putString(USER_ID, userId);
    }

    /**
     * The user id as a number; 0 when nobody is signed in.
     */
    public static long getLongUserId() {
        String userId = getUserId();
        // A stored id that is not a decimal number, or is beyond the long range, makes parseLong
        // throw NumberFormatException.
        return TextUtils.isEmpty(userId) ? 0 : Long.parseLong(userId);
    }

    public static String getPhone() {
        return getString(PHONE);
    }

    public static void setPhone(String phone) {
        putString(PHONE, phone);
    }

    public static String getImUserNum() {
        return getString(IM_USER_NUM);
    }

    public static void setImUserNum(String imUserNum) {
        putString(IM_USER_NUM, imUserNum);
    }

    public static String getUserName() {
        return getString(USER_NAME);
    }

    public static void setUserName(String userName) {
        putString(USER_NAME, userName);
    }

    public static int getMerchantId() {
        // Returns 0 when no merchant id has been stored.
        return getPrefs().getInt(MERCHANT_ID, 0);
    }

    public static void setMerchantId(int merchantId) {
        getPrefs().edit().putInt(MERCHANT_ID, merchantId).apply();
    }

    public static String getWXUnionid() {
        return getString(WX_UNIONID);
    }

    public static void setWXUnionid(String unionid) {
        putString(WX_UNIONID, unionid);
    }

    /**
     * "zh" or "en" once a language has been chosen or detected.
     */
    public static String getLanguageFlag() {
        return getString(LANGUAGE_FLAG);
    }

    public static void setLanguageFlag(String languageFlag) {
        putString(LANGUAGE_FLAG, languageFlag);
    }

    /**
     * Whether the splash/guide pages have been seen.
     */
    public static boolean getSplashFlag() {
        // Returns false on a fresh install, so the splash and guide pages are shown.
        return getPrefs().getBoolean(SPLASH_FLAG, false);
    }

    public static void setSplashFlag(boolean splashFlag) {
        getPrefs().edit().putBoolean(SPLASH_FLAG, splashFlag).apply();
    }

    /**
     * Past search terms, newest first, joined by ">,<".
     */
    public static String getsearchHistory() {
        return getString(SEARCH_HISTORY);
    }

    public static void setsearchHistory(String searchHistory) {
        putString(SEARCH_HISTORY, searchHistory);
    }

    /**
     * Whether the notification permission has already been asked for.
     */
    public static boolean getNotifPermission() {
        // Returns false until set, meaning the permission has not yet been asked for.
        return getPrefs().getBoolean(NOTIF_PERMISSION, false);
    }

    public static void setNotifPermission(boolean notifPermission) {
        getPrefs().edit().putBoolean(NOTIF_PERMISSION, notifPermission).apply();
    }
}
