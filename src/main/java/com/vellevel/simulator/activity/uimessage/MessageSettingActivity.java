package com.vellevel.simulator.activity.uimessage;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.message.MessageSettingEvent;
import com.vellevel.simulator.event.message.UpdateSettingEvent;
import com.vellevel.simulator.model.messagevo.MessageSettingVo;
import com.vellevel.simulator.network.message.MessageRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import org.greenrobot.eventbus.Subscribe;

public class MessageSettingActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private Dialog loadingDialog;
    LinearLayout ll_back;
    TextView tv_title;

    ImageView iv_message_switch;//接受新消息提醒
    LinearLayout ll_switch_view;//Linear
    ImageView iv_system_notif;//系统通知
    ImageView iv_like_switch;//喜欢和赞
    ImageView iv_comment_switch;//评论和@
    ImageView iv_attention_switch;//关注和打赏

    ImageView iv_select_flag0;//选中icon0
    ImageView iv_select_flag1;//选中icon1
    ImageView iv_select_flag2;//选中icon2

    RelativeLayout rl_select_item0;//所有人可见
    RelativeLayout rl_select_item1;
    RelativeLayout rl_select_item2;//拒绝陌生人
    private MessageSettingVo settingVo;
    private int isAllSwitch = 0;
    private int isLikeSwitch = 0;//1拦截赞
    private int isCommentSwitch = 0;//1拦截评论
    private int isAttentionSwitch = 0;//1拦截关注
    private int visibleFlag = 0;//0所有人 ，1我来选的，2拒绝陌生人;私信权限
    private int newMessage = 0;//1不接受新消息提醒
    private int settingId = -1;
    private int sysMessage = 0;//1不接受系统通知

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_setting;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.message_set));
        MessageRequest.getMessageSetting(1002);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(MessageSettingActivity.this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        iv_message_switch = findViewById(R.id.iv_message_switch);
        ll_switch_view = findViewById(R.id.ll_switch_view);
        iv_system_notif = findViewById(R.id.iv_system_notif);
        iv_like_switch = findViewById(R.id.iv_like_switch);
        iv_comment_switch = findViewById(R.id.iv_comment_switch);
        iv_attention_switch = findViewById(R.id.iv_attention_switch);

        iv_select_flag0 = findViewById(R.id.iv_select_flag0);
        iv_select_flag1 = findViewById(R.id.iv_select_flag1);
        iv_select_flag2 = findViewById(R.id.iv_select_flag2);
        rl_select_item0 = findViewById(R.id.rl_select_item0);
        rl_select_item1 = findViewById(R.id.rl_select_item1);
        rl_select_item2 = findViewById(R.id.rl_select_item2);

        ll_back.setOnClickListener(this);
        iv_message_switch.setOnClickListener(this);
        iv_like_switch.setOnClickListener(this);
        iv_comment_switch.setOnClickListener(this);
        iv_attention_switch.setOnClickListener(this);
        rl_select_item0.setOnClickListener(this);
        rl_select_item1.setOnClickListener(this);
        rl_select_item2.setOnClickListener(this);
        iv_system_notif.setOnClickListener(this);


    }

    @Subscribe
    public void notifyMessageSettingEvent(MessageSettingEvent event) {
        if (event.getCode() == 200) {
            settingVo = gson.fromJson(gson.toJson(event.getResult()), MessageSettingVo.class);
            if (settingVo != null) {
                isAllSwitch = settingVo.getAtMessage();
                isLikeSwitch = settingVo.getLikeMessage();
                isCommentSwitch = settingVo.getCommentMessage();
                isAttentionSwitch = settingVo.getAttentionMessage();
                visibleFlag = settingVo.getPrivateMessage();
                newMessage = settingVo.getNewMessage();
                sysMessage = settingVo.getSysMessage();
                if (settingVo.getSettingId() != null) {
                    settingId = settingVo.getSettingId();
                }
                initSwitch();
                initSelectVisible();
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyUpdateSettingEvent(UpdateSettingEvent event) {
        if (event.getCode() == 200) {
            settingVo = gson.fromJson(gson.toJson(event.getResult()), MessageSettingVo.class);
            if (settingVo != null) {
                isAllSwitch = settingVo.getAtMessage();
                isLikeSwitch = settingVo.getLikeMessage();
                isCommentSwitch = settingVo.getCommentMessage();
                isAttentionSwitch = settingVo.getAttentionMessage();
                visibleFlag = settingVo.getPrivateMessage();
                newMessage = settingVo.getNewMessage();
                sysMessage = settingVo.getSysMessage();
                initSwitch();
                initSelectVisible();
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_message_switch:
                newMessage = newMessage == 0 ? 1 : 0;//接受新消息提醒
                if (newMessage == 0) {
                    isLikeSwitch = 0;
                    isCommentSwitch = 0;
                    isAttentionSwitch = 0;
                    sysMessage = 0;
                }
                initSwitch();
                MessageRequest.getUpdateSetting(isAllSwitch, isAttentionSwitch, isCommentSwitch, isLikeSwitch,
                        newMessage, visibleFlag, settingId, sysMessage);
                break;
            case R.id.iv_like_switch:
                isLikeSwitch = isLikeSwitch == 0 ? 1 : 0;
                initSwitch();
                MessageRequest.getUpdateSetting(isAllSwitch, isAttentionSwitch, isCommentSwitch, isLikeSwitch,
                        newMessage, visibleFlag, settingId, sysMessage);
                break;
            case R.id.iv_comment_switch:
                isCommentSwitch = isCommentSwitch == 0 ? 1 : 0;
                initSwitch();
                MessageRequest.getUpdateSetting(isAllSwitch, isAttentionSwitch, isCommentSwitch, isLikeSwitch,
                        newMessage, visibleFlag, settingId, sysMessage);
                break;
            case R.id.iv_attention_switch:
                isAttentionSwitch = isAttentionSwitch == 0 ? 1 : 0;
                initSwitch();
                MessageRequest.getUpdateSetting(isAllSwitch, isAttentionSwitch, isCommentSwitch, isLikeSwitch,
                        newMessage, visibleFlag, settingId, sysMessage);
                break;
            case R.id.iv_system_notif:
                sysMessage = sysMessage == 0 ? 1 : 0;
                initSwitch();
                MessageRequest.getUpdateSetting(isAllSwitch, isAttentionSwitch, isCommentSwitch, isLikeSwitch,
                        newMessage, visibleFlag, settingId, sysMessage);
                break;
            case R.id.rl_select_item0:
                visibleFlag = 0;
                initSelectVisible();
                MessageRequest.getUpdateSetting(isAllSwitch, isAttentionSwitch, isCommentSwitch, isLikeSwitch,
                        newMessage, visibleFlag, settingId, sysMessage);
                break;
            case R.id.rl_select_item1:
                visibleFlag = 1;
                initSelectVisible();
                MessageRequest.getUpdateSetting(isAllSwitch, isAttentionSwitch, isCommentSwitch, isLikeSwitch,
                        newMessage, visibleFlag, settingId, sysMessage);
                break;
            case R.id.rl_select_item2:
                visibleFlag = 2;
                initSelectVisible();
                MessageRequest.getUpdateSetting(isAllSwitch, isAttentionSwitch, isCommentSwitch, isLikeSwitch,
                        newMessage, visibleFlag, settingId, sysMessage);
                break;
        }
    }

    private void initSwitch() {
        // 所有子开关都关闭时，总开关也关闭
        if (isLikeSwitch != 0 && isCommentSwitch != 0 && isAttentionSwitch != 0 && sysMessage != 0) {
            newMessage = 1;
        }
        if (newMessage == 0) {
            ll_switch_view.setVisibility(View.VISIBLE);
            iv_message_switch.setImageDrawable(mContext.getDrawable(R.mipmap.bg_switch_on));

            if (isLikeSwitch == 0) {
                iv_like_switch.setImageDrawable(mContext.getDrawable(R.mipmap.bg_switch_on));
            } else {
                iv_like_switch.setImageDrawable(mContext.getDrawable(R.mipmap.bg_switch_off));
            }
            if (isCommentSwitch == 0) {
                iv_comment_switch.setImageDrawable(mContext.getDrawable(R.mipmap.bg_switch_on));
            } else {
                iv_comment_switch.setImageDrawable(mContext.getDrawable(R.mipmap.bg_switch_off));
            }
            if (isAttentionSwitch == 0) {
                iv_attention_switch.setImageDrawable(mContext.getDrawable(R.mipmap.bg_switch_on));
            } else {
                iv_attention_switch.setImageDrawable(mContext.getDrawable(R.mipmap.bg_switch_off));
            }
            if (sysMessage == 0) {
                iv_system_notif.setImageDrawable(mContext.getDrawable(R.mipmap.bg_switch_on));
            } else {
                iv_system_notif.setImageDrawable(mContext.getDrawable(R.mipmap.bg_switch_off));
            }

        } else {
            isLikeSwitch = 1;
            isCommentSwitch = 1;
            isAttentionSwitch = 1;
            sysMessage = 1;
            ll_switch_view.setVisibility(View.GONE);
            iv_message_switch.setImageDrawable(mContext.getDrawable(R.mipmap.bg_switch_off));
            iv_like_switch.setImageDrawable(mContext.getDrawable(R.mipmap.bg_switch_off));
            iv_comment_switch.setImageDrawable(mContext.getDrawable(R.mipmap.bg_switch_off));
            iv_attention_switch.setImageDrawable(mContext.getDrawable(R.mipmap.bg_switch_off));
            iv_system_notif.setImageDrawable(mContext.getDrawable(R.mipmap.bg_switch_off));
        }

    }

    private void initSelectVisible() {
        iv_select_flag0.setVisibility(View.GONE);
        iv_select_flag1.setVisibility(View.GONE);
        iv_select_flag2.setVisibility(View.GONE);
        if (visibleFlag == 0) {
            iv_select_flag0.setVisibility(View.VISIBLE);
        } else if (visibleFlag == 1) {
            iv_select_flag1.setVisibility(View.VISIBLE);
        } else if (visibleFlag == 2) {
            iv_select_flag2.setVisibility(View.VISIBLE);
        }
    }

}
