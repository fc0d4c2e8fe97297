/*
 * Drives the user's "mine" page, covering the profile header, the message badge, IM sign-in and
 * the listeners the IM kit calls back into. The user profile is requested through UserInfoRequest,
 * and the answer comes back to notifyUserInfoEvent over EventBus. That handler fills the header,
 * copies user fields into UserConfig and, when IM is signed out, asks for a signature, which
 * notifyMessageUsersigEvent then uses to log in and register the group listeners. EventBus Message
 * codes handled in onEventRefresh and the view clicks in onClick start page jumps, IM actions and
 * server requests, and their server answers come back to the other @Subscribe methods. The shared
 * fields link these steps: loginUserVO and userSig must both be set before getLoginIM or
 * skipActivity can log in, and pageType chooses the page that opens after login.
 */
package com.vellevel.simulator.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.BrowsingHistoryActivity;
import com.vellevel.simulator.activity.mine.MeCollectActivity;
import com.vellevel.simulator.activity.mine.MeInvitationActivity;
import com.vellevel.simulator.activity.mine.ble.BleEquipmentManageActivity;
import com.vellevel.simulator.activity.mine.ble.MeConfigureActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.mine.sales.SalesManageActivity;
import com.vellevel.simulator.activity.mine.setting.MeSettingActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicAnswersDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicParamDetailsActivity;
import com.vellevel.simulator.activity.uimerchant.SellerCenterActivity;
import com.vellevel.simulator.activity.uimessage.IMGroupInfoActivity;
import com.vellevel.simulator.activity.uimessage.IMGroupInfoDetailsActivity;
import com.vellevel.simulator.activity.uimessage.IMShareContactsActivity;
import com.vellevel.simulator.activity.uimessage.MessageInformActivity;
import com.vellevel.simulator.activity.uimessage.MyContactsActivity;
import com.vellevel.simulator.activity.uiplayer.PlayerArticleDetailsActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.PlayerSpecialDetailsActivity;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.base.KApp;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.message.CustomBlackUserEvent;
import com.vellevel.simulator.event.message.IMGroupDeleteUserEvent;
import com.vellevel.simulator.event.message.IMGroupDestroyEvent;
import com.vellevel.simulator.event.message.MessageUsersigEvent;
import com.vellevel.simulator.event.message.QueryUserRelationEvent;
import com.vellevel.simulator.event.mine.MsgInformCountEvent;
import com.vellevel.simulator.event.userinfo.UserInfoEvent;
import com.vellevel.simulator.model.messagevo.MessageSettingVo;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.network.message.IMGroupRequest;
import com.vellevel.simulator.network.message.MessageRequest;
import com.vellevel.simulator.network.txystorage.TXY_UploadingFileRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.network.userinfo.UserInfoRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuicontact.TUIContactService;
import com.tencent.qcloud.tuikit.tuiconversation.TUIConversationService;
import com.tencent.qcloud.tuikit.tuigroup.IMGroupMemberListener;
import com.tencent.qcloud.tuikit.tuigroup.TUIGroupService;
import com.tencent.qcloud.tuikit.tuigroup.bean.GroupApplyInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;

public class MineFragmentOld extends BaseFragment implements View.OnClickListener {

    //IM的SDKAppID，在此填写
    private static final int IM_SDK_APP_ID = 0;

    /**
     * The inflated root is cached, so later initView calls return the same tree rather than
     * inflating a new one.
     */
    private View view;
    private ImageView iv_head_arrows, iv_usericon, iv_setting, iv_vip_flag;
    private TextView tv_useruser_name, tv_attention_count, tv_fans_count, tv_msg_count;
    private LinearLayout ll_seller_center, ll_me_card, ll_equipment_manage, ll_me_invitation, ll_me_service, ll_me_set, ll_menu_view, ll_attention_view, ll_me_configure, ll_msg_inform, ll_contacts;
    private RelativeLayout rl_userinfo_view, rl_sales_manage;
    private LinearLayout ll_me_collect, ll_browsing_history;
    /**
     * Null until the first successful user info response. Several click paths treat null as
     * "profile not loaded" and call refreshMineData instead of opening a page.
     */
    private UserInfoVo loginUserVO;
    private Gson gson;
    /**
     * Holds the latest upload task only. Each uploadingFile call replaces it.
     */
    private COSXMLUploadTask cosxmlUploadTask;
    /**
     * Empty until notifyMessageUsersigEvent stores a signature. That handler only accepts a new
     * signature while this is empty, which is why the -10003 message clears it before asking
     * again.
     */
    private String userSig;
    //区分需要处理的界面
    private int pageType = 1; //1消息通知   //2我的好友  //3分享界面
    /**
     * Set just before an attention request sent from the IM menu, so that
     * notifyDynamicAttentionEvent answers only that request. It is cleared on the next
     * UserAttentionEvent whatever its code.
     */
    private boolean isIMAttention = false;
    /**
     * Keeps user info requests from overlapping. A request is sent only while this is true, it is
     * set false at send time, and it is set true again by any UserInfoEvent, success or failure.
     */
    private boolean requestUserInfoFlag = true;
    /**
     * Last IM unread count received with what 100574. It is added to cmmusMsgCont for the badge.
     */
    private long ImMsgCount = 0;
    /**
     * Inform count from MsgInformCountEvent, lowered by what 100579. It never goes below 0.
     */
    private int cmmusMsgCont = 0;
    /**
     * Counts retries of a failed first profile load. It is reset to 0 on any 200 response.
     */
    private int requestCount = 0;

    @SuppressLint("InflateParams")
    @Override
    public View initView() {
        if (view == null) {
            // Inflated without a parent; BaseFragment decides where the returned view is attached.
            view = View.inflate(mContext, R.layout.fragment_mine_old, null);
        }
        return view;
    }

