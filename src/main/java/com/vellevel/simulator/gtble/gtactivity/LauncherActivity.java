/*
 * Routes the app's first screen from stored UserConfig. With no MAC address it opens
 * MacAddressActivity. Otherwise the first-connect flag chooses DeviceScanActivity or
 * SelectModeActivity. initRegister does this routing at once after setting up logging, then
 * finishes. A longer path, checkBluetoothPermission → requestPermission → enableBluetooth, gates
 * the same routing on permissions, location and Bluetooth, and shows a privacy dialog when no MAC
 * is stored and the policy was not yet accepted. onRestart and onActivityResult re-enter
 * enableBluetooth after the user returns, and mIsEnter keeps that path from routing twice.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.vellevel.simulator.R;
import com.vellevel.simulator.gtble.GTBaseActivity;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.vellevel.simulator.gtble.gtutil.ToastUtil;
import com.vellevel.simulator.gtble.gtwidget.PrivacyDialog;
import com.vellevel.simulator.utils.PermissionUts;

import java.util.Locale;

import com.vise.log.ViseLog;
import com.vise.log.inner.LogcatTree;
import com.vise.xsnow.permission.OnPermissionCallback;
import com.vise.xsnow.permission.PermissionManager;

/**
 * 启动页面
 */
public class LauncherActivity extends GTBaseActivity {

    /**
     * enableBluetooth routes only while this is non-null, and onDestroy clears any pending
     * callbacks on it.
     */
    private Handler mHandler = new Handler();
    /**
     * Dialogs for the never-ask and refused permission outcomes; onDestroy dismisses them only
     * when both are non-null.
     */
    private MaterialDialog mNoAskDialog, mRefuseDialog;

    /**
     * onActivityResult matches this code to recognise the Bluetooth-enable result.
     */
    private static final int REQUEST_CODE_FOR_BLE = 1;
    /**
     * Set just before routing in enableBluetooth, so later calls from onRestart or
     * onActivityResult cannot route a second time. onActivityResult also returns early once it is
     * set.
     */
    private boolean mIsEnter = false;

    private MaterialDialog mLocalDialog;

    @Override
    public int getLayoutId() {
        return R.layout.gt_activity_launcher;
    }

    @Override
    public void initView() {
    }

