/*
 * Runs the settings screen for one Bluetooth LE device and keeps its switches, rows and labels in
 * step with UserConfig. A user action first writes UserConfig and then sends a hex frame through
 * BluetoothDeviceManager. Each frame starts with "fafb", ends with "fcfd" and carries a checksum
 * of its state bytes. Replies arrive as NotifyDataEvent bus events, and showDeviceNotifyData
 * decodes them by command byte: it updates UserConfig, re-applies grey-out rules through
 * updateUIState, posts bus events for other screens and may finish the activity. Label text is set
 * through SettingHandler messages, and a second handler repeats the firmware update request each
 * second until a reply stops it.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vellevel.simulator.R;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.ConnectEvent;
import com.vellevel.simulator.ble.NotifyDataEvent;
import com.vellevel.simulator.gtble.GTBaseActivity;
import com.vellevel.simulator.gtble.gtconfig.CountCheckFilter;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.vellevel.simulator.gtble.gtconfig.WindBoosterConfig;
import com.vellevel.simulator.gtble.gtevent.LanguageEvent;
import com.vellevel.simulator.gtble.gtevent.LockEvent;
import com.vellevel.simulator.gtble.gtevent.ModeEvent;
import com.vellevel.simulator.gtble.gtevent.ResetEvent;
import com.vellevel.simulator.gtble.gtevent.SwitchSkillLevelEvent;
import com.vellevel.simulator.gtble.gtutil.AnimUtils;
import com.vellevel.simulator.gtble.gtutil.SizeUtils;
import com.vellevel.simulator.gtble.gtutil.SnackUtil;
import com.vellevel.simulator.gtble.gtutil.ToastUtil;
import com.vellevel.simulator.utils.KeyboardUtils;
import com.ethanco.lib.PasswordInput;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.xsnow.event.Subscribe;

import com.vise.xsnow.event.BusManager;
import com.vellevel.simulator.gtble.gtutil.DialogUtils2;
import com.vellevel.simulator.gtble.ui.ProgressBarDialog;
import com.vellevel.simulator.utils.HexUtil;
import com.vise.log.ViseLog;
import com.ethanco.lib.abs.OnPositiveButtonListener;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Acts as the listener for the three switches and for every clickable row, so onCheckedChanged and
 * onClick both dispatch by view id.
 */
