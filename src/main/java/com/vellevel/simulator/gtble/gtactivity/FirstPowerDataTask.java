/*
 * Runnable that takes values already parsed from a power-on status frame, writes most of them into
 * UserConfig, then posts four bus events in a fixed order: skill level, language, lock and mode.
 * Every post comes after every write, so a subscriber that reads UserConfig on these events sees
 * this frame's values.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.app.Activity;

import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.vellevel.simulator.gtble.gtevent.LanguageEvent;
import com.vellevel.simulator.gtble.gtevent.LockEvent;
import com.vellevel.simulator.gtble.gtevent.ModeEvent;
import com.vellevel.simulator.gtble.gtevent.SwitchSkillLevelEvent;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;

/**
 * 加速器上电时返回的状态（0xF1 帧）：在线程池里存到 UserConfig，再经 BusManager 通知模式选择页
 * 按熟练度、语言、车锁和当前模式档位刷新。当前模式本身由页面收到 ModeEvent 后保存，
 * 这样页面能发现模式变化并重画
 */
public class FirstPowerDataTask implements Runnable {
    /**
     * mode, now, limit and login are only logged or carried in events; run never writes them to
     * UserConfig.
     */
    private final int lock, skillLevel, mode, now, auto, limit, noslip, econ, hight, low, language, save, login, uiStyle;
    private final byte[] data;

    //activity 为发起的页面，结果只经 BusManager 回到页面，不持有它
    public FirstPowerDataTask(Activity activity, int lock, int skillLevel, int mode, int now, int auto, int limit,
                              int noslip, int econ, int hight, int low, int language, int save, int login,
                              byte[] data, int uiStyle) {
        this.lock = lock;
        this.skillLevel = skillLevel;
        this.mode = mode;
        this.now = now;
        this.auto = auto;
        this.limit = limit;
        this.noslip = noslip;
        this.econ = econ;
        this.hight = hight;
        this.low = low;
        this.language = language;
        this.save = save;
        this.login = login;
        this.data = data;
        this.uiStyle = uiStyle;
    }

    @Override
    public void run() {
        // The log line reads data.length, so data must not be null.
        ViseLog.d("上电数据：lock=" + lock + " skill=" + skillLevel + " mode=" + mode + " now=" + now
                + " limit=" + limit + " login=" + login + " length=" + data.length);
        UserConfig.setSkillLevel(skillLevel);
        UserConfig.setAutoMode(auto);
        UserConfig.setNonSlipValue(noslip);
        UserConfig.setEconValue(econ);
        UserConfig.setHeightValue(hight);
        UserConfig.setLowValue(low);
        UserConfig.setLanguage(language);
        UserConfig.setSave(save);
        UserConfig.setStyle(uiStyle);
        // The same lock value is stored both as the lock setting and as the lock status.
        UserConfig.setLock(lock);
        UserConfig.setLockStatus(lock);

        BusManager.getBus().post(new SwitchSkillLevelEvent());
        BusManager.getBus().post(new LanguageEvent());
        // LockEvent and ModeEvent carry the same mode index, current value and low value, so each
        // receiver gets them directly.
        BusManager.getBus().post(new LockEvent().setLock(lock).setIndex(mode).setValue(now).setLowValue(low));
        BusManager.getBus().post(new ModeEvent().setIndex(mode).setValue(now).setLowValue(low));
    }
}
