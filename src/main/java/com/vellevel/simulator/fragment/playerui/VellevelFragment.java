/*
 * Shows one pager tab's paged article list, with an optional horizontal strip of sub-categories,
 * inline playback of one video at a time, and a per-item popup menu. initTopTitle picks a category
 * id and requests page 1, tagging the request with eventType. The matching EventBus result events
 * fill listData, which guideAdapter shares. Refresh, load-more and tab-reselect arrive as Message
 * objects whose what codes are derived from viewPageIndex. initData reads its child views from the
 * tree that initView inflates, so initView has to run first.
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
import com.vellevel.simulator.event.playerevent.ClassifyArticleListEvent;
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
 * mContext, gson and getVideoViewManager are not declared here and come from PlayerBaseFragment;
 * every result handler below changes listData in place and then calls notifyDataSetChanged.
 */
public class VellevelFragment extends PlayerBaseFragment {

    protected StandardVideoController mController;
    protected TitleView mTitleView;
    protected VideoView mVideoView;
    protected LinearLayoutManager mLinearLayoutManager;
    /**
     * -1 means no item is playing; startPlay sets mCurPos to the adapter position it attached the
     * player to, and releaseVideoView resets it.
     */
    protected int mCurPos = -1;
    /**
     * Set only by the idle-state listener, to the position that was playing when the player went
     * idle.
     */
    protected int mLastPos = -1;

    private View view;
    RecyclerView rlv_top_title;
    RecyclerView recycler_view;
    NestedScrollView scroll_view;
    LinearLayout ll_top_view;

