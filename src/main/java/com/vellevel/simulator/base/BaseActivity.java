package com.vellevel.simulator.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMManager;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;

import com.vise.xsnow.event.BusManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate sets the layout from getLayoutId, binds the ButterKnife
 * views, registers the screen on the EventBus and then calls initView and initData. While
 * registered, a stale token (codes 10002 and 10014) ends the session and opens the login
 * screen.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Gson gson = new Gson();
    private Dialog loadingDialog;

    /**
     * A main-thread Handler that holds its activity only weakly, so queued messages do not keep
     * a closed screen alive. Screens override handleMessage.
     */
    public static class MyHandler extends Handler {
        protected WeakReference<Activity> mWeakReference;

        public MyHandler(Activity activity) {
            // Messages are handled on the UI thread, whatever thread sends them.
            super(Looper.getMainLooper());
            // get() may return null once the screen is gone. Subclass handlers must check it
            // before use.
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Lets finishAllActivity close this screen. onDestroy removes it again.
        AppManager.getInstance().addActivity(this);
        // EventBus rejects a class with no @Subscribe method. The two handlers here let every
        // subclass register.
        EventBus.getDefault().register(this);
        // The BLE screens get their connect and notify events on the ViseXSnow bus.
        BusManager.getBus().register(this);
        // Runs after ButterKnife.bind, so bound view fields are already set in initView and
        // initData.
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public void onClick(View view) {
    }

    /**
     * Messages posted on the EventBus; screens override it to handle the codes they know.
     */
    @Subscribe
    public void onEventRefresh(Message msg) {
    }

    /**
     * Only one open screen acts: it finishes the others, which then see isFinishing.
     */
    @Subscribe
    public void onTokenStaleDatedEvent(TokenStaleDatedEvent event) {
        if ((event.getCode() != Constants.LOGIN_STALE_DATED && event.getCode() != 10014) || isFinishing()) {
            return;
        }
        // The session is cleared before the login screen opens, so it starts with no token or
        // user.
        UserConfig.setToken("");
        UserConfig.setPhone("");
        UserConfig.setUserId("");
        UserConfig.setImUserNum("");
        UserConfig.setUserName("");
        UserConfig.setMerchantId(0);
        //IM退出登录
        V2TIMManager.getInstance().logout(null);
        // The login screen is started first, so the task is not left without a screen.
        startActivity(new Intent(this, LoginSelectActivity.class));
        AppManager.getInstance().finishAllActivity();
    }

    public void initRefreshHeader(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new RefreshsFooter(this));
    }

    /**
     * One dialog per screen is created lazily and reused. The isShowing check keeps repeated calls
     * from showing it twice.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadDialog(this, true);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hides the keyboard of the view that has the focus.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard of this window, whatever has the focus.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Moves the cursor to the end of the field's text, e.g. after a password is shown or hidden.
     */
    public void setSelection(EditText editText) {
        // The cursor goes after the last character, e.g. "abc" gives 3.
        Selection.setSelection(editText.getText(), editText.getText().toString().length());
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away, so it is not left attached to a
        // destroyed screen.
        dismissLoading();
        // Both buses drop this screen, so no event reaches it after destroy.
        EventBus.getDefault().unregister(this);
        BusManager.getBus().unregister(this);
        AppManager.getInstance().finishActivity(this);
        super.onDestroy();
    }
}
