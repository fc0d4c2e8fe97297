/*
 * Shows and edits a custom game dashboard in a full-screen activity. Each GameParamBean in
 * listAddParamView becomes one meter view, chosen by its viewType range, and is placed in the
 * fl_single_view frame at the bean's left and top margins. The beans come either from the
 * launching intent or, for pageType 2 with a positive mId, from a network request whose reply
 * arrives as a ViewMeterInofEvent. Callbacks on each meter write renames and drags back into its
 * bean, and remove deleted meters from the frame and from both lists, so listAddParamView stays
 * the data that is later saved or handed on. Saving sends that list with mId and the meter
 * metadata, and the UpdateViewMeterSaveEvent reply closes the screen; for pageType 1 the list is
 * instead posted over EventBus each time the activity stops.
 */
package com.vellevel.simulator.activity.uigame;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.game.GameCustomViewData;
import com.vellevel.simulator.event.game.UpdateViewMeterSaveEvent;
import com.vellevel.simulator.event.game.ViewMeterInofEvent;
import com.vellevel.simulator.model.gamevo.CustomMeterDTO;
import com.vellevel.simulator.model.gamevo.GameParamBean;
import com.vellevel.simulator.network.meter.GameCustomMeterRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GameAddOrSaveDialog;
import com.vellevel.simulator.widget.uigame.MeterFuelViewType;
import com.vellevel.simulator.widget.uigame.MeterGearViewType;
import com.vellevel.simulator.widget.uigame.MeterLAPSViewType;
import com.vellevel.simulator.widget.uigame.MeterLAPViewType;
import com.vellevel.simulator.widget.uigame.MeterPedalsViewType;
import com.vellevel.simulator.widget.uigame.MeterPositionViewType;
import com.vellevel.simulator.widget.uigame.MeterRotateSpeedViewType;
import com.vellevel.simulator.widget.uigame.MeterSpeedViewType;
import com.vellevel.simulator.widget.uigame.MeterTyreTempViewType;
import com.vellevel.simulator.widget.uigame.MeterViewBase;
import com.vellevel.simulator.widget.uigame.MeterViewType;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑数据界面
 */
