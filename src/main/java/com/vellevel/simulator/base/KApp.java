package com.vellevel.simulator.base;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.utils.MultiLanguageUtil;

import java.util.TimeZone;

/**
 * The application. getInstance gives the application context to code that has none.
 */
public class KApp extends Application {
    /**
     * The WeChat app id that login, sharing and mini-program links go through (LoginActivity uses the same).
     */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static KApp instance;

    public static KApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because UserConfig and BluetoothDeviceManager reach the context through
        // getInstance, which returns null until this line runs.
        instance = this;
        // The saved language ("zh" or "en") is applied before any screen is shown.
        MultiLanguageUtil.getInstance().getcurlanguage();
        // Read once per run, so a time zone change made while the app is running is not picked up.
        AppConfig.timeZone = TimeZone.getDefault().getID();
        AppConfig.wx_api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        AppConfig.wx_api.registerApp(WX_APP_ID);
    }
}
