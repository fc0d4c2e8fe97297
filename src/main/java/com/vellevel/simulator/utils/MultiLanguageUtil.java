/*
 * Keeps one shared object whose methods change the app's locale. getcurlanguage resolves a
 * language from the saved flag, falling back to the system's first locale, saves it back as "zh"
 * or "en", and then applies it both to the process defaults and to the application's resources.
 * The two switch methods only set a fixed locale on the resources.
 */
package com.vellevel.simulator.utils;

import android.content.res.Configuration;
import android.os.LocaleList;
import android.text.TextUtils;

import com.vellevel.simulator.base.KApp;
import com.vellevel.simulator.config.UserConfig;

import java.util.Locale;

public class MultiLanguageUtil {


    private static final String TAG = "MultiLanguageUtil";

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * object.
     */
    private static volatile MultiLanguageUtil instance;

    private MultiLanguageUtil() {

    }

    public static MultiLanguageUtil getInstance() {
        if (instance == null) {
            synchronized (MultiLanguageUtil.class) {
                if (instance == null) {
                    instance = new MultiLanguageUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Any non-empty saved flag other than "zh" maps to English, so the flag always ends as "zh" or
     * "en": with no flag and a system language of "fr", "en" is saved.
     */
    public void getcurlanguage() {

        // The first locale of the resources' configuration is the default used when no flag is
        // saved.
        Locale local = KApp.getInstance().getResources().getConfiguration().getLocales().get(0);
        LogUtils.e("language   " + local.getLanguage());
        if (!TextUtils.isEmpty(UserConfig.getLanguageFlag())) {
            if (UserConfig.getLanguageFlag().equals("zh")) {
                local = Locale.SIMPLIFIED_CHINESE;
            } else {
                local = Locale.ENGLISH;
            }
        }

        if (local.getLanguage().equals("zh")) {
            UserConfig.setLanguageFlag("zh");
        } else {
            UserConfig.setLanguageFlag("en");
        }

        LogUtils.e("language   " + local.getLanguage());

        // Changes the shared application Configuration and applies it to the app's resources,
        // which the screens opened afterwards read their texts from.
        Configuration configuration = KApp.getInstance().getApplicationContext().getResources().getConfiguration();
        configuration.setLocale(local);
        LocaleList localeList = new LocaleList(local);
        // Also sets the process-wide default locale list, so code reading LocaleList defaults sees
        // the same language.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        KApp.getInstance().getApplicationContext().createConfigurationContext(configuration);

        Locale.setDefault(local);

        KApp.getInstance().getResources().updateConfiguration(configuration, KApp.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Sets the China locale on the application resources without saving the flag or changing
     * Locale.getDefault, so a later getcurlanguage call reapplies the saved language.
     */
    public void languageSwtichCN() {

        Configuration conf = KApp.getInstance().getResources().getConfiguration();
        conf.setLocale(Locale.CHINA);
        KApp.getInstance().getResources().updateConfiguration(conf, KApp.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Same as languageSwtichCN but with English, likewise leaving the saved flag untouched.
     */
    public void languageSwtichEN() {

        Configuration conf = KApp.getInstance().getResources().getConfiguration();
        conf.setLocale(Locale.ENGLISH);
        KApp.getInstance().getResources().updateConfiguration(conf, KApp.getInstance().getResources().getDisplayMetrics());
    }

}
