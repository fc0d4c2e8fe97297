/*
 * Persists the app's settings in one private SharedPreferences file through static getter and
 * setter pairs, each bound to a string key and a fixed default. The preferences object and its
 * single shared editor are created lazily by init, either from a caller's Context or, on first
 * access through any accessor, from KApp.getInstance(). Getters read through mShared; setters put
 * one value on mEditor and call apply(), so the in-memory value changes at once while the disk
 * write happens in the background. A few keys hold the same text, so two accessor pairs can read
 * and write one stored entry.
 */
package com.vellevel.simulator.gtble.gtconfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.vellevel.simulator.base.KApp;

import com.vise.log.ViseLog;

public class UserConfig {
    /**
     * The key text is "1", not a version number; getVersions and setVersions store an int under
     * it.
     */
    private static final String VERSION = "1";
    private static final String ACC_SIZE = "ACC_SIZE";
    /**
     * The key text is also the firmware file name that getAccName returns when nothing was stored.
     */
    private static final String ACC_NAME = "IAR_STM8_Accelerator.bin";
    private static final String ACC_VERSION = "ACC_VERSION";
    private static final String ACC_SIZE_LIST = "ACC_SIZE_LIST";
    private static final String SCREEN_SIZE = "SCREEN_SIZE";
    /**
     * Like ACC_NAME, this key text is also the default that getScreenName returns.
     */
    private static final String SCREEN_NAME = "4S_IAP.bin";
    private static final String SCREEN_VERSION = "SCREEN_VERSION";
    private static final String SCREEN_SIZE_LIST = "SCREEN_SIZE_LIST";
    private static final String PARK_VALUE = "PARK_VALUE";
    private static final String SPORT_VALUE = "SPORT_VALUE";
    private static final String CAR_TYPE = "CAR_TYPE";
    private static final String SKILL_LEVEL = "SKILL_LEVEL";
    private static final String UPDATE_MODE = "UPDATE_MODE";
    private static final String FIRST_CONNECT = "FIRST_CONNECT";
    private static final String SAVE = "SAVE";
    private static final String EXIT = "EXIT";
    private static final String LOCK = "LOCK";
    private static final String STYLE = "STYLE";
    private static final String NOW_ACC_MODE = "NOW_ACC_MODE";
    private static final String PREVIOUS_MODE = "PREVIOUS_MODE";
    private static final String FIRST_SHOW_NOVICE = "FIRST_SHOW_NOVICE";
    private static final String PREVIOUS_SAVE_MODE_NOVICE = "PREVIOUS_SAVE_MODE_NOVICE";
    /**
     * Holds the same text as PREVIOUS_MODE, so both constants name one stored entry.
     */
    private static final String PREVIOUS_MODE_NOVICE = "PREVIOUS_MODE";
    private static final String NOW_VALUE = "NOW_VALUE";
    private static final String RACE_VALUE = "RACE_VALUE";
    private static final String NON_SLIP_VALUE = "NON_SLIP_VALUE";
    private static final String ECON_VALUE = "ECON_VALUE";
    private static final String LOW_VALUE = "LOW_VALUE";
    private static final String SUPER_SPORT_VALUE = "SUPER_SPORT_VALUE";
    private static final String HEIGHT_VALUE = "HEIGHT_VALUE";
    private static final String LOCK_STATUS = "LOCK_STATUS";
    private static final String AUTO_MODE = "AUTO_MODE";
    private static final String FIRST_RUN = "FIRST_RUN";
    private static final String LOCK_PASSWORD = "LOCK_PASSWORD";
    private static final String UPDATE_PRE_MODE_UNDER_LINE = "UPDATE_PRE_MODE_UNDER_LINE";
    /**
     * 记录上一个模式
     */
    private static final String PRE_ACC_MODE = "PRE_ACC_MODE";
    private static final String ERROR_FLAG = "ERROR_FLAG";

    /**
     * 选择语言
     */
    private static final String LANGUAGE = "LANGUAGE";

