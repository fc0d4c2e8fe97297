/*
 * Shows one guide category as a paged article list with an optional horizontal strip of
 * sub-category tabs, inline video playback and per-item action popups. initData wires the views,
 * player and adapters, then initTopTitle sends the first page request; results and the outcome of
 * each popup action come back as EventBus events that edit listData in place and refresh the
 * adapter. Refresh, load-more and scroll-to-top arrive as Message events whose what values are
 * derived from viewPageIndex, so each page in a pager reacts only to its own. A single VideoView
 * is moved into whichever item was tapped and is released on scroll, on pause or on a dedicated
 * message.
 */
package com.vellevel.simulator.fragment.playerui;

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
import com.vellevel.simulator.activity.uiplayer.PlayerArticleDetailsActivity;
import com.vellevel.simulator.adapter.uiplayer.OneStopGuideAdapter;
import com.vellevel.simulator.adapter.uiplayer.PlayerPageTopTitleAdapter;
import com.vellevel.simulator.base.PlayerBaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.dkplayerutils.DkplayerUtils;
import com.vellevel.simulator.dkplayerutils.ProgressManagerImpl;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.DeletePublishInfoEvent;
import com.vellevel.simulator.event.playerevent.ArticleNotInterestEvent;
import com.vellevel.simulator.event.playerevent.ArticleShieldEvent;
import com.vellevel.simulator.event.playerevent.StrategyArticleListEvent;
import com.vellevel.simulator.model.playervo.ArticleDetailsVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.model.playervo.PlayerArticleListVo;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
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
 * 一站式攻略列表页
 */
public class OneStopGuideFragment extends PlayerBaseFragment {

