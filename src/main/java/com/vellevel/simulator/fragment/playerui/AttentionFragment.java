/*
 * Shows a paged feed of articles from followed authors, with inline video playback and per-row
 * popup menus for following, hiding, blocking or deleting. initView inflates the layout once, and
 * initData binds its views, builds the shared player and the menu labels, creates the adapter and
 * asks for page 1. Server results arrive through the EventBus subscriber methods, which edit
 * listData in place and redraw the adapter. Message events carrying codes derived from
 * viewPageIndex drive refresh, load-more and reselect handling. One VideoView is moved from row to
 * row, with mCurPos recording which row holds it; scrolling far enough, pausing or message 100546
 * releases it.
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
import com.vellevel.simulator.adapter.uiplayer.AttentionAdapter;
import com.vellevel.simulator.base.PlayerBaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.dkplayerutils.DkplayerUtils;
import com.vellevel.simulator.dkplayerutils.ProgressManagerImpl;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.DeletePublishInfoEvent;
import com.vellevel.simulator.event.playerevent.ArticleAttentionListEvent;
import com.vellevel.simulator.event.playerevent.ArticleNotInterestEvent;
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

/**
 * 关注
 */
public class AttentionFragment extends PlayerBaseFragment {

    /**
     * Inflated once in initView; initData looks up every child view inside it, so initView has to
     * run first.
     */
    private View view;
    /**
     * currPage and totalPage are overwritten from each successful list response, and load-more
     * requests a page only while currPage is below totalPage.
     */
    private int pageSize = 20; //每页数量
    private int currPage = 1; //当前页数
    private int totalPage = 1; //总页数
    /**
     * Sent with the not-interest, block and delete requests; their result handlers ignore any
     * event whose type differs, so results for other screens are skipped.
     */
    private int eventType = 1101;//区分Event事件
    private AttentionAdapter attentionAdapter;
    NestedScrollView scroll_view;
    RecyclerView recycler_view;
    private MoreTitlePop morePop;
    private MoreTitlePop moreItemPop;
    private List<String> listPopTitle;
    private List<String> listDeletePop;
    /**
     * Copied into listPopTitle in initData; element 0 is then rewritten for each row in
     * initPopView.
     */
    private String[] popTitle = {UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.player_lose_interest_in)};
    private String[] popTitles = {UIUtils.getString(R.string.delete), UIUtils.getString(R.string.cancel)};
    private List<ArticleDetailsVo> listData;
    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;
    ImageView iv_line_data_end;
    ImageView iv_nodata_type;
    TextView tv_nodata_title;
    /**
     * Set just before a user-started request or a refresh, and cleared by the first handler that
     * uses it, so the success toast or empty-state switch happens once per action.
     */
    private boolean isAttentionFlag;
    /**
     * Message codes matched in onEventRefresh; set in the constructor and recomputed in onCreate
     * after restore.
     */
    private int itemClickFlag;
    private int refreshFlag;
    private int loadMoreFlag;
    private Dialog loadingDialog;
    /**
     * Scroll marks used by initScrollView; 0 means no mark is set.
     */
    private int upCount = 0;
    private int dwCount = 0;
    /**
     * Becomes true once any list response has arrived; the reselect message reloads only after
     * that.
     */
    private boolean isLoadDataFlag = false;
    private int viewPageIndex;
    private ClassList classList;
    protected StandardVideoController mController;
    protected TitleView mTitleView;
    protected VideoView mVideoView;

    /**
     * Used when the framework recreates the fragment; viewPageIndex and the message codes then
     * come from the saved state in onCreate.
     */
    public AttentionFragment() {
    }

    /**
     * Each code is built by appending the page index to a fixed prefix, so every index gets its
     * own codes; index 2 gives refresh 18882, load-more 18892 and item-click 18872.
     */
    public AttentionFragment(int viewPageIndex, ClassList classList) {
        super();
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
        refreshFlag = Integer.valueOf("1888" + viewPageIndex);
        loadMoreFlag = Integer.valueOf("1889" + viewPageIndex);
        itemClickFlag = Integer.valueOf("1887" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment comes through the no-argument constructor with all three codes at
        // 0, so they are rebuilt from the restored index; without the key, the constructor values
        // stay.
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
        // Read back in onCreate to rebuild the index, the class list and the codes.
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putSerializable("classList", classList);
    }

    /**
     * listData is created here and handed to the adapter, which shares the list; every handler
     * below edits this list and then calls notifyDataSetChanged. recycler_view and scroll_view
     * must already be bound.
     */
    private void initAdapter() {
        listData = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        attentionAdapter = new AttentionAdapter(R.layout.adapter_attention_item, listData, mContext);
        attentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A position beyond the list is treated as stale and only triggers a redraw.
                if (null != listData && position < listData.size()) {
                    switch (view.getId()) {
                        case R.id.iv_img_more_flag: {
                            ImageView iv_img_more_flag = view.findViewById(R.id.iv_img_more_flag);
                            // Posts written by the current user get the delete menu; anyone else's
                            // get the follow and hide menu.
                            if (listData.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                                initPopView(iv_img_more_flag, position);
                            } else {
                                initDeletePopView(iv_img_more_flag, position);
                            }
                            break;
                        }
                        // The second more-icon is handled exactly like the first.
                        case R.id.iv_img_more_flag1: {
                            ImageView iv_img_more_flag1 = view.findViewById(R.id.iv_img_more_flag1);
                            if (listData.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                                initPopView(iv_img_more_flag1, position);
                            } else {
                                initDeletePopView(iv_img_more_flag1, position);
                            }
                            break;
                        }
                        // Tapping the video area plays that row's video inline.
                        case R.id.rl_video_view:
                            startPlay(position, view);
                            break;
                        default:
                            break;
                    }

                } else {
                    attentionAdapter.notifyDataSetChanged();
                }
            }
        });
        attentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (null != listData && position < listData.size()) {
                    // The row is flagged as checked and redrawn before the details screen opens.
                    listData.get(position).setCheckFlag(true);
                    attentionAdapter.notifyDataSetChanged();
                    //跳转到文章详情页
                    Intent intent = new Intent(mContext, PlayerArticleDetailsActivity.class);
                    // Only the article id is passed to the details screen.
                    intent.putExtra("articleId", listData.get(position).getArticleId());
                    mContext.startActivity(intent);
                } else {
                    attentionAdapter.notifyDataSetChanged();
                }
            }
        });
        recycler_view.setAdapter(attentionAdapter);
        // Attached here so the scroll listener exists from the time rows can play.
        initScrollView();
    }

    /**
     * A new popup is built on each tap, and its dismiss listener clears the field. The x offset is
     * minus screenWidth*55/375 in integer math; on a 750 px screen that is 750*55 = 41250, divided
     * by 375 gives -110 px.
     */
    private void initDeletePopView(ImageView iv_img_more_flag, int position) {
        //show more_flag
        moreItemPop = new MoreTitlePop(getActivity(), listDeletePop);
        moreItemPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreItemPop = null;
            }
        });
        if (null != moreItemPop) {
            if (!moreItemPop.isShowing()) {
                moreItemPop.showAsDropDown(iv_img_more_flag, -ScreenUtils.getScreenWidth(mContext) * 55 / 375, 0);
                moreItemPop.setPopItem(new MoreTitlePop.onClickPopItem() {
                    @Override
                    public void onPopImte(int position1) {
                        // Only index 0 (delete) sends a request; any other index does nothing
                        // here.
                        switch (position1) {
                            case 0:
                                //刪除
                                isAttentionFlag = true;
                                // The article id goes as a string, with eventType so the result
                                // handler recognises it.
                                MineRequest.getDeletePublishInfo(2, listData.get(position).getArticleId() + "", eventType);
                                break;
                        }
                    }
                });
            } else {
                moreItemPop.dismiss();
            }
        }
    }

    private void initPopView(ImageView iv_img_more_flag, int position) {
        // Element 0 of the shared label list shows "follow" when hasAttention is 0 and "cancel
        // follow" for any other value; it is set before the popup is built so the popup shows the
        // current state.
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
        if (null != morePop) {
            if (!morePop.isShowing()) {
                morePop.showAsDropDown(iv_img_more_flag, -ScreenUtils.getScreenWidth(mContext) * 55 / 375, 0);
                morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                    @Override
                    public void onPopImte(int position1) {
                        switch (position1) {
                            case 0:
                                //偷瞄 取消偷瞄
                                if (Integer.valueOf(UserConfig.getUserId()) == listData.get(position).getUserId()) {
                                    UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                                    return;
                                }
                                // The dialog is dismissed by notifyUserAttentionEvent when the
                                // result arrives.
                                if (null != loadingDialog && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                isAttentionFlag = true;
                                // The current hasAttention value is sent, and the result handler
                                // flips it on every row by that author.
                                PlayerArticleRequest.getArticleAttention(listData.get(position).getUserId(), listData.get(position).getHasAttention());
                                break;
                            case 1:
                                //不感兴趣
                                PlayerArticleRequest.getArticleNotInterest(listData.get(position).getArticleId(), eventType, 1);
                                break;
                            case 2:
                                //屏蔽此人
                                PlayerArticleRequest.getArticleShield(listData.get(position).getArticleId(), listData.get(position).getUserId(), eventType);
                                break;
                            case 3:
                                //举报
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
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
    }

    /**
     * Both branches act only while a video is playing. Changing direction clears the other
     * direction's mark, so distance is measured again from the turning point.
     */
    private void initScrollView() {
        scroll_view.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (null != mVideoView && mVideoView.isPlaying()) {
                    // This branch runs while the content moves down. The first call sets a mark
                    // 500 px ahead, and crossing it releases the player. For example, playing at
                    // 200 sets the mark at 700, and scrolling to 701 stops the video.
                    if (scrollY > oldScrollY) {
                        dwCount = 0;
                        //下拉
                        if (upCount == 0) {
                            upCount = scrollY + 500;
                        } else {
                            if (scrollY > upCount) {
                                upCount = 0;
                                releaseVideoView();
                            }
                        }
                    } else if (scrollY < oldScrollY) {
                        //上滑
                        upCount = 0;
                        // Scrolling back up sets a mark 500 px behind, but only when scrollY is
                        // above 500. At 1200 the mark is 700 and reaching 699 releases the player;
                        // at 400 no mark is set and playback continues.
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
     * Releases the player, leaves fullscreen and forces portrait. Resetting mCurPos to -1 lets
     * startPlay run again even for the same row. When the player reaches STATE_IDLE, the listener
     * in initVideoView detaches it from its row.
     */
    private void releaseVideoView() {
        if (null != mVideoView) {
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

    /**
     * Steps run in order: bind views, create the loading dialog, build the player, copy the popup
     * labels, build the adapter, then request data. listData and the adapter must exist before a
     * list result can be handled.
     */
    @Override
    public void initData() {
        scroll_view = view.findViewById(R.id.scroll_view);
        ll_data_view = view.findViewById(R.id.ll_data_view);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = view.findViewById(R.id.tv_nodata_title);
        recycler_view = view.findViewById(R.id.recycler_view);
        iv_line_data_end = view.findViewById(R.id.iv_line_data_end);
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        initVideoView();

        listPopTitle = new ArrayList<>();
        for (int i = 0; i < popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }

        listDeletePop = new ArrayList<>();
        for (int i = 0; i < popTitles.length; i++) {
            listDeletePop.add(popTitles[i]);
        }

        initAdapter();

        // The result is handled in notifyArticleAttentionListEvent.
        PlayerArticleRequest.getArticleAttentionList(currPage, pageSize);
    }

    /**
     * One player and controller are created here and reused by every row; startPlay only moves the
     * player and changes its URL and title.
     */
    protected void initVideoView() {
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // On idle the player leaves the row it sat in, and the row it played is kept in
                // mLastPos.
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
        mController.addControlComponent(new CompleteView(getActivity()));//自动完成播放界面
        mTitleView = new TitleView(getActivity());//标题栏
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));//点播控制条
        mController.addControlComponent(new GestureView(getActivity()));//滑动控制视图

        mVideoView.setVideoController(mController);
        //设置进度管理器，用于保存播放进度
        mVideoView.setProgressManager(new ProgressManagerImpl());
        //使用IjkPlayer解码
        mVideoView.setPlayerFactory(IjkPlayerFactory.create());

        // 1:16:9 2:4:3 3:填充 4:原始 5:裁剪
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
    }

    @Override
    public View initView() {
        // Reusing the inflated view keeps the children found in initData valid when the view is
        // requested again.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_player_attention, null);
        }
        return view;
    }

    //获取关注列表结果
    @Subscribe
    public void notifyArticleAttentionListEvent(ArticleAttentionListEvent event) {
        // The dialog is closed and isLoadDataFlag is set for every outcome, success or failure.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        isLoadDataFlag = true;
        if (event.getCode() == 200) {
            // The event's result is turned back into JSON and parsed as PlayerArticleListVo to get
            // a typed page.
            PlayerArticleListVo result = gson.fromJson(gson.toJson(event.getResult()), PlayerArticleListVo.class);
            currPage = result.getCurrPage();
            totalPage = result.getTotalPage();
            // A page-1 response while rows are shown is a refresh, so old rows are cleared and the
            // end marker hidden before new rows are added.
            if (listData.size() > 0 && currPage == 1) {
                iv_line_data_end.setVisibility(View.GONE);
                listData.clear();
                attentionAdapter.notifyDataSetChanged();
            }
            // Rows are appended so later pages extend the list. An empty page switches to the
            // empty view only when isAttentionFlag is set and no rows remain, for example a
            // refresh after unfollowing the last author.
            if (null != result.getList() && result.getList().size() > 0) {
                ll_data_view.setVisibility(View.VISIBLE);
                ll_no_data_view.setVisibility(View.GONE);
                listData.addAll(result.getList());
            } else {
                //没数据后取消关注--当前的数据条数为1条 isAttentionFlag=true
                if (isAttentionFlag) {
                    if (null != listData && listData.size() <= 0) {
                        iv_line_data_end.setVisibility(View.GONE);
                        isAttentionFlag = false;
                        ll_data_view.setVisibility(View.GONE); //隐藏数据面板
                        ll_no_data_view.setVisibility(View.VISIBLE);
                    }
                }
            }
            attentionAdapter.notifyDataSetChanged();
        } else {
            // A failure with nothing on screen shows the empty view with an error image; code 404
            // gets the network-anomaly text, and any other code gets the refresh-failure text.
            if (currPage == 1 && listData.size() <= 0) {
                iv_line_data_end.setVisibility(View.GONE);
                ll_data_view.setVisibility(View.GONE); //隐藏数据面板
                ll_no_data_view.setVisibility(View.VISIBLE);
                if (event.getCode() == 404) {
                    iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                    tv_nodata_title.setText(UIUtils.getString(R.string.network_anomaly));
                } else {
                    iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                    tv_nodata_title.setText(UIUtils.getString(R.string.refresh_failure));
                }
            } else {
                // On a later page the number is rolled back so the next load-more asks for the
                // same page again; a load-more that moved from 2 to 3 and failed returns to 2.
                if (currPage > 1) {
                    currPage -= 1;
                }
                UIUtils.getToastCenter(mContext, event.getMessage());
            }

        }
    }

    /**
     * 不感兴趣结果
     */
    @Subscribe
    public void notifyArticleNotInterestEvent(ArticleNotInterestEvent event) {

        // Only results for requests sent with this fragment's eventType are applied.
        if (event.getEventType() == eventType) {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                for (int i = 0; i < listData.size(); i++) {
                    // Only the first row with a matching article id is removed.
                    if (listData.get(i).getArticleId() == event.getArticleId()) {
                        listData.remove(i);
                        break;
                    }
                }
                attentionAdapter.notifyDataSetChanged();
                UIUtils.getToastCenter(mContext, event.getMessage());
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * 屏蔽此人结果
     */
    @Subscribe
    public void notifyArticleShieldEvent(ArticleShieldEvent event) {

        if (event.getEventType() == eventType) {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // Rows whose author differs are copied into a new list that replaces listData, so
                // every post by the blocked author disappears at once.
                List<ArticleDetailsVo> list = new ArrayList<>();
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getUserId() != event.getToUserId()) {
                        list.add(listData.get(i));
                    }
                }
                listData.clear();
                listData.addAll(list);
                attentionAdapter.notifyDataSetChanged();
                UIUtils.showToastSafe(UIUtils.getString(R.string.shield_succeed));
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    /**
     * 获取删除发布信息结果回调
     */
    @Subscribe
    public void notifyDeletePublishInfoEvent(DeletePublishInfoEvent event) {
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                // With no rows there is nothing to remove, so the handler returns without
                // redrawing.
                if (null == listData || listData.size() <= 0) {
                    return;
                }
                for (int i = 0; i < listData.size(); i++) {
                    // The first row whose article id equals the deleted id is removed; the toast
                    // appears only for deletes started from this fragment's menu.
                    if (event.getDeleteId().equals(listData.get(i).getArticleId())) {
                        listData.remove(i);
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_delete_succeed));
                        }
                        break;
                    }
                }
                attentionAdapter.notifyDataSetChanged();
            } else {
                // Failures are reported only for deletes started here.
                if (isAttentionFlag) {
                    isAttentionFlag = false;
                    UIUtils.showToastCenter(mContext, event.getMessage());
                }
            }
        }
    }

    //点击关注回调
    @Subscribe
    public void notifyUserAttentionEvent(UserAttentionEvent event) {
        // Not filtered by eventType, so a follow change made on any screen updates rows here.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (listData == null || listData.size() <= 0) {
                return;
            }
            List<ArticleDetailsVo> list = new ArrayList<>();
            for (int i = 0; i < listData.size(); i++) {
                // Every row by this author has its hasAttention flipped, and the toast shows only
                // on the first match because the flag is cleared. Rows left at 0 are then dropped:
                // rows A(1), B(1), A(1) after unfollowing A become just B.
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
                if (listData.get(i).getHasAttention() == 1) {
                    list.add(listData.get(i));
                }
            }
            listData.clear();
            listData.addAll(list);
            // The data panel shows while rows remain; otherwise the empty view shows.
            if (listData.size() > 0) {
                ll_data_view.setVisibility(View.VISIBLE);
                ll_no_data_view.setVisibility(View.GONE);
            } else {
                ll_data_view.setVisibility(View.GONE); //隐藏数据面板
                ll_no_data_view.setVisibility(View.VISIBLE);
            }
            attentionAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    @Override
    public void onEventRefresh(Message event) {
        // When the message's obj is true, data has loaded and the list is empty, page 1 is fetched
        // again; otherwise the list just scrolls to the top.
        if (event.what == itemClickFlag) {
            if (((boolean) event.obj) && isLoadDataFlag && null != listData && listData.size() <= 0) {
                currPage = 1;
                isAttentionFlag = true;
                PlayerArticleRequest.getArticleAttentionList(currPage, pageSize);
            } else {
                scroll_view.scrollTo(0, 0);
            }
        } else if (event.what == refreshFlag) {
            // A refresh restarts from page 1; the list handler clears the old rows when page 1
            // arrives.
            currPage = 1;
            isAttentionFlag = true;
            PlayerArticleRequest.getArticleAttentionList(currPage, pageSize);
        } else if (event.what == loadMoreFlag) {
            //加载更多
            if (currPage < totalPage) {
                currPage += 1;
                PlayerArticleRequest.getArticleAttentionList(currPage, pageSize);
            } else {
                iv_line_data_end.setVisibility(View.VISIBLE);
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
            }
        } else if (event.what == 100546) {
            releaseVideoView();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releasing the player here stops playback whenever the fragment pauses.
        pause();
    }

    protected void pause() {
        releaseVideoView();
    }

    /**
     * -1 means no row holds the player. mLastPos is set from mCurPos when the object is created,
     * so it also starts at -1.
     */
    protected int mCurPos = -1;
    protected int mLastPos = mCurPos;

    /**
     * Tapping the row that is already playing does nothing; another row's video is released first.
     * The row's own PrepareView is added to the controller, the player is detached from its old
     * parent and inserted at index 0 of the row's container, and it is registered under "list"
     * before start. mCurPos is set last, after start has been called.
     */
    protected void startPlay(int position, View rootView) {
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        ArticleDetailsVo videoBean = listData.get(position);
        mVideoView.setUrl(videoBean.getVideoUrl());
        mTitleView.setTitle(videoBean.getTitle());
        PrepareView prepareView = rootView.findViewById(R.id.video_player);
        mController.addControlComponent(prepareView, true);
        DkplayerUtils.removeViewFormParent(mVideoView);
        FrameLayout videoViewParent = rootView.findViewById(R.id.rl_video_view);
        videoViewParent.addView(mVideoView, 0);
        //播放之前将VideoView添加到VideoViewManager以便在别的页面也能操作它
        getVideoViewManager().add(mVideoView, "list");
        mVideoView.start();
        mCurPos = position;
    }
}
