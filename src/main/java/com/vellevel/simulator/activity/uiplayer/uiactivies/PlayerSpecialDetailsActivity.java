/*
 * Shows the details of one activity, loaded by its ID, and lets the viewer act on it. initView
 * binds the views and the loading dialog. initData then reads the ID, either from a link's tool_id
 * parameter or from the acId extra, requests the details, and sets up the countdown handler and
 * the extra-info list. Replies arrive as EventBus events. The details reply fills detailsVo, which
 * later renders and clicks read, and initActivityInfo draws it and starts a one-second deadline
 * countdown driven by message 10088 on myHandler. Clicks branch on whether the viewer owns the
 * activity and on its status string, and send delete, unapply or follow requests whose replies
 * update the screen in place.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.tencent.imsdk.v2.V2TIMConversation;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.adapter.uimerchant.ActivitesOtherInfoDetailsAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.merchant.activities.ActivitiesApplUserDeleteEvent;
import com.vellevel.simulator.event.merchant.activities.ActivitiesDeleteEvent;
import com.vellevel.simulator.event.merchant.activities.ActivityDetailsEvent;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesDetailsVo;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesOtherInfoVO;
import com.vellevel.simulator.network.dynamic.DynamicActivitiesRequest;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.LocationUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.utils.maputil.MapUtils;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.dialog.GeneralOpenMapDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

/**
 * @功能TODO 选手专用
 */
