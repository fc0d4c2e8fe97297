/*
 * Lets the user pick language 0 or 1 for a connected BLE device and keeps the screen in step with
 * what the device reports. The static startActivity puts the device in the "DEVICE" extra, and
 * getLastPagerData reads it back during initRegister. initRegister then shows the stored
 * UserConfig language in the two check boxes and the toolbar title, so it needs the views that
 * initView finds. Tapping a row while the device is connected stores the new language, updates the
 * UI and writes a framed packet built from every UserConfig value. Notifications from the same
 * device address that carry the frame markers are parsed and passed to updateLanguage.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.vellevel.simulator.R;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.ConnectEvent;
import com.vellevel.simulator.ble.NotifyDataEvent;
import com.vellevel.simulator.gtble.GTBaseActivity;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.vellevel.simulator.gtble.gtevent.LanguageEvent;
import com.vellevel.simulator.gtble.gtutil.AnimUtils;
import com.vellevel.simulator.gtble.gtutil.SnackUtil;
import com.vellevel.simulator.gtble.gtutil.ToastUtil;
import com.vellevel.simulator.gtble.gtwidget.SmoothCheckBox;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.xsnow.event.Subscribe;

import com.vellevel.simulator.utils.HexUtil;
import com.vise.log.ViseLog;

/**
 * 语言设置界面
 */
public class LanguageActivity extends GTBaseActivity implements View.OnClickListener {

    Toolbar mToolbar;
    RelativeLayout rl_chinese;
    RelativeLayout rl_english;
    SmoothCheckBox mScbChinese;
    SmoothCheckBox mScbEnglish;
    /**
     * Stays null when the activity starts without the "DEVICE" extra; sendAccConfig then skips the
     * write and showDeviceNotifyData ignores every notification.
     */
    private BluetoothLeDevice mDevice;

    private LanguageEvent mLanguageEvent = new LanguageEvent();