    /**
     * 新手引导
     */
    private static final String ISNOVICE = "ISNOVICE";
    private static final String MAC_ADDRESS = "MAC_ADDRESS";
    private static final String ENTER_DEBUG = "ENTER_DEBUG_MODE";
    private static final String DEVICE_NAME = "DEVICE_NAME";
    /**
     * Same key text as DEVICE_NAME, so both constants refer to a single entry.
     */
    private static final String DEVICE_UPDATE = "DEVICE_NAME";
    //隐私政策弹窗
    private static final String PRIVACYPOLICY = "隐私政策/用户协议";
    /**
     * Used as the key for getIsUpdate and setIsUpdate, so the flag is stored under whatever text
     * this field holds; it is static but not final, so reassigning it would move later reads and
     * writes to a different entry.
     */
    private static String IsUpdate = "false";
    private static final String CHANGE_LANGUAGE = "CHANGE_LANGUAGE";
    /**
     * Created once by init and then reused; every getter reads from it.
     */
    private static SharedPreferences mShared;
    /**
     * One editor shared by all setters; each setter puts a single value and calls apply() on it,
     * so no setter batches several changes into one write.
     */
    private static SharedPreferences.Editor mEditor;

    /**
     * Instances carry no state: the constructor only rejects a null context and fills the static
     * fields through init, so creating one has the same effect as calling init directly.
     */
    public UserConfig(Context context) throws NullPointerException {
        if (context == null)
            throw new NullPointerException("Context can not be null");
        init(context);
    }

    /**
     * Both fields are filled only while null, so the first Context given wins and later calls
     * change nothing; mEditor is built from mShared, which the earlier step guarantees exists. A
     * null context still throws even when both fields are already set.
     */
    public static void init(Context context) throws NullPointerException {
        if (context == null) {
            throw new NullPointerException("Context can not be null");
        }
        if (mShared == null) {
            // MODE_PRIVATE restricts the file to this app; the file name comes from
            // WindBoosterConfig.
            mShared = context.getSharedPreferences(WindBoosterConfig.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        if (mEditor == null) {
            mEditor = mShared.edit();
        }
    }

    /**
     * 隐私政策弹窗
     *
     * @return
     */
    public static boolean isPrivacypolicy() {
        // Getters test mShared and setters test mEditor; because init sets both together, either
        // test is enough to make the first access set up the store from KApp.getInstance(), and
        // init throws if that returns null.
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Reads false until setPrivacypolicy(true) has been applied.
        return mShared.getBoolean(PRIVACYPOLICY, false);
    }

    /**
     * 隐私政策弹窗
     */
    public static void setPrivacypolicy(boolean privacypolicy) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        // apply() updates the in-memory map immediately, so a getter called right after sees the
        // new value even before it reaches disk.
        mEditor.putBoolean(PRIVACYPOLICY, privacypolicy);
        mEditor.apply();
    }

    public static int getAccVersion() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(ACC_VERSION, 0);
    }

    public static void setAccVersion(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(ACC_VERSION, size);
        mEditor.apply();
    }