    /**
     * Root view, inflated once in initView and reused when the view is requested again.
     */
    private View view;
    NestedScrollView scroll_view;
    LinearLayout ll_top_view;
    RecyclerView rlv_top_title;
    RecyclerView recycler_view;
    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;
    ImageView iv_nodata_type;
    TextView tv_nodata_title;
    ImageView iv_line_data_end;
    private OneStopGuideAdapter guideAdapter;
    /**
     * Backing list shared by reference with guideAdapter; every handler edits it in place and then
     * calls notifyDataSetChanged.
     */
    private List<ArticleDetailsVo> listData;
    private List<ClassList> listTopTitle;
    private PlayerPageTopTitleAdapter topTitleAdapter;
    /**
     * Set just before this page sends a follow, unfollow or delete request; handlers show a
     * success toast only while it is set and clear it, so the toast appears once per action.
     */
    private boolean isAttentionFlag;
    private MoreTitlePop morePop;
    private List<String> listPopTitle;
    private String[] popTitle = {UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.player_lose_interest_in)};
    /**
     * Tag sent with shield, not-interested and delete requests; the matching event handlers ignore
     * events carrying any other tag.
     */
    private int eventType = 1103;
    private Dialog loadingDialog;
    private int pageSize = 20;
    /**
     * Pages are 1-based; currPage is overwritten from the server response and rolled back when a
     * later page fails.
     */
    private int currPage = 1;
    private int questionId;
    private int totalPage = 1;
    private String sort = "0";
    /**
     * Zero means unarmed; the scroll listener sets these to a position 500 px past where the
     * scroll started and releases the video when that position is crossed.
     */
    private int upCount = 0;//向下滚动时释放视频的阈值
    private int dwCount = 0;//向上滚动时释放视频的阈值
    private MoreTitlePop moreItemPop;
    private List<String> listDeletePop;
    private String[] popTitles = {UIUtils.getString(R.string.delete), UIUtils.getString(R.string.cancel)};
    /**
     * Becomes true once any list response has arrived, success or failure; the scroll-to-top
     * message uses it to decide whether an empty list should be reloaded.
     */
    private boolean isLoadDataFlag = false;


    //视频播放
    protected xyz.doikki.videoplayer.player.VideoView mVideoView;
    protected StandardVideoController mController;
    protected TitleView mTitleView;

    /**
     * Adapter position of the item holding the player, or -1 when nothing is playing.
     */
    protected int mCurPos = -1;
    /**
     * 上一次播放的位置
     */
    protected int mLastPos = mCurPos;

    private int viewPageIndex;
    private ClassList classList;
    /**
     * Message what values for this page, built in the constructor and again in onCreate after
     * recreation.
     */
    private int refreshFlag;
    private int loadMoreFlag;
    private int itemClickFlag;

    /**
     * @param viewPageIndex 每页联动所需标记
     */
    public OneStopGuideFragment() {
    }

    /**
     * Each flag is a fixed prefix followed by the page index as decimal text, e.g. viewPageIndex 3
     * gives refreshFlag 18883, loadMoreFlag 18893 and itemClickFlag 18873. Integer.valueOf throws
     * NumberFormatException if the joined text overflows an int.
     */
    public OneStopGuideFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
        this.refreshFlag = Integer.valueOf("1888" + viewPageIndex);
        this.loadMoreFlag = Integer.valueOf("1889" + viewPageIndex);
        this.itemClickFlag = Integer.valueOf("1887" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreation goes through the empty constructor, so index and category come back from the
        // saved bundle and the flags are rebuilt the same way as in the two-argument constructor.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            classList = (ClassList) savedInstanceState.getSerializable("classList");
            refreshFlag = Integer.valueOf("1888" + viewPageIndex);
            loadMoreFlag = Integer.valueOf("1889" + viewPageIndex);
            itemClickFlag = Integer.valueOf("1887" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written here so onCreate can rebuild the fields after the system recreates the fragment;
        // classList must be Serializable for putSerializable.
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putSerializable("classList", classList);
    }

    //计算弹窗显示位置：下方空间不足时显示在锚点上方
    private static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] windowPos = new int[2];
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // UNSPECIFIED specs make the measured size the content's natural size before it is shown.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        // Shows above the anchor when the space below it is smaller than the popup. E.g. screen
        // 2000, anchor top 1800, height 100, popup 300: 2000-1800-100 = 100 < 300, so y = 1800-300
        // = 1500. In both cases x aligns the popup's right edge with the screen edge.
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    @Override
    public View initView() {
        // Caching keeps list state and the bound views when the fragment asks for its view again.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_player_onestop_guide, null);
        }
        return view;
    }

    @Override
    public void initData() {

        // Must run after initView, since every lookup reads from the cached root view.
        scroll_view = (NestedScrollView) view.findViewById(R.id.scroll_view);
        ll_top_view = (LinearLayout) view.findViewById(R.id.ll_top_view);
        rlv_top_title = (RecyclerView) view.findViewById(R.id.rlv_top_title);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        ll_data_view = (LinearLayout) view.findViewById(R.id.ll_data_view);
        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = (ImageView) view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);
        iv_line_data_end = (ImageView) view.findViewById(R.id.iv_line_data_end);

        // Created before initTopTitle sends the first request; notifyStrategyArticleListEvent
        // dismisses it when the response arrives.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        //视频播放
        initVideoView();

        // Fixed labels are copied into mutable lists; initPopView overwrites entry 0 with follow
        // or unfollow before each show.
        listPopTitle = new ArrayList<>();
        for (int i = 0; i < popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }

        //删除弹出
        listDeletePop = new ArrayList<>();
        for (int i = 0; i < popTitles.length; i++) {
            listDeletePop.add(popTitles[i]);
        }

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // The adapter must exist before initTopTitle, because the list response handler writes
        // into listData and notifies guideAdapter.
        initArticleAdapter();

        initTopTitle();

    }

    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        // On STATE_IDLE the player is detached from its item and the positions shift, so the next
        // tap on the previous item is not mistaken for the current one.
        mVideoView.setOnStateChangeListener(new xyz.doikki.videoplayer.player.VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE) {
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
        mController.addControlComponent(new ErrorView(getActivity()));//错误界面
        CompleteView completeView = new CompleteView(getActivity());//自动完成播放界面
        mController.addControlComponent(completeView);
        mTitleView = new TitleView(getActivity());//标题
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));//点播控制条

        GestureView gestureView = new GestureView(getActivity());//手势控制
        mController.addControlComponent(gestureView);
        mVideoView.setVideoController(mController);//设置控制器

        mVideoView.setScreenScaleType(xyz.doikki.videoplayer.player.VideoView.SCREEN_SCALE_16_9);

        mVideoView.setProgressManager(new ProgressManagerImpl());

        // The player factory is set last, after the controller, scale type and progress manager.
        mVideoView.setPlayerFactory(IjkPlayerFactory.create());
    }

    private void initArticleAdapter() {
        listData = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives listData itself, so in-place edits show after notifyDataSetChanged.
        guideAdapter = new OneStopGuideAdapter(R.layout.adapter_onestop_guide_item, listData, mContext);

        guideAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter base, View view, int position) {
                // A click can arrive for a position that is gone after the list shrank; the
                // adapter is resynced and the click dropped.
                if (listData == null || position >= listData.size()) {
                    guideAdapter.notifyDataSetChanged();
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_img_more_flag:
                        ImageView iv_img_more_flag = (ImageView) view.findViewById(R.id.iv_img_more_flag);
                        // Items by other authors get the follow/not-interested popup; the
                        // signed-in user's own items get the delete popup. Integer.valueOf throws
                        // if the stored user id is not numeric.
                        if (listData.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                            initPopView(iv_img_more_flag, position);
                        } else {
                            initDeletePopView(iv_img_more_flag, position);
                        }
                        break;
                    case R.id.iv_img_more_flag1:
                        ImageView iv_img_more_flag1 = (ImageView) view.findViewById(R.id.iv_img_more_flag1);
                        if (listData.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                            initPopView(iv_img_more_flag1, position);
                        } else {
                            initDeletePopView(iv_img_more_flag1, position);
                        }
                        break;
                    // Tapping the video area starts inline playback in that row, passing the row's
                    // child view so startPlay can find its containers.
                    case R.id.rl_video_view:
                        startPlay(position,view);
                        break;
                }
            }
        });

        guideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listData == null || position >= listData.size()) {
                    guideAdapter.notifyDataSetChanged();
                    return;
                }
                // Marks the item checked and refreshes the row before opening the details screen
                // with the article id.
                listData.get(position).setCheckFlag(true);
                guideAdapter.notifyDataSetChanged();
                Intent intent = new Intent(mContext, PlayerArticleDetailsActivity.class);
                intent.putExtra("articleId", listData.get(position).getArticleId());//帖子ID
                mContext.startActivity(intent);
            }
        });

        recycler_view.setAdapter(guideAdapter);

        initScrollView();
    }

    //点击删除更多
    private void initDeletePopView(ImageView iv_pop_view, final int position) {
        // A new popup is built on each tap, and the dismiss listener clears the field.
        moreItemPop = new MoreTitlePop(getActivity(), listDeletePop);

        moreItemPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreItemPop = null;
            }
        });

        if (moreItemPop != null) {
            if (!moreItemPop.isShowing()) {
                // Shifts the popup left by 55/375 of the screen width, e.g. 1080 px gives
                // -(1080*55/375) = -158.
                moreItemPop.showAsDropDown(iv_pop_view, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            } else {
                moreItemPop.dismiss();
                return;
            }
        } else {
            return;
        }

        // Only entry 0 (delete) sends a request, type 2 with the article id and this page's tag;
        // notifyDeletePublishInfoEvent removes the row on success.
        moreItemPop.setPopItem(new MoreTitlePop.onClickPopItem() {
            @Override
            public void onPopImte(int index) {
                switch (index) {
                    case 0:
                        isAttentionFlag = true;
                        MineRequest.getDeletePublishInfo(2,"" + listData.get(position).getArticleId(), eventType);
                        break;
                }
            }
        });

    }

    //更多
    private void initPopView(ImageView iv_pop_view, final int position) {
        // Entry 0 reads follow or unfollow depending on the author's current hasAttention value, 0
        // meaning not followed.
        if (listData.get(position).getHasAttention() == 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }
        morePop = new MoreTitlePop(getActivity(), listPopTitle);

        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });

        if (morePop != null) {
            if (!morePop.isShowing()) {
                morePop.showAsDropDown(iv_pop_view, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            } else {
                morePop.dismiss();
                return;
            }
        } else {
            return;
        }

        morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
            @Override
            public void onPopImte(int index) {
                switch (index) {
                    case 0:
                        // Following oneself is refused with a toast; otherwise the author id and
                        // current state are sent, and notifyUserAttentionEvent flips the local
                        // flag on success.
                        if (Integer.valueOf(UserConfig.getUserId()) == listData.get(position).getUserId()) {
                            UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                        } else {
                            isAttentionFlag = true;
                            PlayerArticleRequest.getArticleAttention(listData.get(position).getUserId(), listData.get(position).getHasAttention());
                        }

                        break;
                    case 1:
                        // Not-interested carries this page's tag so only this page's handler
                        // removes the article.
                        PlayerArticleRequest.getArticleNotInterest(listData.get(position).getArticleId(), eventType, 1);
                        break;

                    case 2:
                        PlayerArticleRequest.getArticleShield(listData.get(position).getArticleId(), listData.get(position).getUserId(), eventType);
                        break;

                    case 3:
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
                        break;
                }
            }
        });

    }

    private void initScrollView() {
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Thresholds are tracked only while the video plays, so scrolling a list with
                // nothing playing leaves both counters untouched.
                if (mVideoView == null || !mVideoView.isPlaying())
                    return;

                if (scrollY > oldScrollY) {//向下滚动
                    dwCount = 0;
                    // The first downward move arms the threshold, e.g. playing at scrollY 200 sets
                    // upCount 700; the video is released once scrollY passes 700. Scrolling up
                    // meanwhile resets it.
                    if (upCount == 0) {
                        upCount = scrollY + 500;
                        return;
                    }
                    if (scrollY > upCount) {
                        upCount = 0;
                        //停止播放
                        releaseVideoView();
                    }
                } else if (scrollY < oldScrollY) {//向上滚动
                    upCount = 0;

                    // Upward scrolling arms only past 500 px, e.g. at scrollY 1200 dwCount becomes
                    // 700 and the video is released once scrollY drops below 700; a downward move
                    // resets it.
                    if (dwCount == 0 && scrollY > 500) {
                        dwCount = scrollY - 500;
                        return;
                    }
                    if (scrollY < dwCount && dwCount > 0) {
                        dwCount = 0;
                        //停止播放
                        releaseVideoView();
                    }
                }
            }
        });
    }

    private void initTopTitle() {

        // With sub-categories the tab strip is shown, the first tab is selected and its id is
        // used; otherwise the strip is hidden and the category's own id is used.
        if (classList.getClassList() != null && classList.getClassList().size() > 0) {
            //显示Title二级菜单
            ll_top_view.setVisibility(View.VISIBLE);

            listTopTitle = new ArrayList<>();
            // addAll copies references, so setting checkFlag here also changes the ClassList
            // objects held by classList.
            listTopTitle.addAll(classList.getClassList());
            listTopTitle.get(0).setCheckFlag(true);

            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_top_title.setLayoutManager(manager);
            topTitleAdapter = new PlayerPageTopTitleAdapter(R.layout.player_fragment_top_title_item, listTopTitle, mContext);

            topTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Selecting a tab clears every other tab's check, marks this one and requests
                    // page 1 again; the response then replaces the list.
                    questionId = listTopTitle.get(position).getClassId();
                    for (int i = 0; i < listTopTitle.size(); i++) {
                        listTopTitle.get(i).setCheckFlag(false);
                    }
                    listTopTitle.get(position).setCheckFlag(true);
                    topTitleAdapter.notifyDataSetChanged();
                    currPage = 1;
                    PlayerArticleRequest.getStrategyArticleList(currPage, pageSize);
                }
            });

            rlv_top_title.setAdapter(topTitleAdapter);

            questionId = listTopTitle.get(0).getClassId();
            PlayerArticleRequest.getStrategyArticleList(currPage, pageSize);
        } else {
            ll_top_view.setVisibility(View.GONE);
            questionId = classList.getClassId();
            PlayerArticleRequest.getStrategyArticleList(currPage, pageSize);
        }
    }


    /**
     * 查询请求
     */
    @Subscribe
    public void notifyStrategyArticleListEvent(StrategyArticleListEvent event) {
        // Runs for any response so the first-load dialog never stays open after a failure.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        isLoadDataFlag = true;
        if (event.getCode() == 200) {
            // The result is serialized back to JSON and parsed as PlayerArticleListVo, which
            // converts whatever generic structure the event holds into the typed model.
            PlayerArticleListVo playerArticleListVo = gson.fromJson(gson.toJson(event.getResult()), PlayerArticleListVo.class);
            currPage = playerArticleListVo.getCurrPage();
            totalPage = playerArticleListVo.getTotalPage();
            // Page 1 replaces the list and hides the end marker; later pages are appended.
            if (currPage == 1) {
                iv_line_data_end.setVisibility(View.GONE);
                listData.clear();
            }
            // An empty page hides the list and shows the no-data view.
            if (playerArticleListVo.getList() != null && playerArticleListVo.getList().size() > 0) {
                listData.addAll(playerArticleListVo.getList());
                ll_data_view.setVisibility(View.VISIBLE);
                ll_no_data_view.setVisibility(View.GONE);
            } else {
                iv_line_data_end.setVisibility(View.GONE);
                ll_data_view.setVisibility(View.GONE);
                ll_no_data_view.setVisibility(View.VISIBLE);
            }
            guideAdapter.notifyDataSetChanged();
        } else {
            // On failure of page 1 with nothing loaded, the no-data view shows a network message
            // for 404 and a refresh-failed message otherwise; with data already shown only a toast
            // appears.
            if (currPage == 1) {
                if (listData.size() <= 0) {
                    iv_line_data_end.setVisibility(View.GONE);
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
            } else {
                // Undoes the increment made by the load-more branch of onEventRefresh so the same
                // page is requested next time.
                currPage--;
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * 关注和取消关注
     */
    @Subscribe
    public void notifyUserAttentionEvent(UserAttentionEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // This handler has no tag check, so any page's follow result toggles hasAttention on
            // every item by that author here; the toast shows once because the first match clears
            // isAttentionFlag.
            if (listData != null && listData.size() > 0) {
                for (int i = 0; i < listData.size(); i++) {
                    if (event.getAuthorId() == listData.get(i).getUserId()) {
                        if (listData.get(i).getHasAttention() == 1) {
                            listData.get(i).setHasAttention(0);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;

                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                            }
                        } else {
                            listData.get(i).setHasAttention(1);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                            }
                        }
                    }
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 屏蔽
     */
    @Subscribe
    public void notifyArticleShieldEvent(ArticleShieldEvent event) {
        // Events tagged for other screens are ignored.
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // Shielding hides the author, so every item by that user is dropped by rebuilding
                // the list from the survivors.
                List<ArticleDetailsVo> list = new ArrayList<>();
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getUserId() != event.getToUserId()) {
                        list.add(listData.get(i));
                    }
                }
                listData.clear();
                listData.addAll(list);
                guideAdapter.notifyDataSetChanged();
                UIUtils.showToastSafe(UIUtils.getString(R.string.shield_succeed));
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }


    /**
     * 不感兴趣
     */
    @Subscribe
    public void notifyArticleNotInterestEvent(ArticleNotInterestEvent event) {
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // Removes only the first item with that article id, then breaks so the loop index
                // stays valid after removal.
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getArticleId() == event.getArticleId()) {
                        listData.remove(i);
                        break;
                    }
                }
                guideAdapter.notifyDataSetChanged();
                UIUtils.getToastCenter(mContext, event.getMessage());
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }


    /**
     * 删除帖子
     */
    @Subscribe
    public void notifyDeletePublishInfoEvent(DeletePublishInfoEvent event) {
        // On success the first row whose article id equals the deleted id is removed; on failure a
        // toast shows only if this page sent the request.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                if (listData != null && listData.size() > 0) {
                    for (int i = 0; i < listData.size(); i++) {
                        if (event.getDeleteId().equals(listData.get(i).getArticleId())) {
                            listData.remove(i);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_delete_succeed));
                            }
                            break;
                        }
                    }
                    guideAdapter.notifyDataSetChanged();
                }
            } else {
                if (isAttentionFlag) {
                    isAttentionFlag = false;
                    UIUtils.showToastCenter(mContext, event.getMessage());
                }
            }
        }
    }

    /**
     * 上下拉刷新监听器
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // obj must be a Boolean. If reload was requested, a response has already arrived and the
        // list is empty, page 1 is fetched again and the scroll is skipped; in every other case
        // the page scrolls back to the top.
        if (msg.what == itemClickFlag) {
            boolean isRefresh = (boolean) msg.obj;
            if (isRefresh && isLoadDataFlag) {
                if (listData != null && listData.size() <= 0) {
                    currPage = 1;
                    if (questionId > 0) {
                        //查询请求
                        PlayerArticleRequest.getStrategyArticleList(currPage, pageSize);
                    }
                    return;
                }
            }
            scroll_view.scrollTo(0, 0);
        } else if (msg.what == refreshFlag) {
            // Pull-to-refresh restarts at page 1, but only once a category id is known.
            currPage = 1;
            if (questionId > 0) {
                //查询请求
                PlayerArticleRequest.getStrategyArticleList(currPage, pageSize);
            }
        } else if (msg.what == loadMoreFlag) {
            // Load-more fetches the next page while pages remain, e.g. currPage 2 of totalPage 3
            // asks for page 3; otherwise the end marker and a no-more-data toast show.
            if (currPage < totalPage && questionId > 0) {
                currPage++;
                //查询请求
                PlayerArticleRequest.getStrategyArticleList(currPage, pageSize);
            } else {
                iv_line_data_end.setVisibility(View.VISIBLE);
                UIUtils.showToastSafe(UIUtils.getString(R.string.no_more_data_available));
            }
        } else if (msg.what == 100546) {
            //关闭视频播放
            releaseVideoView();
        }
    }

    /**
     * 释放视频播放
     */
    private void releaseVideoView() {
        // Releases the player, leaves full screen if active and forces portrait orientation, then
        // clears the playing position.
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        // Orientation is reset only when it differs, so a portrait activity is not asked to
        // change.
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    @Override
    public void onPause() {
        super.onPause();
        //离开页面时释放视频
        pause();
    }

    /**
     * Called from onPause so playback always stops when the page leaves the screen.
     */
    protected void pause() {

        releaseVideoView();

    }

    /**
     * 开始播放
     */
    protected void startPlay(int position,View v) {
        int uipos = mCurPos;
        // Tapping the row that already plays does nothing; a different row first releases the
        // current player.
        if (uipos == position) return;

        if (mCurPos != -1) {
            releaseVideoView();
        }

        ArticleDetailsVo videoBean = listData.get(position);
        mVideoView.setUrl(videoBean.getVideoUrl()); //设置视频地址
        mTitleView.setTitle(videoBean.getTitle());  //设置视频标题

        // The row's own PrepareView is added to the controller so its cover and start button
        // follow the player's state.
        PrepareView prepareView = (PrepareView) v.findViewById(R.id.video_player);//准备播放界面
        //重新添加prepareView
        mController.addControlComponent(prepareView, true);
        //把视频播放器添加到容器中
        DkplayerUtils.removeViewFormParent(mVideoView);
        FrameLayout rl_video_view = (FrameLayout) v.findViewById(R.id.rl_video_view);
        // Index 0 places the player beneath the row's other children.
        rl_video_view.addView(mVideoView, 0);

        //播放之前将VideoView添加到VideoViewManager
        getVideoViewManager().add(mVideoView, "list");
        mVideoView.start();
        // Recorded only after start, so a failure above leaves mCurPos as it was.
        mCurPos = position;


    }


}
