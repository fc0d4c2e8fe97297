/*
 * Shows a feed of video posts in a RecyclerView laid inside a NestedScrollView, and plays them
 * with one shared VideoView that is moved into whichever row is tapped. List data arrives only
 * through EventBus subscriber methods: MyPublishEvent fills listVideoData and the page counters,
 * while like, attention, shield and not-interested events edit or filter that list and then notify
 * the adapter. mCurPos marks the playing row (-1 when none) and is cleared by releaseVideoView or
 * by the idle-state listener. Scroll tracking and onPause both release the player. initData looks
 * up child views in the layout that initView inflates, so initView must run first.
 */
package com.vellevel.simulator.fragment.communityui;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.DynamicVideoAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.dkplayerutils.DkplayerUtils;
import com.vellevel.simulator.dkplayerutils.ProgressManagerImpl;
import com.vellevel.simulator.event.dynamic.DynamicDislikeEvent;
import com.vellevel.simulator.event.dynamic.DynamicNotInterestEvent;
import com.vellevel.simulator.event.dynamic.DynamicShieldEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.MyPublishEvent;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.MoreTitlePop;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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

public class VideoFragment extends BaseFragment {

    private Dialog     loadingDialog;
    LinearLayout ll_no_data_view;
    RecyclerView rlv_video;
    SmartRefreshLayout  refreshFind;
    NestedScrollView scroll_view;
    private View view;
    private DynamicVideoAdapter videoAdapter;
    /**
     * Created once in initVideoAdapter and handed to the adapter; every handler edits it in place
     * with clear, addAll, remove or setters instead of reassigning it, then notifies videoAdapter.
     */
    private List<DynamicDetailsVo> listVideoData;
    private MoreTitlePop          morePop;


