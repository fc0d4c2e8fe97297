package com.vellevel.simulator.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.vellevel.simulator.base.KApp;

/**
 * UI helpers shared by all screens: app strings, centred toasts, unit conversion and a guard
 * against repeated taps.
 */
public class UIUtils {
    /**
     * Two taps closer together than this count as one.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * One timestamp for the whole app: a tap accepted on one screen also blocks taps on another
     * for the next 500 ms.
     */
    private static long lastClickTime;
    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Context getContext() {
        return KApp.getInstance();
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    /**
     * Returns true when the tap is accepted, false when it comes within MIN_CLICK_DELAY_TIME of
     * the last accepted one.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first tap always passes; only accepted taps move the
        // window.
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    private static void showCenter(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastCenter(Context context, String msg) {
        showCenter(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastCenter(String msg) {
        showCenter(getContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void showToastCenterL(Context context, String msg) {
        showCenter(context, msg, Toast.LENGTH_LONG);
    }

    public static void getToastCenter(Context context, String msg) {
        showCenter(context, msg, Toast.LENGTH_SHORT);
    }

    public static void getToastCenter(String msg) {
        showCenter(getContext(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * Can be called from any thread: off the main thread the toast is posted to it.
     */
    public static void showToastSafe(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastCenter(msg);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showToastCenter(msg);
                }
            });
        }
    }

    /**
     * Shows the message a request came back with; an empty message shows nothing.
     */
    public static void getRequestToasMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToastSafe(msg);
        }
    }

    public static int dip2px(int dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dip at
        // density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dip * scale + 0.5f);
    }

    public static int px2dip(int px) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public static int px2sp(float px) {
        // scaledDensity includes the user's font size setting, so this differs from px2dip when
        // fonts are scaled.
        float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (px / fontScale + 0.5f);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The caller gets an empty string, never null, when the package cannot be found.
            return "";
        }
    }

    /**
     * Starts an activity from the application context, so it needs a new task.
     */
    public static void startActivity(Intent intent) {
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Masks the middle of a phone number: "13812345678" gives "138****5678". Numbers shorter than
     * 7 characters are returned as they are.
     */
    public static String getSubPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        // Always keeps the first 3 and last 4 characters with four stars between: "123456789"
        // gives "123****6789", so the stars don't match the digits hidden.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static boolean canShowNotification(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
