/*
 * Shows the feed of posts from followed users, with a short list of suggested users to follow
 * above it, inside one nested scroll view. Requests go out through static request helpers. Their
 * replies come back as EventBus events, which the @Subscribe methods apply to listDynamicData and
 * listFriendData before notifying the two adapters. Replies that carry an event type are handled
 * only when it equals this fragment's eventType. Paging, refresh and scroll-to-top arrive as
 * Message events whose what codes the constructor builds from the page index, and an inline video
 * player is released on scroll or when its row is detached.
 */
package com.vellevel.simulator.fragment.communityui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uidynamic.AttentionMoreFriendActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishImgDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.WebViewActivity;
import com.vellevel.simulator.activity.uimerchant.VideoPalyActivity;
import com.vellevel.simulator.activity.uiplayer.AtfhSearchActivity;
import com.vellevel.simulator.adapter.uicommunity.DynamicListAdapter;
import com.vellevel.simulator.adapter.uidynamic.AttentionFriendAdapter;
import com.vellevel.simulator.adapter.uidynamic.DynamicAttentionTopTitleAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.dkplayerutils.DkplayerUtils;
import com.vellevel.simulator.dkplayerutils.ProgressManagerImpl;
import com.vellevel.simulator.event.dynamic.DynamicDislikeEvent;
import com.vellevel.simulator.event.dynamic.DynamicItemAddCommentEvent;
import com.vellevel.simulator.event.dynamic.DynamicNotInterestEvent;
import com.vellevel.simulator.event.dynamic.DynamicShieldEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.message.IMCustomsInterestEvent;
import com.vellevel.simulator.event.mine.DeletePublishInfoEvent;
import com.vellevel.simulator.event.orderinfo.AttentionDynamicEvent;
import com.vellevel.simulator.interfaces.AtfhAllSelectInfo;
import com.vellevel.simulator.interfaces.InterfacesManage;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.model.messagevo.SearchFriendVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.message.IMGroupRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.utils.maputil.VideoUtils;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.MoreTitlePop;
import com.vellevel.simulator.widget.dialog.PublishCommentDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 关注动态
 */
public class DynamicAttentionFragment extends BaseFragment implements View.OnClickListener {
    RecyclerView rlv_dynamic_view;
    NestedScrollView scroll_view;
    LinearLayout ll_top_view;
    RecyclerView rlv_topic_view;
    RecyclerView rlv_attention_view;
    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;
    ImageView iv_nodata_type;
    TextView tv_nodata_title;
    ImageView iv_line_data_end;
    TextView tv_check_more;
    LinearLayout ll_refresh;
    private DynamicAttentionTopTitleAdapter topTitleAdapter;
    private DynamicListAdapter dynamicListAdapter;
    private Dialog loadingDialog;
    private List<AtfhInfoVo> listAtfh;
    private List<String> listPopTitle;
    private PublishCommentDialog commentDialog;
    /**
     * Page number last reported by the feed reply. It is reset to 1 on refresh, and load-more asks
     * for the next page only while it is below totalPage.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Tag sent with most requests and compared on the reply events, so replies tagged for another
     * screen that uses the same event classes are skipped.
     */
    private int eventType = 1201;
    /**
     * Feed rows shared with dynamicListAdapter. The list is only changed in place after
     * initAttentionDyamicAdapter creates it, so the adapter always sees the same list instance.
     */
    private List<DynamicDetailsVo> listDynamicData;
    private View view;
    /**
     * Suggestion rows shared with friendAdapter in the same way: cleared and refilled, never
     * replaced.
     */
    private List<SearchFriendVo> listFriendData;
    private AttentionFriendAdapter friendAdapter;
    /**
     * Passed unchanged as the last argument of every feed request.
     */
    private int seachType = 1;
    /**
     * Labels are resolved once, when the fragment is constructed. Their order fixes the case
     * numbers in initPopView, and slot 0 is relabelled each time the menu opens.
     */
    private String[] popTitle = {
            UIUtils.getString(R.string.player_attention),
            UIUtils.getString(R.string.share),
            UIUtils.getString(R.string.player_shield_user),
            UIUtils.getString(R.string.player_lose_interest_in)
    };
    private List<String> listDeletePop;
    /**
     * Labels for the menu on the user's own posts; only index 0, delete, has an action.
     */
    private String[] popTitles = {
            UIUtils.getString(R.string.delete),
            UIUtils.getString(R.string.cancel)
    };
    private MoreTitlePop morePop;
    /**
     * Set just before a follow or delete request starts here. Follow replies are ignored while it
     * is false, the delete toast shows only while it is true, and each handler resets it.
     */
    private boolean isAttentionFlag;
    /**
     * The item each like request was sent for, by the row index that comes back with its reply.
     */
    private Map<Integer, DynamicDetailsVo> likeItems = new HashMap<>();
    private ClipboardManager cmCopy;
    /**
     * Scroll thresholds used by initScrollView while a video plays. 0 means unset; otherwise the
     * value is the scrollY past which the player is released.
     */
    private int upCount = 0;
    private int dwCount = 0;
    /**
     * Suggestion page to request next, advanced or wrapped in notifyIMCustomsInterestEvent;
     * pageSizeIM asks for five suggestions at a time.
     */
    private int currPageIM = 1;
    private int pageSizeIM = 5;
    private List<String> listTopTitleData;
    private String shareType = "/8";
    /**
     * Latest count from the 100580 message. The suggestion block shows only while it is below 30,
     * and the default of 0 lets the block show before any count arrives.
     */
    private Integer attentionCount = 0;