    protected VideoView mVideoView;
    protected StandardVideoController mController;
    protected TitleView mTitleView;
    private List<String> listPopTitle;
    /**
     * Resolved when the fragment is constructed; initData copies it into listPopTitle, whose slot
     * 0 initPopView rewrites for each row.
     */
    private String[] popTitle
            = {UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.player_transmit),
            UIUtils.getString(R.string.player_shield_user), UIUtils.getString(R.string.player_lose_interest_in)};

    /**
     * Set from each MyPublishEvent result; load-more only advances currPage while it is below
     * totalPage.
     */
    private int currPage   = 1;
    private int totalPage  = 1;
    private int pageSize   = 20;
    private int publishType = 2;
    /**
     * Passed with the like request and compared in each event handler, so events that carry a
     * different eventType are ignored here.
     */
    private int eventType = 1401;
    private int upCount; //控制页面上滑释放播放器的位置
    private int dwCount; //控制页面下滑释放播放器的位置
    protected int mCurPos = -1; //当前播放的位置
    /**
     * Starts at -1 because mCurPos is -1 when this initializer runs; afterwards only the
     * idle-state listener updates it.
     */
    protected int mLastPos = mCurPos; //上次播放的位置
    /**
     * Set only when the user picks menu item 0, so the attention toast appears once for that
     * request; attention events that arrive without it still update the rows silently.
     */
    private boolean isAttentionFlag ; //防止频繁关注数据重复提示问题

    @Override
    public View initView() {
        // The view is inflated once and kept, so later calls return the same hierarchy.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_video, null);
        }
        return view;
    }

    @Override
    public void initData() {
        scroll_view=view.findViewById(R.id.scroll_view);
        refreshFind = view.findViewById(R.id.refresh_layout);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        rlv_video = view.findViewById(R.id.rlv_video);
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        initVideoView();

        // A mutable copy is needed because initPopView replaces element 0 with the follow or
        // unfollow label.
        listPopTitle = new ArrayList<>();

        for (int i = 0; i < popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }

        initRefreshFind();

        initVideoAdapter();
    }

    /**
     * 初始化视频播放器
     */
    protected void initVideoView() {
        // One player instance serves every row; startPlay moves it between rows rather than
        // creating new ones.
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //播放器空闲时重置状态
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
        mController.addControlComponent(new ErrorView(getActivity())); //错误界面
        mController.addControlComponent(new CompleteView(getActivity())); //播放完成界面
        mTitleView = new TitleView(getActivity());//标题栏
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity())); //点播控制条
        mController.addControlComponent(new GestureView(getActivity())); //滑动控制视图
        mVideoView.setVideoController(mController);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        // 设置进度管理器，用于保存播放进度,用来实现视频播放进度保存功能
        mVideoView.setProgressManager(new ProgressManagerImpl());

        // 设置播放器配置，用来使用IjkPlayer解码
        mVideoView.setPlayerFactory(IjkPlayerFactory.create());
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh only resets the page counter and closes the header after 1000 ms.
                currPage = 1;
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: currPage 1 and totalPage 3 gives currPage 2; at currPage 3 of 3 the
                // adapter is redrawn and the no-more-data toast is shown. The footer is closed
                // after 500 ms in both branches.
                if (currPage < totalPage) {
                    currPage++;
                }else {
                    videoAdapter.notifyDataSetChanged();
                    UIUtils.showToastCenter(mContext,UIUtils.getString(R.string.msg_notging));

                }
                refreshlayout.finishLoadMore(500);
            }
        });
    }

    /**
     * 初始化主列表适配器
     */
    private void initVideoAdapter() {
        // Vertical scrolling is turned off so the outer NestedScrollView does all the scrolling;
        // that is why initScrollView listens to scroll_view rather than to the RecyclerView.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext){
            @Override
            public boolean canScrollVertically() {
                return false;  //禁止滚动
            }
        };
        rlv_video.setLayoutManager(linearLayoutManager);
        listVideoData = new ArrayList<>();
        videoAdapter = new DynamicVideoAdapter(R.layout.adapter_dynamic_video_item,listVideoData, mContext);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startPlay(position, view);
            }
        });
        videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are dispatched by view id: the menu icon opens the popup and the
                // like area sends a like request.
                if (view.getId() == R.id.iv_share_menu) {
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_share_menu);
                    initPopView(imageView, position);
                } else if (view.getId() == R.id.ll_like_view) {
                    //点赞
                    DynamicPublishRequest.getDynamicDislike(1, publishType, listVideoData.get(position).getId(),
                            listVideoData.get(position).getUserId(), listVideoData.get(position).getHasLiked(),
                            position, eventType);
                }
            }
        });
        rlv_video.setAdapter(videoAdapter);
        //初始化滑动事件
        initScrollView();
    }

    /**
     * 初始化滑动事件监听器，播放时滑动超过500像素则释放播放器
     */
    private void initScrollView() {
        // Only reacts while the video is playing. Example with scrollY increasing: at 100 the
        // anchor upCount becomes 600, and the first event past 600 releases the player. With
        // scrollY decreasing from 1000, dwCount becomes 500 and dropping below 500 releases it. If
        // scrollY is 500 or less when the decrease starts, dwCount stays 0 and that direction
        // never releases. Each change of direction zeroes the other counter, so the distance is
        // measured from where the current direction began.
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mVideoView != null && mVideoView.isPlaying()) {
                    if (scrollY > oldScrollY) {
                        dwCount = 0;
                        if (upCount == 0) {
                            upCount = scrollY + 500;
                        } else {
                            if (scrollY > upCount) {
                                upCount = 0;
                                //结束当前视频播放
                                releaseVideoView();
                            }
                        }
                    } else if (scrollY < oldScrollY) {
                        upCount = 0;
                        if (dwCount == 0 && scrollY > 500) {
                            dwCount = scrollY - 500;
                        } else {
                            if (scrollY < dwCount && dwCount > 0) {
                                dwCount = 0;
                                //结束当前视频播放
                                releaseVideoView();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 显示右上角弹出菜单
     */
    private void initPopView(ImageView imageView, int position) {
        // A hasAttention of 0 shows the follow label and any other value shows the unfollow label,
        // so the menu matches this row's author.
        if (listVideoData.get(position).getHasAttention() == 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        }else{
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }
        // A new popup is built on every tap; the dismiss listener clears the field so the next tap
        // starts fresh.
        morePop = new MoreTitlePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            //偏移量的单位是像素
            morePop.showAsDropDown(imageView, -200, 0);
            //实现接口监听拿到点击的是哪一项
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int itemIndex) {
                    switch (itemIndex) {
                        case 0:
                            // Following oneself is refused by comparing the row's author with the
                            // logged-in user id from UserConfig.
                            if (listVideoData.get(position).getUserId()  ==Integer.valueOf(UserConfig.getUserId())) {
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                                return;
                            }
                            //开始关注
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            isAttentionFlag=true;
                            // The current hasAttention value is sent with the request; the row is
                            // only toggled when notifyDynamicAttentionEvent receives a 200 code.
                            DynamicPublishRequest.getUserAttention(listVideoData.get(position).getUserId(), listVideoData.get(position).getHasAttention());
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

    protected void pause() {
        releaseVideoView();
    }

    /**
     * Stops playback, leaves full screen, forces portrait orientation and clears mCurPos, so a
     * later tap on the same row starts it again instead of being ignored.
     */
    private void releaseVideoView() {
        if (mVideoView != null) {
            mVideoView.release();
            if (mVideoView.isFullScreen()) {
                mVideoView.stopFullScreen();
            }
            if (getActivity().getRequestedOrientation() !=
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mCurPos = -1;
        }
    }
    /**
     * 开始播放
     * @param position 列表位置
     */
    protected void startPlay(int position, View view) {
        // Tapping the row that is already playing does nothing.
        if (mCurPos == position) return;
        // Any other playing row is released first, because only one player exists.
        if (mCurPos != -1) {
            releaseVideoView();
        }
        DynamicDetailsVo bean = listVideoData.get(position);
        // The first entry of the post's media list is used as the video URL; an empty media list
        // would throw here.
        mVideoView.setUrl(bean.getMedias().get(0));
        PrepareView prepareView = view.findViewById(R.id.video_player);
        // Registers the tapped row's own PrepareView with the shared controller, so that row shows
        // the prepare UI for this playback.
        mController.addControlComponent(prepareView, true);
        // An Android view may have only one parent, so the player is removed from its previous row
        // before it is added to the new one.
        DkplayerUtils.removeViewFormParent(mVideoView);
        FrameLayout rlVideoView = view.findViewById(R.id.rl_video_view);
        // Index 0 puts the player beneath the row's other children in the FrameLayout.
        rlVideoView.addView(mVideoView, 0);
        getVideoViewManager().add(mVideoView, "list");
        mVideoView.start();
        mCurPos = position;
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
    }
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (listVideoData != null && listVideoData.size() > 0) {
                for (int i = 0; i < listVideoData.size(); i++) {
                    if (event.getUserId() == listVideoData.get(i).getUserId()) {
                        if (listVideoData.get(i).getHasAttention() == 1) {
                            listVideoData.get(i).setHasAttention(0);
                            if (isAttentionFlag){
                                isAttentionFlag=false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                            }

                        } else {
                            listVideoData.get(i).setHasAttention(1);
                            if (isAttentionFlag){
                                isAttentionFlag=false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                            }

                        }
                    }
                }
            }
        } else {
            if (isAttentionFlag) {
                isAttentionFlag=false;
                UIUtils.showToastCenter(mContext, event.getMessage());
            }

        }
    }
    @Subscribe
    public void notifyDynamicDislikeEvent(DynamicDislikeEvent event) {
        //点赞数据
        if (event.getEventType() != eventType) {
            return;
        }
        if (event.getCode() == 200) {
            int likeCount = listVideoData.get(event.getItemIndex()).getLikeCount();
            if (listVideoData.get(event.getItemIndex()).getHasLiked() == 0) {
                listVideoData.get(event.getItemIndex()).setHasLiked(1);
                likeCount = likeCount + 1;
                listVideoData.get(event.getItemIndex()).setLikeCount(likeCount);
            } else {
                listVideoData.get(event.getItemIndex()).setHasLiked(0);
                if (likeCount > 0) {
                    likeCount = likeCount - 1;
                }
                listVideoData.get(event.getItemIndex()).setLikeCount(likeCount);
            }
            videoAdapter.notifyItemChanged(event.getItemIndex());
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyDynamicShieldEvent(DynamicShieldEvent event) {
        if (event.getEventType() != eventType) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            //需要重新提交数据
            List<DynamicDetailsVo> newList = new ArrayList<>();
            //清除选中的对象屏蔽用户id
            for (int i = 0; i < listVideoData.size(); i++) {
                if (listVideoData.get(i).getUserId() != event.getToUserId()) {
                    newList.add(listVideoData.get(i));
                }
            }
            listVideoData.clear();
            listVideoData.addAll(newList);
            videoAdapter.notifyDataSetChanged();
            UIUtils.showToastSafe(UIUtils.getString(R.string.shield_succeed));
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());

        }
    }

    @Subscribe
    public void notifyDynamicNotInterestEvent(DynamicNotInterestEvent event) {
        //不感兴趣
        if (event.getEventType() != eventType) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            //移除ID
            for (int i = 0; i < listVideoData.size(); i++) {
                if (listVideoData.get(i).getId().equals(event.getDynamicId())) {
                    listVideoData.remove(i);
                    break;
                }
            }
            videoAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());

        }
    }
    @Subscribe
    public void notifyMyPublishEvent(MyPublishEvent event) {
        if (event.getEventType() != eventType) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            DynamicListInfoVo dynamicListInfoVo = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);
            currPage = dynamicListInfoVo.getCurrPage();
            totalPage = dynamicListInfoVo.getTotalPage();

            if (dynamicListInfoVo.getList() != null && dynamicListInfoVo.getList().size() > 0) {
                if (currPage == 1) {
                    listVideoData.clear();
                    ll_no_data_view.setVisibility(View.GONE);
                    rlv_video.setVisibility(View.VISIBLE);
                }
                listVideoData.addAll(dynamicListInfoVo.getList());
            } else if (currPage == 1 && listVideoData.size() <= 0) {
                rlv_video.setVisibility(View.GONE);
                ll_no_data_view.setVisibility(View.VISIBLE);
            }
            videoAdapter.notifyDataSetChanged();
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }
    @Override
    public void onPause() {
        // The player is released when the fragment pauses, so the video does not keep playing
        // while the screen is not in front.
        super.onPause();
        pause();
    }
}
