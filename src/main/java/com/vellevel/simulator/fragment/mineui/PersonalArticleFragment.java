/*
 * Shows one user's published articles as a paged list with inline video playback, and lets the
 * viewer pin or delete their own articles or follow the author of someone else's. initData binds
 * the views, builds the single shared VideoView, fills the popup menu titles, sets up the adapter
 * and sends the first page request. Results come back later as EventBus events, which the
 * @Subscribe methods use to update listData and redraw the adapter. Refresh and load-more arrive
 * as Message events whose what codes are derived from viewPageIndex, so instances built with
 * different indexes each react only to their own codes. Playback moves the one VideoView into
 * whichever row is tapped, and it is released when the page scrolls far enough, when the fragment
 * pauses, or when another row starts.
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
import com.vellevel.simulator.activity.uiplayer.PlayerArticleDetailsActivity;
import com.vellevel.simulator.adapter.uiplayer.PlayerPageTopTitleAdapter;
import com.vellevel.simulator.adapter.uiplayer.RecommendAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.dkplayerutils.DkplayerUtils;
import com.vellevel.simulator.dkplayerutils.ProgressManagerImpl;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.DeletePublishInfoEvent;
import com.vellevel.simulator.event.mine.MyPublishArticleEvent;
import com.vellevel.simulator.event.mine.SetupTopEvent;
import com.vellevel.simulator.model.playervo.ArticleDetailsVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.model.playervo.PlayerArticleListVo;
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

public class PersonalArticleFragment extends BaseFragment {
    private View view;
    private List<ArticleDetailsVo> listData;
    private RecommendAdapter recommendAdapter;
    private int eventType = 32006;
    /**
     * Whose articles are requested; together with isOneself and viewPageIndex it must survive
     * recreation, which is why onSaveInstanceState stores all three.
     */
    private int userId;
    /**
     * Chooses the menu: pin, delete and cancel when true, follow and cancel otherwise; both the
     * item titles and which popup builder runs depend on it.
     */
    private boolean isOneself;
    private int pageSize = 20;
    /**
     * Page of the last request, starting at 1; it is overwritten by the server's value on success
     * and stepped back after a failed load-more so the same page is retried.
     */
    private int currPage = 1;
    /**
     * Page count from the last successful response; load-more stops once currPage reaches it.
     */
    private int totalPage = 1;

    private PlayerPageTopTitleAdapter topTitleAdapter;
    private List<ClassList> listTopTitle;
    private MoreTitlePop morePop;// 更多
    private List<String> listPopTitle;
    /**
     * Titles for another user's article: slot 0 is replaced per row with follow or unfollow in
     * initPopView.
     */
    private String[] popTitle = {UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.cancel)};
    /**
     * Titles for one's own article: slot 0 is replaced per row with pin or unpin, and positions 0
     * and 1 map to the pin and delete cases in initPopViews.
     */
    private String[] popTitles = {UIUtils.getString(R.string.top), UIUtils.getString(R.string.delete), UIUtils.getString(R.string.cancel)};
    /**
     * Scroll thresholds used by initScrollView; 0 means unarmed, and any other value is the
     * scrollY at which a playing video is released.
     */
    private int upCount = 0;
    private int dwCount = 0;
    /**
     * Set just before a follow or delete request is sent from this fragment's menu, so the
     * matching event handler shows one toast and clears it; events triggered elsewhere leave it
     * false and stay silent.
     */
    private boolean isAttentionFlag;
    private Dialog loadingDialog;
    /**
     * Sent with pin requests and checked in notifySetupTopEvent, so only pin results tagged 5
     * trigger a reload here.
     */
    private int topType = 5;//个人主页 置顶
    private int viewPageIndex;
    private int refreshFlag;
    private int loadMoreFlag;
    ImageView iv_nodata_type;
    TextView tv_nodata_title;
    RecyclerView rlv_article_view;
    NestedScrollView scroll_view;
    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;

    /**
     * Used when the system recreates the fragment; the fields are then filled from the saved state
     * in onCreate.
     */
    public PersonalArticleFragment() {
    }

    public PersonalArticleFragment(int viewPageIndex, int userId, boolean isOneself) {
        this.viewPageIndex = viewPageIndex;
        this.userId = userId;
        this.isOneself = isOneself;
        // Each code is the index appended as decimal text to a fixed prefix: index 3 gives 38883
        // for refresh and 38893 for load-more, so each page of the pager matches only its own
        // messages.
        refreshFlag = Integer.valueOf("3888" + viewPageIndex);
        loadMoreFlag = Integer.valueOf("3889" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when this fragment saved its own state; on a fresh start the constructor
        // values are kept.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            userId = savedInstanceState.getInt("userId");
            isOneself = savedInstanceState.getBoolean("isOneself");
            // The codes are not saved, so they are rebuilt from the restored index in the same way
            // as in the constructor.
            refreshFlag = Integer.valueOf("3888" + viewPageIndex);
            loadMoreFlag = Integer.valueOf("3889" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these three values are saved; list data, paging and playback state are rebuilt by
        // the fresh request in initData.
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putInt("userId", userId);
        outState.putBoolean("isOneself", isOneself);
    }


    @Override
    public void initData() {
        // Uses the view inflated in initView, so initView must have run first.
        scroll_view = view.findViewById(R.id.scroll_view);
        ll_data_view = view.findViewById(R.id.ll_data_view);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = view.findViewById(R.id.tv_nodata_title);
        rlv_article_view = view.findViewById(R.id.rlv_article_view);
        // The dialog stays up until one of the event handlers dismisses it when a response
        // arrives.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);//初始化Dialog
        // Created before the adapter so startPlay always has a VideoView and controller to move
        // into a row.
        initVideoView();


        // listPopTitle is a mutable copy, so slot 0 can be rewritten per row without touching the
        // source arrays.
        listPopTitle = new ArrayList<>();//更多
        if (isOneself) {
            for (int i = 0; i < popTitles.length; i++) {
                listPopTitle.add(popTitles[i]);
            }
        } else {
            for (int i = 0; i < popTitle.length; i++) {
                listPopTitle.add(popTitle[i]);
            }
        }

        initAdapter();

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Requests the first page; the result arrives in notifyMyPublishArticleEvent.
        MineRequest.getMyPublishArticle(currPage, pageSize, userId);

    }

    private void initAdapter() {
        listData = new ArrayList<>();
        rlv_article_view.setLayoutManager(new LinearLayoutManager(mContext));
        recommendAdapter = new RecommendAdapter(R.layout.adapter_recommend_item, listData, mContext);
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position can run past listData while a reload has not been drawn yet; the
                // click is then ignored and the adapter redrawn to match the list.
                if (listData != null && position < listData.size()) {
                    switch (view.getId()) {
                        // Both more-icon ids open the same menu, anchored on the tapped icon.
                        case R.id.iv_img_more_flag:
                            ImageView iv_img_more_flag = view.findViewById(R.id.iv_img_more_flag);
                            if (isOneself) {
                                //  置顶 删除界面
                                initPopViews(iv_img_more_flag, position);
                            } else {
                                initPopView(iv_img_more_flag, position);
                            }
                            break;
                        case R.id.iv_img_more_flag1:
                            ImageView iv_img_more_flag1 = view.findViewById(R.id.iv_img_more_flag1);
                            if (isOneself) {
                                //  置顶 删除界面
                                initPopViews(iv_img_more_flag1, position);
                            } else {
                                initPopView(iv_img_more_flag1, position);
                            }
                            break;
                        // Tapping the video area plays it inline instead of opening the detail
                        // page.
                        case R.id.rl_video_view:
                            startPlay(position, view);
                            break;
                    }
                } else {
                    recommendAdapter.notifyDataSetChanged();
                }
            }

        });

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listData != null && position < listData.size()) {
                    //进入文章详情
                    listData.get(position).setCheckFlag(true);
                    recommendAdapter.notifyDataSetChanged();
                    Intent inLayout = new Intent(mContext, PlayerArticleDetailsActivity.class);
                    inLayout.putExtra("articleId", listData.get(position).getArticleId());
                    mContext.startActivity(inLayout);
                } else {
                    recommendAdapter.notifyDataSetChanged();
                }

            }
        });
        rlv_article_view.setAdapter(recommendAdapter);

        initScrollView();
    }

    private void initPopView(ImageView iv_img_more_flag, int position) {
        // Slot 0 follows the row's current state: 0 means not followed, so the label offers to
        // follow; any other value offers to unfollow.
        if (listData.get(position).getHasAttention() == 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }
        // A new popup is built for every tap, and the dismiss listener drops the reference so a
        // later tap starts fresh.
        morePop = new MoreTitlePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            // The x offset scales 55 from a 375-wide layout to the real screen: on a screen 1080
            // pixels wide it is 1080*55/375 = 158, shifting the popup 158 pixels left of the icon.
            morePop.showAsDropDown(iv_img_more_flag, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);//在控件上方显示
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int flag) {
                    switch (flag) {
                        case 0://关注 or 取消关注
                            // The signed-in user's id is stored as a string and parsed here;
                            // following oneself is refused with a toast and no request is sent.
                            if (Integer.valueOf(UserConfig.getUserId()) == listData.get(position).getUserId()) {
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                            } else {
                                isAttentionFlag = true;
                                // Passes the current follow state so the server toggles it; the
                                // result comes back as UserAttentionEvent.
                                PlayerArticleRequest.getArticleAttention(listData.get(position).getUserId(), listData.get(position).getHasAttention());
                            }
                            break;
                        case 2://举报
                            VellevelReportDialog reportDialog = new VellevelReportDialog(mContext);
                            reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int type) {
                                    // Reports the row's article with the chosen reason type,
                                    // sending the article id as a string.
                                    PlayerArticleRequest.getArticleReport(type, listData.get(position).getArticleId() + "", listData.get(position).getUserId(), 1);
                                }
                            });

                            break;
                    }
                }
            });

        } else if (morePop != null && morePop.isShowing()) {
            morePop.dismiss();
        }
    }


    private void initPopViews(ImageView iv_img_more_flag, int position) {
        // A hasTop above 0 means the article is pinned, so slot 0 offers to unpin it.
        if (listData.get(position).getHasTop() > 0) {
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
            morePop.showAsDropDown(iv_img_more_flag, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);//在控件上方显示
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int flag) {
                    switch (flag) {
                        case 0://置顶
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }

                            ArticleDetailsVo articleDetailsVo = listData.get(position);

                            // Sends 0 to unpin a pinned article and 1 to pin otherwise, tagged
                            // with topType; on success notifySetupTopEvent reloads from page 1 so
                            // the server's order shows.
                            MineRequest.getSetupTop(articleDetailsVo.getHasTop() > 0 ? 0 : 1, articleDetailsVo.getArticleId() + "", topType, articleDetailsVo.getUserId());
                            break;
                        case 1://删除
                            // Reuses the same flag so notifyDeletePublishInfoEvent shows its toast
                            // for this deletion.
                            isAttentionFlag = true;
                            // Sends type 2 with the article id as a string; the row is removed
                            // only when DeletePublishInfoEvent reports success.
                            MineRequest.getDeletePublishInfo(2, listData.get(position).getArticleId() + "");
                            break;
                        case 2://取消
                            break;
                    }
                }
            });

        } else if (morePop != null && morePop.isShowing()) {
            morePop.dismiss();
        }
    }


    private void initScrollView() {
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Acts only while a video plays, so scrolling without playback changes nothing.
                if (mVideoView != null && mVideoView.isPlaying()) {
                    if (scrollY > oldScrollY) {//向上滚动
                        // A change of direction disarms the opposite threshold, so it restarts
                        // from the new offset.
                        dwCount = 0;
                        // The first move in this direction arms a threshold 500 past the current
                        // offset: starting at 200, the video is released once scrollY exceeds 700.
                        if (upCount == 0) {
                            upCount = scrollY + 500;
                        } else if (scrollY > upCount) {
                            upCount = 0;
                            releaseVideoView();
                        }
                    } else if (scrollY < oldScrollY) {//向下滚动
                        upCount = 0;
                        // Moving back arms only when more than 500 from the top: from 1200 the
                        // threshold is 700, and the video is released once scrollY drops below it;
                        // nearer the top it never arms.
                        if (dwCount == 0 && scrollY > 500) {
                            dwCount = scrollY - 500;
                        } else if (scrollY < dwCount && dwCount > 0) {
                            dwCount = 0;
                            releaseVideoView();
                        }
                    }
                }
            }
        });
    }

    private void releaseVideoView() {
        if (mVideoView != null) {
            // Releasing first lets the STATE_IDLE listener detach the view and record mLastPos.
            mVideoView.release();
            if (mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
            }
            // Forces portrait back in case full screen rotated the activity.
            if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Resets the tracked row so startPlay does not skip a later tap on the same row.
            mCurPos = -1;
        }
    }


    protected VideoView mVideoView;
    protected TitleView mTitleView;
    protected StandardVideoController mController;

    /**
     * One VideoView and controller serve every row; startPlay only swaps the URL, the title and
     * the parent container.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    // When the player goes idle, the view leaves its row and the row index moves
                    // to mLastPos, so no row counts as playing.
                    DkplayerUtils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        mController = new StandardVideoController(getActivity());

        PrepareView prepareView = new PrepareView(getActivity());//准备播放界面
        prepareView.setClickStart();//封面并播放
        mController.addControlComponent(prepareView);

        ErrorView errorView = new ErrorView(getActivity());//播放错误界面
        mController.addControlComponent(errorView);

        CompleteView completeView = new CompleteView(getActivity());//播放完成界面
        mController.addControlComponent(completeView);

        mTitleView = new TitleView(getActivity());//头部标题
        mController.addControlComponent(mTitleView);

        VodControlView vodControlView = new VodControlView(getActivity());//点播控制条
        mController.addControlComponent(vodControlView);

        GestureView gestureControlView = new GestureView(getActivity());//滑动控制视图
        mController.addControlComponent(gestureControlView);

        mVideoView.setVideoController(mController);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        mVideoView.setProgressManager(new ProgressManagerImpl());
        mVideoView.setPlayerFactory(IjkPlayerFactory.create());

    }

    @Override
    public View initView() {
        // Inflated once and reused, so repeated calls return the same view with its bound widgets.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_personal_article, null);
        }
        return view;
    }


    @Subscribe
    public void notifyUserAttentionEvent(UserAttentionEvent userAttentionEvent) {
        // Any reply ends the loading state, although follow requests do not show the dialog
        // themselves.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (userAttentionEvent.getCode() == 200) {
            if (listData != null && listData.size() > 0) {
                // There is no break: every row by the same author is flipped, since those rows
                // share one follow state.
                for (int i = 0; i < listData.size(); i++) {
                    if (userAttentionEvent.getAuthorId() == listData.get(i).getUserId()) {
                        // The local value is flipped rather than read from the event;
                        // isAttentionFlag limits the toast to the first matching row.
                        if (listData.get(i).getHasAttention() == 1) {//取消关注
                            listData.get(i).setHasAttention(0);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                            }
                        } else {//关注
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
            UIUtils.showToastCenter(mContext, userAttentionEvent.getMessage());
        }
    }

    @Subscribe
    public void notifyMyPublishArticleEvent(MyPublishArticleEvent myPublishArticleEvent) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (myPublishArticleEvent.getCode() == 200) {
            // The result is round-tripped through JSON to map it onto PlayerArticleListVo.
            PlayerArticleListVo playerArticleListVo = gson.fromJson(gson.toJson(myPublishArticleEvent.getResult()), PlayerArticleListVo.class);
            currPage = playerArticleListVo.getCurrPage();
            totalPage = playerArticleListVo.getTotalPage();
            if (playerArticleListVo.getList() != null && playerArticleListVo.getList().size() > 0) {
                // Page 1 replaces the list, so a refresh or the reload after a pin drops the old
                // rows; later pages append.
                if (currPage == 1) {
                    listData.clear();
                    ll_no_data_view.setVisibility(View.GONE);
                    ll_data_view.setVisibility(View.VISIBLE);
                }
                listData.addAll(playerArticleListVo.getList());
            } else if (currPage == 1 && listData.size() <= 0) {
                ll_data_view.setVisibility(View.GONE);
                ll_no_data_view.setVisibility(View.VISIBLE);
            }
            recommendAdapter.notifyDataSetChanged();
        } else if (currPage == 1 && listData.size() <= 0) {
            ll_data_view.setVisibility(View.GONE);
            ll_no_data_view.setVisibility(View.VISIBLE);
            if (myPublishArticleEvent.getCode() == 404) {//网络异常
                iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                tv_nodata_title.setText(UIUtils.getString(R.string.network_anomaly));
            } else {//刷新失败
                iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                tv_nodata_title.setText(UIUtils.getString(R.string.refresh_failure));
            }
        } else {
            // A failed load-more had already advanced currPage, so stepping it back lets the next
            // load-more ask for the same page: after a failed request for page 3 it is 2 again.
            if (currPage > 1) {
                currPage -= 1;
            }
            UIUtils.getToastCenter(mContext, myPublishArticleEvent.getMessage());
        }
    }

    /**
     * 置顶刷新
     *
     * @param setupTopEvent
     */
    @Subscribe
    public void notifySetupTopEvent(SetupTopEvent setupTopEvent) {
        // Pin results carrying a different type are ignored.
        if (setupTopEvent.getType() == topType) {
            if (setupTopEvent.getCode() == 200) {
                currPage = 1;
                // Reloading page 1 replaces the list in notifyMyPublishArticleEvent, so pinned
                // rows move to where the server puts them.
                MineRequest.getMyPublishArticle(currPage, pageSize, userId);
            } else {
                UIUtils.getToastCenter(mContext, setupTopEvent.getMessage());
            }
        }
    }


    /**
     * 删除发布内容
     */
    @Subscribe
    public void notifyDeletePublishInfoEvent(DeletePublishInfoEvent deletePublishInfoEvent) {
        if (deletePublishInfoEvent.getCode() == 200) {
            if (listData != null && listData.size() > 0) {

                for (int i = 0; i < listData.size(); i++) {
                    // The id arrives as a string and is parsed before the comparison; only the
                    // first matching row is removed.
                    if (Integer.valueOf(deletePublishInfoEvent.getDeleteId()) == listData.get(i).getArticleId()) {
                        listData.remove(i);
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            // 提示信息
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_delete_succeed));
                        }
                        break;
                    }
                }
                // Redraws after the loop whether or not a row was found.
                recommendAdapter.notifyDataSetChanged();
            }
        } else {
            // Failures are shown only for deletions started from this fragment's menu.
            if (isAttentionFlag) {
                isAttentionFlag = false;
                // 提示信息
                UIUtils.showToastCenter(mContext, deletePublishInfoEvent.getMessage());
            }
        }
    }

    /**
     * 回调通过 event bus 发送的消息
     *
     * @param message
     */
    @Subscribe
    @Override
    public void onEventRefresh(Message message) {
        //刷新
        if (message.what == refreshFlag) {
            // Refresh restarts from page 1, and the result handler then clears and refills the
            // list.
            currPage = 1;
            MineRequest.getMyPublishArticle(currPage, pageSize, userId);
        } else if (message.what == loadMoreFlag) {
            // With currPage 2 and totalPage 2 no request is sent, and the user is told there is no
            // more data.
            if (currPage < totalPage) {
                currPage += 1;
                MineRequest.getMyPublishArticle(currPage, pageSize, userId);
            } else {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
            }
        }
    }


    /**
     * Index of the row holding the VideoView, or -1 when none does; mLastPos keeps the previous
     * index after the player goes idle.
     */
    protected int mCurPos = -1;
    protected int mLastPos = -1;

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen releases playback rather than pausing it, so the user must tap again
        // to resume.
        pause();
    }

    protected void pause() {
        releaseVideoView();

    }


    //设置布局中的一个容器ViewGroup，PrepareView将添加到改容器中
    protected void startPlay(int position, View itemView) {
        // Tapping the row that is already playing does nothing.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        // The click listener has already checked position against listData.size().
        ArticleDetailsVo articleDetailsVo = listData.get(position);
        mVideoView.setUrl(articleDetailsVo.getVideoUrl());
        mTitleView.setTitle(articleDetailsVo.getTitle());

        PrepareView prepareView = itemView.findViewById(R.id.video_player);

        //把列表中预置的PrepareView添加到控制器中，注意isPrivate此处只能为true。
        mController.addControlComponent(prepareView, true);
        // The VideoView is detached from its previous row before it is inserted at index 0, below
        // the row's cover and controls.
        DkplayerUtils.removeViewFormParent(mVideoView);
        FrameLayout videoViewContainer = itemView.findViewById(R.id.rl_video_view);
        videoViewContainer.addView(mVideoView, 0);

        //播放之前将VideoView添加到VideoViewManager以便在别的页面也能操作它
        getVideoViewManager().add(mVideoView, "list");
        // mCurPos is set only after start, so a repeated tap is caught by the first check.
        mVideoView.start();
        mCurPos = position;
    }
}
