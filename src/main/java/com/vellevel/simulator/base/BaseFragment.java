package com.vellevel.simulator.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;

import com.vise.xsnow.event.BusManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Base of the app's fragments. The view comes from initView (fragments keep and return the same
 * view), initData runs once it is attached, and the fragment is on the EventBus from onCreate to
 * onDestroy.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected Gson gson = new Gson();
    protected Intent intent;
    private Dialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is null until attach. The loading dialog, refresh header and keyboard helpers
        // all rely on it.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate, not with the view, keeps events coming while the view is
        // destroyed, as for off-screen pager pages.
        EventBus.getDefault().register(this);
        // The BLE screens get their connect and notify events on the ViseXSnow bus.
        BusManager.getBus().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView();
        // A kept view may still sit in the container of the fragment's previous view.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs each time the view is created, so initData may run more than once for one
        // fragment.
        initData();
    }

    public abstract View initView();

    public abstract void initData();

    public void onClick(View view) {
    }

    /**
     * Messages posted on the EventBus; fragments override it to handle the codes they know.
     */
    @Subscribe
    public void onEventRefresh(Message msg) {
    }

    public void initRefreshHeader(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new RefreshsFooter(mContext));
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // The dialog is built with the attach context and reused by later calls.
            loadingDialog = DialogUtils.createLoadDialog(mContext, true);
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

    public void hideSoftInput() {
        // getView is null before onCreateView and after onDestroyView, and then nothing is hidden.
        View view = getView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The players of the video lists, kept by tag so one list plays one video at a time.
     */
    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the fragment goes, so it does not outlive its window.
        dismissLoading();
        EventBus.getDefault().unregister(this);
        BusManager.getBus().unregister(this);
        super.onDestroy();
    }
}
