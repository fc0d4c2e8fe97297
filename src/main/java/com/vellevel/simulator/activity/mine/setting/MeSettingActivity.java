/*
 * Settings screen that loads the logged-in user's profile, shapes the merchant and user-type rows
 * from it, and handles cache clearing, logout, account cancellation and navigation to the
 * sub-settings screens. initView binds the views and sets mContext, and initData then uses both to
 * show the cache size and version and, when online, to request user info. Requests go out through
 * UserInfoRequest, and their outcomes come back as EventBus events to the @Subscribe handlers.
 * Those handlers either update the views or clear the stored session and open login selection.
 * loginUserVO is filled only by a successful UserInfoEvent, and the profile-dependent taps wait on
 * it.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.login.ForgetPasswordActivity;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.activity.uimerchant.CommerciaTenantEditInfoActivity;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.CancelUserEvent;
import com.vellevel.simulator.event.userinfo.LoginOutEvent;
import com.vellevel.simulator.event.userinfo.UserInfoEvent;
import com.vellevel.simulator.event.userinfo.UserTypeSwitchEvent;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.network.userinfo.UserInfoRequest;
import com.vellevel.simulator.utils.CacheDataManager;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class MeSettingActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;

    LinearLayout ll_clear_cache;
    LinearLayout ll_feedback;
    LinearLayout ll_about_us;
    LinearLayout ll_imprint;
    RelativeLayout rl_commercia_tenant;

    /**
     * Assigned to this activity in initView; toasts, dialogs and intents in initData, the handlers
     * and onClick all depend on it, so initView must have run first.
     */
    private Context mContext;
    /**
     * Reassigned each time a confirmation is built in onClick; the anonymous callbacks dismiss
     * through this field rather than a local.
     */
    private GeneralDialog outDialog;

    LinearLayout ll_modify_pwd;
    LinearLayout ll_modify_phone;

    TextView tv_commercia_tenant;

    RelativeLayout rl_user_switch;

    TextView tv_user_swtich;

    TextView tv_lonig_out;

    RelativeLayout rl_account_cancel;
    RelativeLayout rl_good_reputation;

    TextView tv_cache;

    TextView tv_version_code;

    /**
     * Stays null until notifyUserInfoEvent receives code 200, so taps on password, phone, user
     * switch and merchant rows do nothing until the profile has loaded.
     */
    private UserInfoVo loginUserVO;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_setting;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.me_type_6));

        // Any language flag other than "zh" hides the merchant application and user-type switch
        // rows before the profile arrives.
        if (!UserConfig.getLanguageFlag().equals("zh")) {
            rl_commercia_tenant.setVisibility(View.GONE);
            rl_user_switch.setVisibility(View.GONE);
        }

        // If measuring the cache throws for any reason, the label falls back to "0.00 MB" instead
        // of failing the screen.
        try {
            tv_cache.setText(CacheDataManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            tv_cache.setText("0.00 MB");
        }

        // The feedback row is hidden on every start, regardless of language or profile.
        ll_feedback.setVisibility(View.GONE);

        tv_version_code.setText("V" + UIUtils.getVersionName(mContext));
        // Offline, no request is sent, so loginUserVO stays null and the profile-dependent rows
        // ignore taps until an onEventRefresh message triggers another fetch.
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            UserInfoRequest.getUserInfo(UserConfig.getToken());
        }
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = ((LinearLayout) findViewById(R.id.ll_back));
        tv_title = ((TextView) findViewById(R.id.tv_title));

        ll_clear_cache = ((LinearLayout) findViewById(R.id.ll_clear_cache));
        tv_cache = ((TextView) findViewById(R.id.tv_cache));
        ll_feedback = ((LinearLayout) findViewById(R.id.ll_feedback));
        ll_about_us = ((LinearLayout) findViewById(R.id.ll_about_us));
        ll_imprint = ((LinearLayout) findViewById(R.id.ll_imprint));
        rl_good_reputation = ((RelativeLayout) findViewById(R.id.rl_good_reputation));
        rl_commercia_tenant = ((RelativeLayout) findViewById(R.id.rl_commercia_tenant));
        tv_commercia_tenant = ((TextView) findViewById(R.id.tv_commercia_tenant));
        rl_user_switch = ((RelativeLayout) findViewById(R.id.rl_user_switch));
        tv_user_swtich = ((TextView) findViewById(R.id.tv_user_swtich));
        tv_lonig_out = ((TextView) findViewById(R.id.tv_lonig_out));
        tv_version_code = ((TextView) findViewById(R.id.tv_version_code));

        ll_modify_pwd = ((LinearLayout) findViewById(R.id.ll_modify_pwd));
        ll_modify_phone = ((LinearLayout) findViewById(R.id.ll_modify_phone));

        rl_account_cancel = (RelativeLayout) findViewById(R.id.rl_account_cancel);

        ll_back.setOnClickListener(this);
        ll_clear_cache.setOnClickListener(this);
        ll_feedback.setOnClickListener(this);
        ll_about_us.setOnClickListener(this);
        ll_imprint.setOnClickListener(this);
        rl_good_reputation.setOnClickListener(this);
        rl_user_switch.setOnClickListener(this);
        rl_commercia_tenant.setOnClickListener(this);
        tv_lonig_out.setOnClickListener(this);
        ll_modify_pwd.setOnClickListener(this);
        ll_modify_phone.setOnClickListener(this);
        rl_account_cancel.setOnClickListener(this);
    }

    /**
     * 中文切换
     */
    public void languageSwtichCN() {
        // Writes the locale into the shared Resources configuration. It then finishes every
        // activity tracked by AppManager and starts MainActivity, so the screens are rebuilt with
        // Chinese strings.
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.locale = Locale.CHINA;
        resources.updateConfiguration(config, dm);
        AppManager.getInstance().finishAllActivity();
        startActivity(new Intent(MeSettingActivity.this, MainActivity.class));
    }

    /**
     * 英文切换
     */
    public void languageSwtichEN() {
        // Same sequence as languageSwtichCN, but with Locale.ENGLISH.
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.locale = Locale.ENGLISH;
        resources.updateConfiguration(config, dm);
        AppManager.getInstance().finishAllActivity();
        startActivity(new Intent(MeSettingActivity.this, MainActivity.class));
    }


    //注销用户
    @Subscribe
    public void notifyCancelUserEvent(CancelUserEvent event) {
        // Only code 200 counts as cancelled; any other code shows the server message and leaves
        // the stored session untouched.
        if (event.getCode() == 200) {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.account_logout_succeeded));
            // Empty strings and merchant id 0 are written as the cleared values, and userType goes
            // back to 1, before IM logout and the jump to login selection.
            UserConfig.setToken("");
            UserConfig.setPhone("");
            UserConfig.setUserId("");
            UserConfig.setImUserNum("");
            UserConfig.setUserName("");
            UserConfig.setMerchantId(0);
            UserConfig.setWXUnionid("");
            UserConfig.userType = 1;
            //IM退出登录
            logoutIM();
            Intent intent = new Intent(mContext, LoginSelectActivity.class);
            startActivity(intent);
            AppManager.getInstance().finishAllActivity();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    //退出登录
    @Subscribe
    public void notifyLoginOutEvent(LoginOutEvent event) {
        // Codes 200 and 10014 run the same cleanup: they clear the session fields, log out of IM,
        // open login selection and finish all tracked activities.
        if (event.getCode() == 200 || event.getCode() == 10014) {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.affirm_logout_account));
            UserConfig.setToken("");
            UserConfig.setPhone("");
            UserConfig.setUserId("");
            UserConfig.setMerchantId(0);
            UserConfig.setWXUnionid("");
            UserConfig.setImUserNum("");
            UserConfig.setUserName("");
            UserConfig.userType = 1;
            //IM退出登录
            logoutIM();
            Intent intent = new Intent(mContext, LoginSelectActivity.class);
            startActivity(intent);
            AppManager.getInstance().finishAllActivity();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }

    }

    @Subscribe
    public void notifyUserInfoEvent(UserInfoEvent event) {
        if (event.getCode() == 200) {
            // The generic result is serialized to JSON and parsed back so that it becomes a typed
            // UserInfoVo.
            loginUserVO = gson.fromJson(gson.toJson(event.getResult()), UserInfoVo.class);
            // A missing merchant resets the merchant label. With userType "2" and checkType "2",
            // the switch row shows (only under "zh"), its text follows currentType and the
            // merchant row is hidden. Another non-empty checkType sets the merchant label from the
            // check_type strings or the default. Example: userType "2", checkType "2", currentType
            // "1" gives the setting_user_switch1 text and a hidden merchant row. Any other
            // userType, or an empty checkType, changes nothing.
            if (loginUserVO.getMerchantVO() != null) {
                if (loginUserVO.getUserType().equals("2")) {
                    if (!TextUtils.isEmpty(loginUserVO.getMerchantVO().getCheckType()) && loginUserVO.getMerchantVO().getCheckType().equals("2")) {
                        if (!UserConfig.getLanguageFlag().equals("zh")) {
                            rl_user_switch.setVisibility(View.GONE);
                        } else {
                            rl_user_switch.setVisibility(View.VISIBLE);
                        }
                        if (loginUserVO.getCurrentType().equals("1")) {
                            tv_user_swtich.setText(UIUtils.getString(R.string.setting_user_switch1));
                        } else {
                            tv_user_swtich.setText(UIUtils.getString(R.string.setting_user_switch));
                        }
                        rl_commercia_tenant.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(loginUserVO.getMerchantVO().getCheckType())) {
                        if (loginUserVO.getMerchantVO().getCheckType().equals("1")) {
                            tv_commercia_tenant.setText(UIUtils.getString(R.string.check_type1));
                        } else if (loginUserVO.getMerchantVO().getCheckType().equals("2")) {
                            tv_commercia_tenant.setText(UIUtils.getString(R.string.check_type2));
                        } else if (loginUserVO.getMerchantVO().getCheckType().equals("3")) {
                            tv_commercia_tenant.setText(UIUtils.getString(R.string.check_type3));
                        } else {
                            tv_commercia_tenant.setText(UIUtils.getString(R.string.setting_commercia_tenant));
                        }
                    }
                }
            } else {
                tv_commercia_tenant.setText(UIUtils.getString(R.string.setting_commercia_tenant));
            }
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else if (event.getCode() == 404) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.network_error));
        }
    }

    //切换用户类型
    @Subscribe
    public void notifyUserTypeSwitchEvent(UserTypeSwitchEvent event) {
        if (event.getCode() == 200) {
            Message mesage = new Message();
            // After a successful switch, message 100512 is posted on EventBus and this screen
            // closes.
            mesage.what = 100512;
            EventBus.getDefault().post(mesage);
            finish();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 刷新事件推送
     */
    @SuppressWarnings("unused")
    @Override
    @Subscribe
    public void onEventRefresh(Message messageEvent) {
        // 100515 only refetches the profile. 100516 first resets the merchant label to its
        // default, so a stale status is cleared even when offline, and then refetches.
        switch (messageEvent.what) {
            case 100515: //刷新用户信息
                if (WifiUtil.getInstance().isNetworkAvailable()) {
                    UserInfoRequest.getUserInfo(UserConfig.getToken());
                }
                break;
            case 100516:  //重置商户状态并刷新用户信息
                tv_commercia_tenant.setText(UIUtils.getString(R.string.setting_commercia_tenant));
                if (WifiUtil.getInstance().isNetworkAvailable()) {
                    UserInfoRequest.getUserInfo(UserConfig.getToken());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The logout runs asynchronously, and both outcomes are only logged; callers go on to
     * navigation without waiting for the callback.
     */
    private void logoutIM() {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtils.e("IM退出登录成功");
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("IM退出登录失败");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick() returns false, the tap is rejected with a toast and none of
        // the cases below run.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_clear_cache: // 清理缓存
                // On confirm, the cache is cleared and the label is set to "0.00 MB" directly,
                // without measuring the cache again.
                outDialog = new GeneralDialog(mContext, UIUtils.getString(R.string.affirm_clear_cache));
                outDialog.setGeneral(new GeneralDialog.onClickGeneral() {
                    @Override
                    public void onCancel() {
                        outDialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        outDialog.dismiss();
                        CacheDataManager.clearAllCache(mContext);
                        tv_cache.setText("0.00 MB");
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.clear_cache_succeed));
                    }
                });
                break;
            case R.id.ll_feedback: //反馈意见
                mContext.startActivity(new Intent(mContext, FeedBackActivity.class));
                break;
            case R.id.ll_about_us: //关于我们
                mContext.startActivity(new Intent(mContext, AboutActivity.class));
                break;
            case R.id.ll_modify_pwd: //修改密码
                // ForgetPasswordActivity is opened with pageType 2, and only after the profile has
                // loaded.
                if (loginUserVO != null) {
                    Intent intent = new Intent(mContext, ForgetPasswordActivity.class);
                    intent.putExtra("pageType", 2);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_modify_phone: //修改手机号
                if (loginUserVO != null) {
                    Intent intent = new Intent(mContext, ModifyPhoneActivity.class);
                    // The profile is passed under the "loginUserVO" key, which ModifyPhoneActivity
                    // reads back in initData.
                    intent.putExtra("loginUserVO", loginUserVO);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_imprint: //版本信息
                mContext.startActivity(new Intent(mContext, VersionActivity.class));
                break;
            case R.id.rl_user_switch: //用户类型切换
                if (loginUserVO != null) {
                    // Toggles the type: a currentType of "1" requests "2", and any other value
                    // requests "1". The outcome arrives in notifyUserTypeSwitchEvent.
                    String mUserType = "";
                    if (loginUserVO.getCurrentType().equals("1")) {
                        mUserType = "2";
                    } else {
                        mUserType = "1";
                    }
                    UserInfoRequest.getUserTypeSwitch(mUserType);
                }
                break;
            case R.id.rl_commercia_tenant: //申请仿真商
                if (loginUserVO != null) {
                    Intent intent = new Intent(mContext, CommerciaTenantEditInfoActivity.class);
                    intent.putExtra("loginUserVO", loginUserVO);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.tv_lonig_out: //退出登录
                outDialog = new GeneralDialog(mContext, UIUtils.getString(R.string.affirm_logout));
                outDialog.setGeneral(new GeneralDialog.onClickGeneral() {
                    @Override
                    public void onCancel() {
                        outDialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        outDialog.dismiss();
                        // The network check runs after the dialog is dismissed; offline, an error
                        // toast appears and no logout request is sent.
                        if (!WifiUtil.isNetworkAvailable()) {
                            UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                            return;
                        }
                        // The server's answer is handled by notifyLoginOutEvent, which also
                        // accepts code 10014.
                        UserInfoRequest.getLoginOut(UserConfig.getToken());
                    }
                });
                break;
            case R.id.rl_account_cancel: // 注销账号
                outDialog = new GeneralDialog(mContext, UIUtils.getString(R.string.remove_an_account), UIUtils.getString(R.string.remove_account_hint_info));
                outDialog.setGeneral(new GeneralDialog.onClickGeneral() {
                    @Override
                    public void onCancel() {
                        outDialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        outDialog.dismiss();
                        // No network check is made here; the result, success or failure, comes
                        // back through notifyCancelUserEvent.
                        UserInfoRequest.getCancelUser();
                    }
                });
                break;
            default:
                break;
        }
    }


}
