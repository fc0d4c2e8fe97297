/*
 * Full-screen dashboard that loads a saved custom meter layout by id, builds one meter widget per
 * entry inside a frame and, unless opened in layout or edit mode, feeds live game values into
 * those widgets over UDP multicast. The layout arrives later as an EventBus event after initData
 * sends the request. The event handler sizes the frame, then sends each entry to a builder chosen
 * by its view-type range, and each builder registers (param code, slot index, widget) entries in
 * listMeterView. One thread sends heartbeats to the group and a second listens on the same port
 * for server hello/bye replies; a hello starts a third thread that rebuilds data packets, splits
 * them into key/length/value records and posts each value to the UI thread, where setParmaValue
 * writes it into every matching slot. onStop sends a last heartbeat of type 3 and closes the
 * sockets, and onRestart resets the handshake state and starts again.
 */
package com.vellevel.simulator.activity.uigame;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.game.GameCustomViewData;
import com.vellevel.simulator.config.game.GameUpdParam;
import com.vellevel.simulator.event.game.ViewMeterInofEvent;
import com.vellevel.simulator.model.gamevo.CustomMeterDTO;
import com.vellevel.simulator.model.gamevo.GameParamBean;
import com.vellevel.simulator.model.gamevo.MeterViewInfo;
import com.vellevel.simulator.network.meter.GameCustomMeterRequest;
import com.vellevel.simulator.utils.HexUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.uigame.MeterFuelViewType;
import com.vellevel.simulator.widget.uigame.MeterGearViewType;
import com.vellevel.simulator.widget.uigame.MeterLAPSViewType;
import com.vellevel.simulator.widget.uigame.MeterLAPViewType;
import com.vellevel.simulator.widget.uigame.MeterPedalsViewType;
import com.vellevel.simulator.widget.uigame.MeterPositionViewType;
import com.vellevel.simulator.widget.uigame.MeterRotateSpeedViewType;
import com.vellevel.simulator.widget.uigame.MeterSpeedViewType;
import com.vellevel.simulator.widget.uigame.MeterTyreTempViewType;
import com.vellevel.simulator.widget.uigame.MeterViewType;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnClickListener only for the cancel button; the frame gets its own anonymous listener
 * once the layout has loaded.
 */