    public static int getAutoMode() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(AUTO_MODE, 0);
    }

    public static void setAutoMode(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(AUTO_MODE, size);
        // Because apply() writes in the background, a process killed right after this call may
        // lose the value on disk even though getAutoMode already returned it.
        mEditor.apply();
    }


    /**
     * 锁车
     *
     * @return
     */
    public static int getLockStatus() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // LOCK_STATUS is a separate key from LOCK; the two lock accessor pairs do not share
        // storage and have different defaults, 0 here and -1 in getLock.
        return mShared.getInt(LOCK_STATUS, 0);
    }

    public static void setLockStatus(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(LOCK_STATUS, size);
        mEditor.apply();
    }

    /**
     * 驻车
     *
     * @return
     */
    public static int getParkValue() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(PARK_VALUE, 0);
    }

    public static void setParkValue(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(PARK_VALUE, size);
        mEditor.apply();
    }

    /**
     * 运动值
     *
     * @return
     */
    public static int getSportValue() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(SPORT_VALUE, 0);
    }

    public static void setSportValue(int size) {
        // Logs the incoming value before storing it; the store itself behaves like every other
        // setter.
        ViseLog.d("执行sport" + size);
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(SPORT_VALUE, size);
        mEditor.apply();
    }

    public static int getSkillLevel() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(SKILL_LEVEL, 0);
    }

    public static void setSkillLevel(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(SKILL_LEVEL, size);
        mEditor.apply();
    }

    public static boolean isFirstConnect() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Defaults to true, so a store that has never held this flag counts as a first connection
        // until setFirstConnect(false) runs.
        return mShared.getBoolean(FIRST_CONNECT, true);
    }

    public static void setFirstConnect(boolean firstRun) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putBoolean(FIRST_CONNECT, firstRun);
        mEditor.apply();
    }

    /**
     * 保存的数值
     *
     * @return
     */
    public static int getSave() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(SAVE, 0);
    }

    public static void setSave(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(SAVE, size);
        mEditor.apply();
    }

    public static int getExit() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(EXIT, 0);
    }

    public static void setExit(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(EXIT, size);
        mEditor.apply();
    }

    /**
     * 风格
     *
     * @return
     */
    public static int getStyle() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Defaults to 2 rather than 0, so an unset style reads as 2.
        return mShared.getInt(STYLE, 2);
    }

    public static void setStyle(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(STYLE, size);
        mEditor.apply();
    }

    /**
     * 表示当前的加速器模式
     *
     * @return
     */
    public static int getNowAccMode() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(NOW_ACC_MODE, 0);
    }

    public static void setNowAccMode(int size) {
        // Logs before storing; the key written is NOW_ACC_MODE, distinct from PRE_ACC_MODE used by
        // setPreAccMode.
        ViseLog.d("执行加速器返回==》" + size);
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        // Only NOW_ACC_MODE changes here; keeping the earlier mode needs a separate setPreAccMode
        // call.
        mEditor.putInt(NOW_ACC_MODE, size);
        mEditor.apply();
    }

    /**
     * 表示之前的模式显示
     *
     * @return
     */
    public static int getPreviousMode() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Defaults to 9 rather than 0. getPreviousModeNovice reads and setPreviousNovice writes
        // this same key, so the pairs share one value: setPreviousNovice(3) makes
        // getPreviousMode() return 3.
        return mShared.getInt(PREVIOUS_MODE, 9);
    }

    public static void setPreviousMode(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(PREVIOUS_MODE, size);
        mEditor.apply();
    }

    public static boolean isFirstShowNovice() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Defaults to true until setFirstShowNovice(false) is applied.
        return mShared.getBoolean(FIRST_SHOW_NOVICE, true);
    }

    public static void setFirstShowNovice(boolean firstRun) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putBoolean(FIRST_SHOW_NOVICE, firstRun);
        mEditor.apply();
    }

    /**
     * 保存之前新手状态
     *
     * @return
     */
    public static int getPreviousModeNoviceSave() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Separate key from PREVIOUS_MODE with the same default of 9, so it keeps its own value
        // when the shared previous-mode entry changes.
        return mShared.getInt(PREVIOUS_SAVE_MODE_NOVICE, 9);
    }

    public static void setPreviousNoviceSave(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(PREVIOUS_SAVE_MODE_NOVICE, size);
        mEditor.apply();
    }


    /**
     * 新手状态
     *
     * @return
     */
    public static int getPreviousModeNovice() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Reads PREVIOUS_MODE, the same entry as getPreviousMode, including its default of 9.
        return mShared.getInt(PREVIOUS_MODE, 9);
    }

    public static void setPreviousNovice(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        // Writes the PREVIOUS_MODE entry, overwriting what setPreviousMode stored.
        mEditor.putInt(PREVIOUS_MODE, size);
        mEditor.apply();
    }

    /**
     * 当前值
     *
     * @return
     */
    public static int getNowValue() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(NOW_VALUE, 0);
    }

    public static void setNowValue(int size) {
        ViseLog.d("设置当前value" + size);
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(NOW_VALUE, size);
        mEditor.apply();
    }

    /**
     * 跑车
     *
     * @return
     */
    public static int getRaceValue() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(RACE_VALUE, 0);
    }

    public static void setRaceValue(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(RACE_VALUE, size);
        mEditor.apply();
    }

    /**
     * 防滑
     *
     * @return
     */
    public static int getNonSlipValue() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(NON_SLIP_VALUE, 0);
    }

    public static void setNonSlipValue(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(NON_SLIP_VALUE, size);
        mEditor.apply();

    }

    /**
     * 省油值
     *
     * @return
     */
    public static int getEconValue() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(ECON_VALUE, 0);
    }

    public static void setEconValue(int size) {
        ViseLog.d("我是省油模式set" + size);
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(ECON_VALUE, size);
        mEditor.apply();
    }

    /**
     * 低
     *
     * @return
     */
    public static int getLowValue() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // LOW_VALUE and HEIGHT_VALUE are independent entries, both defaulting to 0.
        return mShared.getInt(LOW_VALUE, 0);
    }

    public static void setLowValue(int size) {
        ViseLog.d("执行了setLowValue==>" + size);
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(LOW_VALUE, size);
        mEditor.apply();

    }

    /**
     * 超级跑车
     *
     * @return
     */
    public static int getSuperSportValue() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(SUPER_SPORT_VALUE, 0);
    }

    public static void setSuperSportValue(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(SUPER_SPORT_VALUE, size);
        mEditor.apply();

    }

    /**
     * 高
     *
     * @return
     */
    public static int getHeightValue() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(HEIGHT_VALUE, 0);
    }

    public static void setHeightValue(int size) {
        ViseLog.d("执行了setHeightValue==>" + size);
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(HEIGHT_VALUE, size);
        mEditor.apply();
    }

    /**
     * 是否为第一次打开软件
     *
     * @return
     */
    public static boolean isFirstRun() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Defaults to true, so it reports a first run until setFirstRun(false) is applied.
        return mShared.getBoolean(FIRST_RUN, true);
    }

    public static void setFirstRun(boolean firstRun) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putBoolean(FIRST_RUN, firstRun);
        mEditor.apply();
    }

    /**
     * 锁车
     *
     * @return
     */
    public static int getLock() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Defaults to -1, not 0, so an unset entry reads differently from a stored 0.
        return mShared.getInt(LOCK, -1);
    }

    public static void setLock(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(LOCK, size);
        mEditor.apply();
    }

    /**
     * 某个模式的切换需要下划线
     *
     * @return
     */
    public static boolean isUpdatePreModeUnderLine() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getBoolean(UPDATE_PRE_MODE_UNDER_LINE, false);
    }

    public static void setUpdatePreModeUnderLine(boolean update) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        // Stored as a plain boolean; no method in this class resets it, so it stays true until a
        // caller writes false.
        mEditor.putBoolean(UPDATE_PRE_MODE_UNDER_LINE, update);
        mEditor.apply();
    }

    /**
     * 模式
     *
     * @return
     */
    public static int getUpdateMode() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Defaults to 4 when UPDATE_MODE was never written.
        return mShared.getInt(UPDATE_MODE, 4);
    }

    public static void setUpdateMode(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(UPDATE_MODE, size);
        mEditor.apply();
    }


    /**
     * 版本
     *
     * @return
     */
    public static int getVersions() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(VERSION, 0);
    }

    public static void setVersions(int version) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        // Overwrites the int under key "1"; getVersions returns 0 until this has run.
        mEditor.putInt(VERSION, version);
        mEditor.apply();
    }


    /**
     * ACC固件大小
     *
     * @return
     */
    public static int getAccSize() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(ACC_SIZE, 0);
    }

    public static void setAccSize(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        // Saved as an int, so sizes above Integer.MAX_VALUE cannot be stored.
        mEditor.putInt(ACC_SIZE, size);
        mEditor.apply();
    }


    /**
     * ACC固件名称
     *
     * @return
     */
    public static String getAccName() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getString(ACC_NAME, "IAR_STM8_Accelerator.bin");
    }

    public static void setAccName(String name) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        // Passing null removes the entry, so a later getAccName returns the default file name
        // again.
        mEditor.putString(ACC_NAME, name);
        mEditor.apply();
    }


    /**
     * ACC信息大小
     *
     * @return
     */
    public static int getAccSizeList() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(ACC_SIZE_LIST, 0);
    }

    public static void setAccSizeList(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        // ACC_SIZE_LIST is a separate entry from ACC_SIZE; updating one leaves the other
        // unchanged.
        mEditor.putInt(ACC_SIZE_LIST, size);
        mEditor.apply();
    }


    /**
     * 屏幕固件大小
     *
     * @return
     */
    public static int getScreenSize() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(SCREEN_SIZE, 0);
    }

    public static void setScreenSize(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        // SCREEN_SIZE is a separate entry from SCREEN_SIZE_LIST; updating one leaves the other
        // unchanged.
        mEditor.putInt(SCREEN_SIZE, size);
        mEditor.apply();
    }


    /**
     * 屏幕固件名称
     *
     * @return
     */
    public static String getScreenName() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getString(SCREEN_NAME, "4S_IAP.bin");
    }

    public static void setScreenName(String name) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        // Passing null removes the entry, so a later getScreenName returns the default file name
        // again.
        mEditor.putString(SCREEN_NAME, name);
        mEditor.apply();
    }

    /**
     * 屏幕信息大小
     *
     * @return
     */
    public static int getScreenSizeList() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(SCREEN_SIZE_LIST, 0);
    }

    public static void setScreenSizeList(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(SCREEN_SIZE_LIST, size);
        mEditor.apply();
    }


    /**
     * 屏幕版本
     *
     * @return
     */
    public static int getScreenVersion() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        return mShared.getInt(SCREEN_VERSION, 0);
    }

    public static void setScreenVersion(int size) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putInt(SCREEN_VERSION, size);
        mEditor.apply();
    }

    public static String getLockPassword() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Returns the stored text unchanged; setLockPassword applies no length rule of its own,
        // while CountCheckFilter rejects any entered password that is not four characters.
        return mShared.getString(LOCK_PASSWORD, "");
    }

    public static void setLockPassword(String result) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        // Saved as given; apply() makes getLockPassword see it at once.
        mEditor.putString(LOCK_PASSWORD, result);
        mEditor.apply();
    }

    public static boolean getIsUpdate() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Reads under whatever text IsUpdate holds at call time, defaulting to false.
        return mShared.getBoolean(IsUpdate,false);
    }

    public static void setIsUpdate(boolean result) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        // Writes under the current IsUpdate text, so it pairs with getIsUpdate only while that
        // field is unchanged.
        mEditor.putBoolean(IsUpdate, result);
        mEditor.apply();
    }

    public static int getPreAccMode() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Defaults to 0, the same default as getNowAccMode, so on a fresh store both report 0.
        return mShared.getInt(PRE_ACC_MODE, 0);
    }

    public static void setPreAccMode(int result) {
        ViseLog.d("预设模式" + result);
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        // Logged value and stored value are the same int; no range check is made.
        mEditor.putInt(PRE_ACC_MODE, result);
        mEditor.apply();
    }

    public static boolean isChangeLanguage() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Independent of LANGUAGE; setLanguage does not change this flag.
        return mShared.getBoolean(CHANGE_LANGUAGE, false);
    }

    public static void setChangeLanguage(boolean result) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putBoolean(CHANGE_LANGUAGE, result);
        mEditor.apply();
    }

    /**
     * 获取语言
     *
     * @return
     */
    public static int getLanguage() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Defaults to 0; CountCheckFilter picks password_count_title for 0 and
        // password_count_title_en for any other value.
        return mShared.getInt(LANGUAGE, 0);
    }

    /**
     * 保存语言类别
     *
     * @param result
     */
    public static void setLanguage(int result) {
        ViseLog.d("初始化dialog///setLanguage" + result);
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        // Stored without a range check, so any int is kept; CountCheckFilter only distinguishes 0
        // from the rest.
        mEditor.putInt(LANGUAGE, result);
        mEditor.apply();
    }


    public static String getMacAddress() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // setMacAddress(null) removes the entry, after which this returns the default again.
        return mShared.getString(MAC_ADDRESS, "");
    }

    public static void setMacAddress(String result) {
        if (mEditor == null) {
            init(KApp.getInstance());
        }
        mEditor.putString(MAC_ADDRESS, result);
        mEditor.apply();
    }

    /**
     * ENTER_DEBUG调试模式
     *
     * @return
     */
    public static boolean isEnterDebug() {
        if (mShared == null) {
            init(KApp.getInstance());
        }
        // Reads the ENTER_DEBUG_MODE key and returns false when it is absent.
        return mShared.getBoolean(ENTER_DEBUG, false);
    }

}
