/*
 * Shows one user's profile page: the header, follower, fan and visitor counts, a follow button,
 * and short previews of their grades, publishing parameters and achievement wall. Views are bound
 * in initView, which has to run before initData, because initData writes titles and builds
 * adapters on those views, reads the target user id and sends the first profile request. Replies
 * come back through EventBus handlers that match on eventType. The profile handler fills the page
 * in place and, when there are achievements, sends a second request whose reply fills the
 * achievement grid. Following is toggled through a request guarded by the attentionPending flag.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.presonal.AchievementAdapter;
import com.vellevel.simulator.adapter.uimine.presonal.GradeAdapter;
import com.vellevel.simulator.adapter.uimine.presonal.PublishParamAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.achievement.AchievementConditionEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.MyCustomEvent;
import com.vellevel.simulator.model.minevo.ConfList;
import com.vellevel.simulator.model.minevo.achievement.AchievementConditionEntity;
import com.vellevel.simulator.model.minevo.achievement.CustomAchievementList;
import com.vellevel.simulator.model.ranking.GameRankingListVo;
import com.vellevel.simulator.model.userinfo.MyInfoVO;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.network.userinfo.AchievementRequest;
import com.vellevel.simulator.network.userinfo.PersonalInfoRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 个人首页
 */
public class PersonalHomeActivity extends BaseWhiteActivity implements View.OnClickListener {

    /**
     * 触发事件
     */
    private int eventType = 10005;

    private LinearLayout ll_back;    //返回

    private TextView tv_title;    //标题

    private SmartRefreshLayout refreshFind;   //刷新控件

    private ImageView iv_user_icon;  //用户头像

    private TextView tv_user_name;   //用户名称

    private TextView tv_signature;   //用户签名

    private LinearLayout ll_attention;    //关注

    private LinearLayout ll_fans;   //粉丝

    private LinearLayout ll_visitor;   //访客

    private TextView tv_attention_num;    //关注数量

    private TextView tv_fans_num;   //粉丝数量

    private TextView tv_visitor_num;   //访客数量

    private TextView tv_share;   //分享

    private TextView tv_attention;   //关注

    private TextView tv_grade_title;  //TA的战绩/我的战绩

    private LinearLayout ll_grade_all;  //查看全部战绩

    private RecyclerView rlv_grade;

    private TextView tv_param_title;

    private LinearLayout ll_publish_param_all;  //查看全部发文参数

    private RecyclerView rlv_publish_param;

    private TextView tv_reflection_title;   //TA的成就墙/我的成就墙

    private LinearLayout ll_achievement_all;   //查看全部成就墙

    private RecyclerView rlv_achievement;

    private TextView tv_not_grade;  //暂无战绩

    private TextView tv_not_publish_param;  //暂无发文参数

    private TextView tv_not_achievement;  //暂无成就

    private Context mContext;

    /**
     * Defaults to 0 when the launching intent carries no "userId" extra. It is compared with
     * UserConfig.getLongUserId() to decide whether the page shows the signed-in user.
     */
    private long userId = 0;    //要查看用户的id

    /**
     * Set only by a successful profile event. It stays null until then, so the click and event
     * handlers check it before use.
     */
    private MyInfoVO userInfoVo;    //用户信息

    /**
     * Both arrays hold 13 drawables. badgeImg is indexed by an achievement condition's position in
     * the server list, and badgeImgd supplies the placeholder for each of the 5 preview slots.
     */
    private int[] badgeImg;   //徽章
    private int[] badgeImgd;   //占位徽章

    /**
     * 是否是自己
     */
    private boolean isSelf;

    /**
     * Each list is created once in initAdapter and handed to its adapter. Handlers change its
     * contents in place and then call notifyDataSetChanged, so replacing the list object would
     * detach it from the adapter.
     */
    private List<GameRankingListVo> listGrade;  //战绩数据
    private GradeAdapter gradeAdapter;

    private List<ConfList> listPublishParam;
    private PublishParamAdapter publishParamAdapter;
    private List<AchievementConditionEntity> listAC;  //成就墙数据
    private AchievementAdapter achievementAdapter;

