/*
 * Runs the circles page of the discovery area: three horizontal circle strips, a vertical feed of
 * posts, and a pull-to-refresh wrapper around them. initData relies on the views that initView has
 * looked up, and builds the strips, the feed and the refresh behaviour. The feed's list,
 * listDynamicData, is shared by hotDynamicAdapter and by the EventBus handlers. Item taps and
 * popup choices fire DynamicPublishRequest calls, and the matching handlers then change that list
 * in place and notify the adapter. Requests carry eventType, and most handlers drop events that
 * carry a different tag.
 */
package com.vellevel.simulator.activity.uicircles;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicDetailsActivity;
import com.vellevel.simulator.adapter.uicircles.NearbyCircleAdapter;
import com.vellevel.simulator.adapter.uicommunity.DynamicListAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.DynamicDislikeEvent;
import com.vellevel.simulator.event.dynamic.DynamicNotInterestEvent;
import com.vellevel.simulator.event.dynamic.DynamicShieldEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.orderinfo.AttentionDynamicEvent;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.PlayerMorePop;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 发现-圈子
 */
public class CirclesActivity extends BaseActivity implements View.OnClickListener {

    private List<String> listNearbyData;
    private List<String> listHotData;
    private List<String> listLikeData;
    /**
     * Backing list handed to hotDynamicAdapter; every handler mutates this same object and then
     * notifies the adapter, so replacing it with a new list would leave the adapter showing stale
     * data.
     */
    private List<DynamicDetailsVo> listDynamicData;
    LinearLayout ll_back;
    TextView tv_title;
    SmartRefreshLayout refreshFind;
    RecyclerView rlv_nearby_circle;
    RecyclerView rlv_hot_circle;
    RecyclerView rlv_like_circle;
    RecyclerView rlv_hot_dynamic;
    private NearbyCircleAdapter nearbyCircleAdapter;
    private NearbyCircleAdapter hotCircleAdapter;
    private NearbyCircleAdapter likeCircleAdapter;
    private DynamicListAdapter hotDynamicAdapter;
    TextView tv_nearby_circle;
    TextView tv_hot_circle;
    TextView tv_like_circle;
    private Context mContext;
    private PlayerMorePop morePop;
    /**
     * Mutable copy of popTitle whose slot 0 is rewritten before each popup to read either follow
     * or cancel-follow for the tapped post.
     */
    private List<String> listPopTitle;
    private Dialog loadingDialog;
    private int pageSize = 10;
    /**
     * currPage and totalPage are overwritten from each AttentionDynamicEvent; currPage equal to 1
     * makes the next non-empty result replace the feed instead of appending.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * Tag sent with like, shield and not-interested requests and compared in their handlers, so
     * events carrying another tag are ignored here.
     */
    private int eventType = 100542;
    /**
     * Set just before a follow request; notifyDynamicAttentionEvent handles a UserAttentionEvent
     * only while this is true, then clears it, so follow results this page did not request are
     * skipped.
     */
    private boolean isAttentionFlag;
    /**
     * Label order must match the switch in initPopView: 0 follow, 1 forward, 2 shield user, 3 not
     * interested.
     */
    private String[] popTitle = {UIUtils.getString(R.string.player_attention),
            UIUtils.getString(R.string.player_transmit),
            UIUtils.getString(R.string.player_shield_user),
            UIUtils.getString(R.string.player_lose_interest_in)};

    @Override
    public int getLayoutId() {
        return R.layout.activity_circles;
    }

