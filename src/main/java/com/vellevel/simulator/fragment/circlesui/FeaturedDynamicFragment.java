/*
 * Shows one user's published dynamic posts as a paged list inside a view pager, with likes, follow
 * and more-menu actions. initView inflates the layout once, and initData binds the views, picks
 * the popup titles, builds the adapter and requests page 1. Replies come back as EventBus events;
 * each reply handler checks eventType, except the follow handler, which takes every reply.
 * notifyMyPublishEvent fills listDynamic, which the adapter shares. onEventRefresh receives
 * Message objects for pull-to-refresh and load-more and sends the next page request; the Message
 * values come from refreshFlag and loadMoreFlag, which are derived from the page index.
 */
package com.vellevel.simulator.fragment.circlesui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicDetailsActivity;
import com.vellevel.simulator.adapter.uimine.DynamicInfoAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.DynamicDislikeEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.MyPublishEvent;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.VellevelReportDialog;
import com.vellevel.simulator.widget.dialog.PlayerMorePop;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 动态-精选
 */
public class FeaturedDynamicFragment extends BaseFragment {

    /**
     * These view references are bound in initData, not at construction, so none of them can be
     * used before initData has run.
     */
    RecyclerView rlv_dynamic_view;
    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;
    ImageView iv_nodata_type;
    TextView tv_nodata_title;

    private View view;
    private Dialog loadingDialog; //加载等待弹出
    private DynamicInfoAdapter dynamicInfoAdapter;//动态数据适配器
    private List<DynamicDetailsVo> listDynamic; //动态数据列表
    private List<String> listPopTitle; //pop菜单标题
    private PlayerMorePop morePop;

    /**
     * Paging state: the server reply overwrites currPage and totalPage, and onEventRefresh reads
     * both to decide whether another page exists.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 10;
    private int publishType = 1;
    //pop菜单标题
    private String[] popTitle = {UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.share),
            UIUtils.getString(R.string.shart_item6), UIUtils.getString(R.string.cancel)
    };
    /**
     * Menu titles for the user's own profile, in the order initPopViews switches on (0, 1, 2);
     * popTitle is the four-entry order that initPopView uses for other users.
     */
    private String[] popTitles = {UIUtils.getString(R.string.top), UIUtils.getString(R.string.delete),
            UIUtils.getString(R.string.cancel)
    };
    /**
     * Sent with every request and checked in each reply handler except the follow one, so replies
     * meant for other pages are ignored.
     */
    private int eventType = 100541; //当前页面事件标识
    private int viewPageIndex;//viewpage页面索引
    private int userId; //用户ID
    private boolean isOneself; //是否是自己
    /**
     * Message.what values this page answers in onEventRefresh; both are set only from
     * viewPageIndex, by the three-argument constructor or by onCreate.
     */
    private int refreshFlag; //刷新标识
    private int loadMoreFlag;//加载更多标识
    private boolean isAttentionFlag; //是否由本页发起关注操作
    /**
     * The item each like request was sent for, by the row index that comes back with its reply.
     */
    private Map<Integer, DynamicDetailsVo> likeItems = new HashMap<>();

    /**
     * Fields keep their defaults (userId 0, flags 0) unless onCreate later restores them from
     * saved state.
     */
    public FeaturedDynamicFragment() {
    }

    public FeaturedDynamicFragment(int viewPageIndex, int userId, boolean isOneself) {
        this.viewPageIndex = viewPageIndex;
        this.userId = userId;
        this.isOneself = isOneself;
        // Built by string concatenation rather than by adding numbers, so index 2 gives 48882 and
        // 48892; each pager page therefore gets its own pair of values.
        refreshFlag = Integer.valueOf("4888" + viewPageIndex);
        loadMoreFlag = Integer.valueOf("4889" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system recreates fragments through the no-argument constructor, so arguments and
        // flags are rebuilt here from what onSaveInstanceState stored; the containsKey check skips
        // the restore on a fresh start.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            userId = savedInstanceState.getInt("userId");
            isOneself = savedInstanceState.getBoolean("isOneself");
            refreshFlag = Integer.valueOf("4888" + viewPageIndex);
            loadMoreFlag = Integer.valueOf("4889" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putInt("userId", userId);
        outState.putBoolean("isOneself", isOneself);
    }

    /***
     * 初始化动态适配器
     */
    private void initDynamicAdapter() {
        rlv_dynamic_view.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter keeps this same list, so the reply handlers change listDynamic in place and
        // then notify the adapter rather than replacing the list.
        listDynamic = new ArrayList<DynamicDetailsVo>();
        // Nested scrolling is turned off, so the list scrolls with whatever scroll container wraps
        // it.
        rlv_dynamic_view.setNestedScrollingEnabled(false);
        dynamicInfoAdapter = new DynamicInfoAdapter(R.layout.adapter_dynamic_ifno_item, listDynamic, mContext);
        dynamicInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //动态详情
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                // Only the post id is passed, and the details screen loads the rest itself.
                intent.putExtra("dynamicId", listDynamic.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        dynamicInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_like_state) {
                    /**动态点赞 */
                    likeItems.put(position, listDynamic.get(position));
                    // The current hasLiked value is sent, and the reply handler flips that same
                    // field, so the two must stay in step.
                    DynamicPublishRequest.getDynamicDislike(1, 2,
                            listDynamic.get(position).getId(), listDynamic.get(position).getUserId(),
                            listDynamic.get(position).getHasLiked(), position, eventType);
                } else if (view.getId() == R.id.iv_share_menu) {
                    /**点击更多 */
                    ImageView shareView = view.findViewById(R.id.iv_share_menu);
                    // The menu type follows isOneself, which also picked the contents of
                    // listPopTitle in initData.
                    if (isOneself) {
                        //是否是自己的个人主页（true：自己  false:他人）
                        initPopViews(shareView, position);
                    } else {
                        initPopView(shareView, position);
                    }
                }
            }
        });