public class PlayerSpecialDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views are bound in initViewId; the four iv_apply_uicon views show the first four images of
     * getHandImgList, in list order.
     */
    ImageView iv_special_img, iv_apply_uicon1, iv_apply_uicon2, iv_apply_uicon3, iv_apply_uicon4, iv_shop_icon, iv_attention;
    LinearLayout ll_back, ll_end_view, ll_buttom_view, ll_chat_view, ll_other_view, ll_location_view;
    TextView tv_title, tv_right_view, tv_time_title, tv_end_time, tv_activity_state, tv_activity_title, tv_organizers, tv_introduction,
            tv_apply_time, tv_activity_time, tv_apply_count, tv_activity_id, tv_activity_cost, tv_location_address, tv_game_platform,
            tv_serve_name, tv_serve_address, tv_shop_name, tv_fans_count, tv_cancel, tv_edit, tv_has_ended, tv_submit;
    RecyclerView rlv_other_infor;
    RelativeLayout rl_practice, rl_apply_view, rl_copy_server;
    /**
     * Set to this activity in initView and used for resources, dialogs and the clipboard service.
     */
    private Context mContext;
    /**
     * Created in initHandler; initCountdown posts to it, so it must exist before the first details
     * reply is rendered.
     */
    private MyHandler myHandler;
    /**
     * Shown while a request is pending; every event handler dismisses it first, whether the reply
     * succeeded or not.
     */
    private Dialog loadingDialog;
    /**
     * pageType comes from the intent extra with default 1, and only the value 2 lets the edit
     * button act. acId is the ID sent with the details request; it is 0 when none was supplied or
     * the link parameter failed to parse.
     */
    private int pageType = 1, acId;
    /**
     * Null until the first successful details reply; after that, the follow and unapply replies
     * change its flags in place instead of reloading it.
     */
    private ActivitesDetailsVo detailsVo;
    /**
     * Holds whichever confirmation dialog was built last; the unapply and cancel-activity flows
     * both reuse this field, and their callbacks dismiss the instance it holds.
     */
    private GeneralDialog dleDialog;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * the same list reference.
     */
    private List<ActivitesOtherInfoVO> listOtherData;
    private ActivitesOtherInfoDetailsAdapter otherInfoDetailsAdapter;

    /**
     * Built once in initData from acId, so it reflects the ID read at launch, with shareLinkType
     * appended as the last path segment.
     */
    private String shareLinkAddr, shareLinkType = "/5";
    private VellevelShareDialog shareDialog;
    /**
     * Clipboard service fetched in initData; used both for copying the server name and for copying
     * the share link.
     */
    private ClipboardManager cmCopy;
    private GeneralOpenMapDialog mapDialog;
    /**
     * The viewer's coordinates, filled in openMap from LocationUtils; a latitude of 0 is treated
     * there as having no fix.
     */
    private double slat = 0.0, slon = 0.0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_special_details;
    }

    @Override
    public void initData() {
        tv_title.setText(R.string.palyer_special_details);
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(UIUtils.getString(R.string.share));

        // getData is non-null when the activity was started with a URI, such as from a link;
        // otherwise the ID comes from the acId extra with default 0.
        Uri data = getIntent().getData();

        // When opened from a link, the activity ID comes from the tool_id query parameter. It is
        // parsed as an integer, falling back to 0 when it is missing or non-numeric.
        if (data != null) {//通过外部链接打开时从链接参数解析活动ID
            try {
                acId = Integer.valueOf(data.getQueryParameter("tool_id"));
            } catch (NumberFormatException e) {
                acId = 0;
            }
            LogUtils.e("群组ID跳转解析数据：" + data.toString());
        } else {
            acId = getIntent().getIntExtra("acId", 0);
        }

        // pageType is read from the extras on both launch paths.
        pageType = getIntent().getIntExtra("pageType", 1);
        cmCopy = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
        // For acId 42 the link ends in /activity/42/5; the host part is fixed in the string.
        shareLinkAddr = "https://www.share-host.example/detailHtml/#/activity/" + acId + shareLinkType;

        // Shows a count of zero until the details reply replaces it with getFansNum.
        tv_fans_count.setText(mContext.getResources().getString(R.string.fans_count, 0));

        // notifyActivityDetailsEvent dismisses this dialog and draws the reply.
        loadingDialog.show();
        DynamicActivitiesRequest.getActivityDetails(acId);
        // initActivityInfo needs myHandler, listOtherData and the adapter, and these two calls
        // create them.
        initHandler();
        initOtherInforAdapter();
    }

    @Override
    public void initView() {
        // initData uses mContext and loadingDialog, so both are set here; initViewId must also run
        // before initData touches any view.
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        initViewId();
    }

    /**
     * Renders the fields of detailsVo into the views and picks owner or visitor controls, then
     * starts the countdown; it does nothing when detailsVo is null. It runs after each successful
     * details reply, including reloads triggered by onEventRefresh.
     */
    private void initActivityInfo() {

        if (detailsVo != null) {

            if (!TextUtils.isEmpty(detailsVo.getActivityImg())) {
                GlideLoadUtils.getInstance().glideLoad(mContext, detailsVo.getActivityImg(), iv_special_img);
            }

            tv_activity_id.setText("ID:" + detailsVo.getActivityNum());
            tv_activity_title.setText(detailsVo.getActivityTheme());
            tv_organizers.setText(detailsVo.getHost());
            tv_introduction.setText(detailsVo.getActivityIntroduce());
            tv_apply_time.setText(detailsVo.getApplyEndTime());
            // The end time is appended after a slash only when it is present, giving either
            // "start" or "start/end".
            tv_activity_time.setText(detailsVo.getStartTime() + (TextUtils.isEmpty(detailsVo.getEndTime()) ? "" : "/"
                    + detailsVo.getEndTime()));

            // An applyNum of 0 or less is shown as unlimited; otherwise the text is applied/total
            // inside full-width brackets.
            if (detailsVo.getApplyNum() <= 0) {
                tv_apply_count.setText(UIUtils.getString(R.string.unlimited));
            } else {

                String str = "（" + detailsVo.getHasApplyNum() + "/" + detailsVo.getApplyNum() + "）";

                // sta is the index just past the applied-count digits. For 12 of 50 the text is
                // "（12/50）" and sta is 3, so the span over [1, 3) colours only "12".
                int sta = ("" + detailsVo.getHasApplyNum()).length() + 1;

                SpannableString spannableString = new SpannableString(str);

                // 已报名人数着色
                ForegroundColorSpan spanOne = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color17));
                spannableString.setSpan(spanOne, 1, sta, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                tv_apply_count.setText(spannableString);

            }

            // Only indices 0 to 3 have an image view, so a list of six shows the first four and
            // ignores the rest.
            if (detailsVo.getHandImgList() != null && detailsVo.getHandImgList().size() > 0) {
                for (int i = 0; i < detailsVo.getHandImgList().size(); i++) {

                    if (i == 0) {
                        iv_apply_uicon1.setVisibility(View.VISIBLE);
                        GlideLoadUtils.getInstance().glideLoad(mContext, detailsVo.getHandImgList().get(i), iv_apply_uicon1);
                    } else if (i == 1) {
                        iv_apply_uicon2.setVisibility(View.VISIBLE);
                        GlideLoadUtils.getInstance().glideLoad(mContext, detailsVo.getHandImgList().get(i), iv_apply_uicon2);
                    } else if (i == 2) {
                        iv_apply_uicon3.setVisibility(View.VISIBLE);
                        GlideLoadUtils.getInstance().glideLoad(mContext, detailsVo.getHandImgList().get(i), iv_apply_uicon3);
                    } else if (i == 3) {
                        iv_apply_uicon4.setVisibility(View.VISIBLE);
                        GlideLoadUtils.getInstance().glideLoad(mContext, detailsVo.getHandImgList().get(i), iv_apply_uicon4);
                    }

                }
            }

            // Cost type "1" shows the free string, while "2" and "3" show costNum followed by
            // different unit strings; any other value leaves the view unchanged.
            if (detailsVo.getActivityCost().equals("1")) {
                tv_activity_cost.setText(UIUtils.getString(R.string.free_charge));
            } else if (detailsVo.getActivityCost().equals("2")) {
                tv_activity_cost.setText(detailsVo.getCostNum() + " " + UIUtils.getString(R.string.number_quantity));
            } else if (detailsVo.getActivityCost().equals("3")) {
                tv_activity_cost.setText(detailsVo.getCostNum() + " " + UIUtils.getString(R.string.pricing_text10));
            }

            if (!TextUtils.isEmpty(detailsVo.getHostAddress())) {
                // A host address of "0" is shown as the online label; the same value also blocks
                // the map action in onClick.
                if (detailsVo.getHostAddress().equals("0")) {
                    tv_location_address.setText(UIUtils.getString(R.string.on_line));
                } else {
                    tv_location_address.setText(detailsVo.getHostAddress());
                }
            }

            if (!TextUtils.isEmpty(detailsVo.getGameName())) {
                tv_game_platform.setText(detailsVo.getGameName());
            }

            tv_serve_name.setText(detailsVo.getServeName());
            tv_serve_address.setText(detailsVo.getServeAddress());

            if (!TextUtils.isEmpty(detailsVo.getHandImg())) {
                GlideLoadUtils.getInstance().glideLoad(mContext, detailsVo.getHandImg(), iv_shop_icon);
            }

            if (!TextUtils.isEmpty(detailsVo.getNickname())) {
                tv_shop_name.setText(detailsVo.getNickname());
            }

            tv_fans_count.setText(mContext.getResources().getString(R.string.fans_count, detailsVo.getFansNum()));

            // Compares the logged-in user's ID, parsed from UserConfig, with the activity's owner.
            // The owner gets the bottom bar with cancel and edit but no submit button; anyone else
            // gets submit and the follow icon.
            if (Integer.valueOf(UserConfig.getUserId()) == detailsVo.getUserId()) {
                ll_buttom_view.setVisibility(View.VISIBLE);
                tv_submit.setVisibility(View.GONE);

                // Edit is made visible for any status other than "2".
                if (!detailsVo.getActivityStatus().equals("2")) {
                    tv_edit.setVisibility(View.VISIBLE);
                }

            } else {
                ll_buttom_view.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);

                // A hasAttention of 0 shows the button_article icon; any other value shows
                // button_articled.
                if (detailsVo.getHasAttention() == 0) {
                    iv_attention.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.button_article));
                } else {
                    iv_attention.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.button_articled));
                }


                // A hasApply of 1 gives the submit button the round_d8d8d8 background and the
                // cancel-registration text; any other value gives the green background and the
                // attend text.
                if (detailsVo.getHasApply() == 1) {
                    tv_submit.setBackground(mContext.getResources().getDrawable(R.drawable.round_d8d8d8_18_shape));
                    tv_submit.setText(UIUtils.getString(R.string.cancel_the_registration));
                } else {
                    tv_submit.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_green_nonet_bg));
                    tv_submit.setText(UIUtils.getString(R.string.Immediately_attend));

                }

            }

            // The extra-info section is shown only when the list has entries; a null or empty list
            // hides it.
            if (detailsVo.getActivityOtherInfoVOList() != null && detailsVo.getActivityOtherInfoVOList().size() > 0) {
                ll_other_view.setVisibility(View.VISIBLE);

                listOtherData.clear();
                listOtherData.addAll(detailsVo.getActivityOtherInfoVOList());
                otherInfoDetailsAdapter.notifyDataSetChanged();

            } else {
                ll_other_view.setVisibility(View.GONE);
            }

            // Runs on every render, including reloads.
            initCountdown();

        }

    }

    /**
     * Recomputes the deadline state from the current clock on each call. Once the deadline has
     * passed, it switches the screen to the ended state, hides both submit and the owner's bar,
     * and stops ticking. Before that, it shows the remaining time and schedules itself again one
     * second later through message 10088. A blank applyEndTime skips everything, and a
     * ParseException from dateToStamp is only printed.
     */
    private void initCountdown() {
        //报名截止倒计时
        try {
            if (!TextUtils.isEmpty(detailsVo.getApplyEndTime())) {

                // The countdown shows the time left between now and the deadline.
                Long endStamp = GetTimeUtils.dateToStamp(detailsVo.getApplyEndTime());
                Long nowStamp = GetTimeUtils.getTimestamp();
                // At the exact deadline, where now equals end, the activity already counts as
                // ended.
                if (nowStamp >= endStamp) {
                    ll_end_view.setVisibility(View.GONE);
                    tv_activity_state.setText(UIUtils.getString(R.string.finished));
                    tv_submit.setVisibility(View.GONE);
                    ll_buttom_view.setVisibility(View.GONE);
                    tv_has_ended.setVisibility(View.VISIBLE);

                    // Clears any tick already queued so no further countdown updates run.
                    myHandler.removeMessages(10088);
                } else {
                    tv_activity_state.setText(UIUtils.getString(R.string.study_finland));
                    tv_end_time.setVisibility(View.VISIBLE);
                    tv_time_title.setText(UIUtils.getString(R.string.time_remaining));
                    ll_end_view.setBackground(mContext.getDrawable(R.mipmap.color_pink_bg));
                    // The remaining-time text is rebuilt from both stamps on each tick, not
                    // decremented, so a delayed tick still shows the correct value.
                    tv_end_time.setText(GetTimeUtils.formatTimehh(endStamp, nowStamp));
                    // Each tick queues one successor, so the chain continues until the deadline
                    // passes, onDestroy runs or the message is removed.
                    myHandler.sendEmptyMessageDelayed(10088, 1000);
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * MyHandler is given this activity; its handleMessage reacts only to 10088, which it answers
     * by rerunning initCountdown.
     */
    private void initHandler() {
        myHandler = new MyHandler(this) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 10088) {
                    initCountdown();
                }
            }
        };
    }

    /**
     * Creates the list and adapter once; initActivityInfo later refills listOtherData and notifies
     * the adapter.
     */
    private void initOtherInforAdapter() {
        rlv_other_infor.setLayoutManager(new LinearLayoutManager(mContext));
        listOtherData = new ArrayList<>();
        otherInfoDetailsAdapter = new ActivitesOtherInfoDetailsAdapter(R.layout.adapter_other_info_details, listOtherData, mContext);
        rlv_other_infor.setAdapter(otherInfoDetailsAdapter);
    }

    /**
     * Binds the views by ID and routes every clickable one to onClick.
     */
    private void initViewId() {
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);

        iv_special_img = findViewById(R.id.iv_special_img);
        ll_end_view = findViewById(R.id.ll_end_view);
        tv_time_title = findViewById(R.id.tv_time_title);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_activity_state = findViewById(R.id.tv_activity_state);
        tv_activity_title = findViewById(R.id.tv_activity_title);
        tv_organizers = findViewById(R.id.tv_organizers);
        tv_introduction = findViewById(R.id.tv_introduction);
        tv_apply_time = findViewById(R.id.tv_apply_time);
        tv_activity_time = findViewById(R.id.tv_activity_time);
        tv_apply_count = findViewById(R.id.tv_apply_count);
        tv_activity_id = findViewById(R.id.tv_activity_id);
        iv_apply_uicon1 = findViewById(R.id.iv_apply_uicon1);
        iv_apply_uicon2 = findViewById(R.id.iv_apply_uicon2);
        iv_apply_uicon3 = findViewById(R.id.iv_apply_uicon3);
        iv_apply_uicon4 = findViewById(R.id.iv_apply_uicon4);
        tv_activity_cost = findViewById(R.id.tv_activity_cost);
        tv_location_address = findViewById(R.id.tv_location_address);
        tv_game_platform = findViewById(R.id.tv_game_platform);
        tv_serve_name = findViewById(R.id.tv_serve_name);
        tv_serve_address = findViewById(R.id.tv_serve_address);
        ll_other_view = findViewById(R.id.ll_other_view);
        rlv_other_infor = findViewById(R.id.rlv_other_infor);
        iv_shop_icon = findViewById(R.id.iv_shop_icon);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_fans_count = findViewById(R.id.tv_fans_count);
        iv_attention = findViewById(R.id.iv_attention);
        ll_chat_view = findViewById(R.id.ll_chat_view);
        tv_submit = findViewById(R.id.tv_submit);
        ll_buttom_view = findViewById(R.id.ll_buttom_view);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_edit = findViewById(R.id.tv_edit);
        tv_has_ended = findViewById(R.id.tv_has_ended);
        ll_location_view = findViewById(R.id.ll_location_view);
        rl_apply_view = findViewById(R.id.rl_apply_view);
        rl_practice = findViewById(R.id.rl_practice);
        rl_copy_server = findViewById(R.id.rl_copy_server);

        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        ll_location_view.setOnClickListener(this);
        rl_apply_view.setOnClickListener(this);
        ll_chat_view.setOnClickListener(this);
        iv_attention.setOnClickListener(this);
        rl_practice.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        rl_copy_server.setOnClickListener(this);
        iv_shop_icon.setOnClickListener(this);

    }

    /**
     * Reply to the delete request sent from the tv_cancel confirmation. On code 200 it stops the
     * countdown, posts a Message on the default EventBus with what 100558 and the acId as obj,
     * shows a toast and closes the screen. On any other code it shows the server message.
     */
    @Subscribe
    public void notifyActivitiesDeleteEvent(ActivitiesDeleteEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {
            myHandler.removeMessages(10088);

            Message message = new Message();
            message.what = 100558;
            message.obj = acId;
            EventBus.getDefault().post(message);

            UIUtils.showToastSafe(UIUtils.getString(R.string.cancel_activity_successfully));
            finish();
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }

    }

    /**
     * Reply to the unapply request. On code 200 it marks detailsVo as not applied and restores the
     * attend button locally, without reloading the details.
     */
    @Subscribe
    public void notifyActivitiesApplUserDeleteEvent(ActivitiesApplUserDeleteEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {

            detailsVo.setHasApply(0);

            tv_submit.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_green_nonet_bg));
            tv_submit.setText(UIUtils.getString(R.string.Immediately_attend));

            // initCountdown queues a new tick, so the queued one is removed first; without this,
            // two tick chains would run side by side.
            myHandler.removeMessages(10088);

            initCountdown();

            UIUtils.showToastSafe(UIUtils.getString(R.string.registration_cancelled_successfully));
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }

    }

    @Subscribe
    public void notifyActivityDetailsEvent(ActivityDetailsEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {

            // Round-trips the result through JSON with the inherited gson, so an untyped result
            // object becomes an ActivitesDetailsVo.
            detailsVo = gson.fromJson(gson.toJson(event.getResult()), ActivitesDetailsVo.class);

            initActivityInfo();
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }

    }

    /**
     * Reply to the follow toggle. On code 200 the local flag and icon flip: 1 becomes 0 with the
     * unfollowed icon, and anything else becomes 1 with the followed icon.
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {
            if (detailsVo.getHasAttention() == 1) {
                detailsVo.setHasAttention(0);
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.button_article));
            } else {
                detailsVo.setHasAttention(1);
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.button_articled));
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown chain so no queued tick runs initCountdown after the activity is
        // gone.
        if (myHandler != null) {
            myHandler.removeMessages(10088);
        }
    }

    /**
     * Overrides the base class's EventBus handler. A Message with what 100557 reloads the details
     * for the same acId, and the reply re-renders through notifyActivityDetailsEvent.
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        if (msg.what == 100557) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }

            DynamicActivitiesRequest.getActivityDetails(acId);
        }
    }

    /**
     * Dispatches on the clicked view's ID; most branches read detailsVo and do nothing until the
     * details have loaded.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view://分享
                // Builds the share dialog and routes the chosen index to checkShareItem.
                if (detailsVo != null) {
                    shareDialog = new VellevelShareDialog(mContext);
                    shareDialog.setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int index) {
                            checkShareItem(index);
                        }
                    });
                }
                break;
            case R.id.ll_location_view://打开地图
                // The map opens only for a real address with both coordinates present; the address
                // "0" is the online case and has no location.
                if (detailsVo != null && !detailsVo.getHostAddress().equals("0")
                        && !TextUtils.isEmpty(detailsVo.getLatitude())
                        && !TextUtils.isEmpty(detailsVo.getLongitude())
                        && !TextUtils.isEmpty(detailsVo.getHostAddress())) {
                    openMap();
                }
                break;
            case R.id.rl_apply_view://报名信息

                // Status "2" opens the applicant list with the activity ID and deadline, and "1"
                // and "3" show their status toasts. Any other status, or a blank deadline, does
                // nothing.
                if (detailsVo != null && !TextUtils.isEmpty(detailsVo.getApplyEndTime())) {

                    if (detailsVo.getActivityStatus().equals("2")) {
                        Intent intent1 = new Intent(mContext, ApplyPlayerInfoActivity.class);
                        intent1.putExtra("acId", detailsVo.getAcId());
                        intent1.putExtra("applyEndTime", detailsVo.getApplyEndTime());
                        startActivity(intent1);
                    } else if (detailsVo.getActivityStatus().equals("1")) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.activities_state_1));
                    } else if (detailsVo.getActivityStatus().equals("3")) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.activities_state_3));
                    }

                }
                break;
            case R.id.ll_chat_view://聊天
                // Chat and follow act only when the viewer is not the owner.
                if (detailsVo != null && Integer.valueOf(UserConfig.getUserId()) != detailsVo.getUserId()) {
                    ContactUtils.startChatActivity(detailsVo.getUserNum(), V2TIMConversation.V2TIM_C2C, detailsVo.getNickname(), "Community");
                }
                break;
            case R.id.iv_attention://关注
                if (detailsVo != null && Integer.valueOf(UserConfig.getUserId()) != detailsVo.getUserId()) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }

                    // The current hasAttention is sent so the request can toggle it;
                    // notifyDynamicAttentionEvent handles the reply.
                    DynamicPublishRequest.getUserAttention(detailsVo.getUserId(), detailsVo.getHasAttention());
                }

                break;
            case R.id.iv_shop_icon://用户信息
                if (detailsVo != null) {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("userId", detailsVo.getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.rl_practice://练习
                if (detailsVo != null) {
                    if (detailsVo.getActivityStatus().equals("2")) {
                        Intent intent = new Intent(mContext, ActivitiesPracticeInfoActivity.class);
                        intent.putExtra("acId", detailsVo.getAcId());
                        startActivity(intent);
                    } else if (detailsVo.getActivityStatus().equals("1")) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.activities_state_1));
                    } else if (detailsVo.getActivityStatus().equals("3")) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.activities_state_3));
                    }
                }
                break;
            case R.id.tv_submit://报名
                if (detailsVo != null) {
                    if (detailsVo.getActivityStatus().equals("2")) {

                        // With status "2", a viewer who has not applied goes to the application
                        // screen with the check flag and the apply form list. One who has applied
                        // is asked to confirm, and the unapply reply comes back through
                        // notifyActivitiesApplUserDeleteEvent.
                        if (detailsVo.getHasApply() == 0) {
                            Intent intent = new Intent(mContext, ParticipateActivitiesActivity.class);
                            intent.putExtra("acId", detailsVo.getAcId());
                            intent.putExtra("applyCheck", detailsVo.getApplyCheck());
                            intent.putExtra("applyInfoList", (Serializable) detailsVo.getApplyInfoList());
                            startActivity(intent);
                        } else {

                            dleDialog = new GeneralDialog(mContext, UIUtils.getString(R.string.everconfirmed_cancel_apply));
                            dleDialog.setGeneral(new GeneralDialog.onClickGeneral() {
                                @Override
                                public void onCancel() {
                                    dleDialog.dismiss();
                                }

                                @Override
                                public void onSure() {
                                    dleDialog.dismiss();
                                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                                        loadingDialog.show();
                                    }

                                    DynamicActivitiesRequest.getActivityApplUserDelete(detailsVo.getAcId());
                                }
                            });
                        }


                    } else if (detailsVo.getActivityStatus().equals("1")) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.activities_state_1));
                    } else if (detailsVo.getActivityStatus().equals("3")) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.activities_state_3));
                    }
                }
                break;
            case R.id.tv_cancel://取消活动
                // Asks for confirmation, then sends the delete request for the activity;
                // notifyActivitiesDeleteEvent handles the reply.
                dleDialog = new GeneralDialog(mContext, UIUtils.getString(R.string.whether_cancel_activites));
                dleDialog.setGeneral(new GeneralDialog.onClickGeneral() {
                    @Override
                    public void onCancel() {
                        dleDialog.dismiss();
                    }

                    @Override
                    public void onSure() {

                        dleDialog.dismiss();
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }

                        DynamicActivitiesRequest.getActivityDelete(detailsVo.getAcId());
                    }
                });
                break;
            case R.id.tv_edit://编辑活动
                // Editing works only when the screen was opened with pageType 2. Status "4" opens
                // the publish screen with pageType 2 and no ID; any other status opens it with
                // pageType 3 and the activity ID.
                if (pageType == 2 && detailsVo != null) {
                    Intent intent = new Intent(mContext, PublishActivitiesActivity.class);

                    if (detailsVo.getActivityStatus().equals("4")) {
                        intent.putExtra("pageType", 2);
                    } else {
                        intent.putExtra("pageType", 3);
                        intent.putExtra("acId", detailsVo.getAcId());
                    }

                    startActivity(intent);
                }
                break;
            case R.id.rl_copy_server:
                // Copies the server name as shown in tv_serve_name, trimmed; a blank value returns
                // from onClick without copying or showing a toast.
                String serverNum = tv_serve_name.getText().toString().trim();

                if (TextUtils.isEmpty(serverNum))
                    return;

                cmCopy.setPrimaryClip(ClipData.newPlainText(null, serverNum));
                UIUtils.showToastSafe(getString(R.string.copy_succeed));
                break;
        }
    }

    /**
     * Starts navigation from the viewer's position to the activity. It returns early when
     * PermissionUts.getAccessFineLocation with request code 1025 reports false. With no cached
     * location it only asks LocationUtils to refresh, so the user must tap again once a fix
     * exists; a latitude of exactly 0 counts as no fix too.
     */
    private void openMap() {
        if (!PermissionUts.getAccessFineLocation(this, 1025))
            return;

        if (LocationUtils.getInstance(mContext).showLocation() == null) {
            LocationUtils.getInstance(mContext).refreshLocation();
        } else {
            slat = LocationUtils.getInstance(mContext).showLocation().getLatitude();
            slon = LocationUtils.getInstance(mContext).showLocation().getLongitude();

            if (slat != 0) {

                mapDialog = new GeneralOpenMapDialog(mContext);
                // The dialog's confirm callback launches the first map app and its cancel callback
                // the second, each only if its package is installed. The activity's coordinates
                // are parsed from strings with Double.valueOf.
                mapDialog.setGeneral(new GeneralOpenMapDialog.onClickGeneral() {
                    @Override
                    public void onSure() {

                        if (MapUtils.checkMapAppsIsExist(mContext, "com.baidu.BaiduMap")) {
                            MapUtils.openBaiDuNavi(mContext, slat, slon,
                                    getString(R.string.my_location), Double.valueOf(detailsVo.getLatitude()),
                                    Double.valueOf(detailsVo.getLongitude()), detailsVo.getHostAddress());
                        } else {
                            UIUtils.showToastSafe(getString(R.string.please_install_map));
                        }

                    }

                    @Override
                    public void onCancel() {

                        if (MapUtils.checkMapAppsIsExist(mContext, "com.autonavi.minimap")) {
                            MapUtils.openGaoDeNavi(mContext, slat, slon,
                                    getString(R.string.my_location), Double.valueOf(detailsVo.getLatitude()),
                                    Double.valueOf(detailsVo.getLongitude()), detailsVo.getHostAddress());
                        } else {
                            UIUtils.showToastSafe(getString(R.string.please_install_map));
                        }

                    }
                });

            } else {
                UIUtils.showToastSafe(getString(R.string.get_my_location));
            }

        }

    }

    /**
     * Maps the share dialog's index to an action; any index outside 0 to 4 does nothing.
     */
    private void checkShareItem(int index) {//点击分享内容

        LogUtils.e("分享事件下标：" + index);

        switch (index) {
            case 0:
                // Index 0 needs the location permission check with request code 1001 to pass
                // before the publish screen opens with the share link and shareType 1.
                if (!PermissionUts.getAccessFineLocationDialog(this, 1001))
                    return;

                Intent intent = new Intent(mContext, DynamicPublishActivity.class);
                intent.putExtra("shareLinkAddr", shareLinkAddr);
                intent.putExtra("shareType", 1);
                startActivity(intent);
                break;
            case 1:
                if (detailsVo != null) {
                    // Index 1 posts a Message on the default EventBus with what 100556. Its Bundle
                    // carries pageType 3, the activity ID as a string, a share text made of a
                    // fixed prefix plus the theme, and shareType "5".
                    Message msg = Message.obtain();
                    msg.what = 100556;
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageType", 3);
                    bundle.putString("shareMsgId", "" + detailsVo.getAcId());
                    bundle.putString("shareText", getString(R.string.share_activitys) + detailsVo.getActivityTheme());
                    bundle.putString("shareType", "5");
                    msg.setData(bundle);
                    EventBus.getDefault().post(msg);
                }
                break;
            case 2:
                // Indices 2 and 3 send the same link, theme, introduction and image through
                // WRKShareUtil; they differ only in the final argument, 1 or 2.
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, detailsVo.getActivityTheme(),
                        detailsVo.getActivityIntroduce(), detailsVo.getActivityImg(), 1);
                break;
            case 3:
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, detailsVo.getActivityTheme(),
                        detailsVo.getActivityIntroduce(), detailsVo.getActivityImg(), 2);
                break;
            case 4:
                // Index 4 copies the share link built in initData.
                cmCopy.setPrimaryClip(ClipData.newPlainText(null, shareLinkAddr));
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
        }

    }

}
