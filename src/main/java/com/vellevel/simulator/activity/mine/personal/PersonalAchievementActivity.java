/*
 * Shows a user's achievement badges in a three-column grid, with a detail overlay for a tapped
 * badge. initData works out whether the page belongs to the current user and prepares the image
 * tables and listAC. It then wires pull-to-refresh and the adapter and requests the condition
 * list. The EventBus subscribers fill listAC: notifyAchievementConditionEvent loads the conditions
 * and chains the user-achievement request, and notifyUserAchievementEvent marks earned badges and
 * sets progress counts. Both subscribers ignore events whose type differs from eventType, and the
 * adapter, the grid click handler and both subscribers share the one listAC instance.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.presonal.AchievementBadgeAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.achievement.AchievementConditionEvent;
import com.vellevel.simulator.event.achievement.UserAchievementEvent;
import com.vellevel.simulator.model.minevo.achievement.AchievementConditionEntity;
import com.vellevel.simulator.model.minevo.achievement.CustomAchievementList;
import com.vellevel.simulator.model.minevo.achievement.CustomAchievementVO;
import com.vellevel.simulator.network.userinfo.AchievementRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人勋章页面
 */

public class PersonalAchievementActivity extends BaseWhiteActivity implements View.OnClickListener {

    private Context mContext;
    private LinearLayout ll_back;
    private TextView tv_title, tv_right_view, tv_close;
    private RecyclerView rcv_achievement;
    private SmartRefreshLayout refreshFind;
    private AchievementBadgeAdapter badgeAdapter;
    private List<AchievementConditionEntity> listAC;
    private boolean isSelf;
    /**
     * Passed with every AchievementRequest call and checked first in both subscribers, so
     * responses tagged with another type are dropped.
     */
    private int eventType = 100595;
    private RelativeLayout rl_badge_info;
    private ImageView iv_badge_img;
    private TextView tv_badge_name, tv_conditions;
    /**
     * badgeImg (13 entries, indexed by list position) is applied to a condition once the user has
     * earned it, while badgeImgd (also 13) is applied to every condition as soon as the list
     * loads.
     */
    private int[] badgeImg;
    private int[] badgeImgd;
    /**
     * Page title kept so tv_close can restore it, because tapping a badge replaces tv_title with
     * the badge name.
     */
    private String titleStr;
    private long userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_achievement;
    }

    @Override
    public void initData() {
        userId = getIntent().getLongExtra("userId", 0);
        // userId defaults to 0 when the extra is missing; matching UserConfig.getLongUserId picks
        // the own-page title, anything else the other-user title.
        if (userId == UserConfig.getLongUserId()) {
            isSelf = true;
            titleStr=getString(R.string.my_reflection);
        } else {
            isSelf = false;
            String friendName = getIntent().getStringExtra("nickname");
            if(TextUtils.isEmpty(friendName)){
                titleStr=getString(R.string.target_achievement);
            }else {
                // A friend's nickname is put in front of the achievement title; without a nickname
                // only the plain title shows.
                titleStr=friendName+getString(R.string.target_achievement);
            }
        }
        tv_title.setText(titleStr);

        // Must run before initAdapter, because the adapter is handed listAC, which is created here
        // and later filled in place rather than replaced.
        initBadgeData();
        //下拉刷新框架初始化
        initRefreshView();

        initAdapter();

        // Only conditions are requested here; their handler then requests the user's achievements,
        // so progress is always applied to an already loaded list.
        AchievementRequest.getAchievementCondition(eventType);
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);
        refreshFind = findViewById(R.id.refresh_layout);
        rcv_achievement = findViewById(R.id.rcv_achievement);
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(getString(R.string.achievement_record));
        rl_badge_info = findViewById(R.id.rl_badge_info);
        iv_badge_img = findViewById(R.id.iv_badge_img);
        tv_badge_name = findViewById(R.id.tv_badge_name);
        tv_conditions = findViewById(R.id.tv_conditions);
        tv_close = findViewById(R.id.tv_close);
        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        rl_badge_info.setOnClickListener(this);
    }

    private void initAdapter() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rcv_achievement.setLayoutManager(manager);
        badgeAdapter = new AchievementBadgeAdapter(R.layout.adapter_achievement_badge_item, listAC);
        badgeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entity is read from listAC, the same list the adapter displays, so the
                // tapped position lines up with the data.
                AchievementConditionEntity entity = listAC.get(position);
                rl_badge_info.setVisibility(View.VISIBLE);
                // getBadgeImgId is filled in when conditions load, for at most 13 entries; an
                // entry beyond the 13th still has no image id and shows no icon.
                if (entity.getBadgeImgId() != 0) {
                    iv_badge_img.setImageDrawable(mContext.getResources().getDrawable(entity.getBadgeImgId()));
                } else {
                    iv_badge_img.setImageDrawable(null);
                }
                // Any language flag other than "zh" falls back to the English name; the title is
                // overwritten as well and is put back by tv_close.
                if (UserConfig.getLanguageFlag().equals("zh")) {
                    tv_badge_name.setText(entity.getAchievementName());
                    tv_title.setText(entity.getAchievementName());
                } else {
                    tv_badge_name.setText(entity.getAchievementNameEn());
                    tv_title.setText(entity.getAchievementNameEn());
                }
                // The text depends on whether currentNum has reached conditions, whether
                // createTime is set, and achievementType. For type 3 with conditions 10 and
                // currentNum 12, unlock_num_tracks formatted with 10 shows when createTime is set.
                // unlock_achievement_obtain3 with 10 shows when createTime is empty or currentNum
                // is below 10. Types up to 1 always get unlock_achievement_obtain and type 2
                // always unlock_num_friends; a type above 4 sets nothing, so the previous tap's
                // text remains.
                if (entity.getCurrentNum()>=entity.getConditions()) {
                    if(!TextUtils.isEmpty(entity.getCreateTime())){
                        if (entity.getAchievementType()<=1) {
                            tv_conditions.setText(R.string.unlock_achievement_obtain);
                        }else if (entity.getAchievementType()==2) {
                            tv_conditions.setText(mContext.getResources().getString(R.string.unlock_num_friends,entity.getConditions()));
                        }else if (entity.getAchievementType()==3) {
                            tv_conditions.setText(mContext.getResources().getString(R.string.unlock_num_tracks,entity.getConditions()));
                        }else if (entity.getAchievementType()==4) {
                            tv_conditions.setText(mContext.getResources().getString(R.string.unlock_num_car,entity.getConditions()));
                        }
                    }else {
                        if (entity.getAchievementType()<=1) {
                            tv_conditions.setText(mContext.getResources().getString(R.string.unlock_achievement_obtain));
                        }else if (entity.getAchievementType()==2) {
                            tv_conditions.setText(mContext.getResources().getString(R.string.unlock_num_friends,entity.getConditions()));
                        }else if (entity.getAchievementType()==3) {
                            tv_conditions.setText(mContext.getResources().getString(R.string.unlock_achievement_obtain3,entity.getConditions()));
                        }else if (entity.getAchievementType()==4) {
                            tv_conditions.setText(mContext.getResources().getString(R.string.unlock_achievement_obtain4,entity.getConditions()));
                        }
                    }
                } else {
                    if (entity.getAchievementType()<=1) {
                        tv_conditions.setText(mContext.getResources().getString(R.string.unlock_achievement_obtain));
                    }else if (entity.getAchievementType()==2) {
                        tv_conditions.setText(mContext.getResources().getString(R.string.unlock_num_friends,entity.getConditions()));
                    }else if (entity.getAchievementType()==3) {
                        tv_conditions.setText(mContext.getResources().getString(R.string.unlock_achievement_obtain3,entity.getConditions()));
                    }else if (entity.getAchievementType()==4) {
                        tv_conditions.setText(mContext.getResources().getString(R.string.unlock_achievement_obtain4,entity.getConditions()));
                    }
                }
            }
        });
        rcv_achievement.setAdapter(badgeAdapter);
    }

    private void initBadgeData() {
        badgeImg = new int[]{R.mipmap.icon_badge0, R.mipmap.icon_badge1, R.mipmap.icon_badge2,
                R.mipmap.icon_badge3, R.mipmap.icon_badge4, R.mipmap.icon_badge5, R.mipmap.icon_badge6,
                R.mipmap.icon_badge7, R.mipmap.icon_badge8, R.mipmap.icon_badge9, R.mipmap.icon_badge10,
                R.mipmap.icon_badge11, R.mipmap.icon_badge12};
        badgeImgd = new int[]{R.mipmap.icon_badge_d0, R.mipmap.icon_badge_d1, R.mipmap.icon_badge_d2,
                R.mipmap.icon_badge_d3, R.mipmap.icon_badge_d4, R.mipmap.icon_badge_d5, R.mipmap.icon_badge_d6,
                R.mipmap.icon_badge_d7, R.mipmap.icon_badge_d8, R.mipmap.icon_badge_d9, R.mipmap.icon_badge_d10,
                R.mipmap.icon_badge_d11, R.mipmap.icon_badge_d12};
        listAC = new ArrayList<>();
    }

    private void initRefreshView() {
        initRefreshHeader(refreshFind);//添加下拉刷新框架
        refreshFind.setEnableLoadMore(false);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With no conditions loaded the whole chain restarts from the condition request;
                // otherwise only the user's progress is reloaded against the existing list.
                if (listAC.size() <= 0) {
                    AchievementRequest.getAchievementCondition(eventType);
                } else {
                    AchievementRequest.getUserAchievement(userId, eventType);
                }
                // The spinner closes on this timer, however long either response takes.
                refreshFind.finishRefresh(1000);// 1秒后自动关闭刷新控件
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_view:
                Intent intent = new Intent(mContext, AchievementRecordActivity.class);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.tv_close:
                // Hiding the overlay also puts back the page title that a badge tap replaced.
                rl_badge_info.setVisibility(View.GONE);
                tv_title.setText(titleStr);
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Subscribe
    public void notifyAchievementConditionEvent(AchievementConditionEvent event) {
        if (event.getEventType() != eventType) {
            return;
        }
        if (event.getCode() == 200) {
            // The generic result is serialized to JSON with the inherited gson and parsed back
            // with a TypeToken, turning it into AchievementConditionEntity objects.
            List<AchievementConditionEntity> lists = gson.fromJson(gson.toJson(event.getResult()),
                    new TypeToken<List<AchievementConditionEntity>>() {
                    }.getType());
            // A null or empty list leaves the grid unchanged and sends no follow-up request.
            if (lists != null && lists.size() > 0) {
                // The new items replace the old ones in place, so a second successful condition
                // response does not add duplicate entries.
                listAC.clear();
                listAC.addAll(lists);
                // The loop runs over the 13-entry table while i < size guards shorter lists; with
                // 5 conditions only indices 0 to 4 get an image.
                for (int i = 0; i < badgeImgd.length; i++) {
                    if (i < listAC.size()) {
                        listAC.get(i).setBadgeImgId(badgeImgd[i]);
                    }
                }
                badgeAdapter.notifyDataSetChanged();
                // Progress is fetched only now because notifyUserAchievementEvent matches its
                // entries against listAC.
                AchievementRequest.getUserAchievement(userId, eventType);
            }
        } else {
            // Any code other than 200 only shows the server message in a centred toast; listAC is
            // untouched.
            UIUtils.getToastCenter(event.getMessage());
        }
    }

    @Subscribe
    public void notifyUserAchievementEvent(UserAchievementEvent event) {
        if (event.getEventType() != eventType) {
            return;
        }
        if (event.getCode() == 200) {
            // The same JSON round trip yields one CustomAchievementVO holding the earned entries
            // plus the friend, track and vehicle-type counts.
            CustomAchievementVO lists = gson.fromJson(gson.toJson(event.getResult()), CustomAchievementVO.class);
            if (lists != null && lists.getCustomAchievementList().size() > 0) {
                for (int i = 0; i < lists.getCustomAchievementList().size(); i++) {
                    CustomAchievementList customA = lists.getCustomAchievementList().get(i);
                    for (int j = 0; j < listAC.size(); j++) {
                        // An earned entry matches a condition by conId. The matched condition
                        // takes the badgeImg picture at its own position, guarded by the table
                        // length, along with the earned createTime, which the detail view uses to
                        // choose its text.
                        if (customA.getConId() == listAC.get(j).getConId()) {
                            if (j < badgeImg.length) listAC.get(j).setBadgeImgId(badgeImg[j]);
                            listAC.get(j).setCreateTime(customA.getCreateTime());
                        }
                        // Counts are set for every condition on each pass of the outer loop, not
                        // only on a match; types 1 and 2 both take the friend count, 3 the track
                        // count, 4 the vehicle-type count, and other types keep their currentNum.
                        if (listAC.get(j).getAchievementType() == 1) {
                            listAC.get(j).setCurrentNum(lists.getFriendNum());
                        } else if (listAC.get(j).getAchievementType()== 2) {
                            listAC.get(j).setCurrentNum(lists.getFriendNum());
                        } else if (listAC.get(j).getAchievementType() == 3) {
                            listAC.get(j).setCurrentNum(lists.getTrackNum());
                        } else if (listAC.get(j).getAchievementType() == 4) {
                            listAC.get(j).setCurrentNum(lists.getVehicletypeNum());
                        }
                    }
                }
                badgeAdapter.notifyDataSetChanged();
            } else if (lists != null) {
                for (int j = 0; j < listAC.size(); j++) {
                    if (listAC.get(j).getAchievementType() == 1) {
                        listAC.get(j).setCurrentNum(lists.getFriendNum());
                    } else if (listAC.get(j).getAchievementType()== 2) {
                        listAC.get(j).setCurrentNum(lists.getFriendNum());
                    } else if (listAC.get(j).getAchievementType() == 3) {
                        listAC.get(j).setCurrentNum(lists.getTrackNum());
                    } else if (listAC.get(j).getAchievementType() == 4) {
                        listAC.get(j).setCurrentNum(lists.getVehicletypeNum());
                    }
                }
            }
            // Redraws after either branch, including when the parsed object was null and nothing
            // changed.
            badgeAdapter.notifyDataSetChanged();
        } else {
            UIUtils.getToastCenter(event.getMessage());
        }

    }

}