    /**
     * description 获取刷新通知
     */
    public void getRefreshData() {
        // Only a list that exists and is empty triggers a request. Calling this before initData
        // has created the lists does nothing, and calling it after rows are loaded sends nothing.
        // The loading dialog stays up until a reply handler dismisses it.
        if (listFriendData != null && listFriendData.size() <= 0) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            IMGroupRequest.getIMCustomsInterestList(currPageIM, pageSizeIM, eventType);
        }
        if (listDynamicData != null && listDynamicData.size() <= 0) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            DynamicPublishRequest.getAttentionDynamic(currPage, pageSize, seachType);
        }
    }

    @Override
    public void initData() {
        // initView must already have inflated view, because every lookup below reads from it.
        scroll_view = view.findViewById(R.id.scroll_view);
        ll_top_view = view.findViewById(R.id.ll_top_view);
        rlv_topic_view = view.findViewById(R.id.rlv_topic_view);
        rlv_attention_view = view.findViewById(R.id.rlv_attention_view);
        rlv_dynamic_view = view.findViewById(R.id.rlv_dynamic_view);

        ll_data_view = view.findViewById(R.id.ll_data_view);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = view.findViewById(R.id.tv_nodata_title);
        iv_line_data_end = view.findViewById(R.id.iv_line_data_end);
        tv_check_more = view.findViewById(R.id.tv_check_more);
        ll_refresh = view.findViewById(R.id.ll_refresh);
        // Both clicks go through onClick, which checks the network before acting.
        tv_check_more.setOnClickListener((View.OnClickListener) this);
        ll_refresh.setOnClickListener((View.OnClickListener) this);

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        listAtfh = new ArrayList<>();
        listPopTitle = new ArrayList<>();
        for (int i = 0; i < popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }

        listDeletePop = new ArrayList<>();
        for (int i = 0; i < popTitles.length; i++) {
            listDeletePop.add(popTitles[i]);
        }

        // The suggestion list is set up before the feed. Each step creates its own list and
        // adapter, and the reply handlers rely on both lists being non-null.
        initTopicView();

        initAttentionDyamicAdapter();
    }

    /**
     * description 初始化关注好友布局
     */
    private void initTopicView() {
        // The suggestion block starts hidden. Only the 100580 message or a non-empty suggestion
        // reply, while attentionCount is below 30, shows it.
        ll_top_view.setVisibility(View.GONE);
        rlv_attention_view.setLayoutManager(new LinearLayoutManager(mContext));
        listFriendData = new ArrayList<>();
        friendAdapter = new AttentionFriendAdapter(R.layout.adapter_attention_friend_item, listFriendData, mContext);
        friendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // 跳转好友主页
                    case R.id.iv_user_icon:
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("userId", listFriendData.get(position).getUserId());
                        startActivity(intent);
                        break;
                    // 关注好友
                    case R.id.iv_attentiond_flag:
                        // Only status "0" sends a follow request, passing 0 as the follow state,
                        // which notifyDynamicAttentionEvent treats as a follow. Any other status
                        // just shows the already-followed toast.
                        if (listFriendData.get(position).getStatus().equals("0")) {
                            //先将执行关注标志置为true
                            isAttentionFlag = true;
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            DynamicPublishRequest.getUserAttention(listFriendData.get(position).getUserId(), 0);
                        } else {
                            UIUtils.showToastSafe(UIUtils.getString(R.string.already_followed));
                        }
                        break;
                }
            }
        });
        rlv_attention_view.setAdapter(friendAdapter);
    }

    /**
     * description 初始化动态列表
     */
    private void initAttentionDyamicAdapter() {
        // The clipboard service is fetched once here for the copy-link option in checkShareItem.
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        rlv_dynamic_view.setLayoutManager(new LinearLayoutManager(mContext));
        listDynamicData = new ArrayList<>();
        dynamicListAdapter = new DynamicListAdapter(R.layout.adapter_dynamic_list_item, listDynamicData, mContext);
        dynamicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                intent.putExtra("dynamicId", listDynamicData.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        dynamicListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                //查看图片
                if (id == R.id.iv_dynamic_img) {
                    Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                    intent.putExtra("pageType", 0);
                    intent.putStringArrayListExtra("listImageData",
                            (ArrayList<String>) listDynamicData.get(position).getMedias());
                    mContext.startActivity(intent);
                    //点赞。取消点赞
                } else if (id == R.id.iv_like_state) {
                    // The row is stored under its current position before the request, because the
                    // reply names it only by that position. Its current hasLiked value is sent
                    // along.
                    likeItems.put(position, listDynamicData.get(position));
                    DynamicPublishRequest.getDynamicDislike(1, 2,
                            listDynamicData.get(position).getId(),
                            listDynamicData.get(position).getUserId(),
                            listDynamicData.get(position).getHasLiked(), position, eventType);
                    //分享
                } else if (id == R.id.iv_share_menu) {
                    ImageView iv_share_menu = view.findViewById(R.id.iv_share_menu);
                    // Posts by other users get the follow, share, shield and not-interested menu;
                    // the user's own posts get the delete menu. UserConfig.getUserId() is parsed
                    // as an integer, so it must hold a number.
                    if (listDynamicData.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                        initPopView(iv_share_menu, position);
                    } else {
                        initDeletePopView(iv_share_menu, position);
                    }
                    //评论
                } else if (id == R.id.ll_comment_view) {
                    publishComment(listDynamicData.get(position));
                    //视频播放
                } else if (id == R.id.rl_video_view) {
                    // Plays the first media entry on its own screen. A post with no media entries
                    // would make get(0) throw.
                    Intent intent = new Intent(mContext, VideoPalyActivity.class);
                    intent.putExtra("pathType", 1);
                    intent.putExtra("videoPalyPath", listDynamicData.get(position).getMedias().get(0));
                    mContext.startActivity(intent);
                    //跳转用户主页
                } else if (id == R.id.iv_user_icon) {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("userId", listDynamicData.get(position).getUserId());
                    mContext.startActivity(intent);
                    //跳转链接
                } else if (id == R.id.rl_link_view) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("linkAddr", listDynamicData.get(position).getLinkAddr());
                    startActivity(intent);
                } else if (id == R.id.tv_buy_ticket) {
                    AppConfig.skipApplet();
                }
            }
        });
        rlv_dynamic_view.setAdapter(dynamicListAdapter);
    }

    /**
     * description 显示PopView
     */
    private void initPopView(ImageView imageView, int position) {
        // Slot 0 of the shared label list is rewritten on every open: it reads follow for
        // hasAttention 0 and unfollow for any other value.
        if (listDynamicData.get(position).getHasAttention() == 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }
        // A new popup is built each time. Clearing morePop on dismiss leaves the field null
        // whenever no menu is showing.
        morePop = new MoreTitlePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            // The popup is shifted left by 55/375 of the screen width. On a 1080 px wide screen
            // that is -1080 * 55 / 375 = -158 px after integer division.
            morePop.showAsDropDown(imageView, -ScreenUtils.getScreenWidth(mContext) * 55 / 375, 0);
        } else {
            morePop.dismiss();
            return;
        }
        morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
            @Override
            public void onPopImte(int position_pop) {
                // position_pop is the index in listPopTitle, so the cases follow the order of
                // popTitle. position is the feed row captured when the menu opened.
                switch (position_pop) {
                    case 0:
                        if (listDynamicData.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            //执行关注标志置为true
                            isAttentionFlag = true;
                            // The current hasAttention is passed as the follow state, so this one
                            // item both follows and unfollows. The reply is handled in
                            // notifyDynamicAttentionEvent.
                            DynamicPublishRequest.getUserAttention(listDynamicData.get(position).getUserId(), listDynamicData.get(position).getHasAttention());
                        } else {
                            UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                        }
                        break;
                    case 1:
                        VellevelShareDialog vellevelShareDialog = new VellevelShareDialog(mContext);
                        vellevelShareDialog.setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                            @Override
                            public void onShareItem(int clickIndex) {
                                checkShareItem(clickIndex, listDynamicData.get(position));
                            }
                        });
                        break;
                    case 2:
                        // Shield and not-interested replies arrive as events tagged with
                        // eventType, and their handlers remove the rows.
                        DynamicPublishRequest.getDynamicShield(listDynamicData.get(position).getUserId(), eventType);
                        break;
                    case 3:
                        DynamicPublishRequest.getDynamicNotInterest(listDynamicData.get(position).getId(), eventType, 2);
                        break;
                }
            }
        });
    }

    /**
     * description 分享状态选择
     */
    private void checkShareItem(int position_share, DynamicDetailsVo dynamicDetailsVo) {
        // The share address is built from the post id followed by shareType, so every option below
        // shares the same address for this post.
        shareLinkAddr = "https://www.share.example/detailHtml/#/dynamic/" + dynamicDetailsVo.getId() + shareType;
        LogUtils.e("分享事件下标：" + position_share);
        switch (position_share) {
            case 0:
                // Opening the publish screen needs location permission. When the check returns
                // false the method returns and nothing is shared.
                if (!PermissionUts.getAccessFineLocationDialog(getActivity(), 1001)) {
                    return;
                }
                Intent intent = new Intent(mContext, DynamicPublishActivity.class);
                intent.putExtra("shareLinkAddr", shareLinkAddr);
                intent.putExtra("shareType", 1);
                startActivity(intent);
                break;
            case 1:
                // In-app sharing posts a Message with what 100556 on EventBus. The bundle carries
                // the post id, share text and type for whichever subscriber handles that code.
                Message message = Message.obtain();
                message.what = 100556;
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 3);
                bundle.putString("shareMsgId", dynamicDetailsVo.getId() + "");
                bundle.putString("shareText", getString(R.string.share_dynamic));
                bundle.putString("shareType", "8");
                message.setData(bundle);
                EventBus.getDefault().post(message);
                break;
            case 2:
                // Options 2 and 3 send the same address, post text and avatar image and differ
                // only in the last argument, 1 or 2.
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr,
                        "动态详情", dynamicDetailsVo.getTextContent(), dynamicDetailsVo.getHandImg(), 1);
                break;
            case 3:
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr,
                        "动态详情", dynamicDetailsVo.getTextContent(), dynamicDetailsVo.getHandImg(), 2);
                break;
            case 4:
                ClipData mClipData = ClipData.newPlainText(null, shareLinkAddr);
                cmCopy.setPrimaryClip(mClipData);
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
        }
    }

    /**
     * description 自己发布删除操作显示PopView
     */
    private void initDeletePopView(ImageView imageView, int position) {
        // Uses the same placement and dismiss handling as initPopView.
        morePop = new MoreTitlePop(getActivity(), listDeletePop);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            morePop.showAsDropDown(imageView, -ScreenUtils.getScreenWidth(mContext) * 55 / 375, 0);
        } else {
            morePop.dismiss();
            return;
        }
        morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
            @Override
            public void onPopImte(int position_pop) {
                switch (position_pop) {
                    case 0:
                        // The flag is set here so the delete reply shows its success toast or
                        // error message only for a delete started from this menu. Index 1 has no
                        // case.
                        isAttentionFlag = true;
                        MineRequest.getDeletePublishInfo(1, listDynamicData.get(position).getId());
                        break;
                }
            }
        });
    }

    /**
     * description 动态列表滚动
     */
    private void initScrollView() {
        // Releases the player when the row hosting it is detached after scrolling away, unless the
        // player is in full screen.
        rlv_dynamic_view.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Every row layout is expected to contain rl_video_view. startPlay always inserts
                // the player at child 0, which is why only that child is compared.
                FrameLayout playerContainer = view.findViewById(R.id.rl_video_view);
                View v = playerContainer.getChildAt(0);
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Thresholds are tracked only while a video is playing, so scrolling at other
                // times leaves them unchanged.
                if (mVideoView == null || !mVideoView.isPlaying()) {
                    return;
                }
                // Scrolling down sets a threshold 500 px below the start and releases the player
                // once it is passed. Starting at scrollY 1200 sets upCount 1700, and reaching 1750
                // releases. Each change of direction clears the other counter.
                if (scrollY > oldScrollY) {
                    dwCount = 0;
                    if (upCount == 0) {
                        upCount = scrollY + 500;
                    } else if (scrollY > upCount) {
                        upCount = 0;
                        releaseVideoView();
                    }
                } else if (scrollY < oldScrollY) {
                    upCount = 0;
                    // Scrolling up mirrors this: from scrollY 2000, dwCount becomes 1500 and going
                    // below 1500 releases. The scrollY > 500 test keeps the threshold above 0,
                    // which means unset, so near the top no release happens here.
                    if (dwCount == 0 && scrollY > 500) {
                        dwCount = scrollY - 500;
                    } else if (scrollY < dwCount && dwCount > 0) {
                        dwCount = 0;
                        releaseVideoView();
                    }
                }
            }
        });
    }

    /**
     * description 释放当前页面播放器
     */
    protected void pause() {
        releaseVideoView();
    }

    private int refreshFlag, loadMoreFlag, itemClickFlag;
    private String shareLinkAddr;
    private int viewPageIndex;
    /**
     * Row whose item holds the player, or -1 when none; startPlay skips a row that is already
     * current.
     */
    protected int mCurPos = -1;
    /**
     * Receives mCurPos when the player goes idle, keeping the last played row after mCurPos is
     * cleared.
     */
    protected int mLastPos = mCurPos;
    /**
     * One player instance moved between rows. It is null until initVideoView runs, and the release
     * and scroll code checks for that.
     */
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected TitleView mTitleView;

    /**
     * description 释放播放器 重置播放位置
     */
    private void releaseVideoView() {
        // Does nothing before initVideoView has created the player. Otherwise it stops playback,
        // leaves full screen, forces portrait and clears mCurPos so startPlay will play the same
        // row again. The fragment must be attached, since getActivity() is used.
        if (mVideoView != null) {
            mVideoView.release();
            if (mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
            }
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mCurPos = -1;
        }
    }

    protected void initVideoView() {
        // Builds one player that is reused for every row; startPlay moves it between row
        // containers.
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // When playback returns to idle, the player is detached from its row and mCurPos
                // is cleared, with the old value kept in mLastPos.
                if (playState == VideoView.STATE_IDLE) {
                    DkplayerUtils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        // The controller components are shared by all rows; the per-row PrepareView is added
        // later, in startPlay.
        mController = new StandardVideoController(getActivity());
        PrepareView prepareView = new PrepareView(getActivity());
        prepareView.setClickStart();
        mController.addControlComponent(prepareView);
        mController.addControlComponent(new ErrorView(getActivity()));
        mController.addControlComponent(new CompleteView(getActivity()));
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));
        mController.addControlComponent(new GestureView(getActivity()));

        mVideoView.setVideoController(mController);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        mVideoView.setProgressManager(new ProgressManagerImpl());
        mVideoView.setPlayerFactory(IjkPlayerFactory.create());
    }

    /**
     * description 直接窗口播放
     */
    protected void startPlay(int position, View itemView) {
        // initVideoView must have run first. A call for the row already playing returns at once,
        // and a different current row is released first.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        DynamicDetailsVo videoBean = listDynamicData.get(position);
        mVideoView.setUrl(videoBean.getMedias().get(0));
        PrepareView prepareView = itemView.findViewById(R.id.video_player);
        mController.addControlComponent(prepareView, true);
        // The shared player is removed from its previous parent before being added, because an
        // Android view can have only one parent. Index 0 places it beneath the row's other
        // children.
        DkplayerUtils.removeViewFormParent(mVideoView);
        FrameLayout playerContainer = itemView.findViewById(R.id.rl_video_view);
        playerContainer.addView(mVideoView, 0);
        getVideoViewManager().add(mVideoView, "list");
        mVideoView.start();
        mCurPos = position;
    }

    private ClassList classList;

    /**
     * The empty constructor is used when the system recreates the fragment; onCreate then restores
     * the page index and codes from the saved state.
     */
    public DynamicAttentionFragment() {
    }

    public DynamicAttentionFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
        // Codes are built by appending the page index to a four-digit prefix. Page 3 gives
        // refreshFlag 28883, loadMoreFlag 28893 and itemClickFlag 28873. The index must be
        // non-negative and short enough for the result to fit in an int.
        refreshFlag = Integer.valueOf(2888 + "" + viewPageIndex);
        loadMoreFlag = Integer.valueOf(2889 + "" + viewPageIndex);
        itemClickFlag = Integer.valueOf(2887 + "" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when the key is present, so a fresh instance keeps its constructor values;
        // the codes are rebuilt the same way as in the constructor.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            classList = (ClassList) savedInstanceState.getSerializable("classList");
            refreshFlag = Integer.valueOf(2888 + "" + viewPageIndex);
            loadMoreFlag = Integer.valueOf(2889 + "" + viewPageIndex);
            itemClickFlag = Integer.valueOf(2887 + "" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putSerializable("classList", classList);
    }

    @Override
    public View initView() {
        // The layout is inflated once and reused, so later calls return the same view with its
        // current state.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_dynamic_attention, null);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both clickable views need a network connection; without one, only a toast is shown.
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        switch (v.getId()) {
            // 查看更多
            case R.id.tv_check_more:
                startActivity(new Intent(mContext, AttentionMoreFriendActivity.class));
                break;
            // 点击刷新
            case R.id.ll_refresh:
                // Re-requests suggestions with the page computed from the last reply, which brings
                // the next five or wraps back to the first page.
                IMGroupRequest.getIMCustomsInterestList(currPageIM, pageSizeIM, eventType);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @Subscribe()
    public void onEventRefresh(Message message) {
        // Each pager page has its own codes, so only the fragment whose page index built
        // refreshFlag, loadMoreFlag or itemClickFlag reacts to them. Codes 100546 and 100580 reach
        // every instance.
        if (message.what == refreshFlag) {
            //当数据量改变时，隐藏已经到底了视图
            iv_line_data_end.setVisibility(View.GONE);
            currPage = 1;
            DynamicPublishRequest.getAttentionDynamic(1, pageSize, seachType);
        } else if (message.what == loadMoreFlag) {
            // Load-more asks for the next page only while currPage is below the totalPage from the
            // last reply. On the last page it shows the end line and a toast.
            if (currPage < totalPage) {
                currPage++;
                DynamicPublishRequest.getAttentionDynamic(currPage, pageSize, seachType);
            } else {
                iv_line_data_end.setVisibility(View.VISIBLE);
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
            }
        } else if (message.what == itemClickFlag) {
            scroll_view.scrollTo(0, 0);
        } else if (message.what == 100546) {
            releaseVideoView();
        } else if (message.what == 100580) {
            // A count that arrives before initData has found the view is dropped, and
            // attentionCount keeps its old value.
            if (ll_top_view == null) {
                return;
            }
            // message.obj must be an Integer here, or the cast throws.
            attentionCount = (Integer) message.obj;
            //关注数小于30时显示顶部视图
            if (attentionCount < 30) {
                ll_top_view.setVisibility(View.VISIBLE);
            } else {
                ll_top_view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * description 发布评论
     */
    private void publishComment(DynamicDetailsVo detailsVo) {
        // A new dialog is built for each comment, and commentDialog keeps it so getAtfhSearchInfo
        // can write the selected names into it.
        commentDialog = new PublishCommentDialog(mContext, detailsVo.getId() + "", "");
        commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
            @Override
            public void onPublish(String commentStr, String url) {
                LogUtils.e("评论信息：" + commentStr);
                sendCommentMessage(detailsVo, commentStr, url, 1);
            }

            @Override
            public void onAtfh() {
                getAtfhSearchInfo();
            }
        });
    }

    /**
     * description 打开At好友列表
     */
    private void getAtfhSearchInfo() {
        // The search screen opens first and the callback is registered after it. Each chosen
        // contact is appended to listAtfh, which can accumulate across picks, and the names go
        // into the comment box: nicknames A and B give "@A@B ".
        Intent intent = new Intent(mContext, AtfhSearchActivity.class);
        mContext.startActivity(intent);
        //回调界面对象，将选择的at好友赋值到编辑框
        InterfacesManage.getInterface().setAllSelectInfo(new AtfhAllSelectInfo() {
            @Override
            public void getAllSelectLstInfo(List<ContactsUserVo> data) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < data.size(); i++) {
                    ContactsUserVo contactsUserVo = data.get(i);
                    listAtfh.add(new AtfhInfoVo(contactsUserVo.getNickName(),
                            contactsUserVo.getCustomId(), contactsUserVo.getUserNum()));
                    sb.append("@");
                    sb.append(data.get(i).getNickName());
                }
                sb.append(" ");
                commentDialog.setEdtCommentIfno(sb.toString());
            }
        });
    }

    private void sendCommentMessage(DynamicDetailsVo detailsVo, final String message, final String filePath, final int position) {
        // listAtfh may hold contacts from several picks. Entries whose @nickname no longer appears
        // in the text are dropped, so picking A and B and sending "@A hi" keeps only A. The
        // remaining entries are serialized to JSON; if none remain or the text has no @, an empty
        // string is sent.
        hideSoftInput();
        String atfh = "";
        if (message.contains("@") && listAtfh.size() > 0) {
            Iterator<AtfhInfoVo> iterator = listAtfh.iterator();
            while (iterator.hasNext()) {
                if (!message.contains("@" + iterator.next().getNickname())) {
                    iterator.remove();
                }
            }
            if (listAtfh.size() > 0) {
                atfh = GsonUtil.objToStr(listAtfh);
            }
        }
        // Cleared after every send so mentions do not carry over into the next comment.
        listAtfh.clear();
        DynamicPublishRequest.getDynamicItemAddComment(detailsVo.getUserId(), filePath, message, position, 1, eventType, detailsVo.getId(), atfh);
    }

    @Subscribe()
    public void notifyAttentionDynamicEvent(AttentionDynamicEvent event) {
        if (event.getCode() == 200) {
            // The result is turned into JSON and parsed again to map it onto DynamicListInfoVo.
            DynamicListInfoVo data = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);
            // Paging is taken from the reply, so a later load-more continues from the page the
            // server reports rather than the one requested.
            currPage = data.getCurrPage();
            totalPage = data.getTotalPage();
            int notifyPosition = 0;
            if (data.getList() != null && data.getList().size() > 0) {
                //当当前页是第1页的时候，清空集合
                if (currPage == 1) {
                    listDynamicData.clear();
                } else {
                    // This position is taken before the new page is appended. With 20 rows already
                    // shown it is 19, and the rows appended after it are reported as inserted. When it comes out as 0,
                    // either on the first page or when only one row existed, the whole list is
                    // refreshed instead.
                    notifyPosition = listDynamicData.size() - 1;
                }
                //根据截取视频的字段进行集合的数据更新
                listDynamicData.addAll(VideoUtils.getInstance().getFileSuffix(data.getList()));
            } else if (currPage == 1) {
                // An empty first page still clears the list, so posts that are gone disappear.
                listDynamicData.clear();
            }
            if (notifyPosition == 0) {
                dynamicListAdapter.notifyDataSetChanged();
            } else {
                // With 20 rows shown and 20 appended, the size becomes 40, so the range starts at
                // 20 and covers 40 - 19 - 1 = 20 rows. A later page with no rows leaves
                // notifyPosition at 0 and refreshes everything.
                dynamicListAdapter.notifyItemRangeInserted(notifyPosition + 1, listDynamicData.size() - notifyPosition - 1);
            }
        } else if (currPage == 1 && listDynamicData.size() <= 0) {
            // A failure changes the empty-state view only when page 1 shows nothing. Code 404 gets
            // the network-anomaly title and any other code the refresh-failure title, both with
            // the same image; otherwise the server message is shown.
            if (event.getCode() == 404) {
                iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                tv_nodata_title.setText(UIUtils.getString(R.string.network_anomaly));
            } else {
                iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                tv_nodata_title.setText(UIUtils.getString(R.string.refresh_failure));
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
        //关闭加载框
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Subscribe
    public void notifyIMCustomsInterestEvent(IMCustomsInterestEvent event) {
        // Suggestion replies are handled only for this fragment's eventType, and the loading
        // dialog closes before the result is checked.
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                BaseListResponse listResponse = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
                if (listResponse != null) {
                    currPageIM = listResponse.getCurrPage();
                    // The friend suggestion paging advances only while the server reports more
                    // suggestions beyond the current page of 5. Otherwise it wraps back to page 1.
                    // For example, server page 1 with total 7 makes the next refresh request
                    // page 2, while page 2 with total 7 makes it request page 1 again.
                    if (listResponse.getTotal() > currPageIM * pageSizeIM) {
                        currPageIM += 1;
                    } else {
                        currPageIM = 1;
                    }
                    // TypeToken keeps the element type, so the list parses to SearchFriendVo
                    // items.
                    List<SearchFriendVo> list = gson.fromJson(gson.toJson(listResponse.getList()),
                            new TypeToken<List<SearchFriendVo>>() {
                            }.getType());
                    // An empty page leaves the previous suggestions in place. A non-empty page
                    // replaces them and shows the top block unless attentionCount is 30 or more.
                    if (list != null && list.size() > 0) {
                        listFriendData.clear();
                        listFriendData.addAll(list);
                        if (attentionCount < 30) {
                            ll_top_view.setVisibility(View.VISIBLE);
                        }
                    }
                    friendAdapter.notifyDataSetChanged();
                }
            } else {
                UIUtils.showToastSafe(event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        // Only replies to a follow started here are handled. The flag is cleared at once, so a
        // second reply is ignored.
        if (isAttentionFlag) {
            isAttentionFlag = false;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                if (listFriendData != null && listFriendData.size() > 0) {
                    for (int i = 0; i < listFriendData.size(); i++) {
                        if (event.getUserId() == listFriendData.get(i).getUserId()) {
                            // When the request was a follow (state 0), a row in status "0" moves
                            // to "1" and any other status to "2". Only the first row with that
                            // user id is updated.
                            if (event.getHasAttention() == 0) {
                                if (listFriendData.get(i).getStatus().equals("0")) {
                                    listFriendData.get(i).setStatus("1");
                                } else {
                                    listFriendData.get(i).setStatus("2");
                                }
                            }
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                            }
                            friendAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
                // After a successful change, the feed reloads from page 1 whether or not the user
                // was among the suggestions.
                currPage = 1;
                DynamicPublishRequest.getAttentionDynamic(1, pageSize, seachType);
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDynamicDislikeEvent(DynamicDislikeEvent event) {
        if (event.getEventType() == eventType) {
            // The index sent with the request may be stale once rows were refreshed or removed, so
            // the item is looked up again; one no longer in the list (-1) is left alone.
            int itemIndex = listDynamicData.indexOf(likeItems.remove(event.getItemIndex()));
            // Success toggles the stored state. 0 becomes 1 with one more like; otherwise the
            // state becomes 0 and the count drops by one, never below 0. A success for a row no
            // longer listed is ignored, and a failure shows the server message.
            if (event.getCode() == 200 && itemIndex >= 0) {
                int inLike = listDynamicData.get(itemIndex).getLikeCount();
                //点赞
                if (listDynamicData.get(itemIndex).getHasLiked() == 0) {
                    listDynamicData.get(itemIndex).setHasLiked(1);
                    listDynamicData.get(itemIndex).setLikeCount(inLike + 1);
                } else {
                    listDynamicData.get(itemIndex).setHasLiked(0);
                    if (inLike > 0) {
                        listDynamicData.get(itemIndex).setLikeCount(inLike - 1);
                    }
                }
                dynamicListAdapter.notifyItemChanged(itemIndex);
            } else if (event.getCode() != 200) {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * description 删除发布动态结果
     */
    @Subscribe
    public void notifyDeletePublishInfoEvent(DeletePublishInfoEvent event) {
        // Delete replies are not filtered by eventType, so a successful delete from any screen
        // removes the first row with that id here. The toast appears only for a delete started
        // from this fragment's menu.
        if (event.getCode() == 200) {
            if (listDynamicData != null && listDynamicData.size() > 0) {
                for (int i = 0; i < listDynamicData.size(); ) {
                    if (event.getDeleteId().equals(listDynamicData.get(i).getId())) {
                        listDynamicData.remove(i);
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_delete_succeed));
                        }
                        break;
                    } else {
                        i++;
                    }
                }
                dynamicListAdapter.notifyDataSetChanged();
            }
        } else {
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDynamicItemAddCommentEvent(DynamicItemAddCommentEvent event) {
        if (eventType == event.getEventType()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // On success the keyboard is hidden and the post details open with isScrollFlag set;
            // the feed itself is not updated here.
            if (event.getCode() == 200) {
                hideSoftInput();
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                intent.putExtra("dynamicId", event.getDynamicId());
                intent.putExtra("isScrollFlag", true);
                mContext.startActivity(intent);
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDynamicNotInterestEvent(DynamicNotInterestEvent event) {
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // Removes only the first row with the given post id, then redraws the whole list.
                for (int i = 0; i < listDynamicData.size(); i++) {
                    if (listDynamicData.get(i).getId().equals(event.getDynamicId())) {
                        listDynamicData.remove(i);
                        break;
                    }
                }
                dynamicListAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDynamicShieldEvent(DynamicShieldEvent event) {
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // Every post by the shielded user is dropped. The remaining posts are copied out
                // and the same list is refilled, so the adapter keeps its list instance.
                List<DynamicDetailsVo> list = new ArrayList<>();
                for (int i = 0; i < listDynamicData.size(); i++) {
                    if (listDynamicData.get(i).getUserId() != event.getToUserId()) {
                        list.add(listDynamicData.get(i));
                    }
                }
                listDynamicData.clear();
                listDynamicData.addAll(list);
                dynamicListAdapter.notifyDataSetChanged();
                UIUtils.showToastSafe(UIUtils.getString(R.string.shield_succeed));
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }
}