    @Override
    public void initView() {
        mContext = this;
        // Shown before a follow request and dismissed by the event handlers once a result arrives.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        refreshFind = findViewById(R.id.refresh_layout);
        rlv_nearby_circle = findViewById(R.id.rlv_nearby_circle);
        rlv_hot_circle = findViewById(R.id.rlv_hot_circle);
        rlv_like_circle = findViewById(R.id.rlv_like_circle);
        rlv_hot_dynamic = findViewById(R.id.rlv_hot_dynamic);
        tv_nearby_circle = findViewById(R.id.tv_nearby_circle);
        tv_hot_circle = findViewById(R.id.tv_hot_circle);
        tv_like_circle = findViewById(R.id.tv_like_circle);
        // All four clickable views share onClick, which filters taps through UIUtils.isFastClick()
        // first.
        ll_back.setOnClickListener(this);
        tv_nearby_circle.setOnClickListener(this);
        tv_hot_circle.setOnClickListener(this);
        tv_like_circle.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.player_menu_title2));
        // Copied into a separate list so that rewriting slot 0 per post never changes the popTitle
        // array.
        listPopTitle = new ArrayList<>();
        for (int i = 0; i < popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }
        // The refresh layout is set up first, then the three circle strips, then the post feed.
        initRefreshFind();
        initNearbyCircle();
        initHotDynamic();
    }

    private void initHotDynamic() {
        // The list is created before the adapter because the adapter is given this exact list
        // object.
        listDynamicData = new ArrayList<>();
        rlv_hot_dynamic.setLayoutManager(new LinearLayoutManager(mContext));
        hotDynamicAdapter = new DynamicListAdapter(R.layout.adapter_dynamic_list_item, listDynamicData, mContext);
        BaseQuickAdapter.OnItemClickListener hotDynamicListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent mIntent = new Intent(mContext, DynamicDetailsActivity.class);
                // Position i indexes listDynamicData directly, which holds because the adapter was
                // built on this same list.
                mIntent.putExtra("dynamicId", listDynamicData.get(i).getId());
                mContext.startActivity(mIntent);
            }
        };
        hotDynamicAdapter.setOnItemClickListener(hotDynamicListener);
        hotDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_like_state) {
                    //点赞、取消点赞
                    DynamicPublishRequest.getDynamicDislike(1, 2,
                            listDynamicData.get(position).getId(),
                            listDynamicData.get(position).getUserId(),
                            listDynamicData.get(position).getHasLiked(),
                            position, eventType);
                } else if (view.getId() == R.id.iv_share_menu) {
                    // The tapped menu icon becomes the anchor of the drop-down popup.
                    ImageView imageView = view.findViewById(R.id.iv_share_menu);
                    initPopView(imageView, position);
                }
            }
        });
        rlv_hot_dynamic.setAdapter(hotDynamicAdapter);
    }

    private void initNearbyCircle() {
        // All three strips get the same setup: a horizontal LinearLayoutManager, the same item
        // layout, and their own initially empty list.
        LinearLayoutManager nearbyManager = new LinearLayoutManager(mContext);
        nearbyManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_nearby_circle.setLayoutManager(nearbyManager);
        listNearbyData = new ArrayList<>();
        nearbyCircleAdapter = new NearbyCircleAdapter(R.layout.adapter_nearby_circle_item, listNearbyData, mContext);
        rlv_nearby_circle.setAdapter(nearbyCircleAdapter);

        LinearLayoutManager hotManager = new LinearLayoutManager(mContext);
        hotManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_hot_circle.setLayoutManager(hotManager);
        listHotData = new ArrayList<>();
        hotCircleAdapter = new NearbyCircleAdapter(R.layout.adapter_nearby_circle_item, listHotData, mContext);
        rlv_hot_circle.setAdapter(hotCircleAdapter);

        LinearLayoutManager likeManager = new LinearLayoutManager(mContext);
        likeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_like_circle.setLayoutManager(likeManager);
        listLikeData = new ArrayList<>();
        likeCircleAdapter = new NearbyCircleAdapter(R.layout.adapter_nearby_circle_item, listLikeData, mContext);
        rlv_like_circle.setAdapter(likeCircleAdapter);
    }

    /**
     * 点击我图标获取pop内容
     */
    private void initPopView(ImageView view, int position) {
        // hasAttention 0 means the popup offers follow; any other value offers cancel-follow.
        if (listDynamicData.get(position).getHasAttention() == 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }
        // A new popup is built on every tap, and its dismiss listener clears morePop.
        morePop = new PlayerMorePop(this, listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            // Shifts the popup left by 55/375 of the screen width; for example, on a 1080 px
            // screen 1080*55/375 = 158 with integer division, giving an x offset of -158 px.
            morePop.showAsDropDown(view, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            morePop.setPopItem(new PlayerMorePop.onClickPopItem() {
                @Override
                public void onPopImte(int index) {
                    switch (index) {
                        case 0:
                            // Following is offered only for other users' posts; the stored user id
                            // is parsed with Integer.valueOf, which throws NumberFormatException
                            // if it is not numeric.
                            if (listDynamicData.get(position).getUserId() !=
                                    Integer.valueOf(UserConfig.getUserId()).intValue()) {
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                // The flag has to be raised before the request so that
                                // notifyDynamicAttentionEvent accepts the reply.
                                isAttentionFlag = true;
                                DynamicPublishRequest.getUserAttention(listDynamicData.get(position).getUserId(),
                                        listDynamicData.get(position).getHasAttention());
                            } else {
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                            }
                            break;
                        case 1:
                            //转发到
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
                            break;
                        case 2:
                            //屏蔽
                            DynamicPublishRequest.getDynamicShield(listDynamicData.get(position).getUserId(),
                                    eventType);
                            break;
                        case 3:
                            //不感兴趣
                            DynamicPublishRequest.getDynamicNotInterest(listDynamicData.get(position).getId(),
                                    eventType, 2);
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh callback sends no request; it only ends the header animation after a
                // 2000 ms delay, and load-more does the same for the footer.
                refreshFind.finishRefresh(2000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * 关注的动态列表数据返回
     */
    @Subscribe
    public void notifyAttentionDynamicEvent(AttentionDynamicEvent eventBus) {
        // Code 200 is success; the result object is turned back into JSON with gson and parsed as
        // DynamicListInfoVo.
        if (eventBus.getCode() == 200) {
            DynamicListInfoVo dynamicListInfoVo = gson.fromJson(gson.
                    toJson(eventBus.getResult()), DynamicListInfoVo.class);
            currPage = dynamicListInfoVo.getCurrPage();
            totalPage = dynamicListInfoVo.getTotalPage();
            // A null or empty page leaves the feed unchanged; page 1 with 10 posts replaces the
            // feed, and a following page 2 with 10 posts grows it to 20.
            if (dynamicListInfoVo.getList() != null && dynamicListInfoVo.getList().size() > 0) {
                if (currPage == 1) {
                    listDynamicData.clear();
                }
                listDynamicData.addAll(dynamicListInfoVo.getList());
            }
            hotDynamicAdapter.notifyDataSetChanged();
        } else {
            UIUtils.getToastCenter(mContext, eventBus.getMessage());
        }
    }

    /**
     * 动态关注
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent eventBus) {
        // Ignores follow results unless this page set the flag, and clears the flag so that at
        // most one result is handled per request.
        if (isAttentionFlag) {
            isAttentionFlag = false;
        } else {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (eventBus.getCode() == 200) {
            if (listDynamicData != null && listDynamicData.size() > 0) {
                for (int i = 0; i < listDynamicData.size(); i++) {
                    // Every post whose author matches the returned user id has its attention flag
                    // toggled, because the feed can hold several posts by one user.
                    if (eventBus.getUserId() == listDynamicData.get(i).getUserId()) {
                        if (listDynamicData.get(i).getHasAttention() == 1) {
                            listDynamicData.get(i).setHasAttention(0);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext,
                                        UIUtils.getString(R.string.cancel_attention));
                            }
                        } else {
                            listDynamicData.get(i).setHasAttention(1);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext,
                                        UIUtils.getString(R.string.attention_succeed));
                            }
                        }
                    }
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, eventBus.getMessage());
        }
    }

    /**
     * 点赞、取消点赞
     */
    @Subscribe
    public void notifyDynamicDislikeEvent(DynamicDislikeEvent eventBus) {
        // Only events tagged with this page's eventType are handled; the item index in the event
        // is the position sent with the request.
        if (eventBus.getEventType() == eventType) {
            if (eventBus.getCode() == 200) {
                int likeCount = listDynamicData.get(eventBus.getItemIndex()).getLikeCount();
                //未赞的帖子点击为点赞，已赞的帖子点击为取消点赞，更新相应的UI
                if (listDynamicData.get(eventBus.getItemIndex()).getHasLiked() == 0) {
                    listDynamicData.get(eventBus.getItemIndex()).setHasLiked(1);
                    listDynamicData.get(eventBus.getItemIndex()).setLikeCount(likeCount + 1);
                } else {
                    listDynamicData.get(eventBus.getItemIndex()).setHasLiked(0);
                    // Keeps the count from going negative: a liked post whose count is already 0
                    // stays at 0.
                    if (likeCount > 0) {
                        likeCount = likeCount - 1;
                    }
                    listDynamicData.get(eventBus.getItemIndex()).setLikeCount(likeCount);
                }
                //更新列表
                hotDynamicAdapter.notifyItemChanged(eventBus.getItemIndex());
            } else {
                UIUtils.getToastCenter(mContext, eventBus.getMessage());
            }
        }
    }

    /**
     * 动态不感兴趣
     */
    @Subscribe
    public void notifyDynamicNotInterestEvent(DynamicNotInterestEvent eventBus) {
        if (eventBus.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (eventBus.getCode() == 200) {
                for (int i = 0; i < listDynamicData.size(); i++) {
                    // Removes only the first post whose id equals the event's dynamic id, then
                    // stops scanning.
                    if (listDynamicData.get(i).getId().equals(eventBus.getDynamicId())) {
                        listDynamicData.remove(i);
                        break;
                    }
                }
                hotDynamicAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToastCenter(mContext, eventBus.getMessage());
            }
        }
    }

    /**
     * 屏蔽
     */
    @Subscribe
    public void notifyDynamicShieldEvent(DynamicShieldEvent eventBus) {
        if (eventBus.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (eventBus.getCode() == 200) {
                // Builds a filtered copy without the shielded user's posts and refills the same
                // list object, so the adapter keeps a valid reference; for example, 5 posts with 2
                // by that user leave 3.
                List<DynamicDetailsVo> listData = new ArrayList<>();
                for (int i = 0; i < listDynamicData.size(); i++) {
                    if (listDynamicData.get(i).getUserId() != eventBus.getToUserId()) {
                        listData.add(listDynamicData.get(i));
                    }
                }
                listDynamicData.clear();
                listDynamicData.addAll(listData);
                hotDynamicAdapter.notifyDataSetChanged();
                UIUtils.showToastSafe(UIUtils.getString(R.string.shield_succeed));
            } else {
                UIUtils.showToastCenter(mContext, eventBus.getMessage());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // When UIUtils.isFastClick() returns false, the tap is rejected with a toast and nothing
        // else runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            // Each section header opens AllCirclesActivity with circleIndex 0, 1 or 2, in the same
            // nearby, hot, liked order as the strips on this page.
            case R.id.tv_nearby_circle://附近的圈子
                Intent nearbyIntent = new Intent(mContext, AllCirclesActivity.class);
                nearbyIntent.putExtra("circleIndex", 0);
                startActivity(nearbyIntent);
                break;
            case R.id.tv_hot_circle://热门圈子
                Intent hotIntent = new Intent(mContext, AllCirclesActivity.class);
                hotIntent.putExtra("circleIndex", 1);
                startActivity(hotIntent);
                break;
            case R.id.tv_like_circle://喜欢的圈子
                Intent likeIntent = new Intent(mContext, AllCirclesActivity.class);
                likeIntent.putExtra("circleIndex", 2);
                startActivity(likeIntent);
                break;
        }
    }
}