    // 判断蓝牙权限
    private void checkBluetoothPermission() {
        // Without coarse location the permission request runs first, and its allow callback comes
        // back into enableBluetooth.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(true);
        } else {

            enableBluetooth();
        }
    }

    // 开启蓝牙
    private void enableBluetooth() {
        // The checks run in order: scan permission (request 1001), connect permission (1002),
        // location service, then Bluetooth on. The first failure returns, so the flow continues
        // only when a later callback calls this method again.
        if (!PermissionUts.getBluetoothScan(LauncherActivity.this, 1001)) {
            return;
        }
        if (!PermissionUts.getBluetoothCannect(LauncherActivity.this, 1002)) {
            return;
        }
        if (!PermissionUts.isLocationEnabled()) {
            PermissionUts.showOpenLOCATION(LauncherActivity.this);
            return;
        }
        if (!PermissionUts.isBleEnable(LauncherActivity.this)) {
            return;
        }
        if (!mIsEnter) { //防止重复触发
            mIsEnter = true;

            // 定位未开启时提示
            boolean isLocationEnabled = isLocationEnabled();
            if (isLocationEnabled) {
                if (null != mHandler) {
                    // 跳转到绑定界面
                    if (TextUtils.isEmpty(UserConfig.getMacAddress())) {
                        // 显示隐私声明

                        if (!UserConfig.isPrivacypolicy()) {
                            // The activity stays open here until the user picks a button in the
                            // privacy dialog, and showPrivacy's handlers do the routing.
                            showPrivacy();
                        } else {
                            // 已经同意了， 直接跳转
                            MacAddressActivity.startActivity(this);
                            finish();
                        }
                    } else {
                        // With a MAC stored, the first-connect flag decides between scanning for
                        // the device and going straight to mode selection.
                        if (UserConfig.isFirstConnect()) {
                            DeviceScanActivity.startActivity(this);
                            // 首次绑定
                        } else {
                            SelectModeActivity.startActivity(this);
                            // 非首次 直接进入模式选择页
                        }
                        finish();
                    }
                }

            } else {
                PermissionUts.showOpenLOCATION(LauncherActivity.this);
            }
        }


    }


    // 初始化日志配置
    private void initLogConfig() {
        // Logging is turned off (configAllowLog(false)) with the tag prefix set. This runs first
        // in initRegister, so later ViseLog calls already use this config.
        ViseLog.getLogConfig().configAllowLog(false).configTagPrefix("SmartDriver");
        ViseLog.plant(new LogcatTree());
    }

    @Override
    public void initRegister() {
        initLogConfig();

        setSystemLanguage();

        // 跳转到绑定界面
        if (TextUtils.isEmpty(UserConfig.getMacAddress())) {
            // 第一次安装
            MacAddressActivity.startActivity(this);

            finish();
        } else {
            // Same routing rule as enableBluetooth, but with no permission, location or privacy
            // checks.
            if (UserConfig.isFirstConnect()) {
                DeviceScanActivity.startActivity(this);
            } else {
                SelectModeActivity.startActivity(this);
            }
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * When showDialog is true a denial shows the matching dialog. When it is false, or that dialog
     * is already showing, the launcher closes instead.
     */
    private void requestPermission(final boolean showDialog) {
        PermissionManager.instance().with(LauncherActivity.this).request(new OnPermissionCallback() {
            @Override
            public void onRequestNoAsk(String permission) {
                // never ask

                if (showDialog && !mNoAskDialog.isShowing()) {
                    mNoAskDialog.show();
                } else {
                    finish();
                }
            }

            @Override
            public void onRequestRefuse(String permission) {

                // refuse
                if (showDialog && !mRefuseDialog.isShowing()) {
                    mRefuseDialog.show();
                } else {
                    finish();
                }
            }

            // A grant carries on with the remaining checks in enableBluetooth.
            @Override
            public void onRequestAllow(String permission) {
                // allow
                enableBluetooth();
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // 判断定位权限
        boolean isBlueEnable = ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ;
        // Coming back without coarse location closes the launcher; with it, every enableBluetooth
        // check runs again.
        if (!isBlueEnable) {
            finish();
        } else {
            // 判断蓝牙是否开启
            enableBluetooth();
        }


    }

    /**
     * 蓝牙确认操作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result re-runs the checks. A cancel shows a toast and opens the system Bluetooth
        // settings, and onRestart picks up the flow when the user returns.
        super.onActivityResult(requestCode, resultCode, data);
        // 确认开启蓝牙
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FOR_BLE) {
            // 判断蓝牙是否开启
            enableBluetooth();
        }
        // 已取消
        if (resultCode == RESULT_CANCELED && requestCode == REQUEST_CODE_FOR_BLE) {

            ToastUtil.showShortToast(LauncherActivity.this, "请开启您的蓝牙服务，否则会影响正常使用");

            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        }

        // Skips the rest unless this is an OK Bluetooth result and no earlier step has routed yet.
        if (requestCode != REQUEST_CODE_FOR_BLE || resultCode != RESULT_OK || mIsEnter) {
            return;
        }
        // This location check runs only for the Bluetooth request, when enableBluetooth has not navigated.
        boolean isLocationEnabled = isLocationEnabled();

        if (!isLocationEnabled) {
            PermissionUts.showOpenLOCATION(LauncherActivity.this);
            ToastUtil.showShortToast(LauncherActivity.this, "授权未打开");
        } else {
            ToastUtil.showShortToast(LauncherActivity.this, "授权已打开");
            // With a MAC stored this routes without finishing. With none it routes only when the
            // privacy policy was already accepted.
            if (!TextUtils.isEmpty(UserConfig.getMacAddress())) {
                if (UserConfig.isFirstConnect()) {
                    DeviceScanActivity.startActivity(LauncherActivity.this);
                } else {
                    SelectModeActivity.startActivity(this);
                }
            } else {
                if (UserConfig.isPrivacypolicy()) {
                    MacAddressActivity.startActivity(this);
                    finish();

                }

            }
        }
    }

    /**
     * 判断定位是否开启
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        try {
            // A missing setting returns false. Any mode other than LOCATION_MODE_OFF counts as
            // enabled.
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * 显示定位提示框，否则关闭页面
     *
     * @return 始终为 false
     */
    public boolean isOpenLocation(boolean forceUpdate) {
        // The dialog appears only when the call is not forced and the dialog is not already
        // visible; every other case closes the screen.
        if (!forceUpdate && !mLocalDialog.isShowing()) {
            mLocalDialog.show();
        } else {
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Pending handler work is dropped before the activity is torn down.
        mHandler.removeCallbacksAndMessages(null);
        if (null != mNoAskDialog && null != mRefuseDialog) {
            mNoAskDialog.dismiss();
            mRefuseDialog.dismiss();
        }
        super.onDestroy();
    }

    // 仅读取系统语言与切换状态，不修改配置
    private void setSystemLanguage() {

        Locale.getDefault().getLanguage();
        UserConfig.isChangeLanguage();

    }

    private void showPrivacy() {
        final PrivacyDialog disclaimerDialog = new PrivacyDialog(this);
        final TextView tvPrivacyTips = disclaimerDialog.findViewById(R.id.tv_privacy_tips);
        final TextView btn_exit = disclaimerDialog.findViewById(R.id.btn_exit);
        final TextView btn_enter = disclaimerDialog.findViewById(R.id.btn_enter);

        disclaimerDialog.show();
        String allContent = getResources().getString(R.string.privacy_tips);
        String msgContent1 = getResources().getString(R.string.privacy_tips_key1);
        String msgContent2 = getResources().getString(R.string.privacy_tips_key2);
        // Both key strings must occur inside privacy_tips, because indexOf returns -1 otherwise
        // and the spans below would get invalid ranges.
        int index1 = allContent.indexOf(msgContent1);
        int index2 = allContent.indexOf(msgContent2);

        // The end is exclusive. For example, a key of length 6 found at index 12 gives a span over
        // characters 12 to 17.
        int end1 = index1 + msgContent1.length();
        int end2 = index2 + msgContent2.length();
        //监听点击事件需要textview设置如下属性 否则点击不生效
        SpannableString spannableString = new SpannableString(allContent);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), index1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorBlue)), index2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The true flag makes 18 a dip size rather than pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The first key opens TermsActivity and the second opens PrivacyPolicyActivity;
        // updateDrawState removes the default link underline.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LauncherActivity.this, TermsActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除下横线
            }
        }, index1, end1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LauncherActivity.this, PrivacyPolicyActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false); //去除下横线
            }
        }, index2, end2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight hides the tap flash on the clickable spans.
        tvPrivacyTips.setHighlightColor(Color.TRANSPARENT);
        tvPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacyTips.setText(spannableString);

        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = disclaimerDialog.getWindow().getAttributes();
        // The dialog width is 80% of the display width, cast down to an int. For example, a 1080
        // px display gives 864 px. It is set after show() so the window exists.
        attributes.width = (int) (defaultDisplay.getWidth() * 0.8);
        disclaimerDialog.getWindow().setAttributes(attributes);

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit leaves the privacy flag unset, so the dialog appears again the next time
                // enableBluetooth routes with no MAC stored.
                disclaimerDialog.dismiss();
                LauncherActivity.this.finish();
            }
        });

        btn_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disclaimerDialog.dismiss();
                MacAddressActivity.startActivity(LauncherActivity.this);
                // Acceptance is saved so that enableBluetooth and onActivityResult go straight to
                // MacAddressActivity next time.
                UserConfig.setPrivacypolicy(true);
                finish();
                Toast.makeText(LauncherActivity.this,getString(R.string.confirmed),Toast.LENGTH_SHORT).show();
            }
        });


    }
}
