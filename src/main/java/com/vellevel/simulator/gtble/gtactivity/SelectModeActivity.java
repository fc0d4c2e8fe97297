package com.vellevel.simulator.gtble.gtactivity;

import android.animation.Animator;
import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.vellevel.simulator.R;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.ble.BluetoothDeviceManager;
import com.vellevel.simulator.ble.ConnectEvent;
import com.vellevel.simulator.ble.NotifyDataEvent;
import com.vellevel.simulator.gtble.GTBaseActivity;
import com.vellevel.simulator.gtble.gtadapter.GirdViewAdapter;
import com.vellevel.simulator.gtble.gtadapter.MyAdapter;
import com.vellevel.simulator.gtble.gtapi.Bin;
import com.vellevel.simulator.gtble.gtapi.BinServer;
import com.vellevel.simulator.gtble.gtapi.DownloadUtil;
import com.vellevel.simulator.gtble.gtconfig.CountCheckFilter;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.vellevel.simulator.gtble.gtconfig.WindBoosterConfig;
import com.vellevel.simulator.gtble.gtevent.LanguageEvent;
import com.vellevel.simulator.gtble.gtevent.LockEvent;
import com.vellevel.simulator.gtble.gtevent.ModeEvent;
import com.vellevel.simulator.gtble.gtevent.ResetEvent;
import com.vellevel.simulator.gtble.gtevent.SwitchSkillLevelEvent;
import com.vellevel.simulator.gtble.gtutil.AnimUtils;
import com.vellevel.simulator.gtble.gtutil.VellevelThreadPool;
import com.vellevel.simulator.gtble.gtutil.SnackUtil;
import com.vellevel.simulator.gtble.gtutil.StatusBarUtil;
import com.vellevel.simulator.gtble.gtutil.ToastUtil;
import com.vellevel.simulator.gtble.ui.ArcProgress;
import com.vellevel.simulator.gtble.ui.ChildClickableLinearLayout;
import com.vellevel.simulator.gtble.ui.CustomCircleIndicator;
import com.vellevel.simulator.gtble.ui.GirdView.GridViewMode;
import com.vellevel.simulator.gtble.ui.GirdView.MyGridView;
import com.vellevel.simulator.gtble.ui.circlemenu.SelectMenuView;
import com.vellevel.simulator.gtble.ui.circlemenu.SelectMenuView_Novice;
import com.vellevel.simulator.utils.KeyboardUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.ethanco.lib.PasswordInput;
import com.gcssloop.widget.PagerGridLayoutManager;
import com.gcssloop.widget.PagerGridSnapHelper;
import com.google.android.material.navigation.NavigationView;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.xsnow.event.Subscribe;
import com.xw.repo.BubbleSeekBar;

import com.vise.baseble.ViseBle;
import com.vellevel.simulator.utils.HexUtil;
import retrofit2.converter.gson.GsonConverterFactory;
import com.ethanco.lib.abs.OnPositiveButtonListener;
import com.vise.log.ViseLog;
import com.vellevel.simulator.gtble.gtutil.DialogUtils2;
import com.vellevel.simulator.gtble.ui.ProgressBarDialog;
import com.vise.baseble.callback.scan.SingleFilterScanCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.callback.scan.IScanCallback;
import com.vise.baseble.model.BluetoothLeDeviceStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Acts as its own listener for the drawer menu, the main seek bar, pager page changes and view
 * clicks. initView binds the views and initRegister attaches listeners to them, so initRegister
 * relies on the views from initView already being set.
 */
public class SelectModeActivity extends GTBaseActivity implements NavigationView.OnNavigationItemSelectedListener, BubbleSeekBar.OnProgressChangedListener, PagerGridLayoutManager.PageListener, View.OnClickListener {

    /**
     * Minimum gap in milliseconds between a disconnect event and a manual reconnect tap. onClick
     * compares it with mLastDisconnectTime and shows a snack instead of connecting when the gap is
     * shorter.
     */
    private static final int CONNECT_AGAIN_DURATION = 2000; // 重连间隔
    /**
     * Applied to each open-menu animator in onWindowFocusChanged. When that animation ends, the
     * menu callback starts the first connect attempt if no device is connected.
     */
    private static final int OPEN_MENU_ANIM_DURATION = 600;
    /**
     * onNavigationItemSelected closes the drawer at once and posts the next activity launch this
     * many milliseconds later, so the close animation runs before the new screen starts.
     */
    private static final int DRAWER_DELAY_DURATION = 350;
    private static final int FIRST_RETRY_DURATION = 2000;
    /**
     * Request code for MacAddressActivity. onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_FOR_DEVICE_ID = 2;
    private static final int REQUEST_CODE_FOR_SETTING = 3;
    /**
     * Vibration length in milliseconds, used by both sound helpers after their clip starts.
     */
    private static final long VIBRATE_DURATION = 200; // 弱震动时长
    /**
     * Left and right channel volume, set on mMediaPlayer once in initSound.
     */
    private static final float VOLUME = 0.1F; // 提示音量
    /**
     * Message that resends the first-power request. sendFirstPowerData schedules it two seconds
     * out after every write and an F1 frame removes it, so the request repeats until the device
     * answers.
     */
    private static final int MESSAGE_FIRST = 4;
    /**
     * Action codes read by the switch in showSnack: open the scan screen, try connecting again, or
     * open the device ID screen.
     */
    private static final int SNACK_GO_SCAN = 0;
    private static final int SNACK_CONNECT_AGAIN = 1;
    private static final int SNACK_GO_MAC_ADDRESS = 2;
    private static final int MESSAGE_SCHEDULE = 65537;
    /**
     * Retry message for mode commands. The handler resends UserConfig.getNowAccMode() and
     * reschedules itself every ACC_RETRY_DURATION until a menu callback or an F2 frame removes it.
     */
    private static final int MESSAGE_ACC = 5;
    private static final int ACC_RETRY_DURATION = 800;
    /**
     * Target device. It is filled from the launch intent, a name scan or the continuous
     * scanCallback, compared with the sender address of every notification, and cleared in
     * onDestroy after disconnecting.
     */
    private BluetoothLeDevice mDevice;
    RelativeLayout mRlSelectMode;
    TextView mTvTitle;
    ImageView mIvOpenDrawer;
    private MediaPlayer mMediaPlayer;
    ImageView mIvConnect;
    BubbleSeekBar mSeekBar;
    BubbleSeekBar mNoviceSeekBar;
    NavigationView mNavigationView;
    DrawerLayout mDrawerLayout;
    SelectMenuView mSelectMenuView;
    SelectMenuView_Novice mNoviceSelectMenuView;
    TextView mHeightValue;
    TextView mLowValue;
    /**
     * When true, the next window focus plays the main menu's open animation and clears the flag,
     * so the animation plays once per arming. switchSkillLevel arms it again.
     */
    private boolean mIsShowedOpenMenuAnim = true;
    /**
     * Same one-shot arming as mIsShowedOpenMenuAnim, but for the novice menu's open animation.
     */
    private boolean mIsShowNoviceMenu = true;
    /**
     * Set by every sendCommand2Acc call and cleared once an F2 frame has been handled. While it is
     * set, that F2 frame counts as the device's answer to the app, and accUpdateCommand is skipped
     * for it.
     */
    private boolean mIsSendByApp = false;
    /**
     * When true, the next F2 frame runs accUpdateCommand even after an app command, and the flag
     * is then cleared.
     */
    private boolean mIsUpdatePreMode = false;
    private boolean mIsDisplaySend = false;
    /**
     * Delay in milliseconds before the timer task sends the first-power request.
     */
    private int TIME = 1000;//设置发送接受数据时间（毫秒）
    /**
     * Mirrors the last state passed to updateUiByState. onRestart and onResume refresh the layout
     * only while it is true.
     */
    private boolean BLE_FLAG = false;//蓝牙连接状态
    LinearLayout linearLayout;


    /**
     * Holds the marquee pager. setChildClickable(false) blocks its item taps while the lock is on
     * or the device is disconnected.
     */
    ChildClickableLinearLayout linear_ma;

    LayoutInflater inflater;


    GirdViewAdapter girdViewAdapter;


    /**
     * Grid of mode items for style 1. It is disabled while the lock is on or the device is
     * disconnected, and a correct unlock code enables it again.
     */
    MyGridView GridviewselectItem;
    /**
     * Grid-style dial. Its arc sets the value for the current mode, and its centre opens the
     * unlock dialog.
     */
    GridViewMode GridViewPro;
    /**
     * Marquee-style dial. Its arc sets the value for the current mode, and its centre opens the
     * unlock dialog.
     */
    ArcProgress MarqueePro;
    CustomCircleIndicator customCircleIndicator;

    /**
     * Page buttons for the marquee pager. removeIcon clicks them in code to scroll to the page
     * that holds the selected mode.
     */
    Button btn_next_next;
    Button btn_next_last;
    Button btn_next_zero;
    ImageView SelectedLogo;

    /*
    跑马灯数控仪表
    * */
    RecyclerView recycler_view2;
    /**
     * Pager adapter for the marquee mode list, laid out mRows by mColumns per page, so nine modes
     * fill three pages of three.
     */
    private MyAdapter mAdapter;
    private int mRows = 1;
    private int mColumns = 3;

    /**
     * Arrows that move the marquee pager one page back or forward through onClick.
     */
    ImageView aa_left;
    ImageView aa_right;

    private PagerGridLayoutManager mLayoutManager;

    /**
     * Index of the chunk being sent. runnable resends this index after a timeout, and Loading
     * turns it into the shown percentage.
     */
    private double progress = 0;//用于进行发送数据返回进度的传递

    /**
     * Resume point that Loading adds to progress in update modes 2 and 3. F6 replies in mode 0 set
     * it, and it goes back to 0 on finish, disconnect and destroy.
     */
    private double totalprogress = 0;//如升级中断，需要从中断时数据条数，开始发送数据

    private String equipImg = "https://photos.example/img/0cb3f737a9db4ca1812b363742ba2a4e.jpg";//车型图片

    /**
     * Grid icons in grid order. text and texten hold the labels in the same order, and the grid
     * click listener maps each position to a mode number.
     */
    private int[] mThumbIds = {
            R.mipmap.girdview_sporadd,
            R.mipmap.girdview_race,
            R.mipmap.girdview_drag,
            R.mipmap.girdview_sport,
            R.mipmap.girdview_normal,
            R.mipmap.girdview_i_auto,
            R.mipmap.girdview_valet,
            R.mipmap.girdview_anti_slip,
            R.mipmap.girdview_econ,
    };


    /**
     * Chinese grid labels, parallel to mThumbIds. updateByLanguage swaps in texten when the
     * language is not 0.
     */
    private String[] text = {
            "超运模式",
            "赛车模式",
            "牵引模式",
            "运动模式",
            "原车模式",
            "智能模式",
            "泊车模式",
            "防滑模式",
            "省油模式"
    };

    private String[] texten = {
            "Sport+",
            "Race",
            "Drag",
            "Sport",
            "Normal",
            "i-AUTO",
            "Valet",
            "Anti slip",
            "Econ"
    };
    //跑马灯数控仪表
    ArrayList arrayList = new ArrayList();
    /**
     * Both lists are filled in initView in mode-number order, so index 0 is mode 0, just as in
     * MarqueeModes.
     */
    ArrayList arrayListen = new ArrayList();

    /**
     * Counts F1 replies shorter than 19 bytes. Each one resends the first-power request, and once
     * the count passes 3 the device is disconnected.
     */
    private int count = 0;
    /**
     * Last frame built by sendCommand2Acc, kept as hex text. The novice click end writes it again
     * when a mode change was not confirmed. Because it is static, every instance of the activity
     * shares it.
     */
    private static String againdata;//进行重连数据的储存
    /**
     * Centre icons of the main menu, indexed by mode number 0 to 8 in restartUI.
     */
    private int[] mIcons = {
            R.drawable.ic_ori_mode, R.drawable.ic_sport_mode, R.drawable.ic_super_sport_mode,
            R.drawable.ic_car_mode, R.drawable.ic_traction_mode, R.drawable.ic_smart_mode2,
            R.drawable.ic_stop_mode, R.drawable.ic_skid_mode, R.drawable.ic_save_mode
    };
    private int[] mNoviceNormalIcons_en = {
            R.drawable.ic_normal_nonslip_en, R.drawable.ic_normal_econ_en,
            R.drawable.ic_normal_learn_en, R.drawable.ic_normal_park_en
    };

    private int[] mNoviceSelectedIcons_en = {
            R.drawable.ic_selected_nonslip_en, R.drawable.ic_selected_econ_en,
            R.drawable.ic_selected_learn_en, R.drawable.ic_selected_park_en
    };
    private int[] mNoviceNormalIcons_zh = {
            R.drawable.ic_normal_nonslip_zh, R.drawable.ic_normal_econ_zh,
            R.drawable.ic_normal_learn_zh, R.drawable.ic_normal_park_zh
    };

    private int[] mNoviceSelectedIcons_zh = {
            R.drawable.ic_selected_nonslip_zh, R.drawable.ic_selected_econ_zh,
            R.drawable.ic_selected_learn_zh, R.drawable.ic_selected_park_zh
    };
    /**
     * Carries the connect timeout, first-power retry and mode retry messages, plus a few delayed
     * runnables. MessageHandler holds the activity only weakly.
     */
    private Handler mHandler = new MessageHandler(this);
    /**
     * When this is false, sendFirstPowerData closes the connect dialog and returns without
     * writing.
     */
    private Boolean isConnected = true;

