package com.vellevel.simulator.activity.uimessage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.event.mine.MsgInformCountEvent;
import com.vellevel.simulator.fragment.messageui.MessageDynamicFragment;
import com.vellevel.simulator.fragment.messageui.PrivateMessageFragment;
import com.vellevel.simulator.network.message.MessageRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MessageInformActivity extends BaseActivity implements View.OnClickListener {

    private int itemIndex = 0;
    private Context mContext;
    private Dialog loadingDialog;
    private FragmentManager supportFragmentManager;

    LinearLayout ll_back;
    ImageView iv_delete_msg;
    TextView tv_title0;
    TextView tv_title1;
    View line_view0;
    View line_view1;
    private List<Fragment> mFragmentList;
    private List<V2TIMConversation> listData;
    private MessageDynamicFragment dynamicFragment;//消息动态
    private PrivateMessageFragment messageFragment;//私信

    TextView tv_msg_count;//会话消息
    TextView tv_dynamic_count;//消息动态计数

    private TUIConversationFragment tuiConversationFragment;

    RelativeLayout rl_notification_view;//是否打开消息通知
    RelativeLayout rl_title_view0;//tilte0
    RelativeLayout rl_title_view1;//tilte1

    ImageView iv_mail_list;//人脉通讯录
    ImageView iv_sett_flag;//消息设置
    TextView tv_go_open;//去打开
    ImageView iv_delete_img;//关闭通知提示

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_inform;
    }

    @Override
    public void initData() {
        MessageRequest.getMessageSetting(1001);
        MineRequest.getMsgInformCount(2, 1004);
        if (AppConfig.ImMsgCount > 0) {
            tv_msg_count.setVisibility(View.VISIBLE);
            tv_msg_count.setText("" + AppConfig.ImMsgCount);
        } else {
            tv_msg_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(MessageInformActivity.this, true);
        ll_back = findViewById(R.id.ll_back);
        iv_delete_msg = findViewById(R.id.iv_delete_msg);
        tv_title0 = findViewById(R.id.tv_title0);
        tv_title1 = findViewById(R.id.tv_title1);
        line_view0 = findViewById(R.id.line_view0);
        line_view1 = findViewById(R.id.line_view1);
        tv_msg_count = findViewById(R.id.tv_msg_count);
        tv_dynamic_count = findViewById(R.id.tv_dynamic_count);
        rl_notification_view = findViewById(R.id.rl_notification_view);
        rl_title_view0 = findViewById(R.id.rl_title_view0);
        rl_title_view1 = findViewById(R.id.rl_title_view1);
        iv_mail_list = findViewById(R.id.iv_mail_list);
        iv_sett_flag = findViewById(R.id.iv_sett_flag);
        tv_go_open = findViewById(R.id.tv_go_open);
        iv_delete_img = findViewById(R.id.iv_delete_img);

        ll_back.setOnClickListener(this);
        iv_delete_msg.setOnClickListener(this);
        rl_title_view0.setOnClickListener(this);
        rl_title_view1.setOnClickListener(this);
        iv_mail_list.setOnClickListener(this);
        iv_sett_flag.setOnClickListener(this);
        tv_go_open.setOnClickListener(this);
        iv_delete_img.setOnClickListener(this);

        supportFragmentManager = getSupportFragmentManager();
        // 创建fragment的传入对象list
        mFragmentList = new ArrayList<Fragment>();

        listData = new ArrayList<V2TIMConversation>();

        initFramgnet();
        initItemView();
    }

    @Subscribe
    public void notifyMsgInformCountEvent(MsgInformCountEvent event) {
        switch (event.getEventType()) {
            case 1004:
                if (event.getCode() == 200) {
                    EventBus.getDefault().cancelEventDelivery(event);
                    int count = (int) ((double) event.getResult());
                    if (count > 0) {
                        tv_dynamic_count.setVisibility(View.VISIBLE);
                        tv_dynamic_count.setText("" + count);
                    } else {
                        tv_dynamic_count.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_delete_img:
                rl_notification_view.setVisibility(View.GONE);
                break;
            case R.id.tv_go_open:
                gotoNotificationSetting();
                rl_notification_view.setVisibility(View.GONE);
                break;
            case R.id.iv_sett_flag:
                Intent intentSet = new Intent(mContext, MessageSettingActivity.class);
                mContext.startActivity(intentSet);
                break;
            case R.id.iv_mail_list:
                Intent intentList = new Intent(mContext, MyContactsActivity.class);
                mContext.startActivity(intentList);
                break;
            case R.id.iv_delete_msg:
                if (itemIndex == 0) {
                    MessageRequest.getCustomMsgDeleteAll();
                }
                break;
            case R.id.rl_title_view0:
                itemIndex = 0;
                initItemView();
                break;
            case R.id.rl_title_view1:
                itemIndex = 1;
                initItemView();
                break;
        }

    }

    /**
     * 打开系统通知设置
     */
    public void gotoNotificationSetting() {
        try {
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }

    }

    private void initItemView() {
        tv_title0.setTypeface(null, Typeface.NORMAL);
        tv_title0.setTextColor(mContext.getResources().getColor(R.color.text_color_a7a7a7));
        line_view0.setVisibility(View.INVISIBLE);
        tv_title1.setTypeface(null, Typeface.NORMAL);
        tv_title1.setTextColor(mContext.getResources().getColor(R.color.text_color_a7a7a7));
        line_view1.setVisibility(View.INVISIBLE);
        if (itemIndex == 0) {//消息动态
            tv_title0.setTypeface(null, Typeface.BOLD);
            tv_title0.setTextColor(mContext.getResources().getColor(R.color.scan_item));
            line_view0.setVisibility(View.VISIBLE);
            iv_delete_msg.setVisibility(View.VISIBLE);
            rl_notification_view.setVisibility(View.GONE);
        } else if (itemIndex == 1) {//会话消息
            tv_title1.setTypeface(null, Typeface.BOLD);
            tv_title1.setTextColor(mContext.getResources().getColor(R.color.scan_item));
            line_view1.setVisibility(View.VISIBLE);
            iv_delete_msg.setVisibility(View.VISIBLE);
            boolean doNotDisturb = UIUtils.canShowNotification(mContext);
            if (doNotDisturb) {
                rl_notification_view.setVisibility(View.GONE);
            } else {
                rl_notification_view.setVisibility(View.VISIBLE);
            }


        }
        replese(itemIndex);
    }

    private void initFramgnet() {
        dynamicFragment = new MessageDynamicFragment(0);
        mFragmentList.add(dynamicFragment);
        tuiConversationFragment = new TUIConversationFragment();
        mFragmentList.add(tuiConversationFragment);
        AddFragment();
    }

    private void AddFragment() {
        // 开启事务
        FragmentTransaction tran = supportFragmentManager.beginTransaction();
        // 循环加载fragment添加到事物
        for (int x = 0; x < mFragmentList.size(); x++) {
            tran.add(R.id.mframe, mFragmentList.get(x));
        }
        // 提交事务
        tran.commit();
    }

    private void replese(int position) {
        // 开启事务
        FragmentTransaction tran = supportFragmentManager.beginTransaction();
        // 隐藏所有的fragment
        for (int x = 0; x < mFragmentList.size(); x++) {
            tran.hide(mFragmentList.get(x));
        }
        // 显示出选中的fragment
        tran.show(mFragmentList.get(position)).commit();

    }

    /**
     * 清除所有会话消息 已读
     */
    private void clearUnreadMessage(List<V2TIMConversation> listArray) {
        for (int i = 0; i < listArray.size(); i++) {
            if (listArray.get(i).getUnreadCount() > 0) {
                if (listArray.get(i).getType() == V2TIMConversation.V2TIM_C2C) {
                    V2TIMManager.getMessageManager().markC2CMessageAsRead(listArray.get(i).getUserID(), new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            tv_msg_count.setVisibility(View.GONE);
                            tv_msg_count.setText("0");
                        }

                        @Override
                        public void onError(int code, String desc) {

                        }
                    });
                } else {
                    V2TIMManager.getMessageManager().markGroupMessageAsRead(listArray.get(i).getGroupID(), new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            tv_msg_count.setVisibility(View.GONE);
                            tv_msg_count.setText("0");
                        }

                        @Override
                        public void onError(int code, String desc) {

                        }
                    });
                }

            }
        }
    }

    private void clearUnreadMessage() {
        V2TIMManager.getMessageManager().markAllMessageAsRead(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                tv_msg_count.setVisibility(View.GONE);
                tv_msg_count.setText("0");
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Subscribe
    @Override
    public void onEventRefresh(Message message) {
        switch (message.what) {
            case 100574:
                Long data = (Long) message.obj;
                if (data > 0) {
                    tv_msg_count.setVisibility(View.VISIBLE);
                    tv_msg_count.setText("" + data);
                } else {
                    tv_msg_count.setVisibility(View.GONE);
                }
                break;
            case 100579:
                Integer count = (Integer) message.obj;
                Integer dataNum = Integer.valueOf(tv_dynamic_count.getText().toString());
                int viewCount = dataNum - count;
                if (viewCount > 0) {
                    tv_dynamic_count.setVisibility(View.VISIBLE);
                    tv_dynamic_count.setText("" + viewCount);
                } else {
                    tv_dynamic_count.setVisibility(View.GONE);
                }
                break;
        }
    }
}
