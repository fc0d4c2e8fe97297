package com.vellevel.simulator.activity;

import android.content.Intent;
import android.os.Message;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The home screen that holds the main tabs. Its fragments reach it through getInstance, e.g. to
 * scan a QR code.
 */
public class MainActivity extends BaseActivity {
    private static MainActivity instance;
    private int qrCodeRequestCode = -1;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        instance = this;
    }

    @Override
    public void initData() {
    }

    /**
     * Opens the scanner; its text comes back on the EventBus as Message what=100510 with the
     * text in obj.
     */
    public void startMainQrCodeActivity(int requestCode) {
        qrCodeRequestCode = requestCode;
        startActivityForResult(new Intent(this, QrCodeActivity.class), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == qrCodeRequestCode && resultCode == RESULT_OK && data != null) {
            Message message = Message.obtain();
            message.what = 100510;
            message.obj = data.getStringExtra("SCAN_RESULT");
            EventBus.getDefault().post(message);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