    @Override
    public void initData() {
        // Must run first, because every line below and every handler uses the view fields it
        // fills.
        initViewId();
        gson = new Gson();
        // These four entries start hidden. Only rl_sales_manage can be shown later (when hasAgent
        // is 1), and ll_me_invitation is only ever set to GONE again by notifyUserInfoEvent.
        ll_me_card.setVisibility(View.GONE);
        ll_me_service.setVisibility(View.GONE);
        rl_sales_manage.setVisibility(View.GONE);
        ll_me_invitation.setVisibility(View.GONE);

        // For any language flag other than "zh" the menu and attention blocks stay hidden. onClick
        // uses the same flag to disable the header click.
        if (!UserConfig.getLanguageFlag().equals("zh")) {
            ll_menu_view.setVisibility(View.GONE);
            ll_attention_view.setVisibility(View.GONE);
        }
        // With no network, no request is sent here. The profile then loads later through
        // refreshMineData, for example from a click on the header.
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            if (requestUserInfoFlag) {
                requestUserInfoFlag = false;
                UserInfoRequest.getUserInfo(UserConfig.getToken());
            }
        }
    }

    private void initViewId() {
        iv_head_arrows = view.findViewById(R.id.iv_head_arrows);
        iv_usericon = view.findViewById(R.id.iv_usericon);
        tv_useruser_name = view.findViewById(R.id.tv_useruser_name);
        ll_seller_center = view.findViewById(R.id.ll_seller_center);
        ll_me_card = view.findViewById(R.id.ll_me_card);
        ll_equipment_manage = view.findViewById(R.id.ll_equipment_manage);
        ll_me_invitation = view.findViewById(R.id.ll_me_invitation);
        ll_me_service = view.findViewById(R.id.ll_me_service);
        ll_me_set = view.findViewById(R.id.ll_me_set);
        ll_menu_view = view.findViewById(R.id.ll_menu_view);
        ll_attention_view = view.findViewById(R.id.ll_attention_view);
        ll_me_configure = view.findViewById(R.id.ll_me_configure);
        iv_vip_flag = view.findViewById(R.id.iv_vip_flag);
        ll_msg_inform = view.findViewById(R.id.ll_msg_inform);
        ll_contacts = view.findViewById(R.id.ll_contacts);
        rl_sales_manage = view.findViewById(R.id.rl_sales_manage);
        tv_attention_count = view.findViewById(R.id.tv_attention_count);
        tv_fans_count = view.findViewById(R.id.tv_fans_count);
        iv_setting = view.findViewById(R.id.iv_setting);
        tv_msg_count = view.findViewById(R.id.tv_msg_count);
        rl_userinfo_view = view.findViewById(R.id.rl_userinfo_view);
        ll_me_collect = view.findViewById(R.id.ll_me_collect);
        ll_browsing_history = view.findViewById(R.id.ll_browsing_history);
        iv_usericon.setOnClickListener(this);
        rl_userinfo_view.setOnClickListener(this);
        ll_seller_center.setOnClickListener(this);
        ll_me_card.setOnClickListener(this);
        ll_equipment_manage.setOnClickListener(this);
        ll_me_configure.setOnClickListener(this);
        ll_me_invitation.setOnClickListener(this);
        ll_me_service.setOnClickListener(this);
        ll_me_set.setOnClickListener(this);
        ll_msg_inform.setOnClickListener(this);
        ll_me_collect.setOnClickListener(this);
        ll_browsing_history.setOnClickListener(this);
        ll_contacts.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        rl_sales_manage.setOnClickListener(this);
    }

    /**
     * Sends the same gated profile request as initData, and also always asks for the inform count.
     * The 1003 passed here comes back as the event type that notifyMsgInformCountEvent filters on.
     */
    public void refreshMineData() {
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            if (requestUserInfoFlag) {
                requestUserInfoFlag = false;
                UserInfoRequest.getUserInfo(UserConfig.getToken());
            }
        }
        MineRequest.getMsgInformCount(2, 1003);
    }

    @Subscribe
    public void notifyMsgInformCountEvent(MsgInformCountEvent msgInformCountEvent) {
        // Only this page's answer (type 1003) with code 200 is used. Cancelling delivery stops the
        // event from reaching other subscribers after this one.
        if (msgInformCountEvent.getEventType() == 1003 && msgInformCountEvent.getCode() == 200) {
            EventBus.getDefault().cancelEventDelivery(msgInformCountEvent);
            // The count arrives as a Double, as Gson gives generic numbers, and is truncated to
            // int: 5.0 becomes 5.
            cmmusMsgCont = (int) ((Double) msgInformCountEvent.getResult()).doubleValue();
            // The badge shows the sum, e.g. 3 IM plus 5 inform gives "8". When the sum is 0 or
            // less the badge is hidden and its text set to "0".
            int msgCount = (int) (ImMsgCount + cmmusMsgCont);
            if (msgCount > 0) {
                tv_msg_count.setVisibility(View.VISIBLE);
                tv_msg_count.setText("" + msgCount);
            } else {
                tv_msg_count.setVisibility(View.GONE);
                tv_msg_count.setText("0");
            }
        }
    }

    @Subscribe
    public void notifyUserInfoEvent(UserInfoEvent userInfoEvent) {
        // The gate is reopened before the code is checked, so that a failed request does not block
        // later refreshes.
        requestUserInfoFlag = true;
        if (userInfoEvent.getCode() == 200) {
            requestCount = 0;
            // The generic result is turned back into JSON and parsed as UserInfoVo, which maps the
            // loose object onto typed fields.
            loginUserVO = gson.fromJson(gson.toJson(userInfoEvent.getResult()), UserInfoVo.class);
            if (loginUserVO != null) {
                // The stored token is replaced only when the response carries a non-empty one, so
                // an empty value never wipes it.
                if (!TextUtils.isEmpty(loginUserVO.getToken())) {
                    UserConfig.setToken(loginUserVO.getToken());
                }
                //用户信息
                UserConfig.setPhone(loginUserVO.getMobile());
                UserConfig.setUserId("" + loginUserVO.getCustomId());
                UserConfig.setImUserNum(loginUserVO.getUserNum());
                UserConfig.setUserName(loginUserVO.getNickname());

                // A merchant id is stored only when the merchant object exists and its id is
                // positive. Otherwise the previous value in UserConfig is kept.
                if (loginUserVO.getMerchantVO() != null) {
                    if (loginUserVO.getMerchantVO().getMerchantId() > 0) {
                        UserConfig.setMerchantId(loginUserVO.getMerchantVO().getMerchantId());
                    }
                }
                // An empty avatar URL leaves the previous USER_IMG in place.
                if (!TextUtils.isEmpty(loginUserVO.getHandImg())) {
                    UserConfig.USER_IMG = loginUserVO.getHandImg();
                }
                // The type string is parsed to an int, for example "2" gives 2, and stored
                // globally.
                UserConfig.userType = Integer.valueOf(loginUserVO.getUserType());
                // The shop identity is shown only when the user type, current type and merchant
                // check type all equal "2". Every other combination goes to the personal branch
                // below.
                if (loginUserVO.getUserType().equals("2") && !TextUtils.isEmpty(loginUserVO.getCurrentType())
                        && loginUserVO.getCurrentType().equals("2") && loginUserVO.getMerchantVO() != null
                        && !TextUtils.isEmpty(loginUserVO.getMerchantVO().getCheckType()) && loginUserVO.getMerchantVO().getCheckType().equals("2")) {
                    ll_seller_center.setVisibility(View.VISIBLE);
                    ll_me_invitation.setVisibility(View.GONE);
                    // Shop check types "3", "5" and "6" show the shop image and name. Any other
                    // value shows the default name and face icon.
                    if (loginUserVO.getMerchantVO().getShopCheckType().equals("3") || loginUserVO.getMerchantVO().getShopCheckType().equals("5") || loginUserVO.getMerchantVO().getShopCheckType().equals("6")) {
                        if (!TextUtils.isEmpty(loginUserVO.getMerchantVO().getShopImg())) {
                            // The image is sized to the avatar view's current width and height,
                            // and the face icon covers loading, error and null URLs.
                            Glide.with(mContext).load(loginUserVO.getMerchantVO().getShopImg()).apply(new RequestOptions().override(iv_usericon.getWidth(), iv_usericon.getHeight()).placeholder(R.mipmap.icon_face1).error(R.mipmap.icon_face1).fallback(R.mipmap.icon_face1)).into(iv_usericon);
                        }
                        if (!TextUtils.isEmpty(loginUserVO.getMerchantVO().getShopName())) {
                            tv_useruser_name.setText(loginUserVO.getMerchantVO().getShopName());
                        } else {
                            tv_useruser_name.setText(UIUtils.getString(R.string.user_nickname));
                        }
                    } else {
                        tv_useruser_name.setText(UIUtils.getString(R.string.user_nickname));
                        iv_usericon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_face1));
                    }
                } else {
                    // In the personal branch the seller center is shown only for user type "3" and
                    // hidden for all others.
                    if (loginUserVO.getUserType().equals("3")) {
                        ll_seller_center.setVisibility(View.VISIBLE);
                    } else {
                        ll_seller_center.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(loginUserVO.getNickname())) {
                        tv_useruser_name.setText(loginUserVO.getNickname());
                    } else {
                        tv_useruser_name.setText(UIUtils.getString(R.string.user_nickname));
                    }
                    // With an empty avatar URL the view keeps whatever image it already had.
                    if (!TextUtils.isEmpty(loginUserVO.getHandImg())) {
                        GlideLoadUtils.getInstance().glideLoadFace(mContext, loginUserVO.getHandImg(), iv_usericon);
                    }
                }
                // Nothing here hides the sales entry again, so once shown it stays visible until
                // the view is rebuilt.
                if (loginUserVO.getHasAgent() == 1) {
                    rl_sales_manage.setVisibility(View.VISIBLE);
                }
                tv_attention_count.setText(loginUserVO.getFolloweeNum() + "");
                // The followee count is also broadcast as what 100580 for other subscribers.
                // Message.obtain takes the Message from the system pool.
                Message myMessage = Message.obtain();
                myMessage.what = 100580;
                myMessage.obj = loginUserVO.getFolloweeNum();
                EventBus.getDefault().post(myMessage);
                tv_fans_count.setText(loginUserVO.getFansNum() + "");
                //IM
                if (V2TIMManager.getInstance().getLoginStatus() == 3) { //登录状态未登录
                    MessageRequest.getMessageUsersig();
                }
            }
        } else if (userInfoEvent.getCode() == 404) {
            // A 404 only shows the network error and does not retry.
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.network_error));
        } else {
            // Other failures retry only while no profile has been loaded. The first three failures
            // each resend the request (requestCount 1, 2, 3), and the fourth shows the server
            // message. Once a profile exists, later failures are ignored.
            if (loginUserVO == null) {
                if (requestCount < 3) {
                    requestCount++;
                    UserInfoRequest.getUserInfo(UserConfig.getToken());
                } else {
                    UIUtils.showToastCenter(mContext, userInfoEvent.getMessage());
                }
            }
        }
    }