        rlv_dynamic_view.setAdapter(dynamicInfoAdapter);
    }

    /**
     * Slot 0 of the shared title list is rewritten before each popup so that it reads follow or
     * unfollow to match the clicked row; the other slots stay fixed.
     */
    private void initPopView(ImageView shareView, int position) {
        //他人主页
        //动态更多
        if (listDynamic.get(position).getHasAttention() == 0) {
            //未关注
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }
        //他人主页动态
        morePop = new PlayerMorePop(getActivity(), listPopTitle);
        // Clearing the field on dismiss means the next tap always builds a fresh popup.
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            // The horizontal offset scales 55 units of a 375-unit-wide design to the real screen,
            // so a 750-pixel-wide screen gives -110 pixels and shifts the popup left of the
            // anchor.
            morePop.showAsDropDown(shareView, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            morePop.setPopItem(new PlayerMorePop.onClickPopItem() {
                @Override
                public void onPopImte(int menuItem) {
                    switch (menuItem) {
                        case 0:
                            /**关注操作 */
                            //判断关注的人是否是自己
                            if (listDynamic.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                                // Following oneself is blocked by comparing against the logged-in
                                // id from UserConfig, which is parsed from a string.
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                // Marks this page as the origin, so the follow handler shows a
                                // toast only for this request.
                                isAttentionFlag = true;
                                // The current hasAttention value is sent, and the reply handler
                                // flips it for every row by that user.
                                DynamicPublishRequest.getUserAttention(listDynamic.get(position).getUserId(), listDynamic.get(position).getHasAttention());
                            } else {
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                            }
                            break;
                        case 1:
                            //分享
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
                            break;
                        case 2:
                            //举报
                            //举报组件
                            new VellevelReportDialog(mContext).setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int menuItem) {
                                    PlayerArticleRequest.getArticleReport(menuItem, listDynamic.get(position).getId(),
                                            listDynamic.get(position).getUserId(), 3);
                                }
                            });

                            break;
                        case 3:
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    /**
     * The own-profile menu: item 0 only shows the loading dialog, item 1 shows a coming-soon
     * toast, and item 2 closes the menu.
     */
    private void initPopViews(ImageView shareView, int position) {
        //自己主页动态
        morePop = new PlayerMorePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            morePop.showAsDropDown(shareView, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            morePop.setPopItem(new PlayerMorePop.onClickPopItem() {
                @Override
                public void onPopImte(int menuItem) {
                    switch (menuItem) {
                        case 0:
                            /**置顶操作 */
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            break;
                        case 1:
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
                            break;
                        case 2:
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    /**
     * Must run after initView, because every findViewById here reads the inflated view.
     */
    @Override
    public void initData() {
        rlv_dynamic_view = view.findViewById(R.id.rlv_dynamic_view);
        ll_data_view = view.findViewById(R.id.ll_data_view);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = view.findViewById(R.id.tv_nodata_title);
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        listPopTitle = new ArrayList<>();
        // The title list is filled once per fragment, so isOneself has to be known before this
        // point.
        if (isOneself) {
            for (int i = 0; i < popTitles.length; i++) {
                listPopTitle.add(popTitles[i]);
            }
        } else {
            for (int i = 0; i < popTitle.length; i++) {
                listPopTitle.add(popTitle[i]);
            }
        }
        /**动态列表适配器 */
        initDynamicAdapter();
        //我的动态
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The first page request; its reply arrives in notifyMyPublishEvent, which also closes the
        // loading dialog.
        MineRequest.getMyPublish(currPage, pageSize, userId, publishType, eventType);
    }

    @Override
    public View initView() {
        // The view is kept and reused, so recreating the fragment's view does not inflate the
        // layout again.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_personal_dynamic, null);
        }
        return view;
    }

    /**
     * 用户关注
     * @param eventBusEvent
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent eventBusEvent) {
        // The dialog is closed on every follow reply, whichever page sent the request.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (eventBusEvent.getCode() == 200) {
            //更新操作后的数据
            if (listDynamic != null && listDynamic.size() > 0) {
                for (int i = 0; i < listDynamic.size(); i++) {
                    // Every row whose author is that user is toggled, because one author can
                    // appear in several rows.
                    if (eventBusEvent.getUserId() == listDynamic.get(i).getUserId()) {
                        if (listDynamic.get(i).getHasAttention() == 1) {
                            listDynamic.get(i).setHasAttention(0);
                            // The flag is cleared after the first matching row, so several
                            // matching rows give only one toast.
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                            }
                        } else {
                            listDynamic.get(i).setHasAttention(1);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                            }
                        }
                    }
                }
            }
        } else {
            // Error text is shown only when this page sent the request; replies started elsewhere
            // fail silently here.
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, eventBusEvent.getMessage());
            }
        }
    }


    /**
     * 动态点赞
     * @param eventBusEvent
     */
    @Subscribe
    public void notifyDynamicDislikeEvent(DynamicDislikeEvent eventBusEvent) {
        //更新点赞状态
        if (eventBusEvent.getEventType() == eventType) {
            // The index sent with the request may be stale once rows were refreshed or removed, so
            // the item is looked up again; one no longer in the list (-1) is left alone.
            int itemIndex = listDynamic.indexOf(likeItems.remove(eventBusEvent.getItemIndex()));
            // A reply whose row index has no stored entry looks up null, which normally gives -1,
            // so nothing is toggled; an error code still shows its message.
            if (eventBusEvent.getCode() == 200 && itemIndex >= 0) {
                int likeCount = listDynamic.get(itemIndex).getLikeCount();
                // The like state flips and the count moves by one to match, for example from 0
                // likes and 5 to 1 like and 6, without fetching the post again.
                if (listDynamic.get(itemIndex).getHasLiked() == 0) {
                    listDynamic.get(itemIndex).setHasLiked(1);
                    listDynamic.get(itemIndex).setLikeCount(likeCount + 1);
                } else {
                    listDynamic.get(itemIndex).setHasLiked(0);
                    listDynamic.get(itemIndex).setLikeCount(likeCount - 1);
                }
                // Only the changed row is redrawn.
                dynamicInfoAdapter.notifyItemChanged(itemIndex);
            } else if (eventBusEvent.getCode() != 200) {
                // The failure message is shown for any non-200 code, even when no matching row was
                // found.
                UIUtils.getToastCenter(mContext, eventBusEvent.getMessage());
            }
        }

    }


    /**
     * 我的动态
     * @param eventBusEvent
     */
    @Subscribe
    public void notifyMyPublishEvent(MyPublishEvent eventBusEvent) {
        // The loading dialog is closed only for replies carrying this page's eventType.
        if (eventBusEvent.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (eventBusEvent.getCode() == 200) {
                //请求成功
                DynamicListInfoVo dynamicListInfoVo = gson.fromJson(gson.toJson(eventBusEvent.getResult()), DynamicListInfoVo.class);
                // The server's page numbers replace the local ones, so the load-more check follows
                // the server.
                currPage = dynamicListInfoVo.getCurrPage();
                totalPage = dynamicListInfoVo.getTotalPage();
                if (dynamicListInfoVo.getList() != null && dynamicListInfoVo.getList().size() > 0) {
                    // Page 1 replaces the list, so a refresh does not duplicate rows, and later
                    // pages are appended.
                    if (currPage == 1) {
                        listDynamic.clear();
                        ll_no_data_view.setVisibility(View.GONE);
                        ll_data_view.setVisibility(View.VISIBLE);

                    }
                    listDynamic.addAll(dynamicListInfoVo.getList());
                } else {
                    // The empty placeholder appears only when the first page is empty and nothing
                    // is shown yet, so an empty later page keeps the current rows.
                    if (currPage == 1 && listDynamic.size() <= 0) {
                        ll_data_view.setVisibility(View.GONE);
                        ll_no_data_view.setVisibility(View.VISIBLE);
                    }
                }
                // The whole list is redrawn, because a reply can clear the list and append rows.
                dynamicInfoAdapter.notifyDataSetChanged();
            } else {
                UIUtils.getToastCenter(mContext, eventBusEvent.getMessage());
            }

        }
    }

    @Subscribe
    @Override
    public void onEventRefresh(Message message) {
        // Messages reach every page of the pager; only the flags built from this page's index are
        // acted on.
        if (message.what == refreshFlag) {
            //刷新数据
            currPage = 1;
            MineRequest.getMyPublish(currPage, pageSize, userId, publishType, eventType);
        } else if (message.what == loadMoreFlag) {
            //加载更多
            if (currPage < totalPage) {
                // currPage goes up before the reply arrives, and the reply then overwrites it with
                // the server's page number.
                currPage += 1;
                MineRequest.getMyPublish(currPage, pageSize, userId, publishType, eventType);
            } else {
                // On the last page, the list is redrawn and a toast says there is no more data.
                dynamicInfoAdapter.notifyDataSetChanged();
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.msg_notging));
            }
        }
    }

}