public class SettingActivity extends GTBaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    Toolbar mToolbar;
    TextView mTvLanguage;
    TextView mTvAuto;
    TextView mTvLock;
    TextView mTvPassword;
    TextView mTvSave;
    TextView mTvBoot;
    TextView mTvPreMode;
    SwitchCompat mScAuto;
    SwitchCompat mScSave;
    SwitchCompat mScNovice;
    /**
     * These event objects are created once and reused for every bus post. onDestroy sets them to
     * null, and showDeviceNotifyData checks mLockEvent for null so it stops decoding replies once
     * the activity is destroyed.
     */
    private LockEvent mLockEvent = new LockEvent();
    private ModeEvent mModeEvent = new ModeEvent();
    private ResetEvent resetEvent = new ResetEvent();
    private SwitchSkillLevelEvent skillLevelEvent = new SwitchSkillLevelEvent();
    private LanguageEvent mLanguageEvent = new LanguageEvent();
    /**
     * A row click sets this just before it flips a switch or opens a memory confirm dialog. The
     * next onCheckedChanged then sends the whole configuration once and clears it. Switch changes
     * made by updateSwitch from device data leave it false, so they send nothing. While it is
     * true, a 0xf2 reply does not move the switches.
     */
    private boolean mIsSendByApp = false;
    /**
     * Comes from the caller under the "DEVICE" extra. Its address filters incoming notifications,
     * and every write targets it.
     */
    private BluetoothLeDevice mDevice;
    /**
     * mDialog is the lock confirmation. initDialog rebuilds it, mRecDialog, mPreDialog,
     * mUnSaveDialog and mSaveDialog on each call, so they match the current language. TipsUpdate
     * builds mUpdateDialog anew on every click.
     */
    private MaterialDialog mDialog;
    private MaterialDialog mRecDialog;
    private MaterialDialog mUpdateDialog;
    private MaterialDialog mPreDialog;
    private MaterialDialog mUnSaveDialog;
    private MaterialDialog mSaveDialog;
    RelativeLayout mRlLockPassword;
    TextView mTvPasswordState;
    TextView mTvLockState;
    RelativeLayout mRlPre;
    private boolean mForceKeyboard = true;
    TextView mTvReset;
    TextView mTvUpdate;
    RelativeLayout mRlLanguage;
    RelativeLayout mRlStyle;
    RelativeLayout mRlRecoverOri;
    RelativeLayout mRlUpdateUp;

    /**
     * Delivers the label messages and the factory reset timeout on the thread that created the
     * activity. It holds the activity only through a weak reference.
     */
    private Handler mHandler = new SettingHandler(this);
    ImageView img_up_updatemsg;
    TextView tv_privacy;
    private ObjectAnimator mAnimatorHidePre;
    private ObjectAnimator mAnimatorShowPre;
    /**
     * Milliseconds to wait for a factory reset reply before the retry snackbar appears.
     */
    private static final int TIME_OUT_DURATION = 1500;
    /**
     * Milliseconds for the preset row slide animations set up in initRegister.
     */
    private static final int TRANSLATION_DURATION = 500;
    private ProgressBarDialog mProgressBarDialog;
    /**
     * progress holds the last packet index accepted from a 0xf6 reply. totalprogress keeps the
     * index reached in update mode 0, so Loading can add packets from modes 2 and 3 on top of it
     * when it computes the overall percentage.
     */
    private double progress = 0;
    private double totalprogress = 0;

    private com.ethanco.lib.PasswordDialog.Builder mCheckDialog;

    RelativeLayout mRlLock;
    RelativeLayout mRlAuto;
    RelativeLayout mRlSave;
    RelativeLayout mRlNovice;
    RelativeLayout rl_terms;
    TextView tv_terms;

    RelativeLayout rl_privacy;
    TextView textView_style;
    TextView textView_setting_style;

    /**
     * Runs runnable2 only. Because it is separate from mHandler, removeCallbacks(runnable2) in the
     * reply path stops just the repeating update request and leaves label messages and the reset
     * timeout alone.
     */
    private Handler handler2 = new Handler();

    /**
     * 开启页面的入口
     */
    public static void startActivityForResult(Activity fromAct, BluetoothLeDevice device, int requestCode) {
        // Parcels the device under the "DEVICE" key, which getLastPageData reads back in the new
        // activity.
        Intent intent = new Intent(fromAct, SettingActivity.class);
        intent.putExtra("DEVICE", device);
        AnimUtils.startActivityForResult(fromAct, requestCode, intent,1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gt_activity_setting2;
    }

    @Override
    public void initRegister() {
        // Runs after initView has found the views, so the listeners can be attached here; the
        // toolbar's navigation arrow simply finishes the screen.
        super.initRegister();
        //toolbar的监听
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mScSave.setOnCheckedChangeListener(this);
        mScAuto.setOnCheckedChangeListener(this);
        mScNovice.setOnCheckedChangeListener(this);
        // Slide targets for the preset row: show moves it down by 51 dp and hide moves it up by
        // the same amount, each over TRANSLATION_DURATION.
        mAnimatorShowPre = ObjectAnimator.ofFloat(mRlPre, "translationY", new float[]{SizeUtils.dp2px(this, 51)});
        mAnimatorShowPre.setDuration(TRANSLATION_DURATION);
        mAnimatorHidePre = ObjectAnimator.ofFloat(mRlPre, "translationY", new float[]{-SizeUtils.dp2px(this, 51)});
        mAnimatorShowPre.setDuration(TRANSLATION_DURATION);
        mAnimatorHidePre.setDuration(TRANSLATION_DURATION);
        UserConfig.getSave();
    }

    @Override
    public void initView() {
        // Every view is looked up before any listener is set or any update method runs, because
        // those methods use these fields without null checks.
        mToolbar = findViewById(R.id.toolbar);
        mTvLanguage = findViewById(R.id.tv_setting_language);
        mTvLanguageContent = findViewById(R.id.tv_setting_language_content);
        mTvAuto = findViewById(R.id.tv_setting_auto);
        mTvLock = findViewById(R.id.tv_setting_lock);
        mTvPassword = findViewById(R.id.tv_setting_lock_password);
        mTvSave = findViewById(R.id.tv_setting_save);
        mTvBoot = findViewById(R.id.tv_setting_boot);
        mTvPreMode = findViewById(R.id.tv_pre_mode);
        mScAuto = findViewById(R.id.sc_setting_auto);
        mScSave = findViewById(R.id.sc_setting_save);
        mScNovice = findViewById(R.id.sc_setting_novice);
        mRlPre = findViewById(R.id.rl_setting_pre);
        mTvPasswordState = findViewById(R.id.tv_setting_password_status);
        mTvLockState = findViewById(R.id.tv_setting_lock_status);
        mRlLockPassword = findViewById(R.id.rl_lock_password);
        mTvReset = findViewById(R.id.tv_language_recover);
        mTvUpdate = findViewById(R.id.tv_up_update);
        img_up_updatemsg = findViewById(R.id.img_up_updatemsg);
        mRlLanguage = findViewById(R.id.rl_setting_language);
        mRlStyle = findViewById(R.id.rl_setting_style);

        mRlRecoverOri = findViewById(R.id.rl_recover_ori);
        mRlUpdateUp = findViewById(R.id.rl_up_update);
        mRlLock = findViewById(R.id.rl_setting_lock);
        mRlAuto = findViewById(R.id.rl_setting_auto);
        mRlNovice = findViewById(R.id.rl_setting_novice);
        mTvNovice = findViewById(R.id.tv_setting_novice);
        mRlSave = findViewById(R.id.rl_setting_save);
        textView_style = findViewById(R.id.tv_setting_style);
        textView_setting_style = findViewById(R.id.select_tv_setting_style);
        rl_terms = findViewById(R.id.rl_terms);
        tv_terms = findViewById(R.id.tv_terms);
        rl_privacy = findViewById(R.id.rl_privacy);
        tv_privacy = findViewById(R.id.tv_privacy);
        mRlLanguage.setOnClickListener(this);
        mRlStyle.setOnClickListener(this);
        mRlAuto.setOnClickListener(this);
        mRlNovice.setOnClickListener(this);
        mRlLock.setOnClickListener(this);
        mRlSave.setOnClickListener(this);
        mRlPre.setOnClickListener(this);
        mRlLockPassword.setOnClickListener(this);
        mRlUpdateUp.setOnClickListener(this);
        mRlRecoverOri.setOnClickListener(this);
        rl_terms.setOnClickListener(this);
        rl_privacy.setOnClickListener(this);
        // The order matters. getLastPageData must set mDevice before updateUIState asks whether it
        // is connected, and LoadingDialog must build mProgressBarDialog before any progress reply
        // reaches Loading.
        initToolbar();
        getLastPageData();
        initDialog();
        LoadingDialog();

        // Initial paint from stored UserConfig values; device replies and bus events later refresh
        // the same views.
        updateLanguage();
        updateSwitch();
        updatePasswordState();
        updateLockState(UserConfig.getLock());
        // Grey-out depends on three inputs: the live connection of mDevice, a stored lock flag of
        // 1, and a stored skill level of 1 (beginner mode).
        updateUIState(BluetoothDeviceManager.getInstance().isConnected(mDevice), UserConfig.getLock() == 1, UserConfig.getSkillLevel() == 1);

        // Sends the update request and then reposts itself 1000 ms later, so it repeats until
        // removed. TipsUpdate starts it, and showDeviceNotifyData removes it when a valid frame
        // has byte 5 equal to 1.
        runnable2 = new Runnable() {
            @Override
            public void run() {
                ViseLog.d("发送数据===》我发送请求更新");
                update();
                handler2.postDelayed(this, 1 * 1000);
            }
        };
    }


    /**
     * Uses the toolbar as the action bar and shows the up arrow; initRegister maps a click on that
     * arrow to finish.
     */
    private void initToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * 从上一个页面获取设备
     */
    private void getLastPageData() {
        // With no intent or no extra, mDevice stays null. showDeviceNotifyData then returns at
        // once for every notification.
        Intent intent = getIntent();
        if (intent != null) mDevice = intent.getParcelableExtra("DEVICE");
    }

    /**
     * Builds the five reusable dialogs, using the Chinese strings when language is 0 and the
     * English strings for any other value. updateLanguage calls this again after each language
     * change so that a later show uses the new text.
     */
    private void initDialog() {
        MaterialDialog.Builder lock = new MaterialDialog.Builder(this);
        MaterialDialog.Builder mode = new MaterialDialog.Builder(this);
        MaterialDialog.Builder recover = new MaterialDialog.Builder(this);
        MaterialDialog.Builder unSave = new MaterialDialog.Builder(this);
        MaterialDialog.Builder save = new MaterialDialog.Builder(this);
        if (UserConfig.getLanguage() == 0) {
            lock.positiveText(R.string.sure).negativeText(R.string.cancel).title(R.string.setting_dialog_title_lock).contentColor(Color.RED).content(R.string.setting_dialog_content_lock);
            mode.title(R.string.select_pre_mode).items(R.array.modes).contentColor(Color.BLACK);
            recover.title(R.string.setting).content(R.string.dialog_content_recover_ori).contentColor(Color.RED).positiveText(R.string.sure).negativeText(R.string.cancel);
            unSave.title(R.string.setting_save).content(R.string.dialog_content_unsave).contentColor(Color.RED).positiveText(R.string.sure).negativeText(R.string.cancel);
            save.title(R.string.setting_save).content(R.string.dialog_content_save).contentColor(Color.RED).positiveText(R.string.sure).negativeText(R.string.cancel);

        } else {
            mode.title(R.string.select_pre_mode_en).items(R.array.modes_en);
            lock.positiveText(R.string.sure_en).negativeText(R.string.cancel_en).title(R.string.setting_dialog_title_lock_en).contentColor(Color.RED).content(R.string.setting_dialog_content_lock_en);
            recover.title(R.string.setting_en).content(R.string.dialog_content_recover_ori_en).contentColor(Color.RED).positiveText(R.string.sure_en).negativeText(R.string.cancel_en);
            unSave.title(R.string.setting_save_en).content(R.string.dialog_content_unsave_en).contentColor(Color.RED).positiveText(R.string.sure_en).negativeText(R.string.cancel_en);
            save.title(R.string.setting_save_en).content(R.string.dialog_content_save_en).contentColor(Color.RED).positiveText(R.string.sure_en).negativeText(R.string.cancel_en);
        }

        //锁止dialog
        lock.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if (UserConfig.getLock() == 1) {
                    SnackUtil.show(mToolbar, R.string.locked_car, R.string.locked_car_en);
                } else {
                    if (TextUtils.isEmpty(UserConfig.getLockPassword())) {
                        setLockPassword();
                        openKeyboard();
                    } else {
                        checkLockPassword();
                        openKeyboard();
                    }
                }
            }
        }).canceledOnTouchOutside(false);

        lock.icon((ContextCompat.getDrawable(this,R.drawable.safety_warning)));
        mDialog = lock.build();
        //选择预加载模式
        mode.itemsCallbackSingleChoice(UserConfig.getPreAccMode(), new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                dialog.setSelectedIndex(position);
                if (position != UserConfig.getPreAccMode()) {
                    UserConfig.setPreAccMode(position);
                    mTvPreMode.setText(UserConfig.getLanguage() == 0 ? SelectModeActivity.mModesChinese[position] :
                            SelectModeActivity.mModesEnglish[position]);
                }
                return true;
            }

        });
        mPreDialog = mode.build();

        //恢复出厂设置dialog
        recover.icon((ContextCompat.getDrawable(this,R.drawable.ic_recover_ori)));
        // Confirming sends the reset frame; sendRecoverOri checks the connection itself and shows
        // a snackbar when there is none.
        recover.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                sendRecoverOri();
            }
        });
        mRecDialog = recover.build();

        //取消记忆dialog
        unSave.icon((ContextCompat.getDrawable(this,R.drawable.ic_setting_boot)));
        // Both memory dialogs confirm by flipping the switch, and the flip runs onCheckedChanged.
        // onClick has already set mIsSendByApp, so that same flip also sends the configuration to
        // the device.
        unSave.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                mScSave.setChecked(!mScSave.isChecked());
            }
        });
        mUnSaveDialog = unSave.build();

        //开启记忆dialog
        save.icon((ContextCompat.getDrawable(this,R.drawable.ic_setting_boot)));
        save.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                mScSave.setChecked(!mScSave.isChecked());
            }
        });
        mSaveDialog = save.build();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sc_setting_save:
                // Memory switch stores 1 when on. The boot label shows the save text when on and
                // the preset text when off, in the current language.
                UserConfig.setSave(isChecked ? 1 : 0);
                if (UserConfig.getLanguage() == 0) {
                    mTvBoot.setText(isChecked ? R.string.save : R.string.pre);
                } else {
                    mTvBoot.setText(isChecked ? R.string.save_en : R.string.pre_en);
                }
                break;
            case R.id.sc_setting_auto:
                UserConfig.setAutoMode(isChecked ? 0 : 1);
                break;
            case R.id.sc_setting_novice:
                // Beginner switch stores 1 when on and posts SwitchSkillLevelEvent so other
                // screens can follow the change.
                UserConfig.setSkillLevel(isChecked ? 1 : 0);
                BusManager.getBus().post(skillLevelEvent);
                break;
            default:
                break;
        }
        // Clearing the flag before sending makes each row click produce exactly one frame.
        // sendAccConfig reads the values just stored above and echoes the stored lock flag.
        if (mIsSendByApp) {
            mIsSendByApp = false;
            sendAccConfig(UserConfig.getNowAccMode(), false);
        }
    }

    /**
     * 点击事件
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // Several rows return early when the stored skill level is 1, so in beginner mode they do
        // nothing even if updateUIState left them clickable.
        switch (v.getId()) {
            case R.id.rl_recover_ori:
                if (UserConfig.getSkillLevel() == 1) return;
                if (mRecDialog != null && !mRecDialog.isShowing())
                    mRecDialog.show();
                break;
            // Only while connected: an already locked device makes this row close the screen, and
            // an unlocked one shows the lock confirmation.
            case R.id.rl_setting_lock:
                if (checkConnected()) {
                    if (UserConfig.getLock() == 1) {
                        finish();
                        return;
                    }
                    showDialog();
                }
                break;
            case R.id.rl_setting_auto:
                // Flipping the switch from code runs onCheckedChanged, which stores the value and,
                // because the flag is set, sends it.
                if (checkConnected()) {
                    if (UserConfig.getSkillLevel() == 1) return;
                    mIsSendByApp = true;
                    mScAuto.setChecked(!mScAuto.isChecked());
                }
                break;
            // This row has no beginner check, so beginner mode can always be switched off again
            // while connected.
            case R.id.rl_setting_novice:
                if (checkConnected()) {
                    mIsSendByApp = true;
                    mScNovice.setChecked(!mScNovice.isChecked());
                }
                break;

            // A password can be created here only when none is stored. Once one exists, it can be
            // replaced only through the forgot button of the check dialog.
            case R.id.rl_lock_password:
                if (UserConfig.getSkillLevel() == 1) return;
                if (hasLockPassword()) {
                    SnackUtil.show(mToolbar, UserConfig.getLanguage() == 0 ? R.string.password_lock_set : R.string.password_lock_set_en);
                } else {
                    setLockPassword();
                    //setting锁止密码，需要重新弹出键盘
                    KeyboardUtils.showSoftInput(mToolbar);
                }
                break;
            // The flag is set before the confirm dialog opens, so a confirmed flip sends the
            // frame. Which dialog opens depends on whether memory is currently on.
            case R.id.rl_setting_save:
                if (UserConfig.getSkillLevel() == 1) return;
                mIsSendByApp = true;
                if (mScSave.isChecked()) {
                    mUnSaveDialog.show();
                } else {
                    mSaveDialog.show();
                }
                break;
            // Opens a new confirm dialog; confirming starts the repeating update request.
            case R.id.rl_up_update:
                TipsUpdate();
                break;
            // Shows the preset mode list unless it is already on screen.
            case R.id.rl_setting_pre:
                if (mPreDialog != null && !mPreDialog.isShowing())
                    mPreDialog.show();
                break;
            // The language and style screens receive the same device this screen was given.
            case R.id.rl_setting_language:
                LanguageActivity.startActivity(this, mDevice);
                break;
            case R.id.rl_setting_style:
                StyleActivity.startActivity(this, mDevice);
                break;
            case R.id.rl_terms:
                startActivity(new Intent(SettingActivity.this, TermsActivity.class));
                break;
            case R.id.rl_privacy:
                startActivity(new Intent(SettingActivity.this, PrivacyPolicyActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Setting the events to null makes later notifications stop at the mLockEvent check.
        // Removing all mHandler messages also drops a pending factory reset timeout and a pending
        // close, so neither can act after destroy.
        super.onDestroy();
        mLockEvent = null;
        mModeEvent = null;
        mLanguageEvent = null;
        skillLevelEvent = null;
        mHandler.removeCallbacksAndMessages(null);
        mHandler.removeMessages(WindBoosterConfig.MESSAGE_RECOVER);
        if (mRecDialog != null && mRecDialog.isShowing()) mRecDialog.dismiss();
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        if (mPreDialog != null && mPreDialog.isShowing()) mPreDialog.dismiss();
    }

    /**
     * Refreshes the labels each time the screen comes back to the front, so UserConfig values
     * changed meanwhile are shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateLanguage();
    }

    /**
     * Dismisses the lock and reset dialogs when the screen is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        dismissDialog();
    }

    private void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
        if (mRecDialog != null && mRecDialog.isShowing()) mRecDialog.dismiss();
    }

    //车锁状态
    private void updateLockState(int status) {
        if (status == 1) {
            mHandler.sendEmptyMessage(WindBoosterConfig.MESSAGE_LOCK);
        } else {
            mHandler.sendEmptyMessage(WindBoosterConfig.MESSAGE_UNLOCK);
        }
    }

    //密码状态
    private void updatePasswordState() {
        if (TextUtils.isEmpty(UserConfig.getLockPassword())) {
            mHandler.sendEmptyMessage(WindBoosterConfig.MESSAGE_NOPASSWORD);
        } else {
            mHandler.sendEmptyMessage(WindBoosterConfig.MESSAGE_PASSWORD);
        }
    }

    //设置UI状态，根据是否连接进行显示UI状态
    @SuppressLint("ResourceAsColor")
    private void updateUIState(boolean connectState, boolean lockStatus, boolean mode) {
        if (connectState) {

            mRlLanguage.setClickable(true);
            mTvLanguage.setTextColor(Color.BLACK);
            textView_style.setTextColor(Color.BLACK);
            mTvUpdate.setClickable(true);
            // Update mode 4 or above greys the update row and hides the badge. Below 4, the badge
            // is shown and the row enabled only when getAccSize is non-zero.
            if (UserConfig.getUpdateMode() < 4) {
                mTvUpdate.setTextColor(Color.BLACK);
                if (UserConfig.getAccSize() != 0) {
                    img_up_updatemsg.setVisibility(View.VISIBLE);
                    mRlUpdateUp.setEnabled(true);
                }
            } else {
                mTvUpdate.setTextColor(Color.GRAY);
                img_up_updatemsg.setVisibility(View.GONE);
                mRlUpdateUp.setEnabled(false);

            }
            // A locked device cannot update, reset or change beginner mode.
            if (lockStatus) {
                mRlUpdateUp.setClickable(false);
                mTvUpdate.setTextColor(Color.GRAY);
                mRlRecoverOri.setClickable(false);
                mTvReset.setTextColor(Color.GRAY);

                mRlNovice.setClickable(false);
                mTvNovice.setTextColor(Color.GRAY);
            } else {
                mRlUpdateUp.setClickable(true);
                mTvUpdate.setTextColor(Color.BLACK);
                mRlRecoverOri.setClickable(true);
                mTvReset.setTextColor(Color.BLACK);

                mRlNovice.setClickable(true);
                mTvNovice.setTextColor(Color.BLACK);
            }

            // Beginner mode also disables the password, lock, auto, memory, preset and style rows.
            // The beginner row is left as the lock block set it.
            if (mode) {

                mRlUpdateUp.setClickable(false);
                mTvUpdate.setTextColor(Color.GRAY);
                mRlRecoverOri.setClickable(false);
                mTvReset.setTextColor(Color.GRAY);

                mRlLockPassword.setClickable(false);
                mTvPassword.setTextColor(Color.GRAY);
                mTvPasswordState.setTextColor(Color.GRAY);
                mTvLockState.setTextColor(Color.GRAY);

                mRlLock.setClickable(false);
                mTvLock.setTextColor(Color.GRAY);

                mRlAuto.setClickable(false);
                mTvAuto.setTextColor(Color.GRAY);

                mRlSave.setClickable(false);
                mTvSave.setTextColor(Color.GRAY);
                mTvBoot.setTextColor(Color.GRAY);

                mRlPre.setClickable(false);
                mTvPreMode.setTextColor(Color.GRAY);

                mRlStyle.setClickable(false);
                textView_style.setTextColor(Color.GRAY);
            } else {
                //车锁未锁止时可以升级和恢复出厂设置
                if (!lockStatus) {
                    mRlUpdateUp.setClickable(true);
                    mTvUpdate.setTextColor(Color.BLACK);
                    mRlRecoverOri.setClickable(true);
                    mTvReset.setTextColor(Color.BLACK);
                }
                //车锁密码
                mRlLockPassword.setClickable(true);
                mTvPassword.setTextColor(Color.BLACK);

                //车锁
                mRlLock.setClickable(true);
                mTvLock.setTextColor(Color.BLACK);

                mRlAuto.setClickable(true);
                mTvAuto.setTextColor(Color.BLACK);

                mRlSave.setClickable(true);
                mRlPre.setClickable(true);
                mTvPreMode.setTextColor(Color.BLACK);
                mTvSave.setTextColor(Color.BLACK);
                mTvBoot.setTextColor(Color.BLACK);
                mRlStyle.setClickable(true);
                textView_style.setTextColor(Color.BLACK);


            }
        } else {

            // The language row's clickability is not changed here, and its title stays black. The
            // style row is also left as it was.
            mTvLanguageContent.setTextColor(Color.GRAY);

            mRlUpdateUp.setClickable(false);
            mTvUpdate.setTextColor(Color.GRAY);
            mRlRecoverOri.setClickable(false);
            mTvReset.setTextColor(Color.GRAY);

            mRlLockPassword.setClickable(false);
            mTvPassword.setTextColor(Color.GRAY);
            mTvPasswordState.setTextColor(Color.GRAY);
            mTvLockState.setTextColor(Color.GRAY);

            mRlLock.setClickable(false);
            mTvLock.setTextColor(Color.GRAY);

            mRlAuto.setClickable(false);
            mTvAuto.setTextColor(Color.GRAY);


            mRlNovice.setClickable(false);
            mTvNovice.setTextColor(Color.GRAY);

            mTvLanguage.setTextColor(Color.BLACK);
            img_up_updatemsg.setVisibility(View.GONE);
            mTvUpdate.setClickable(false);

            mTvSave.setTextColor(Color.GRAY);
            mTvBoot.setTextColor(Color.GRAY);
            mRlSave.setClickable(false);
            mScSave.setClickable(false);

        }
    }

    /**
     * 蓝牙连接状态改变
     *
     * @param connectEvent ConnectEvent
     */
    @Subscribe
    public void showConnectedDevice(ConnectEvent connectEvent) {
        // On failure or disconnect, the content view is fetched before finish and used for the
        // snackbar. The UI state is still updated afterwards, and a failed connection greys the
        // rows.
        if (connectEvent != null) {
            if (!connectEvent.isSuccess() || connectEvent.getIsDisconnected()) {
                View view = findViewById(android.R.id.content);
                finish();
                SnackUtil.show(view, R.string.ble_disconnect,R.string.ble_disconnect_en);
            }
            updateUIState(connectEvent.isSuccess(), UserConfig.getLock() == 1, UserConfig.getSkillLevel() == 1);
        }
    }

    /**
     * 从蓝牙获取数据，这里主要获取 车锁状态
     *
     * @param notifyDataEvent NotifyDataEvent
     */
    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent notifyDataEvent) {
        // Handles only notifications for mDevice's address. The data is turned into a hex string,
        // which must be longer than 16 characters (more than 8 bytes) and framed by "fafb" and
        // "fcfd". It is then decoded back to bytes, and the switch dispatches on byte 2.
        if (mDevice == null) return;
        if (notifyDataEvent != null && notifyDataEvent.getData() != null) {
            if (notifyDataEvent.getBluetoothLeDevice() != null &&
                    notifyDataEvent.getBluetoothLeDevice().getAddress().equals(mDevice.getAddress())) {
                String strOrigin = HexUtil.encodeHexStr(notifyDataEvent.getData());
                ViseLog.d("接收" + strOrigin);

                if (strOrigin.length() > 16 && strOrigin.startsWith("fafb") && strOrigin.endsWith("fcfd")) {
                    byte[] act = HexUtil.decodeHex(strOrigin);
                    if (act != null && mLockEvent != null) {
                        // Bytes 6, 7 and 8 carry the mode index, value and low value, in the same
                        // positions sendAccConfig writes them.
                        byte index = act[6];
                        byte value = act[7];
                        byte lowValue = act[8];
                        byte getCmd = act[2];
                        // Any valid frame whose byte 5 is 1 stops the repeating update request,
                        // whatever its command byte.
                        if (act[5] ==0x01){
                            handler2.removeCallbacks(runnable2);
                        }
                        // Hex characters 12 to 15 are bytes 6 and 7 read together as one
                        // big-endian number, used as the packet index of 0xf6 replies; for
                        // example, bytes 01 2c give 300.
                        int p = Integer.parseInt(strOrigin.substring(12, 16), 16);

                        switch (getCmd) {
                            // 恢复出厂设置
                            case (byte) 0xf3:
                                // The factory reset reply is accepted only when it is exactly 12
                                // bytes long. Removing MESSAGE_RECOVER cancels the timeout snackbar
                                // queued by sendRecoverOri.
                                if (act.length == 12) {
                                    mHandler.removeMessages(WindBoosterConfig.MESSAGE_RECOVER);
                                    BusManager.getBus().post(resetEvent.setSuccess(true));
                                }
                                break;
                            // Status reply: byte 11 is the lock, byte 5 drives beginner grey-out,
                            // byte 9 is auto mode, byte 10 is language and byte 12 is memory. If
                            // the lock differs from the stored lock status, it is stored,
                            // broadcast through LockEvent and the screen finishes. The remaining
                            // fields are still stored before the break.
                            case (byte) 0xf2:
                                updateLockState(act[11]);
                                updateUIState(true, act[11] == 1, act[5] == 1);
                                if (act[11] != UserConfig.getLockStatus()) {
                                    UserConfig.setLockStatus(act[11]);
                                    UserConfig.setLock(act[11]);
                                    BusManager.getBus().post(mLockEvent.setIndex(index).setLock(act[11]).setValue(value).setLowValue(lowValue));
                                    finish();
                                }
                                // These are written on every status reply, so UserConfig mirrors
                                // the device even when nothing changed.
                                UserConfig.setAutoMode(act[9]);
                                UserConfig.setLockStatus(act[11]);
                                UserConfig.setLock(act[11]);
                                UserConfig.setSave(act[12]);
                                // Skipped while a click-driven send is pending, so device data
                                // does not move the switches between a row click and its frame.
                                if (!mIsSendByApp) updateSwitch();
                                // A different language relabels this screen, rebuilds the dialogs
                                // and tells other screens through LanguageEvent.
                                if (act[10] != UserConfig.getLanguage()) {
                                    UserConfig.setLanguage(act[10]);
                                    updateLanguage();
                                    BusManager.getBus().post(mLanguageEvent);
                                }
                                // ModeEvent is posted only when the index, value or low value
                                // differs from the stored ones. The event carries only the index
                                // and value.
                                if (index != UserConfig.getNowAccMode() ||
                                        value != UserConfig.getNowValue() ||
                                        lowValue != UserConfig.getLowValue())
                                    BusManager.getBus().post(mModeEvent.setIndex(index).setValue(value));
                                break;
                            // Redraws the percentage with the last accepted packet index, then
                            // resets progress to 0.
                            case (byte) 0xf5:
                                Loading(progress);
                                progress = 0;
                                break;
                            // A packet index is accepted only if it does not exceed the stored
                            // size for the current update mode: getScreenSize for modes 0 and 1,
                            // getAccSize for modes 2 and 3. Only mode 0 also records it in
                            // totalprogress, which Loading later adds to progress from modes 2 and
                            // 3.
                            case (byte) 0xf6:
                                if (UserConfig.getUpdateMode() == 0) {
                                    if (p <= UserConfig.getScreenSize()) {
                                        progress = p;
                                        totalprogress = p;
                                        Loading(progress);
                                    }
                                } else if (UserConfig.getUpdateMode() == 1) {
                                    if (p <= UserConfig.getScreenSize()) {
                                        progress = p;
                                        Loading(progress);
                                    }
                                } else if (UserConfig.getUpdateMode() == 2 || UserConfig.getUpdateMode() == 3) {
                                    if (p <= UserConfig.getAccSize()) {
                                        progress = p;
                                        Loading(progress);

                                    }
                                }

                                break;
                            case (byte) 0xf7:
                                // Mode 0 only logs and keeps the progress dialog. Mode 5 dismisses
                                // it and closes the screen, and every other mode just dismisses
                                // it.
                                if (UserConfig.getUpdateMode() == 0) {
                                    ViseLog.d("切换开关");

                                } else if (UserConfig.getUpdateMode() == 1) {
                                    mProgressBarDialog.dismiss();
                                } else if (UserConfig.getUpdateMode() == 2) {
                                    mProgressBarDialog.dismiss();
                                } else if (UserConfig.getUpdateMode() == 5) {
                                    mProgressBarDialog.dismiss();
                                    finish();
                                } else {
                                    mProgressBarDialog.dismiss();
                                }

                                break;
                        }

                    }
                }
            }
        }
    }

    /**
     * 更新本页面的语言
     *
     * @param languageEvent LanguageEvent
     */
    @Subscribe
    public void showUpdateLanguage(LanguageEvent languageEvent) {
        // Bus subscriber: relabels the screen and rebuilds the dialogs when another screen posts a
        // language change.
        updateLanguage();
    }

    /**
     * Language 0 selects the Chinese strings and any other value selects the English ones. A style
     * value other than 0, 1 or 2 leaves the style label unchanged. The method ends by rebuilding
     * the dialogs, so it must run only after the views exist.
     */
    private void updateLanguage() {
        if (UserConfig.getLanguage() == 0) {
            mToolbar.setTitle(R.string.setting);
            mTvLanguage.setText(R.string.language);
            mTvLanguageContent.setText(R.string.language_chinese);
            mTvAuto.setText(R.string.auto);
            mTvLock.setText(R.string.lock);
            mTvPassword.setText(R.string.password_lock);
            mTvSave.setText(R.string.boot);
            // Indexes SelectModeActivity's name array with the stored preset mode, so that value
            // must be a valid index into the array.
            mTvPreMode.setText(SelectModeActivity.mModesChinese[UserConfig.getPreAccMode()]);
            mTvBoot.setText(UserConfig.getSave() == 1 ? R.string.save : R.string.pre);
            mTvPasswordState.setText(TextUtils.isEmpty(UserConfig.getLockPassword()) ? R.string.password_lock_state_no : R.string.password_lock_state_yes);
            mTvLockState.setText(UserConfig.getLock() == 1 ? R.string.lock_status_yes : R.string.lock_status_no);
            mTvUpdate.setText(R.string.update_up);
            mTvReset.setText(R.string.recover_ori);
            mTvNovice.setText(R.string.beginner_mode);
            textView_style.setText(R.string.style);
            tv_terms.setText(R.string.setting_terms);
            tv_privacy.setText(R.string.setting_privacy);
            if (UserConfig.getStyle() == 0) {
                textView_setting_style.setText(R.string.style_marquee);
            } else if (UserConfig.getStyle() == 1) {
                textView_setting_style.setText(R.string.style_gridview);
            } else if (UserConfig.getStyle() == 2) {
                textView_setting_style.setText(R.string.style_ferriswheel);
            }
        } else {


            mToolbar.setTitle(R.string.setting_en);
            mTvLanguage.setText(R.string.language_en);
            mTvLanguageContent.setText(R.string.language_english_en);
            mTvAuto.setText(R.string.auto_en);
            mTvLock.setText(R.string.lock_en);
            mTvPassword.setText(R.string.password_lock_en);
            mTvSave.setText(R.string.boot_en);
            mTvPreMode.setText(SelectModeActivity.mModesEnglish[UserConfig.getPreAccMode()]);
            mTvBoot.setText(UserConfig.getSave() == 1 ? R.string.save_en : R.string.pre_en);
            mTvPasswordState.setText(TextUtils.isEmpty(UserConfig.getLockPassword()) ? R.string.password_lock_state_no_en : R.string.password_lock_state_yes_en);
            mTvLockState.setText(UserConfig.getLock() == 1 ? R.string.lock_status_yes_en : R.string.lock_status_no_en);
            mTvUpdate.setText(R.string.update_up_en);
            mTvReset.setText(R.string.recover_ori_en);
            mTvNovice.setText(R.string.beginner_mode_en);
            textView_style.setText(R.string.style_en);
            tv_terms.setText(R.string.setting_terms_en);
            tv_privacy.setText(R.string.setting_privacy_en);
            if (UserConfig.getStyle() == 0) {
                textView_setting_style.setText(R.string.style_marquee_en);
            } else if (UserConfig.getStyle() == 1) {
                textView_setting_style.setText(R.string.style_gridview_en);
            } else if (UserConfig.getStyle() == 2) {
                textView_setting_style.setText(R.string.style_ferriswheel_en);
            }
        }
        initDialog();
    }

    //检测是否连接 ，这个是点击事件点击后 弹框提示用户连接蓝牙
    private boolean checkConnected() {
        // Used by rows that need the device. When it is not connected, the method shows a
        // snackbar, hides the update badge and returns false.
        boolean isConnected = BluetoothDeviceManager.getInstance().isConnected(mDevice);
        if (!isConnected) {
            SnackUtil.show(mToolbar, R.string.setting_after_connected,R.string.setting_after_connected_en);
            img_up_updatemsg.setVisibility(View.GONE);
        }
        return isConnected;
    }

    /**
     * 恢复出厂设置
     * 发送数据之前先恢复预设模式和语言
     */
    private void sendRecoverOri() {
        // When connected, this resets the preset mode and language to 0 locally and then writes
        // the frame: "fafb", "03", "01", state, checksum, "fcfd". A MESSAGE_RECOVER queued
        // TIME_OUT_DURATION later shows a retry snackbar unless a 12-byte 0xf3 reply removes it
        // first. When disconnected, nothing is changed or sent.
        if (BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
            StringBuilder builder = new StringBuilder();
            UserConfig.setPreAccMode(0);
            UserConfig.setLanguage(0);
            // The state is the toHex(4) field followed by four zero bytes; only these state bytes
            // go into the checksum.
            String state = HexUtil.toHex(4) + "00000000";
            builder.append("fafb");
            builder.append("03");
            builder.append("01");
            builder.append(state);
            builder.append(HexUtil.checksum(state));
            builder.append("fcfd");
            ViseLog.i("恢复出厂设置" + builder.toString());
            byte[] bytes = HexUtil.hexStringToBytes(builder.toString().toCharArray());
            BluetoothDeviceManager.getInstance().write(mDevice, bytes);
            mHandler.sendEmptyMessageDelayed(WindBoosterConfig.MESSAGE_RECOVER, TIME_OUT_DURATION);
        } else {
            SnackUtil.show(mToolbar, R.string.recover_after_connect_bluetooth,R.string.recover_after_connect_bluetooth_en);
        }
    }

    /**
     * 弹框检测密码
     */
    private void checkLockPassword() {

        // Shows a 4-box password dialog with hidden input. Once 4 characters are typed, they are
        // compared with the stored password. A match sends the configuration with the lock byte
        // forced to 1 and hides the keyboard; a mismatch only shows a toast. The positive button
        // opens setLockPassword instead, so a new password can replace the old one.
        new com.ethanco.lib.PasswordDialog.Builder(this, R.layout.gt_setting_car_lock)
                .setTitle( UserConfig.getLanguage() == 0 ? R.string.password_check_lock : R.string.password_check_lock_en)
                .setIcon(R.drawable.check_lock_password)
                .setBoxCount(4)
                .setBorderRadius(3f)
                .setBorderWidth(3f)
                .setDotRadius(8f)
                .setBackgroundColor(R.color.setting_cardview_bg)
                .setFocusedBackgroundColor(R.color.setting_cardview_bg)
                .setCancelable(false)
                .setPasswordVisible(false)
                .setPositiveText(UserConfig.getLanguage() == 0 ? R.string.password_forget : R.string.password_forget_en)
                .setNegativeText(UserConfig.getLanguage() == 0 ? R.string.password_cancel : R.string.password_cancel_en)
                .setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideSoftInput();
                    }
                })
                .setPositiveListener(new OnPositiveButtonListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog, int which, String content) {
                        //重新设置密码
                        setLockPassword();
                    }
                }).setTextLenChangeListener(new PasswordInput.TextLenChangeListen() {
            @Override
            public void onTextLenChange(CharSequence input, int length) {
                if (length == 4) {
                    if (input.toString().equals(UserConfig.getLockPassword())) {
                        ViseLog.d("当前的车锁状态是：" + UserConfig.getLock());
                        sendAccConfig(UserConfig.getNowAccMode(), true);
                        hideSoftInput();
                    } else {
                        ToastUtil.showToast(SettingActivity.this, UserConfig.getLanguage() == 0 ? R.string.password_wrong : R.string.password_wrong_en);
                    }

                }
            }
        }).create().show();
    }

    /**
     * 设置车锁密码
     */
    private void setLockPassword() {
        // Uses CountCheckFilter as the password check. The positive button stores the entered
        // content as the lock password, refreshes the password label and hides the keyboard;
        // cancel only hides the keyboard.
        new com.ethanco.lib.PasswordDialog.Builder(this, R.layout.gt_setting_car_lock)
                .setTitle(UserConfig.getLanguage() == 0 ? R.string.password_setting_title : R.string.password_setting_title_en)
                .setBoxCount(4)
                .setBorderWidth(1f)
                .setBorderRadius(3f)
                .setIcon(R.drawable.ic_setting_password)
                .setBackgroundColor(R.color.setting_cardview_bg)
                .setFocusedBackgroundColor(R.color.setting_cardview_bg)
                .setPasswordVisible(false)
                .setPositiveText(UserConfig.getLanguage() == 0 ? R.string.password_setting : R.string.password_setting_en)
                .setNegativeText(UserConfig.getLanguage() == 0 ? R.string.password_cancel : R.string.password_cancel_en).setCancelable(false).setCheckPasswordFilter(new CountCheckFilter()).setPositiveListener(new OnPositiveButtonListener() {
            @Override
            public void onPositiveClick(DialogInterface dialog, int which, String content) {
                UserConfig.setLockPassword(content);
                updatePasswordState();
                hideSoftInput();
            }
        }).setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hideSoftInput();
            }
        }).create()
                .show();
    }

    /**
     * 弹出dialog
     */
    private void showDialog() {
        // Shows the lock confirmation unless it is already on screen.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 修改配置
     *
     * @param mode   车模
     * @param isLock 为true时按锁止发送
     */
    private void sendAccConfig(int mode, boolean isLock) {
        // Writes the whole configuration as one frame: "fafb", "02", "01", the state, its checksum
        // and "fcfd". With one byte per field, the state holds toHex(0x0a), skill level, mode,
        // that mode's stored value, low value, auto mode, language, lock, memory and two zero
        // bytes. That puts them at frame bytes 4 to 14, with bytes 5 to 12 at the indices
        // showDeviceNotifyData reads from 0xf2 replies.
        StringBuilder builder = new StringBuilder();
        String state = HexUtil.toHex(0x0a) +
                HexUtil.toHex(UserConfig.getSkillLevel()) +
                HexUtil.toHex(mode) +
                HexUtil.toHex(getProgressValue(mode)) +
                HexUtil.toHex(UserConfig.getLowValue()) +
                HexUtil.toHex(UserConfig.getAutoMode()) +
                HexUtil.toHex(UserConfig.getLanguage()) +
                HexUtil.toHex(isLock ? 1 : UserConfig.getLock()) +
                HexUtil.toHex(UserConfig.getSave()) + "00" + "00";

        builder.append("fafb");
        builder.append("02");
        builder.append("01");
        builder.append(state);
        builder.append(HexUtil.checksum(state));
        builder.append("fcfd");

        ViseLog.d("发送" + builder.toString() + "====>" + mode);
        byte[] bytes = HexUtil.hexStringToBytes(builder.toString().toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
    }

    private void hideSoftInput() {
        // Toggles only when the keyboard is visible, because a toggle while it is hidden would
        // open it.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.toggleSoftInput();
        }
    }

    /**
     * Returns the stored value for a mode number: 1, 2, 3, 6, 7 and 8 each have one. Any other
     * mode, including 0, gives 0, which sendAccConfig then sends as the value byte.
     */
    private int getProgressValue(int mode) {
        int progress = 0;
        switch (mode) {
            case 1:
                progress = UserConfig.getSportValue();
                break;
            case 2:
                progress = UserConfig.getSuperSportValue();
                break;
            case 3:
                progress = UserConfig.getRaceValue();
                break;
            case 6:
                progress = UserConfig.getParkValue();
                break;
            case 7:
                progress = UserConfig.getNonSlipValue();
                break;
            case 8:
                progress = UserConfig.getEconValue();
                break;
        }
        return progress;
    }

    /**
     * 更新开关界面
     */
    private void updateSwitch() {
        // Calls setChecked only when the state differs, because each call fires onCheckedChanged.
        // That handler writes UserConfig again, and the beginner switch also posts a bus event.
        boolean isAuto = UserConfig.getAutoMode() == 0;
        if (isAuto != mScAuto.isChecked()) mScAuto.setChecked(isAuto);
        boolean isSave = UserConfig.getSave() == 1;
        if (isSave != mScSave.isChecked()) mScSave.setChecked(isSave);
        boolean isNovice = UserConfig.getSkillLevel() == 1;
        if (isNovice != mScNovice.isChecked()) mScNovice.setChecked(isNovice);
    }


    private Boolean hasLockPassword() {
        // A null or empty stored password counts as none.
        if (TextUtils.isEmpty(UserConfig.getLockPassword())) {
            return false;
        } else {
            return true;
        }
    }


    private void LoadingDialog() {
        // Built once in initView and kept for the whole screen; Loading updates it and the 0xf7
        // reply dismisses it.
        mProgressBarDialog = new ProgressBarDialog.ProgressBarDialogBuilder(this)
                .setStyle(1)
                .setStrokeWidth(2f)
                .setProgressColor(getMyColor(R.color.black))
                .setBackgroundColor(getMyColor(R.color.loaddialog_bg))
                .setTextColor(Color.BLACK)
                .setFillColor(Color.WHITE)
                .setRadius(10f)
                .setPadding(3)
                .setMax(3)
                .setTextSize(0)
                .setGravity(10)
                .build();
    }

    /**
     * 显示更新文件(弹框)
     */
    private void TipsUpdate() {
        // Builds a new confirm dialog on each call. Confirming shows a loading spinner, sets the
        // update flag in UserConfig and starts runnable2 after 500 ms. The first Loading call
        // dismisses the spinner.
        MaterialDialog.Builder update = new MaterialDialog.Builder(this);
        if (UserConfig.getLanguage() == 0) {
            update.title(R.string.new_device_version).content(R.string.dialog_content_version).contentColor(Color.RED).positiveText(R.string.sure).negativeText(R.string.cancel);
        } else {
            update.title(R.string.new_device_version_en).content(R.string.dialog_content_version_en).contentColor(Color.RED).positiveText(R.string.sure_en).negativeText(R.string.cancel_en);
        }

        update.icon((ContextCompat.getDrawable(this,R.drawable.ic_update_60)));
        update.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                DialogUtils2.showLoading(SettingActivity.this, "");
                UserConfig.setIsUpdate(true);
                handler2.postDelayed(runnable2, 500);

            }
        });
        mUpdateDialog = update.build();
        mUpdateDialog.show();
    }

    private int getMyColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * Turns a packet index into a percentage. One is added to the index, and the result is divided
     * by a total chosen by update mode and totalprogress. It is then rounded to a whole number i
     * with DecimalFormat's default half-even rounding, and a two-decimal text s is shown with it.
     * A combination that matches no branch leaves both values at 0, which shows 0.00%.
     */
    private void Loading(double pg) {

        DialogUtils2.dismissLoading();
        NumberFormat numberFormat = new DecimalFormat("0");
        // The combined total is getScreenSizeList plus getAccSizeList; mode 0, and modes 2 and 3
        // after a mode 0 pass, divide by it.
        double size = UserConfig.getScreenSizeList();
        size += UserConfig.getAccSizeList();
        ViseLog.d("我跑的是模式==>当前bb" + size);
        ViseLog.d("我跑的是模式==>当前Acc" + UserConfig.getAccSizeList());
        ViseLog.d("我跑的是模式==>当前Scr" + UserConfig.getScreenSizeList());
        // One is added before dividing, so with a total of 50 an index of 49 gives 100%.
        pg = pg + 1;
        double currentPg = 0;
        int i = 0;
        if (UserConfig.getUpdateMode() == 0) {
            // Mode 0 divides by the combined total; for example, index 99 with totals 100 and 50
            // gives 100 / 150, shown as 66.67% with i = 67.
            i = Integer.parseInt(numberFormat.format((float) pg / size * 100));//当前进度圆形百分比
            currentPg = pg / size;
            ViseLog.d("我跑的是模式0====>");
        } else if ((UserConfig.getUpdateMode() == 2 && totalprogress > 0) || (UserConfig.getUpdateMode() == 3 && totalprogress > 0)) {
            // Modes 2 and 3 after mode 0 add the recorded totalprogress: with totalprogress 99,
            // index 49 and a total of 150, (99 + 50) / 150 shows 99.33% with i = 99.
            i = Integer.parseInt(numberFormat.format((float) (totalprogress + pg) / size * 100));//当前进度圆形百分比
            currentPg = (totalprogress + pg) / size;
            ViseLog.d("我跑的是模式切换回来0");
        } else if ((UserConfig.getUpdateMode() == 1) && totalprogress == 0) {
            // Mode 1 with no mode 0 pass divides by getScreenSizeList alone; for example, index 19
            // with 40 gives 50.00%.
            i = Integer.parseInt(numberFormat.format((float) pg / UserConfig.getScreenSizeList() * 100));//当前进度圆形百分比
            currentPg = pg / UserConfig.getScreenSizeList();
            ViseLog.d("我跑的是模式1");
        } else if (UserConfig.getUpdateMode() == 2 && totalprogress == 0) {
            // Mode 2 with no mode 0 pass divides by getAccSizeList alone.
            i = Integer.parseInt(numberFormat.format((float) pg / UserConfig.getAccSizeList() * 100));//当前进度圆形百分比
            currentPg = pg / UserConfig.getAccSizeList();
            ViseLog.d("我跑的是模式2");
        }

        DecimalFormat df2 = new DecimalFormat("0.00%");

        String s = df2.format(currentPg);//string保存的是小数转百分比的字符串
        ViseLog.d("当前模式==>" + UserConfig.getUpdateMode() + "==>当前包数==》" + pg + "==>totalprogress==>" + totalprogress + "==>当前进度==》" + currentPg + "==>圆形进度==>" + i + "==》转换为string==》" + s);

        // Below 100, the ring and the text are updated. Above 100, nothing is shown. At exactly
        // 100, the done text is shown, and one second later the dialog is dismissed and the screen
        // closed.
        if (i < 100) {
            if (mProgressBarDialog != null) {
                if (UserConfig.getLanguage() == 1) {
                    mProgressBarDialog.updateProgress(i, "Upgrade：" + s, true);
                } else {
                    mProgressBarDialog.updateProgress(i, "升级进度：" + s, true);
                }
            }
        } else if (i > 100) {
            return;
        } else if (i == 100) {
            if (mProgressBarDialog != null) {
                if (UserConfig.getLanguage() == 1) {
                    mProgressBarDialog.updateProgress(100, "Success", true);
                } else {
                    mProgressBarDialog.updateProgress(100, "完成", true);
                }

            }
            // Posted on mHandler, so onDestroy's removeCallbacksAndMessages(null) cancels it if
            // the screen is already gone.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mProgressBarDialog != null) {
                        mProgressBarDialog.dismiss();
                    }
                    finish();
                }
            }, 1000);

        }
    }

    /**
     * Created in initView; it must exist before TipsUpdate posts it or a reply tries to remove it.
     */
    private Runnable runnable2;

    /**
     * Builds the update request frame: "fafb", "05", then "00" for update modes 0 and 1 or "01"
     * for modes 2 and 3. Next come the state, its checksum and "fcfd". The state is the toHex(4)
     * field, a zero byte, the high and low bytes of the size, and another zero byte. Modes 0 and 1
     * send getScreenSize, and modes 2 and 3 send getAccSize. The same sizes limit the packet
     * indices accepted from 0xf6 replies.
     */
    private void update() {
        StringBuilder builder = new StringBuilder();
        if (UserConfig.getUpdateMode() == 0) {
            String state = HexUtil.toHex(4) + "00" +
                    HexUtil.highByteToHex(UserConfig.getScreenSize()) +
                    HexUtil.lowByteToHex(UserConfig.getScreenSize())
                    + "00";
            builder.append("fafb");
            builder.append("05");
            builder.append("00");
            builder.append(state);
            builder.append(HexUtil.checksum(state));
            builder.append("fcfd");
            ViseLog.d("发送升级数据====》请求更新=====》" + builder.toString());

        } else if (UserConfig.getUpdateMode() == 1) {
            String state = HexUtil.toHex(4) + "00" +
                    HexUtil.highByteToHex(UserConfig.getScreenSize()) +
                    HexUtil.lowByteToHex(UserConfig.getScreenSize())
                    + "00";
            builder.append("fafb");
            builder.append("05");
            builder.append("00");
            builder.append(state);
            builder.append(HexUtil.checksum(state));
            builder.append("fcfd");
            ViseLog.d("发送升级数据====》请求更新=====》" + builder.toString());

        } else if (UserConfig.getUpdateMode() == 2 || UserConfig.getUpdateMode() == 3) {
            String state = HexUtil.toHex(4) + "00" +
                    HexUtil.highByteToHex(UserConfig.getAccSize()) +
                    HexUtil.lowByteToHex(UserConfig.getAccSize())
                    + "00";
            builder.append("fafb");
            builder.append("05");
            builder.append("01");
            builder.append(state);
            builder.append(HexUtil.checksum(state));
            builder.append("fcfd");
        }
        ViseLog.d("发送升级数据====》请求更新=====》" + builder.toString() + "保存屏幕高" + HexUtil.highByteToHex(UserConfig.getScreenSize()));

        byte[] bytes = HexUtil.hexStringToBytes(builder.toString().toCharArray());
        BluetoothDeviceManager.getInstance().write(mDevice, bytes);
    }

    /**
     * Forces the soft keyboard open for the password dialogs. mForceKeyboard starts true and is
     * not changed in this class.
     */
    public void openKeyboard() {
        ViseLog.d("openKeyboard");

        if (mForceKeyboard) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * Static, with a weak reference, so queued messages such as the 1500 ms reset timeout do not
     * keep a finished activity reachable. Messages that arrive after the activity has been
     * collected are dropped.
     */
    private static class SettingHandler extends Handler {

        private WeakReference<SettingActivity> activityRef;

        private SettingHandler(SettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SettingActivity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                // Each label message reads the language when it is handled, not when it was sent.
                case WindBoosterConfig.MESSAGE_NOPASSWORD:
                    activity.mTvPasswordState.setText(UserConfig.getLanguage() == 0 ? R.string.password_lock_state_no : R.string.password_lock_state_no_en);
                    break;
                case WindBoosterConfig.MESSAGE_PASSWORD:
                    activity.mTvPasswordState.setText(UserConfig.getLanguage() == 0 ? R.string.password_lock_state_yes : R.string.password_lock_state_yes_en);
                    break;
                case WindBoosterConfig.MESSAGE_LOCK:
                    activity.mTvLockState.setText(UserConfig.getLanguage() == 0 ? R.string.lock_status_yes : R.string.lock_status_yes_en);
                    break;
                case WindBoosterConfig.MESSAGE_UNLOCK:
                    activity.mTvLockState.setText(UserConfig.getLanguage() == 0 ? R.string.lock_status_no : R.string.lock_status_no_en);
                    break;
                // Reset timeout: no 12-byte 0xf3 reply removed this message in time. The snackbar
                // offers a resend through sendRecoverOri, which queues a new timeout.
                case WindBoosterConfig.MESSAGE_RECOVER:
                    SnackUtil.show(activity.mToolbar, R.string.recover_fail,R.string.send_again, R.string.recover_fail_en,R.string.send_again_en, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.sendRecoverOri();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }


    TextView mTvNovice;
    TextView mTvLanguageContent;
}
