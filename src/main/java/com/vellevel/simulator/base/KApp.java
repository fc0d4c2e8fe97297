package com.vellevel.simulator.base;

import android.app.Application;

import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.utils.MultiLanguageUtil;

import java.util.TimeZone;

/**
 * The application. getInstance gives the application context to code that has none.
 */
public class KApp extends Application {
    private static KApp instance;

    public static KApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The saved language ("zh" or "en") is applied before any screen is shown.
        MultiLanguageUtil.getInstance().getcurlanguage();
        AppConfig.timeZone = TimeZone.getDefault().getID();
    }
}
