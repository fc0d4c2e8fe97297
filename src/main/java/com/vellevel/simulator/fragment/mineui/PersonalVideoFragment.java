/*
 * Shows one user's published video posts as a paged list and plays a post's video inline in its
 * own row. initData builds the player, the menu titles and the adapter, then requests page 1.
 * Replies arrive later as event-bus events (MyPublishEvent, DynamicDislikeEvent,
 * UserAttentionEvent, SetupTopEvent), which update listDynamic and the adapter. Refresh and
 * load-more arrive as Message events whose what must equal refreshFlag or loadMoreFlag, both
 * derived from viewPageIndex. A single VideoView moves into whichever row is tapped and is
 * released on pause, on scrolling far enough while playing, or before another row starts.
 */
package com.vellevel.simulator.fragment.mineui;

import android.app.Dialog;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicDetailsActivity;
import com.vellevel.simulator.adapter.uimine.DynamicInfoAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.dkplayerutils.DkplayerUtils;
import com.vellevel.simulator.dkplayerutils.ProgressManagerImpl;
import com.vellevel.simulator.event.dynamic.DynamicDislikeEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.MyPublishEvent;
import com.vellevel.simulator.event.mine.SetupTopEvent;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.VellevelReportDialog;
import com.vellevel.simulator.widget.dialog.MoreTitlePop;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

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
 * Title: 视频
 * </p>
 */
public class PersonalVideoFragment extends BaseFragment {