    // 读取传入的设备
    private void getLastPagerData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Only this method sets mDevice, so it has to run before any click or notification
            // handling.
            mDevice = intent.getParcelableExtra("DEVICE");
        }
    }


    // 发送数据
    private void sendAccConfig() {
        StringBuilder accConfigHex = new StringBuilder();  // generate ACC1 config string

        // The content is the value 10, then eight UserConfig values in a fixed order, then "0000".
        // The order of these fields is the packet layout, so reordering them changes what is sent.
        String configurationStr =
                HexUtil.toHex(10) + HexUtil.toHex(UserConfig.getSkillLevel())
                        + HexUtil.toHex(UserConfig.getNowAccMode())
                        + HexUtil.toHex(UserConfig.getNowValue())
                        + HexUtil.toHex(UserConfig.getLowValue())
                        + HexUtil.toHex(UserConfig.getAutoMode())
                        + HexUtil.toHex(UserConfig.getLanguage())
                        + HexUtil.toHex(UserConfig.getLock())
                        + HexUtil.toHex(UserConfig.getSave()) +
                        "0000";
        accConfigHex.append("fafb");  //head
        accConfigHex.append("02");  //type
        accConfigHex.append("01");  //income
        accConfigHex.append(configurationStr);  //content
        // The checksum covers only the content string, not the head, type or income bytes.
        accConfigHex.append(HexUtil.checksum(configurationStr));  //Checksum
        accConfigHex.append("fcfd");  //end

        ViseLog.d("语言切换：" + accConfigHex.toString());

        ViseLog.d("语言切换 -> NowAcc:" + UserConfig.getNowAccMode());

        if (mDevice != null) {
            // Connection state is not checked here; both callers in onClick check isConnected
            // before they call this method.
            BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(accConfigHex.toString().toCharArray()));
        }
    }

    /**
     * Entry point for other screens: the device travels as the "DEVICE" extra that
     * getLastPagerData reads, and AnimUtils receives request code 1.
     */
    public static void startActivity(Activity activity, BluetoothLeDevice device) {
        Intent intent = new Intent(activity, LanguageActivity.class);
        intent.putExtra("DEVICE", device);
        AnimUtils.startActivity(activity, intent, 1);
    }

    // 返回语言改变
    private void updateLanguage(int lan) {
        ViseLog.d("切换语言加速器返回===>" + lan + "===>if");
        if ((lan == 0) && (!mScbChinese.isChecked())) {
            if (!UserConfig.isChangeLanguage()) {
                UserConfig.setChangeLanguage(true);
            }
            ViseLog.d("切换语言加速器返回===>" + lan);
            mScbChinese.setChecked(true, true);
            mScbEnglish.setChecked(false, true);
            mToolbar.setTitle(R.string.select_language);
        }

        if ((lan == 1) && (!mScbEnglish.isChecked())) {
            if (!UserConfig.isChangeLanguage()) {
                UserConfig.setChangeLanguage(true);
            }
            mScbChinese.setChecked(false, true);
            mScbEnglish.setChecked(true, true);
            mToolbar.setTitle(R.string.select_language_en);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.gt_activity_setting;
    }

    @Override
    public void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mScbChinese = findViewById(R.id.scb_chinese);
        mScbEnglish = findViewById(R.id.scb_english);
        rl_chinese = findViewById(R.id.rl_chinese);
        rl_english = findViewById(R.id.rl_english);

        rl_chinese.setOnClickListener(this);
        rl_english.setOnClickListener(this);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public void initRegister() {
        super.initRegister();
        getLastPagerData();
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // With the boxes not clickable, taps reach the rows' onClick, which carries the connection
        // check.
        mScbChinese.setClickable(false);
        mScbEnglish.setClickable(false);
        // A stored language other than 0 or 1 leaves both boxes unchecked and the layout's title
        // unchanged.
        if (UserConfig.getLanguage() == 0) {
            mScbChinese.setChecked(true);
            mToolbar.setTitle(R.string.select_language);
        }


        if (1 == UserConfig.getLanguage()) {
            mScbEnglish.setChecked(true);
            mToolbar.setTitle(R.string.select_language_en);
        }

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_chinese) {
            // Tapping the row that is already selected only re-asserts the check; no packet is
            // sent.
            if (mScbChinese.isChecked()) {
                mScbChinese.setChecked(true, true);
            } else if (BluetoothDeviceManager.getInstance().isConnected(mDevice)) {

                // 切换成中文
                UserConfig.setChangeLanguage(true);
                // UserConfig is updated before sendAccConfig because the packet reads the language
                // back from UserConfig. Calling it in the other order would send the old language.
                UserConfig.setLanguage(0);
                mScbChinese.setChecked(true, true);
                mScbEnglish.setChecked(false, true);
                mToolbar.setTitle(R.string.select_language);
                sendAccConfig();
            } else {
                // The toast text follows the stored language: any non-zero value picks the _en
                // string.
                ToastUtil.showToast(LanguageActivity.this, getString(UserConfig.getLanguage() != 0 ? R.string.update_language_fail_en : R.string.update_language_fail));
            }
        } else if (id == R.id.rl_english) {

            if (mScbEnglish.isChecked()) {
                mScbEnglish.setChecked(true, true);
            } else if (BluetoothDeviceManager.getInstance().isConnected(mDevice)) {

                // 切换成英文
                UserConfig.setChangeLanguage(true);
                UserConfig.setLanguage(1);
                mScbEnglish.setChecked(true, true);
                mScbChinese.setChecked(false, true);
                mToolbar.setTitle(R.string.select_language_en);
                sendAccConfig();
            } else {
                ToastUtil.showToast(LanguageActivity.this, getString(UserConfig.getLanguage() != 0 ? R.string.update_language_fail_en : R.string.update_language_fail));
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLanguageEvent = null;
    }


    /**
     * 连接断开
     */
    @Subscribe
    public void showConnectedDevice(ConnectEvent event) {

        // A null event is ignored.
        if (event == null) {
            return;
        }
        if (event.isSuccess() || event.getIsDisconnected()) {
            SnackUtil.show(findViewById(android.R.id.content), R.string.ble_disconnect, R.string.ble_disconnect_en);
        }
    }


    /**
     * 返回数据
     */
    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {

        if (mDevice == null) {
            return;
        }

        // Notifications from other devices are dropped; both devices' getAddress() are compared.
        if (event != null && event.getData() != null && event.getBluetoothLeDevice() != null && event.getBluetoothLeDevice().getAddress().equals(mDevice.getAddress())) {

            // The notification is hex-encoded, and the frame test below works on that hex string.
            String result = HexUtil.encodeHexStr(event.getData());
            // More than 6 hex characters means at least 4 bytes, and the string must start with
            // "fafb" and end with "fcfd". Any other frame is dropped.
            if (result.length() > 6 && result.startsWith("fafb") && result.endsWith("fcfd")) {
                // 数据解析
                byte[] byte7s = HexUtil.decodeHex(result);
                ViseLog.d("切换语言加速器返回" + result);
                ViseLog.d(byte7s);
                // Index 2 is the first byte after the two-byte head. The literal is cast to byte
                // because Java bytes are signed, and 0xf2 read as a byte is -14. Byte 10 becomes
                // the language code, and only 0 or 1 change the UI.
                if (byte7s[2] == (byte) 0xf2) {
                    updateLanguage(byte7s[10]);
                }

            }

        }
    }
}