    /**
     * Set just before the follow request is sent and cleared by the first UserAttentionEvent that
     * arrives afterwards. Follow results from requests started elsewhere are therefore ignored.
     */
    private boolean attentionPending;   //本页发起的关注请求

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_home;
    }


    @Override
    public void onClick(View v) {
        // A click is ignored unless UIUtils.isFastClick() returns true, so only clicks it accepts
        // reach the switch below.
        if (!UIUtils.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_grade_all: //查看全部战绩
                // The three "view all" entries do nothing until the profile has loaded, because
                // they pass the custom id and nickname from userInfoVo rather than userId.
                if (userInfoVo != null) {
                    Intent intent_grade = new Intent(mContext, PersonalGradeActivity.class);
                    intent_grade.putExtra("userId", userInfoVo.getCustomId());
                    intent_grade.putExtra("nickname", userInfoVo.getNickname());
                    if (!TextUtils.isEmpty(userInfoVo.getHandImg())) { //头像
                        intent_grade.putExtra("handImg", userInfoVo.getHandImg());
                    } else {
                        // An empty string is sent instead of omitting the extra, so the grade page
                        // always receives a "handImg" value.
                        intent_grade.putExtra("handImg", "");
                    }
                    startActivity(intent_grade);
                }
                break;
            case R.id.ll_publish_param_all://查看全部发文参数
                if (userInfoVo != null) {
                    Intent publishParam = new Intent(mContext, PersonalPublishParamActivity.class);
                    publishParam.putExtra("userId", userInfoVo.getCustomId());
                    publishParam.putExtra("nickname", userInfoVo.getNickname());
                    startActivity(publishParam);
                }
                break;
            case R.id.ll_achievement_all://查看全部成就
                if (userInfoVo != null) {
                    Intent intent_ac = new Intent(mContext, PersonalAchievementActivity.class);
                    intent_ac.putExtra("userId", userInfoVo.getCustomId());
                    intent_ac.putExtra("nickname", userInfoVo.getNickname());
                    startActivity(intent_ac);
                }
                break;
            case R.id.tv_share: //分享
                UIUtils.getToastCenter(getString(R.string.hard_to_develop));
                break;
            case R.id.tv_attention: //关注，取消关注
                // The follow toggle needs a loaded profile, and the viewed user must not be the
                // signed-in user. If either check fails, the not_follow toast is shown, including
                // while the profile is still loading.
                if (userInfoVo != null && userId != UserConfig.getLongUserId()) { //关注，取消关注,自己不能关注自己
                    // The loading indicator and the pending flag are set before the request so
                    // that notifyDynamicAttentionEvent can dismiss one and clear the other when
                    // the result arrives. The current hasAttention value is sent so the request
                    // knows which way to toggle.
                    showLoading();
                    attentionPending = true;
                    ParamCommunityRequest.getUserFollow(userId, userInfoVo.getHasAttention());
                } else {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                }
                break;
        }
    }

    @Override
    public void initView() {
        // The activity is kept as mContext for the adapters, layout managers, Glide and resource
        // lookups in the later steps.
        mContext = this;

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);

        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);   //刷新控件

        iv_user_icon = (ImageView) findViewById(R.id.iv_user_icon);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_signature = (TextView) findViewById(R.id.tv_signature);

        ll_attention = (LinearLayout) findViewById(R.id.ll_attention);    //关注
        ll_fans = (LinearLayout) findViewById(R.id.ll_fans);   //粉丝
        ll_visitor = (LinearLayout) findViewById(R.id.ll_visitor);   //访客
        tv_attention_num = (TextView) findViewById(R.id.tv_attention_num);    //关注数量
        tv_fans_num = (TextView) findViewById(R.id.tv_fans_num);   //粉丝数量
        tv_visitor_num = (TextView) findViewById(R.id.tv_visitor_num);   //访客数量
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_attention = (TextView) findViewById(R.id.tv_attention);

        tv_grade_title = (TextView) findViewById(R.id.tv_grade_title);
        ll_grade_all = (LinearLayout) findViewById(R.id.ll_grade_all);
        rlv_grade = (RecyclerView) findViewById(R.id.rlv_grade);

        tv_param_title = (TextView) findViewById(R.id.tv_param_title);
        ll_publish_param_all = (LinearLayout) findViewById(R.id.ll_publish_param_all);
        rlv_publish_param = (RecyclerView) findViewById(R.id.rlv_publish_param);

        tv_reflection_title = (TextView) findViewById(R.id.tv_reflection_title);
        ll_achievement_all = (LinearLayout) findViewById(R.id.ll_achievement_all);
        rlv_achievement = (RecyclerView) findViewById(R.id.rlv_achievement);

        tv_not_grade = (TextView) findViewById(R.id.tv_not_grade);
        tv_not_publish_param = (TextView) findViewById(R.id.tv_not_publish_param);
        tv_not_achievement = (TextView) findViewById(R.id.tv_not_achievement);

        // Listeners are registered on the avatar and the three count blocks as well, but onClick's
        // switch has no case for their ids, so clicking them has no effect.
        ll_back.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
        iv_user_icon.setOnClickListener(this);
        ll_attention.setOnClickListener(this);
        ll_fans.setOnClickListener(this);
        ll_visitor.setOnClickListener(this);
        ll_grade_all.setOnClickListener(this);
        ll_publish_param_all.setOnClickListener(this);
        ll_achievement_all.setOnClickListener(this);
    }

    //初始化适配器
    private void initAdapter() {

        // The grade preview is a vertical list, while the parameter and achievement previews are
        // 5-column grids. This matches the 5 slots the event handlers always fill in those two
        // lists.
        rlv_grade.setLayoutManager(new LinearLayoutManager(mContext));
        listGrade = new ArrayList<>();
        gradeAdapter = new GradeAdapter(R.layout.adapter_grade_info_item, listGrade);
        rlv_grade.setAdapter(gradeAdapter);

        rlv_publish_param.setLayoutManager(new GridLayoutManager(mContext, 5));
        listPublishParam = new ArrayList<>();
        publishParamAdapter = new PublishParamAdapter(R.layout.adapter_param_info_item, listPublishParam);
        // The extra-item counts start at 0 and are raised only when a handler places data in the
        // fifth slot.
        publishParamAdapter.setParamCount(0);
        rlv_publish_param.setAdapter(publishParamAdapter);

        rlv_achievement.setLayoutManager(new GridLayoutManager(mContext, 5));
        listAC = new ArrayList<>();
        achievementAdapter = new AchievementAdapter(R.layout.adapter_achievement_info_item, listAC);
        achievementAdapter.setAchieveCount(0);
        rlv_achievement.setAdapter(achievementAdapter);
    }

    //初始化刷新控件
    private void initRefreshFind() {
        // Refresh is enabled and load-more is disabled, so only pull-down triggers a request.
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setEnableLoadMore(false);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(1000) ends the refresh animation after a delay of 1000 ms. It does
                // not wait for the reply, which arrives separately through notifyMyCustomEvent.
                refreshFind.finishRefresh(1000);
                PersonalInfoRequest.getMyCustom(userId, eventType);
            }
        });
    }

    @Override
    public void initData() {
        userId = getIntent().getLongExtra("userId", 0);
        // Viewing one's own id picks the he_well, he_publish_param and my_reflection titles. Any
        // other id picks the variants ending in 1.
        if (userId == UserConfig.getLongUserId()) { //自己
            isSelf = true;
            tv_grade_title.setText(getString(R.string.he_well));
            tv_param_title.setText(getString(R.string.he_publish_param));
            tv_reflection_title.setText(getString(R.string.my_reflection));
        } else { //不是自己
            isSelf = false;
            tv_grade_title.setText(getString(R.string.he_well1));
            tv_param_title.setText(getString(R.string.he_publish_param1));
            tv_reflection_title.setText(getString(R.string.my_reflection1));
        }

        badgeImg = new int[]{R.mipmap.icon_badge0, R.mipmap.icon_badge1, R.mipmap.icon_badge2, R.mipmap.icon_badge3, R.mipmap.icon_badge4
                , R.mipmap.icon_badge5, R.mipmap.icon_badge6, R.mipmap.icon_badge7, R.mipmap.icon_badge8, R.mipmap.icon_badge9
                , R.mipmap.icon_badge10, R.mipmap.icon_badge11, R.mipmap.icon_badge12};

        badgeImgd = new int[]{R.mipmap.icon_badge_d0, R.mipmap.icon_badge_d1, R.mipmap.icon_badge_d2, R.mipmap.icon_badge_d3, R.mipmap.icon_badge_d4
                , R.mipmap.icon_badge_d5, R.mipmap.icon_badge_d6, R.mipmap.icon_badge_d7, R.mipmap.icon_badge_d8, R.mipmap.icon_badge_d9
                , R.mipmap.icon_badge_d10, R.mipmap.icon_badge_d11, R.mipmap.icon_badge_d12};

        // The adapters and their lists must exist before the first request is sent, because the
        // event handlers write straight into listGrade, listPublishParam and listAC.
        initAdapter();  //初始化适配器
        initRefreshFind();
        // The signature line is first filled with an empty argument, so the Introduction_info
        // template shows even if the profile later has no signature.
        tv_signature.setText(mContext.getResources().getString(R.string.Introduction_info, ""));
        PersonalInfoRequest.getMyCustom(userId, eventType);
    }

    /**
     * 个人信息通知 Event
     */
    @Subscribe
    public void notifyMyCustomEvent(MyCustomEvent event) {
        // Only replies tagged with this page's eventType are handled, and every code other than
        // 200 is shown as a centred toast.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                // The event result is serialised back to JSON with the inherited gson and parsed
                // as MyInfoVO, turning the generic result object into the typed profile.
                userInfoVo = gson.fromJson(gson.toJson(event.getResult()), MyInfoVO.class);
                if (userInfoVo != null) {
                    // The avatar and signature are updated only when the server sends non-empty
                    // values. Otherwise the previous image or placeholder text stays.
                    if (!TextUtils.isEmpty(userInfoVo.getHandImg())) { //头像
                        GlideLoadUtils.getInstance().glideLoadFace(mContext, userInfoVo.getHandImg(), iv_user_icon);
                    }
                    tv_user_name.setText(userInfoVo.getNickname()); //昵称
                    if (!TextUtils.isEmpty(userInfoVo.getSignature())) { //个性签名
                        tv_signature.setText(mContext.getResources().getString(R.string.Introduction_info, userInfoVo.getSignature())); //个性签名
                    }
                    setDoubleNum(tv_attention_num, userInfoVo.getFolloweeNum());  //设置关注数量
                    setDoubleNum(tv_fans_num, userInfoVo.getFansNum());  //设置粉丝数量
                    setDoubleNum(tv_visitor_num, userInfoVo.getVisitorNum());  //设置访客数量

                    // The server reports hasAttention as 1 for already followed. Any other value
                    // shows the green "attention" button.
                    if (userInfoVo.getHasAttention() == 1) {    //已关注
                        tv_attention.setText(getString(R.string.followed));
                        tv_attention.setTextColor(getColor(R.color.color_e5e5e5));
                        tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.but_3b3b3b_4_bg));
                    } else {                                    //关注
                        tv_attention.setText(getString(R.string.attention));
                        tv_attention.setTextColor(getColor(R.color.color_0c3300));
                        tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
                    }

                    // When the grade list is null or empty, listGrade is not cleared. Only the
                    // visibility changes, so the recycler is hidden and "no grades" is shown.
                    if (userInfoVo.getGradeList() != null && userInfoVo.getGradeList().size() > 0) {    //有战绩
                        listGrade.clear();
                        rlv_grade.setVisibility(View.VISIBLE);
                        tv_not_grade.setVisibility(View.GONE);
                        // At most the first 2 grades are copied into the preview. For example, 5
                        // grades yield 2 rows.
                        for (int i = 0; i < userInfoVo.getGradeList().size() && i < 2; i++) {
                            listGrade.add(userInfoVo.getGradeList().get(i));
                        }
                        gradeAdapter.notifyDataSetChanged();
                    } else {    //没有战绩
                        rlv_grade.setVisibility(View.GONE);
                        tv_not_grade.setVisibility(View.VISIBLE);
                    }

                    if (userInfoVo.getConfList() != null && userInfoVo.getConfList().size() > 0) {    //有发文参数
                        rlv_publish_param.setVisibility(View.VISIBLE);
                        tv_not_publish_param.setVisibility(View.GONE);
                        listPublishParam.clear();
                        // Five placeholder entries, each with the not_available label and value
                        // "-1", are added first so the grid always shows 5 cells. The first server
                        // entries then overwrite them by position.
                        for (int i = 0; i < 5; i++) {
                            listPublishParam.add(new ConfList(getString(R.string.not_available), "-1"));
                        }
                        // The copy stops at index 4. When a fifth entry exists, the count of
                        // entries beyond the first four is passed to the adapter. For example, 7
                        // parameters fill all 5 cells and setParamCount(3) is called.
                        for (int i = 0; i < userInfoVo.getConfList().size() && i <= 4; i++) {
                            listPublishParam.set(i, userInfoVo.getConfList().get(i));
                            if (i == 4) {
                                publishParamAdapter.setParamCount(userInfoVo.getConfList().size() - 4);
                            }
                        }
                        publishParamAdapter.notifyDataSetChanged();
                    } else {    //没有发文参数
                        rlv_publish_param.setVisibility(View.GONE);
                        tv_not_publish_param.setVisibility(View.VISIBLE);
                    }

                    if (userInfoVo.getCustomAchievementList() != null && userInfoVo.getCustomAchievementList().size() > 0) {    //有成就墙
                        // The achievement wall needs the full condition list to resolve badges, so
                        // it is requested here with the same eventType.
                        // notifyAchievementConditionEvent finishes the wall when the reply
                        // arrives.
                        AchievementRequest.getAchievementCondition(eventType);
                    } else {
                        rlv_achievement.setVisibility(View.GONE);
                        tv_not_achievement.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * 设置数量
     */
    private void setDoubleNum(TextView tv, int number) {
        // Counts of 1000 or more are divided by 1000 as a double and given a "K" suffix. For
        // example, 1500 becomes "1.5K", 1000 becomes "1.0K" and 12345 becomes "12.345K". Smaller
        // counts, including negative ones, are printed as plain integers.
        if (number >= 1000) {
            tv.setText(number / (double)1000 + "K");
        } else {
            tv.setText(number + "");
        }
    }

    /**
     * 设置成就墙图片
     */
    @Subscribe
    public void notifyAchievementConditionEvent(AchievementConditionEvent event) {
        // This handler runs only after notifyMyCustomEvent has requested it, and it relies on
        // userInfoVo already holding the custom achievement list.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                // The result is round-tripped through gson with a TypeToken so that it parses as a
                // typed List<AchievementConditionEntity>.
                List<AchievementConditionEntity> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<AchievementConditionEntity>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    if (listAC.size() > 0) {
                        listAC.clear();
                    }
                    // Five placeholder entries are created from the first five badgeImgd
                    // drawables, one per grid cell. Real achievements then replace them by
                    // position.
                    for (int i = 0; i < 5; i++) {
                        listAC.add(new AchievementConditionEntity(badgeImgd[i]));
                    }
                    List<CustomAchievementList> customAcList = userInfoVo.getCustomAchievementList();
                    // The user's achievements are walked from last to first. Each one is matched
                    // to the first condition with an equal conId and receives the badge drawable
                    // at that condition's index, if badgeImg has one. Only user positions 0 to 4
                    // are placed into the grid slot with the same index.
                    for (int i = customAcList.size() - 1; i >= 0; i--) {
                        CustomAchievementList customAc = customAcList.get(i);
                        if (customAc != null) {
                            for (int j = 0; j < list.size(); j++) {
                                if (customAc.getConId() == list.get(j).getConId()) {
                                    if (j < badgeImg.length) list.get(j).setBadgeImgId(badgeImg[j]);
                                    if (i < 5) {
                                        listAC.set(i, list.get(j));
                                        // The fifth user achievement sets the adapter's extra
                                        // count to the number beyond the first four. For example,
                                        // 6 achievements give setAchieveCount(2).
                                        if (i == 4) {
                                            achievementAdapter.setAchieveCount(customAcList.size() - 4);
                                        }
                                    }
                                    // break stops at the first matching condition, so a duplicated
                                    // conId in the server list is ignored after its first
                                    // occurrence.
                                    break;
                                }
                            }
                        }
                    }
                }
                // listAC has 5 entries whenever the condition list was non-empty. An empty or null
                // condition list leaves listAC as it was, which is empty before any earlier
                // success, so "no achievements" is shown.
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
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The override only delegates to the superclass and adds no handling of its own.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 用户关注、取消关注 Event
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        // This handler does not check the event type; it only handles a result while a request
        // sent from this page is pending.
        if (!attentionPending) {
            return;
        }
        // The flag is cleared first, so each request consumes exactly one result, even when the
        // profile is missing or the code is an error.
        attentionPending = false;
        // This dismisses the loading indicator shown in onClick before the request was sent.
        dismissLoading();
        if (userInfoVo == null) {
            return;
        }
        if (event.getCode() == 200) {
            // The handler flips the button from the reported value. A reported 1 switches the
            // local state and button to not followed (0, green), and any other value switches them
            // to followed (1, grey). This keeps userInfoVo consistent for the next toggle request,
            // which sends the stored value.
            if (event.getHasAttention() == 1) { //关注 or 取消关注
                userInfoVo.setHasAttention(0);
                tv_attention.setText(getString(R.string.attention));
                tv_attention.setTextColor(getColor(R.color.color_0c3300));
                tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
            } else {
                userInfoVo.setHasAttention(1);
                tv_attention.setText(getString(R.string.followed));
                tv_attention.setTextColor(getColor(R.color.color_e5e5e5));
                tv_attention.setBackground(mContext.getResources().getDrawable(R.drawable.but_3b3b3b_4_bg));
            }
        } else {
            // On failure the stored hasAttention and the button stay unchanged, and only the
            // server message is shown.
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }
}