    /**
     * Inflated once in initView and kept, so later calls return the same tree and initData's
     * lookups read from it.
     */
    private View view;
    NestedScrollView scroll_view;
    RecyclerView rlv_dynamic_view;
    LinearLayout ll_data_view, ll_no_data_view;
    ImageView iv_nodata_type;
    TextView tv_nodata_title;
    private Dialog loadingDialog;
    private List<DynamicDetailsVo> listDynamic;
    private DynamicInfoAdapter dynamicInfoAdapter;
    /**
     * currPage and totalPage are overwritten by each successful MyPublishEvent; publishType goes
     * unchanged into every getMyPublish call.
     */
    private int currPage = 1, totalPage = 1, pageSize = 20, publishType = 2, viewPageIndex;
    /**
     * refreshFlag and loadMoreFlag are the Message.what values onEventRefresh answers to.
     * isAttentionFlag marks that the pending follow request came from this fragment's menu, and
     * only then is a toast shown.
     */
    private int refreshFlag, loadMoreFlag, userId;
    private boolean isOneself, isAttentionFlag;
    private List<String> listPopTitle;
    /**
     * Set to null by its dismiss listener, so it refers only to a popup created by the latest menu
     * tap.
     */
    private MoreTitlePop morePop;
    /**
     * Menu titles for another user's posts; initPopView replaces the first entry per item with
     * follow or unfollow.
     */
    private String[] popTitle = {UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.cancel)};
    /**
     * Menu titles for the user's own posts; initPopViews replaces the first entry per item with
     * pin or unpin.
     */
    private String[] popTitles = {UIUtils.getString(R.string.top), UIUtils.getString(R.string.delete), UIUtils.getString(R.string.cancel)};
    /**
     * eventType tags this fragment's requests and filters their replies. upCount and dwCount are
     * scroll thresholds for initScrollView, where 0 means unset. topType filters SetupTopEvent and
     * is sent with pin requests.
     */
    private int eventType = 32002, upCount = 0, dwCount = 0, topType = 2;


    /**
     * Used when the system recreates the fragment; onCreate then restores the fields from the
     * saved state.
     */
    public PersonalVideoFragment() {
    }

    public PersonalVideoFragment(int viewPageIndex, int userId, boolean isOneself) {
        this.viewPageIndex = viewPageIndex;
        this.userId = userId;
        this.isOneself = isOneself;
        // Concatenates digits rather than adding: viewPageIndex 1 gives the string 38881 and the
        // int 38881, and load-more gives 38891, so each page index gets its own pair of codes. A
        // negative index, or one long enough to pass the int range, makes Integer.valueOf throw
        // NumberFormatException.
        refreshFlag = Integer.valueOf("3888" + viewPageIndex);
        loadMoreFlag = Integer.valueOf("3889" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when onSaveInstanceState wrote the keys, and rebuilds the flags from the
        // restored index exactly as the constructor does.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            userId = savedInstanceState.getInt("userId");
            isOneself = savedInstanceState.getBoolean("isOneself");
            refreshFlag = Integer.valueOf("3888" + viewPageIndex);
            loadMoreFlag = Integer.valueOf("3889" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This fragment writes only these three values; the list and paging are reloaded from the
        // server through initData.
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putInt("userId", userId);
        outState.putBoolean("isOneself", isOneself);
    }

    @Override
    public View initView() {
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_personal_dynamic, null);
        }
        return view;
    }

    @Override
    public void initData() {
        // Every widget lookup below reads from the view inflated by initView.
        scroll_view = (NestedScrollView) view.findViewById(R.id.scroll_view);
        rlv_dynamic_view = (RecyclerView) view.findViewById(R.id.rlv_dynamic_view);
        ll_data_view = (LinearLayout) view.findViewById(R.id.ll_data_view);
        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = (ImageView) view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        // The player and controller must exist before any row can call startPlay.
        initVideoView();
        listPopTitle = new ArrayList<>();
        // The menu set depends on whether the profile is the viewer's own; the row's menu tap uses
        // the same test.
        if (isOneself) {
            for (int i = 0; i < popTitles.length; i++) {
                listPopTitle.add(popTitles[i]);
            }
        } else {
            for (int i = 0; i < popTitle.length; i++) {
                listPopTitle.add(popTitle[i]);
            }
        }
        // Creates listDynamic and the adapter before the request below, since notifyMyPublishEvent
        // writes into both when the reply arrives.
        initDynamicAdapter();
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Starts from currPage, which is 1 on a fresh instance. The reply comes back through
        // notifyMyPublishEvent carrying the same eventType.
        MineRequest.getMyPublish(currPage, pageSize, userId, publishType, eventType);
    }

    private void initDynamicAdapter() {
        rlv_dynamic_view.setLayoutManager(new LinearLayoutManager(mContext));
        listDynamic = new ArrayList<>();
        // With nested scrolling off, the enclosing NestedScrollView does the scrolling, which is
        // what initScrollView listens to.
        rlv_dynamic_view.setNestedScrollingEnabled(false);
        dynamicInfoAdapter = new DynamicInfoAdapter(R.layout.adapter_dynamic_ifno_item, listDynamic, mContext);
        dynamicInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                // Opens the detail screen for the tapped post by its id.
                intent.putExtra("dynamicId", listDynamic.get(i).getId());
                mContext.startActivity(intent);
            }
        });
        dynamicInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The position i and eventType travel with the like request, so
                // notifyDynamicDislikeEvent can find and update this row when the reply arrives.
                if (view.getId() == R.id.iv_like_state) {
                    DynamicPublishRequest.getDynamicDislike(1, 2, listDynamic.get(i).getId(), listDynamic.get(i).getUserId(), listDynamic.get(i).getHasLiked(), i, eventType);
                } else if (view.getId() == R.id.iv_share_menu) {
                    ImageView iv_share_menu = (ImageView) view.findViewById(R.id.iv_share_menu);
                    // Own posts get the pin menu; other users' posts get the follow menu.
                    if (isOneself) {
                        initPopViews(iv_share_menu, i);
                    } else {
                        initPopView(iv_share_menu, i);
                    }
                } else if (view.getId() == R.id.rl_video_view) {
                    // view is the tapped row's video container, from which startPlay looks up the
                    // row's PrepareView and frame.
                    startPlay(i, view);
                } else if (view.getId() == R.id.iv_user_icon) {
                    Intent personalIntent = new Intent(mContext, PersonalHomepageActivity.class);
                    personalIntent.putExtra("userId", listDynamic.get(i).getUserId());
                    mContext.startActivity(personalIntent);
                }
            }
        });
        rlv_dynamic_view.setAdapter(dynamicInfoAdapter);
        // The scroll listener is hooked after the list is built; it releases playback once the
        // playing row has scrolled far enough.
        initScrollView();
    }

    // 更多操作弹出框
    private void initPopView(ImageView iv_share_menu, int position) {

        // hasAttention 0 means not yet followed, so the first item offers follow; otherwise it
        // offers unfollow.
        if (listDynamic.get(position).getHasAttention() == 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }
        // A new popup is built on each tap from the current titles, and its dismiss listener
        // clears morePop.
        morePop = new MoreTitlePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });

        if (morePop != null && !morePop.isShowing()) {
            // Shifts the popup left by 55/375 of the screen width. On a 1080-pixel screen,
            // 1080*55/375 is 158 in integer division, giving an x offset of -158.
            morePop.showAsDropDown(iv_share_menu, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int i) {
                    switch (i) {
                        case 0:
                            // Following oneself is refused with a toast. Otherwise the loading
                            // dialog shows, the request is marked as this fragment's, and the
                            // author id and current hasAttention are sent; the reply arrives in
                            // notifyDynamicAttentionEvent.
                            if (listDynamic.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                isAttentionFlag = true;
                                DynamicPublishRequest.getUserAttention(listDynamic.get(position).getUserId(), listDynamic.get(position).getHasAttention());
                            } else {
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                            }
                            break;
                        case 1:
                            break;
                        case 2:
                            VellevelReportDialog vellevelReportDialog = new VellevelReportDialog(mContext);
                            vellevelReportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int rId) {
                                    PlayerArticleRequest.getArticleReport(rId, listDynamic.get(position).getId(), listDynamic.get(position).getUserId(), 3);
                                }
                            });
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    // 更多操作弹出框
    private void initPopViews(ImageView iv_share_menu, int position) {

        // hasTop above 0 means the post is pinned, so the first item offers unpin.
        if (listDynamic.get(position).getHasTop() > 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_top));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.top));
        }

        morePop = new MoreTitlePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });

        if (morePop != null && !morePop.isShowing()) {
            morePop.showAsDropDown(iv_share_menu, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int i) {
                    switch (i) {
                        case 0:
                            // goneTop is 1 to pin and 0 to unpin: a post with hasTop 2 sends 0,
                            // and one with hasTop 0 sends 1. After a successful change,
                            // notifySetupTopEvent reloads page 1, and that reload's reply
                            // dismisses the loading dialog shown here.
                            int goneTop = 1;
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            DynamicDetailsVo dynamicDetailsVo = listDynamic.get(position);
                            if (dynamicDetailsVo.getHasTop() > 0) {
                                goneTop = 0;
                            }
                            MineRequest.getSetupTop(goneTop, dynamicDetailsVo.getId(), topType, dynamicDetailsVo.getUserId());
                            break;
                        case 1:
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    // 视频
    private void initScrollView() {
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling is tracked only while a video plays; otherwise the thresholds are left
                // as they are.
                if (mVideoView != null && mVideoView.isPlaying()) {
                    // Content moving up (scrollY growing): the first step records scrollY+500, so
                    // 1200 gives 1700, and playback is released once scrollY passes 1700. Clearing
                    // dwCount means a reversal restarts the distance count.
                    if (scrollY > oldScrollY) {   //向上滑
                        dwCount = 0;
                        if (upCount == 0) {
                            upCount = scrollY + 500;
                        } else {
                            if (scrollY > upCount) {
                                upCount = 0;
                                releaseVideoView();
                            }
                        }
                    } else if (scrollY < oldScrollY) {   // 向下滑
                        // Content moving down: past 500, the first step records scrollY-500, so
                        // 1200 gives 700, and playback is released once scrollY drops below 700.
                        // At scrollY 500 or less no threshold is set, so nothing is released
                        // there.
                        upCount = 0;
                        if (dwCount == 0 && scrollY > 500) {
                            dwCount = scrollY - 500;
                        } else {
                            if (scrollY < dwCount && dwCount > 0) {
                                dwCount = 0;
                                releaseVideoView();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Stops the shared player, leaves full screen and returns to portrait, then marks no row as
     * playing so the next startPlay finds no current position.
     */
    private void releaseVideoView() {
        if (mVideoView != null) {
            mVideoView.release();
            if (mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
            }
            // Portrait is forced whenever the requested orientation differs, so ending playback
            // never leaves the list in landscape.
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mCurPos = -1;
        }
    }

    // region 视频
    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected TitleView mTitleView;
    /**
     * mCurPos is the list position whose row holds the player, or -1 for none; mLastPos keeps the
     * previous value when the player goes idle.
     */
    protected int mCurPos = -1;
    protected int mLastPos = mCurPos;

    /**
     * Builds one player and controller for the whole list; startPlay moves this same VideoView
     * into the tapped row instead of creating one per row.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    // On idle, the player is taken out of whatever row holds it and the position
                    // moves to mLastPos, so a released row no longer counts as playing.
                    DkplayerUtils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });

        mController = new StandardVideoController(getActivity());
        PrepareView prepareView = new PrepareView(getActivity());//准备播放界面
        prepareView.setClickStart();
        mController.addControlComponent(prepareView);
        mController.addControlComponent(new ErrorView(getActivity()));//出错界面
        mController.addControlComponent(new CompleteView(getActivity()));//自动完成播放界面
        mTitleView = new TitleView(getActivity());//标题栏
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));//点播控制条
        mController.addControlComponent(new GestureView(getActivity()));//滑动控制手势

        mVideoView.setVideoController(mController);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        mVideoView.setProgressManager(new ProgressManagerImpl());
        // Playback uses the ijk player backend.
        mVideoView.setPlayerFactory(IjkPlayerFactory.create());
    }

    /**
     * Handles follow replies without any eventType filter. On success, every post by that user
     * flips hasAttention between 1 and 0; the toast appears only when isAttentionFlag shows this
     * fragment sent the request.
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        // The loading dialog is dismissed on every reply, success or not.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {
            if (listDynamic != null && listDynamic.size() > 0) {
                for (int i = 0; i < listDynamic.size(); i++) {
                    if (event.getUserId() == listDynamic.get(i).getUserId()) {
                        if (listDynamic.get(i).getHasAttention() == 1) {
                            listDynamic.get(i).setHasAttention(0);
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
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    // 点赞数更新
    @Subscribe
    public void notifyDynamicDislikeEvent(DynamicDislikeEvent event) {
        // Replies carrying another eventType are ignored.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                // On success the row's state flips locally: an unliked post with 10 likes becomes
                // liked with 11, and a liked one with 10 becomes unliked with 9. Only that row is
                // redrawn. The index is the row position sent with the request.
                int likeCount = listDynamic.get(event.getItemIndex()).getLikeCount();
                if (listDynamic.get(event.getItemIndex()).getHasLiked() == 0) {
                    listDynamic.get(event.getItemIndex()).setHasLiked(1);
                    listDynamic.get(event.getItemIndex()).setLikeCount(likeCount + 1);
                } else {
                    listDynamic.get(event.getItemIndex()).setHasLiked(0);
                    listDynamic.get(event.getItemIndex()).setLikeCount(likeCount - 1);
                }
                dynamicInfoAdapter.notifyItemChanged(event.getItemIndex());
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    // 动态我参与、发布的返回数据
    @Subscribe
    public void notifyMyPublishEvent(MyPublishEvent event) {
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // Round-trips the generic result through JSON to turn it into a DynamicListInfoVo.
                DynamicListInfoVo dynamicInfoVo = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);

                // Paging state comes from the server, so load-more asks for currPage+1 while it is
                // below totalPage.
                currPage = dynamicInfoVo.getCurrPage();
                totalPage = dynamicInfoVo.getTotalPage();

                if (dynamicInfoVo.getList() != null && dynamicInfoVo.getList().size() > 0) {
                    // Page 1 replaces the list; later pages append.
                    if (currPage == 1) {
                        listDynamic.clear();
                        ll_no_data_view.setVisibility(View.GONE);
                        ll_data_view.setVisibility(View.VISIBLE);
                    }
                    listDynamic.addAll(dynamicInfoVo.getList());
                } else {
                    // An empty page 1 shows the no-data view only if nothing is listed yet; an
                    // empty later page changes nothing but the redraw.
                    if (currPage == 1) {
                        if (listDynamic.size() <= 0) {
                            ll_data_view.setVisibility(View.GONE);
                            ll_no_data_view.setVisibility(View.VISIBLE);
                        }
                    }
                }
                dynamicInfoAdapter.notifyDataSetChanged();
            } else {
                // A failure on an empty first page shows the no-data view with the exception image
                // and text chosen by code, 404 or any other. Otherwise the list stays and the
                // server message is shown.
                if (currPage == 1 && listDynamic.size() <= 0) {
                    ll_data_view.setVisibility(View.GONE);
                    ll_no_data_view.setVisibility(View.VISIBLE);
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
            }
        }
    }

    // 动态置顶、帖子置顶
    @Subscribe
    public void notifySetupTopEvent(SetupTopEvent event) {
        // Only pin replies with this fragment's topType count; a successful change reloads page 1
        // so the list shows the new pin state from the server.
        if (event.getType() == topType) {
            if (event.getCode() == 200) {
                MineRequest.getMyPublish(1, pageSize, userId, publishType, eventType);
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // refreshFlag reloads page 1. loadMoreFlag requests the next page while currPage is below
        // totalPage (page 2 of 3 asks for 3); on the last page it only redraws and toasts.
        // currPage changes only when the reply arrives.
        if (msg.what == refreshFlag) {
            MineRequest.getMyPublish(1, pageSize, userId, publishType, eventType);
        } else if (msg.what == loadMoreFlag) {
            if (currPage < totalPage) {
                MineRequest.getMyPublish(currPage + 1, pageSize, userId, publishType, eventType);
            } else {
                dynamicInfoAdapter.notifyDataSetChanged();
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.msg_notging));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the fragment releases the player and resets the playing position.
        pause();
    }

    protected void pause() {
        releaseVideoView();
    }


    protected void startPlay(int position, View view) {
        // Tapping the row already playing does nothing; a row playing elsewhere is released first.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        DynamicDetailsVo dynamicDetailsVo = listDynamic.get(position);
        // Plays the first entry of the post's media list.
        mVideoView.setUrl(dynamicDetailsVo.getMedias().get(0));
        PrepareView prepareView = view.findViewById(R.id.video_player);
        FrameLayout rl_video_view = view.findViewById(R.id.rl_video_view);
        // The row's own PrepareView becomes a controller component for this playback.
        mController.addControlComponent(prepareView, true);
        // Detaches from the previous row first, since an Android view can have only one parent;
        // index 0 places the player under the row's other children.
        DkplayerUtils.removeViewFormParent(mVideoView);
        rl_video_view.addView(mVideoView, 0);
        // Registered with the manager under the tag list; mCurPos then records the row so repeat
        // taps are ignored.
        getVideoViewManager().add(mVideoView, "list");
        mVideoView.start();
        mCurPos = position;
    }

    // endregion

}