//==================IM==================================================================================================================================
    /**
     * IM获取系统消息数量  消息免打扰   获取登录IM账号
     *
     * @param message
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // The codes are what values posted by other parts of the app. Any value not listed is
        // ignored.
        switch (message.what) {
            case -10003:
                // Clearing the signature is what lets notifyMessageUsersigEvent accept the new
                // one, since that handler skips when userSig is already set.
                userSig = "";
                MessageRequest.getMessageUsersig();
                break;
            case 100512:
                refreshMineData();
                break;
            case 100556:
                // The bundle supplies the page type and the share fields. With pageType 3,
                // startMessagePage passes them to the share page.
                pageType = message.getData().getInt("pageType");
                skipActivity(message.getData().getString("shareMsgId"), message.getData().getString("shareType"), message.getData().getString("shareText"));
                break;
            case 100574:
                // obj must be a boxed Long for this cast. For example, 3 IM plus 5 inform shows
                // "8". Unlike notifyMsgInformCountEvent, the text is left unchanged when the badge
                // is hidden.
                ImMsgCount = (long) message.obj;
                int count = (int) (ImMsgCount + cmmusMsgCont);
                if (count > 0) {
                    tv_msg_count.setVisibility(View.VISIBLE);
                    tv_msg_count.setText("" + count);
                } else {
                    tv_msg_count.setVisibility(View.GONE);
                }
                break;
            case 100573:
                // Either logs in, fetches a signature, or reloads the profile, depending on what
                // is already loaded (see getLoginIM).
                getLoginIM();
                break;
            case 100579:
                // obj must be a boxed Integer. For example, with 5 inform and 2 read, 3 are
                // stored, and 2 IM plus 3 shows "5".
                int messageCount = (int) message.obj;
                // The read count is taken off the stored inform count, so later updates keep it.
                cmmusMsgCont = Math.max(0, cmmusMsgCont - messageCount);
                int groupCount = (int) (ImMsgCount + cmmusMsgCont);
                if (groupCount > 0) {
                    tv_msg_count.setVisibility(View.VISIBLE);
                    tv_msg_count.setText("" + groupCount);
                } else {
                    tv_msg_count.setVisibility(View.GONE);
                }
                break;

            case 100587:
                // pageType 4 has no branch in startMessagePage, so this path only logs in or
                // fetches a signature and opens no page.
                if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                    pageType = 4;
                    skipActivity("", "", "");
                }
                break;
            //点击头像
            case 900901:
                String IMUserId = message.getData().getString("IMUserId");
                // For another user's id, the relation is queried and notifyQueryUserRelationEvent
                // opens their homepage. An empty id or the user's own IM number opens their own
                // homepage at once, with the stored user id parsed to int.
                if (!TextUtils.isEmpty(IMUserId) && !UserConfig.getImUserNum().equals(IMUserId)) {
                    MessageRequest.getQueryUserRelation(IMUserId, 900901);
                } else {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("userId", Integer.valueOf(UserConfig.getUserId()));
                    mContext.startActivity(intent);
                }
                break;
            //点击头像设置
            case 900902:
                String IMUserId1 = message.getData().getString("IMUserId");
                // Only other users are queried. The answer is forwarded as what 900903 by
                // notifyQueryUserRelationEvent, and nothing happens for the user's own id.
                if (!TextUtils.isEmpty(IMUserId1) && !UserConfig.getImUserNum().equals(IMUserId1)) {
                    MessageRequest.getQueryUserRelation(IMUserId1, 900902);
                }
                break;
            //长按头像举报
            case 900909:
                int userIdInform = message.getData().getInt("userId");
                // The item index and user id come from the bundle. The empty string and 3 are
                // passed to the report request as they are.
                PlayerArticleRequest.getArticleReport(message.getData().getInt("itemIndex"), "", userIdInform, 3);
                break;
            //长按头像举报  取消关注
            case 900905:
                int userId = message.getData().getInt("userId");
                int hasAttention = message.getData().getInt("hasAttention");
                // Flags the coming UserAttentionEvent as belonging to this IM action.
                isIMAttention = true;
                DynamicPublishRequest.getUserAttention(userId, hasAttention);
                break;
            //长按头像举报  加入黑名单
            case 900907:
                int userIdIM = message.getData().getInt("userId");
                String IMUserIdIM = message.getData().getString("IMUserId");
                // Only the server call happens here. The IM blacklist is updated in
                // notifyCustomBlackUserEvent after a 200 answer.
                MessageRequest.getCustomBlackUser(userIdIM, IMUserIdIM);
                break;
            //发送消息点击事件监听    sendMessageEvent
            case 900925:
                // Builds a push summary of the sent message (see sendMessageListener).
                sendMessageListener(message);
                break;
            //监听IM自定义消息点击事件
            case 900928:
                // Opens the page named by the message's type and link fields (see
                // customMessageOnClick).
                customMessageOnClick(message);
                break;
        }
    }

    /**
     * Handles three states. With a profile and a signature, it logs in only when the status is 3.
     * With a profile but no signature, it asks for one, and notifyMessageUsersigEvent logs in.
     * With no profile, it reloads the profile, whose handler then asks for the signature. Unlike
     * the other login paths, a success here does not register the group listeners.
     */
    private void getLoginIM() {
        if (loginUserVO != null && !TextUtils.isEmpty(userSig)) {
            if (V2TIMManager.getInstance().getLoginStatus() == 3) {
                TUILogin.login(KApp.getInstance().getApplicationContext(), IM_SDK_APP_ID, UserConfig.getImUserNum(), userSig, new TUICallback() {
                    @Override
                    public void onSuccess() {
                        LogUtils.e("-------  登录成功    thread : ");
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.e("------- 登录失败   code : " + code + "   desc : " + desc);
                    }
                });
            }
        } else if (loginUserVO != null && TextUtils.isEmpty(userSig)) {
            MessageRequest.getMessageUsersig();
        } else if (loginUserVO == null) {
            refreshMineData();
        }

    }

    /**
     * 获取IM签名后登录IM
     */
    @Subscribe
    public void notifyMessageUsersigEvent(MessageUsersigEvent messageUsersigEvent) {
        if (messageUsersigEvent.getCode() == 200) {
            try {
                // Runs only when a profile is loaded and no signature is stored, so a repeated
                // answer does not cause a second login. Without a profile the signature is
                // dropped.
                if (loginUserVO != null && TextUtils.isEmpty(userSig)) {
                    // The result is read as JSON. optString gives "" when the field is missing,
                    // and the empty check then skips the login.
                    userSig = new JSONObject(gson.toJson(messageUsersigEvent.getResult())).optString("userSig");
                    if (!TextUtils.isEmpty(userSig)) {
                        TUILogin.login(KApp.getInstance().getApplicationContext(), IM_SDK_APP_ID, UserConfig.getImUserNum(), userSig, new TUICallback() {
                            @Override
                            public void onSuccess() {
                                LogUtils.e("-------  登录成功  ");
                                // The kit listeners are registered only after a successful login
                                // on this path.
                                initGroupMemberListener();
                            }

                            @Override
                            public void onError(int code, String desc) {
                                LogUtils.e("------- 登录失败   code : " + code + "   desc : " + desc);
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                // A JSON error leaves userSig empty, so a later attempt can request the signature
                // again.
                e.printStackTrace();
            }
        } else {
            UIUtils.showToastCenter(mContext, messageUsersigEvent.getMessage());
        }
    }

    //IM群组监听，用于处理IM 相关回调
    private void initGroupMemberListener() {
        // Registers the callbacks that the group, contact and conversation kit services use. It is
        // called after each successful login in notifyMessageUsersigEvent and skipActivity.
        TUIGroupService.getInstance().setMemberListener(new IMGroupMemberListener() { //群成员回调监听
            //群成员回调
            @Override
            public void onGroupMember(int type, String code, String content, String appointedUserId) {
                if (TextUtils.isEmpty(content)) {
                    LogUtils.e(type + "    " + code + "---群成员变动----" + appointedUserId);
                } else {
                    if (type == 900915) {
                        LogUtils.e(type + "    " + code + "---群信息变动----" + content + "------" + appointedUserId);
                    } else {
                        // For member changes, the last character of content is dropped before
                        // logging, for example "ab," logs "ab". This runs only when content is
                        // non-empty.
                        LogUtils.e(type + "    " + code + "---群成员变动----" + content.substring(0, content.length() - 1) + "------" + appointedUserId);
                    }
                }
                List<Object> objectList = new ArrayList<>();
                objectList.add(code);
                // code carries the group number. 900911 removes the user in content with tag -100,
                // the only tag whose answer notifyIMGroupDeleteUserEvent handles. 900913 removes
                // the current user with tag -110. 900914 dissolves the group. 900915 opens its
                // details page.
                switch (type) {
                    case 900911: //群成员退群
                        IMGroupRequest.getIMGroupDeleteUser(code, content, -100);
                        break;
                    case 900913: //专题自我退群
                        IMGroupRequest.getIMGroupDeleteUser(code, UserConfig.getImUserNum(), -110);
                        break;
                    case 900914:  //   群主解散群聊   destroyGroup
                        IMGroupRequest.getIMGroupDestroy(code, 900914);
                        break;
                    case 900915: //跳入群组页面
                        Intent mIMGroupInfoActivityIntent = new Intent(mContext, IMGroupInfoDetailsActivity.class);
                        mIMGroupInfoActivityIntent.putExtra("groupNum", code);
                        startActivity(mIMGroupInfoActivityIntent);
                        break;
                }
            }

            //修改群资料回调
            @Override
            public void onGroupUpdateInfo(Activity context, int type, String value) {
                // Both photo sources require the camera permission. When it is missing, it is
                // requested with code 10008 and this call ends, so the user must retry after
                // granting.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, 10008);
                    return;
                }
                // 900916 picks from the album and 900917 takes a photo. Both upload the first
                // returned photo's path with upload type 3.
                if (type == 900916) {
                    //从相册中获取图片
                    EasyPhotos.createAlbum(context, false, true, GlideEngine.getInstance())
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    String img = photos.get(0).path;//返回的是图片路径
                                    uploadingFile(img, 3);
                                }

                                //取消选择
                                @Override
                                public void onCancel() {
                                }
                            });
                } else if (type == 900917) {
                    //拍照 返回图片地址
                    EasyPhotos.createCamera(context, true)
                            .setFileProviderAuthority("com.vellevel.simulator.provider") //provider 内容提供者authorities 属性值
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    String img = photos.get(0).path;//返回的是图片路径
                                    uploadingFile(img, 3);
                                }

                                //取消选择
                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }

            //群申请回调
            @Override
            public void onAddGroupCheck(Object result, int type) {
                // 900919 passes the application's group id, request message and applicant to the
                // server to accept the request. 900926 and 900927 use result.toString() as the
                // group id, with the do-not-disturb flag set to 1 or 0.
                switch (type) {
                    case 900919: //是否允许群添加群
                        GroupApplyInfo groupApplyInfo = (GroupApplyInfo) result;
                        LogUtils.e("IM群组审核信息：" + groupApplyInfo.getFromUserNickName() + "  "
                                + groupApplyInfo.getStatus() + "   " + groupApplyInfo.getGroupApplication().getGroupID()
                            + "   "+ groupApplyInfo.getFromUser());
                        //同意进群
                        IMGroupRequest.getIMGroupApplyUser(groupApplyInfo.getGroupApplication().getGroupID(), groupApplyInfo.getGroupApplication().getRequestMsg(), groupApplyInfo.getFromUser());
                        break;
                    case 900926: //设置群聊免打扰
                        IMGroupRequest.getIMGroupNoDisturbing(result.toString(), 1);
                        break;
                    case 900927: //取消群聊免打扰
                        IMGroupRequest.getIMGroupNoDisturbing(result.toString(), 0);
                        break;
                }
            }
        });

        //IM 接听登陆状态
        TUIContactService.getInstance().setListeningLoginStatus(new com.tencent.qcloud.tuikit.tuicontact.onListeningLoginStatus() {
            @SuppressLint("WrongConstant")
            @Override
            public void getLoginStatus(int loginStatus) {
                if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                    if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT) {
                        pageType = 4;
                        skipActivity("", "", "");
                    }

                }
            }
        });

        //IM 登录状态监听
        TUIConversationService.getInstance().setListeningLoginStatus(new com.tencent.qcloud.tuikit.tuiconversation.onListeningLoginStatus() {
            @Override
            public void getLoginStatus(int loginStatus) {
                if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                    if (loginStatus == V2TIMManager.V2TIM_STATUS_LOGOUT) {
                        pageType = 4;
                        skipActivity("", "", "");
                    }
                }
            }
        });
    }

    /**
     * IM拉黑用户
     *
     * @param IMUserId
     */
    private void IMBlackUser(String IMUserId) {
        //需要拉黑的userId集合
        List<String> userIDList = new ArrayList<>();
        userIDList.add(IMUserId);
        V2TIMManager.getFriendshipManager().addToBlackList(userIDList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            //加入黑名单回调
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResultList) {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.add_blacklist_succeed));
                Message msg = new Message();
                msg.what = 900908;
                EventBus.getDefault().post(msg);
            }

            @Override
            public void onError(int code, String desc) {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.add_blacklist_fail));
            }
        });
        // A friendship listener that only logs blacklist additions is registered on each call.
        V2TIMManager.getFriendshipManager().addFriendListener(new V2TIMFriendshipListener() {
            @Override
            public void onBlackListAdd(List<V2TIMFriendInfo> infoList) {
                //黑名单列表新增通知
                LogUtils.e("黑名单列表新增通知");
            }
        });
    }

    /**
     * 点击生成黑名单用户
     */
    @Subscribe
    public void notifyCustomBlackUserEvent(CustomBlackUserEvent customBlackUserEvent) {
        // The IM blacklist is changed only after the server call in case 900907 returns 200. The
        // IM id comes from the event.
        if (customBlackUserEvent.getCode() == 200) {
            IMBlackUser(customBlackUserEvent.getIMUserId3());
        } else {
            UIUtils.showToastCenter(mContext, customBlackUserEvent.getMessage());
        }
    }

    /**
     * IM关注/取消关注结果
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent userAttentionEvent) {
        // Responses not started by case 900905 are ignored. The flag is cleared before the code is
        // checked, so exactly one response uses it.
        if (isIMAttention) {
            isIMAttention = false;
            if (userAttentionEvent.getCode() == 200) {
                // A returned hasAttention of 1 shows the cancel text, and any other value shows
                // the follow-success text. Either way, what 900906 is posted afterwards.
                if (userAttentionEvent.getHasAttention() == 1) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                }
                Message msg = new Message();
                msg.what = 900906;
                EventBus.getDefault().post(msg);
            } else {
                UIUtils.showToastCenter(mContext, userAttentionEvent.getMessage());
            }
        }
    }

    /**
     * 群成员退群结果
     */
    @Subscribe
    public void notifyIMGroupDeleteUserEvent(IMGroupDeleteUserEvent groupDeleteUserEvent) {
        // Only the removal of members (tagged -100) is answered to the IM kit.
        if (groupDeleteUserEvent.getGroupType() == -100) {
            if (groupDeleteUserEvent.getCode() == 200) {
                // On success the kit's update listener is told only if one is set. A failure shows
                // the server message.
                if (TUIGroupService.getInstance().getUpdateGroupListener() != null) {
                    TUIGroupService.getInstance().getUpdateGroupListener().groupDeleteUser();
                }
            } else {
                UIUtils.showToastSafe(groupDeleteUserEvent.getMessage());
            }
        }
    }

    /**
     * 群主解散群聊结果
     */
    @Subscribe
    public void notifyIMGroupDestroyEvent(IMGroupDestroyEvent groupDestroyEvent) {
        // Only the dissolve requests sent with 900914 are handled.
        if (groupDestroyEvent.getEventType() == 900914) {
            if (groupDestroyEvent.getCode() == 200) {
                // The dissolved group's id is sent as "groupId" through TUICore, so that kit
                // components subscribed to this event key and sub-key can react. A long toast then
                // shows the group number in the formatted string.
                HashMap<String, Object> destroyGroupMap = new HashMap<>();
                destroyGroupMap.put("groupId", groupDestroyEvent.getGroupNum());
                TUICore.notifyEvent("eventGroup", "eventMemberGroupDismiss", destroyGroupMap);
                ToastUtil.toastLongMessage(mContext.getResources().getString(R.string.dissolve_grpup, groupDestroyEvent.getGroupNum()));
            } else {
                UIUtils.showToastCenter(mContext, groupDestroyEvent.getMessage());
            }
        }
    }

    /**
     * 查询IM用户关系结果
     */
    @Subscribe
    public void notifyQueryUserRelationEvent(QueryUserRelationEvent queryUserRelationEvent) {
        if (queryUserRelationEvent.getCode() == 200) {
            // The result is parsed through JSON as in notifyUserInfoEvent. The event code then
            // picks the action: 900901 opens the homepage of the user id from the server, and
            // 900902 forwards the raw result as what 900903.
            MessageSettingVo messageSettingVo = gson.fromJson(gson.toJson(queryUserRelationEvent.getResult()), MessageSettingVo.class);
            if (messageSettingVo != null) {
                if (queryUserRelationEvent.getEventCode() == 900901) {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("userId", messageSettingVo.getUserId());
                    mContext.startActivity(intent);
                } else if (queryUserRelationEvent.getEventCode() == 900902) {
                    Message msg = new Message();
                    msg.obj = queryUserRelationEvent.getResult();
                    msg.what = 900903;
                    EventBus.getDefault().post(msg);
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, queryUserRelationEvent.getMessage());
        }
    }

    /**
     * 发送消息点击事件监听
     */
    private void sendMessageListener(Message message) {
        // The message bean is read from the "ImMessage" bundle entry. A missing bean means no push
        // request is made.
        TUIMessageBean messageBean = (TUIMessageBean) message.getData().getSerializable("ImMessage");
        if (messageBean != null) {
            String contentType = "";
            // Text messages use their own text as the summary. Image, sound, video, file, location
            // and face messages each use a fixed string. Custom, group-tip and merged messages
            // share one string, and any other type leaves the summary empty.
            if (messageBean.getV2TIMMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                contentType = messageBean.getV2TIMMessage().getTextElem().getText();
            } else if (messageBean.getV2TIMMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                contentType = getString(R.string.im_message_type3);
            } else if (messageBean.getV2TIMMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                contentType = getString(R.string.im_message_type4);
            } else if (messageBean.getV2TIMMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                contentType = getString(R.string.im_message_type5);
            } else if (messageBean.getV2TIMMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
                contentType = getString(R.string.im_message_type6);
            } else if (messageBean.getV2TIMMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION) {
                contentType = getString(R.string.im_message_type7);
            } else if (messageBean.getV2TIMMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_FACE) {
                contentType = getString(R.string.im_message_type8);
            } else if (messageBean.getV2TIMMessage().getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM ||
                    messageBean.getV2TIMMessage().getElemType()
                            == V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS ||
                    messageBean.getV2TIMMessage().getElemType()
                            == V2TIMMessage.V2TIM_ELEM_TYPE_MERGER) {
                contentType = getString(R.string.im_message_type2);
            }
            int sessionType = 1;
            String sessionId = "";
            String userName = "";
            String senderId = "";
            String nickName = messageBean.getV2TIMMessage().getNickName(); //发送方昵称
            // The sender's nickname is URL-decoded as UTF-8, for example "Ann%20Lee" becomes "Ann
            // Lee" and a "+" becomes a space. If decoding throws, the raw name is kept.
            try {
                nickName = URLDecoder.decode(nickName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Group messages use session type 2, the group id and the bundle's "groupTitle", with
            // the sender's name prefixed, for example "Ann：hello". One-to-one messages use type 1,
            // the message's user id as the session id and the sender's nickname as the title.
            if (messageBean.isGroup()) {
                sessionType = 2;
                //群组类型
                senderId = messageBean.getV2TIMMessage().getSender(); //发送人
                sessionId = messageBean.getV2TIMMessage().getGroupID(); //群id
                userName = message.getData().getString("groupTitle"); //群名称
                contentType = nickName + "：" + contentType;
            } else {
                //单人类型
                senderId = messageBean.getV2TIMMessage().getSender(); //发送人
                String title = messageBean.getV2TIMMessage().getUserID(); //接受人
                sessionId = title;
                userName = nickName;
            }
            LogUtils.e("监听IM聊天消息：群组ID：" + senderId + "   接收人：" + sessionId + "   title：" + userName + "  消息类型  " + contentType);
            // Sends the built summary with its sender, session id, session type and title to the
            // push request.
            IMGroupRequest.getIMCustomsgPushmsg(senderId, contentType, sessionId, sessionType, userName);
        }
    }

    /**
     * 监听消息自定义消息点击事件
     */
    private void customMessageOnClick(Message message) {
        String finalLink = message.getData().getString("finalLink");
        String finalType = message.getData().getString("finalType");
        LogUtils.e("监听IM自定义消息点击事件：" + finalLink + "      " + finalType);
        // A type of "4" or "5" parses the link as an int id, and the special page also gets
        // pageType 1. "6" passes the link as a group number. "8", "9" and "10" pass it as a
        // dynamic id to three different detail pages. Any other type does nothing.
        if (finalType.equals("4")) { //打开文章
            Intent articleDetailsIntent = new Intent(mContext, PlayerArticleDetailsActivity.class);
            articleDetailsIntent.putExtra("articleId", Integer.valueOf(finalLink));
            startActivity(articleDetailsIntent);
        } else if (finalType.equals("5")) { //打开专题
            Intent playerSpecialDetailsActivityIntent = new Intent(mContext, PlayerSpecialDetailsActivity.class);
            playerSpecialDetailsActivityIntent.putExtra("acId", Integer.valueOf(finalLink));
            playerSpecialDetailsActivityIntent.putExtra("pageType", 1);
            startActivity(playerSpecialDetailsActivityIntent);
        } else if (finalType.equals("6")) { //打开群聊
            Intent imGroupInfoActivityIntent = new Intent(mContext, IMGroupInfoActivity.class);
            imGroupInfoActivityIntent.putExtra("groupNum", finalLink);
            startActivity(imGroupInfoActivityIntent);
        } else if (finalType.equals("8")) { //打开动态详情
            Intent intentShare = new Intent(mContext, DynamicDetailsActivity.class);
            intentShare.putExtra("dynamicId", finalLink);
            startActivity(intentShare);
        } else if (finalType.equals("9")) { //测试参数
            Intent intentShare = new Intent(mContext, DynamicParamDetailsActivity.class);
            intentShare.putExtra("dynamicId", finalLink);
            startActivity(intentShare);
        } else if (finalType.equals("10")) { //查答案
            Intent intentShare = new Intent(mContext, DynamicAnswersDetailsActivity.class);
            intentShare.putExtra("dynamicId", finalLink);
            startActivity(intentShare);
        }
    }

    /**
     * 登录IM
     */
    private void skipActivity(String shareMessageId, String shareType, String shareText) {
        // Needs both a profile and a signature. At status 3 it logs in and, on success, registers
        // the listeners and opens the page. At status 1 it opens the page at once, and at any
        // other status it does nothing.
        if (loginUserVO != null && !TextUtils.isEmpty(userSig)) {
            if (V2TIMManager.getInstance().getLoginStatus() == 3) {
                TUILogin.login(KApp.getInstance().getApplicationContext(), IM_SDK_APP_ID, UserConfig.getImUserNum(), userSig, new TUICallback() {
                    @Override
                    public void onSuccess() {
                        initGroupMemberListener();
                        LogUtils.e("-------  登录成功    thread : ");
                        // The share arguments are captured by the callback, so the page opens with
                        // the values from the original call.
                        startMessagePage(shareMessageId, shareType, shareText);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtils.e("------- 登录失败   code : " + code + "   desc : " + desc);
                    }
                });
            } else if (V2TIMManager.getInstance().getLoginStatus() == 1) {
                startMessagePage(shareMessageId, shareType, shareText);
            }
        } else if (loginUserVO != null && TextUtils.isEmpty(userSig)) {
            MessageRequest.getMessageUsersig();
        }
    }

    private void startMessagePage(String shareMessageId, String shareType, String shareText) {
        // Reads pageType when it runs, which may be after an async login, so callers must set it
        // before calling skipActivity. Values other than 1, 2 and 3, such as 4, open nothing.
        if (pageType == 1) {
            startActivity(new Intent(mContext, MessageInformActivity.class));
        } else if (pageType == 2) {
            startActivity(new Intent(mContext, MyContactsActivity.class));
        } else if (pageType == 3) { // 分享页面
            Intent imShareContactsActivityIntent = new Intent(mContext, IMShareContactsActivity.class);
            imShareContactsActivityIntent.putExtra("shareMsgId", shareMessageId);
            imShareContactsActivityIntent.putExtra("shareType", shareType);
            imShareContactsActivityIntent.putExtra("shareText", shareText);
            startActivity(imShareContactsActivityIntent);
        }
    }

    /**
     * 上传图片   修改群头像
     *
     * @param path
     */
    private void uploadingFile(String path, int type) {
        // An empty path shows a toast and uploads nothing.
        if (TextUtils.isEmpty(path)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.upload_data_null));
            return;
        }
        // The upload type is passed to TXY_UploadingFileRequest, which returns the task that the
        // listener is attached to.
        cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFiles(path, type);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                LogUtils.e("上传成功   " + result.accessUrl);
                // On success the uploaded file's URL becomes the new group face through the kit's
                // info listener. On failure an empty string is passed instead.
                TUIGroupService.getInstance().getInfoListener().updateGroupFace(result.accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException,
                               @Nullable CosXmlServiceException serviceException) {
                LogUtils.e("   上传失败  onFail   ");
                TUIGroupService.getInstance().getInfoListener().updateGroupFace("");
            }
        });
    }