    /**
     * Indeterminate connect dialogs built once in initDialog: mDialog for language 0 and mEnDialog
     * for any other. showDialog and dismissDialog pick one by the current language.
     */
    private MaterialDialog mDialog;
    private MaterialDialog mRecDialog;
    private MaterialDialog mEnDialog;
    /**
     * Most recent unlock dialog. A correct code closes it, and dismissDialog closes it too.
     */
    private com.ethanco.lib.PasswordDialog mPasswordDialog;
    /**
     * Rewinds the player to the start when a clip ends. It is static, so the listener keeps no
     * reference to an activity.
     */
    private static final MediaPlayer.OnCompletionListener mSoundListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            ViseLog.d("我返回   MediaPlayer");
            mp.seekTo(0);
        }
    };
    /**
     * False when the ringer was not in normal mode at initSound time. Sounds are then skipped.
     */
    private boolean mIsPlaySound;
    /**
     * Maps a novice mode, offset by 6, to its position on the novice menu: mode 6 goes to 3, 7 to
     * 0, 8 to 1 and 9 to 2. This is the reverse of the button mapping in mNoviceSelectListener,
     * and showUpdateLanguage also uses index 0 for mode 0.
     */
    private int[] modes = {3, 0, 1, 2};

    /**
     * Marquee labels indexed by mode number 0 to 8. Index 9 replaces the mode name while the lock
     * is on. MarqueeModesen holds the same entries for the other language.
     */
    String[] MarqueeModes = {"原车模式", "运动模式", "超运模式", "赛车模式", "牵引模式", "智能模式", "泊车模式", "防滑模式", "省油模式", "点击解锁"};
    String[] MarqueeModesen = {"Normal", "Sport", "Sport+", "Race", "Drag", "i-AUTO", "Valet", "Anti slip", "Econ", "Click to unlock"};

    /**
     * Set when an unlock starts, either from a correct code or a newly set password. When an F2
     * frame then reports lock 0, receiveUnlockChangeUi runs once and the flag clears.
     */
    private boolean mIsOpenLock = false;

    /**
     * Mode last requested from a menu tap. An F2 frame reporting this same mode sets
     * mIsSendSuccess.
     */
    private int mWillBeMode = 0;

    /**
     * Cleared when a tap sends a mode and set by a matching F2 frame. The click-end callbacks read
     * it to decide whether to redraw or report failure.
     */
    private boolean mIsSendSuccess = false;

    /**
     * String resources indexed by mode number 0 to 8 for the main menu's centre text.
     * mModesEnglish is the matching set for the other language.
     */
    public static int[] mModesChinese = {
            R.string.no_mode, R.string.sport_mode, R.string.super_sport_mode, R.string.race_mode,
            R.string.drag_mode, R.string.smart_mode, R.string.valet_mode, R.string.slip_mode,
            R.string.econ_mode
    };
    public static int[] mModesEnglish = {
            R.string.no_mode_en, R.string.sport_mode_en, R.string.super_sport_mode_en, R.string.race_mode_en,
            R.string.drag_mode_en, R.string.smart_mode_en, R.string.valet_mode_en, R.string.slip_mode_en,
            R.string.econ_mode_en
    };
    /**
     * Callbacks from the main circular menu. A tap sends the mode when the click animation starts,
     * and the UI is updated only when the animation ends, if an F2 frame confirmed the mode in
     * between.
     */
    private SelectMenuView.EventListener selectListener = new SelectMenuView.EventListener() {
        @Override
        public void onOpenMenuAnimationEnd() {
            super.onOpenMenuAnimationEnd();
            ViseLog.d("我返回   onOpenMenuAnimationEnd");
            // The open animation ends after the window gains focus, so a fresh screen starts its
            // first connect attempt here.
            if (!BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                preConnectBluetooth();
            }
        }

        @Override
        public void onButtonClickAnimationStart(@NonNull SelectMenuView menu, int buttonIndex) {
            super.onButtonClickAnimationStart(menu, buttonIndex);
            ViseLog.d("我返回   onButtonClickAnimationStart");
            if (BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                // Drops any retry left from an earlier tap, so two modes are not resent in turn.
                mHandler.removeMessages(MESSAGE_ACC);

                // While the lock is on, no command is sent and the snack explains why.
                if (UserConfig.getLock() == 1) {
                    SnackUtil.show(mRlSelectMode, R.string.lock_can_not_switch_mode,
                            R.string.lock_can_not_switch_mode_en);
                    return;
                }

                // Converts the button index to a mode by adding 5 and, past 8, using the index
                // minus 4 instead. Index 0 gives 5, index 3 gives 8, and index 4 gives 9, which
                // becomes 0. Index 8 gives 4, so the nine buttons cover modes 5, 6, 7, 8, 0, 1, 2,
                // 3 and 4.
                int realMode = buttonIndex + 5;
                if (realMode > 8) {
                    realMode = buttonIndex - 4;
                }

                // Arms the confirmation check. The F2 handler sets mIsSendSuccess only when the
                // device reports this exact mode.
                mWillBeMode = realMode;
                mIsSendSuccess = false;

                // The mode is saved before it is confirmed because the MESSAGE_ACC retry resends
                // UserConfig.getNowAccMode(). Saving it here makes each retry carry the newly
                // tapped mode.
                UserConfig.setNowAccMode(realMode);
                sendCommand2Acc(realMode, false);

                // First retry after ACC_RETRY_DURATION. The handler then reschedules itself.
                mHandler.sendEmptyMessageDelayed(MESSAGE_ACC, ACC_RETRY_DURATION);
            }
        }

        @Override
        public void onButtonClickAnimationEnd(@NonNull SelectMenuView menu, int buttonIndex) {
            super.onButtonClickAnimationEnd(menu, buttonIndex);
            ViseLog.d("我返回   onButtonClickAnimationEnd");


            if (BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                // Same index-to-mode mapping as the start callback: for example, index 6 gives 11,
                // which becomes 2.
                int realMode = buttonIndex + 5;
                if (realMode > 8) {
                    realMode = buttonIndex - 4;
                }
                // Stops the retry loop, so retries run only for the length of the click animation.
                mHandler.removeMessages(MESSAGE_ACC);

                if (UserConfig.getLock() == 1) {
                    return;
                }

                // An unconfirmed change leaves the menu as it was and writes only a log line.
                if (!mIsSendSuccess) {
                    if (againdata != null) {
                        ViseLog.d("我跑这里了===>" + againdata);
                    }
                } else {
                    // On confirmation, marks the button and refreshes the centre text and icon. It
                    // then loads the stored value for the new mode into the seek bar, because
                    // passing false reads from UserConfig instead of writing.
                    mSelectMenuView.setSelectedPosition(realMode);
                    restartUI(realMode);
                    ViseLog.d("高微调值/2438==>onButtonClickAnimationEnd");
                    setProgressValue(UserConfig.getNowAccMode(), 0, false);


                }
            }
        }
    };


    /**
     * Centre button of the main menu. It opens the unlock dialog only when the lock is on, the
     * device is connected and a password is stored. With no stored password, the tap does nothing.
     */
    private View.OnClickListener mMenuButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ViseLog.d("我返回   mMenuButtonClickListener");
            if (UserConfig.getLock() == 0) {
                SnackUtil.show(mRlSelectMode, R.string.unlocked, R.string.unlocked_en);
            } else if (!BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                SnackUtil.show(mRlSelectMode, R.string.locked_car, R.string.locked_car_en);
            } else {
                if (!TextUtils.isEmpty(UserConfig.getLockPassword())) {
                    KeyboardUtils.toggleSoftInput();
                    // Four-box code dialog. The negative button only hides the keyboard, and the
                    // positive button, labelled as the forgotten-password action, opens
                    // resetLockPassword.
                    com.ethanco.lib.PasswordDialog.Builder builder = new com.ethanco.lib.PasswordDialog.Builder(
                            SelectModeActivity.this, R.layout.gt_setting_car_lock)
                            .setTitle(UserConfig.getLanguage() == 0 ? R.string.password_check_unlock : R.string.password_check_unlock_en)
                            .setIcon(R.drawable.ic_setting_password)
                            .setBoxCount(4)
                            .setBorderRadius(3)
                            .setBorderWidth(3)
                            .setDotRadius(8)
                            .setBackgroundColor(R.color.setting_cardview_bg)
                            .setFocusedBackgroundColor(R.color.setting_cardview_bg)
                            .setCancelable(false)
                            .setPasswordVisible(false)
                            .setNegativeText(UserConfig.getLanguage() == 0 ? R.string.password_cancel : R.string.password_cancel_en)
                            .setPositiveText(UserConfig.getLanguage() == 0 ? R.string.password_forget : R.string.password_forget_en)
                            .setNegativeListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    hideSoftInput();
                                }
                            })
                            .setTextLenChangeListener(new PasswordInput.TextLenChangeListen() {
                                @Override
                                public void onTextLenChange(CharSequence input, int length) {
                                    // The code is checked only when the fourth character is
                                    // entered. A mismatch shows a toast and leaves the dialog open
                                    // for another try.
                                    if (length == 4) {
                                        if (input.toString().equals(UserConfig.getLockPassword())) {
                                            // The flag is set before the unlock command goes out,
                                            // so the F2 reply that reports lock 0 finds it and
                                            // refreshes the screen through receiveUnlockChangeUi.
                                            mIsOpenLock = true;
                                            sendOpenLockCommand();
                                            UserConfig.setLockStatus(0);
                                            mPasswordDialog.getDialog().dismiss();
                                            hideSoftInput();
                                            MarqueePro.setArcLock(false);
                                            GridviewselectItem.setEnabled(true);


                                        } else {
                                            ToastUtil.showToast(SelectModeActivity.this,
                                                    UserConfig.getLanguage() == 0 ? R.string.password_wrong : R.string.password_wrong_en);
                                        }
                                    }
                                }
                            })
                            .setPositiveListener(new OnPositiveButtonListener() {
                                @Override
                                public void onPositiveClick(DialogInterface dialog, int which, String input) {
                                    resetLockPassword();
                                }
                            });
                    mPasswordDialog = builder.create();
                    mPasswordDialog.show();
                }
            }
        }
    };
    /**
     * Centre button of the novice menu, which works as an on/off switch. With a non-zero mode it
     * sends mode 0; otherwise it sends a novice mode again. While disconnected it only shows a
     * snack.
     */
    private View.OnClickListener mNoviceMenuButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            ViseLog.d("我返回   mNoviceMenuButtonClickListener");
            if (!BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                SnackUtil.show(mRlSelectMode, R.string.setting_after_connected, R.string.setting_after_connected_en);
            } else {
                if (UserConfig.getNowAccMode() != 0) {
                    // Turning the switch off hides the low-value seek bar and its two labels and
                    // clears the menu's selection before mode 0 is sent.
                    mNoviceSelectMenuView.setIconMenu(R.drawable.ic_tiro_switch_off);
                    mNoviceSeekBar.setVisibility(View.GONE);
                    mHeightValue.setVisibility(View.GONE);
                    mLowValue.setVisibility(View.INVISIBLE);
                    mNoviceSelectMenuView.clearSelectedMode();
                    mNoviceSelectMenuView.clearArc();
                    sendCommand2Acc(0, false);
                } else {
                    mNoviceSelectMenuView.setIconMenu(R.drawable.ic_tiro_switch_on);
                    // On the first run, mode 9 is sent and the first-run flag is cleared, so later
                    // switch-ons resend the previous novice mode instead.
                    if (UserConfig.isFirstRun()) {
                        sendCommand2Acc(9, false);
                        UserConfig.setFirstRun(false);
                    } else {
                        ViseLog.d("我要发送的模式" + UserConfig.getPreviousModeNovice());

                        // A stored previous mode of 0 is replaced by the backup that the novice
                        // click end keeps, so switching on does not resend mode 0.
                        if (UserConfig.getPreviousModeNovice() == 0) {
                            UserConfig.setPreviousNovice(UserConfig.getPreviousModeNoviceSave());
                        }
                        sendCommand2Acc(UserConfig.getPreviousModeNovice(), false);
                    }
                }
            }
        }
    };

    /**
     * Listener for the novice low-value seek bar. Only the finger-up event does anything.
     */
    private BubbleSeekBar.OnProgressChangedListener onNoviceProgressChangedListener = new BubbleSeekBar.OnProgressChangedListener() {
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

        }

        @Override
        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            // Stores the new low value, then resends the current mode. That frame carries
            // getProgressValue(10), which is this low value.
            UserConfig.setLowValue(progress);
            setProgressValue(10, progress, true);
            sendCommand2Acc(UserConfig.getNowAccMode(), false);

        }

        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

        }
    };
    /**
     * Callbacks from the four-button novice menu. As in the main menu, the mode is sent when the
     * click animation starts, and the UI is updated when it ends.
     */
    private SelectMenuView_Novice.EventListener mNoviceSelectListener = new SelectMenuView_Novice.EventListener() {
        @Override
        public void onOpenMenuAnimationEnd() {
            super.onOpenMenuAnimationEnd();
            ViseLog.d("我返回   onOpenMenuAnimationEnd");
            if (!BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                preConnectBluetooth();
            }
        }

        @Override
        public void onButtonClickAnimationStart(@NonNull SelectMenuView_Novice menu, int buttonIndex) {
            super.onButtonClickAnimationStart(menu, buttonIndex);
            if (BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                mHandler.removeMessages(MESSAGE_ACC);


                // Taps are ignored while the novice switch is off, that is, while the mode is 0.
                if (UserConfig.getNowAccMode() == 0) {
                    return;
                }
                int realMode;
                ViseLog.d("是否是原车模式Start" + UserConfig.getPreviousModeNovice());
                if (UserConfig.getPreviousModeNovice() != 0) {

                    // Converts the button index to a novice mode: 0 gives 7, 1 gives 8, 2 gives 9
                    // and 3 gives 6. This is the reverse of the modes array.
                    switch (buttonIndex) {
                        case 0:
                            ViseLog.d("我点击的是" + buttonIndex);
                            realMode = 7;
                            break;
                        case 1:
                            ViseLog.d("我点击的是" + buttonIndex);
                            realMode = 8;
                            break;
                        case 2:
                            ViseLog.d("我点击的是" + buttonIndex);
                            realMode = 9;
                            break;
                        case 3:
                            ViseLog.d("我点击的是" + buttonIndex);
                            realMode = 6;
                            break;
                        default:
                            realMode = 0;
                            break;
                    }


                    mWillBeMode = realMode;
                    mIsSendSuccess = false;

                    // UserConfig's current mode is not changed here. The MESSAGE_ACC retry
                    // therefore resends the mode already held there until an F2 frame updates it.
                    sendCommand2Acc(realMode, false);

                    mHandler.sendEmptyMessageDelayed(MESSAGE_ACC, ACC_RETRY_DURATION);
                }

            }
        }

        @Override
        public void onButtonClickAnimationEnd(@NonNull SelectMenuView_Novice menu, int buttonIndex) {
            super.onButtonClickAnimationEnd(menu, buttonIndex);
            ViseLog.d("我返回   onButtonClickAnimationEnd");
            if (BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                mHandler.removeMessages(MESSAGE_ACC);

                // When the change is unconfirmed, a failure snack is shown and the last built
                // frame is written once more.
                if (!mIsSendSuccess) {
                    SnackUtil.show(mRlSelectMode, R.string.switch_mode_fail, R.string.switch_mode_fail_en);
                    if (againdata != null) {
                        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(againdata.toCharArray()));

                    }
                } else {
                    ViseLog.d("是否是原车模式End" + buttonIndex + "==>" + UserConfig.getPreviousModeNovice());
                    // On confirmation with a stored novice mode, loads that mode's stored value
                    // into the main seek bar; for example, mode 7 loads the non-slip value.
                    if (UserConfig.getPreviousModeNovice() != 0) {
                        ViseLog.d("高微调值/2372==>onButtonClickAnimationEnd");
                        switch (UserConfig.getNowAccMode()) {
                            case 6:
                                ViseLog.d("我点击的是" + UserConfig.getPreviousModeNovice());
                                setProgressValue(UserConfig.getNowAccMode(), UserConfig.getParkValue(), false);
                                break;
                            case 7:
                                ViseLog.d("我点击的是" + UserConfig.getNowAccMode());
                                setProgressValue(UserConfig.getNowAccMode(), UserConfig.getNonSlipValue(), false);
                                break;
                            case 8:
                                ViseLog.d("我点击的是" + UserConfig.getNowAccMode());
                                setProgressValue(UserConfig.getNowAccMode(), UserConfig.getEconValue(), false);
                                break;
                            case 9:
                                ViseLog.d("我点击的是" + UserConfig.getNowAccMode());
                                setProgressValue(UserConfig.getNowAccMode(), UserConfig.getHeightValue(), false);
                                break;
                        }


                        // Keeps a backup of the previous novice mode. The centre switch falls back
                        // to it when the previous mode reads 0.
                        UserConfig.setPreviousNoviceSave(UserConfig.getPreviousModeNovice());

                        int realMode;
                        // Works out the menu position from the mode. Mode 6 minus 3 gives 3; any
                        // other mode has 7 subtracted, so 7 gives 0, 8 gives 1 and 9 gives 2,
                        // matching the modes array.
                        if (UserConfig.getPreviousModeNovice() == 6) {
                            realMode = UserConfig.getPreviousModeNovice() - 3;
                        } else {
                            realMode = UserConfig.getPreviousModeNovice() - 7;
                        }
                        mNoviceSelectMenuView.setSelectedPosition(realMode);
                        restartUI(realMode);
                        // Loads the stored low value into the novice seek bar.
                        setProgressValue(10, 0, false);

                    }

                }
            }
        }
    };
    /**
     * Continuous scan, started when the address check fails, a connect attempt fails or the device
     * ID screen asks to disconnect. The first device whose last address byte matches the stored ID
     * is taken and connected.
     */
    private ScanCallback scanCallback = new ScanCallback(new IScanCallback() {
        @Override
        public void onDeviceFound(BluetoothLeDevice device) {
            ViseLog.d("我返回   onDeviceFound");
            dismissDialog();
            // With the colons removed, a six-byte address is 12 hex characters, so substring(10)
            // keeps only the last byte. For example, "AA:BB:CC:DD:EE:3F" gives "3F" before
            // formatting.
            String macTail = HexUtil.formatHex(device.getAddress().replace(":", "").substring(10));

            // The stored ID is parsed as a decimal integer, converted with HexUtil.toHex and
            // uppercased before the comparison. An ID that is not a decimal number makes
            // Integer.valueOf throw.
            if (TextUtils.equals(HexUtil.formatHex(HexUtil.toHex(
                    Integer.valueOf(UserConfig.getMacAddress())
            )).toUpperCase(), macTail)) {
                ViseLog.d("我执行搜索==》成功");
                // The scan stops on the first match, so later results cannot replace mDevice while
                // it connects.
                ViseBle.getInstance().stopScan(scanCallback);
                mDevice = device;
                preConnectBluetooth();
            }
        }

        @Override
        public void onScanFinish(BluetoothLeDeviceStore result) {

        }

        @Override
        public void onScanTimeout() {

        }
    });
    /**
     * Counts resend timeouts during an update. Every F5 or F6 reply resets it, and reaching 5 ends
     * the update in mode 5.
     */
    private int ErrorNum = 0;//更新发送失败的次数
    private byte[] Screenbytes = null;
    /**
     * Whole update file as read by LoadBinAcc. Its length goes into the update request in modes 2
     * and 3.
     */
    private byte[] Accbytes = null;
    /**
     * While true, Loading shows progress below 100 percent. It is set when the user accepts the
     * update and cleared on connect, on disconnect and on each update-finish reply.
     */
    private boolean isAggress = false;
    /**
     * Runs runnable, the chunk resend timer.
     */
    private Handler handler = new Handler();//无线更新数据
    /**
     * True from the moment a chunk is written until a reply clears it. While it is true,
     * SendUpdateDate skips the write but still arms the resend timer.
     */
    private boolean isHear = false;//手机是否接收到回复协议；
    /**
     * Runs runnable2, the update request loop that fires once a second.
     */
    private Handler handler2 = new Handler();//无线更新请求
    private int TipsFirst = 0;//提示更新次数

    Runnable runnable3 = new Runnable() {
        @Override
        public void run() {
            LoadBin();
        }
    };

    /**
     * Fetches the product list. For each entry whose product ID is "3", it stores the version and
     * file name and starts download. A failed call shows nothing.
     */
    private void LoadBin() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/soft/drive/product.aspx/").addConverterFactory(GsonConverterFactory.create()).build();
        final BinServer binService = retrofit.create(BinServer.class);
        Call<Bin> call = binService.getBin();
        // Retrofit delivers these callbacks on the main thread, which the snack calls need.
        call.enqueue(new Callback<Bin>() {
            @Override
            public void onResponse(Call<Bin> call, Response<Bin> response) {
                if (response.isSuccessful()) {
                    Bin playlistBean2 = response.body();
                    List<Bin.ProductListBean> productlist = playlistBean2.getProductList();
                    ViseLog.d("测试返回数据");
                    if (productlist != null) {
                        for (Bin.ProductListBean productListBean : productlist) {
                            ViseLog.d(playlistBean2.getProductList());
                            if (productListBean.getProductId().equals("3")) {
                                // Integer.parseInt throws if the version text is not a decimal
                                // number.
                                UserConfig.setAccVersion(Integer.parseInt(productListBean.getAcceleratorVersion()));
                                UserConfig.setAccName(productListBean.getAcceleratorName());
                                download();
                            }
                        }
                    } else {
                        SnackUtil.show(mRlSelectMode, R.string.setting_Network_error, R.string.setting_Network_error_en);
                    }
                } else {
                    SnackUtil.show(mRlSelectMode, R.string.setting_Network_error, R.string.setting_Network_error_en);

                }
            }

            @Override
            public void onFailure(Call<Bin> call, Throwable t) {

            }
        });

    }

    /**
     * Runs on a background thread started by download. It reads the downloaded file from a fixed
     * folder, splits it into 128-byte chunks and hex-encodes each one into list2, then stores the
     * byte size and the chunk count.
     */
    private void LoadBinAcc() {
        try {

            File file = new File("mnt/sdcard/VellevelGT/" + UserConfig.getAccName());
            InputStream inputStream = new FileInputStream(file);
            // available() is taken as the file size, and a single read fills the array.
            Accbytes = new byte[inputStream.available()];
            inputStream.read(Accbytes);
            list2 = new ArrayList();
            for (int i = 0; i < Accbytes.length; i++) {
                // A chunk starts at each multiple of 128 and spans 128 bytes. copyOfRange pads
                // past the end with zero bytes, so a 300-byte file gives chunks at 0, 128 and 256,
                // and the last one holds 44 file bytes and 84 zero bytes.
                if (i % 128 == 0) {
                    if (i == 0) {
                        list2.add(HexUtil.encodeHexStr(Arrays.copyOfRange(Accbytes, 0, 128)));
                    } else {
                        list2.add(HexUtil.encodeHexStr(Arrays.copyOfRange(Accbytes, i, i + 128)));
                    }
                }
            }


            UserConfig.setAccSize(Accbytes.length);
            UserConfig.setAccSizeList(list2.size());


        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns a chunk index into the dialog's percentage, with a divisor that depends on the update
     * mode. Mode 0 divides by both lists, mode 1 by list, and mode 2 with no resume point by
     * list2. Modes 2 and 3 after a resume divide by both lists and add totalprogress. At 100
     * percent or more it shows completion, resets totalprogress and closes the dialog one second
     * later.
     */
    private void Loading(double position) {

        // Closes the spinner opened when the update was accepted, now that progress has started
        // arriving.
        DialogUtils2.dismissLoading();
        DecimalFormat fnum = new DecimalFormat("0.00%");
        NumberFormat nf = new DecimalFormat("0");//取整数： 0   取小数： 0.00
        int i = 0;
        double d = 0;
        double sizelist = 0;
        if (list2 != null && list != null) {
            sizelist = list.size() + list2.size();
        }
        // Example for mode 2 with no resume point: list2 of 40 chunks and position 10 give i = 25
        // and d = 0.25, shown as "25.00%". Mode 3 with totalprogress 0 matches no branch and shows
        // 0.
        if (UserConfig.getUpdateMode() == 0) {
            i = Integer.parseInt(nf.format((float) position / sizelist * 100));
            d = (position) / sizelist;


        } else if (UserConfig.getUpdateMode() == 2 && totalprogress > 0 || UserConfig.getUpdateMode() == 3 && totalprogress > 0) {
            i = Integer.parseInt(nf.format((float) (position + totalprogress) / sizelist * 100));
            d = (position + totalprogress) / sizelist;


        } else if (UserConfig.getUpdateMode() == 1 && totalprogress == 0) {
            i = Integer.parseInt(nf.format((float) position / list.size() * 100));
            d = (position) / list.size();


        } else if (UserConfig.getUpdateMode() == 2 && totalprogress == 0) {
            i = Integer.parseInt(nf.format((float) position / list2.size() * 100));
            d = position / list2.size();


        }

        String sFnum = fnum.format(d);
        // Below 100 percent, the dialog updates only while isAggress is set.
        if (i < 100) {
            if (isAggress) {
                if (UserConfig.getLanguage() == 1) {
                    mProgressBarDialog.setProgress(i, "Upgrade：" + sFnum, true);
                } else {
                    mProgressBarDialog.setProgress(i, "升级进度：" + sFnum, true);

                }

            }
        } else {
            if (UserConfig.getLanguage() == 1) {
                mProgressBarDialog.setProgress(100, "Success", true);
            } else {
                mProgressBarDialog.setProgress(100, "完成", true);

            }
            totalprogress = 0;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressBarDialog.dismiss();
                }
            }, 1000);

        }
    }

    /**
     * Builds a fresh progress dialog on each call, replacing the previous reference. It is called
     * on each connect and when the user accepts an update.
     */
    private void LoadingDialog() {
        mProgressBarDialog = new ProgressBarDialog.ProgressBarDialogBuilder(this).setMode(1).setStrokeWidth(2)
                .setBackgroundColor(getMyColor(R.color.black))
                .setDialogBackgroundColor(getMyColor(R.color.loaddialog_bg)).setTextColor(Color.BLACK)
                .setProgressColor(Color.WHITE).setCornerRadius(10)
                .setLineColorStyle(3).setFillColorStyle(3)
                .setInitialProgress(0).setTextSize(10)
                .build();
    }

    private int getMyColor(int id) {
        return getResources().getColor(id);
    }

    private ProgressBarDialog mProgressBarDialog;


    /**
     * Chunk lists. list is sent with target "00" in modes 0, 1 and 5, and list2 with target "01"
     * in modes 2 and 3.
     */
    private ArrayList list;
    private ArrayList list2;

    /**
     * Builds and writes the frame for one chunk: command 06 and the target for the mode, then the
     * payload. The payload is HexUtil.toHex(130), the chunk's hex text and the index as four hex
     * digits, and the frame closes with the payload checksum and the end marker.
     */
    private void SendUpdateDate(int update) {
        StringBuilder stringBuilder = new StringBuilder();
        ViseLog.d("发送数据第" + update + "条");
        String b_width;
        // Writes the index as four hex digits: 10 becomes "000a" and 300 becomes "012c". An index
        // that needs more than four digits leaves b_width null.
        if (Integer.toHexString(update).length() == 1) {
            b_width = "000" + Integer.toHexString(update);
        } else if (Integer.toHexString(update).length() == 2) {
            b_width = "00" + Integer.toHexString(update);
        } else if (Integer.toHexString(update).length() == 3) {
            b_width = "0" + Integer.toHexString(update);
        } else if (Integer.toHexString(update).length() == 4) {
            b_width = Integer.toHexString(update);
        } else {
            b_width = null;
        }
        if (UserConfig.getUpdateMode() == 0 || UserConfig.getUpdateMode() == 5) {
            ViseLog.d("发送数据==》模式1");
            String accDataStr = HexUtil.toHex(130) + list.get(update) + b_width;
            stringBuilder.append("fafb");
            stringBuilder.append("06");
            stringBuilder.append("00");
            stringBuilder.append(accDataStr);
            stringBuilder.append(HexUtil.checksum(accDataStr));
            stringBuilder.append("fcfd");

        } else if (UserConfig.getUpdateMode() == 1) {
            ViseLog.d("发送数据==》模式2");
            String accDataStr = HexUtil.toHex(130) + list.get(update) + b_width;
            stringBuilder.append("fafb");
            stringBuilder.append("06");
            stringBuilder.append("00");
            stringBuilder.append(accDataStr);
            stringBuilder.append(HexUtil.checksum(accDataStr));
            stringBuilder.append("fcfd");

        } else if (UserConfig.getUpdateMode() == 2 || UserConfig.getUpdateMode() == 3) {
            ViseLog.d("发送数据==》模式3");
            int selected;//发送的数据包
            // An index above list2.size() falls back to chunk 0.
            if (update > list2.size()) {
                selected = 0;
            } else {
                selected = update;
            }
            String accDataStr = HexUtil.toHex(130) + list2.get(selected) + b_width;
            stringBuilder.append("fafb");
            stringBuilder.append("06");
            stringBuilder.append("01");
            stringBuilder.append(accDataStr);
            stringBuilder.append(HexUtil.checksum(accDataStr));
            stringBuilder.append("fcfd");
        }


        // The chunk is written only when no reply is awaited, but the two-second resend timer is
        // armed either way. Each time it fires, runnable raises ErrorNum and calls this method
        // again with progress.
        if (!isHear) {
            isHear = true;

            BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(stringBuilder.toString().toCharArray()));

        }
        handler.postDelayed(runnable, 2000);//2秒后执行Runnable中的run方法
        // After five timeouts the update switches to mode 5, stops the resend timer and sends the
        // finish frame. The F7 reply in mode 5 then shows the failure toast.
        if (ErrorNum == 5) {
            ErrorNum = 5;
            UserConfig.setUpdateMode(5);
            isHear = false;
            handler.removeCallbacks(runnable);
            SendFinishDate();
        }

    }

    /**
     * Sends the update-finish frame: command 07, with target 00 for modes 0, 1 and 5 and 01 for
     * modes 2 and 3, and a payload of HexUtil.toHex(1) plus "00". Every branch also cancels the
     * chunk resend timer.
     */
    private void SendFinishDate() {

        ViseLog.d("我返回   SendFinishDate");
        ViseLog.d("执行发送升级完成信号");
        StringBuilder builder = new StringBuilder();
        if (UserConfig.getUpdateMode() == 0) {
            String accDataStr = HexUtil.toHex(1) + "00";
            builder.append("fafb");
            builder.append("07");
            builder.append("00");
            builder.append(accDataStr);
            builder.append(HexUtil.checksum(accDataStr));
            builder.append("fcfd");
            handler.removeCallbacks(runnable);

        } else if (UserConfig.getUpdateMode() == 1) {
            String accDataStr = HexUtil.toHex(1) + "00";
            builder.append("fafb");
            builder.append("07");
            builder.append("00");
            builder.append(accDataStr);
            builder.append(HexUtil.checksum(accDataStr));
            builder.append("fcfd");
            handler.removeCallbacks(runnable);


        } else if (UserConfig.getUpdateMode() == 2 || UserConfig.getUpdateMode() == 3) {

            String accDataStr = HexUtil.toHex(1) + "00";
            builder.append("fafb");
            builder.append("07");
            builder.append("01");
            builder.append(accDataStr);
            builder.append(HexUtil.checksum(accDataStr));
            builder.append("fcfd");
            handler.removeCallbacks(runnable);
        } else if (UserConfig.getUpdateMode() == 5) {
            String accDataStr = HexUtil.toHex(1) + "00";
            builder.append("fafb");
            builder.append("07");
            builder.append("00");
            builder.append(accDataStr);
            builder.append(HexUtil.checksum(accDataStr));
            builder.append("fcfd");

            handler.removeCallbacks(runnable);
        }
        ViseLog.d("发送数据app完成---------" + builder.toString());
        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(builder.toString().toCharArray()));

    }

    /**
     * Builds the update request: command 05 and the target for the mode, then a payload of
     * HexUtil.toHex(4), "00", the high and low bytes of the data length, and "00". runnable2 calls
     * it each second until an F5 reply, or a frame with byte 5 equal to 1, stops the loop.
     */
    private void update() {
        StringBuilder updatetBuilder = new StringBuilder();


        if (UserConfig.getUpdateMode() == 0) {

            // Modes 0 and 1 take the length from Screenbytes; modes 2 and 3 take it from Accbytes.
            String accDataStr = HexUtil.toHex(4) + "00" + HexUtil.highByteToHex(Screenbytes.length) + HexUtil.lowByteToHex(Screenbytes.length) + "00";
            updatetBuilder.append("fafb");
            updatetBuilder.append("05");
            updatetBuilder.append("00");
            updatetBuilder.append(accDataStr);
            updatetBuilder.append(HexUtil.checksum(accDataStr));
            updatetBuilder.append("fcfd");
            ViseLog.d("发送升级数据====》请求更新=====》" + updatetBuilder.toString());

        } else if (UserConfig.getUpdateMode() == 1) {
            String accDataStr = HexUtil.toHex(4) + "00" + HexUtil.highByteToHex(Screenbytes.length) + HexUtil.lowByteToHex(Screenbytes.length) + "00";

            updatetBuilder.append("fafb");
            updatetBuilder.append("05");
            updatetBuilder.append("00");
            updatetBuilder.append(accDataStr);
            updatetBuilder.append(HexUtil.checksum(accDataStr));
            updatetBuilder.append("fcfd");
            ViseLog.d("发送升级数据====》请求更新=====》" + updatetBuilder.toString());

        } else if (UserConfig.getUpdateMode() == 2 || UserConfig.getUpdateMode() == 3) {
            String accDataStr = HexUtil.toHex(4) + "00" + HexUtil.highByteToHex(Accbytes.length) + HexUtil.lowByteToHex(Accbytes.length) + "00";
            updatetBuilder.append("fafb");
            updatetBuilder.append("05");
            updatetBuilder.append("01");
            updatetBuilder.append(accDataStr);
            updatetBuilder.append(HexUtil.checksum(accDataStr));
            updatetBuilder.append("fcfd");
            ViseLog.d("发送升级数据====》请求更新=====》" + updatetBuilder.toString());

        }

        BluetoothDeviceManager.getInstance().write(mDevice,
                HexUtil.hexStringToBytes(updatetBuilder.toString().toCharArray()));

    }

    /**
     * Downloads the file named by UserConfig.getAccName(). After DownloadUtil writes it to disk,
     * LoadBinAcc parses it on a new thread, keeping the file read off the main thread. Any failure
     * shows the network-error snack.
     */
    private void download() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.example/soft/drive/").build();
        BinServer LogService = retrofit.create(BinServer.class);
        Call<ResponseBody> downloadCall = LogService.download(UserConfig.getAccName());
        //异步下载
        downloadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                SnackUtil.show(mRlSelectMode, R.string.setting_Network_error, R.string.setting_Network_error_en);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    boolean success = DownloadUtil.writeResponseBodyToDisk(response.body());
                    if (!success) {
                        SnackUtil.show(mRlSelectMode, R.string.setting_Network_error, R.string.setting_Network_error_en);
                        return;
                    }
                    new Thread() {
                        @Override
                        public void run() {
                            LoadBinAcc();
                        }
                    }.start();
                } else {
                    SnackUtil.show(mRlSelectMode, R.string.setting_Network_error, R.string.setting_Network_error_en);

                }
            }
        });

    }

    /**
     * Asks the user to confirm an update. The dialog title, text and buttons follow the current
     * language.
     */
    private void TipsUpdate() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        if (UserConfig.getLanguage() == 0) {
            builder.title(R.string.new_device_version).content(R.string.dialog_content_version).contentColor(Color.RED)
                    .positiveText(R.string.sure).negativeText(R.string.cancel);
        } else {
            builder.title(R.string.new_device_version_en).content(R.string.dialog_content_version_en).contentColor(Color.RED)
                    .positiveText(R.string.sure_en).negativeText(R.string.cancel_en);
        }
        builder.icon(ContextCompat.getDrawable(this, R.drawable.ic_update_60));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Accepting needs the chunks from LoadBinAcc. It then shows a spinner, marks the
                // update as running, sets isAggress and builds the progress dialog.
                if (list2 != null) {
                    DialogUtils2.showLoading(SelectModeActivity.this, "");
                    UserConfig.setIsUpdate(true);
                    isAggress = true;
                    LoadingDialog();
                    // The first update request goes out 500 ms after acceptance, and runnable2
                    // repeats it every second after that.
                    handler2.postDelayed(runnable2, 500);
                } else {
                    SnackUtil.show(mRlSelectMode, R.string.setting_Network_error, R.string.setting_Network_error_en);
                }
            }
        });
        mRecDialog = builder.build();
        mRecDialog.show();
    }

    @Override
    public int getLayoutId() {
        ViseLog.d("我返回   getLayoutId");
        // Layout inflated for this screen.
        return R.layout.gt_activity_select_mode;
    }

    /**
     * Attaches the menu, seek bar and drawer listeners, applies the language texts, and shows the
     * saved mode on the menu and the seek bar with the matching colours.
     */
    @Override
    public void initRegister() {
        ViseLog.d("我返回   initRegister");
        super.initRegister();
        mSeekBar.setOnProgressChangedListener(this);
        mNoviceSeekBar.setOnProgressChangedListener(onNoviceProgressChangedListener);
        mNavigationView.setNavigationItemSelectedListener(this);
        mSelectMenuView.setEventListener(selectListener);
        mSelectMenuView.setMenuButtonClickListener(mMenuButtonClickListener);
        mNoviceSelectMenuView.setEventListener(mNoviceSelectListener);
        mNoviceSelectMenuView.setMenuButtonClickListener(mNoviceMenuButtonClickListener);
        updateByLanguage();
        int savedMode = UserConfig.getNowAccMode();
        ViseLog.d("Text 更新UI==restartUI==>initRegister");
        restartUI(savedMode);
        setProgressValue(savedMode, 0, false);
        setSeekBarColor(savedMode);
    }

    /**
     * Binds views and click targets, sets up the marquee pager and the two update timers, and
     * fills the mode name lists. It then builds the dialogs, the sound player, the device
     * reference and the two style listeners.
     */
    @Override
    public void initView() {
        ViseLog.d("我返回   initView");
        mIvOpenDrawer = (ImageView) findViewById(R.id.iv_open_drawer);
        mIvConnect = (ImageView) findViewById(R.id.iv_select_mode_connect);
        mTvTitle = (TextView) findViewById(R.id.title_select_mode);
        mSelectMenuView = (SelectMenuView) findViewById(R.id.circle_menu);
        mNoviceSelectMenuView = (SelectMenuView_Novice) findViewById(R.id.circle_menu_novice);
        mSeekBar = (BubbleSeekBar) findViewById(R.id.bsb_select_mode);
        mNoviceSeekBar = (BubbleSeekBar) findViewById(R.id.bsb_select_mode_novice);
        mRlSelectMode = (RelativeLayout) findViewById(R.id.rl_select_mode);
        mNavigationView = (NavigationView) findViewById(R.id.navigation_view);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mHeightValue = (TextView) findViewById(R.id.tv_height);
        mLowValue = (TextView) findViewById(R.id.tv_low);
        recycler_view2 = findViewById(R.id.recycler_view2);
        customCircleIndicator = findViewById(R.id.indicator);
        btn_next_next = (Button) findViewById(R.id.btn_next_next);
        btn_next_last = findViewById(R.id.btn_next_last);
        btn_next_zero = findViewById(R.id.btn_next_zero);
        SelectedLogo = findViewById(R.id.ic_selected_logo);
        linearLayout = findViewById(R.id.custom_linearlayout);
        MarqueePro = findViewById(R.id.marquee_progress);
        GridViewPro = findViewById(R.id.girdview_progress);
        GridviewselectItem = findViewById(R.id.gridview_select_item);
        linear_ma = findViewById(R.id.linear_ma);
        aa_left = findViewById(R.id.aa_left);
        aa_right = findViewById(R.id.aa_right);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        mIvOpenDrawer.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
        mIvConnect.setOnClickListener(this);
        aa_right.setOnClickListener(this);
        aa_left.setOnClickListener(this);
        btn_next_zero.setOnClickListener(this);
        btn_next_next.setOnClickListener(this);
        btn_next_last.setOnClickListener(this);
        StatusBarUtil.setColorNoTranslucentForDrawerLayout(this, mDrawerLayout, getResources().getColor(R.color.translucent));

        // One row of three items per page, which gives removeIcon its groups of 0 to 2, 3 to 5 and
        // 6 to 8.
        mLayoutManager = new PagerGridLayoutManager(mRows, mColumns, 1);
        //设置页面变化监听器
        mLayoutManager.setPageListener(SelectModeActivity.this);
        recycler_view2.setLayoutManager(mLayoutManager);

        PagerGridSnapHelper PageSnapHelper = new PagerGridSnapHelper();
        PageSnapHelper.attachToRecyclerView(recycler_view2);

        mAdapter = new MyAdapter(this);
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

            }
        });
        recycler_view2.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mAdapter.selectItem(position);
                mAdapter.notifyDataSetChanged();
            }
        });

        // Chunk resend timer. It counts a miss in ErrorNum and sends the chunk at progress again,
        // and SendUpdateDate rearms it two seconds out each time.
        runnable = new Runnable() {
            @Override
            public void run() {
                ViseLog.d("发送数据===》重新发送数据==》" + progress + "=====>" + true);
                ErrorNum++;
                SendUpdateDate((int) progress);

            }
        };
        handler.removeCallbacks(runnable);

        // Update request loop. It sends the request and reposts itself every second until an F5
        // reply, a frame with byte 5 equal to 1, a disconnect or onDestroy removes it.
        runnable2 = new Runnable() {
            @Override
            public void run() {
                ViseLog.d("发送数据===》我发送请求更新");
                update();
                handler2.postDelayed(this, 1000);

            }
        };
        handler2.removeCallbacks(runnable2);

        arrayList.add("原车模式");
        arrayList.add("运动模式");
        arrayList.add("超运模式");
        arrayList.add("赛车模式");
        arrayList.add("牵引模式");
        arrayList.add("智能模式");
        arrayList.add("泊车模式");
        arrayList.add("防滑模式");
        arrayList.add("省油模式");

        arrayListen.add("Normal");
        arrayListen.add("Sport");
        arrayListen.add("Sport+");
        arrayListen.add("Race");
        arrayListen.add("Drag");
        arrayListen.add("i-AUTO");
        arrayListen.add("Valet");
        arrayListen.add("Anti slip");
        arrayListen.add("Econ");

        // Highlights the saved mode and posts a click that scrolls the pager to its page.
        removeIcon(UserConfig.getNowAccMode());

        // Nine dial points, one for each mode 0 to 8.
        MarqueePro.setDialPointNum(9);
        GridViewPro.setDialPointNum(9);
        // Starts with the Chinese labels. updateByLanguage rebuilds the adapter with texten for
        // the other language.
        girdViewAdapter = new GirdViewAdapter(this, text, mThumbIds);
        GridviewselectItem.setAdapter(girdViewAdapter);

        initDialog();
        initSound();
        initNavigationTextColor();
        // The device from the intent is read before any connect attempt, which starts later, when
        // the menu's open animation ends.
        getLastPageData();

        // These set listeners on the adapters and dials built above, so they must run after them.
        initStyleMode();
        initGridViewMode();

    }


    /**
     * One selector supplies both the drawer item text colours and the icon tints.
     */
    private void initNavigationTextColor() {
        ViseLog.d("我返回   initNavigationTextColor");
        ColorStateList colorStateList = getBaseContext().getResources().getColorStateList(R.color.selector_drawer_text);
        mNavigationView.setItemTextColor(colorStateList);
        mNavigationView.setItemIconTintList(colorStateList);
    }


    /**
     * Creates the player once, and only when the ringer is in normal mode at that moment.
     */
    private void initSound() {
        ViseLog.d("我返回   initSound");
        mIsPlaySound = true;
        AudioManager audioManager = (AudioManager) getSystemService(Service.AUDIO_SERVICE);
        if (audioManager != null) {
            int ringerMode = audioManager.getRingerMode();
            if (ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                mIsPlaySound = false;
            }
        }
        // If the ringer is not normal, mMediaPlayer stays null, and both sound helpers then return
        // before vibrating as well.
        if (mIsPlaySound && mMediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(mSoundListener);
            mMediaPlayer.setVolume(VOLUME, VOLUME);
        }
    }

    /**
     * Takes the device passed by the two-argument startActivity. Without it, mDevice stays null
     * and preConnectBluetooth falls back to a name scan.
     */
    private void getLastPageData() {
        Intent intent = getIntent();
        ViseLog.d("我返回   getLastPageData");
        ViseLog.d("我返回   getLastPageData===>" + mDevice);
        if (intent != null) {
            mDevice = intent.getParcelableExtra("DEVICE");
        }
        ViseLog.d("我返回   getLastPageData===>" + mDevice);
    }

    /**
     * Shows the connect dialog and scans for seven seconds with a name filter. When the scan
     * finishes with results, the first device is taken and its address checked. With no results
     * nothing happens here; the timeout callback closes the dialog and offers another try.
     */
    private void connectBluetoothByName(String deviceName) {
        ViseLog.d("我返回  connectBluetoothByName");
        showDialog();
        ViseBle.config().setScanTimeout(7000);
        ViseBle.getInstance().startScan(new SingleFilterScanCallback(new IScanCallback() {
            @Override
            public void onDeviceFound(BluetoothLeDevice device) {

            }

            @Override
            public void onScanFinish(BluetoothLeDeviceStore result) {
                if (result.getDeviceCount() > 0) {
                    mDevice = result.getDeviceList().get(0);
                    checkMacAddress(mDevice);
                }
            }

            @Override
            public void onScanTimeout() {
                dismissDialog();
                showSnack(R.string.connect_time_out, R.string.connect_again, R.string.connect_time_out_en,
                        R.string.connect_again_en, SNACK_CONNECT_AGAIN);
            }
        }).setDeviceName(deviceName));
    }

    /**
     * A known device goes on to the address check only if its name is one of the three accepted
     * names. Any other name shows a snack leading to the scan screen, and with no device a name
     * scan starts.
     */
    private void preConnectBluetooth() {
        ViseLog.d("我返回   preConnectBluetooth");
        if (mDevice != null) {
            ViseLog.d("mDevice不等于空");
            if ("Throttle-Master".equals(mDevice.getName()) || "WIND BOOSTER".equals(mDevice.getName()) || "WINDBOOSTER".equals(mDevice.getName())) {
                ViseLog.d("mDevice名字相等");
                checkMacAddress(mDevice);
            } else {
                showSnack(R.string.please_connect_link_all, R.string.restart_scan, R.string.please_connect_link_all_en,
                        R.string.restart_scan_en, SNACK_GO_SCAN);
            }
        } else {
            connectBluetoothByName("WINDBOOSTER&&WIND BOOSTER&&Throttle-Master");
        }
    }

    /**
     * Reads status fields from an F1 frame. Each field is a single hex character read as a decimal
     * digit, starting at character 17, the low digit of byte 8; a hex letter there makes
     * Integer.parseInt throw. Frames under 19 bytes ask again, and the parsed values go to
     * FirstPowerDataTask on the thread pool.
     */
    private void handleFirstPowerData(byte[] data, String HexData) {

        ViseLog.d("我返回  handleFirstPowerData" + HexData);
        ViseLog.d(data);
        int skillLevel = Integer.parseInt(HexData.substring(17, 18));
        int mode = Integer.parseInt(HexData.substring(18, 19));
        int now = Integer.parseInt(HexData.substring(19, 20));
        int auto = Integer.parseInt(HexData.substring(20, 21));
        int limit = Integer.parseInt(HexData.substring(21, 22));
        int noslip = Integer.parseInt(HexData.substring(22, 23));
        int econ = Integer.parseInt(HexData.substring(23, 24));
        int hight = Integer.parseInt(HexData.substring(24, 25));
        int low = Integer.parseInt(HexData.substring(25, 26));
        int language = Integer.parseInt(HexData.substring(26, 27));
        int lock = Integer.parseInt(HexData.substring(27, 28));
        int save = Integer.parseInt(HexData.substring(28, 29));
        int login = Integer.parseInt(HexData.substring(29, 30));
        Integer.parseInt(HexData.substring(30, 31));
        int uiStyle = Integer.parseInt(HexData.substring(31, 32));
        Integer.parseInt(HexData.substring(32, 33));
        Integer.parseInt(HexData.substring(32, 34));


        // A short reply resends the request. Once more than three short replies have arrived, the
        // device is disconnected.
        if (data.length < 19) {
            count++;
            ViseLog.d("当前信号弱，重新发送上电指令......");
            sendFirstPowerData();
            if (count > 3) {
                ViseLog.d("当前信号弱。。无法正常使用");
                ViseBle.getInstance().disconnect(mDevice);
            }
            return;
        }

        VellevelThreadPool.getInstance().execute(new FirstPowerDataTask(this, lock, skillLevel, mode, now, auto, limit,
                noslip, econ, hight, low, language, save, login, data, uiStyle));
    }

    /**
     * Schedules one first-power request TIME milliseconds out. A TimerTask can be scheduled only
     * once, so callers stop first, which cancels and clears both objects. If scheduling still
     * throws, the pair is cleared.
     */
    private void startSendFirstPowerData() {
        ViseLog.d("我返回   startSendFirstPowerData");
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    sendFirstPowerData();
                }
            };
        }
        if (mTimer != null && mTimerTask != null) {
            try {
                // With TIME at 1000, the request goes out one second after this call.
                mTimer.schedule(mTimerTask, TIME);
            } catch (Exception ignored) {
                stopSendFirstPowerData();
            }
        }
    }

    /**
     * Writes the first-power request: command 01, target 01 and a payload of HexUtil.toHex(2) plus
     * "0000". It does nothing without a stored device ID. Each write schedules MESSAGE_FIRST two
     * seconds later, so the request repeats until an F1 frame arrives.
     */
    private void sendFirstPowerData() {

        if (!isConnected) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            return;
        }

        if (TextUtils.isEmpty(UserConfig.getMacAddress())) {
            return;
        }
        String accDataStr = HexUtil.toHex(2) + "0000";
        StringBuilder builder = new StringBuilder();
        builder.append("fafb");
        builder.append("01");
        builder.append("01");
        builder.append(accDataStr);
        builder.append(HexUtil.checksum(accDataStr));
        builder.append("fcfd");

        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(builder.toString().toCharArray()));
        ViseLog.d("firstPowerData==>" + builder.toString());
        mHandler.sendEmptyMessageDelayed(MESSAGE_FIRST, 2000);
    }


    /**
     * Cancels and clears the timer and its task, so the next start builds new ones.
     */
    private void stopSendFirstPowerData() {
        ViseLog.d("我返回   stopSendFirstPowerData");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Applies the connection state: the background for the skill level and style, and the link
     * icon. On connect it restarts the first-power request and enables controls according to the
     * lock. On disconnect it clears all update state, stops every timer, plays the failure sound
     * and disables the controls.
     */
    private void updateUiByState(boolean connected) {
        ViseLog.d("我返回   updateUiByState");

        // Style 0 is the marquee layout, 1 the grid and 2 the circular menu. Only the circular
        // menu switches to a gray background while disconnected.
        if (UserConfig.getSkillLevel() == 0) {
            if (UserConfig.getStyle() == 0) {
                mRlSelectMode.setBackgroundResource(R.drawable.marquee_bg);
                mSeekBar.setVisibility(View.GONE);
            } else if (UserConfig.getStyle() == 1) {
                mRlSelectMode.setBackgroundResource(R.drawable.gridview_bg);
            } else if (UserConfig.getStyle() == 2) {
                mSeekBar.setVisibility(View.VISIBLE);
                mRlSelectMode.setBackgroundResource(connected ? R.drawable.ic_select_mode_bg : R.drawable.ic_select_mode_bg_gray);
            }
        } else {
            mRlSelectMode.setBackgroundResource(connected ? R.drawable.ic_select_novice_bg : R.drawable.ic_select_novice_bg_gray);
        }
        mIvConnect.setImageResource(connected ? R.drawable.ic_ble_connect : R.drawable.ic_ble_disconnect);
        if (connected) {
            BLE_FLAG = true;
            // Restarted on connect. showConnectedDevice then cancels this and starts again after
            // 500 ms, so the first request goes out about 1.5 s after the connect event.
            stopSendFirstPowerData();
            startSendFirstPowerData();
            isAggress = false;
            LoadingDialog();

            if (UserConfig.getLock() == 1) {
                //加速器连接中，车锁为关锁状态
                MarqueePro.isDisconnectedListener(false);
                linear_ma.setChildClickable(false);
                GridViewPro.isConnection(false);
                GridviewselectItem.setEnabled(false);

            } else {
                //加速器连接中，车锁为开锁状态
                MarqueePro.isDisconnectedListener(true);
                linear_ma.setChildClickable(true);
                GridViewPro.isConnection(true);
                GridviewselectItem.setEnabled(true);

            }
        } else {
            /*
             * 断开连接以后重置屏幕状态
             */
            BLE_FLAG = false;
            // A disconnect cancels any update in progress: flags, counters and progress return to
            // their starting values, and both update timers are removed.
            UserConfig.setIsUpdate(false);
            TipsFirst = 0;
            totalprogress = 0;
            progress = 0;
            ErrorNum = 0;
            mNoviceSelectMenuView.setIconMenu(R.drawable.ic_tiro_switch_off);
            mNoviceSelectMenuView.clearSelectedMode();
            mNoviceSelectMenuView.clearAnim();
            mNoviceSelectMenuView.clearArc();
            isAggress = false;
            isHear = false;
            handler.removeCallbacks(runnable);
            handler2.removeCallbacks(runnable2);
            stopSendFirstPowerData();
            playFailSound();
            setSeekBarColor(UserConfig.getNowAccMode());
            MarqueePro.isDisconnectedListener(false);
            linear_ma.setChildClickable(false);
            GridViewPro.isConnection(false);
            GridviewselectItem.setEnabled(false);

        }
    }

    /**
     * Grid style listeners. The dial sets the current mode's value, the centre unlocks, and the
     * grid items pick a mode.
     */
    private void initGridViewMode() {
        GridViewPro.setOnArcProgressListener(new GridViewMode.onArcProgressListener() {
            @Override
            public void onProgressSelected(GridViewMode arcGrid, int progress) {
                // Modes 0, 4 and 5 have no adjustable value (getProgressValue returns 0 for them),
                // so the dial is disabled instead of sending.
                if (UserConfig.getNowAccMode() == 0 || UserConfig.getNowAccMode() == 4 || UserConfig.getNowAccMode() == 5
                ) {
                    GridViewPro.isConnection(false);
                } else {
                    GridViewPro.isConnection(true);
                    // The value is stored first because sendCommand2Acc reads it back through
                    // getProgressValue.
                    setProgressValue(UserConfig.getNowAccMode(), progress, true);
                    sendCommand2Acc(UserConfig.getNowAccMode(), false);
                }
            }
        });
        GridViewPro.setOnCenterGridViewListener(new GridViewMode.onGridProgressListener() {
            @Override
            public void onGridProgressSelected(GridViewMode arcGrid, int progress) {
                if (progress == GridViewMode.CENTER) {

                    if (UserConfig.getLock() == 0) {
                        //当前车锁处于打开状态
                        SnackUtil.show(mRlSelectMode, R.string.unlocked, R.string.unlocked_en);
                    } else if (!BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                        //加速器为断开状态
                        SnackUtil.show(mRlSelectMode, R.string.locked_car, R.string.locked_car_en);
                    } else {
                        //加速器为连接状态
                        if (!TextUtils.isEmpty(UserConfig.getLockPassword())) {
                            KeyboardUtils.toggleSoftInput();
                            com.ethanco.lib.PasswordDialog.Builder builder = new com.ethanco.lib.PasswordDialog.Builder(
                                    SelectModeActivity.this, R.layout.gt_setting_car_lock)
                                    .setTitle(UserConfig.getLanguage() == 0 ? R.string.password_check_unlock : R.string.password_check_unlock_en)
                                    .setIcon(R.drawable.ic_setting_password)
                                    .setBoxCount(4)
                                    .setBorderRadius(3)
                                    .setBorderWidth(3)
                                    .setDotRadius(8)
                                    .setBackgroundColor(R.color.setting_cardview_bg)
                                    .setFocusedBackgroundColor(R.color.setting_cardview_bg)
                                    .setCancelable(false)
                                    .setPasswordVisible(false)
                                    .setNegativeText(UserConfig.getLanguage() == 0 ? R.string.password_cancel : R.string.password_cancel_en)
                                    .setPositiveText(UserConfig.getLanguage() == 0 ? R.string.password_forget : R.string.password_forget_en)
                                    .setNegativeListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            hideSoftInput();
                                        }
                                    })
                                    .setTextLenChangeListener(new PasswordInput.TextLenChangeListen() {
                                        @Override
                                        public void onTextLenChange(CharSequence input, int length) {
                                            if (length == 4) {
                                                if (input.toString().equals(UserConfig.getLockPassword())) {
                                                    mIsOpenLock = true;
                                                    sendOpenLockCommand();
                                                    UserConfig.setLockStatus(0);
                                                    mPasswordDialog.getDialog().dismiss();
                                                    hideSoftInput();
                                                    GridViewPro.setGridLock(false);
                                                    GridviewselectItem.setEnabled(true);
                                                    linear_ma.setChildClickable(true);
                                                } else {
                                                    ToastUtil.showToast(SelectModeActivity.this,
                                                            UserConfig.getLanguage() == 0 ? R.string.password_wrong : R.string.password_wrong_en);
                                                }
                                            }
                                        }
                                    })
                                    .setPositiveListener(new OnPositiveButtonListener() {
                                        @Override
                                        public void onPositiveClick(DialogInterface dialog, int which, String input) {
                                            resetLockPassword();
                                        }
                                    });
                            mPasswordDialog = builder.create();
                            mPasswordDialog.show();
                        } else {
                            // Unlike the main menu, the grid centre tells the user when no
                            // password is stored.
                            ToastUtil.showToast(SelectModeActivity.this,
                                    UserConfig.getLanguage() == 0 ? "未设置车锁密码" : "The car lock password is not set");
                        }
                    }

                }
            }
        });

        GridviewselectItem.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 重要  整个gridview都没有焦点效果
        GridviewselectItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                girdViewAdapter.selectItem(position); // 更新view
                girdViewAdapter.notifyDataSetChanged(); // 刷新数据信息

                // Grid position to mode: 0 gives 2, 1 gives 3, 2 gives 4, 3 gives 1 and 4 gives 0.
                // Positions 5 to 8 keep their own numbers as modes.
                if (position == 0) {
                    sendCommand2Acc(2, false);
                } else if (position == 1) {
                    sendCommand2Acc(3, false);
                } else if (position == 2) {
                    sendCommand2Acc(4, false);
                } else if (position == 3) {
                    sendCommand2Acc(1, false);
                } else if (position == 4) {
                    sendCommand2Acc(0, false);
                } else {
                    sendCommand2Acc(position, false);
                }
            }
        });
        inflater = LayoutInflater.from(this);


    }

    /**
     * Marquee style listeners. A pager item sends its position as the mode, since the list is in
     * mode order, and the centre opens the unlock dialog when the lock is on.
     */
    private void initStyleMode() {

        mAdapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sendCommand2Acc(position, false);
            }
        });
        MarqueePro.setOnArcProgressListener(new ArcProgress.onArcProgressListener() {
            @Override
            public void onProgressSelected(ArcProgress arcProgress, int progress) {
                // Same rule as the grid dial: modes 0, 4 and 5 disable the dial instead of sending
                // a value.
                if (UserConfig.getNowAccMode() == 0 || UserConfig.getNowAccMode() == 4 || UserConfig.getNowAccMode() == 5
                ) {
                    MarqueePro.isDisconnectedListener(false);

                } else {
                    MarqueePro.isDisconnectedListener(true);

                    setProgressValue(UserConfig.getNowAccMode(), progress, true);
                    sendCommand2Acc(UserConfig.getNowAccMode(), false);

                }
            }
        });
        MarqueePro.setOnCenterListenter(new ArcProgress.onCenterListener() {
            @Override
            public void onCenterSelected(ArcProgress arcProgress, int progress) {
                if (progress == ArcProgress.CENTER) {

                    if (UserConfig.getLock() == 0) {
                        //当前车锁处于打开状态
                        SnackUtil.show(mRlSelectMode, R.string.unlocked, R.string.unlocked_en);
                    } else if (!BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                        //加速器为断开状态
                        SnackUtil.show(mRlSelectMode, R.string.locked_car, R.string.locked_car_en);
                    } else {
                        //加速器为连接状态
                        if (!TextUtils.isEmpty(UserConfig.getLockPassword())) {
                            KeyboardUtils.toggleSoftInput();
                            com.ethanco.lib.PasswordDialog.Builder builder = new com.ethanco.lib.PasswordDialog.Builder(
                                    SelectModeActivity.this, R.layout.gt_setting_car_lock)
                                    .setTitle(UserConfig.getLanguage() == 0 ? R.string.password_check_unlock : R.string.password_check_unlock_en)
                                    .setIcon(R.drawable.ic_setting_password)
                                    .setBoxCount(4)
                                    .setBorderRadius(3)
                                    .setBorderWidth(3)
                                    .setDotRadius(8)
                                    .setBackgroundColor(R.color.setting_cardview_bg)
                                    .setFocusedBackgroundColor(R.color.setting_cardview_bg)
                                    .setCancelable(false)
                                    .setPasswordVisible(false)
                                    .setNegativeText(UserConfig.getLanguage() == 0 ? R.string.password_cancel : R.string.password_cancel_en)
                                    .setPositiveText(UserConfig.getLanguage() == 0 ? R.string.password_forget : R.string.password_forget_en)
                                    .setNegativeListener(new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            hideSoftInput();
                                        }
                                    })
                                    .setTextLenChangeListener(new PasswordInput.TextLenChangeListen() {
                                        @Override
                                        public void onTextLenChange(CharSequence input, int length) {
                                            if (length == 4) {
                                                if (input.toString().equals(UserConfig.getLockPassword())) {
                                                    mIsOpenLock = true;
                                                    sendOpenLockCommand();
                                                    UserConfig.setLockStatus(0);
                                                    mPasswordDialog.getDialog().dismiss();
                                                    hideSoftInput();
                                                    MarqueePro.setArcLock(false);
                                                    GridviewselectItem.setEnabled(true);
                                                } else {
                                                    ToastUtil.showToast(SelectModeActivity.this,
                                                            UserConfig.getLanguage() == 0 ? R.string.password_wrong : R.string.password_wrong_en);
                                                }
                                            }
                                        }
                                    })
                                    .setPositiveListener(new OnPositiveButtonListener() {
                                        @Override
                                        public void onPositiveClick(DialogInterface dialog, int which, String input) {
                                            resetLockPassword();
                                        }
                                    });
                            mPasswordDialog = builder.create();
                            mPasswordDialog.show();
                        }
                    }

                }
            }
        });
    }


    private Runnable runnable;
    private Runnable runnable2;

    @Override
    public void onPageSizeChanged(int pageSize) {

    }

    /**
     * Keeps the page indicator in step with the pager.
     */
    @Override
    public void onPageSelect(int pageIndex) {
        customCircleIndicator.setPageIndex(pageIndex);

    }

    /**
     * Handles the device ID screen. RESULT_DISCONNECT drops the link and starts the continuous
     * scan, or reconnects if already disconnected. The two connect results, when disconnected, run
     * either the address check or the full connect path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ViseLog.d("我返回   onActivityResult==》" + requestCode + "===>" + resultCode + "===>" + data);
        if (requestCode == REQUEST_CODE_FOR_DEVICE_ID && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (data.getIntExtra(MacAddressActivity.MAC_ADDRESS_RESULT, 0)) {
                    case MacAddressActivity.RESULT_DISCONNECT: {
                        if (BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                            BluetoothDeviceManager.getInstance().disconnect(mDevice);
                            ViseLog.d("我返回   onActivityResult==》===>断开连接");
                            mHandler.removeCallbacks(runnable);
                            ViseBle.getInstance().startScan(scanCallback);
                        } else {
                            preConnectBluetooth();
                        }
                        break;
                    }
                    case MacAddressActivity.RESULT_CONNECT: {
                        if (!BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                            checkMacAddress(mDevice);
                        }
                        break;
                    }
                    case MacAddressActivity.RESULT_CONNECT_BY_NAME: {
                        if (!BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                            preConnectBluetooth();
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_select_mode:
            case R.id.iv_open_drawer:
                mDrawerLayout.openDrawer(Gravity.RIGHT);

                break;
            case R.id.iv_select_mode_connect:


                // Each check returns early when a permission, Bluetooth or location is not ready,
                // so a connect starts only when all of them are in place.
                if (!PermissionUts.getBluetoothScan(this, 1001)) {
                    return;
                }
                if (!PermissionUts.getBluetoothCannect(this, 1002)) {
                    return;
                }
                if (!PermissionUts.isBleEnable(this)) {
                    return;
                }
                if (!PermissionUts.isLocationEnabled()) {
                    PermissionUts.showOpenLOCATION(this);
                    return;
                }
                if (!BluetoothDeviceManager.getInstance().isConnected(mDevice)) {
                    // A tap within CONNECT_AGAIN_DURATION of the last disconnect event shows a
                    // snack instead of reconnecting.
                    if (System.currentTimeMillis() - mLastDisconnectTime < CONNECT_AGAIN_DURATION) {
                        SnackUtil.show(mRlSelectMode, R.string.ble_connect_frequently, R.string.ble_connect_frequently_en);
                    } else {
                        preConnectBluetooth();
                    }
                } else {
                    // Tapping while connected disconnects and cancels the chunk resend timer.
                    BluetoothDeviceManager.getInstance().disconnect(mDevice);
                    handler.removeCallbacks(runnable);

                }
                break;
            case R.id.btn_next_zero:
                recycler_view2.smoothScrollToPosition(0);
                break;
            case R.id.btn_next_next:
                // Scrolls to page 1, the middle of the three pages.
                mLayoutManager.smoothScrollToPage(1);
                break;
            case R.id.aa_left:
                mLayoutManager.smoothPrePage();
                break;
            case R.id.aa_right:
                mLayoutManager.smoothNextPage();
                break;
            case R.id.btn_next_last:
                recycler_view2.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the failure clip into the shared player, plays it if sounds are on, and vibrates. A
     * load error sets mMediaPlayer to null; every later sound is then silent, and the early return
     * skips the vibration too.
     */
    private void playFailSound() {
        ViseLog.d("我返回   playFailSound");
        if (mMediaPlayer == null) {
            return;
        }
        AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(R.raw.music2);
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer = null;
        }
        if (mIsPlaySound && mMediaPlayer != null) {
            mMediaPlayer.start();
        }
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Same steps as playFailSound, using the connect-success clip.
     */
    private void playSuccessSound() {
        ViseLog.d("我返回   playSuccessSound");
        if (mMediaPlayer == null) {
            return;
        }
        AssetFileDescriptor assetFileDescriptor = getResources().openRawResourceFd(R.raw.connect_success);
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mMediaPlayer.prepare();
        } catch (IOException e) {
            mMediaPlayer = null;
        }
        if (mIsPlaySound && mMediaPlayer != null) {
            mMediaPlayer.start();
        }

        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Compares the last address byte with the stored device ID. An empty ID closes the dialog and
     * offers the device ID screen, and an address under 10 characters returns silently. A match
     * connects; a mismatch starts the continuous scan.
     */
    private void checkMacAddress(BluetoothLeDevice device) {
        ViseLog.d("我返回   checkMacAddress");
        ViseLog.d("mDevice不等于空====>我来到CheckMacAddress");
        if (TextUtils.isEmpty(
                UserConfig.getMacAddress()
        )) {
            /*
             * 当地址为空跳转到输入页面
             */

            ViseLog.d("mDevice不等于空====>mac地址为空");
            dismissDialog();
            showSnack(R.string.reset_device_id, R.string.sure,
                    R.string.reset_device_id_en, R.string.sure_en, SNACK_GO_MAC_ADDRESS);
        } else {
            if (device.getAddress().length() < 10) {
                return;
            }
            String realMacAddress;
            // For the three accepted names the expected value is uppercased; for other names it is
            // compared as HexUtil returns it.
            if (device.getName().equals("WINDBOOSTER") || device.getName().equals("WIND BOOSTER") || device.getName().equals("Throttle-Master")) {
                realMacAddress = HexUtil.formatHex(HexUtil.toHex(
                        Integer.valueOf(UserConfig.getMacAddress())
                )).toUpperCase();
            } else {
                realMacAddress = HexUtil.formatHex(HexUtil.toHex(
                        Integer.valueOf(UserConfig.getMacAddress())
                ));
            }
            String deviceMac = HexUtil.formatHex(device.getAddress().replaceAll(":", "").substring(10));
            if (TextUtils.equals(realMacAddress, deviceMac)) {
                ViseLog.d("mDevice不等于空====>地址一致");
                realConnectBluetooth(device);
            } else {
                ViseLog.d("mDevice不等于空====>地址不一致");
                ViseBle.getInstance().startScan(scanCallback);
            }
        }
    }

    /**
     * Shows the connect dialog for the current language, unless it is already showing.
     */
    private void showDialog() {
        if (UserConfig.getLanguage() == 0) {
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }
        } else {
            if (mEnDialog != null && !mEnDialog.isShowing()) {
                mEnDialog.show();
            }
        }
    }

    /**
     * Closes the connect dialog for the current language and any open unlock dialog.
     */
    private void dismissDialog() {
        if (UserConfig.getLanguage() == 0) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } else {
            if (mEnDialog != null && mEnDialog.isShowing()) {
                mEnDialog.dismiss();
            }
        }
        if (mPasswordDialog != null && mPasswordDialog.getDialog().isShowing()) {
            mPasswordDialog.getDialog().dismiss();
        }
    }

    /**
     * Builds both language dialogs once. The early return keeps updateByLanguage's call from
     * rebuilding them.
     */
    private void initDialog() {
        if (mDialog != null) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(false)
                .icon(ContextCompat.getDrawable(this, R.drawable.ic_dialog_connect));
        builder.title(R.string.connect_dialog_title).content(R.string.connecting_ble);
        mDialog = builder.build();
        MaterialDialog.Builder builderen = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(false)
                .icon(ContextCompat.getDrawable(this, R.drawable.ic_dialog_connect));
        builderen.title(R.string.connect_dialog_title_en).content(R.string.connecting_ble_en);
        mEnDialog = builderen.build();
    }

    /**
     * Arms the connect timeout before connecting. showConnectedDevice removes it on success or
     * failure; otherwise MessageHandler shows the timeout snack.
     */
    private void realConnectBluetooth(BluetoothLeDevice device) {
        ViseLog.d("我返回  realConnectBluetooth");
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(WindBoosterConfig.MESSAGE_TIME_OUT, WindBoosterConfig.TIME_OUT_DURATION);
            BluetoothDeviceManager.getInstance().connect(device);
            ViseLog.d("我返回   showDialog" + mDialog.isShowing());
            showDialog();
        }
    }

    /**
     * Connect results from the Bluetooth layer. It clears the timeout, redraws for the new state
     * and closes any progress dialog. It then either binds the write and notify characteristics
     * and restarts the first-power request, or handles the failure.
     */
    @Subscribe
    public void showConnectedDevice(ConnectEvent event) {
        if (event != null && mHandler != null) {
            LogUtils.e("加速器连接状态: " + " " + event.isSuccess());
            /*
             * 连接成功或者失败都移除连接超时的回调
             */
            mHandler.removeMessages(WindBoosterConfig.MESSAGE_TIME_OUT);
            updateUiByState(event.isSuccess());
            mIsDisplaySend = true;
            if (mProgressBarDialog != null) {
                mProgressBarDialog.dismiss();
            }
            if (event.isSuccess()) {
                //连接成功
                if (mDevice != null) {
                    // && binds tighter than ||, so for two of the names the flag is cleared on any
                    // connect, and for the third only on a first connect.
                    if (UserConfig.isFirstConnect()
                            && TextUtils.equals(mDevice.getName(), "WINDBOOSTER")
                            || TextUtils.equals(mDevice.getName(), "WIND BOOSTER")
                            || TextUtils.equals(mDevice.getName(), "Throttle-Master")
                    ) {
                        UserConfig.setFirstConnect(false);
                    }
                }

                BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_WRITE, WindBoosterConfig.SERVICE_UUID,
                        WindBoosterConfig.WRITE_CHARACTERISTIC_UUID, null);
                BluetoothDeviceManager.getInstance().bindChannel(mDevice, PropertyType.PROPERTY_NOTIFY, WindBoosterConfig.SERVICE_UUID,
                        WindBoosterConfig.READ_CHARACTERISTIC_UUID, null);
                BluetoothDeviceManager.getInstance().registerNotify(mDevice, false);
                // Cancels the request that updateUiByState just scheduled and starts it again 500
                // ms later, after the channels are bound.
                stopSendFirstPowerData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startSendFirstPowerData();
                    }
                }, 500);
            } else {
                TipsFirst = 0;
                // With save set to 0, the skill level falls back to 0 after the link is lost.
                if (UserConfig.getSave() == 0) {
                    UserConfig.setSkillLevel(0);
                }
                // A failed connect shows a retry snack and starts the continuous scan. A
                // disconnect only records its time for the reconnect guard in onClick.
                if (!event.getIsDisconnected()) {
                    stopSendFirstPowerData();
                    showSnack(R.string.connect_fail, R.string.connect_again, R.string.connect_fail_en,
                            R.string.connect_again_en, SNACK_CONNECT_AGAIN);
                    ViseBle.config().setScanTimeout(-1);
                    ViseBle.getInstance().startScan(scanCallback);
                } else {
                    mLastDisconnectTime = System.currentTimeMillis();
                }

                if (UserConfig.getSkillLevel() == 0) {
                    mSelectMenuView.clearArc();
                    mSelectMenuView.clearSelectedMode();
                } else {
                    mNoviceSelectMenuView.clearArc();
                    mNoviceSelectMenuView.clearSelectedMode();
                }

                progress = 0;
                totalprogress = 0;
                handler.removeCallbacks(runnable);
                handler2.removeCallbacks(runnable2);
            }
        }
    }


    /**
     * Builds and writes a mode command: command 02, target 01, then the payload, checksum and end
     * marker. The payload is HexUtil.toHex(10), skill level, mode, the mode's stored value, the
     * low value, auto mode, language, lock, save and two zero bytes. With isUnlock the lock field
     * is 0 whatever is stored, and the frame text is kept in againdata.
     */
    private void sendCommand2Acc(int mode, boolean isUnlock) {

        ViseLog.d("当前加速器模式" + mode);
        // Marks the next F2 frame as an answer to the app, so it is not treated as a change made
        // on the device.
        mIsSendByApp = true;

        StringBuilder accBuilder = new StringBuilder();
        String accDataStr;
        if (mode == 9) {
            accDataStr = HexUtil.toHex(10)
                    + HexUtil.toHex(UserConfig.getSkillLevel())
                    + HexUtil.toHex(mode)
                    + HexUtil.toHex(getProgressValue(mode))
                    + HexUtil.toHex(getProgressValue(10))
                    + HexUtil.toHex(UserConfig.getAutoMode())
                    + HexUtil.toHex(UserConfig.getLanguage())
                    + HexUtil.toHex(isUnlock ? 0 : UserConfig.getLock())
                    + HexUtil.toHex(UserConfig.getSave())
                    + "00"
                    + "00";
        } else {
            accDataStr = HexUtil.toHex(10)
                    + HexUtil.toHex(UserConfig.getSkillLevel())
                    + HexUtil.toHex(mode)
                    + HexUtil.toHex(getProgressValue(mode))
                    + HexUtil.toHex(getProgressValue(10))
                    + HexUtil.toHex(UserConfig.getAutoMode())
                    + HexUtil.toHex(UserConfig.getLanguage())
                    + HexUtil.toHex(isUnlock ? 0 : UserConfig.getLock())
                    + HexUtil.toHex(UserConfig.getSave())
                    + "00"
                    + "00";
        }
        accBuilder.append("fafb");
        accBuilder.append("02");
        accBuilder.append("01");
        accBuilder.append(accDataStr);
        accBuilder.append(HexUtil.checksum(accDataStr));
        accBuilder.append("fcfd");
        againdata = accBuilder.toString();
        ViseLog.d("我给加速器发送指令" + accBuilder.toString() + "===》" + mode + "===>" + getProgressValue(mode));

        BluetoothDeviceManager.getInstance().write(mDevice, HexUtil.hexStringToBytes(accBuilder.toString().toCharArray()));

    }

    /**
     * Stored value for a mode. Modes 1, 2, 3 and 6 to 9 each have their own slot and 10 is the low
     * value; 0, 4, 5 and any other number give 0.
     */
    private int getProgressValue(int mode) {
        switch (mode) {
            case 1:
                return UserConfig.getSportValue();
            case 2:
                return UserConfig.getSuperSportValue();
            case 3:
                return UserConfig.getRaceValue();
            case 6:
                return UserConfig.getParkValue();
            case 7:
                return UserConfig.getNonSlipValue();
            case 8:
                return UserConfig.getEconValue();
            case 9:
                return UserConfig.getHeightValue();
            case 10:
                return UserConfig.getLowValue();
            default:
                break;
        }
        return 0;
    }

    /**
     * Highlights the mode in the pager and posts a click on the button for its page: 0 to 2 scroll
     * to the first item, 3 to 5 to page 1, and 6 to 8 to the last item. Posting lets the scroll
     * run after the current layout pass. Indexes below 0 or above 8 change nothing.
     */
    private void removeIcon(int index) {
        if (index < 3) {
            mAdapter.selectItem(index);
            mAdapter.notifyDataSetChanged();
            btn_next_zero.post(new Runnable() {
                @Override
                public void run() {
                    btn_next_zero.performClick();
                }
            });
        } else if (2 < index && index < 6) {
            mAdapter.selectItem(index);
            mAdapter.notifyDataSetChanged();
            btn_next_next.post(new Runnable() {
                @Override
                public void run() {
                    btn_next_next.performClick();
                }
            });
        } else if (5 < index && index < 9) {
            mAdapter.selectItem(index);
            mAdapter.notifyDataSetChanged();
            btn_next_last.post(new Runnable() {
                @Override
                public void run() {
                    btn_next_last.performClick();
                }
            });
        }
    }

    /**
     * On a language change, refreshes the texts and, at novice level, the button images and the
     * selected position. Mode 0 uses modes[0], and modes above 5 use modes[mode - 6].
     */
    @Subscribe
    public void showUpdateLanguage(LanguageEvent event) {
        ViseLog.d("我返回   showUpdateLanguage");
        updateByLanguage();
        if (UserConfig.getSkillLevel() == 1) {
            mNoviceSelectMenuView.setButtonsImageResource();
            if (UserConfig.getNowAccMode() == 0) {
                mNoviceSelectMenuView.setSelectedPosition(modes[UserConfig.getNowAccMode()]);
            } else if (UserConfig.getNowAccMode() > 5) {
                mNoviceSelectMenuView.setSelectedPosition(modes[UserConfig.getNowAccMode() - 6]);
            }
        }
    }

    /**
     * Applies the language to the drawer items, titles, seek bar labels and the current style's
     * mode labels. It acts only when the drawer menu has at least three items.
     */
    private void updateByLanguage() {
        ViseLog.d("我返回   updateByLanguage");
        if (mNavigationView.getMenu().size() >= 3 && mNavigationView != null) {
            MenuItem home = mNavigationView.getMenu().getItem(0);
            MenuItem setting = mNavigationView.getMenu().getItem(1);
            MenuItem menuItem = mNavigationView.getMenu().getItem(2);


            if (UserConfig.getSkillLevel() == 0) {
                // Mode -1 shows the select-mode prompt and modes 0 to 8 show their names; mode 9
                // leaves the text as it was.
                if (UserConfig.getNowAccMode() == -1) {
                    mSelectMenuView.setMenuText(R.string.select_mode, R.string.select_mode_en);
                } else if (UserConfig.getNowAccMode() < 9) {
                    mSelectMenuView.setMenuText(mModesChinese[UserConfig.getNowAccMode()], mModesEnglish[UserConfig.getNowAccMode()]);
                }
            }

            if (UserConfig.getLanguage() == 0) {
                if (UserConfig.getStyle() == 1) {

                    girdViewAdapter = new GirdViewAdapter(this, text, mThumbIds);
                    GridviewselectItem.setAdapter(girdViewAdapter);
                    GridViewPro.setTextEn(false);
                }
                if (UserConfig.getStyle() == 0) {
                    // While the lock is on, the marquee shows its unlock entry, index 9, in place
                    // of the mode name.
                    if (UserConfig.getLock() == 1) {
                        MarqueePro.setMode(MarqueeModes[9]);
                    } else {
                        MarqueePro.setMode(MarqueeModes[UserConfig.getNowAccMode()]);

                    }
                }
                home.setTitle(R.string.menu_home);
                setting.setTitle(R.string.setting);
                menuItem.setTitle(R.string.menu_device_id);
                mHeightValue.setText(R.string.anti_flameout);
                mLowValue.setText(R.string.limit_acceleration);

                if (UserConfig.getSkillLevel() == 0) {
                    mTvTitle.setText(R.string.select_mode);
                } else {
                    mTvTitle.setText(R.string.novice_mode);
                }
            } else {
                if (UserConfig.getStyle() == 1) {

                    girdViewAdapter = new GirdViewAdapter(this, texten, mThumbIds);
                    GridviewselectItem.setAdapter(girdViewAdapter);
                    GridViewPro.setTextEn(true);
                }
                if (UserConfig.getStyle() == 0) {
                    if (UserConfig.getLock() == 1) {
                        MarqueePro.setMode(MarqueeModesen[9]);

                    } else {
                        MarqueePro.setMode(MarqueeModesen[UserConfig.getNowAccMode()]);

                    }
                }
                home.setTitle(R.string.menu_home_en);
                setting.setTitle(R.string.setting_en);
                menuItem.setTitle(R.string.menu_mac_address_en);
                mHeightValue.setText(R.string.anti_flameout_en);
                mLowValue.setText(R.string.limit_acceleration_en);
                if (UserConfig.getSkillLevel() == 0) {
                    mTvTitle.setText(R.string.select_mode_en);
                } else {
                    mTvTitle.setText(R.string.novice_mode_en);
                }
            }
            initDialog();
        }
    }

    /**
     * Mode events from elsewhere in the app. It stores and shows the reported value when it
     * differs from the seek bar. If the mode changed, it saves it, redraws and selects it on the
     * menu for the current skill level.
     */
    @Subscribe
    public void showByAcc(ModeEvent event) {
        ViseLog.d("我返回   showByAcc");
        int selectedMode = event.getIndex();
        ViseLog.d("showByAcc : 当前模式： " + selectedMode);
        int value = event.getValue();
        int selectedMenu = event.getIndex();
        int lowvalue = event.getLowValue();
        if (value != mSeekBar.getProgress()) {
            mSeekBar.setProgress(value);
            ViseLog.d("我是省油模式set" + value);

            setProgressValue(selectedMenu, value, true);
        }
        if (UserConfig.getNowAccMode() != selectedMode) {
            UserConfig.setNowAccMode(selectedMode);
            ViseLog.d("Text 更新UI==restartUI==>showByAcc");
            restartUI(selectedMode);
            if (UserConfig.getSkillLevel() == 0) {
                mSelectMenuView.setSelectedPosition(selectedMode);

            } else {
                mNoviceSelectMenuView.setSelectedPosition(selectedMode);
            }
        }
    }

    /**
     * Entry point for every notification frame from mDevice; frames are ignored in debug mode.
     * Short replies during an update rearm the resend timer. Framed replies are dispatched on byte
     * 2: F1 is first-power status, F2 mode status, and F5, F6 and F7 the update steps.
     */
    @Subscribe
    public void showDeviceNotifyData(NotifyDataEvent event) {

        ViseLog.d("返回数据" + event.getData());
        if (!UserConfig.isEnterDebug() && event.getData() != null && event.getBluetoothLeDevice() != null
                && event.getBluetoothLeDevice().getAddress().equals(mDevice.getAddress())) {
            byte[] data = event.getData();

            String HexData = HexUtil.encodeHexStr(data);
            byte[] bytesData = HexUtil.decodeHex(HexData);
            ViseLog.d("接收数据：" + HexData);
            // A reply under 10 hex characters during an update clears isHear and rearms the resend
            // for one second, so the next send writes at once.
            if (UserConfig.getIsUpdate() && HexData.length() < 10) {
                handler.removeCallbacks(runnable);
                isHear = false;
                handler.postDelayed(runnable, 1000);//1秒后执行Runnable中的run方法

            }


            // && binds tighter than ||, so a 40-character (20-byte) frame is accepted even without
            // the start and end markers.
            if (HexData.length() > 10 && HexData.startsWith("fafb") && HexData.endsWith("fcfd") || HexData.length() == 40) {
                dismissDialog();
                ViseLog.d("加速器返回配置信息" + HexData);
                ViseLog.d(bytesData);
                // Characters 12 to 15 are bytes 6 and 7, read as a 16-bit big-endian number;
                // "0012" gives 18. F6 frames use it as the index of the chunk the device wants.
                int what = Integer.parseInt(HexData.substring(12, 16), 16);

                if (bytesData == null) {
                    return;
                }
                byte where = bytesData[2];
                // A frame with byte 5 equal to 1 stops the update request loop, whatever its type.
                if (bytesData[5] == 0x01) {
                    handler2.removeCallbacks(runnable2);
                }
                switch (where) {
                    case (byte) 0xF1: {

                        // The answer has arrived, so the first-power retry stops before the frame
                        // is parsed.
                        mHandler.removeMessages(MESSAGE_FIRST);
                        ViseLog.d("第一次上电 模式为： " + bytesData[7]);
                        handleFirstPowerData(bytesData, HexData);
                        break;
                    }
                    case (byte) 0xF2: {
                        ViseLog.d("执行ACC");
                        // F2 layout: byte 5 is the skill level, 6 the mode, 7 the value, 8 the low
                        // value, 10 the language and 11 the lock. accUpdateCommand also reads byte
                        // 9 as auto mode and byte 12 as save.
                        byte skillLevel = bytesData[5];
                        byte selectedMode = bytesData[6];
                        byte value = bytesData[7];
                        byte lowValue = bytesData[8];
                        byte language = bytesData[10];
                        byte lock = bytesData[11];
                        boolean isLockChanged = false;
                        boolean isSelectedModeChanged = false;

                        if (skillLevel == 0x00) {
                            // The reported mode is kept as the previous mode for expert level, and
                            // as the previous novice mode when byte 5 is 1.
                            UserConfig.setPreviousMode(selectedMode);
                        }

                        if (bytesData[5] == 0x01) {
                            UserConfig.setPreviousNovice(bytesData[6]);

                        }
                        {
                            UserConfig.setSkillLevel(bytesData[5]);

                        }
                        mHandler.removeMessages(MESSAGE_ACC);

                        // Confirms a menu tap only when the reported mode is the one requested.
                        // The menu's animation end then updates the UI.
                        if (mWillBeMode == selectedMode) {
                            mIsSendSuccess = true;
                        }
                        // The change flags are passed to accUpdateCommand, which redraws only what
                        // changed.
                        if (UserConfig.getNowAccMode() != selectedMode) {
                            UserConfig.setNowAccMode(selectedMode);
                            isSelectedModeChanged = true;
                        }
                        if (UserConfig.getNowValue() != value) {
                            UserConfig.setNowValue(value);

                        }
                        // At novice level, mode 9 carries both a high and a low value, kept in the
                        // height and low slots.
                        if (selectedMode == 9 && bytesData[5] == 0x01) {
                            if (UserConfig.getHeightValue() != value) {
                                UserConfig.setHeightValue(value);

                            }
                            if (UserConfig.getLowValue() != lowValue) {
                                UserConfig.setLowValue(lowValue);

                            }

                        }

                        if (UserConfig.getLock() != lock) {
                            UserConfig.setLock(lock);
                            isLockChanged = true;
                        }
                        if (UserConfig.getSkillLevel() != skillLevel) {
                            UserConfig.setSkillLevel(skillLevel);

                        }

                        //模式变了后改变UI
                        if (skillLevel == 1) {
                            ViseLog.d("记忆模式断电后==================>" + selectedMode);
                            // Novice level hides every expert layout and shows the novice menu. A
                            // non-zero mode is selected through modes[mode - 6]; mode 0 clears the
                            // selection and grays the seek bar.
                            mSelectMenuView.setVisibility(View.GONE);
                            MarqueePro.setVisibility(View.GONE);
                            linear_ma.setVisibility(View.GONE);
                            customCircleIndicator.setVisibility(View.GONE);
                            GridViewPro.setVisibility(View.GONE);
                            GridviewselectItem.setVisibility(View.GONE);
                            mNoviceSelectMenuView.setVisibility(View.VISIBLE);
                            mRlSelectMode.setBackgroundResource(R.drawable.ic_select_novice_bg);
                            if (selectedMode != 0) {
                                ViseLog.d("记忆模式断电后==================>" + selectedMode);
                                UserConfig.setPreviousMode(selectedMode);
                                mNoviceSelectMenuView.setSelectedPosition(modes[selectedMode - 6]);
                                // Mode 9 shows both seek bars, set from bytes 7 and 8. Other
                                // novice modes show only the main bar.
                                if (selectedMode == 9) {
                                    mNoviceSeekBar.setVisibility(View.VISIBLE);
                                    mSeekBar.setVisibility(View.VISIBLE);
                                    mHeightValue.setVisibility(View.VISIBLE);
                                    mLowValue.setVisibility(View.VISIBLE);
                                    mNoviceSeekBar.setEnabled(true);
                                    mNoviceSeekBar.setTrackColor(ContextCompat.getColor(this, R.color.white_l));
                                    mNoviceSeekBar.setSecondTrackColor(ContextCompat.getColor(this, R.color.orange));
                                    mNoviceSeekBar.setThumbColor(ContextCompat.getColor(this, R.color.orange));

                                    mSeekBar.setEnabled(true);
                                    mSeekBar.setTrackColor(ContextCompat.getColor(this, R.color.white_l));
                                    mSeekBar.setSecondTrackColor(ContextCompat.getColor(this, R.color.orange));
                                    mSeekBar.setThumbColor(ContextCompat.getColor(this, R.color.orange));
                                    mLowValue.setTextColor(ContextCompat.getColor(this, R.color.orange));
                                    mHeightValue.setTextColor(ContextCompat.getColor(this, R.color.orange));

                                    mSeekBar.setProgress(bytesData[7]);
                                    mNoviceSeekBar.setProgress(bytesData[8]);

                                } else {
                                    mHeightValue.setVisibility(View.GONE);
                                    mLowValue.setVisibility(View.GONE);
                                    mNoviceSeekBar.setVisibility(View.GONE);
                                    mNoviceSeekBar.setEnabled(false);
                                    mNoviceSeekBar.setTrackColor(ContextCompat.getColor(this, R.color.gray));
                                    mNoviceSeekBar.setSecondTrackColor(ContextCompat.getColor(this, R.color.gray));
                                    mNoviceSeekBar.setThumbColor(ContextCompat.getColor(this, R.color.gray));

                                    mSeekBar.setEnabled(true);
                                    mSeekBar.setTrackColor(ContextCompat.getColor(this, R.color.white_l));
                                    mSeekBar.setSecondTrackColor(ContextCompat.getColor(this, R.color.orange));
                                    mSeekBar.setThumbColor(ContextCompat.getColor(this, R.color.orange));
                                    mSeekBar.setProgress(bytesData[7]);

                                }

                            } else {
                                ViseLog.d("记忆模式断电后==================>else" + selectedMode);
                                mNoviceSelectMenuView.clearSelectedMode();
                                mNoviceSelectMenuView.clearArc();
                                mSeekBar.setEnabled(false);
                                mSeekBar.setTrackColor(ContextCompat.getColor(this, R.color.gray));
                                mSeekBar.setSecondTrackColor(ContextCompat.getColor(this, R.color.gray));
                                mSeekBar.setThumbColor(ContextCompat.getColor(this, R.color.gray));

                            }
                        } else {
                            ViseLog.d("记忆模式断电后==================>" + selectedMode);
                            // Expert level redraws the current style: the marquee label and dial,
                            // the grid selection and dial, or the circular menu's background. The
                            // novice seek bar and its labels are hidden in each case.
                            if (UserConfig.getStyle() == 0) {
                                if (UserConfig.getLanguage() == 0) {
                                    if (UserConfig.getLock() == 1) {
                                        MarqueePro.setMode(MarqueeModes[9]);
                                        linear_ma.setChildClickable(false);
                                    } else {
                                        MarqueePro.setMode(MarqueeModes[selectedMode]);
                                        linear_ma.setChildClickable(true);
                                    }
                                } else {
                                    if (UserConfig.getLock() == 1) {
                                        MarqueePro.setMode(MarqueeModesen[9]);
                                        linear_ma.setChildClickable(false);
                                    } else {
                                        MarqueePro.setMode(MarqueeModesen[selectedMode]);
                                        linear_ma.setChildClickable(true);
                                    }
                                }
                                if (UserConfig.getNowAccMode() == 0 || UserConfig.getNowAccMode() == 4 || UserConfig.getNowAccMode() == 5
                                ) {
                                    MarqueePro.isDisconnectedListener(false);

                                } else {
                                    MarqueePro.isDisconnectedListener(true);

                                }
                                MarqueePro.setProgress(value * 30);

                                mRlSelectMode.setBackgroundResource(R.drawable.marquee_bg);

                                removeIcon(UserConfig.getNowAccMode());
                            } else if (UserConfig.getStyle() == 1) {
                                if (UserConfig.getNowAccMode() == 0 || UserConfig.getNowAccMode() == 4 || UserConfig.getNowAccMode() == 5
                                ) {
                                    GridViewPro.isConnection(false);
                                } else {
                                    GridViewPro.isConnection(true);
                                }
                                // Mode to grid position, the reverse of the grid click mapping: 0
                                // gives 4, 1 gives 3, 2 gives 0, 3 gives 1 and 4 gives 2, while 5
                                // to 8 keep their numbers.
                                if (UserConfig.getNowAccMode() == 0) {
                                    girdViewAdapter.selectItem(4);
                                } else if (UserConfig.getNowAccMode() == 1) {
                                    girdViewAdapter.selectItem(3);
                                } else if (UserConfig.getNowAccMode() == 2) {
                                    girdViewAdapter.selectItem(0);
                                } else if (UserConfig.getNowAccMode() == 3) {
                                    girdViewAdapter.selectItem(1);
                                } else if (UserConfig.getNowAccMode() == 4) {
                                    girdViewAdapter.selectItem(2);
                                } else {
                                    girdViewAdapter.selectItem(UserConfig.getNowAccMode());
                                }
                                girdViewAdapter.notifyDataSetChanged(); // 刷新数据信息


                                GridViewPro.setProgress(value * 30);
                                mRlSelectMode.setBackgroundResource(R.drawable.gridview_bg);


                            } else if (UserConfig.getStyle() == 2) {
                                mRlSelectMode.setBackgroundResource(R.drawable.ic_select_mode_bg);

                            }
                            mLowValue.setVisibility(View.GONE);
                            mNoviceSeekBar.setVisibility(View.GONE);
                            mHeightValue.setVisibility(View.GONE);

                            mIsShowNoviceMenu = false;
                        }

                        // A frame that no app command caused is a change made on the device, so
                        // accUpdateCommand syncs the remaining settings.
                        if (!mIsSendByApp) {
                            ViseLog.d("加速器主动切换==》if" + mIsSendByApp + "///");
                            accUpdateCommand(bytesData, selectedMode, value, lowValue, language, lock,
                                    isLockChanged, isSelectedModeChanged, skillLevel);
                        }

                        if (mIsUpdatePreMode) {

                            ViseLog.d("加速器主动切换==》else" + mIsSendByApp + "///");
                            accUpdateCommand(bytesData, selectedMode, value, lowValue, language, lock,
                                    isLockChanged, isSelectedModeChanged, skillLevel);
                            mIsUpdatePreMode = false;
                        }
                        // Finishes an unlock started in this app once the device reports lock 0.
                        if (lock == 0 && mIsOpenLock) {
                            mIsOpenLock = false;
                            receiveUnlockChangeUi(selectedMode, value, lowValue);
                        }
                        // Cleared after handling, so the next unsolicited frame counts as a change
                        // made on the device.
                        mIsSendByApp = false;

                        break;
                    }
                    // F5 means the device accepted the update request. The request loop stops,
                    // chunk 0 goes out and progress is reset to 0.
                    case (byte) 0xF5:
                        ErrorNum = 0;
                        handler2.removeCallbacks(runnable2);
                        Loading(progress);
                        isHear = false;
                        SendUpdateDate(0);
                        progress = 0;//新包到的时候发送数据进度为0

                        break;

                    // F6 asks for chunk what. An index inside the list is sent; an index past the
                    // end sends the finish frame instead. In mode 0 the index is also stored as
                    // the resume point.
                    case (byte) 0xF6:

                        ViseLog.d("发送数据===》加速器返回升级数据===>" + what + "===>" + HexData);
                        {
                            isHear = false;
                            ErrorNum = 0;
                            if (UserConfig.getUpdateMode() == 0) {
                                if (what <= list.size() - 1) {
                                    progress = what;//发送数据进度
                                    totalprogress = what;//记忆断点
                                    Loading(progress);
                                    handler.removeCallbacks(runnable);
                                    SendUpdateDate(what);

                                } else {
                                    ViseLog.d("发送数据开始发送已完成数据");
                                    SendFinishDate();
                                }
                            } else if (UserConfig.getUpdateMode() == 1) {

                                if (what <= list.size() - 1) {
                                    progress = what;
                                    handler.removeCallbacks(runnable);
                                    Loading(progress);
                                    SendUpdateDate(what);


                                } else {
                                    handler.removeCallbacks(runnable);
                                    handler2.removeCallbacks(runnable2);
                                    SendFinishDate();

                                }
                            } else if (UserConfig.getUpdateMode() == 2 || UserConfig.getUpdateMode() == 3) {

                                if (what <= list2.size() - 1) {
                                    progress = what;
                                    handler.removeCallbacks(runnable);
                                    Loading(progress);
                                    SendUpdateDate(what);
                                } else {
                                    handler.removeCallbacks(runnable);
                                    handler2.removeCallbacks(runnable2);
                                    SendFinishDate();

                                }
                            }
                        }

                        break;

                    // F7 answers the finish frame. In mode 0 a new thread waits five seconds,
                    // switches to mode 3 and restarts the request loop; posting to handler2 runs
                    // runnable2 on the thread that created handler2. Mode 3 later ends in the
                    // final else branch, and mode 5 reports failure.
                    case (byte) 0xF7: {
                        //发送升级请求后返回的标识，对标识进行逻辑判断，执行正常升级动作，如果收到异常标识则显示提示。
                        if (UserConfig.getUpdateMode() == 0) {
                            ViseLog.d("切换开关");

                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        ViseLog.d("切换开关延时3秒");
                                        Thread.sleep(5000);
                                        progress = 0;
                                        UserConfig.setUpdateMode(3);
                                        handler.removeCallbacks(runnable);
                                        handler2.post(runnable2);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }.start();

                        } else if (UserConfig.getUpdateMode() == 1) {
                            Toast.makeText(this, "屏幕更新", Toast.LENGTH_SHORT).show();
                            isAggress = false;
                            mProgressBarDialog.dismiss();

                        } else if (UserConfig.getUpdateMode() == 2) {
                            Toast.makeText(this, "加速器完毕", Toast.LENGTH_SHORT).show();

                            isAggress = false;
                            mProgressBarDialog.dismiss();
                        } else if (UserConfig.getUpdateMode() == 5) {
                            isHear = false;
                            handler.removeCallbacks(runnable);
                            Toast.makeText(this, "更新失败", Toast.LENGTH_SHORT).show();
                            ErrorNum = 0;
                            isAggress = false;
                            mProgressBarDialog.dismiss();

                        } else {
                            Toast.makeText(this, "更新完毕", Toast.LENGTH_SHORT).show();
                            isAggress = false;
                            mProgressBarDialog.dismiss();
                        }
                        break;
                    }
                }
            }

        }

    }

    /*
     * 更新UI
     * */
    private void receiveUnlockChangeUi(int selectedMode, int value, int lowValue) {
        // Redraws the menu text, icon, selection and seek bar for the mode reported after an
        // unlock.
        ViseLog.d("我返回   receiveUnlockChangeUi");
        restartUI(selectedMode);
        if (mSelectMenuView != null) {
            mSelectMenuView.setSelectedPosition(selectedMode);
        }
        setProgressValue(selectedMode, value, false);
    }


    /**
     * Applies settings from a change made on the device: auto mode from byte 9, save from byte 12,
     * the seek bars, the lock state, the selected mode and the language. Each is applied only when
     * it differs from what is held.
     */
    private void accUpdateCommand(byte[] data, int selectedMode, int value, int lowValue, int language,
                                  int lock, boolean isLockChanged, boolean isSelectedModeChanged, int skillLevel) {

        ViseLog.d("bug, 加速器主动切换命令： value: " + value + "  -- lowValue: " + lowValue);

        if (data[9] != UserConfig.getAutoMode()) {
            UserConfig.setAutoMode(data[9]);
        }

        if (data[12] != UserConfig.getSave()) {
            UserConfig.setSave(data[12]);
        }

        // The reported value is stored even while the lock is on, but the seek bar moves only when
        // the frame reports unlocked.
        if (value != mSeekBar.getProgress()) {
            //不锁车或者传过来就是没锁车时 显示普通模式状态
            if (lock == 0) {
                mSeekBar.setProgress(value);
            }
            ViseLog.d("我是省油模式set" + value);

            setProgressValue(selectedMode, value, true);
        }
        if (lowValue != mNoviceSeekBar.getProgress()) {
            mNoviceSeekBar.setProgress(lowValue);

            ViseLog.d("我是省油模式set" + value + lowValue + "///index///" + selectedMode);
            setProgressValue(selectedMode, value, true);

        }

        // A lock change either redraws for unlock or clears the active menu's arc and selection,
        // then refreshes the centre icon.
        if (isLockChanged) {
            UserConfig.setLock(lock);
            if (lock == 0) {
                receiveUnlockChangeUi(selectedMode, value, lowValue);
            } else {
                if (UserConfig.getSkillLevel() == 0) {
                    mSelectMenuView.clearArc();
                    mSelectMenuView.clearSelectedMode();
                } else {
                    mNoviceSelectMenuView.clearArc();
                    mNoviceSelectMenuView.clearSelectedMode();
                }
                ViseLog.d("Text 更新UI==restartUI==>accUpdateCommand");
                restartUI(selectedMode);
            }

        }

        if (isSelectedModeChanged) {
            ViseLog.d("Text 更新UI==restartUI==>accUpdateCommand");

            restartUI(selectedMode);
            if (UserConfig.getSkillLevel() == 0) {
                mSelectMenuView.setSelectedPosition(selectedMode);
                if (lock == 0) {
                    mSeekBar.setProgress(value);

                }
            } else {
                // Novice level selects modes[mode - 6]; mode 0 clears the menu and shows the
                // switch as off.
                if (selectedMode != 0) {
                    mNoviceSelectMenuView.setSelectedPosition(modes[selectedMode - 6]);
                } else {
                    mNoviceSelectMenuView.clearSelectedMode();
                    mNoviceSelectMenuView.clearArc();
                    mNoviceSelectMenuView.setIconMenu(R.drawable.ic_tiro_switch_off);

                }

            }

        }
        // A language change made on the device is saved and applied to every text on this screen.
        if (language != UserConfig.getLanguage()) {
            UserConfig.setLanguage(language);
            updateByLanguage();
        }

    }

    /**
     * Opens a dialog to set a new four-digit password, with the input checked by CountCheckFilter.
     * Confirming stores the password and sets mIsOpenLock without sending a command.
     */
    private void resetLockPassword() {
        ViseLog.d("我返回   resetLockPassword");
        new com.ethanco.lib.PasswordDialog.Builder(
                SelectModeActivity.this, R.layout.gt_setting_car_lock)
                .setTitle(UserConfig.getLanguage() == 0 ? R.string.password_setting_title : R.string.password_setting_title_en)
                .setIcon(R.drawable.ic_setting_password)
                .setBoxCount(4)
                .setBorderRadius(3)
                .setBorderWidth(3)
                .setDotRadius(8)
                .setBackgroundColor(R.color.setting_cardview_bg)
                .setFocusedBackgroundColor(R.color.setting_cardview_bg)
                .setCancelable(false)
                .setCheckPasswordFilter(new CountCheckFilter())
                .setPasswordVisible(false)
                .setNegativeText(UserConfig.getLanguage() == 0 ? R.string.password_cancel : R.string.password_cancel_en)
                .setPositiveText(UserConfig.getLanguage() == 0 ? R.string.password_setting : R.string.password_setting_en)
                .setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hideSoftInput();
                    }
                })
                .setPositiveListener(new OnPositiveButtonListener() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog, int which, String input) {
                        UserConfig.setLockPassword(input);
                        mIsOpenLock = true;
                        hideSoftInput();
                    }
                })
                .create()
                .show();
    }

    /**
     * Refreshes the active menu's centre for a mode. Mode -1 shows the prompt or the off switch.
     * At novice level the seek bars and switch icon follow UserConfig.getNowAccMode() rather than
     * the argument; at expert level, modes 0 to 8 get their name and icon. The seek bar colours
     * are then set for the argument.
     */
    private void restartUI(int selectedMode) {

        ViseLog.d("我返回   restartUI=>>>" + selectedMode);
        if (mSelectMenuView == null || mNoviceSelectMenuView == null) {
            return;
        }
        if (selectedMode == -1) {


            if (UserConfig.getSkillLevel() == 1) {
                mNoviceSelectMenuView.setIconMenu(R.drawable.ic_tiro_switch_off);
            } else {
                mSelectMenuView.setMenuText(R.string.select_mode, R.string.select_en);
                mSelectMenuView.setIconMenu(R.drawable.ic_select_mode);
            }


        } else if (UserConfig.getSkillLevel() == 1) {
            if (UserConfig.getNowAccMode() == 9) {
                mNoviceSeekBar.setVisibility(View.VISIBLE);
                mLowValue.setVisibility(View.VISIBLE);
                mHeightValue.setVisibility(View.VISIBLE);
            } else {
                mNoviceSeekBar.setVisibility(View.GONE);
                mLowValue.setVisibility(View.GONE);
                mHeightValue.setVisibility(View.GONE);
            }

            if (UserConfig.getNowAccMode() == 0) {
                ViseLog.d("我执行这个");
                mNoviceSelectMenuView.clearArc();
                mNoviceSelectMenuView.clearSelectedMode();
                mNoviceSelectMenuView.setIconMenu(R.drawable.ic_tiro_switch_off);


            } else {
                mNoviceSelectMenuView.setIconMenu(R.drawable.ic_tiro_switch_on);

            }

        } else if (selectedMode < 9) {
            mSelectMenuView.setMenuText(mModesChinese[selectedMode], mModesEnglish[selectedMode]);
            mSelectMenuView.setIconMenu(mIcons[selectedMode]);

        }
        setSeekBarColor(selectedMode);

    }

    /**
     * Enables or grays the seek bars; the adjustable modes are 1 to 3 and 6 to 8. At expert level
     * the bar is orange only for an adjustable mode while connected and unlocked. Otherwise it is
     * grayed, and its position goes to 0 when the mode is not adjustable or the lock is on, so
     * mode 9 at expert level shows 0. At novice level, both bars are orange while connected with a
     * non-zero mode.
     */
    private void setSeekBarColor(int selectedMode) {
        boolean isTrackColorChanged = (selectedMode > 0 && selectedMode < 4) || (selectedMode > 5 && selectedMode < 9);
        if (UserConfig.getSkillLevel() == 0) {
            if (isTrackColorChanged && BluetoothDeviceManager.getInstance().isConnected(mDevice) && UserConfig.getLock() == 0) {
                mSeekBar.setEnabled(true);
                mSeekBar.setTrackColor(ContextCompat.getColor(this, R.color.white_l));
                mSeekBar.setSecondTrackColor(ContextCompat.getColor(this, R.color.orange));
                mSeekBar.setThumbColor(ContextCompat.getColor(this, R.color.orange));
            } else {
                if (!isTrackColorChanged || UserConfig.getLock() == 1) {
                    ViseLog.d("我返回   setSeekBarColor==>else====>" + isTrackColorChanged);
                    mSeekBar.setProgress(0.0F);
                }
                mSeekBar.setEnabled(false);
                mSeekBar.setTrackColor(ContextCompat.getColor(this, R.color.color_gray));
                mSeekBar.setSecondTrackColor(ContextCompat.getColor(this, R.color.color_gray));
                mSeekBar.setThumbColor(ContextCompat.getColor(this, R.color.color_gray));
            }
        } else {
            if (BluetoothDeviceManager.getInstance().isConnected(mDevice) && UserConfig.getNowAccMode() != 0) {
                mSeekBar.setEnabled(true);
                mSeekBar.setTrackColor(ContextCompat.getColor(this, R.color.white_l));
                mSeekBar.setSecondTrackColor(ContextCompat.getColor(this, R.color.orange));
                mSeekBar.setThumbColor(ContextCompat.getColor(this, R.color.orange));


                mNoviceSeekBar.setEnabled(true);
                mNoviceSeekBar.setTrackColor(ContextCompat.getColor(this, R.color.white_l));
                mNoviceSeekBar.setSecondTrackColor(ContextCompat.getColor(this, R.color.orange));
                mNoviceSeekBar.setThumbColor(ContextCompat.getColor(this, R.color.orange));
                mLowValue.setTextColor(ContextCompat.getColor(this, R.color.orange));
                mHeightValue.setTextColor(ContextCompat.getColor(this, R.color.orange));

            } else {
                mNoviceSeekBar.setEnabled(false);
                mNoviceSeekBar.setTrackColor(ContextCompat.getColor(this, R.color.color_gray));
                mNoviceSeekBar.setSecondTrackColor(ContextCompat.getColor(this, R.color.color_gray));
                mNoviceSeekBar.setThumbColor(ContextCompat.getColor(this, R.color.color_gray));
                mLowValue.setTextColor(Color.GRAY);
                mHeightValue.setTextColor(Color.GRAY);

                mSeekBar.setEnabled(false);
                mSeekBar.setTrackColor(ContextCompat.getColor(this, R.color.color_gray));
                mSeekBar.setSecondTrackColor(ContextCompat.getColor(this, R.color.color_gray));
                mSeekBar.setThumbColor(ContextCompat.getColor(this, R.color.color_gray));
            }
        }
    }

    /**
     * Moves a value between a mode's UserConfig slot and a seek bar. With true it writes value
     * into the slot; with false it loads the slot into the main seek bar for modes 1 to 9, or into
     * the novice seek bar for 10, ignoring value. Modes 0, 4 and 5 do nothing.
     */
    private void setProgressValue(int selectedMode, int value, boolean isSetProgressData) {
        ViseLog.d("执行sport" + value);
        ViseLog.d("高微调值///" + selectedMode + "///" + value);
        switch (selectedMode) {
            case 1:
                if (isSetProgressData) {
                    UserConfig.setSportValue(value);
                } else {
                    mSeekBar.setProgress(UserConfig.getSportValue());
                }


                break;
            case 2:
                if (isSetProgressData) {
                    UserConfig.setSuperSportValue(value);
                } else {
                    mSeekBar.setProgress(UserConfig.getSuperSportValue());
                }
                break;
            case 3:
                if (isSetProgressData) {
                    UserConfig.setRaceValue(value);
                } else {
                    mSeekBar.setProgress(UserConfig.getRaceValue());
                }
                break;
            case 6:
                if (isSetProgressData) {
                    UserConfig.setParkValue(value);
                } else {
                    mSeekBar.setProgress(UserConfig.getParkValue());
                }
                break;
            case 7:
                if (isSetProgressData) {
                    UserConfig.setNonSlipValue(value);
                } else {
                    mSeekBar.setProgress(UserConfig.getNonSlipValue());
                }
                break;
            case 8:
                if (isSetProgressData) {
                    UserConfig.setEconValue(value);
                    ViseLog.d("我是省油模式set" + value);

                } else {
                    mSeekBar.setProgress(UserConfig.getEconValue());
                    ViseLog.d("我是省油模式set" + value);

                }
                break;
            case 9:
                if (isSetProgressData) {
                    ViseLog.d("执行了setHeightValue==>" + value);
                    UserConfig.setHeightValue(value);
                } else {
                    ViseLog.d("执行了setHeightValue==>" + value);
                    mSeekBar.setProgress(UserConfig.getHeightValue());
                }
                break;
            case 10:
                if (isSetProgressData) {
                    ViseLog.d("执行了setLowValue==>" + value);
                    UserConfig.setLowValue(value);
                } else {
                    ViseLog.d("执行了setLowValue==>" + UserConfig.getLowValue());
                    mNoviceSeekBar.setProgress(UserConfig.getLowValue());

                }

            default:
                break;
        }
    }

    /**
     * Resends the current mode with the lock field forced to 0.
     */
    private void sendOpenLockCommand() {
        ViseLog.d("我返回   sendOpenLockCommand");
        sendCommand2Acc(UserConfig.getNowAccMode(), true);
    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
    }

    /**
     * Finger-up on the main seek bar, ignored while the lock is on. Otherwise the value goes into
     * the current mode's slot, and the mode is resent carrying it.
     */
    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
        ViseLog.d("我返回   getProgressOnActionUp");

        ViseLog.d("修改微调值==》高" + UserConfig.getNowValue());
        ViseLog.d("我是省油模式set" + progress);

        if (UserConfig.getLock() == 1) {
            ViseLog.d("锁车模式" + progress);
        } else {
            if (UserConfig.getNowAccMode() == 9) {
                ViseLog.d("执行了setHeightValue==>" + progress);
                UserConfig.setHeightValue(progress);
            } else if (UserConfig.getNowAccMode() == 8) {
                UserConfig.setEconValue(progress);
                ViseLog.d("我是省油模式set" + progress);

            } else if (UserConfig.getNowAccMode() == 7) {
                UserConfig.setNonSlipValue(progress);

            } else if (UserConfig.getNowAccMode() == 6) {
                UserConfig.setParkValue(progress);

            } else {
                // Modes without their own slot, 0 to 5, store the value as the shared current
                // value instead.
                UserConfig.setNowValue(progress);
            }
            setProgressValue(UserConfig.getNowAccMode(), progress, true);
            sendCommand2Acc(UserConfig.getNowAccMode(), false);
        }
    }

    /**
     * Lock events from elsewhere. Locking clears the main menu and refreshes its centre; unlocking
     * redraws for the reported mode and value.
     */
    @Subscribe
    public void showLock(LockEvent event) {
        ViseLog.d("我返回   showLock");
        if (event.getLock() == 1) {
            //关锁
            mSelectMenuView.clearArc();
            mSelectMenuView.clearSelectedMode();
            ViseLog.d("Text 更新UI==restartUI==>showLock");
            restartUI(event.getIndex());
        } else {
            //开锁
            receiveUnlockChangeUi(event.getIndex(), event.getValue(), event.getLowValue());
        }
    }

    /**
     * Time of the last disconnect event, read by the reconnect guard in onClick.
     */
    private long mLastDisconnectTime;

    /**
     * After a successful reset, the mode and value go to 0, the device is asked for its status
     * again, and the settings screen closes.
     */
    @Subscribe
    public void resetData(ResetEvent event) {
        ViseLog.d("我返回   resetData");
        if (event.isSuccess()) {
            UserConfig.setNowAccMode(0);
            UserConfig.setNowValue(0);
            sendFirstPowerData();
            AppManager.getInstance().finishActivity(SettingActivity.class);
        }
    }

    /**
     * Arms the open animation of the menu for the new skill level, to play on the next window
     * focus, and sets the title.
     */
    @Subscribe
    public void switchSkillLevel(SwitchSkillLevelEvent event) {
        ViseLog.d("我返回   switchSkillLevel");
        ViseLog.d("Text title");
        ViseLog.d("\u5207\u6362\u719f\u7ec3\u5ea6\u6a21\u5f0f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
        if (UserConfig.getSkillLevel() == 1) {
            mIsShowNoviceMenu = true;
            mTvTitle.setText(UserConfig.getLanguage() == 0 ? R.string.novice_mode : R.string.novice_mode_en);
        } else {
            mIsShowedOpenMenuAnim = true;
            mTvTitle.setText(UserConfig.getLanguage() == 0 ? R.string.select_mode : R.string.select_mode_en);
        }
    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    /**
     * When the user returns to this screen while connected, rebuilds the layout from the stored
     * settings.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ViseLog.d("我返回   onRestart");
        if (BLE_FLAG) {
            initNoviceView(UserConfig.getNowAccMode());
        }

    }

    /**
     * Shows the widgets for the skill level and style. Novice level shows the novice menu and,
     * while connected, selects a mode above 5. Style 2 shows the circular menu, style 0 the
     * marquee and style 1 the grid; each hides the others and loads the stored mode and value.
     */
    private void initNoviceView(int selectedMode) {
        ViseLog.d("我返回   initNoviceView=>>>>" + selectedMode + "====>" + UserConfig.getSkillLevel());
        if (UserConfig.getSkillLevel() == 1) {
            SelectedLogo.setVisibility(View.VISIBLE);
            mSelectMenuView.setVisibility(View.GONE);
            mNoviceSelectMenuView.clearArc();
            mNoviceSelectMenuView.setVisibility(View.VISIBLE);


            mNoviceSelectMenuView.setButtonsImageResource();

            if (!BluetoothDeviceManager.getInstance().isConnected(mDevice)) {

                ViseLog.d("initNoviceView==》我执行关闭状态");

                mNoviceSelectMenuView.clearSelectedMode();
                mNoviceSelectMenuView.clearArc();
                mNoviceSelectMenuView.clearAnim();
                mNoviceSelectMenuView.setIconMenu(R.drawable.ic_tiro_switch_off);


            } else {
                if (selectedMode != 0) {
                    if (selectedMode > 5) {
                        ViseLog.d("initNoviceView==》我执行打开状态");

                        mNoviceSelectMenuView.setSelectedPosition(modes[selectedMode - 6]);
                        mNoviceSelectMenuView.setIconMenu(R.drawable.ic_tiro_switch_on);
                    }

                }
            }
            // Mode 9 shows the low-value bar and its two labels.
            if (selectedMode == 9) {
                mNoviceSeekBar.setVisibility(View.VISIBLE);
                mHeightValue.setVisibility(View.VISIBLE);
                mLowValue.setVisibility(View.VISIBLE);
            } else {
                mNoviceSeekBar.setVisibility(View.GONE);
                mLowValue.setVisibility(View.GONE);
                mHeightValue.setVisibility(View.GONE);
                mSeekBar.setVisibility(View.VISIBLE);
            }


        } else if (UserConfig.getStyle() == 2) {
            mIsShowNoviceMenu = false;
            mSelectMenuView.setVisibility(View.VISIBLE);
            mNoviceSelectMenuView.setVisibility(View.GONE);
            mNoviceSeekBar.setVisibility(View.GONE);
            mLowValue.setVisibility(View.GONE);
            mHeightValue.setVisibility(View.GONE);
            SelectedLogo.setVisibility(View.VISIBLE);
            mSeekBar.setVisibility(View.VISIBLE);
            mRlSelectMode.setBackgroundResource(R.drawable.ic_select_mode_bg);
            mSeekBar.setProgress(UserConfig.getNowValue());
            setSeekBarColor(UserConfig.getNowAccMode());
            mSelectMenuView.setSelectedPosition(UserConfig.getNowAccMode());

            MarqueePro.setVisibility(View.GONE);
            linear_ma.setVisibility(View.GONE);
            customCircleIndicator.setVisibility(View.GONE);
            GridViewPro.setVisibility(View.GONE);
            GridviewselectItem.setVisibility(View.GONE);

        } else if (UserConfig.getStyle() == 0) {
            mSelectMenuView.setVisibility(View.GONE);
            mNoviceSelectMenuView.setVisibility(View.GONE);
            mNoviceSeekBar.setVisibility(View.GONE);
            mLowValue.setVisibility(View.GONE);
            mHeightValue.setVisibility(View.GONE);
            SelectedLogo.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.GONE);


            mRlSelectMode.setBackgroundResource(R.drawable.marquee_bg);
            MarqueePro.setVisibility(View.VISIBLE);
            linear_ma.setVisibility(View.VISIBLE);
            customCircleIndicator.setVisibility(View.VISIBLE);
            if (UserConfig.getNowAccMode() == 0 || UserConfig.getNowAccMode() == 4 || UserConfig.getNowAccMode() == 5
            ) {
                MarqueePro.isDisconnectedListener(false);
            } else {
                MarqueePro.isDisconnectedListener(true);

            }
            removeIcon(UserConfig.getNowAccMode());
            MarqueePro.setProgress(UserConfig.getNowValue() * 30);
            GridViewPro.setVisibility(View.GONE);
            GridviewselectItem.setVisibility(View.GONE);

        } else if (UserConfig.getStyle() == 1) {
            mSelectMenuView.setVisibility(View.GONE);
            mNoviceSelectMenuView.setVisibility(View.GONE);
            mNoviceSeekBar.setVisibility(View.GONE);
            mLowValue.setVisibility(View.GONE);
            mHeightValue.setVisibility(View.GONE);
            SelectedLogo.setVisibility(View.GONE);
            mSeekBar.setVisibility(View.GONE);
            mRlSelectMode.setBackgroundResource(R.drawable.gridview_bg);
            MarqueePro.setVisibility(View.GONE);
            linear_ma.setVisibility(View.GONE);
            customCircleIndicator.setVisibility(View.GONE);
            if (UserConfig.getNowAccMode() == 0 || UserConfig.getNowAccMode() == 4 || UserConfig.getNowAccMode() == 5
            ) {
                GridViewPro.isConnection(false);
            } else {
                GridViewPro.isConnection(true);
            }
            GridViewPro.setVisibility(View.VISIBLE);
            GridviewselectItem.setVisibility(View.VISIBLE);
            if (UserConfig.getNowAccMode() == 0) {
                girdViewAdapter.selectItem(4);
            } else if (UserConfig.getNowAccMode() == 1) {
                girdViewAdapter.selectItem(3);
            } else if (UserConfig.getNowAccMode() == 2) {
                girdViewAdapter.selectItem(0);
            } else if (UserConfig.getNowAccMode() == 3) {
                girdViewAdapter.selectItem(1);
            } else if (UserConfig.getNowAccMode() == 4) {
                girdViewAdapter.selectItem(2);
            } else {
                girdViewAdapter.selectItem(UserConfig.getNowAccMode());
            }
            GridViewPro.setProgress(UserConfig.getNowValue() * 30);
            girdViewAdapter.notifyDataSetChanged();
        }


    }

    /**
     * When the user returns while connected, reapplies the language and the lock state to the
     * dials, the grid and the marquee pager.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (BLE_FLAG) {
            updateByLanguage();
            if (UserConfig.getLock() == 1) {

                MarqueePro.setArcLock(true);
                GridViewPro.setGridLock(true);
                GridviewselectItem.setEnabled(false);
                linear_ma.setChildClickable(false);

            } else {
                MarqueePro.setArcLock(false);
                GridViewPro.setGridLock(false);
                linear_ma.setChildClickable(true);

            }
        }


    }

    /**
     * Closes the dialogs and stops the continuous scan when the screen goes to the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ViseLog.d("我返回   onPause");
        dismissDialog();
        ViseBle.getInstance().stopScan(scanCallback);

    }

    /**
     * Plays each armed open animation once. Its end callback starts the first connect attempt when
     * no device is connected.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ViseLog.d("我返回   onWindowFocusChanged");
        if (mIsShowedOpenMenuAnim) {
            if (mSelectMenuView != null) {
                mIsShowedOpenMenuAnim = false;
                Animator animation = mSelectMenuView.getOpenMenuAnimation();
                animation.setDuration(OPEN_MENU_ANIM_DURATION);
                animation.start();
            }
        }
        if (mIsShowNoviceMenu) {
            if (mNoviceSelectMenuView != null) {
                mIsShowNoviceMenu = false;
                Animator animation = mNoviceSelectMenuView.getOpenMenuAnimation();
                animation.setDuration(OPEN_MENU_ANIM_DURATION);
                animation.start();
            }
        }
    }

    /**
     * Toggles only when the keyboard is showing, since a toggle would otherwise open it.
     */
    private void hideSoftInput() {
        ViseLog.d("我返回   hideSoftInput");
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.toggleSoftInput();
        }
    }

    /**
     * Stops every dialog, message, timer and retry before disconnecting, so none of them fires
     * after the activity is gone, and releases the player.
     */
    @Override
    protected void onDestroy() {
        ViseLog.d("我返回   onDestroy");
        totalprogress = 0;
        UserConfig.setUpdateMode(4);
        if (mSelectMenuView != null) {
            mSelectMenuView.clearAnim();
        }
        if (mNoviceSelectMenuView != null) {
            mNoviceSelectMenuView.clearAnim();
        }
        dismissDialog();
        // A null token removes every pending message and runnable on mHandler.
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(runnable);
        handler2.removeCallbacks(runnable2);
        stopSendFirstPowerData();

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mDevice != null) {
            BluetoothDeviceManager.getInstance().disconnect(mDevice);
            mDevice = null;
        }
        super.onDestroy();
    }

    /**
     * Back first closes the drawer, then the language-0 connect dialog, before falling back to the
     * default back behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                return true;
            } else if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a snack whose action button carries out one of the SNACK_ codes: open the scan screen
     * and finish, try connecting again, or open the device ID screen for a result.
     */
    private void showSnack(int text, int action, int textId, int actionId, final int snackAction) {
        ViseLog.d("我返回   showSnack");
        SnackUtil.show(mRlSelectMode, text, action, textId, actionId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (snackAction) {
                    case SNACK_GO_SCAN:
                        DeviceScanActivity.startActivity(SelectModeActivity.this);
                        finish();
                        break;
                    case SNACK_CONNECT_AGAIN:
                        preConnectBluetooth();
                        break;
                    case SNACK_GO_MAC_ADDRESS:
                        MacAddressActivity.startActivityForResult(SelectModeActivity.this, MacAddressActivity.FROM_SELECT_MODE, mDevice,
                                REQUEST_CODE_FOR_DEVICE_ID);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens settings or the device ID screen after DRAWER_DELAY_DURATION, and closes the drawer
     * for any item.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        ViseLog.d("我返回   onNavigationItemSelected");
        switch (item.getItemId()) {
            case R.id.menu_setting:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SettingActivity.startActivityForResult(SelectModeActivity.this, mDevice, REQUEST_CODE_FOR_SETTING);
                    }
                }, DRAWER_DELAY_DURATION);
                break;
            case R.id.menu_mac_address:
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MacAddressActivity.startActivityForResult(SelectModeActivity.this, MacAddressActivity.FROM_SELECT_MODE, mDevice, REQUEST_CODE_FOR_DEVICE_ID);
                    }
                }, DRAWER_DELAY_DURATION);
                break;
            default:
                break;
        }
        mDrawerLayout.closeDrawer(Gravity.RIGHT);
        return true;
    }

    /**
     * Opens the screen with no device, so connecting starts with a name scan.
     */
    public static void startActivity(Activity activity) {
        ViseLog.d("我返回   startActivity");
        Intent intent = new Intent(activity, SelectModeActivity.class);
        AnimUtils.startActivity(activity, intent, 1);
    }

    /**
     * Passes the device under the "DEVICE" key that getLastPageData reads.
     */
    public static void startActivity(Activity activity, BluetoothLeDevice device) {
        ViseLog.d("我返回   startActivity");
        Intent intent = new Intent(activity, SelectModeActivity.class);
        intent.putExtra("DEVICE", device);
        AnimUtils.startActivity(activity, intent, 1);
    }

    /**
     * Holds the activity weakly so delayed messages do not keep it alive. Messages that arrive
     * after it is collected are dropped.
     */
    private static class MessageHandler extends Handler {

        private WeakReference<SelectModeActivity> activityRef;

        private MessageHandler(SelectModeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SelectModeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                // Connect timeout: closes the dialog and offers a new scan.
                case WindBoosterConfig.MESSAGE_TIME_OUT:
                    activity.mHandler.removeMessages(WindBoosterConfig.MESSAGE_TIME_OUT);
                    activity.dismissDialog();
                    activity.showSnack(R.string.connect_time_out, R.string.restart_scan,
                            R.string.connect_time_out_en, R.string.restart_scan_en, SNACK_GO_SCAN);
                    break;
                case MESSAGE_FIRST:
                    activity.sendFirstPowerData();
                    break;
                // Resends the current mode and schedules the next retry, repeating until a
                // callback or an F2 frame removes it.
                case MESSAGE_ACC:
                    activity.mIsSendSuccess = false;
                    activity.sendCommand2Acc(UserConfig.getNowAccMode(), false);
                    activity.mHandler.sendEmptyMessageDelayed(MESSAGE_ACC, ACC_RETRY_DURATION);

                    break;
                default:
                    break;
            }
        }
    }
}