public class CustomViewParamDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initView to this activity and read by initData and every widget builder, so initView
     * has to run before those.
     */
    private Context mContext;

    FrameLayout fl_single_view;
    ImageView iv_cancel;

    /**
     * Holds one entry per text slot, not one per widget: a widget that shows several values
     * appears once for each slot, each time with its own param code and slot index. setParmaValue
     * scans the whole list for every incoming value.
     */
    private List<MeterViewInfo> listMeterView;
    /**
     * Empty until the layout event arrives, then replaced by the list that GameCustomViewData
     * builds from the server data.
     */
    private ArrayList<GameParamBean> listAddParamView;
    /**
     * When either flag is true, no multicast is started and setParmaValue ignores updates; both
     * flags are also passed to each widget.
     */
    private boolean layoutFalg;
    private boolean editFlag;
    /**
     * Sent with the layout request; it is 0 when the intent has no "mId" extra.
     */
    private int mId;//视图Id
    private int screenW;
    private int screenH;

    private Dialog loadingDialog;

    /**
     * Acquired in getWakeLock without a timeout, released in onStop and stopSocketClient, and
     * acquired again in onRestart.
     */
    private PowerManager.WakeLock wakeLock;

    /**
     * Bound to sendPort and used only to send heartbeats; stopSocketClient closes it and sets it
     * to null.
     */
    private MulticastSocket mSendSocket = null; //组播发送Socket
    /**
     * Also bound to sendPort, which works because MulticastSocket turns on address reuse; it
     * receives the server's hello and bye replies.
     */
    private MulticastSocket mHeartbeatSocket = null; //组播接收发送Socket
    /**
     * Bound to receivePort and created only after the first server hello; initReceiveData checks
     * it for null before opening another.
     */
    private MulticastSocket mReceiveSocket = null; //组播接收Socket
    /**
     * Loop condition for all three socket threads; stopSocketClient clears it and onRestart sets
     * it again.
     */
    private boolean isSocketFlag = true; //是否连接标识
    private InetAddress groupAddress;//组播地址
    private InetAddress localAddress;//本机地址
    private MyHandler myHandler;
    /**
     * Pause between heartbeats in milliseconds: 3000 while waiting for the server, 30000 once
     * connected. The sender loop reads it on every pass.
     */
    private int sleepTime = 3000;           //发送数据默认休眠时间

    private int sendPort = 6550;            //发送端口
    private int receivePort = 6551;         //接收端口
    private String groupIp = "224.0.0.251"; //组播IP

    /**
     * Heartbeat type sent by the loop: 1 before the server has answered, 2 after a hello or the
     * first data packet. stopSocketClient sends a last packet with 3.
     */
    private int sendDataType = 1;           //发送数据类型
    private int subscribeGameType;          //订阅游戏类型
    private String guidMD5;                 //Socket通信GuidMD5

    /**
     * Expected length of the current packet in hex characters, twice its byte count; 0 means the
     * header has not been read yet.
     */
    private int dataLength = 0;             //Body长度
    /**
     * Hex text of received bytes not yet parsed; it can hold part of a packet or the start of the
     * next one.
     */
    private String subDataBody = "";        //缓存Body数据


    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_view_param_details;
    }

    @Override
    public void initData() {
        // Both flags default to false, which is live mode: the multicast setup below runs and
        // incoming values are shown.
        mId = getIntent().getIntExtra("mId", 0);
        layoutFalg = getIntent().getBooleanExtra("layoutFalg", false);
        editFlag = getIntent().getBooleanExtra("editFlag", false);

        listAddParamView = new ArrayList<>();
        // Screen size is passed to getInitCustomView to place the beans and is compared with the
        // layout's parent height when the frame is sized.
        screenW = ScreenUtils.getScreenWidth(mContext);
        screenH = ScreenUtils.getScreenHeight(mContext);

        // The dialog exists only if initView already ran; notifyViewMeterInofEvent dismisses it
        // whatever the result.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Nothing is returned here; the reply comes later as a ViewMeterInofEvent to
        // notifyViewMeterInofEvent.
        GameCustomMeterRequest.getGameViewMeterInfo(mId);
        // Layout and edit modes only show the saved arrangement, so no sockets or multicast lock
        // are opened.
        if (!layoutFalg && !editFlag) {
            initMulticast();
        }
    }

    @Override
    public void initView() {
        // Hides the system bars and takes the wake lock before the views are looked up.
        systemUiVisibility();
        getWakeLock();
        mContext = CustomViewParamDetailsActivity.this;
        // Created here, shown by initData while the layout request is pending.
        loadingDialog = DialogUtils.createLoadDialog(CustomViewParamDetailsActivity.this, true);
        fl_single_view = findViewById(R.id.fl_single_view);
        iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(this);
    }

    /**
     * Receives the layout asked for in initData. Any code other than 200 only shows the server
     * message, and a null or empty meter list leaves the frame empty.
     */
    @Subscribe
    public void notifyViewMeterInofEvent(ViewMeterInofEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Converts the untyped result to CustomMeterDTO by writing it to JSON and reading it
            // back.
            CustomMeterDTO customMeterDTO = gson.fromJson(gson.toJson(event.getResult()), CustomMeterDTO.class);
            if (customMeterDTO != null && customMeterDTO.getCustomMeterInfoVOList() != null && customMeterDTO.getCustomMeterInfoVOList().size() > 0) {
                listAddParamView = GameCustomViewData.getInitCustomView(screenW, screenH, customMeterDTO.getCustomMeterInfoVOList());

                RelativeLayout.LayoutParams parentParams;
                // The first bean carries the parent height. For example, 2400 against a 1920-pixel
                // screen makes the frame 2400 tall so lower meters still fit; otherwise the frame
                // is exactly the screen size.
                if (listAddParamView.get(0).getParentViewH() > screenH) {
                    parentParams = new RelativeLayout.LayoutParams(screenW, listAddParamView.get(0).getParentViewH());
                } else {
                    parentParams = new RelativeLayout.LayoutParams(screenW, screenH);
                }
                fl_single_view.setLayoutParams(parentParams);
                // Tapping the frame hides the system bars again, because Android shows them after
                // user interaction.
                fl_single_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        systemUiVisibility();
                    }
                });

                // Has to follow the assignment of listAddParamView, since it builds from that
                // list.
                layoutCustomView();
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // finish() leads to onStop, which releases the wake lock and, in live mode, closes the
        // sockets.
        if (v.getId() == R.id.iv_cancel) {
            finish();
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Takes back the wake lock that onStop released.
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        // Resets the handshake so the sender starts again with type 1 every 3000 ms. The intent
        // values read in initMulticast and the handler are kept, and the data listener restarts
        // only after a new server hello.
        if (!layoutFalg && !editFlag) {
            isSocketFlag = true;
            sendDataType = 1;
            sleepTime = 3000;
            WifiUtil.getInstance().openMulticastLock();
            initAddSocket();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Throwable is caught so that a failed release cannot crash onStop.
        if (wakeLock != null && wakeLock.isHeld()) {
            try {
                wakeLock.release();
            } catch (Throwable e) {
                LogUtils.e("屏幕常亮异常：" + e.getMessage());
            }
        }
        // Pairs with the multicast lock and sockets opened in initMulticast or onRestart.
        if (!layoutFalg && !editFlag) {
            WifiUtil.getInstance().closeMulticastLock();
            stopSocketClient();
        }
    }

    /**
     * Recreates listMeterView, then sends each bean to a builder chosen by its view type. The
     * ranges are tested in order and the first match wins; types 6 and below, including negative
     * ones, get the plain view, and types above 57 add no widget.
     */
    private void layoutCustomView() {
        listMeterView = new ArrayList<>();
        for (int i = 0; i < listAddParamView.size(); i++) {
            GameParamBean bean = listAddParamView.get(i);
            if (bean.getViewType() <= 6) {//普通视图
                this.addMeterViewType(bean);
            } else if (bean.getViewType() >= 7 && bean.getViewType() <= 9) {//档位视图
                this.addMeterViewGearType(bean);
            } else if (bean.getViewType() >= 10 && bean.getViewType() <= 16) {//圆弧速度
                this.addMeterViewSpeedType(bean);
            } else if (bean.getViewType() >= 17 && bean.getViewType() <= 20) {//圆弧LAP
                this.addMeterViewLAPType(bean);
            } else if (bean.getViewType() >= 21 && bean.getViewType() <= 23) {//圆弧LAPS
                this.addMeterViewLAPSType(bean);
            } else if (bean.getViewType() >= 23 && bean.getViewType() <= 26) {//位置
                this.addMeterViewPositionType(bean);
            } else if (bean.getViewType() >= 27 && bean.getViewType() <= 29) {//油门刹车
                this.addMeterViewPedalsType(bean);
            } else if (bean.getViewType() >= 30 && bean.getViewType() <= 35) {//燃料
                this.addMeterViewFuelType(bean);
            } else if (bean.getViewType() >= 36 && bean.getViewType() <= 44) {//轮胎温度
                this.addMeterViewTyreTempType(bean);
            } else if (bean.getViewType() >= 45 && bean.getViewType() <= 57) {//单数转速
                this.addMeterRotateSpeedViewType(bean);
            }
        }
    }

    //设置数字变化值
    private void setParmaValue(int paramCode, String paramValue) {
        // Runs on the UI thread, called from getDataFloat or the handler. It does nothing in
        // layout or edit mode and before the layout has loaded. Every entry whose code matches is
        // updated, so one code can reach several widgets, as 169 to 172 do in the tyre widgets.
        if (!layoutFalg && !editFlag && listMeterView != null && listMeterView.size() > 0) {
            for (int i = 0; i < listMeterView.size(); i++) {
                MeterViewInfo mInfo = listMeterView.get(i);
                // The view type chooses which widget class to cast to, using the same ranges as
                // layoutCustomView; the slot index then chooses which text in that widget gets the
                // value.
                if (paramCode == mInfo.getParamCode()) {
                    if (mInfo.getViewType() <= 6) {//单一数字
                        ((MeterViewType) mInfo.getMeterViewBase()).setParamNum(paramValue);
                    } else if (mInfo.getViewType() >= 7 && mInfo.getViewType() <= 9) {//档位视图
                        ((MeterGearViewType) mInfo.getMeterViewBase()).setParamNum(paramValue);
                    } else if (mInfo.getViewType() >= 10 && mInfo.getViewType() <= 16) {//圆弧速度
                        ((MeterSpeedViewType) mInfo.getMeterViewBase()).setParamNum(paramValue);
                    } else if (mInfo.getViewType() >= 17 && mInfo.getViewType() <= 20) {//圆弧LAP
                        MeterLAPViewType viewType = ((MeterLAPViewType) mInfo.getMeterViewBase());
                        // Indexes 0 to 3 follow the order in which the LAP builder registered
                        // codes 179, 182, 181 and 180; any other index is ignored.
                        if (mInfo.getTvNumIndex() == 0) {
                            viewType.setParamNum(paramValue);
                        } else if (mInfo.getTvNumIndex() == 1) {
                            viewType.setParamNum1(paramValue);
                        } else if (mInfo.getTvNumIndex() == 2) {
                            viewType.setParamNum2(paramValue);
                        } else if (mInfo.getTvNumIndex() == 3) {
                            viewType.setParamNum3(paramValue);
                        }
                    } else if (mInfo.getViewType() >= 21 && mInfo.getViewType() <= 23) {//圆弧LAPS
                        ((MeterLAPSViewType) mInfo.getMeterViewBase()).setParamNum(paramValue);
                    } else if (mInfo.getViewType() >= 23 && mInfo.getViewType() <= 26) {//位置
                        ((MeterPositionViewType) mInfo.getMeterViewBase()).setParamNum(paramValue);
                    } else if (mInfo.getViewType() >= 27 && mInfo.getViewType() <= 29) {//油门刹车
                        MeterPedalsViewType viewType = ((MeterPedalsViewType) mInfo.getMeterViewBase());
                        // The pedals builder registers all four slots under the bean's single
                        // param code, so one incoming value fills all four texts.
                        if (mInfo.getTvNumIndex() == 0) {
                            viewType.setParamNum(paramValue);
                        } else if (mInfo.getTvNumIndex() == 1) {
                            viewType.setParamNum1(paramValue);
                        } else if (mInfo.getTvNumIndex() == 2) {
                            viewType.setParamNum2(paramValue);
                        } else if (mInfo.getTvNumIndex() == 3) {
                            viewType.setParamNum3(paramValue);
                        }
                    } else if (mInfo.getViewType() >= 30 && mInfo.getViewType() <= 35) {//燃料
                        MeterFuelViewType viewType = ((MeterFuelViewType) mInfo.getMeterViewBase());
                        // Fuel widgets use slots 0 to 2 only; a higher index changes nothing.
                        if (mInfo.getTvNumIndex() == 0) {
                            viewType.setParamNum(paramValue);
                        } else if (mInfo.getTvNumIndex() == 1) {
                            viewType.setParamNum1(paramValue);
                        } else if (mInfo.getTvNumIndex() == 2) {
                            viewType.setParamNum2(paramValue);
                        }
                    } else if (mInfo.getViewType() >= 36 && mInfo.getViewType() <= 44) {//轮胎温度
                        MeterTyreTempViewType viewType = ((MeterTyreTempViewType) mInfo.getMeterViewBase());
                        // Slots 0 to 11 are temperature texts, 12 goes to setTyreType and 13 to
                        // setParamNum0, matching the indexes assigned in addMeterViewTyreTempType.
                        if (mInfo.getTvNumIndex() == 0) {
                            viewType.setParamNum(paramValue);
                        } else if (mInfo.getTvNumIndex() == 1) {
                            viewType.setParamNum1(paramValue);
                        } else if (mInfo.getTvNumIndex() == 2) {
                            viewType.setParamNum2(paramValue);
                        } else if (mInfo.getTvNumIndex() == 3) {
                            viewType.setParamNum3(paramValue);
                        } else if (mInfo.getTvNumIndex() == 4) {
                            viewType.setParamNum01(paramValue);
                        } else if (mInfo.getTvNumIndex() == 5) {
                            viewType.setParamNum11(paramValue);
                        } else if (mInfo.getTvNumIndex() == 6) {
                            viewType.setParamNum21(paramValue);
                        } else if (mInfo.getTvNumIndex() == 7) {
                            viewType.setParamNum31(paramValue);
                        } else if (mInfo.getTvNumIndex() == 8) {
                            viewType.setParamNum02(paramValue);
                        } else if (mInfo.getTvNumIndex() == 9) {
                            viewType.setParamNum12(paramValue);
                        } else if (mInfo.getTvNumIndex() == 10) {
                            viewType.setParamNum22(paramValue);
                        } else if (mInfo.getTvNumIndex() == 11) {
                            viewType.setParamNum32(paramValue);
                        } else if (mInfo.getTvNumIndex() == 12) {
                            viewType.setTyreType(paramValue);
                        } else if (mInfo.getTvNumIndex() == 13) {
                            viewType.setParamNum0(paramValue);
                        }
                    } else if (mInfo.getViewType() >= 45 && mInfo.getViewType() <= 57) {//单数转速
                        ((MeterRotateSpeedViewType) mInfo.getMeterViewBase()).setParamNum(paramValue);
                    }
                }
            }
        }
    }

    //普通视图
    private void addMeterViewType(final GameParamBean paramBean) {
        // Every builder follows the same steps: create the widget from the bean, place it by left
        // and top margins in the frame, pass the edit and layout flags, show the bean's name and
        // starting data, add it to the frame and register it. This plain view always gets a
        // background from width and corner radius, and it is registered under the bean's own param
        // code at slot 0.
        MeterViewType meterViewBase = new MeterViewType(mContext, paramBean);
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewParams.leftMargin = paramBean.getLeftNum();
        viewParams.topMargin = paramBean.getTopNum();
        meterViewBase.setRecoverFlag(false);
        meterViewBase.setEditFlag(editFlag);
        meterViewBase.setLayoutFlag(layoutFalg);
        meterViewBase.setParamName(paramBean.getParamName());
        meterViewBase.setParamNum(paramBean.getParamData());
        meterViewBase.initTypeBgView(paramBean.getWidth(), paramBean.getRound(), paramBean.getBgColorKey());
        meterViewBase.setLayoutParams(viewParams);
        fl_single_view.addView(meterViewBase);
        listMeterView.add(new MeterViewInfo(paramBean.getParamCode(), paramBean.getViewType(), 0, meterViewBase));
    }

    //档位View
    private void addMeterViewGearType(final GameParamBean paramBean) {
        MeterGearViewType meterViewBase = new MeterGearViewType(mContext, paramBean);
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewParams.leftMargin = paramBean.getLeftNum();
        viewParams.topMargin = paramBean.getTopNum();
        meterViewBase.setRecoverFlag(false);
        meterViewBase.setEditFlag(editFlag);
        meterViewBase.setLayoutFlag(layoutFalg);
        meterViewBase.setParamName(paramBean.getParamName());
        meterViewBase.setParamNum(paramBean.getParamData());
        // Only type 9 gets the sized background; types 7 and 8 keep the widget's own look.
        if (paramBean.getViewType() == 9) {
            meterViewBase.initTypeBgView(paramBean.getWidth(), paramBean.getHeight(), paramBean.getRound(), paramBean.getBgColorKey(), paramBean.getTextSize());
        }
        meterViewBase.setLayoutParams(viewParams);
        fl_single_view.addView(meterViewBase);
        // Registered under the fixed code 217 whatever the bean's param code; tyre type 43 also
        // listens to 217 in slot 13.
        listMeterView.add(new MeterViewInfo(217, paramBean.getViewType(), 0, meterViewBase));
    }

    //速度Views
    private void addMeterViewSpeedType(final GameParamBean paramBean) {
        MeterSpeedViewType meterViewBase = new MeterSpeedViewType(mContext, paramBean);
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewParams.leftMargin = paramBean.getLeftNum();
        viewParams.topMargin = paramBean.getTopNum();
        meterViewBase.setRecoverFlag(false);
        meterViewBase.setEditFlag(editFlag);
        meterViewBase.setLayoutFlag(layoutFalg);
        meterViewBase.setParamName(paramBean.getParamName());
        meterViewBase.setParamNum(paramBean.getParamData());
        meterViewBase.setLayoutParams(viewParams);
        fl_single_view.addView(meterViewBase);
        // Registered under the fixed code 215, not the bean's param code.
        listMeterView.add(new MeterViewInfo(215, paramBean.getViewType(), 0, meterViewBase));
    }

    //LAP
    private void addMeterViewLAPType(final GameParamBean paramBean) {
        final MeterLAPViewType meterViewBase = new MeterLAPViewType(mContext, paramBean);
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewParams.leftMargin = paramBean.getLeftNum();
        viewParams.topMargin = paramBean.getTopNum();
        meterViewBase.setRecoverFlag(false);
        meterViewBase.setEditFlag(editFlag);
        meterViewBase.setLayoutFlag(layoutFalg);
        meterViewBase.setParamName(paramBean.getParamName());
        meterViewBase.setParamNum(paramBean.getParamData());
        meterViewBase.setLayoutParams(viewParams);
        fl_single_view.addView(meterViewBase);
        // Four entries for one widget, code 179 to slot 0, 182 to 1, 181 to 2 and 180 to 3, so
        // four different incoming keys update four texts of the same LAP widget.
        listMeterView.add(new MeterViewInfo(179, paramBean.getViewType(), 0, meterViewBase));
        listMeterView.add(new MeterViewInfo(182, paramBean.getViewType(), 1, meterViewBase));
        listMeterView.add(new MeterViewInfo(181, paramBean.getViewType(), 2, meterViewBase));
        listMeterView.add(new MeterViewInfo(180, paramBean.getViewType(), 3, meterViewBase));
    }

    //LAPS
    private void addMeterViewLAPSType(final GameParamBean paramBean) {
        MeterLAPSViewType meterViewBase = new MeterLAPSViewType(mContext, paramBean);
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewParams.leftMargin = paramBean.getLeftNum();
        viewParams.topMargin = paramBean.getTopNum();
        meterViewBase.setRecoverFlag(false);
        meterViewBase.setEditFlag(editFlag);
        meterViewBase.setLayoutFlag(layoutFalg);
        meterViewBase.setParamName(paramBean.getParamName());
        meterViewBase.setParamNum(paramBean.getParamData());
        // Only type 21 gets the sized background.
        if (paramBean.getViewType() == 21) {
            meterViewBase.initTypeBgView(paramBean.getWidth(), paramBean.getHeight(), paramBean.getRound(), paramBean.getBgColorKey(), paramBean.getTextSize());
        }
        meterViewBase.setLayoutParams(viewParams);
        fl_single_view.addView(meterViewBase);
        listMeterView.add(new MeterViewInfo(paramBean.getParamCode(), paramBean.getViewType(), 0, meterViewBase));
    }

    //位置
    private void addMeterViewPositionType(final GameParamBean bean) {
        MeterPositionViewType meterViewBase = new MeterPositionViewType(mContext, bean);
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewParams.leftMargin = bean.getLeftNum();
        viewParams.topMargin = bean.getTopNum();
        meterViewBase.setRecoverFlag(false);
        meterViewBase.setEditFlag(editFlag);
        meterViewBase.setLayoutFlag(layoutFalg);
        meterViewBase.setParamName(bean.getParamName());
        meterViewBase.setParamNum(bean.getParamData());

        // Only type 24 gets the sized background.
        if (bean.getViewType() == 24) {
            meterViewBase.initTypeBgView(bean.getWidth(), bean.getHeight(), bean.getRound(), bean.getBgColorKey(), bean.getTextSize());
        }
        meterViewBase.setLayoutParams(viewParams);
        fl_single_view.addView(meterViewBase);

        listMeterView.add(new MeterViewInfo(bean.getParamCode(), bean.getViewType(), 0, meterViewBase));
    }

    //油门刹车
    private void addMeterViewPedalsType(final GameParamBean bean) {
        MeterPedalsViewType meterViewBase = new MeterPedalsViewType(mContext, bean);
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewParams.leftMargin = bean.getLeftNum();
        viewParams.topMargin = bean.getTopNum();
        meterViewBase.setRecoverFlag(false);
        meterViewBase.setEditFlag(editFlag);
        meterViewBase.setLayoutFlag(layoutFalg);
        meterViewBase.setParamName(bean.getParamName());
        meterViewBase.setParamNum(bean.getParamData());
        meterViewBase.setLayoutParams(viewParams);
        fl_single_view.addView(meterViewBase);

        // The same param code is used for slots 0 to 3, so setParmaValue writes each matching
        // value into all four texts.
        listMeterView.add(new MeterViewInfo(bean.getParamCode(), bean.getViewType(), 0, meterViewBase));
        listMeterView.add(new MeterViewInfo(bean.getParamCode(), bean.getViewType(), 1, meterViewBase));
        listMeterView.add(new MeterViewInfo(bean.getParamCode(), bean.getViewType(), 2, meterViewBase));
        listMeterView.add(new MeterViewInfo(bean.getParamCode(), bean.getViewType(), 3, meterViewBase));
    }

    //燃料
    private void addMeterViewFuelType(final GameParamBean bean) {
        MeterFuelViewType meterViewBase = new MeterFuelViewType(mContext, bean);
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewParams.leftMargin = bean.getLeftNum();
        viewParams.topMargin = bean.getTopNum();
        meterViewBase.setRecoverFlag(false);
        meterViewBase.setEditFlag(editFlag);
        meterViewBase.setLayoutFlag(layoutFalg);
        meterViewBase.setParamName(bean.getParamName());
        meterViewBase.setParamNum(bean.getParamData());
        // Types 30, 31 and 33 get the sized background; the other fuel types keep the widget's
        // own.
        if (bean.getViewType() == 30 || bean.getViewType() == 31 || bean.getViewType() == 33) {
            meterViewBase.initTypeBgView(bean.getWidth(), bean.getHeight(), bean.getRound(), bean.getBgColorKey(), bean.getTextSize());
        }
        meterViewBase.setLayoutParams(viewParams);
        fl_single_view.addView(meterViewBase);

        // Types 30 and 33 show three values (164, 204 and 161 in slots 0 to 2); every other fuel
        // type shows only code 163 in slot 0.
        if (bean.getViewType() == 30 || bean.getViewType() == 33) {
            listMeterView.add(new MeterViewInfo(164, bean.getViewType(), 0, meterViewBase));
            listMeterView.add(new MeterViewInfo(204, bean.getViewType(), 1, meterViewBase));
            listMeterView.add(new MeterViewInfo(161, bean.getViewType(), 2, meterViewBase));
        } else {
            listMeterView.add(new MeterViewInfo(163, bean.getViewType(), 0, meterViewBase));
        }
    }

    //轮胎温度
    private void addMeterViewTyreTempType(final GameParamBean bean) {
        MeterTyreTempViewType meterViewBase = new MeterTyreTempViewType(mContext, bean);
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewParams.leftMargin = bean.getLeftNum();
        viewParams.topMargin = bean.getTopNum();
        meterViewBase.setRecoverFlag(false);
        meterViewBase.setEditFlag(editFlag);
        meterViewBase.setLayoutFlag(layoutFalg);
        meterViewBase.setParamName(bean.getParamName());
        meterViewBase.setParamNum(bean.getParamData());
        // Types 36, 37, 40 and 41 get the sized background.
        if (bean.getViewType() == 36 || bean.getViewType() == 37 || bean.getViewType() == 40 || bean.getViewType() == 41) {
            meterViewBase.initTypeBgView(bean.getWidth(), bean.getHeight(), bean.getRound(), bean.getBgColorKey(), bean.getTextSize());
        }
        meterViewBase.setLayoutParams(viewParams);
        fl_single_view.addView(meterViewBase);

        // Types 38, 40, 41, 42 and 44 get only codes 169 to 172, in slots 0 to 3.
        if (bean.getViewType() == 38 || bean.getViewType() == 40 || bean.getViewType() == 41 || bean.getViewType() == 42 || bean.getViewType() == 44) {
            listMeterView.add(new MeterViewInfo(169, bean.getViewType(), 0, meterViewBase));
            listMeterView.add(new MeterViewInfo(170, bean.getViewType(), 1, meterViewBase));
            listMeterView.add(new MeterViewInfo(171, bean.getViewType(), 2, meterViewBase));
            listMeterView.add(new MeterViewInfo(172, bean.getViewType(), 3, meterViewBase));
        } else if (bean.getViewType() == 36 || bean.getViewType() == 47) {
            // Type 36 gets 173 to 176 in slots 0 to 3, then 169 to 172 in slots 4 to 7.
            listMeterView.add(new MeterViewInfo(173, bean.getViewType(), 0, meterViewBase));
            listMeterView.add(new MeterViewInfo(174, bean.getViewType(), 1, meterViewBase));
            listMeterView.add(new MeterViewInfo(175, bean.getViewType(), 2, meterViewBase));
            listMeterView.add(new MeterViewInfo(176, bean.getViewType(), 3, meterViewBase));
            listMeterView.add(new MeterViewInfo(169, bean.getViewType(), 4, meterViewBase));
            listMeterView.add(new MeterViewInfo(170, bean.getViewType(), 5, meterViewBase));
            listMeterView.add(new MeterViewInfo(171, bean.getViewType(), 6, meterViewBase));
            listMeterView.add(new MeterViewInfo(172, bean.getViewType(), 7, meterViewBase));
        } else {
            // The remaining types in this range, 37, 39 and 43, get 165 to 168 in slots 0 to 3 and
            // 169 to 172 in slots 4 to 7.
            listMeterView.add(new MeterViewInfo(165, bean.getViewType(), 0, meterViewBase));
            listMeterView.add(new MeterViewInfo(166, bean.getViewType(), 1, meterViewBase));
            listMeterView.add(new MeterViewInfo(167, bean.getViewType(), 2, meterViewBase));
            listMeterView.add(new MeterViewInfo(168, bean.getViewType(), 3, meterViewBase));
            listMeterView.add(new MeterViewInfo(169, bean.getViewType(), 4, meterViewBase));
            listMeterView.add(new MeterViewInfo(170, bean.getViewType(), 5, meterViewBase));
            listMeterView.add(new MeterViewInfo(171, bean.getViewType(), 6, meterViewBase));
            listMeterView.add(new MeterViewInfo(172, bean.getViewType(), 7, meterViewBase));
        }

        // Extra slots on top of those above: type 37 adds 173 to 176 in slots 8 to 11 and the
        // bean's own code in slot 12, which setParmaValue sends to setTyreType; type 43 adds 217
        // in slot 13, the same code the gear widget uses.
        if (bean.getViewType() == 37) {
            listMeterView.add(new MeterViewInfo(173, bean.getViewType(), 8, meterViewBase));
            listMeterView.add(new MeterViewInfo(174, bean.getViewType(), 9, meterViewBase));
            listMeterView.add(new MeterViewInfo(175, bean.getViewType(), 10, meterViewBase));
            listMeterView.add(new MeterViewInfo(176, bean.getViewType(), 11, meterViewBase));
            listMeterView.add(new MeterViewInfo(bean.getParamCode(), bean.getViewType(), 12, meterViewBase));
        } else if (bean.getViewType() == 43) {
            listMeterView.add(new MeterViewInfo(217, bean.getViewType(), 13, meterViewBase));
        }
    }

    //单数转速
    private void addMeterRotateSpeedViewType(final GameParamBean paramBean) {
        MeterRotateSpeedViewType meterViewBase = new MeterRotateSpeedViewType(mContext, paramBean);
        FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        viewParams.leftMargin = paramBean.getLeftNum();
        viewParams.topMargin = paramBean.getTopNum();
        meterViewBase.setRecoverFlag(false);
        meterViewBase.setEditFlag(editFlag);
        meterViewBase.setLayoutFlag(layoutFalg);
        meterViewBase.setParamName(paramBean.getParamName());
        meterViewBase.setParamNum(paramBean.getParamData());
        meterViewBase.setLayoutParams(viewParams);
        fl_single_view.addView(meterViewBase);
        // Registered under the fixed code 216, not the bean's param code.
        listMeterView.add(new MeterViewInfo(216, paramBean.getViewType(), 0, meterViewBase));
    }

    /**
     * Returns 1 to range inclusive: Math.random() gives [0,1), times 10000 gives [0,10000), plus 1
     * and truncated gives 1 to 10000.
     */
    private int getRandomNum(int range) {
        return (int) (Math.random() * range + 1);
    }

    private void systemUiVisibility() {
        //设置全屏
        int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // The flags are written only when the current visibility differs from them.
        View decorView = getWindow().getDecorView();
        if (decorView.getSystemUiVisibility() != flag) {
            decorView.setSystemUiVisibility(flag);
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private void getWakeLock() {
        // FULL_WAKE_LOCK keeps the screen on at full brightness. It has no timeout, so it stays
        // held until onStop or stopSocketClient releases it.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
            wakeLock.acquire();
        }
    }

    //****************************Socket数据处理************************

    /**
     * 初始化广播数据
     */
    private void initMulticast() {
        // The handler is created first, then the multicast lock is taken; closeMulticastLock in
        // onStop is its pair. The group IP comes only from the intent and replaces the field's
        // default.
        initHandler();
        WifiUtil.getInstance().openMulticastLock();
        groupIp = getIntent().getStringExtra("groupIp");
        // Port 6551 and game type 1 are used when the intent has no value.
        receivePort = getIntent().getIntExtra("receivePort", 6551);     //接收端口
        subscribeGameType = getIntent().getIntExtra("subscribeGameType", 1); //游戏类型
        LogUtils.e("组播IP:   " + groupIp + "   游戏端口：" + receivePort + "  游戏类型：" + subscribeGameType);
        initAddSocket();
    }

    private void initAddSocket() {
        try {
            // The group address and the local Wi-Fi address are resolved here; the local address
            // selects the network interface for all three sockets.
            groupAddress = InetAddress.getByName(groupIp);
            localAddress = InetAddress.getByName(WifiUtil.getInstance().getLocalIPAddress());
            LogUtils.e("本机IP:   " + WifiUtil.getInstance().getLocalIPAddress());
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        // Read once per start and sent in every heartbeat, including the last one from
        // stopSocketClient.
        guidMD5 = GameUpdParam.getMd5();
        // Starts only the sender and the reply listener; the data listener waits for a server
        // hello.
        sendHeartbeatData();
        initReceiveHeartbeatData();
    }

    //接收数据包(实时)
    private synchronized void initReceiveData() {
        // Synchronized check so that repeated calls return while a data socket already exists.
        if (mReceiveSocket != null) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A group address that is not multicast ends the thread before any socket is
                    // made.
                    if (!groupAddress.isMulticastAddress()) {
                        UIUtils.showToastSafe("服务地址不可用");
                        return;
                    }

                    mReceiveSocket = new MulticastSocket(receivePort);
                    // 255 is the largest TTL, so packets are not limited by hop count.
                    mReceiveSocket.setTimeToLive(255);
                    mReceiveSocket.setNetworkInterface(NetworkInterface.getByInetAddress(localAddress));
                    mReceiveSocket.joinGroup(groupAddress);
                    // In MulticastSocket, true asks the system to disable loopback of packets this
                    // host sends; the system may ignore it.
                    mReceiveSocket.setLoopbackMode(true);         //本地回送设置

                    // Datagrams longer than 2048 bytes are cut to the buffer size by receive.
                    byte[] buffer = new byte[2048];               //缓冲区大小
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length, groupAddress, receivePort);

                    // The loop ends when the flag is cleared or the socket is closed. Closing the
                    // socket while receive is blocked makes it throw, which the catch below
                    // handles, and the thread ends.
                    while (isSocketFlag && mReceiveSocket != null && !mReceiveSocket.isClosed()) {
                        //接收数据
                        mReceiveSocket.receive(packet);                 //接收消息
                        // Copies exactly the received length, because the reused buffer may still
                        // hold bytes from a longer earlier packet.
                        byte[] datas = new byte[packet.getLength()];    //去除空字节

                        System.arraycopy(packet.getData(), 0, datas, 0, packet.getLength());

                        // Converted to hex text because analysisReceiveData buffers and slices in
                        // hex characters.
                        String dataStr = HexUtil.encodeHexStr(datas);
                        String hostAddress = packet.getAddress().getHostAddress();//数据来源端地址

                        analysisReceiveData(dataStr, hostAddress);
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //接收返回心跳包
    private void initReceiveHeartbeatData() {

        // Listens on sendPort, the port the heartbeats go to, so it sees server replies and client
        // heartbeats alike; heartbeatReceiveData filters out the client ones.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!groupAddress.isMulticastAddress()) {
                        UIUtils.showToastSafe("服务地址不可用");
                        return;
                    }

                    // Shares sendPort with mSendSocket through MulticastSocket's address reuse.
                    mHeartbeatSocket = new MulticastSocket(sendPort);
                    mHeartbeatSocket.setTimeToLive(255);
                    mHeartbeatSocket.setNetworkInterface(NetworkInterface.getByInetAddress(localAddress));
                    mHeartbeatSocket.joinGroup(groupAddress);
                    mHeartbeatSocket.setLoopbackMode(true);         //本地回送设置

                    byte[] buffer = new byte[2048];               //缓冲区大小
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length, groupAddress, sendPort);

                    while (isSocketFlag && mHeartbeatSocket != null && !mHeartbeatSocket.isClosed()) {
                        //接收数据
                        mHeartbeatSocket.receive(packet);                 //接收消息
                        byte[] datas = new byte[packet.getLength()];    //去除空字节

                        System.arraycopy(packet.getData(), 0, datas, 0, packet.getLength());

                        String dataStr = HexUtil.encodeHexStr(datas);
                        String hostAddress = packet.getAddress().getHostAddress();//数据来源端地址

                        heartbeatReceiveData(dataStr, hostAddress);
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //发送心跳包
    private void sendHeartbeatData() {
        // Sender thread: repeats the heartbeat until isSocketFlag is cleared or the socket is set
        // to null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!groupAddress.isMulticastAddress()) {
                        UIUtils.showToastSafe("服务地址不可用");
                        return;
                    }
                    mSendSocket = new MulticastSocket(sendPort);
                    mSendSocket.setTimeToLive(255);
                    mSendSocket.setNetworkInterface(NetworkInterface.getByInetAddress(localAddress));//本地网络接口设置
                    mSendSocket.joinGroup(groupAddress);
                    mSendSocket.setLoopbackMode(true);                                               //本地回送设置

                    // Each pass reads sendDataType and sleepTime again. A hello switches later
                    // packets to type 2 every 30 s, and a bye back to type 1 every 3 s; the change
                    // takes effect only after the current sleep ends, up to 30 s later.
                    while (isSocketFlag && mSendSocket != null) {
                        byte[] bytes = GameUpdParam.getHeartbeatData(guidMD5, subscribeGameType, sendDataType);
                        LogUtils.e("发送数据: " + HexUtil.encodeHexStr(bytes));
                        DatagramPacket packet = new DatagramPacket(bytes, bytes.length, groupAddress, sendPort);

                        mSendSocket.send(packet);
                        Thread.sleep(sleepTime);
                    }
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                    LogUtils.e("发送数据异常：" + e.getMessage());
                } finally {
                    // Leaves the group and closes the socket whether the loop ended normally or by
                    // exception; if stopSocketClient already set the field to null, nothing
                    // happens here.
                    try {
                        if (mSendSocket != null) {
                            mSendSocket.leaveGroup(groupAddress);
                            mSendSocket.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    //接收端心跳包数据处理
    private void heartbeatReceiveData(String dataStr, String hostAddress) {
        try {
            // The hex text is decoded back to bytes. Bytes 0 to 3 hold the total length and bytes
            // 4 to 7 the head code, both read with HexUtil.bytesToInt.
            byte[] datas = HexUtil.decodeHex(dataStr);
            int dataLength = HexUtil.bytesToInt(datas, 0);
            int head = HexUtil.bytesToInt(datas, 4); //包头码

            // Client hello and jump packets, such as this device's own or other clients'
            // heartbeats, are ignored. Any other head goes to setSubscriptionType, which acts only
            // on ServerHello and ServerBye.
            if (head != GameUpdParam.ClientHello && head != GameUpdParam.ClientJump) {
                LogUtils.e(hostAddress + "  dataLength  " + dataLength + "   " + datas.length + "  组播接收包头数据   " + dataStr);

                setSubscriptionType(head);
                String dataInfo = "  数据包长度总长度：" + dataLength + "  包头码：" + head;
                LogUtils.e("解析包头数据：" + dataInfo);
            }
        } catch (Exception e) {
            // Any failure while decoding is logged and the packet is dropped.
            LogUtils.e("解析包头数据异常");
        }
    }

    /**
     * 设置订阅状态（连接成功/断开重连）
     */
    private void setSubscriptionType(int head) { //包头码
        // Only the first hello while in state 1 counts: it switches heartbeats to type 2 every
        // 30000 ms and starts the data listener. Later hellos while in state 2 do nothing.
        if (head == GameUpdParam.ServerHello) { //返回连接成功
            if (sendDataType <= 1) {
                UIUtils.showToastSafe("游戏连接成功");
                sendDataType = 2;
                sleepTime = 30000;
                initReceiveData();
            }
        } else if (head == GameUpdParam.ServerBye) { //返回断开重连
            // Posted to the UI thread. Going back to type 1 and 3000 ms makes the sender restart
            // the handshake, while the data listener stays open and initReceiveData will not
            // reopen it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UIUtils.showToastSafe("游戏断开重连中..");
                    sendDataType = 1;
                    sleepTime = 3000;
                }
            });
        }
    }

    /**
     * 接收实时解析数据
     */
    private synchronized void analysisReceiveData(String encodingDatas, String hostAddress) {
        // Called only from the data listener thread; synchronized protects the rebuild state in
        // subDataBody and dataLength. It works on hex text, so every byte count is doubled.
        try {
            //************合并Body以截取的数据***************
            subDataBody += encodingDatas;

            if (dataLength == 0) {
                // A new packet's length is its first four bytes, converted to hex characters: a
                // header saying 100 bytes gives dataLength 200.
                dataLength = HexUtil.bytesToInt(HexUtil.decodeHex(subDataBody), 0);
                dataLength *= 2;
            }

            LogUtils.e(hostAddress + "  " + dataLength + "  " + encodingDatas.length() + "  组播接收Body数据：" + subDataBody);

            // The packet is not complete yet, so the text is kept until later datagrams supply the
            // rest.
            if (subDataBody.length() < dataLength) {
                return;
            }

            //************截取要解析的Body完整数据***************
            String byteDataStr;

            // With 260 characters buffered and dataLength 200, the first 200 are parsed and the
            // last 60 stay as the start of the next packet. Only one packet is parsed per call, so
            // that remainder waits for the next datagram.
            if (subDataBody.length() > dataLength) {
                byteDataStr = subDataBody.substring(0, dataLength);
                subDataBody = subDataBody.substring(dataLength, subDataBody.length());
            } else {
                byteDataStr = subDataBody;
                subDataBody = ""; //清除缓存
            }
            // Reset so the next call reads a new length header.
            dataLength = 0;

            int indexPointer = 0;

            StringBuilder dataInfo = new StringBuilder();

            byte[] hexByte;   //数据byte

            hexByte = HexUtil.decodeHex(byteDataStr);

            //****************解析数据*********************
            dataInfo.append("  数据包总长度：" + HexUtil.bytesToInt(hexByte, indexPointer));
            indexPointer += 4;

            //数据订阅类型
            int subscribeType = HexUtil.bytesToInt(hexByte, indexPointer);
            dataInfo.append("  数据订阅类型：" + subscribeType);
            indexPointer += 4;

            // Only ServerData packets carry values; other subscribe types are parsed this far and
            // then dropped. Receiving data also counts as connected if no hello was seen, without
            // starting a listener, since this code already runs in the data listener.
            if (subscribeType == GameUpdParam.ServerData) {
                if (sendDataType <= 1) {
                    UIUtils.showToastSafe("游戏连接成功");
                    sendDataType = 2;
                    sleepTime = 30000;
                }

                //游戏类型
                int gameType = HexUtil.bytesToInt(hexByte, indexPointer);
                indexPointer += 4;

                //路径长度
                int pathLength = HexUtil.bytesToInt(hexByte, indexPointer);
                indexPointer += 4;

                //路径
                String path = HexUtil.getStrData(hexByte, indexPointer, pathLength);
                indexPointer += pathLength;

                //数据总长度
                int dataSumLength = HexUtil.bytesToInt(hexByte, indexPointer);
                indexPointer += 4;

                //参数数据长度
                int paramDataLength = HexUtil.bytesToInt(hexByte, indexPointer);
                indexPointer += 4;

                byte[] paramData;//数据格式：参数码->数据长度->数据
                // Takes only the record block, paramDataLength bytes long, from the current
                // pointer.
                paramData = HexUtil.getByteData(hexByte, indexPointer, paramDataLength);

                LogUtils.e("接收解析Body数据：" + dataInfo.toString());

                //获取Body数据内容
                for (int i = 0; i < paramData.length; ) {
                    i = getDataFloat(paramData, i);
                }

                //*************************************************
            }
        } catch (Exception e) {
            // Drops the buffered text so the next datagram is read as a new packet header.
            subDataBody = "";
            LogUtils.e("接收解析Body数据异常: " + e.getMessage());
        }
    }

    //获取解析数值
    private int getDataFloat(byte[] data, int index) {
        // Record layout: one key byte, one length byte, then that many value bytes. The key is
        // matched against registered codes such as 215 or 217.
        int key = HexUtil.byteToInt(data[index]);
        int valueLength = HexUtil.byteToInt(data[index + 1]);
        byte[] valueData = HexUtil.getByteData(data, index + 2, valueLength);

        String value = "";
        // A 4-byte value is read as a little-endian float and shown as Java prints it, e.g. "1.0";
        // any other length is read as text through HexUtil.getStrData.
        if (valueLength == 4) {
            value += getFloat(valueData);
        } else {
            value = HexUtil.getStrData(data, index + 2, valueLength);
        }

        String finalValue = value;
        // setParmaValue changes views, so it is posted to the UI thread; key and value are
        // captured as effectively final locals for the Runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setParmaValue(key, finalValue);
            }
        });

        // Index of the next record; a value of length zero moves forward by 2.
        return (index + 2 + valueLength);
    }

    //4字节byte转小数
    public static float getFloat(byte[] bytes) {
        // bytes[0] is the lowest byte. For example, {0x00, 0x00, 0x80, 0x3F} builds 0x3F800000,
        // which intBitsToFloat reads as 1.0f. At least four bytes are needed.
        int fbit = (bytes[0] & 0xff) << 0
                | (bytes[1] & 0xff) << 8
                | (bytes[2] & 0xff) << 16
                | (bytes[3] & 0xff) << 24;
        return Float.intBitsToFloat(fbit);
    }

    /**
     * 停止广播
     */
    private void stopSocketClient() {
        // When called from onStop the lock has already been released, and the isHeld check
        // prevents a second release.
        if (wakeLock != null && wakeLock.isHeld()) {
            try {
                wakeLock.release();
            } catch (Throwable e) {
                LogUtils.e("屏幕常亮异常：" + e.getMessage());
            }
        }

        // Network work runs off the UI thread, and the order matters: a last heartbeat of type 3
        // goes out while the send socket is still open, then isSocketFlag is cleared so every loop
        // stops, then each socket leaves the group, is closed and is set to null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mSendSocket != null) {
                        byte[] bytes = GameUpdParam.getHeartbeatData(guidMD5, subscribeGameType, 3);
                        DatagramPacket packet = new DatagramPacket(bytes, bytes.length, InetAddress.getByName(groupIp), sendPort);

                        try {
                            mSendSocket.send(packet);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // Clearing the flag stops the sender loop after its current sleep and the
                    // listener loops after their next receive.
                    if (isSocketFlag) {
                        isSocketFlag = false;
                    }

                    if (mSendSocket != null) {
                        try {
                            mSendSocket.leaveGroup(groupAddress);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        // Closing a socket that a listener is blocked on makes its receive throw,
                        // which ends that thread through its catch.
                        mSendSocket.close();
                        mSendSocket.disconnect();
                        mSendSocket = null;
                    }

                    if (mReceiveSocket != null) {
                        try {
                            mReceiveSocket.leaveGroup(groupAddress);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mReceiveSocket.close();
                        mReceiveSocket.disconnect();
                        mReceiveSocket = null;
                    }
                    if (mHeartbeatSocket != null) {
                        try {
                            mHeartbeatSocket.leaveGroup(groupAddress);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mHeartbeatSocket.close();
                        mHeartbeatSocket.disconnect();
                        mHeartbeatSocket = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //随机数值刷新视图
    private void initHandler() {
        // On message 1001 the handler writes a random value from 1 to 10000 into a randomly chosen
        // entry, then schedules itself again 100 ms later, so once started it keeps repeating.
        // setParmaValue still ignores these writes in layout or edit mode.
        myHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1001) {
                    if (listMeterView != null && listMeterView.size() > 1) {
                        // getRandomNum(size - 1) gives 1 to size - 1, so entry 0 is never chosen
                        // when there are two or more entries; with a single entry, entry 0 is
                        // used.
                        setParmaValue(listMeterView.get(getRandomNum(listMeterView.size() - 1)).getParamCode(), getRandomNum(10000) + "");
                    } else {
                        setParmaValue(listMeterView.get(0).getParamCode(), getRandomNum(10000) + "");
                    }
                    myHandler.sendEmptyMessageDelayed(1001, 100);
                }
            }
        };
    }
}