public class CustomViewEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Root layout, looked up in initView and not otherwise used in this class.
     */
    RelativeLayout rlv_data_view;
    /**
     * Container for every meter view: all add methods attach their children here with FrameLayout
     * margins. Its height is set from the first bean's parent height, and it carries the click and
     * long-click listeners installed by dialogAddOrSave.
     */
    FrameLayout fl_single_view;
    /**
     * Close button; its click goes to onClick, which either saves or finishes depending on
     * editFlag and pageType.
     */
    ImageView iv_cancel;
    /**
     * Set to this activity in initView and null until then, so anything that builds views or reads
     * the screen size must run after initView.
     */
    private Context mContext;
    /**
     * Created once in initView; shown while the meter list is fetched by mId, and dismissed when
     * either network reply event arrives.
     */
    private Dialog loadingDialog;
    /**
     * Screen size read in initData. The width always becomes the frame width, the height is the
     * minimum frame height, and both are passed to GameCustomViewData when fetched entries are
     * converted.
     */
    private int screenW, screenH;

    /**
     * Kept in step with the frame's children: each add method appends its view, and each delete
     * callback removes it again.
     */
    private List<MeterViewBase> listMeterView;//添加控件视图集合
    private ArrayList<GameParamBean> listAddParamView;//添加控件集合数据
    private GameAddOrSaveDialog addOrSaveDialog;//保存提示弹框
    /**
     * Acquired in initView through getWakeLock and released in onStop only if it is still held.
     */
    private PowerManager.WakeLock wakeLock;//屏幕常亮

    /**
     * Read from the intent with default false, and passed unchanged to every meter view through
     * setLayoutFlag.
     */
    private boolean layoutFalg;//代表锁住布局不允许进行移动标识 false 锁住 true 移动
    /**
     * Read from the intent with default false and passed to each meter view. Together with
     * pageType 2 it decides whether a long press wires the save dialog and whether the close
     * button saves.
     */
    private boolean editFlag;//代表是否显示编辑图标

    /**
     * 方案参数
     */
    private int pageType = 0;//界面类型，0 表示从空的数据布局也就是点击自定义表盘进入界面，1 表示从筛选布局或者点击编辑进入编辑界面，2表示从自定义列表点击编辑进入界面
    /**
     * Read from the intent only when pageType is 2, otherwise it stays 0. A value above 0 enables
     * both fetching the stored layout and saving over it.
     */
    private int mId;//唯一标识
    /**
     * Filled from the intent for pageType 2 and overwritten from a fetched reply;
     * saveCustomViewData sends an update only when it is non-empty.
     */
    private String meterName;// 表盘名称
    /**
     * gameId and gameName follow the same path as meterName: they come from the intent for
     * pageType 2 and are then replaced by the fetched reply. Both are sent with the update and
     * forwarded to the selection screen.
     */
    private int gameId;// 默认表盘id
    private String gameName;// 默认表盘名称

    /**
     * 添加仪表盘显示
     */
    private void layoutCustomView() {

        // Starts a new view list on each call; the views created below are appended to it in bean
        // order.
        listMeterView = new ArrayList<>();

        // Dispatch goes by viewType range, checked top to bottom, so the first matching branch
        // wins. For example, 23 passes both the LAPS test and the position test and is built by
        // addMeterViewLAPSType. Any value of 6 or less, negatives included, becomes a numeric
        // MeterViewType, and values above 57 create no view.
        for (int i = 0; i < listAddParamView.size(); i++) {
            GameParamBean param = listAddParamView.get(i);
            if (param.getViewType() <= 6) {//表示各种数字布局类型
                addMeterViewType(param);
            } else if (param.getViewType() >= 7 && param.getViewType() <= 9) {//表示挡位布局类型
                addMeterViewGearType(param);
            } else if (param.getViewType() >= 10 && param.getViewType() <= 16) {//表示速度布局类型
                addMeterViewSpeedType(param);
            } else if (param.getViewType() >= 17 && param.getViewType() <= 20) {//表示L A P布局类型
                addMeterViewLAPType(param);
            } else if (param.getViewType() >= 21 && param.getViewType() <= 23) {//表示LAPS布局类型
                addMeterViewLAPSType(param);
            } else if (param.getViewType() >= 23 && param.getViewType() <= 26) {//表示位置布局类型
                addMeterViewPositionType(param);
            } else if (param.getViewType() >= 27 && param.getViewType() <= 29) {//表示传动部分布局类型
                addMeterViewPedalsType(param);
            } else if (param.getViewType() >= 30 && param.getViewType() <= 35) {//表示燃油布局类型
                addMeterViewFuelType(param);
            } else if (param.getViewType() >= 36 && param.getViewType() <= 44) {//表示温度布局类型
                addMeterViewTyreTempType(param);
            } else if (param.getViewType() >= 45 && param.getViewType() <= 57) {//表示旋转布局类型
                addMeterRotateSpeedViewType(param);
            }
        }
    }

    /**
     * Builds one rotating meter for a bean of type 45 to 57 and wires its callbacks. Every add
     * method below repeats this pattern and differs only in the view class and in which types get
     * a sized background.
     */
    private void addMeterRotateSpeedViewType(final GameParamBean param) {
        final MeterRotateSpeedViewType view = new MeterRotateSpeedViewType(mContext, param);
        FrameLayout mContainerLayout = fl_single_view;
        // WRAP_CONTENT lets the view size itself, and only the position comes from the bean, as
        // margins inside the frame. For example, a bean with left 120 and top 300 is drawn 120 px
        // from the frame's left edge and 300 px from its top.
        FrameLayout.LayoutParams mViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewParams.leftMargin = param.getLeftNum();
        mViewParams.topMargin = param.getTopNum();

        // The view starts with recovery off and takes the activity-wide edit and layout flags, so
        // every meter on one screen behaves the same way.
        view.setRecoverFlag(false);
        view.setEditFlag(editFlag);
        view.setLayoutFlag(layoutFalg);
        // The bean's name and current data are pushed into the view before the listener is
        // attached.
        view.setParamName(param.getParamName());
        view.setParamNum(param.getParamData());

        if (param.getViewType() == 36 || param.getViewType() == 37 || param.getViewType() == 40 || param.getViewType() == 41) {
            view.initTypeBgView(param.getWidth(), param.getHeight(), param.getRound(), param.getBgColorKey(), param.getTextSize());
        }

        // Each callback closes over this bean and this view, so edits go straight into the object
        // held in listAddParamView, which is later saved or sent on.
        view.setEventUpListener(new MeterViewBase.onEventUpListener() {
            @Override
            public void eventEditViewListener(String paramName) {
                // An empty or null name is ignored, so the bean keeps its previous name.
                if (!TextUtils.isEmpty(paramName)) {
                    param.setParamName(paramName);
                }
            }

            @Override
            public void eventImgDeleteListener() {
                // Removes the view from the frame and from both lists. List.remove drops the first
                // element equal to this bean, so the saved data no longer contains it.
                fl_single_view.removeView(view);
                getListMeterView(CustomViewEditActivity.this).remove(view);
                getListAddParamView(CustomViewEditActivity.this).remove(param);
            }

            @Override
            public void eventUpListener(int left, int top, int right, int bottom) {
                // Only left and top are kept; right and bottom are ignored. The values are written
                // into the bean first and then copied into the view's own LayoutParams, which
                // keeps the stored and on-screen positions equal. For example, a drop at 200,80
                // stores 200,80 and sets both margins to match.
                param.setLeftNum(left);
                param.setTopNum(top);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin = param.getLeftNum();
                params.topMargin = param.getTopNum();
                view.setLayoutParams(params);
            }
        });
        // LayoutParams are set before addView, so the first layout pass already uses the bean's
        // margins.
        view.setLayoutParams(mViewParams);
        mContainerLayout.addView(view);
        listMeterView.add(view);
    }

    /**
     * Builds a fuel meter for types 30 to 35, with the same position, flag and callback wiring as
     * the rotating meter.
     */
    private void addMeterViewFuelType(final GameParamBean param) {
        final MeterFuelViewType view = new MeterFuelViewType(mContext, param);
        FrameLayout mContainerLayout = fl_single_view;
        FrameLayout.LayoutParams mViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewParams.leftMargin = param.getLeftNum();
        mViewParams.topMargin = param.getTopNum();

        view.setRecoverFlag(false);
        view.setEditFlag(editFlag);
        view.setLayoutFlag(layoutFalg);
        view.setParamName(param.getParamName());
        view.setParamNum(param.getParamData());
        // Only types 30, 31 and 33 get a background sized from the bean's width, height, corner
        // radius, color key and text size; 32, 34 and 35 skip this call.
        if (param.getViewType() == 30 || param.getViewType() == 31 || param.getViewType() == 33) {
            view.initTypeBgView(param.getWidth(), param.getHeight(), param.getRound(), param.getBgColorKey(), param.getTextSize());
        }
        view.setEventUpListener(new MeterViewBase.onEventUpListener() {
            @Override
            public void eventEditViewListener(String paramName) {
                if (!TextUtils.isEmpty(paramName)) {
                    param.setParamName(paramName);
                }
            }

            @Override
            public void eventImgDeleteListener() {
                fl_single_view.removeView(view);
                getListMeterView(CustomViewEditActivity.this).remove(view);
                getListAddParamView(CustomViewEditActivity.this).remove(param);
            }

            @Override
            public void eventUpListener(int left, int top, int right, int bottom) {
                param.setLeftNum(left);
                param.setTopNum(top);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin = param.getLeftNum();
                params.topMargin = param.getTopNum();
                view.setLayoutParams(params);
            }
        });
        view.setLayoutParams(mViewParams);
        mContainerLayout.addView(view);
        listMeterView.add(view);
    }

    /**
     * Builds a tyre temperature meter for types 36 to 44, with the shared position, flag and
     * callback wiring.
     */
    private void addMeterViewTyreTempType(final GameParamBean param) {
        final MeterTyreTempViewType view = new MeterTyreTempViewType(mContext, param);
        FrameLayout mContainerLayout = fl_single_view;
        FrameLayout.LayoutParams mViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewParams.leftMargin = param.getLeftNum();
        mViewParams.topMargin = param.getTopNum();

        view.setRecoverFlag(false);
        view.setEditFlag(editFlag);
        view.setLayoutFlag(layoutFalg);
        view.setParamName(param.getParamName());
        view.setParamNum(param.getParamData());
        // Types 36, 37, 40 and 41 receive the sized background from the bean; 38, 39 and 42 to 44
        // skip it.
        if (param.getViewType() == 36 || param.getViewType() == 37 || param.getViewType() == 40 || param.getViewType() == 41) {
            view.initTypeBgView(param.getWidth(), param.getHeight(), param.getRound(), param.getBgColorKey(), param.getTextSize());
        }
        view.setEventUpListener(new MeterViewBase.onEventUpListener() {
            @Override
            public void eventEditViewListener(String paramName) {
                if (!TextUtils.isEmpty(paramName)) {
                    param.setParamName(paramName);
                }
            }

            @Override
            public void eventImgDeleteListener() {
                fl_single_view.removeView(view);
                getListMeterView(CustomViewEditActivity.this).remove(view);
                getListAddParamView(CustomViewEditActivity.this).remove(param);
            }

            @Override
            public void eventUpListener(int left, int top, int right, int bottom) {
                param.setLeftNum(left);
                param.setTopNum(top);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin = param.getLeftNum();
                params.topMargin = param.getTopNum();
                view.setLayoutParams(params);
            }
        });
        view.setLayoutParams(mViewParams);
        mContainerLayout.addView(view);
        listMeterView.add(view);
    }

    /**
     * Builds a pedals meter for types 27 to 29. No type in this range gets the extra background
     * call.
     */
    private void addMeterViewPedalsType(final GameParamBean param) {
        final MeterPedalsViewType view = new MeterPedalsViewType(mContext, param);
        FrameLayout mContainerLayout = fl_single_view;
        FrameLayout.LayoutParams mViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewParams.leftMargin = param.getLeftNum();
        mViewParams.topMargin = param.getTopNum();

        view.setRecoverFlag(false);
        view.setEditFlag(editFlag);
        view.setLayoutFlag(layoutFalg);
        view.setParamName(param.getParamName());
        view.setParamNum(param.getParamData());
        view.setEventUpListener(new MeterViewBase.onEventUpListener() {
            @Override
            public void eventEditViewListener(String paramName) {
                if (!TextUtils.isEmpty(paramName)) {
                    param.setParamName(paramName);
                }
            }

            @Override
            public void eventImgDeleteListener() {
                fl_single_view.removeView(view);
                getListMeterView(CustomViewEditActivity.this).remove(view);
                getListAddParamView(CustomViewEditActivity.this).remove(param);
            }

            @Override
            public void eventUpListener(int left, int top, int right, int bottom) {
                param.setLeftNum(left);
                param.setTopNum(top);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin = param.getLeftNum();
                params.topMargin = param.getTopNum();
                view.setLayoutParams(params);
            }
        });
        view.setLayoutParams(mViewParams);
        mContainerLayout.addView(view);
        listMeterView.add(view);
    }

    /**
     * Builds a position meter for the types that layoutCustomView routes here.
     */
    private void addMeterViewPositionType(final GameParamBean param) {
        final MeterPositionViewType view = new MeterPositionViewType(mContext, param);
        FrameLayout mContainerLayout = fl_single_view;
        FrameLayout.LayoutParams mViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewParams.leftMargin = param.getLeftNum();
        mViewParams.topMargin = param.getTopNum();

        view.setRecoverFlag(false);
        view.setEditFlag(editFlag);
        view.setLayoutFlag(layoutFalg);
        view.setParamName(param.getParamName());
        view.setParamNum(param.getParamData());
        // Only type 24 gets the sized background.
        if (param.getViewType() == 24) {
            view.initTypeBgView(param.getWidth(), param.getHeight(), param.getRound(), param.getBgColorKey(), param.getTextSize());
        }
        view.setEventUpListener(new MeterViewBase.onEventUpListener() {
            @Override
            public void eventEditViewListener(String paramName) {
                if (!TextUtils.isEmpty(paramName)) {
                    param.setParamName(paramName);
                }
            }

            @Override
            public void eventImgDeleteListener() {
                fl_single_view.removeView(view);
                getListMeterView(CustomViewEditActivity.this).remove(view);
                getListAddParamView(CustomViewEditActivity.this).remove(param);
            }

            @Override
            public void eventUpListener(int left, int top, int right, int bottom) {
                param.setLeftNum(left);
                param.setTopNum(top);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin = param.getLeftNum();
                params.topMargin = param.getTopNum();
                view.setLayoutParams(params);
            }
        });
        view.setLayoutParams(mViewParams);
        mContainerLayout.addView(view);
        listMeterView.add(view);
    }

    /**
     * Builds a LAPS meter for types 21 to 23, with the shared wiring.
     */
    private void addMeterViewLAPSType(final GameParamBean param) {
        final MeterLAPSViewType view = new MeterLAPSViewType(mContext, param);
        FrameLayout mContainerLayout = fl_single_view;
        FrameLayout.LayoutParams mViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewParams.leftMargin = param.getLeftNum();
        mViewParams.topMargin = param.getTopNum();

        view.setRecoverFlag(false);
        view.setEditFlag(editFlag);
        view.setLayoutFlag(layoutFalg);
        view.setParamName(param.getParamName());
        view.setParamNum(param.getParamData());

        // Only type 21 gets the sized background; 22 and 23 do not.
        if (param.getViewType() == 21) {
            view.initTypeBgView(param.getWidth(), param.getHeight(), param.getRound(), param.getBgColorKey(), param.getTextSize());
        }

        view.setEventUpListener(new MeterViewBase.onEventUpListener() {
            @Override
            public void eventEditViewListener(String paramName) {
                if (!TextUtils.isEmpty(paramName)) {
                    param.setParamName(paramName);
                }
            }

            @Override
            public void eventImgDeleteListener() {
                fl_single_view.removeView(view);
                getListMeterView(CustomViewEditActivity.this).remove(view);
                getListAddParamView(CustomViewEditActivity.this).remove(param);
            }

            @Override
            public void eventUpListener(int left, int top, int right, int bottom) {
                param.setLeftNum(left);
                param.setTopNum(top);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin = param.getLeftNum();
                params.topMargin = param.getTopNum();
                view.setLayoutParams(params);
            }
        });
        view.setLayoutParams(mViewParams);
        mContainerLayout.addView(view);
        listMeterView.add(view);
    }

    /**
     * Builds a LAP meter for types 17 to 20, with no extra background call.
     */
    private void addMeterViewLAPType(final GameParamBean param) {
        final MeterLAPViewType view = new MeterLAPViewType(mContext, param);
        FrameLayout mContainerLayout = fl_single_view;
        FrameLayout.LayoutParams mViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewParams.leftMargin = param.getLeftNum();
        mViewParams.topMargin = param.getTopNum();

        view.setRecoverFlag(false);
        view.setEditFlag(editFlag);
        view.setLayoutFlag(layoutFalg);
        view.setParamName(param.getParamName());
        view.setParamNum(param.getParamData());
        view.setEventUpListener(new MeterViewBase.onEventUpListener() {
            @Override
            public void eventEditViewListener(String paramName) {
                if (!TextUtils.isEmpty(paramName)) {
                    param.setParamName(paramName);
                }
            }

            @Override
            public void eventImgDeleteListener() {
                fl_single_view.removeView(view);
                getListMeterView(CustomViewEditActivity.this).remove(view);
                getListAddParamView(CustomViewEditActivity.this).remove(param);
            }

            @Override
            public void eventUpListener(int left, int top, int right, int bottom) {
                param.setLeftNum(left);
                param.setTopNum(top);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin = param.getLeftNum();
                params.topMargin = param.getTopNum();
                view.setLayoutParams(params);
            }
        });
        view.setLayoutParams(mViewParams);
        mContainerLayout.addView(view);
        listMeterView.add(view);
    }

    /**
     * Builds a speed meter for types 10 to 16, with no extra background call.
     */
    private void addMeterViewSpeedType(final GameParamBean param) {
        final MeterSpeedViewType view = new MeterSpeedViewType(mContext, param);
        FrameLayout mContainerLayout = fl_single_view;
        FrameLayout.LayoutParams mViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewParams.leftMargin = param.getLeftNum();
        mViewParams.topMargin = param.getTopNum();

        view.setRecoverFlag(false);
        view.setEditFlag(editFlag);
        view.setLayoutFlag(layoutFalg);
        view.setParamName(param.getParamName());
        view.setParamNum(param.getParamData());

        view.setEventUpListener(new MeterViewBase.onEventUpListener() {
            @Override
            public void eventEditViewListener(String paramName) {
                if (!TextUtils.isEmpty(paramName)) {
                    param.setParamName(paramName);
                }
            }

            @Override
            public void eventImgDeleteListener() {
                fl_single_view.removeView(view);
                getListMeterView(CustomViewEditActivity.this).remove(view);
                getListAddParamView(CustomViewEditActivity.this).remove(param);
            }

            @Override
            public void eventUpListener(int left, int top, int right, int bottom) {
                param.setLeftNum(left);
                param.setTopNum(top);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin = param.getLeftNum();
                params.topMargin = param.getTopNum();
                view.setLayoutParams(params);
            }
        });
        view.setLayoutParams(mViewParams);
        mContainerLayout.addView(view);
        listMeterView.add(view);
    }

    /**
     * 数字布局类型
     *
     * @param param
     */
    private void addMeterViewType(final GameParamBean param) {
        // Unlike the other kinds, every numeric bean gets a background. This overload takes only
        // width, corner radius and color key, so the bean's height and text size are not passed.
        final MeterViewType view = new MeterViewType(mContext, param);
        FrameLayout mContainerLayout = fl_single_view;
        FrameLayout.LayoutParams mViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewParams.leftMargin = param.getLeftNum();
        mViewParams.topMargin = param.getTopNum();

        view.setRecoverFlag(false);
        view.setEditFlag(editFlag);
        view.setLayoutFlag(layoutFalg);
        view.setParamName(param.getParamName());
        view.setParamNum(param.getParamData());
        view.initTypeBgView(param.getWidth(), param.getRound(), param.getBgColorKey());
        view.setEventUpListener(new MeterViewBase.onEventUpListener() {
            @Override
            public void eventEditViewListener(String paramName) {
                if (!TextUtils.isEmpty(paramName)) {
                    param.setParamName(paramName);
                }
            }

            @Override
            public void eventImgDeleteListener() {
                fl_single_view.removeView(view);
                getListMeterView(CustomViewEditActivity.this).remove(view);
                getListAddParamView(CustomViewEditActivity.this).remove(param);
            }

            @Override
            public void eventUpListener(int left, int top, int right, int bottom) {
                param.setLeftNum(left);
                param.setTopNum(top);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin = param.getLeftNum();
                params.topMargin = param.getTopNum();
                view.setLayoutParams(params);
            }
        });
        view.setLayoutParams(mViewParams);
        mContainerLayout.addView(view);
        listMeterView.add(view);
    }

    /**
     * 挡位布局类型
     *
     * @param param
     */
    private void addMeterViewGearType(final GameParamBean param) {
        final MeterGearViewType view = new MeterGearViewType(mContext, param);
        FrameLayout mContainerLayout = fl_single_view;
        FrameLayout.LayoutParams mViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mViewParams.leftMargin = param.getLeftNum();
        mViewParams.topMargin = param.getTopNum();

        view.setRecoverFlag(false);
        view.setEditFlag(editFlag);
        view.setLayoutFlag(layoutFalg);
        view.setParamName(param.getParamName());
        view.setParamNum(param.getParamData());

        // Of the gear types 7 to 9, only 9 gets the sized background.
        if (param.getViewType() == 9) {
            view.initTypeBgView(param.getWidth(), param.getHeight(), param.getRound(), param.getBgColorKey(), param.getTextSize());
        }
        view.setEventUpListener(new MeterViewBase.onEventUpListener() {
            @Override
            public void eventEditViewListener(String paramName) {
                if (!TextUtils.isEmpty(paramName)) {
                    param.setParamName(paramName);
                }
            }

            @Override
            public void eventImgDeleteListener() {
                fl_single_view.removeView(view);
                getListMeterView(CustomViewEditActivity.this).remove(view);
                getListAddParamView(CustomViewEditActivity.this).remove(param);
            }

            @Override
            public void eventUpListener(int left, int top, int right, int bottom) {
                param.setLeftNum(left);
                param.setTopNum(top);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                params.leftMargin = param.getLeftNum();
                params.topMargin = param.getTopNum();
                view.setLayoutParams(params);
            }
        });
        view.setLayoutParams(mViewParams);
        mContainerLayout.addView(view);
        listMeterView.add(view);
    }

    /**
     * Installs the frame's listeners. A click always re-hides the system bars, while a long press
     * is wired only when editFlag is true and pageType is 2.
     */
    private void dialogAddOrSave() {
        fl_single_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                systemUiVisibility();
            }
        });
        if (editFlag) {
//       2 表示从自定义列表点击编辑进入界面
            if (pageType == 2) {
                fl_single_view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // A long press toggles the dialog: if it is showing it is dismissed,
                        // otherwise a fresh dialog is built with its two callbacks.
                        if (addOrSaveDialog != null && addOrSaveDialog.isShowing()) {
                            if (addOrSaveDialog != null) {
                                addOrSaveDialog.dismiss();
                            }
                        } else {
                            addOrSaveDialog = new GameAddOrSaveDialog(getActivityContext(CustomViewEditActivity.this));
                            addOrSaveDialog.setGeneral(new GameAddOrSaveDialog.onClickGeneral() {
                                @Override
                                public void onCancel() {
                                    // Cancel hands the current beans, plus mId, meterName, gameId
                                    // and gameName, to the selection screen with addNewView set to
                                    // true, then finishes this screen. The list passed holds every
                                    // drag, rename and deletion made here.
                                    Intent intent = new Intent(getActivityContext(CustomViewEditActivity.this), CustomSelectViewActivity.class);
                                    intent.putParcelableArrayListExtra("listAddParamView", getListAddParamView(CustomViewEditActivity.this));
                                    intent.putExtra("addNewView", true);
                                    intent.putExtra("mId", getMId(CustomViewEditActivity.this));
                                    intent.putExtra("meterName", getMeterName(CustomViewEditActivity.this));
                                    intent.putExtra("gameId", getGameId(CustomViewEditActivity.this));
                                    intent.putExtra("gameName", getGameName(CustomViewEditActivity.this));
                                    startActivity(intent);
                                    finish();
                                    addOrSaveDialog.dismiss();
                                }

                                @Override
                                public void onSure() {
                                    // Confirm dismisses the dialog before saving;
                                    // saveCustomViewData then either starts the update request or
                                    // finishes.
                                    addOrSaveDialog.dismiss();
                                    saveCustomViewData();
                                }
                            });
                        }
                        // Returning false leaves the long press unconsumed, so the frame's normal
                        // touch handling still proceeds.
                        return false;
                    }
                });
            }

        }


    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen; it must contain the three ids that initView looks up.
        return R.layout.activity_custom_view_edit;
    }

    @Override
    public void initData() {
        // May be null when the extra is absent; the size check below covers that case and falls
        // through to the fetch path.
        listAddParamView = getIntent().getParcelableArrayListExtra("listAddParamView");
        layoutFalg = getIntent().getBooleanExtra("layoutFalg", false);
        editFlag = getIntent().getBooleanExtra("editFlag", false);
        pageType = getIntent().getIntExtra("pageType", 0);
        // The stored-layout identity is read only for pageType 2. Other page types keep mId at 0
        // and the names at null, which later makes saving simply finish.
        if (pageType == 2) {
            mId = getIntent().getIntExtra("mId", 0);
            meterName = getIntent().getStringExtra("meterName");
            gameId = getIntent().getIntExtra("gameId", 0);
            gameName = getIntent().getStringExtra("gameName");
        }
        // Relies on mContext having been assigned in initView.
        screenW = ScreenUtils.getScreenWidth(mContext);
        screenH = ScreenUtils.getScreenHeight(mContext);

        if (listAddParamView != null && listAddParamView.size() > 0) {
            RelativeLayout.LayoutParams layoutParams;
            // Only the first bean's parent height decides the frame size. With a 1080 px screen, a
            // stored parent height of 1500 gives a 1500 px tall frame, while 900 gives 1080. The
            // width is always the screen width.
            if (listAddParamView.get(0).getParentViewH() > screenH) {
                layoutParams = new RelativeLayout.LayoutParams(screenW, listAddParamView.get(0).getParentViewH());
            } else {
                layoutParams = new RelativeLayout.LayoutParams(screenW, screenH);
            }
            fl_single_view.setLayoutParams(layoutParams);
            layoutCustomView();
        } else {//表示无数据
            //       2 表示从自定义列表点击编辑进入界面
            if (pageType == 2 && mId > 0) {
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    // The dialog is shown only if it exists and is not already visible. The reply
                    // to the request below arrives through notifyViewMeterInofEvent, which
                    // dismisses it. When pageType is not 2 or mId is 0, the screen stays empty.
                    loadingDialog.show();
                }
                //根据唯一标识ID获取视图控件列表
                GameCustomMeterRequest.getGameViewMeterInfo(mId);
            }
        }

        // Listeners are installed in every case, after the list, if there is one, has been laid
        // out.
        dialogAddOrSave();
    }

    @Override
    public void initView() {
        // Hides the bars and takes the wake lock before mContext is assigned; neither call reads
        // mContext.
        systemUiVisibility();
        getWakeLock();
        mContext = this;
        // The loading dialog must exist before initData, which shows it when fetching by mId.
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        rlv_data_view = (RelativeLayout) findViewById(R.id.rlv_data_view);
        fl_single_view = (FrameLayout) findViewById(R.id.fl_single_view);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(this);
    }

    private void systemUiVisibility() {
        // Compares the whole current flag set with exactly HIDE_NAVIGATION plus FULLSCREEN and
        // writes the new set only when they differ. Any other flags present are replaced by that
        // write.
        View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        // 隐藏导航栏和状态栏
        int newUiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (uiOptions != newUiOptions) {
            decorView.setSystemUiVisibility(newUiOptions);
        }
    }

    /**
     * Empty handler: any Message event delivered here, including the 100582 one this class posts
     * from onStop, causes no action.
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
    }

    /**
     * 保存自定义仪表盘布局
     */
    private void saveCustomViewData() {

//        2表示从自定义列表点击编辑进入
        if (mId > 0 && !TextUtils.isEmpty(meterName)) {
            // An update is sent only when there is both a positive mId and a non-empty meterName,
            // which a fresh layout lacks; in that case the screen closes without sending anything.
            // After sending, the screen stays open until notifyUpdateViewMeterSaveEvent reports
            // the result.
            GameCustomMeterRequest.getUpdateViewMeterInof(listAddParamView, mId, meterName, gameName, gameId);
        } else {//表示空白布局
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
//关闭保存自定义仪表盘
                if (editFlag && pageType == 2) {
                    saveCustomViewData();
                } else {
                    finish();
                }

                break;
            default:
                break;
        }
    }


    @SuppressLint("InvalidWakeLockTag")
    private void getWakeLock() {
        // getSystemService can return null, in which case no lock is taken and wakeLock stays
        // null.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            //点亮屏幕
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
            wakeLock.acquire();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases only a held lock. Any Throwable from release is caught and logged, so stopping
        // the activity does not fail on it.
        if (wakeLock != null && wakeLock.isHeld()) {
            try {
                wakeLock.release();
            } catch (Throwable th) {
                //点亮屏幕错误异常
                LogUtils.e("屏幕常亮异常：" + th.getMessage());
            }
        }

        // For pageType 1, the edited list goes back over EventBus with what = 100582, each time
        // the activity stops, not only when it finishes. Receivers must match that code.
        if (pageType == 1) {
            Message message = Message.obtain();
            message.what = 100582;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("listAddParamView", listAddParamView);
            message.setData(bundle);
            EventBus.getDefault().post(message);
        }

    }

    @Override
    protected void onDestroy() {
        // Nothing else is cleaned up here; the wake lock is handled in onStop.
        super.onDestroy();
    }

    @Subscribe
    public void notifyViewMeterInofEvent(ViewMeterInofEvent viewMeterInofEvent) {
        // The loading dialog is closed first, whatever the outcome.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (viewMeterInofEvent.getCode() == 200) {
            // The result object is serialized back to JSON with the inherited gson field and then
            // parsed as CustomMeterDTO, which turns the generic reply into typed fields.
            CustomMeterDTO customMeter = gson.fromJson(gson.toJson(viewMeterInofEvent.getResult()), CustomMeterDTO.class);
            if (customMeter != null) {
                // Only a reply with at least one meter entry replaces the metadata and the bean
                // list. A reply with an empty list leaves the screen blank and keeps the old
                // values.
                if (customMeter.getCustomMeterInfoVOList() != null && customMeter.getCustomMeterInfoVOList().size() > 0) {
                    meterName = customMeter.getMeterName();
                    gameId = customMeter.getGameId();
                    gameName = customMeter.getGameName();
//                    需要解析网络返回的原始数据
                    listAddParamView = GameCustomViewData.getInitCustomView(screenW, screenH, customMeter.getCustomMeterInfoVOList());

                    RelativeLayout.LayoutParams layoutParams;
                    // Uses the same frame sizing as initData, based on the first converted bean,
                    // and then builds the views.
                    if (listAddParamView.get(0).getParentViewH() > screenH) {
                        layoutParams = new RelativeLayout.LayoutParams(screenW, listAddParamView.get(0).getParentViewH());
                    } else {
                        layoutParams = new RelativeLayout.LayoutParams(screenW, screenH);
                    }
                    fl_single_view.setLayoutParams(layoutParams);
                    layoutCustomView();
                }
            }

        } else {
            // Any code other than 200 shows the server message and leaves the screen as it is.
            UIUtils.getToastCenter(mContext, viewMeterInofEvent.getMessage());
        }
    }

    @Subscribe
    public void notifyUpdateViewMeterSaveEvent(UpdateViewMeterSaveEvent updateViewMeterSaveEvent) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // On success a toast confirms the save and the screen finishes; on failure the message is
        // shown and the screen stays open.
        if (updateViewMeterSaveEvent.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.dialog_save));
            finish();
        } else {
            UIUtils.getToastCenter(mContext, updateViewMeterSaveEvent.getMessage());
        }

    }

    /**
     * These static accessors give the anonymous listeners the fields of a given activity. Each
     * returns the field itself, so removing from a returned list changes the activity's own list.
     */
    static List<MeterViewBase> getListMeterView(CustomViewEditActivity customViewEditActivity) {
        return customViewEditActivity.listMeterView;
    }

    /**
     * Returns the raw ArrayList type, which lets the result be passed straight to
     * putParcelableArrayListExtra.
     */
    static ArrayList getListAddParamView(CustomViewEditActivity customViewEditActivity) {
        return customViewEditActivity.listAddParamView;
    }

    /**
     * Read and replace the addOrSaveDialog field of the given activity.
     */
    static GameAddOrSaveDialog getAddOrSaveDialog(CustomViewEditActivity customViewEditActivity) {
        return customViewEditActivity.addOrSaveDialog;
    }

    static void setAddOrSaveDialog(CustomViewEditActivity customViewEditActivity, GameAddOrSaveDialog gameAddOrSaveDialog) {
        customViewEditActivity.addOrSaveDialog = gameAddOrSaveDialog;
    }

    /**
     * Returns mContext, which is the activity itself once initView has run.
     */
    static Context getActivityContext(CustomViewEditActivity customViewEditActivity) {
        return customViewEditActivity.mContext;
    }

    /**
     * The remaining getters return the current identity values, including any that a fetched reply
     * has replaced.
     */
    static int getMId(CustomViewEditActivity customViewEditActivity) {
        return customViewEditActivity.mId;
    }

    static int getGameId(CustomViewEditActivity customViewEditActivity) {
        return customViewEditActivity.gameId;
    }

    static String getMeterName(CustomViewEditActivity customViewEditActivity) {
        return customViewEditActivity.meterName;
    }

    static String getGameName(CustomViewEditActivity customViewEditActivity) {
        return customViewEditActivity.gameName;
    }
}
