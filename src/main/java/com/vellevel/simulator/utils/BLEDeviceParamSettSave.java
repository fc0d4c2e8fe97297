/*
 * Lazily opens one private preferences file and one reusable editor, and keeps both in static
 * fields shared by every caller. The getter and setter each call init with KApp.getInstance()
 * while their field is still null, so reads and writes work without constructing an instance
 * first.
 */
package com.vellevel.simulator.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellevel.simulator.base.KApp;

/**
 * Static store for string settings in the "vellevelSimulator" private preferences file; instances
 * only serve to run init with a non-null context.
 */
public class BLEDeviceParamSettSave {
    private static SharedPreferences mShared;
    private static SharedPreferences.Editor mEditor;

    public BLEDeviceParamSettSave(Context context) throws NullPointerException {
        if (context == null) {
            throw new NullPointerException("Context can not be null");
        } else {
            init(context);
        }
    }

    public static String getSharedValue(String key) {
        if (mShared == null) {
            init(KApp.getInstance());
        }

        // A key that was never stored reads as an empty string, the same as a stored empty value.
        return mShared.getString(key, "");
    }

    public static void init(Context context) throws NullPointerException {
        if (context == null) {
            throw new NullPointerException("Context can not be null");
        }

        if (mShared == null) {
            mShared = context.getSharedPreferences("vellevelSimulator",
                    Context.MODE_PRIVATE);
        }

        if (mEditor == null) {
            mEditor = mShared.edit();
        }
    }

    public static void setSharedValue(String key, String value) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        mEditor.apply();
    }

}
