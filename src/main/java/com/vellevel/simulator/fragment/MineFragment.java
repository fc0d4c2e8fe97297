/*
 * Shows the signed-in user's own profile page: a header with avatar, name, signature and follow,
 * fan and visitor counts, short previews of grades, published parameters and achievements, and a
 * right-side drawer of tools. getMyCustomInfo sends a profile request tagged with eventType, and
 * the reply comes back through EventBus as a MyCustomEvent that fills userInfoVo and every
 * section. When the profile lists achievements, a second request is sent, and its
 * AchievementConditionEvent is matched against the userInfoVo saved by the first reply, so the two
 * replies must arrive in that order. Edits made on other screens arrive as UserInfoUpdateEvent and
 * patch userInfoVo in place, and logout runs from a confirm dialog to a request to a LoginOutEvent
 * that clears the session. initView and then initData must run before any event is handled,
 * because the handlers use the views, adapters and badge arrays those methods set up.
 */
package com.vellevel.simulator.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.activity.login.ScanQRCodeLoginActivity;
import com.vellevel.simulator.activity.mine.ble.BleEquipmentManageActivity;
import com.vellevel.simulator.activity.mine.personal.BrowsingRecordActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalAchievementActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalGradeActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalInfoActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalPublishParamActivity;
import com.vellevel.simulator.activity.mine.personal.RecordVisitActivity;
import com.vellevel.simulator.activity.mine.setting.SystemSettingActivity;
import com.vellevel.simulator.activity.uimessage.MyContactsActivity;
import com.vellevel.simulator.adapter.uimine.presonal.AchievementAdapter;
import com.vellevel.simulator.adapter.uimine.presonal.GradeAdapter;
import com.vellevel.simulator.adapter.uimine.presonal.PublishParamAdapter;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.achievement.AchievementConditionEvent;
import com.vellevel.simulator.event.mine.MyCustomEvent;
import com.vellevel.simulator.event.userinfo.LoginOutEvent;
import com.vellevel.simulator.event.userinfo.UserInfoUpdateEvent;
import com.vellevel.simulator.model.minevo.ConfList;
import com.vellevel.simulator.model.minevo.achievement.AchievementConditionEntity;
import com.vellevel.simulator.model.minevo.achievement.CustomAchievementList;
import com.vellevel.simulator.model.ranking.GameRankingListVo;
import com.vellevel.simulator.model.userinfo.MyInfoVO;
import com.vellevel.simulator.network.userinfo.AchievementRequest;
import com.vellevel.simulator.network.userinfo.PersonalInfoRequest;
import com.vellevel.simulator.network.userinfo.UserInfoRequest;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Every clickable view found in initViewId registers this fragment as its listener, so all taps
 * pass through onClick and its throttle and network check.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private DrawerLayout mDrawerLayout;
    private SmartRefreshLayout refreshFind;
    private LinearLayout ll_attention, ll_fans, ll_visitor;
    private LinearLayout ll_grade_all, ll_publish_param_all, ll_achievement_all;
    private RecyclerView rlv_grade, rlv_publish_param, rlv_achievement;
    private TextView tv_attention_num, tv_fans_num, tv_visitor_num;
    private TextView tv_not_grade, tv_not_publish_param, tv_not_achievement;
    private TextView tv_share, tv_edit_info;
    private LinearLayout ll_data_view;
    private ImageView iv_user_icon, iv_more, iv_cancel;
    private RelativeLayout rl_scan_qr, rl_browsing_history, rl_device_manage, rl_system_sett;
    private RelativeLayout rl_lonig_out;

    private TextView tv_user_name, tv_signature;
    // Views of the earlier form of this page, set only by MineFragment_ViewBinding.
    RelativeLayout headView;
    ImageView iv_head_arrows, iv_usericon, iv_vip_flag, iv_setting;
    TextView tv_useruser_name, tv_attention_count, tv_fans_count, tv_msg_count;
    LinearLayout ll_seller_center, ll_me_card, ll_equipment_manage, ll_me_configure, ll_me_invitation, ll_me_service, ll_me_set;
    LinearLayout ll_menu_view, ll_msg_inform, ll_contacts, ll_attention_view;
    /**
     * Last profile parsed from a successful MyCustomEvent; it stays null until the first reply,
     * and the click handlers fall back to a pull-to-refresh while it is null.
     */
    private MyInfoVO userInfoVo;
    /**
     * Backing lists for the three preview adapters; each is created once in initAdapter and then
     * cleared and refilled in place, so the adapters keep the same list object.
     */
    private List<ConfList> listPublishParam;
    private List<GameRankingListVo> listGrade;
    private List<AchievementConditionEntity> listAC;
    private PublishParamAdapter publishParamAdapter;
    private GradeAdapter gradeAdapter;
    private AchievementAdapter achievementAdapter;
    /**
     * Thirteen badge images for earned achievements, picked by the position of a condition in the
     * server's condition list, so only the first 13 conditions get an image.
     */
    private int[] badgeImg;
    /**
     * Placeholder badge images; only the first five fill the empty achievement slots.
     */
    private int[] badgeImgd;
    /**
     * Used both as the camera-permission request code and as the request code of the scanner
     * activity, whose result onActivityResult checks against it.
     */
    private final int REQUEST_CODE_SCAN = 1001;

    /**
     * Starts at 0, so onResume does not reload the profile until the host sets this to the profile
     * page's index.
     */
    private int currentIndex;
    /**
     * Tag sent with the profile and achievement requests and compared on each reply event, so
     * replies that carry any other tag are ignored here.
     */
    private int eventType = 10004;

    /**
     * Builds the logout confirmation: the title is shown, the body text is hidden, and the cancel
     * button gets a gray outline style.
     */
    private void getOutDialog() {
        GeneralBlackDialog dialog = new GeneralBlackDialog(mContext);
        dialog.getTvTitle().setText(getString(R.string.affirm_logout));
        dialog.getTvTitle().setVisibility(View.VISIBLE);
        dialog.getTv_content().setVisibility(View.GONE);
        dialog.getTv_cancel().setBackground(mContext.getResources().getDrawable(R.drawable.but_line_4_9f9f9f_bg));
        dialog.getTv_cancel().setTextColor(mContext.getResources().getColor(R.color.color_77797e));
        dialog.getTv_cancel().setVisibility(View.VISIBLE);
        dialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onSure() {
                // The network check runs only on confirm; with no network the toast shows and the
                // dialog stays open, so the user can retry or cancel.
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
                    return;
                }
                // Only the request is sent here; local session data is cleared later in
                // notifyLoginOutEvent, and only when the server replies with code 200.
                UserInfoRequest.getLoginOut(UserConfig.getToken());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Grades are shown as a vertical list and parameters and achievements as five-column grids,
     * matching the five slots that the event handlers fill.
     */
    private void initAdapter() {
        rlv_grade.setLayoutManager(new LinearLayoutManager(mContext));
        listGrade = new ArrayList<>();
        gradeAdapter = new GradeAdapter(R.layout.adapter_grade_info_item, listGrade);
        rlv_grade.setAdapter(gradeAdapter);
        rlv_publish_param.setLayoutManager(new GridLayoutManager(mContext, 5));
        listPublishParam = new ArrayList<>();
        publishParamAdapter = new PublishParamAdapter(R.layout.adapter_param_info_item, listPublishParam);
        // The extra-count badge starts at zero and is changed only when five or more items arrive.
        publishParamAdapter.setParamCount(0);
        rlv_publish_param.setAdapter(publishParamAdapter);
        rlv_achievement.setLayoutManager(new GridLayoutManager(mContext, 5));
        listAC = new ArrayList<>();
        achievementAdapter = new AchievementAdapter(R.layout.adapter_achievement_info_item, listAC);
        achievementAdapter.setAchieveCount(0);
        rlv_achievement.setAdapter(achievementAdapter);
    }

    /**
     * Pull-to-refresh is the only refresh path; load-more is off because every section shows a
     * fixed-size preview.
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setEnableLoadMore(false);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The header is told to close after 1000 ms no matter what happens to the request;
                // the data itself arrives later through notifyMyCustomEvent.
                refreshFind.finishRefresh(1000);
                getMyCustomInfo();
            }
        });
    }

    /**
     * Must run before initRefreshFind and before any event handler, because those use the fields
     * assigned here; initAdapter is called last because it needs the three RecyclerViews to be
     * found first.
     */
    private void initViewId() {
        ll_data_view = view.findViewById(R.id.ll_data_view);
        refreshFind = view.findViewById(R.id.refresh_layout);
        iv_user_icon = view.findViewById(R.id.iv_user_icon);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_signature = view.findViewById(R.id.tv_signature);
        ll_attention = view.findViewById(R.id.ll_attention);
        ll_fans = view.findViewById(R.id.ll_fans);
        ll_visitor = view.findViewById(R.id.ll_visitor);
        tv_attention_num = view.findViewById(R.id.tv_attention_num);
        tv_fans_num = view.findViewById(R.id.tv_fans_num);
        tv_visitor_num = view.findViewById(R.id.tv_visitor_num);
        tv_share = view.findViewById(R.id.tv_share);
        tv_edit_info = view.findViewById(R.id.tv_edit_info);
        ll_grade_all = view.findViewById(R.id.ll_grade_all);
        rlv_grade = view.findViewById(R.id.rlv_grade);
        ll_publish_param_all = view.findViewById(R.id.ll_publish_param_all);
        rlv_publish_param = view.findViewById(R.id.rlv_publish_param);
        ll_achievement_all = view.findViewById(R.id.ll_achievement_all);
        rlv_achievement = view.findViewById(R.id.rlv_achievement);

        tv_not_grade = view.findViewById(R.id.tv_not_grade);
        tv_not_publish_param = view.findViewById(R.id.tv_not_publish_param);
        tv_not_achievement = view.findViewById(R.id.tv_not_achievement);

        iv_more = view.findViewById(R.id.iv_more);
        mDrawerLayout = view.findViewById(R.id.drawer_layout);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        rl_scan_qr = view.findViewById(R.id.rl_scan_qr);
        rl_browsing_history = view.findViewById(R.id.rl_browsing_history);
        rl_device_manage = view.findViewById(R.id.rl_device_manage);
        rl_system_sett = view.findViewById(R.id.rl_system_sett);
        rl_lonig_out = view.findViewById(R.id.rl_lonig_out);

        tv_share.setOnClickListener(this);
        tv_edit_info.setOnClickListener(this);
        iv_user_icon.setOnClickListener(this);
        ll_achievement_all.setOnClickListener(this);
        ll_grade_all.setOnClickListener(this);
        ll_attention.setOnClickListener(this);
        ll_fans.setOnClickListener(this);
        ll_visitor.setOnClickListener(this);
        ll_publish_param_all.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        rl_scan_qr.setOnClickListener(this);
        rl_browsing_history.setOnClickListener(this);
        rl_device_manage.setOnClickListener(this);
        rl_system_sett.setOnClickListener(this);
        rl_lonig_out.setOnClickListener(this);

        initAdapter();
    }

    /**
     * Counts of 1000 or more are divided by 1000 as a double and given a K suffix, for example
     * 1500 gives "1.5K" and 1234 gives "1.234K"; smaller counts are shown as plain integers, so
     * 999 stays "999".
     */
    private void setDoubleNum(TextView textView, int num) {
        if (num >= 1000) {
            textView.setText(num / 1000d + "K");
        } else {
            textView.setText("" + num);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Asks for the profile of the stored user id; the reply is handled by notifyMyCustomEvent, and
     * the tag lets that handler skip replies to other screens' requests.
     */
    public void getMyCustomInfo() {
        PersonalInfoRequest.getMyCustom(UserConfig.getLongUserId(), eventType);
    }

    @Override
    public void initData() {
        initViewId();
        initRefreshFind();
        // Fills the signature label's format string with an empty value, so the label text shows
        // before any profile has loaded.
        tv_signature.setText(mContext.getResources().getString(R.string.Introduction_info, ""));
        badgeImg = new int[]{R.mipmap.icon_badge0, R.mipmap.icon_badge1, R.mipmap.icon_badge2, R.mipmap.icon_badge3,
                R.mipmap.icon_badge4, R.mipmap.icon_badge5, R.mipmap.icon_badge6, R.mipmap.icon_badge7,
                R.mipmap.icon_badge8, R.mipmap.icon_badge9, R.mipmap.icon_badge10, R.mipmap.icon_badge11,
                R.mipmap.icon_badge12};
        badgeImgd = new int[]{R.mipmap.icon_badge_d0, R.mipmap.icon_badge_d1, R.mipmap.icon_badge_d2,
                R.mipmap.icon_badge_d3, R.mipmap.icon_badge_d4, R.mipmap.icon_badge_d5, R.mipmap.icon_badge_d6,
                R.mipmap.icon_badge_d7, R.mipmap.icon_badge_d8, R.mipmap.icon_badge_d9, R.mipmap.icon_badge_d10,
                R.mipmap.icon_badge_d11, R.mipmap.icon_badge_d12};
    }

    @Override
    public View initView() {
        // The inflated view is kept in a field and reused, so the same view tree and listeners
        // survive when the fragment's view is created again.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_mine, null);
        }
        return view;
    }

    @Subscribe
    public void notifyAchievementConditionEvent(AchievementConditionEvent event) {
        // Replies tagged for another screen are dropped before any view is touched.
        if (event.getEventType() != eventType) {
            return;
        }
        if (event.getCode() == 200) {
            // The generic result object is turned back into JSON and parsed again to get a typed
            // list of conditions.
            List<AchievementConditionEntity> listAchievementCondition = gson.fromJson(gson.toJson(event.getResult()),
                    new TypeToken<List<AchievementConditionEntity>>() {
                    }.getType());
            // If the condition list is empty or null, the slots from the last successful reply are
            // left as they were.
            if (listAchievementCondition != null && listAchievementCondition.size() > 0) {
                if (listAC.size() > 0) {
                    listAC.clear();
                }
                // Resets the grid to five placeholder badges; later steps overwrite only the slots
                // that have a matching earned achievement.
                for (int i = 0; i < 5; i++) {
                    listAC.add(new AchievementConditionEntity(badgeImgd[i]));
                }
                // Relies on userInfoVo from the earlier profile reply, which is the only place
                // this request is sent from.
                List<CustomAchievementList> listAchievement = userInfoVo.getCustomAchievementList();
                // Walks the earned achievements from last to first; each one looks up its
                // condition by conId and stops at the first match.
                for (int i = listAchievement.size() - 1; i >= 0; i--) {
                    CustomAchievementList entity = listAchievement.get(i);
                    if (entity != null) {
                        for (int j = 0; j < listAchievementCondition.size(); j++) {
                            if (entity.getConId() == listAchievementCondition.get(j).getConId()) {
                                // The earned badge image is chosen by the condition's index j in
                                // the server list, not by the achievement's own index i.
                                if (j < badgeImg.length) listAchievementCondition.get(j).setBadgeImgId(badgeImg[j]);
                                // Only the first five earned achievements take a grid slot, at
                                // their own index; for example, with 7 earned the slots 0 to 4 are
                                // filled and the rest only get their badge image set.
                                if (i < 5) {
                                    listAC.set(i, listAchievementCondition.get(j));
                                    if (i == 4) {
                                        // Reached only when at least five were earned, giving the
                                        // count beyond the four shown; for 7 earned that is 7 - 4
                                        // = 3.
                                        achievementAdapter.setAchieveCount(listAchievement.size() - 4);
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
            // After a successful reply this list always holds five entries unless it was empty and
            // the condition list came back empty, which shows the empty-state text instead.
            if (listAC.size() > 0) {
                rlv_achievement.setVisibility(View.VISIBLE);
                tv_not_achievement.setVisibility(View.GONE);
            } else {
                rlv_achievement.setVisibility(View.GONE);
                tv_not_achievement.setVisibility(View.VISIBLE);
            }
            achievementAdapter.notifyDataSetChanged();
        } else {
            UIUtils.getToastCenter(event.getMessage());
        }
    }

    @Subscribe
    public void notifyLoginOutEvent(LoginOutEvent event) {
        // Only a 200 reply clears the stored session; any other code only shows the server's
        // message and leaves the user logged in.
        if (event.getCode() == 200) {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.affirm_logout_account));
            // Each stored user field is reset to an empty value or zero, so nothing from the old
            // account is left for the next login.
            UserConfig.setToken("");
            UserConfig.setPhone("");
            UserConfig.setUserId("");
            UserConfig.setMerchantId(0);
            UserConfig.setWXUnionid("");
            UserConfig.setImUserNum("");
            UserConfig.setUserName("");
            UserConfig.setsearchHistory("");
            UserConfig.userType = 1;
            //IM退出登录
            V2TIMManager.getInstance().logout(null);
            // The login screen is started before the tracked activities are closed.
            Intent intent = new Intent(mContext, LoginSelectActivity.class);
            startActivity(intent);
            AppManager.getInstance().finishAllActivity();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyMyCustomEvent(MyCustomEvent event) {
        if (event.getEventType() != eventType) {
            return;
        }
        if (event.getCode() == 200) {
            // Parses the reply the same way as the achievement reply, converting it to JSON and
            // back into the typed profile model.
            userInfoVo = gson.fromJson(gson.toJson(event.getResult()), MyInfoVO.class);
            if (userInfoVo != null) {
                // The avatar and signature are only replaced when the new value is non-empty, so
                // an empty value keeps the current image or text.
                if (!TextUtils.isEmpty(userInfoVo.getHandImg())) {
                    GlideLoadUtils.getInstance().glideLoadFace(mContext, userInfoVo.getHandImg(), iv_user_icon);
                }
                tv_user_name.setText(userInfoVo.getNickname());
                if (!TextUtils.isEmpty(userInfoVo.getSignature())) {
                    tv_signature.setText(mContext.getResources().getString(R.string.Introduction_info, userInfoVo.getSignature()));
                }
                // Each count goes through setDoubleNum for the K-suffix format.
                setDoubleNum(tv_attention_num, userInfoVo.getFolloweeNum());
                setDoubleNum(tv_fans_num, userInfoVo.getFansNum());
                setDoubleNum(tv_visitor_num, userInfoVo.getVisitorNum());
                // A missing or empty grade list shows the empty-state text in place of the list.
                if (userInfoVo.getGradeList() != null && userInfoVo.getGradeList().size() > 0) {
                    rlv_grade.setVisibility(View.VISIBLE);
                    tv_not_grade.setVisibility(View.GONE);
                    listGrade.clear();
                    // The grade preview holds at most the first two grades.
                    for (int i = 0; i < userInfoVo.getGradeList().size() && i < 2; i++) {
                        listGrade.add(userInfoVo.getGradeList().get(i));
                    }
                    gradeAdapter.notifyDataSetChanged();
                } else {
                    rlv_grade.setVisibility(View.GONE);
                    tv_not_grade.setVisibility(View.VISIBLE);
                }
                if (userInfoVo.getConfList() != null && userInfoVo.getConfList().size() > 0) {
                    rlv_publish_param.setVisibility(View.VISIBLE);
                    tv_not_publish_param.setVisibility(View.GONE);
                    listPublishParam.clear();
                    // Fills five placeholder parameters with id "-1" and the not-available text,
                    // so a short list still shows five cells.
                    for (int i = 0; i < 5; i++) {
                        listPublishParam.add(new ConfList(getString(R.string.not_available), "-1"));
                    }
                    // Copies at most five real parameters over the placeholders; for example,
                    // three parameters leave slots 3 and 4 as placeholders.
                    for (int i = 0; i < userInfoVo.getConfList().size() && i <= 4; i++) {
                        listPublishParam.set(i, userInfoVo.getConfList().get(i));
                        // Runs only when there are five or more parameters, and sets the extra
                        // count to the total minus four, so 8 parameters give 4. With fewer than
                        // five, the count keeps its previous value.
                        if (i == 4) {
                            publishParamAdapter.setParamCount(userInfoVo.getConfList().size() - 4);
                        }
                    }
                    publishParamAdapter.notifyDataSetChanged();
                } else {
                    rlv_publish_param.setVisibility(View.GONE);
                    tv_not_publish_param.setVisibility(View.VISIBLE);
                }

                // The achievement grid is filled only after a second request; its reply, tagged
                // the same way, is handled by notifyAchievementConditionEvent.
                if (userInfoVo.getCustomAchievementList() != null && userInfoVo.getCustomAchievementList().size() > 0) {
                    AchievementRequest.getAchievementCondition(eventType);
                } else {
                    rlv_achievement.setVisibility(View.GONE);
                    tv_not_achievement.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A failed profile reply leaves the previous userInfoVo and views unchanged.
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        if (event.getCode() == 200) {
            // The update type picks the field to patch: 100 is the avatar, 101 the nickname, 102
            // the sex, which has no view here, and 105 the signature. Empty values are ignored,
            // and any other type does nothing.
            switch (event.getEventType()) {
                case 100:
                    if (!TextUtils.isEmpty(event.getUpdateValue())) {
                        userInfoVo.setHandImg(event.getUpdateValue());
                        // Patches the saved profile as well as the view, so later screens started
                        // from this page get the new value.
                        GlideLoadUtils.getInstance().glideLoad(mContext, userInfoVo.getHandImg(), iv_user_icon);
                    }
                    break;
                case 101:
                    if (!TextUtils.isEmpty(event.getUpdateValue())) {
                        userInfoVo.setNickname(event.getUpdateValue());
                        tv_user_name.setText(userInfoVo.getNickname());
                    }
                    break;
                case 102:
                    if (!TextUtils.isEmpty(event.getUpdateValue())) {
                        userInfoVo.setSex(event.getUpdateValue());
                    }
                    break;
                case 105:
                    if (!TextUtils.isEmpty(event.getUpdateValue())) {
                        userInfoVo.setSignature(event.getUpdateValue());
                        tv_signature.setText(mContext.getResources().getString(R.string.Introduction_info, userInfoVo.getSignature()));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            // Only a successful result from the scanner started in onClick is handled; a cancelled
            // or failed scan does nothing.
            if (requestCode == REQUEST_CODE_SCAN) {
                String resultStrQR = data.getStringExtra("SCAN_RESULT");
                // A non-empty code without "http" is treated as a login code and passed on with
                // serial type "2". An empty code shows the invalid-code message, and a code with
                // "http" shows the update-app hint.
                if (!TextUtils.isEmpty(resultStrQR) && !resultStrQR.contains("http")) {
                    Intent intent1 = new Intent(mContext, ScanQRCodeLoginActivity.class);
                    intent1.putExtra("resultStrQR", resultStrQR);
                    intent1.putExtra("serialNumType", "2");
                    startActivity(intent1);
                } else {
                    if (TextUtils.isEmpty(resultStrQR)) {
                        UIUtils.showToastCenter(mContext, getString(R.string.invalid_login_code));
                    } else {
                        UIUtils.showToastCenter(mContext, getString(R.string.hint_pc_update_app));
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When the throttle check returns false the tap is dropped, which also stops a double tap
        // from opening a screen twice.
        if (!UIUtils.isFastClick()) {
            return;
        }
        WifiUtil.getInstance();
        // The network check runs before the switch, so with no network even opening or closing the
        // drawer is blocked.
        if (!WifiUtil.isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        switch (v.getId()) {
            case R.id.iv_more:
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_cancel:
                mDrawerLayout.closeDrawer(Gravity.RIGHT, true);
                break;
            // Both the avatar and the edit link open the profile editor; if no profile has loaded
            // yet, they start a pull-to-refresh, which calls getMyCustomInfo through the refresh
            // listener.
            case R.id.iv_user_icon:
            case R.id.tv_edit_info:
                if (userInfoVo != null) {
                    Intent intent = new Intent(mContext, PersonalInfoActivity.class);
                    intent.putExtra("userId", userInfoVo.getCustomId());
                    mContext.startActivity(intent);
                } else {
                    refreshFind.autoRefresh();
                }
                break;
            case R.id.tv_share:
                UIUtils.getToastCenter(getString(R.string.hard_to_develop));
                break;
            case R.id.ll_attention:
                // The same contacts screen opens on tab 0 from the follow count and on tab 1 from
                // the fan count.
                Intent intent = new Intent(mContext, MyContactsActivity.class);
                intent.putExtra("itemIndex", 0);
                startActivity(intent);
                break;
            case R.id.ll_fans:
                intent = new Intent(mContext, MyContactsActivity.class);
                intent.putExtra("itemIndex", 1);
                startActivity(intent);
                break;
            case R.id.ll_visitor:
                intent = new Intent(mContext, RecordVisitActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.ll_publish_param_all:
                if (userInfoVo != null) {
                    Intent intentPublish = new Intent(mContext, PersonalPublishParamActivity.class);
                    intentPublish.putExtra("userId", userInfoVo.getCustomId());
                    startActivity(intentPublish);
                } else {
                    refreshFind.autoRefresh();
                }
                break;
            case R.id.ll_achievement_all:
                if (userInfoVo != null) {
                    intent = new Intent(mContext, PersonalAchievementActivity.class);
                    intent.putExtra("userId", userInfoVo.getCustomId());
                    intent.putExtra("nickname", userInfoVo.getNickname());
                    startActivity(intent);
                } else {
                    refreshFind.autoRefresh();
                }
                break;
            case R.id.ll_grade_all:
                if (userInfoVo != null) {
                    intent = new Intent(mContext, PersonalGradeActivity.class);
                    intent.putExtra("userId", userInfoVo.getCustomId());
                    // An empty handImg value is sent when there is no avatar, so the extra is
                    // always present.
                    if (!TextUtils.isEmpty(userInfoVo.getHandImg())) {
                        intent.putExtra("handImg", userInfoVo.getHandImg());
                    } else {
                        intent.putExtra("handImg", "");
                    }
                    startActivity(intent);
                } else {
                    refreshFind.autoRefresh();
                }
                break;
            case R.id.rl_scan_qr:
                mDrawerLayout.closeDrawer(Gravity.RIGHT, true);
                // The drawer closes first; if camera permission is not yet granted the method
                // returns here, and the scanner is not started by this tap.
                if (!PermissionUts.getPremissionCamera(getActivity(), REQUEST_CODE_SCAN)) {
                    return;
                }
                startActivityForResult(new Intent(mContext, QrCodeActivity.class), REQUEST_CODE_SCAN);
                break;
            case R.id.rl_browsing_history:
                mDrawerLayout.closeDrawer(Gravity.RIGHT, true);
                startActivity(new Intent(mContext, BrowsingRecordActivity.class));
                break;
            case R.id.rl_device_manage:
                mDrawerLayout.closeDrawer(Gravity.RIGHT, true);
                Intent intentBle = new Intent(mContext, BleEquipmentManageActivity.class);
                mContext.startActivity(intentBle);
                break;
            case R.id.rl_system_sett:
                mDrawerLayout.closeDrawer(Gravity.RIGHT, true);
                startActivity(new Intent(mContext, SystemSettingActivity.class));
                break;
            case R.id.rl_lonig_out:
                getOutDialog();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile is only reloaded on resume while this fragment is the selected page (index
        // 4, the fifth tab), set by the host through setCurrentIndex.
        if (getCurrentIndex() == 4) {
            getMyCustomInfo();
        }
    }

    /**
     * The host calls this when the selected page changes; only the value checked in onResume
     * causes a reload.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