//==========================================================click================================================================================================

    @Override
    public void onClick(View v) {
        // A click is dropped when isFastClick returns false, and then again when there is no
        // network, before any case below runs.
        if (!UIUtils.isFastClick()) {
            return;
        }
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_usericon:
            case R.id.rl_userinfo_view:
                // With a profile, only the "zh" language opens the user's homepage with their
                // custom id, and other languages do nothing. With no profile, the click reloads
                // the profile instead.
                if (loginUserVO != null) {
                    if (!UserConfig.getLanguageFlag().equals("zh")) {

                    } else {
                        Intent intent1 = new Intent(mContext, PersonalHomepageActivity.class);
                        intent1.putExtra("userId", loginUserVO.getCustomId());
                        mContext.startActivity(intent1);
                    }
                } else {
                    if (WifiUtil.getInstance().isNetworkAvailable()) {
                        refreshMineData();
                    } else {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
                    }

                }
                break;
            case R.id.ll_seller_center:
                if (loginUserVO != null) {
                    Intent intent11 = new Intent(mContext, SellerCenterActivity.class);
                    // The whole profile object is passed to the seller center as an extra.
                    intent11.putExtra("loginUserVO", loginUserVO);
                    mContext.startActivity(intent11);
                } else {
                    refreshMineData();
                }
                break;
            //设备管理权限
            case R.id.ll_equipment_manage:
                if (!WifiUtil.getInstance().isNetworkAvailable()) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
                    return;
                }
                // Both location permission checks use request code 1001. If either one returns
                // false, the click ends here.
                if (!PermissionUts.getAccessFineLocationDialog(getActivity(), 1001)) {
                    return;
                }
                if (!PermissionUts.getAccessCoarseLocation(getActivity(), 1001)) {
                    return;
                }
                if (loginUserVO != null) {
                    Intent intent2 = new Intent(mContext, BleEquipmentManageActivity.class);
                    // The merchant user type is passed only when all three flags are "2";
                    // otherwise "1" is passed, including when currentType or the merchant object
                    // is null.
                    intent2.putExtra("userType", loginUserVO.getUserType().equals("2") && "2".equals(loginUserVO.getCurrentType()) && loginUserVO.getMerchantVO() != null && "2".equals(loginUserVO.getMerchantVO().getCheckType()) ? loginUserVO.getUserType() : "1");
                    mContext.startActivity(intent2);
                } else {
                    refreshMineData();
                }
                break;
            //消息通知
            case R.id.ll_msg_inform:
                // pageType is set before skipActivity because startMessagePage reads it only after
                // the login, which may be async.
                pageType = 1;
                skipActivity("", "", "");
                break;
            //我的通讯录（我的好友）
            case R.id.ll_contacts:
                // Same flow as the inform entry, ending at the contacts page.
                pageType = 2;
                skipActivity("", "", "");
                break;
            //蓝牙设备相关配置
            case R.id.ll_me_configure:
                // Opens without checking for a profile.
                intent = new Intent(mContext, MeConfigureActivity.class);
                mContext.startActivity(intent);
                break;
            //销售管理
            case R.id.rl_sales_manage:
                // Opens without checking for a profile.
                intent = new Intent(mContext, SalesManageActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.ll_me_invitation: //发邀请码
                // Also opens without a profile check. The entry itself is hidden in initData.
                intent = new Intent(mContext, MeInvitationActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.ll_me_set:
                // Settings open only when a profile is loaded. Otherwise the click reloads the
                // profile.
                if (loginUserVO != null) {
                    intent = new Intent(mContext, MeSettingActivity.class);
                    mContext.startActivity(intent);
                } else {
                    refreshMineData();
                }
                break;
            case R.id.ll_me_collect:
                // Opens without checking for a profile.
                startActivity(new Intent(mContext, MeCollectActivity.class));
                break;
            case R.id.ll_browsing_history:
                // Opens without checking for a profile.
                startActivity(new Intent(mContext, BrowsingHistoryActivity.class));
                break;
        }
    }

}
