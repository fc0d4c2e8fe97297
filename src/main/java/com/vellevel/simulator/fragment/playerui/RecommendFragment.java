/*
 * Shows one tab of a paged article feed with inline video playback and per-item action menus. The
 * constructor or saved state gives a tab index and a class list, from which three message codes
 * are built. Requests go out through PlayerArticleRequest and MineRequest, and results come back
 * as EventBus events that update listData and refresh recommendAdapter. One VideoView is shared
 * across the list: startPlay moves it into the tapped item's container, and scrolling, pausing or
 * a stop message release it. Paging state (currPage, totalPage) is moved forward by load-more
 * messages and moved back when a request fails.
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
import com.vellevel.simulator.adapter.uiplayer.PlayerPageTopTitleAdapter;
import com.vellevel.simulator.adapter.uiplayer.RecommendAdapter;
import com.vellevel.simulator.base.PlayerBaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.dkplayerutils.DkplayerUtils;
import com.vellevel.simulator.dkplayerutils.ProgressManagerImpl;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.DeletePublishInfoEvent;
import com.vellevel.simulator.event.playerevent.ArticleNotInterestEvent;
import com.vellevel.simulator.event.playerevent.ArticleRecommendListEvent;
import com.vellevel.simulator.event.playerevent.ArticleShieldEvent;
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

public class RecommendFragment extends PlayerBaseFragment {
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
    private Dialog loadingDialog;

    private MoreTitlePop morePop;
    private MoreTitlePop moreItemPop;

    private List<String> listPopTitle;
    private List<String> listDeletePop;
    private RecommendAdapter recommendAdapter;
    private List<ArticleDetailsVo> listData;
    private List<ClassList> listTopTitle;
    private PlayerPageTopTitleAdapter topTitleAdapter;

    /**
     * Both label arrays are resolved through UIUtils when the instance is created; initData copies
     * them into lists, and initPopView later overwrites entry 0 of listPopTitle.
     */
    private String[] popTitle = new String[]{UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.player_lose_interest_in)};
    private String[] popTitles = new String[]{UIUtils.getString(R.string.delete), UIUtils.getString(R.string.cancel)};

    /**
     * upCount and dwCount are scroll thresholds used by initScrollView while a video plays; 0
     * means no threshold is set for that direction.
     */
    private int upCount = 0;
    private int dwCount = 0;
    /**
     * Becomes true after the first list response of any kind, so the tab-click message only
     * reloads an empty list once a load has already been tried.
     */
    private boolean isLoadDataFlag = false;

    protected VideoView mVideoView;
    protected StandardVideoController mController;
    /**
     * -1 means no item holds the shared VideoView; mLastPos keeps the position that was playing
     * before the player last went idle.
     */
    protected int mCurPos = -1;
    protected int mLastPos = -1;
    protected TitleView mTitleView;

    private ClassList classList;
    private int refreshFlag;
    private int loadMoreFlag;
    private int itemClickFlag;
    private int viewPageIndex;

    public RecommendFragment() {
    }

    /**
     * Builds the three message codes by appending the tab index to a fixed prefix and parsing the
     * result, e.g. index 2 gives refreshFlag 18882, loadMoreFlag 18892 and itemClickFlag 18872, so
     * each tab reacts only to its own messages.
     */
    public RecommendFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
        refreshFlag = Integer.valueOf("1888" + viewPageIndex);
        loadMoreFlag = Integer.valueOf("1889" + viewPageIndex);
        itemClickFlag = Integer.valueOf("1887" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system goes through the no-argument constructor, so the
        // index, class list and derived codes are rebuilt here from what onSaveInstanceState
        // stored.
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
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putSerializable("classList", classList);
    }

    /**
     * Inflates the layout only once and reuses the same view afterwards, so later calls return the
     * view whose children initData already looked up.
     */
    @Override
    public View initView() {
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_player_recommend, null);
        }
        return view;
    }

    private boolean isAttentionFlag;

    /**
     * Sent with the delete, shield and not-interest requests and compared against the returned
     * event, so those handlers ignore results that carry a different value.
     */
    private int eventType = 1102;
    private int pageSize = 20;
    private int currPage = 1;
    private int totalPage = 1;

    /**
     * Runs after initView has set view. The player is built before the adapter because item clicks
     * call startPlay, and initTopTitle goes last because it sends the first list request.
     */
    @Override
    public void initData() {
        scroll_view = view.findViewById(R.id.scroll_view);
        ll_top_view = view.findViewById(R.id.ll_top_view);
        rlv_top_title = view.findViewById(R.id.rlv_top_title);
        recycler_view = view.findViewById(R.id.recycler_view);
        ll_data_view = view.findViewById(R.id.ll_data_view);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = view.findViewById(R.id.tv_nodata_title);
        iv_line_data_end = view.findViewById(R.id.iv_line_data_end);
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        initVideoView();

        listPopTitle = new ArrayList();
        for (int i = 0; i < popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }

        listDeletePop = new ArrayList();
        for (int i = 0; i < popTitles.length; i++) {
            listDeletePop.add(popTitles[i]);
        }

        initAdapter();
        initTopTitle();
    }

    /**
     * Creates the one VideoView and controller that every list item shares. The state listener
     * detaches the view from its current parent when playback returns to idle and moves mCurPos
     * into mLastPos.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoView播放状态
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
        ErrorView errorView = new ErrorView(getActivity());
        mController.addControlComponent(errorView);
        CompleteView completeView = new CompleteView(getActivity());//自动完成播放界面
        mController.addControlComponent(completeView);
        mTitleView = new TitleView(getActivity());//标题栏
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));//点播控制条
        mController.addControlComponent(new GestureView(getActivity()));//滑动控制视图

        // The controller must be attached before playback starts; startPlay later adds each item's
        // own PrepareView to it.
        mVideoView.setVideoController(mController);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);

        mVideoView.setProgressManager(new ProgressManagerImpl());

        mVideoView.setPlayerFactory(IjkPlayerFactory.create());
    }

    /**
     * Binds listData to the list. Child clicks on either more icon open a menu: authors other than
     * the logged-in user get the follow/not-interested menu, and the user's own posts get the
     * delete menu. A click on the video area starts inline playback.
     */
    private void initAdapter() {
        listData = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        recommendAdapter = new RecommendAdapter(R.layout.adapter_recommend_item, listData, mContext);
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageView img_more_flag = null;
                // A position past the end of listData can come from a click on a row that is still
                // shown after the list shrank; the adapter is refreshed and nothing else happens.
                if (listData == null || position >= listData.size()) {
                    recommendAdapter.notifyDataSetChanged();
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_img_more_flag:
                        img_more_flag = view.findViewById(R.id.iv_img_more_flag);
                        // UserConfig.getUserId is parsed to an int on each click and compared with
                        // the item's author id to choose the menu.
                        if (listData.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                            initPopView(img_more_flag, position);
                        } else {
                            initDeletePopView(img_more_flag, position);
                        }
                        break;
                    case R.id.iv_img_more_flag1:
                        img_more_flag = view.findViewById(R.id.iv_img_more_flag1);
                        if (listData.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                            initPopView(img_more_flag, position);
                        } else {
                            initDeletePopView(img_more_flag, position);
                        }
                        break;
                    case R.id.rl_video_view:
                        startPlay(position, view);
                        break;
                }
            }
        });

        // Marks the row as checked so the adapter can redraw it, then opens the details screen
        // with the article id as the "articleId" extra.
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listData == null || position >= listData.size()) {
                    recommendAdapter.notifyDataSetChanged();
                    return;
                }
                listData.get(position).setCheckFlag(true);
                recommendAdapter.notifyDataSetChanged();
                Intent intent = new Intent(mContext, PlayerArticleDetailsActivity.class);
                intent.putExtra("articleId", listData.get(position).getArticleId());
                mContext.startActivity(intent);
            }
        });
        recycler_view.setAdapter(recommendAdapter);
        initScrollView();
    }

    /**
     * 创建滑动监听
     */
    private void initScrollView() {
        // Releases the player once the user scrolls about 500 px away while it is playing.
        // Scrolling down from scrollY 1200 sets upCount to 1700, and the first event past 1700
        // releases. Scrolling up from 1200 sets dwCount to 700, and dropping below 700 releases. A
        // change of direction clears the other counter, so the distance is measured again from the
        // point where the turn happened.
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mVideoView != null && mVideoView.isPlaying()) {
                    if (scrollY > oldScrollY) {// Scroll Down
                        dwCount = 0;
                        if (upCount == 0) {
                            upCount = scrollY + 500;
                        } else if (scrollY > upCount) {
                            upCount = 0;
                            releaseVideoView();
                        }
                    } else if (scrollY < oldScrollY) {// Scroll Up
                        upCount = 0;
                        // The upward threshold is only set above 500 px, so dwCount never becomes
                        // 0 or negative. That keeps 0 free to mean "unset".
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

    /**
     * 初始化顶部头的标题
     */
    private void initTopTitle() {
        // The horizontal title row is shown only when the class list has entries. Both branches
        // request page currPage, which is 1 at this point. Tapping any title requests the current
        // page again, whatever title was tapped.
        if (classList.getClassList() != null && classList.getClassList().size() > 0) {
            ll_top_view.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_top_title.setLayoutManager(linearLayoutManager);
            listTopTitle = new ArrayList<>();
            listTopTitle.addAll(classList.getClassList());
            topTitleAdapter = new PlayerPageTopTitleAdapter(R.layout.player_fragment_top_title_item, listTopTitle, mContext);
            topTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PlayerArticleRequest.getArticleRecommendList(currPage, pageSize);
                }
            });
            rlv_top_title.setAdapter(topTitleAdapter);
            PlayerArticleRequest.getArticleRecommendList(currPage, pageSize);
        } else {
            ll_top_view.setVisibility(View.GONE);
            PlayerArticleRequest.getArticleRecommendList(currPage, pageSize);
        }
    }

    /**
     * 显示删除自己发布作品的弹窗
     */
    private void initDeletePopView(ImageView view, int position) {
        // Builds a new two-entry menu on each call, and the dismiss listener clears the field so
        // no menu is kept after it closes.
        moreItemPop = new MoreTitlePop(getActivity(), listDeletePop);
        moreItemPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreItemPop = null;
            }
        });
        if (moreItemPop != null && !moreItemPop.isShowing()) {
            // The x offset moves the menu left by 55/375 of the screen width, e.g. a 1080 px
            // screen gives 1080*55/375 = 158 px with integer division.
            moreItemPop.showAsDropDown(view, -ScreenUtils.getScreenWidth(mContext) * 55 / 375, 0);
            moreItemPop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int number) {
                    switch (number) {
                        case 0:
                            // Setting isAttentionFlag tells notifyDeletePublishInfoEvent that this
                            // screen asked for the delete, so the success or error toast is shown
                            // once. The article id is sent as a string together with eventType.
                            isAttentionFlag = true;
                            MineRequest.getDeletePublishInfo(2, listData.get(position).getArticleId() + "", eventType);
                            break;
                        case 1:
                            break;
                    }
                }
            });
        } else {
            moreItemPop.dismiss();
        }
    }

    /**
     * 显示他人作品的操作弹窗（关注、不感兴趣等）
     */
    private void initPopView(ImageView view, int position) {
        // Entry 0 of the shared label list is relabelled to follow or unfollow from the item's
        // current hasAttention value (0 means not followed) before the menu is built.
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
        if (morePop != null && !morePop.isShowing()) {
            morePop.showAsDropDown(view, -ScreenUtils.getScreenWidth(mContext) * 55 / 375, 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int number) {
                    switch (number) {
                        case 0:
                            //关注
                            if (Integer.valueOf(UserConfig.getUserId()) == listData.get(position).getUserId()) {
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                                return;
                            }
                            // Marks the follow request as started here, so
                            // notifyUserAttentionEvent shows its toast. The current hasAttention
                            // value is sent so the request knows which way to toggle.
                            isAttentionFlag = true;
                            PlayerArticleRequest.getArticleAttention(listData.get(position).getUserId(), listData.get(position).getHasAttention());
                            break;
                        case 1:
                            //屏蔽兴趣
                            PlayerArticleRequest.getArticleNotInterest(listData.get(position).getArticleId(), eventType, 1);
                            break;
                        case 2:
                            //屏蔽
                            PlayerArticleRequest.getArticleShield(listData.get(position).getArticleId(), listData.get(position).getUserId(), eventType);
                            break;
                        case 3:
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    /**
     * Handles follow results whether or not they came from this screen. On code 200 it flips
     * hasAttention on every item by that author. The toast shows only for the first matching item
     * and only if this screen started the request, because the first match clears the flag. On
     * failure the server message is shown.
     */
    @Subscribe
    public void notifyUserAttentionEvent(UserAttentionEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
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
     * Removes at most one item, the first whose article id equals the deleted id, then refreshes
     * the adapter. Toasts depend on isAttentionFlag, so deletes started elsewhere with the same
     * eventType change the list quietly.
     */
    @Subscribe
    public void notifyDeletePublishInfoEvent(DeletePublishInfoEvent event) {
        if (event.getEventType() != eventType) {
            return;
        }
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
                recommendAdapter.notifyDataSetChanged();
            }
        } else {
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * On success the list is rebuilt without any items from the shielded user, then copied back
     * into listData. That keeps the list object the adapter holds, and avoids removing items while
     * looping over them.
     */
    @Subscribe
    public void notifyArticleShieldEvent(ArticleShieldEvent event) {
        if (event.getEventType() != eventType) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            List<ArticleDetailsVo> listDatas = new ArrayList<>();

            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getUserId() != event.getToUserId()) {
                    listDatas.add(listData.get(i));
                }
            }

            listData.clear();
            listData.addAll(listDatas);

            recommendAdapter.notifyDataSetChanged();
            UIUtils.showToastSafe(UIUtils.getString(R.string.shield_succeed));
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }

    }

    /**
     * On success removes the first item with the reported article id. The server message is shown
     * as a toast whether the request succeeded or failed.
     */
    @Subscribe
    public void notifyArticleNotInterestEvent(ArticleNotInterestEvent event) {
        if (event.getEventType() != eventType) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getArticleId() == event.getArticleId()) {
                    listData.remove(i);
                    break;
                }
            }
            recommendAdapter.notifyDataSetChanged();
            UIUtils.getToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Every response closes the loading dialog and sets isLoadDataFlag. The generic result is
     * serialized back to JSON and parsed as PlayerArticleListVo to get typed paging fields. Page 1
     * replaces the list and other pages append to it. A response with no items hides the data view
     * and shows the empty state.
     */
    @Subscribe
    public void notifyArticleRecommendListEvent(ArticleRecommendListEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        isLoadDataFlag = true;
        if (event.getCode() == 200) {
            String json = gson.toJson(event.getResult());
            PlayerArticleListVo articleListVo = gson.fromJson(json, PlayerArticleListVo.class);
            currPage = articleListVo.getCurrPage();
            totalPage = articleListVo.getTotalPage();
            if (currPage == 1) {
                iv_line_data_end.setVisibility(View.GONE);
                listData.clear();
            }
            if (articleListVo.getList() != null && articleListVo.getList().size() > 0) {
                ll_data_view.setVisibility(View.VISIBLE);
                ll_no_data_view.setVisibility(View.GONE);
                listData.addAll(articleListVo.getList());
            } else {
                iv_line_data_end.setVisibility(View.GONE);
                ll_data_view.setVisibility(View.GONE);
                ll_no_data_view.setVisibility(View.VISIBLE);
            }
            //提交改变
            recommendAdapter.notifyDataSetChanged();
        } else {
            // An error with nothing on screen replaces the list with the error state. Code 404
            // changes only the caption, and both cases use the same image.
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
                // Load-more raises currPage before it sends the request, so a failed page is
                // rolled back. For example, a failed request for page 3 sets currPage back to 2,
                // and the next load-more asks for page 3 again.
                if (currPage > 1) {
                    currPage--;
                }
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * Dispatches EventBus messages by the per-tab codes from the constructor. A tab click with a
     * true obj reloads page 1 if an earlier load left the list empty; otherwise it scrolls to the
     * top. Refresh restarts at page 1. Load-more fetches the next page, or shows the end line and
     * a toast once currPage reaches totalPage.
     */
    @Subscribe
    @Override
    public void onEventRefresh(Message msg) {
        if (msg.what == itemClickFlag) {
            // msg.obj is cast to boolean without a check, so senders of itemClickFlag must put a
            // Boolean there.
            if ((boolean) msg.obj && isLoadDataFlag) {
                if (listData != null && listData.size() <= 0) {
                    currPage = 1;
                    PlayerArticleRequest.getArticleRecommendList(currPage, pageSize);
                    return;
                }
            }
            scroll_view.scrollTo(0, 0);
        } else if (msg.what == refreshFlag) {
            currPage = 1;
            PlayerArticleRequest.getArticleRecommendList(currPage, pageSize);
        } else if (msg.what == loadMoreFlag) {
            if (currPage < totalPage) {
                currPage++;
                PlayerArticleRequest.getArticleRecommendList(currPage, pageSize);
            } else {
                iv_line_data_end.setVisibility(View.VISIBLE);
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
            }
        } else if (msg.what == 100546) {
            //视频停止

            releaseVideoView();

        }
    }


    /**
     * Leaving the screen always releases the player through pause, so playback does not go on
     * behind another screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        pause();
    }

    /**
     * 暂停时释放播放器
     */
    protected void pause() {
        releaseVideoView();
    }

    /**
     * Releases the player, leaves fullscreen if it was on, and forces the activity back to
     * portrait, since fullscreen may have rotated it. Clearing mCurPos lets startPlay treat the
     * next tap, even on the same row, as a new start.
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

    /**
     * 播放
     *
     * @param position 列表位置
     */
    protected void startPlay(int position, View items) {

        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }

        ArticleDetailsVo model = listData.get(position);
        mVideoView.setUrl(model.getVideoUrl());
        mTitleView.setTitle(model.getTitle());
        // The row's own PrepareView is handed to the shared controller, so the controller's cover
        // and start state follow the row that is playing now.
        PrepareView prepareView = (PrepareView) items.findViewById(R.id.video_player);
        mController.addControlComponent(prepareView, true);

        // The view is removed from its old row before it is added at index 0 of this row's
        // container, so it sits under the row's other children and never has two parents.
        DkplayerUtils.removeViewFormParent(mVideoView);
        FrameLayout rl_video_view = (FrameLayout) items.findViewById(R.id.rl_video_view);

        rl_video_view.addView(mVideoView, 0);
        // Registers the view with the shared VideoView manager under the "list" tag before
        // starting, then records the position so later taps and scrolls know which row is playing.
        getVideoViewManager().add(mVideoView, "list");
        mVideoView.start();
        mCurPos = position;
    }
}
