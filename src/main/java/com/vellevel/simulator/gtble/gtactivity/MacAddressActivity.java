/*
 * Collects a four-character device ID from the user and then either returns a connection decision
 * to the calling screen or opens DeviceScanActivity. The ID is typed on a custom virtual keypad
 * into verifyPwdCodeView, or taken from the last four characters of a scanned all-digit barcode.
 * The ID is stored through UserConfig. initView wires the views and reads the caller's extras, and
 * initSp fills the code view from the stored ID and hooks up the keypad. The confirm button and
 * the scan button each pass the same Bluetooth, BLE and location checks before running
 * checkMacAddress or the camera permission flow. The scan result comes back through
 * onActivityResult.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vellevel.simulator.R;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.ConnectEvent;
import com.vellevel.simulator.gtble.GTBaseActivity;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.vellevel.simulator.gtble.gtutil.AnimUtils;
import com.vellevel.simulator.gtble.gtutil.SnackUtil;
import com.vellevel.simulator.gtble.gtutil.StatusBarUtil;
import com.vellevel.simulator.gtble.ui.VerifyPwdCodeView;
import com.vellevel.simulator.widget.uiview.PinView;
import com.vellevel.simulator.utils.KeyboardUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lnyp.pswkeyboard.widget.VirtualKeyboardView;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.xsnow.event.Subscribe;

import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

import com.vellevel.simulator.utils.HexUtil;
import com.vise.log.ViseLog;
import com.vise.xsnow.permission.OnPermissionCallback;
import com.vise.xsnow.permission.PermissionManager;

public class MacAddressActivity extends GTBaseActivity implements View.OnClickListener {
    /**
     * Matches an optional leading sign followed by any number of digits across the whole string,
     * so "123" and "+12" match and "12a" does not. Because the digits use *, an empty string also
     * matches.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("^[-\\+]?[\\d]*$");
    public static final String FROM = "FROM";
    /**
     * Values for the FROM extra. FROM_LAUNCHER is also the default when the extra is absent, and
     * it leads checkMacAddress to open DeviceScanActivity. FROM_SELECT_MODE makes checkMacAddress
     * hand a result back to the caller instead.
     */
    public static final int FROM_LAUNCHER = 0, FROM_SELECT_MODE = 1;
    /**
     * Key of the int extra in the result intent. It carries one of RESULT_DISCONNECT,
     * RESULT_CONNECT or RESULT_CONNECT_BY_NAME, or it is left out entirely.
     */
    public static final String MAC_ADDRESS_RESULT = "MAC_ADDRESS_RESULT";

    public static final int REQUEST_CODE_SCAN = 0x01;

    /**
     * Exact length checkMacAddress accepts. The keypad listener caps input at the same length with
     * a literal 4.
     */
    public static final int MAC_ADDRESS_LENGTH = 4;

    FloatingActionButton mFab;

    LinearLayout mCl;

    ImageView iv_back;
    ImageView iv_help;

    TextView mTitle;

    PinView mPinView;

    TextView mTvHintDeviceId, mTvPicHint;

    FrameLayout mFlScanCode;

    ImageView mIvScan;

    private int mFrom = FROM_LAUNCHER;
    /**
     * Device handed in under the "DEVICE" extra. It stays null when the activity is started
     * through startActivity, and in select mode that leads to RESULT_CONNECT_BY_NAME.
     */
    private BluetoothLeDevice mDevice;
    public static final int RESULT_DISCONNECT = 2;
    public static final int RESULT_CONNECT = 3;
    public static final int RESULT_CONNECT_BY_NAME = 4;

    /**
     * Built in initDialog. They must exist before a permission callback runs with showDialog true,
     * because the callbacks call isShowing on them.
     */
    private MaterialDialog mNoAskDialog, mRefuseDialog;

    /**
     * Adds no extras, so getLastPageData leaves mFrom at FROM_LAUNCHER and mDevice null.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MacAddressActivity.class);
        AnimUtils.startActivity(activity, intent, 1);
    }

    /**
     * The "DEVICE" key here must match the key read in getLastPageData. The caller reads the
     * outcome from MAC_ADDRESS_RESULT in its own result handler.
     */
    public static void startActivityForResult(Activity activity, int from,
                                              BluetoothLeDevice device, int requestCode) {
        Intent intent = new Intent(activity, MacAddressActivity.class);
        intent.putExtra(FROM, from);
        intent.putExtra("DEVICE", device);
        AnimUtils.startActivityForResult(activity, requestCode, intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gt_activity_mac_address;
    }

    @Override
    public void initRegister() {
        // updateLanguage and initSp both dereference views that initView assigns, so this method
        // depends on initView having already run.
        super.initRegister();
        updateLanguage();
        initSp();
    }

    @Override
    public void initView() {
        mFab = findViewById(R.id.fab_mac_address);
        mCl = findViewById(R.id.cl_mac_address);
        mTitle = findViewById(R.id.tv_title);
        mPinView = findViewById(R.id.pv_mac_address);
        verifyPwdCodeView = findViewById(R.id.pv_mac_password);
        virtualKeyboardView = findViewById(R.id.pv_mac_keyboard);
        mTvHintDeviceId = findViewById(R.id.tv_hint_device_id);
        mTvPicHint = findViewById(R.id.tv_id_pic_hint);
        mFlScanCode = findViewById(R.id.fl_scan_barcode);
        mIvScan = findViewById(R.id.btn_scan_barcode);
        iv_back = findViewById(R.id.iv_back);
        iv_help = findViewById(R.id.iv_help);
        iv_back.setOnClickListener(this);
        mFab.setOnClickListener(this);
        mFlScanCode.setOnClickListener(this);
        mIvScan.setOnClickListener(this);
        iv_help.setOnClickListener(this);
        StatusBarUtil.setStatusBarTransparent(this);
        // Reads mFrom and mDevice here, so they are set before any click can reach
        // checkMacAddress.
        getLastPageData();
        initDialog();
    }

    /**
     * 判断是不是数字
     */
    public boolean isInteger(String value) {
        // Tests the whole string against NUMBER_PATTERN. An empty string returns true, so the
        // length check at the call site is what rejects short codes.
        return NUMBER_PATTERN.matcher(value).matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (resultCode == Activity.RESULT_OK) {
            if (null != data) {
                // Only scan results reach this branch. A cancelled scan or missing data changes
                // nothing.
                if (requestCode == REQUEST_CODE_SCAN) {
                    //扫描返回Code值
                    String qrCode = data.getStringExtra("SCAN_RESULT");
                    // For example, "123456789012" has 12 digits and is accepted, and its last four
                    // characters "9012" are used. A shorter or non-numeric code only shows the
                    // parse-error snack, and the stored ID is left unchanged.
                    if (isInteger(qrCode) && qrCode.length() >= 12) {
                        //纯数字且长度不小于12
                        String macStrig = qrCode.substring(qrCode.length() - 4);
                        LogUtils.i("扫码成功==》" + macStrig);
                        mPinView.setValue(macStrig);
                        verifyPwdCodeView.setText(macStrig);
                        // Saves the ID immediately, before the user confirms. It therefore
                        // persists even if checkMacAddress never runs.
                        UserConfig.setMacAddress(macStrig);
                    } else {
                        //识别失败,非纯数字或长度小于12
                        String macStrig = qrCode.length() >= 4 ? qrCode.substring(qrCode.length() - 4) : qrCode;
                        LogUtils.i("扫码成功==》" + qrCode);
                        LogUtils.i("扫码成功==》" + macStrig);
                        SnackUtil.show(mCl, UserConfig.getLanguage() == 0 ? R.string.mac_address_parse_title : R.string.mac_address_parse_title_en);
                    }
                }
            }
        }
    }

    private void checkCameraPermissions() {
        ViseLog.d("*****检查相机权限");
        // If the camera permission is already granted, the scan opens directly. Otherwise the
        // request starts with dialogs enabled.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ViseLog.d("******去申请相机权限");
            requestPermission(true);
        } else {
            startScan();
        }
    }

    /**
     * On the first request showDialog is true, so a refusal shows mRefuseDialog. Its button calls
     * this method again with false, and a second refusal then finishes the activity. A "don't ask
     * again" answer shows mNoAskDialog, and it also finishes the activity when showDialog is false
     * or that dialog is already showing.
     */
    private void requestPermission(final Boolean showDialog) {
        PermissionManager.instance().with(this).request(new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permission) {
                startScan();
            }

            @Override
            public void onRequestRefuse(String permission) {
                if (showDialog && !mRefuseDialog.isShowing()) {
                    mRefuseDialog.show();
                } else {
                    finish();
                }
            }

            @Override
            public void onRequestNoAsk(String permission) {
                if (showDialog && !mNoAskDialog.isShowing()) {
                    mNoAskDialog.show();
                } else {
                    finish();
                }
            }
        }, Manifest.permission.CAMERA);
    }

    private void initDialog() {
        // Not cancelable, so the user must press the positive button, which retries the request
        // without dialogs.
        mRefuseDialog = new MaterialDialog.Builder(this).content("允许相机权限，以便程序执行").cancelable(false).positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                requestPermission(false);
            }
        }).build();

        mNoAskDialog = new MaterialDialog.Builder(this).content("我们需要相机权限，请在设置中为我们开启").cancelable(false).positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Opens this app's system details page so the camera permission can be turned on
                // there. This activity stays open underneath.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }).build();
    }

    private void startScan() {
        Intent intent = new Intent(MacAddressActivity.this, CustomCaptureActivity.class);
        // CustomCaptureActivity's answer arrives in onActivityResult, matched by
        // REQUEST_CODE_SCAN.
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    private void getLastPageData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing FROM extra falls back to FROM_LAUNCHER, and a missing "DEVICE" extra
            // leaves mDevice null.
            mFrom = intent.getIntExtra(FROM, FROM_LAUNCHER);
            mDevice = intent.getParcelableExtra("DEVICE");
        }
    }

    private void updateLanguage() {
        // Language 0 selects one set of strings and any other value selects the _en resources. The
        // scan-error snack in onActivityResult makes the same choice.
        if (UserConfig.getLanguage() == 0) {
            mTitle.setText(R.string.device_id_title);
            mTvHintDeviceId.setText(R.string.mac_address_hint);
            mTvPicHint.setText(R.string.mac_address_scan_barcode);
        } else {
            mTitle.setText(R.string.mac_address_title_en);
            mTvHintDeviceId.setText(R.string.mac_address_hint_en);
            mTvPicHint.setText(R.string.mac_address_scan_barcode_en);
        }
    }

    private void checkMacAddress() {
        // Validates the keypad text, the same text the keypad listener edits. Empty text in
        // launcher mode shows a snack whose action opens DeviceScanActivity and closes this
        // screen, and in select mode it shows the error snack. Any length other than 4 gives the
        // error. A valid ID is stored and then routed by mFrom.
        String macAddress = verifyPwdCodeView.getTextToStirng();
        if (TextUtils.isEmpty(macAddress)) {
            if (mFrom == FROM_LAUNCHER) {
                SnackUtil.show(mCl, R.string.mac_address_empty, R.string.sure,
                        R.string.mac_address_empty_en, R.string.sure_en,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DeviceScanActivity.startActivity(MacAddressActivity.this);
                                MacAddressActivity.this.finish();
                            }
                        });
            } else {
                SnackUtil.show(mCl, R.string.mac_address_error, R.string.mac_address_error_en);
            }
        } else if (macAddress.length() != MAC_ADDRESS_LENGTH) {
            SnackUtil.show(mCl, R.string.mac_address_error, R.string.mac_address_error_en);
        } else {
            ViseLog.d("Mac address : " + macAddress);
            UserConfig.setMacAddress(macAddress);
            Intent resultIntent = new Intent();
            // Select mode returns to the caller with a decision. Every other mode opens
            // DeviceScanActivity and finishes.
            if (mFrom == FROM_SELECT_MODE) {
                if (mDevice == null) {
                    resultIntent.putExtra(MAC_ADDRESS_RESULT, RESULT_CONNECT_BY_NAME);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    // Strips the colons, takes the characters from index 10 onward and parses them
                    // as hex, so the stripped string needs at least 10 characters. For example,
                    // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", then "FF", then 255, then "255"
                    // before HexUtil.formatHex.
                    int deviceMacInt = Integer.parseInt(mDevice.getAddress().replaceAll(":", "").substring(10), 16);
                    String deviceMac = HexUtil.formatHex(String.valueOf(deviceMacInt));
                    // A derived ID that differs from the stored one tells the caller to
                    // disconnect.
                    if (!TextUtils.equals(deviceMac, UserConfig.getMacAddress())) {
                        ViseLog.d("输入的mac地址和原mac地址===>MAC_ADDRESS_RESULT===>");
                        resultIntent.putExtra(MAC_ADDRESS_RESULT, RESULT_DISCONNECT);
                    }
                    // A matching ID on a device that is not connected asks the caller to connect.
                    // A matching ID on a device that is already connected falls through both
                    // checks. The caller then gets RESULT_OK with no MAC_ADDRESS_RESULT extra.
                    if (TextUtils.equals(deviceMac, UserConfig.getMacAddress()) && !BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                        ViseLog.d("输入的mac地址和原mac地址===>3===>");
                        resultIntent.putExtra(MAC_ADDRESS_RESULT, RESULT_CONNECT);
                    }
                    setResult(RESULT_OK, resultIntent);
                    ViseLog.d("输入的mac地址和原mac地址===>执行这个===>");
                    finish();
                }
            } else {
                ViseLog.d("输入的mac地址和原mac地址===>没有执行这个===>");
                DeviceScanActivity.startActivity(this);
                finish();
            }
        }
    }

    /**
     * Event-bus subscriber. A null event is ignored, and both a successful-connection event and a
     * disconnect event show the same ble_disconnect snack.
     */
    @Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        if (event == null) {
            return;
        }

        if (event.isSuccess() || event.getIsDisconnected()) {
            SnackUtil.show(findViewById(android.R.id.content), R.string.ble_disconnect, R.string.ble_disconnect_en);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_help:
                //跳转到帮助
                Intent intent = new Intent(this, HelpActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_silent);
                break;
            case R.id.fab_mac_address:
                // The confirm path stops at the first failing check: scan permission with request
                // code 1001, connect permission with 1002, BLE availability, then location.
                // Nothing is retried after a grant, so the user has to tap again. When location is
                // off, the prompt is shown before stopping.
                if (!PermissionUts.getBluetoothScan(this, 1001)) {
                    break;
                }
                if (!PermissionUts.getBluetoothCannect(this, 1002)) {
                    break;
                }
                //判断设备是否支持Ble
                if (!PermissionUts.isBleEnable(this)) {
                    break;
                }
                //判断GPS是否打开
                if (!PermissionUts.isLocationEnabled()) {
                    PermissionUts.showOpenLOCATION(this);
                    break;
                }
                checkMacAddress();
                break;
            case R.id.btn_scan_barcode:
                // Hides the system keyboard, then applies the same checks as the confirm button
                // before moving on to the camera permission.
                KeyboardUtils.hideSoftInput(this);
                //判断蓝牙扫描权限
                if (!PermissionUts.getBluetoothScan(this, 1001)) {
                    break;
                }
                //判断蓝牙连接权限
                if (!PermissionUts.getBluetoothCannect(this, 1002)) {
                    break;
                }
                //判断设备是否支持Ble
                if (!PermissionUts.isBleEnable(this)) {
                    break;
                }
                //判断GPS是否打开
                if (!PermissionUts.isLocationEnabled()) {
                    PermissionUts.showOpenLOCATION(this);
                    break;
                }
                checkCameraPermissions();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the system keyboard whenever the activity leaves the screen.
        KeyboardUtils.hideSoftInput(this);
    }


    /*
     * 密码
     */
    private String passWord;
    VirtualKeyboardView virtualKeyboardView;
    VerifyPwdCodeView verifyPwdCodeView;
    /**
     * Keypad labels indexed by grid position, each read through its "name" key when a key is
     * tapped.
     */
    private ArrayList<Map<String, String>> valueList;
    public Animation enterAnim;
    public Animation exitAnim;

    private void initSp() {
        // Puts the stored ID into the code view and keeps the virtual keypad hidden until the code
        // view is tapped. The keypad's back area hides it again with the exit animation.
        verifyPwdCodeView.setArCountry(false);
        verifyPwdCodeView.setIsBgFill(false);
        verifyPwdCodeView.setText(UserConfig.getMacAddress());
        valueList = virtualKeyboardView.getValueList();
        virtualKeyboardView.setVisibility(View.GONE);
        // Loads enterAnim and exitAnim before the click listeners that play them are attached.
        initAnim();
        virtualKeyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                virtualKeyboardView.startAnimation(exitAnim);
                virtualKeyboardView.setVisibility(View.GONE);
            }
        });
        virtualKeyboardView.getGridView().setOnItemClickListener(onItemClickListener);
        verifyPwdCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                virtualKeyboardView.setFocusable(true);
                virtualKeyboardView.setFocusableInTouchMode(true);
                virtualKeyboardView.startAnimation(enterAnim);
                virtualKeyboardView.setVisibility(View.VISIBLE);
            }
        });
        if(!TextUtils.isEmpty(UserConfig.getMacAddress())) {
            mPinView.setValue(UserConfig.getMacAddress());
            verifyPwdCodeView.setText(UserConfig.getMacAddress());
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            String number = verifyPwdCodeView.getTextToStirng();
            // Positions below 11 other than 9 append that key's label while the text is shorter
            // than 4. Position 11 deletes the last character. Position 9 and any position above 11
            // leave the text unchanged. For example, with "12" shown, tapping position 0 appends
            // its label, giving three characters.
            if (position < 11 && position != 9) {
                if (4 > number.length()) {
                    verifyPwdCodeView.setText(number + valueList.get(position).get("name"));
                }
            } else {
                if (position == 11) {
                    if (number.length() > 0) {
                        number = number.substring(0, number.length() - 1);
                        verifyPwdCodeView.setText(number);
                    }
                }
            }
            passWord = verifyPwdCodeView.getTextToStirng();
            // Hides the keypad once the fourth character is entered. A deletion tap that leaves
            // exactly four characters cannot occur, because the text never exceeds four.
            if (4 == passWord.length()) {
                virtualKeyboardView.setVisibility(View.GONE);
            }
        }
    };

    private void initAnim() {
        enterAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        exitAnim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
    }
}
