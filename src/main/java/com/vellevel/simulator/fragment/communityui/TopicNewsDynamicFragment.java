/*
 * Shows a paged list of posts for one topic, filtered by topic, type, sort and event type, and
 * lets the user like, follow, share, report or delete the posts. Requests go out through the
 * static request helpers. Their replies come back as EventBus events, and each @Subscribe method
 * checks whether the event is meant for this instance before it changes the shared listDynamic
 * list and calls the adapter. Paging state lives in currPage and totalPage, and pages are driven
 * by refresh and load-more Messages whose what values are derived from viewPageIndex. The loading
 * dialog is shown before a request and dismissed when the matching reply arrives.
 */
package com.vellevel.simulator.fragment.communityui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishImgDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.WebViewActivity;
import com.vellevel.simulator.activity.uimerchant.VideoPalyActivity;
import com.vellevel.simulator.adapter.uimine.DynamicInfoAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.DynamicDislikeEvent;
import com.vellevel.simulator.event.dynamic.DynamicTopicPublishEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.DeletePublishInfoEvent;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.maputil.VideoUtils;
import com.vellevel.simulator.widget.dialog.VellevelReportDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.MoreTitlePop;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * @描述 这是话题对应的动态新闻页面
 */
public class TopicNewsDynamicFragment extends BaseFragment {
    NestedScrollView scroll_view;
    RecyclerView rlv_dynamic_view;
    /**
     * ll_data_view and ll_no_data_view are switched against each other by the list replies, so
     * only one of them is visible after a page-one result.
     */
    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;
    TextView tv_nodata_title;
    ImageView iv_nodata_type;
    private View view;
    /**
     * Combined with a prefix to build refreshFlag and loadMoreFlag, so each instance in a pager
     * reacts only to the Messages meant for its own page.
     */
    private int viewPageIndex;
    private long userId;
    private boolean isOneself;
    /**
     * One-based page counter. It is reset to 1 on refresh, raised before a load-more request, and
     * then overwritten by the server's page number on success.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    private int publishType = 1;
    /**
     * Holds the rows backing dynamicInfoAdapter. Every event handler reads or changes this same
     * list, so rows are removed or added here and the adapter is notified afterwards.
     */
    private List<DynamicDetailsVo> listDynamic;
    private DynamicInfoAdapter dynamicInfoAdapter;
    private List<String> listPopTitle;
    private MoreTitlePop morePop;
    private Dialog loadingDialog;
    /**
     * The order must match the switch in initPopView: 0 follow, 1 share, 2 report. Index 0 is
     * replaced by follow or unfollow text, and index 3 (cancel) has no case.
     */
    private String[] popTitle = {UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.share), UIUtils.getString(R.string.shart_item6), UIUtils.getString(R.string.cancel)};
    /**
     * Menu for the user's own posts. Only index 0 (delete) is handled in initPopViews.
     */
    private String[] popTitles = {UIUtils.getString(R.string.delete), UIUtils.getString(R.string.cancel)};
    private int upCount = 0;
    private int dwCount = 0;
    private int topType = 1;
    /**
     * Appended to the share link after the post id when checkShareItem builds shareLinkAddr.
     */
    private String shareType = "/8";
    private int topicId;
    private int dynamicType;
    private int sortType;
    private int refreshFlag;
    private int loadMoreFlag;
    /**
     * Sent with every list and like request and compared with the eventType of incoming events, so
     * replies meant for other instances are ignored.
     */
    private int eventType;
    private String shareLinkAddr;
    /**
     * Set just before a follow or delete request made from this fragment. The reply handlers show
     * a toast only while it is set and clear it on the first reply, so events caused by other
     * screens update rows silently.
     */
    private boolean isAttentionFlag;
    /**
     * The item each like request was sent for, by the row index that comes back with its reply.
     */
    private Map<Integer, DynamicDetailsVo> likeItems = new HashMap<>();
    protected StandardVideoController mController;
    protected TitleView mTitleView;
    protected VideoView mVideoView;

    /**
     * The empty constructor lets the system recreate the fragment. Its arguments then come back
     * through onCreate from the saved Bundle.
     */
    public TopicNewsDynamicFragment() {
    }

    public TopicNewsDynamicFragment(int viewPageIndex, long userId, boolean isOneself, int topicId, int dynamicType, int sortType, int eventType) {
        this.viewPageIndex = viewPageIndex;
        this.userId = userId;
        this.isOneself = isOneself;
        this.topicId = topicId;
        this.dynamicType = dynamicType;
        this.sortType = sortType;
        this.eventType = eventType;
        // The prefix and the page index are joined as text and parsed, so viewPageIndex 2 gives
        // refreshFlag 50012 and loadMoreFlag 50022.
        refreshFlag = Integer.valueOf(5001 + "" + viewPageIndex);
        loadMoreFlag = Integer.valueOf(5002 + "" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check for the viewPageIndex key tells a real restored state apart from an unrelated
        // Bundle. Without saved state, the values from the constructor are kept.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            userId = savedInstanceState.getLong("userId");
            isOneself = savedInstanceState.getBoolean("isOneself");
            topicId = savedInstanceState.getInt("topicId");
            dynamicType = savedInstanceState.getInt("dynamicType");
            sortType = savedInstanceState.getInt("sortType");
            eventType = savedInstanceState.getInt("eventType");
            // The flags are not saved, so they are derived again from the restored viewPageIndex
            // with the same concatenation the constructor uses.
            refreshFlag = Integer.valueOf(5001 + "" + viewPageIndex);
            loadMoreFlag = Integer.valueOf(5002 + "" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putLong("userId", userId);
        outState.putBoolean("isOneself", isOneself);
        outState.putInt("topicId", topicId);
        outState.putInt("dynamicType", dynamicType);
        outState.putInt("sortType", sortType);
        outState.putInt("eventType", eventType);
    }

    @Override
    public View initView() {
        // The inflated view is cached and reused, so a repeated call returns the same tree and
        // keeps its child views.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_topic_news_dynamic, null);
        }
        return view;
    }

    @Override
    public void initData() {
        scroll_view = (NestedScrollView) view.findViewById(R.id.scroll_view);
        rlv_dynamic_view = (RecyclerView) view.findViewById(R.id.rlv_dynamic_view);
        ll_data_view = (LinearLayout) view.findViewById(R.id.ll_data_view);
        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);
        iv_nodata_type = (ImageView) view.findViewById(R.id.iv_nodata_type);
        // The dialog is shown before the first request and is dismissed in
        // notifyDynamicTopicPublishEvent when the reply for this eventType arrives.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        initDynamicAdapter();//初始化动态列表适配器
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // currPage is still 1 here, so the first load always asks for page one. The reply fills
        // listDynamic through notifyDynamicTopicPublishEvent.
        DynamicPublishRequest.getDynamicTopicPublish(currPage, pageSize, publishType, dynamicType, sortType, topicId, eventType);
    }

    /**
     * 初始化动态列表适配器
     */
    private void initDynamicAdapter() {
        rlv_dynamic_view.setLayoutManager(new LinearLayoutManager(mContext));
        // A new list is created on each call, and the adapter is built on this same reference.
        // Handlers must change this list in place, never replace it, or the adapter would stop
        // seeing updates.
        listDynamic = new ArrayList<>();
        // Nested scrolling is turned off so that the enclosing NestedScrollView does the scrolling
        // for the list.
        rlv_dynamic_view.setNestedScrollingEnabled(false);
        dynamicInfoAdapter = new DynamicInfoAdapter(R.layout.adapter_dynamic_ifno_item, listDynamic, false, mContext);
        dynamicInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                intent.putExtra("dynamicId", listDynamic.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        dynamicInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are told apart by view id. Each branch reads the row at the clicked
                // position from listDynamic.
                if (view.getId() == R.id.iv_dynamic_img) {//动态图片详情
                    Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                    intent.putExtra("pageType", 0);
                    intent.putStringArrayListExtra("listImageData", (ArrayList<String>) listDynamic.get(position).getMedias());
                    mContext.startActivity(intent);
                } else if (view.getId() == R.id.iv_like_state) {//动态点赞
                    // A second tap on the same row before a reply arrives replaces this entry, and
                    // the first reply to come back takes it out of the map.
                    likeItems.put(position, listDynamic.get(position));
                    // The row position goes with the request so the reply can name it again.
                    // notifyDynamicDislikeEvent uses it as the key into likeItems.
                    DynamicPublishRequest.getDynamicDislike(1, 2, listDynamic.get(position).getId(), listDynamic.get(position).getUserId(), listDynamic.get(position).getHasLiked(), position, eventType);
                } else if (view.getId() == R.id.iv_share_menu) {//菜单按钮
                    ImageView shareView = (ImageView) view.findViewById(R.id.iv_share_menu);
                    listPopTitle = new ArrayList<>();
                    // A post counts as the user's own when its author id equals the logged-in user
                    // id parsed from UserConfig. This picks both the title set and the menu
                    // builder.
                    boolean isOneself = listDynamic.get(position).getUserId() == Integer.valueOf(UserConfig.getUserId());
                    if (isOneself) {
                        for (int i = 0; i < popTitles.length; i++) {
                            listPopTitle.add(popTitles[i]);
                        }
                    } else {
                        for (int i = 0; i < popTitle.length; i++) {
                            listPopTitle.add(popTitle[i]);
                        }
                    }
                    if (isOneself) {
                        initPopViews(shareView, position);//自己发布的动态的菜单
                    } else {
                        initPopView(shareView, position);//显示弹出菜单
                    }
                } else if (view.getId() == R.id.rl_video_view) {//视频播放
                    Intent intent = new Intent(mContext, VideoPalyActivity.class);
                    intent.putExtra("pathType", 1);
                    // Only the first media entry is passed as the video path.
                    intent.putExtra("videoPalyPath", listDynamic.get(position).getMedias().get(0));
                    mContext.startActivity(intent);
                } else if (view.getId() == R.id.iv_user_icon) {//发布动态用户头像
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("userId", listDynamic.get(position).getUserId());
                    mContext.startActivity(intent);
                } else if (view.getId() == R.id.rl_link_view) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("linkAddr", listDynamic.get(position).getLinkAddr());
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_buy_ticket) {
                    AppConfig.skipApplet();
                }
            }
        });
        rlv_dynamic_view.setAdapter(dynamicInfoAdapter);
    }

    /**
     * 分享菜单点击处理
     */
    private void checkShareItem(int postition, DynamicDetailsVo detailsVo) {
        // The share link is built again on each call from the post id and the shareType suffix,
        // and every case below reuses it.
        shareLinkAddr = "https://www.dynamic-share.example/detailHtml/#/dynamic/" + detailsVo.getId() + shareType;
        LogUtils.e("分享事件下标：" + postition);
        // postition is the index picked in the share dialog. Indexes outside 0 to 4 fall through
        // and do nothing.
        switch (postition) {
            case 0://转发到动态
                // Reposting goes ahead only when the location permission check returns true.
                // Otherwise the method returns without opening the publish screen.
                if (!PermissionUts.getAccessFineLocationDialog(getActivity(), 1001)) {
                    return;
                }
                Intent intent = new Intent(mContext, DynamicPublishActivity.class);
                intent.putExtra("shareLinkAddr", shareLinkAddr);
                intent.putExtra("shareType", 1);
                startActivity(intent);
                break;
            case 1://聊天
                // The chat share is not handled here. A Message carrying the post id and share
                // text is posted on the default EventBus for whatever subscribes to that what
                // value.
                Message message = Message.obtain();
                message.what = 100556;
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 3);
                bundle.putString("shareMsgId", detailsVo.getId() + "");
                bundle.putString("shareText", getString(R.string.share_dynamic));
                bundle.putString("shareType", 8 + "");
                message.setData(bundle);
                EventBus.getDefault().post(message);
                break;
            case 2://分享到微信
                // Cases 2 and 3 make the same call and differ only in the last argument, 1 or 2.
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "动态详情", detailsVo.getTextContent(), detailsVo.getHandImg(), 1);
                break;
            case 3://分享到微信
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "动态详情", detailsVo.getTextContent(), detailsVo.getHandImg(), 2);
                break;
            case 4://复制链接地址
                StringUtils.getClipboardManager(mContext, shareLinkAddr);
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
        }
    }

    /**
     * 初始化弹出菜单
     */
    private void initPopView(ImageView popView, int position) {
        // Entry 0 is rewritten from the row's hasAttention value, 0 giving follow and anything
        // else unfollow, so the menu offers the opposite of the current state.
        if (listDynamic.get(position).getHasAttention() == 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }
        morePop = new MoreTitlePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field on dismiss drops the reference to the closed popup. A fresh
                // popup is built on each menu tap.
                morePop = null;
            }
        });
        if (morePop == null || morePop.isShowing()) {
            morePop.dismiss();
        } else {
            // The popup is shifted left in proportion to screen width. For example, a 1080 px wide
            // screen gives 1080 * 55 / 375 = 158 with integer division, so it opens 158 px to the
            // left of the button.
            morePop.showAsDropDown(popView, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int postion) {//弹出菜单点击事件
                    switch (postion) {
                        case 0://关注、取消关注
                            // The author is checked again on click, and following oneself is
                            // refused with a toast before any request is sent.
                            boolean isOneself = listDynamic.get(position).getUserId() == Integer.valueOf(UserConfig.getUserId());
                            if (isOneself) {
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                                return;
                            }
                            if (null != loadingDialog && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            isAttentionFlag = true;
                            // The current hasAttention value is sent with the request. The row
                            // itself is only flipped later, when notifyDynamicAttentionEvent
                            // receives code 200.
                            DynamicPublishRequest.getUserAttention(listDynamic.get(position).getUserId(), listDynamic.get(position).getHasAttention());
                            break;
                        case 1://分享

                            // The share choice is handled by checkShareItem, which gets the row
                            // the menu was opened for.
                            new VellevelShareDialog(mContext).setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int index) {
                                    checkShareItem(index, listDynamic.get(position));//分享事件
                                }
                            });
                            break;
                        case 2://举报
                            new VellevelReportDialog(mContext).setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int index) {
                                    // The report reason index from the dialog is sent with the
                                    // post id and author id.
                                    PlayerArticleRequest.getArticleReport(index, listDynamic.get(position).getId(), listDynamic.get(position).getUserId(), 3);
                                }
                            });
                            break;
                    }
                }
            });
        }
    }

    /**
     * 初始化弹出菜单
     */
    private void initPopViews(ImageView popView, int position) {
        morePop = new MoreTitlePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop == null || morePop.isShowing()) {
            morePop.dismiss();
        } else {
            morePop.showAsDropDown(popView, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int postion) {//弹出菜单点击事件
                    switch (postion) {
                        case 0://删除
                            // The same flag as for follow is used, so notifyDeletePublishInfoEvent
                            // toasts only for deletes started here.
                            isAttentionFlag = true;
                            // The row is not removed here. It is removed when the delete reply
                            // comes back with code 200.
                            MineRequest.getDeletePublishInfo(1, listDynamic.get(position).getId());
                            break;
                    }
                }
            });
        }
    }

    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        // The dialog is dismissed for every attention event, including ones not started from this
        // fragment.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (null != listDynamic && listDynamic.size() > 0) {
                for (int i = 0; i < listDynamic.size(); i++) {
                    // Every row by the same author is flipped, not just the one clicked, so all of
                    // that author's posts show the same follow state. The adapter is not notified
                    // here.
                    if (event.getUserId() == listDynamic.get(i).getUserId()) {
                        if (listDynamic.get(i).getHasAttention() == 1) {
                            listDynamic.get(i).setHasAttention(0);
                            // The flag is cleared at the first matching row, so when one author
                            // has, say, three rows, all three flip but only one toast appears.
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention)); // 取消关注
                            }
                        } else {
                            listDynamic.get(i).setHasAttention(1);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed)); // 关注成功
                            }
                        }
                    }
                }
            }
        } else {
            // Failures show the server message only for a request started here.
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDeletePublishInfoEvent(DeletePublishInfoEvent event) {
        // The delete reply is matched by post id rather than position, so it still finds the row
        // after the list has shifted.
        if (event.getCode() == 200) {
            if (null != listDynamic && listDynamic.size() > 0) {
                for (int i = 0; i < listDynamic.size(); i++) {
                    // Only the first row with that id is removed, and the loop breaks at once,
                    // which also avoids stepping past an index that removal has just shifted.
                    if (event.getDeleteId().equals(listDynamic.get(i).getId())) {
                        listDynamic.remove(i);
                        dynamicInfoAdapter.notifyDataSetChanged();
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_delete_succeed));//删除成功
                        }
                        break;
                    }
                }
            }
        } else {
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDynamicDislikeEvent(DynamicDislikeEvent event) {
        // Replies whose eventType differs are meant for another instance and are ignored entirely,
        // including their likeItems entry.
        if (event.getEventType() == eventType) {
            // The index sent with the request may be stale once rows were refreshed or removed, so
            // the item is looked up again; one no longer in the list (-1) is left alone.
            int itemIndex = listDynamic.indexOf(likeItems.remove(event.getItemIndex()));
            if (event.getCode() == 200 && itemIndex >= 0) {
                // The like state and count are flipped locally rather than reloaded, so the count
                // moves by exactly one from whatever the item showed.
                int itemUpCount = listDynamic.get(itemIndex).getLikeCount();
                if (listDynamic.get(itemIndex).getHasLiked() == 0) {
                    listDynamic.get(itemIndex).setHasLiked(1);
                    listDynamic.get(itemIndex).setLikeCount(itemUpCount + 1);
                } else {
                    listDynamic.get(itemIndex).setHasLiked(0);
                    listDynamic.get(itemIndex).setLikeCount(itemUpCount - 1);
                }
                dynamicInfoAdapter.notifyItemChanged(itemIndex);
            } else if (event.getCode() != 200) {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDynamicTopicPublishEvent(DynamicTopicPublishEvent event) {
        // Only replies with this instance's eventType are handled, so fragments sharing the same
        // event type do not fill each other's lists.
        if (event.getEventType() == eventType) {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // The generic result is written to JSON and parsed again to turn it into a
                // DynamicListInfoVo.
                DynamicListInfoVo listInfoVo = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);
                // Both page values are taken from the server, so a later load-more compares
                // against the server's view of the last page.
                currPage = listInfoVo.getCurrPage();
                totalPage = listInfoVo.getTotalPage();
                if (null != listInfoVo.getList() && listInfoVo.getList().size() > 0) {
                    // Page one replaces the list, and later pages are appended to it, which keeps
                    // earlier rows in order below the new ones.
                    if (currPage == 1) {
                        listDynamic.clear();
                        ll_no_data_view.setVisibility(View.GONE);
                        ll_data_view.setVisibility(View.VISIBLE);
                    }
                    listDynamic.addAll(VideoUtils.getInstance().getFileSuffix(listInfoVo.getList()));
                } else {
                    // An empty page one with no rows already shown switches to the no-data view.
                    // An empty later page leaves the current rows in place.
                    if (currPage == 1 && listDynamic.size() <= 0) {
                        ll_data_view.setVisibility(View.GONE);
                        ll_no_data_view.setVisibility(View.VISIBLE);
                    }
                }
                dynamicInfoAdapter.notifyDataSetChanged();
            } else {
                // For example, if load-more raised currPage to 3 and the request failed, currPage
                // returns to 2, so the next load-more asks for page 3 again. Page 1 is never
                // lowered.
                if (currPage > 1) {
                    currPage--;
                }
                // The error view replaces the list only when nothing has been loaded. Otherwise
                // the rows stay and a toast shows the server message.
                if (currPage == 1 && listDynamic.size() <= 0) {
                    ll_data_view.setVisibility(View.GONE);
                    ll_no_data_view.setVisibility(View.VISIBLE);
                    // Both branches use the same picture. Only the title differs, with code 404
                    // getting the network-anomaly text.
                    if (event.getCode() == 404) {
                        iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                        tv_nodata_title.setText(UIUtils.getString(R.string.network_anomaly));//网络异常
                    } else {
                        iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                        tv_nodata_title.setText(UIUtils.getString(R.string.refresh_failure));//刷新失败
                    }
                } else {
                    UIUtils.getToastCenter(mContext, event.getMessage());
                }

            }
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // message.what is compared with this instance's derived flags, so a refresh for page index
        // 1 (50011) does not reload the fragment with index 2.
        if (message.what == refreshFlag) {//刷新
            // A refresh always restarts at page one, and the reply for page one then clears and
            // refills listDynamic.
            currPage = 1;
            DynamicPublishRequest.getDynamicTopicPublish(currPage, pageSize, publishType, dynamicType, sortType, topicId, eventType);
        } else if (message.what == loadMoreFlag) {//加载更多
            // With currPage 3 of totalPage 3, no request is sent and the no-more-data toast is
            // shown instead.
            if (currPage < totalPage) {
                // The page counter is advanced before the request is sent. A successful reply then
                // overwrites currPage with the server's value and a failed one steps it back, which
                // keeps the counter in step with what was actually loaded.
                DynamicPublishRequest.getDynamicTopicPublish(++currPage, pageSize, publishType, dynamicType, sortType, topicId, eventType);
            } else {
                // Notifying the adapter without new data still redraws the list once the last page
                // is reached, and the toast tells the user there is nothing more to load.
                dynamicInfoAdapter.notifyDataSetChanged();
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.msg_notging));
            }
        }
    }
}