    /**
     * Slot 0 is overwritten for each item in initPopView with either the follow or the
     * cancel-follow label, so it is only a starting value.
     */
    private String[] popTitle = new String[]{
            UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.player_lose_interest_in),
    };

    /**
     * Menu for the user's own articles; only position 0 (delete) triggers a request.
     */
    private String[] popTitles = new String[]{
            UIUtils.getString(R.string.delete),UIUtils.getString(R.string.cancel),
    };

    private List<String> listPopTitle;  //pop适配数据源集合
    private List<ClassList> listTopTitle;  //顶部导航栏目适配数据源集合
    private List<ArticleDetailsVo> listData;  //内容文章详情集合

    private OneStopGuideAdapter guideAdapter;  //一条龙问答导览适配器
    private PlayerPageTopTitleAdapter topTitleAdapter;  //分类标题适配器

    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;
    ImageView iv_nodata_type;
    TextView tv_nodata_title;
    private MoreTitlePop morePop; //更多弹窗
    private ClassList classList; //传入的对象

    private Dialog loadingDialog;
    /**
     * Feeds eventType and the three Message codes; it is saved and restored so that those codes
     * survive recreation.
     */
    private int viewPageIndex;
    /**
     * Tags outgoing requests so that each handler can ignore results meant for another tab's
     * instance.
     */
    private int eventType;
    private int refreshFlag;
    private int loadMoreFlag;
    private int itemClickFlag;
    private int questionId;
    /**
     * Paging state: currPage and totalPage are overwritten from each successful list response, and
     * currPage is 1-based.
     */
    private int pageSize=20;
    private int currPage=1;
    private int totalPage=1;
    private String sort="0";
    ImageView iv_line_data_end;
    /**
     * Scroll thresholds used by initScrollView to stop playback once the user has moved about
     * 500px in one direction; 0 means no threshold is set.
     */
    private int upCount=0;
    private int dwCount=0;
    /**
     * Becomes true after the first list response of any outcome; the tab-reselect message uses it
     * to choose between scrolling and reloading.
     */
    private boolean isLoadDataFlag=false;

    public VellevelFragment() {
    }

    /**
     * Derives the per-tab codes by appending the index to fixed prefixes; for example, index 2
     * gives eventType 1105, refreshFlag 18882, loadMoreFlag 18892 and itemClickFlag 18872.
     */
    public VellevelFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex=viewPageIndex;
        //按页面序号生成各自的事件编号
        this.eventType=1103+viewPageIndex;
        this.classList=classList;
        this.refreshFlag=Integer.valueOf("1888"+viewPageIndex);
        this.loadMoreFlag=Integer.valueOf("1889"+viewPageIndex);
        this.itemClickFlag=Integer.valueOf("1887"+viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system goes through the no-argument constructor and has all
        // fields zeroed, so the saved index and category are read back and the same codes are
        // rebuilt exactly as the two-argument constructor builds them.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            classList = (ClassList) savedInstanceState.getSerializable("classList");
            eventType = 1103 + viewPageIndex;
            refreshFlag = Integer.valueOf("1888" + viewPageIndex);
            loadMoreFlag = Integer.valueOf("1889" + viewPageIndex);
            itemClickFlag = Integer.valueOf("1887" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these two inputs are stored, because every other per-tab value can be derived from
        // them.
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putSerializable("classList", classList);
    }

    @Override
    public View initView() {
        // The layout is inflated once and then reused, so later initView calls return the same
        // tree and the fields bound from it stay valid.
        if (null == view) {
            view = View.inflate(mContext, R.layout.fragment_player_vellevel, null);
        }
        return view;
    }

    @Override
    public void initData() {
        // Binds views from the tree inflated in initView; view must already be non-null.
        scroll_view = view.findViewById(R.id.scroll_view);
        ll_top_view = view.findViewById(R.id.ll_top_view);
        rlv_top_title = view.findViewById(R.id.rlv_top_title);
        recycler_view = view.findViewById(R.id.recycler_view);
        ll_data_view = view.findViewById(R.id.ll_data_view);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = view.findViewById(R.id.tv_nodata_title);
        iv_line_data_end = view.findViewById(R.id.iv_line_data_end);

        // The response handlers dismiss this dialog if it is showing.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        // The shared player is built before the adapter, because the adapter's click handler calls
        // startPlay, which uses mVideoView, mController and mTitleView.
        initVideoView();

        //pop适配数据源
        listPopTitle = new ArrayList<>();
        // The arrays are copied into lists because MoreTitlePop takes a List, and initPopView
        // replaces slot 0 of listPopTitle in place.
        for (int i = 0; i < popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }
        listDeletePop = new ArrayList<>();
        for (int i = 0; i < popTitles.length; i++) {
            listDeletePop.add(popTitles[i]);
        }
        //设置列表适配器
        initArticleAdapter();
        initTopTitle();

    }


    /**
     * Builds the single VideoView that startPlay moves from row to row. When it goes idle, the
     * state listener detaches it from its current parent and clears mCurPos.
     */
    protected void initVideoView() {
        mVideoView=new VideoView(getActivity());
        //监听VideoView状态
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //空闲时移除mVideoView并重置播放位置
                if (playState == VideoView.STATE_IDLE) {
                    DkplayerUtils.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        // The controller is assembled from cover, error, completion, title, playback-control and
        // gesture components; startPlay sets the title text and adds each row's own cover.
        mController=new StandardVideoController(getActivity());
        PrepareView mPrepareView = new PrepareView(getActivity());//封面
        mPrepareView.setClickStart();
        mController.addControlComponent(mPrepareView);
        mController.addControlComponent(new ErrorView(getActivity()));
        mController.addControlComponent(new CompleteView(getActivity()));
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        VodControlView vodControlView = new VodControlView(getActivity());
        mController.addControlComponent(vodControlView);
        GestureView gestureControlView = new GestureView(getActivity());
        mController.addControlComponent(gestureControlView);
        mVideoView.setVideoController(mController);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        //保存播放进度
        mVideoView.setProgressManager(new ProgressManagerImpl());
        //设置播放器类型
        mVideoView.setPlayerFactory(IjkPlayerFactory.create());
    }

    //添加文章适配器
    private void initArticleAdapter() {
        // The adapter holds this same list instance, so all later changes clear it or add to it
        // rather than replacing it.
        listData = new ArrayList<>();
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(mLinearLayoutManager);
        guideAdapter = new OneStopGuideAdapter(R.layout.adapter_onestop_guide_item, listData, mContext);
        guideAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // A stale index can arrive after the list has shrunk; in that case the rows are
                // redrawn and the click is ignored.
                if (listData == null || i >= listData.size()) {
                    guideAdapter.notifyDataSetChanged();
                    return;
                }
                // The video container starts inline playback. Either of the two more icons opens a
                // menu chosen by ownership: articles whose user id differs from the logged-in
                // user's get the follow and not-interested menu, and the user's own articles get
                // the delete menu.
                switch (view.getId()) {

                    case R.id.rl_video_view:  //视频列表
                        startPlay(i,view);
                        break;

                    case R.id.iv_img_more_flag:  //更多
                        ImageView iv_more = view.findViewById(R.id.iv_img_more_flag);
                        if(listData.get(i).getUserId()!=Integer.valueOf(UserConfig.getUserId())){
                            initPopView(iv_more, i);
                        }else{
                            initDeletePopView(iv_more, i);
                        }

                        break;

                    case R.id.iv_img_more_flag1:  //更多
                        ImageView iv_more1 = view.findViewById(R.id.iv_img_more_flag1);
                        if(listData.get(i).getUserId()!= Integer.valueOf(UserConfig.getUserId())){
                            initPopView(iv_more1, i);
                        }else{
                            initDeletePopView(iv_more1, i);
                        }

                        break;
                }
            }
        });

        guideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Same stale-index guard as for child clicks.
                if (listData == null || i >= listData.size()) {
                    guideAdapter.notifyDataSetChanged();
                    return;
                }

                //修改数据源
                listData.get(i).setCheckFlag(true);
                guideAdapter.notifyDataSetChanged();
                Intent intent=new Intent(mContext, PlayerArticleDetailsActivity.class);
                intent.putExtra("articleId",listData.get(i).getArticleId());
                mContext.startActivity(intent);
            }

        });

        recycler_view.setAdapter(guideAdapter);

        initScrollView();
    }

    private void initScrollView() {
        // Acts only while a video is playing. Scrolling down, the first move sets a mark 500px
        // further on and crossing it releases the player; for example, going from 100 to 120 sets
        // upCount to 620, and reaching 621 stops the video.
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mVideoView != null && mVideoView.isPlaying()) {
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

    private void initTopTitle() {

        // classList must be non-null. When it has children, the strip is shown, the first child is
        // preselected and its id is requested; otherwise the strip is hidden and classList's own
        // id is requested.
        if (classList.getClassList()!=null && classList.getClassList().size()>0) {
            ll_top_view.setVisibility(View.VISIBLE);
            listTopTitle = new ArrayList<>();
            // addAll copies references, so the check flags set here also change the ClassList
            // objects held inside classList.
            listTopTitle.addAll(classList.getClassList());
            listTopTitle.get(0).setCheckFlag(true);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_top_title.setLayoutManager(linearLayoutManager);
            topTitleAdapter = new PlayerPageTopTitleAdapter(R.layout.player_fragment_top_title_item, listTopTitle, mContext);
            topTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    // Selecting a tab clears every flag, marks the chosen one, and restarts at
                    // page 1; the response then clears listData before adding the new items.
                    questionId=listTopTitle.get(i).getClassId();
                    for (int d = 0; d < listTopTitle.size(); d++) {
                        listTopTitle.get(d).setCheckFlag(false);
                    }
                    listTopTitle.get(i).setCheckFlag(true);
                    topTitleAdapter.notifyDataSetChanged();
                    currPage=1;
                    PlayerArticleRequest.getClassifyArticleList(eventType, currPage, pageSize,sort,questionId);
                }
            });
            rlv_top_title.setAdapter(topTitleAdapter);

            questionId=listTopTitle.get(0).getClassId();
            PlayerArticleRequest.getClassifyArticleList(eventType, currPage, pageSize,sort,questionId);

        }else{
            ll_top_view.setVisibility(View.GONE);
            questionId=classList.getClassId();
            PlayerArticleRequest.getClassifyArticleList(eventType, currPage, pageSize,sort,questionId);
        }
    }

    private void initPopView(ImageView iv_more, int index) {

        // A hasAttention of 0 shows the follow label, and any other value shows cancel-follow.
        if(listData.get(index).getHasAttention()==0){
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        }else{
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }

        // A new popup is built on each call, and the dismiss listener drops the reference so the
        // next tap creates a fresh one.
        morePop = new MoreTitlePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });

        if (morePop != null && !morePop.isShowing()) {
            // Shifts the popup left by 55/375 of the screen width; for example, a 1080px screen
            // gives 1080*55/375 = 158 after integer division, so the x offset is -158.
            morePop.showAsDropDown(iv_more, -ScreenUtils.getScreenWidth(mContext) * 55 / 375, 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int position) {
                    switch (position) {
                        case 0: //关注
                            // Following yourself is refused with a toast, and no request is sent.
                            if(Integer.valueOf(UserConfig.getUserId())==listData.get(index).getUserId()){
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                                return;
                            }
                            // Tells notifyUserAttentionEvent that this instance started the
                            // change, so only this instance shows the result toast.
                            isAttentionFlag=true;
                            // The current hasAttention value is sent along, and the response
                            // handler flips the local value to match.
                            PlayerArticleRequest.getArticleAttention(listData.get(index).getUserId(),listData.get(index).getHasAttention());

                            break;
                        case 1: //不感兴趣

                            // Passes eventType so that only this tab removes the article when the
                            // result comes back.
                            PlayerArticleRequest.getArticleNotInterest(listData.get(index).getArticleId(),eventType,1);
                            break;
                        case 2: //屏蔽

                            // Sends the author's id; on success notifyArticleShieldEvent drops
                            // every item by that author.
                            PlayerArticleRequest.getArticleShield(listData.get(index).getArticleId(),listData.get(index).getUserId(),eventType);
                            break;

                        case 3: //反馈


                            UIUtils.showToastCenter(mContext,UIUtils.getString(R.string.coming_soon));
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();

        }

    }

    private MoreTitlePop moreItemPop;
    private List<String> listDeletePop;
    private boolean isAttentionFlag;

    private void initDeletePopView(ImageView iv_more, int index) {

        // Same create-show-dismiss pattern as initPopView, using the delete and cancel entries.
        moreItemPop = new MoreTitlePop(getActivity(), listDeletePop);
        moreItemPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreItemPop = null;
            }
        });

        if (moreItemPop != null && !moreItemPop.isShowing()) {
            moreItemPop.showAsDropDown(iv_more, -ScreenUtils.getScreenWidth(mContext) * 55 / 375, 0);
            moreItemPop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int position) {
                    switch (position) {
                        case 0:

                            // The flag makes notifyDeletePublishInfoEvent show its toast for a
                            // delete started here.
                            isAttentionFlag=true;
                            // The id is sent as a string, and the response's deleteId is compared
                            // with the articleId by equals.
                            MineRequest.getDeletePublishInfo(2,listData.get(index).getArticleId()+"", eventType);

                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            moreItemPop.dismiss();

        }

    }

    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        if (message.what == itemClickFlag) {

            boolean isRefreshFlag = (boolean) message.obj;
            // When the tab is reselected after data has loaded, a non-empty list scrolls back to
            // the top, while an empty list reloads page 1 if a category id is set.
            if (isRefreshFlag && isLoadDataFlag) {
                if(listData==null||listData.size()>0){
                    scroll_view.scrollTo(0,0);
                }else{
                    currPage=1;
                    if(questionId>0) {
                        PlayerArticleRequest.getClassifyArticleList(eventType, currPage, pageSize, sort, questionId);
                    }
                }
            }else{
                scroll_view.scrollTo(0,0);
            }
        } else if (message.what == refreshFlag) {
            currPage=1;
            if(questionId>0) {
                PlayerArticleRequest.getClassifyArticleList(eventType, currPage, pageSize, sort, questionId);
            }

        }else if (message.what == loadMoreFlag) {
            // Requests the next page only while pages remain; otherwise the end-of-list marker and
            // a toast are shown.
            if (currPage < totalPage && questionId>0) {
                // The pre-increment advances currPage before the request. If the request fails,
                // notifyClassifyArticleListEvent steps it back, so a retry asks for the same page
                // again.
                PlayerArticleRequest.getClassifyArticleList(eventType, ++currPage, pageSize, sort, questionId);
            } else {
                iv_line_data_end.setVisibility(View.VISIBLE);
                UIUtils.showToastSafe(UIUtils.getString(R.string.no_more_data_available));
            }
        } else if (message.what == 100546) {
            releaseVideoView();
        }
    }

    /**
     * Tapping the row that is already playing does nothing; any other row releases the current
     * player first, so only one row plays at a time.
     */
    protected void startPlay(int position,View view) {
        if (mCurPos == position){
            return;
        }
        if (mCurPos != -1) {
            releaseVideoView();
        }

        ArticleDetailsVo playBean = listData.get(position);
        mVideoView.setUrl(playBean.getVideoUrl());
        mTitleView.setTitle(playBean.getTitle());

        // The row's own cover view is registered with the shared controller, so that row shows the
        // prepare and cover state while the video loads.
        PrepareView prepareView = view.findViewById(R.id.video_player);
        mController.addControlComponent(prepareView,true);


        DkplayerUtils.removeViewFormParent(mVideoView);
        // view is the clicked rl_video_view itself, and findViewById returns a view whose id
        // matches its own. Inserting the player at index 0 places it beneath the frame's other
        // children.
        FrameLayout frameLayout = view.findViewById(R.id.rl_video_view);
        frameLayout.addView(mVideoView, 0);

        // The player is registered under the "list" tag before it starts, and mCurPos is set only
        // after start.
        getVideoViewManager().add(mVideoView, "list");
        mVideoView.start();
        mCurPos = position;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the fragment pauses, so no video keeps playing in the
        // background.
        releaseVideoView();
    }

    /**
     * Releases the player, leaves fullscreen, forces portrait orientation if needed, and clears
     * mCurPos so the next startPlay skips the release step.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    @Subscribe
    public void notifyArticleNotInterestEvent(ArticleNotInterestEvent event){
        // Handles only this tab's results; on a 200 code, it removes the first item whose
        // articleId matches the event's id.
        if(event.getEventType()==eventType){

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (event.getCode() == 200) {
                for(int i=0;i<listData.size();i++){
                    if(listData.get(i).getArticleId()== (event.getArticleId())){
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

    @Subscribe
    public void notifyArticleShieldEvent(ArticleShieldEvent event){
        if(event.getEventType()==eventType){

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            // Rebuilds the list without any item by the shielded user and writes it back into the
            // same list instance, which the adapter holds.
            if (event.getCode() == 200) {
                List<ArticleDetailsVo> list=new ArrayList<>();
                for(int i=0;i<listData.size();i++){
                    if(listData.get(i).getUserId()!=event.getToUserId()){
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

    @Subscribe
    public void notifyClassifyArticleListEvent(ClassifyArticleListEvent event){
        // Results tagged for other tabs are ignored. The payload is converted back to JSON and
        // parsed again into PlayerArticleListVo, and the server's page numbers replace the local
        // ones.
        if(event.getEventType()!=eventType){
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        isLoadDataFlag=true;
        if (event.getCode() == 200) {

            PlayerArticleListVo articleListVo = gson.fromJson(gson.toJson(event.getResult()), PlayerArticleListVo.class);
            currPage=articleListVo.getCurrPage();
            totalPage=articleListVo.getTotalPage();

            // Page 1 clears the list and hides the end marker; later pages append to it.
            if (currPage == 1) {
                iv_line_data_end.setVisibility(View.GONE);
                listData.clear();
            } else {
                int pageIndex=listData.size();
            }

            // An empty page swaps in the no-data view, whether it is page 1 or a later page.
            if (articleListVo.getList() != null && articleListVo.getList().size() > 0) {
                listData.addAll(articleListVo.getList());
                ll_data_view.setVisibility(View.VISIBLE);
                ll_no_data_view.setVisibility(View.GONE);
            } else {
                iv_line_data_end.setVisibility(View.GONE);
                ll_data_view.setVisibility(View.GONE);
                ll_no_data_view.setVisibility(View.VISIBLE);
            }

            guideAdapter.notifyDataSetChanged();

        } else {
            // A failure with nothing on screen shows the no-data view, with the network-anomaly
            // text for a 404 code and the refresh-failure text for any other code. Any other
            // failure undoes the page increment and shows the server message.
            if (currPage == 1 && listData.size() <= 0) {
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
                if (currPage > 1) {
                    currPage--;
                }
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDeletePublishInfoEvent(DeletePublishInfoEvent event){
        // Removes the first item whose articleId equals the deleted id; the toast appears only for
        // a delete this instance started, and the flag is cleared so it shows once.
        if(event.getEventType()==eventType){
            if (event.getCode() == 200) {
                if (listData != null && listData.size() > 0) {
                    for (int i = 0; i < listData.size(); i++) {
                        if (event.getDeleteId().equals(listData.get(i).getArticleId())) {
                            listData.remove(i);
                            if(isAttentionFlag){
                                isAttentionFlag=false;
                                UIUtils.showToastCenter(mContext,UIUtils.getString(R.string.pricing_delete_succeed));
                            }
                            break;
                        }
                    }
                    guideAdapter.notifyDataSetChanged();
                }
            } else {
                if(isAttentionFlag){
                    isAttentionFlag=false;
                    UIUtils.showToastCenter(mContext,event.getMessage());
                }
            }
        }
    }

    @Subscribe
    public void notifyUserAttentionEvent(UserAttentionEvent event){

        // Handles every tab's events, with no eventType filter. Every item by the author flips its
        // hasAttention between 0 and 1, so several rows by the same author change together, while
        // the first match clears the flag so the toast appears only once.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (listData != null && listData.size() > 0) {
                for(int i=0;i<listData.size();i++){
                    if(event.getAuthorId()==listData.get(i).getUserId()){
                        if(listData.get(i).getHasAttention()==1){
                            listData.get(i).setHasAttention(0);
                            if(isAttentionFlag){
                                isAttentionFlag=false;
                                UIUtils.showToastCenter(mContext,UIUtils.getString(R.string.cancel_attention));
                            }
                        }else{
                            listData.get(i).setHasAttention(1);
                            if(isAttentionFlag){
                                isAttentionFlag=false;
                                UIUtils.showToastCenter(mContext,UIUtils.getString(R.string.attention_succeed));
                            }
                        }
                    }
                }
            }
        } else {
            UIUtils.showToastCenter(mContext,event.getMessage());
        }
    }
}
