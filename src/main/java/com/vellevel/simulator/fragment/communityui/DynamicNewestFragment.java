/*
 * Shows a community feed tab with a two-column topic grid and a paged list of the newest posts.
 * Data is requested through the request classes, and the replies come back as EventBus events that
 * the @Subscribe methods turn into changes to listTopicData or listDynamic, followed in most cases
 * by an adapter notify. Row taps open detail, image, video, profile or link screens. The like,
 * follow, share, shield, not-interested, delete and comment actions send requests whose replies
 * update the list in place. Refresh, load-more and scroll-to-top arrive as Message events whose
 * what codes are built from viewPageIndex, so each page index listens for its own codes. startPlay
 * moves a single VideoView into a row's container for inline playback.
 */
package com.vellevel.simulator.fragment.communityui;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishImgDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.WebViewActivity;
import com.vellevel.simulator.activity.uidynamic.uitopic.TopicDetailsActivity;
import com.vellevel.simulator.activity.uimerchant.VideoPalyActivity;
import com.vellevel.simulator.activity.uiplayer.AtfhSearchActivity;
import com.vellevel.simulator.adapter.uicommunity.DynamicTopicAdapter;
import com.vellevel.simulator.adapter.uicommunity.NewestDynamicInfoAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.dkplayerutils.DkplayerUtils;
import com.vellevel.simulator.dkplayerutils.ProgressManagerImpl;
import com.vellevel.simulator.event.dynamic.DynamicDislikeEvent;
import com.vellevel.simulator.event.dynamic.DynamicItemAddCommentEvent;
import com.vellevel.simulator.event.dynamic.DynamicNewestPublishEvent;
import com.vellevel.simulator.event.dynamic.DynamicNotInterestEvent;
import com.vellevel.simulator.event.dynamic.DynamicShieldEvent;
import com.vellevel.simulator.event.dynamic.TopicListEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.DeletePublishInfoEvent;
import com.vellevel.simulator.interfaces.AtfhAllSelectInfo;
import com.vellevel.simulator.interfaces.InterfacesManage;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.model.dynamicvo.DynamicTopicVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.dynamic.DynamicRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.maputil.VideoUtils;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.MoreTitlePop;
import com.vellevel.simulator.widget.dialog.PublishCommentDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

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

public class DynamicNewestFragment extends BaseFragment {
    /**
     * Both lists sit inside scroll_view with nested scrolling turned off, so the outer
     * NestedScrollView does all the scrolling and its scroll position drives the video release
     * logic.
     */
    RecyclerView rlv_topic_view, rlv_dynamic_view;//话题列表
    NestedScrollView scroll_view;
    LinearLayout ll_no_data_view, ll_data_view;
    private View view;
    private Dialog loadingDialog;
    private DynamicTopicAdapter topicAdapter;//加载话题
    private List<DynamicTopicVo> listTopicData;
    private NewestDynamicInfoAdapter dynamicInfoAdapter;//加载动态内容
    /**
     * Backing list shared by reference with dynamicInfoAdapter. It is only mutated in place and
     * never reassigned after initDynamicAdapter, so the adapter keeps showing the same instance.
     */
    private List<DynamicDetailsVo> listDynamic;

    /**
     * currPage and totalPage are overwritten from every successful page reply. Load-more only
     * requests another page while currPage is below totalPage.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Sent unchanged with every newest-publish request, together with pageSize 20.
     */
    private int seachType = 2;//动态类型(2、最新发布动态)
    private PublishCommentDialog commentDialog;
    private List<AtfhInfoVo> listAtfh;
    private MoreTitlePop morePop;//弹框title
    /**
     * Set just before a follow or delete request that starts from this fragment's menus. The reply
     * handlers show their toast only while it is set and then clear it, so a matching reply
     * without the flag updates data silently.
     */
    private boolean isAttentionFlag;
    /**
     * The item each like request was sent for, by the row index that comes back with its reply.
     */
    private Map<Integer, DynamicDetailsVo> likeItems = new HashMap<>();
    /**
     * Mutable copy of popTitle. Index 0 is rewritten per post to follow or unfollow, and indexes 0
     * to 3 match the switch in initPopView.
     */
    private List<String> listPopTitle;
    private String[] popTitle = {UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.share), UIUtils.getString(R.string.player_shield_user), UIUtils.getString(R.string.player_lose_interest_in)};
    /**
     * Index 0 deletes and index 1 cancels, matching the switch in initDeletePopView.
     */
    private List<String> listDeletePop;
    private String[] popTitles = {UIUtils.getString(R.string.delete), UIUtils.getString(R.string.cancel)};
    ImageView iv_line_data_end, iv_nodata_type;
    TextView tv_nodata_title;
    /**
     * Tag sent with the requests and compared against the eventType of the replies that carry one,
     * so replies tagged for other screens are ignored.
     */
    private int eventType = 1202;//接口请求类型(1202、动态最新发布)
    /**
     * Scroll thresholds used by initScrollView. A value of 0 means that no threshold is armed in
     * that direction.
     */
    private int upCount = 0, dwCount = 0;
    /**
     * Appended after the post id when the share link is built in checkShareItem.
     */
    private String shareType = "/8";
    private String shareLinkAddr;

    protected VideoView mVideoView;
    /**
     * Row index whose container currently holds mVideoView, or -1 when none does. mLastPos
     * receives the old value when the player goes idle.
     */
    protected int mCurPos = -1;
    protected int mLastPos = -1;
    protected StandardVideoController mController;
    protected TitleView mTitleView;
    private int viewPageIndex;
    private ClassList classList;
    /**
     * Message.what codes that onEventRefresh matches. They are computed in the constructor and
     * recomputed in onCreate after re-creation.
     */
    private int refreshFlag, loadMoreFlag, itemClickFlag;

    /**
     * Used when the fragment is re-created. viewPageIndex, classList and the three codes then
     * start at zero until onCreate restores them from saved state.
     */
    public DynamicNewestFragment() {
    }

    public DynamicNewestFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
        // The digits are concatenated and then parsed. viewPageIndex 3 gives "28883", so
        // refreshFlag is 28883, loadMoreFlag 28893 and itemClickFlag 28873. A negative index would
        // produce text such as "2888-1", which Integer.valueOf rejects with NumberFormatException.
        refreshFlag = Integer.valueOf("2888" + viewPageIndex);
        loadMoreFlag = Integer.valueOf("2889" + viewPageIndex);
        itemClickFlag = Integer.valueOf("2887" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values written by onSaveInstanceState and rebuilds the codes exactly as the
        // constructor does. Without this, a re-created instance would listen for what codes of 0.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            classList = (ClassList) savedInstanceState.getSerializable("classList");
            refreshFlag = Integer.valueOf("2888" + viewPageIndex);
            loadMoreFlag = Integer.valueOf("2889" + viewPageIndex);
            itemClickFlag = Integer.valueOf("2887" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones that onCreate checks and reads back.
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putSerializable("classList", classList);
    }

    @Override
    public View initView() {
        // Inflates only once and returns the same hierarchy on later calls, so the views found in
        // initData stay the ones on screen.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_dynamic_newest, null);
        }
        return view;
    }

    @Override
    public void initData() {
        // Views are looked up first because both adapter setups and the reply handlers dereference
        // these fields.
        scroll_view = view.findViewById(R.id.scroll_view);
        rlv_topic_view = view.findViewById(R.id.rlv_topic_view);
        rlv_dynamic_view = view.findViewById(R.id.rlv_dynamic_view);
        ll_data_view = view.findViewById(R.id.ll_data_view);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = view.findViewById(R.id.tv_nodata_title);
        iv_line_data_end = view.findViewById(R.id.iv_line_data_end);

        //加载圆圈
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

        // Adapters and their lists are created before the requests go out, so the reply handlers
        // find listTopicData, listDynamic and both adapters non-null.
        initTopicAdapter();
        initDynamicAdapter();
        // The dialog stays up until notifyDynamicNewestPublishEvent dismisses it. The topic reply
        // leaves it alone.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        DynamicRequest.getTopicList(eventType);
        // Asks for page 1, since currPage starts at 1. The reply sets currPage and totalPage from
        // the server's values.
        DynamicPublishRequest.getDynamicNewestPublish(currPage, pageSize, seachType);
    }

    /**
     * 设置话题（话题列表设置了两列）
     */
    private void initTopicAdapter() {
        //列表（话题）
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rlv_topic_view.setLayoutManager(layoutManager);
        // Nested scrolling is disabled so the grid never scrolls on its own inside scroll_view.
        rlv_topic_view.setNestedScrollingEnabled(false);
        listTopicData = new ArrayList<>();
        topicAdapter = new DynamicTopicAdapter(R.layout.adapter_dynamic_topic_item, listTopicData, mContext);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last entry is the more-topics item that notifyTopicListEvent appends with
                // topicId 0, so a tap on it opens nothing here.
                if (listTopicData.size() - 1 != position) {
                    Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                    intent.putExtra("userId", listTopicData.get(position).getUserId());
                    intent.putExtra("topicId", listTopicData.get(position).getTopicId());
                    startActivity(intent);
                }
            }
        });
        rlv_topic_view.setAdapter(topicAdapter);
        rlv_topic_view.setVisibility(View.VISIBLE);
    }

    /**
     * 设置动态内容
     */
    private void initDynamicAdapter() {
        rlv_dynamic_view.setLayoutManager(new LinearLayoutManager(mContext));
        listDynamic = new ArrayList<>();
        rlv_dynamic_view.setNestedScrollingEnabled(false);
        dynamicInfoAdapter = new NewestDynamicInfoAdapter(R.layout.adapter_newest_dynamic_ifno_item, listDynamic, mContext);
        dynamicInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Opens the post's detail screen by its id.
                        Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                        intent.putExtra("dynamicId", listDynamic.get(position).getId());
                        mContext.startActivity(intent);
            }
        });
        dynamicInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.iv_dynamic_img) {
                    //大图点击查看
                    Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                    intent.putExtra("pageType", 0);
                    intent.putStringArrayListExtra("listImageData", (ArrayList<String>) listDynamic.get(position).getMedias());
                    mContext.startActivity(intent);
                } else if (view.getId() == R.id.iv_like_state) {
                    //点赞
                    likeItems.put(position, listDynamic.get(position));
                    // The reply carries back only the row index, so the tapped item is stored
                    // under that index for notifyDynamicDislikeEvent to look up again. The current
                    // hasLiked value goes with the request, and the local toggle waits for the
                    // reply.
                    DynamicPublishRequest.getDynamicDislike(1, 2, listDynamic.get(position).getId(), listDynamic.get(position).getUserId(), listDynamic.get(position).getHasLiked(), position, eventType);
                } else if (view.getId() == R.id.iv_share_menu) {
                    //他人动态弹出操作菜单，自己的动态弹出删除菜单
                    ImageView iv_share_menu = view.findViewById(R.id.iv_share_menu);
                    // Posts by other users get the four-action menu. The user's own posts get the
                    // delete menu.
                    if (listDynamic.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                        //弹框关注、分享、屏蔽、不感兴趣
                        initPopView(iv_share_menu, position);
                    } else {
                        //弹框删除
                        initDeletePopView(iv_share_menu, position);
                    }
                } else if (view.getId() == R.id.ll_comment_view) {
                    // Opens a new comment dialog bound to this post.
                    publishComment(listDynamic.get(position));
                } else if (view.getId() == R.id.rl_video_view) {
                    //视频点击
                    Intent intent = new Intent(mContext, VideoPalyActivity.class);
                    intent.putExtra("pathType", 1);
                    // Plays the post's first media entry in a separate player screen with pathType
                    // 1.
                    intent.putExtra("videoPalyPath", listDynamic.get(position).getMedias().get(0));
                    mContext.startActivity(intent);
                } else if (view.getId() == R.id.iv_user_icon) {
                    //头像跳转到个人主页
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("userId", listDynamic.get(position).getUserId());
                    mContext.startActivity(intent);
                } else if (view.getId() == R.id.rl_link_view) {
                    //外链跳转
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // Opens the post's external link in the in-app web screen.
                    intent.putExtra("linkAddr", listDynamic.get(position).getLinkAddr());
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_buy_ticket) {
                    //跳转购票小程序
                    AppConfig.skipApplet();
                }
            }
        });
        rlv_dynamic_view.setAdapter(dynamicInfoAdapter);
    }

    /**
     * 视频播放中滚动超过500像素后释放视频
     */
    private void initScrollView() {
        // While a video plays, the first downward event arms upCount at scrollY + 500, and the
        // video is released once scrollY passes it. For example, at 1200 it arms 1700, and the
        // release happens past 1700. Each change of direction clears the other threshold.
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
                        // The upward threshold is armed only above 500, so dwCount stays positive.
                        // Scrolling up from 1200 arms 700 and releases below 700. Near the top, no
                        // upward release is armed.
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
     * 弹框关注、分享、屏蔽、不感兴趣
     */
    private void initPopView(ImageView view, final int position) {
        //修改第一个位置是否关注
        if (listDynamic.get(position).getHasAttention() == 0) {
            // hasAttention 0 means the user is not yet followed, so the first item reads as
            // follow. Any other value reads as cancel.
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }
        // A new popup is built on every tap, and its dismiss listener clears morePop.
        morePop = new MoreTitlePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });

        if (morePop != null && !morePop.isShowing()) {
            // The x offset is minus 55/375 of the screen width with integer division. On a 1080 px
            // screen, -(1080*55/375) gives -158, shifting the popup left of the anchor.
            morePop.showAsDropDown(view, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);//显示在指定view的下面
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int index) {
                    // The index follows listPopTitle: 0 toggles follow, 1 shares, 2 shields the
                    // author and 3 hides the post.
                    switch (index) {
                        case 0:
                            //关注、取消关注
                            if (listDynamic.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                // Marks this follow request as started here, so
                                // notifyDynamicAttentionEvent shows its toast. The current
                                // hasAttention value is sent along with the user id.
                                isAttentionFlag = true;
                                DynamicPublishRequest.getUserAttention(listDynamic.get(position).getUserId(), listDynamic.get(position).getHasAttention());
                            } else {
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));//不能关注自己呦~
                            }

                            break;
                        case 1:
                            // The index picked in the share dialog is passed to checkShareItem
                            // along with this post.
                            new VellevelShareDialog(mContext).setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int index) {
                                    checkShareItem(index, listDynamic.get(position));
                                }
                            });
                            break;
                        case 2:
                            //屏蔽用户
                            DynamicPublishRequest.getDynamicShield(listDynamic.get(position).getUserId(), eventType);
                            break;
                        case 3:
                            //对该动态内容不感兴趣
                            DynamicPublishRequest.getDynamicNotInterest(listDynamic.get(position).getId(), eventType, 2);
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    /**
     * 弹框删除
     */
    private void initDeletePopView(ImageView view, final int position) {

        // Same popup pattern as initPopView, but built with the two-entry delete list.
        morePop = new MoreTitlePop(getActivity(), listDeletePop);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });

        if (morePop != null && !morePop.isShowing()) {
            morePop.showAsDropDown(view, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);//显示在指定view的下面
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int index) {
                    switch (index) {
                        case 0:
                            //删除当前动态
                            isAttentionFlag = true;
                            MineRequest.getDeletePublishInfo(1, listDynamic.get(position).getId());
                            break;
                        case 1:
                            //取消
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    private void checkShareItem(int index, DynamicDetailsVo dynamicVo) {
        // Built from the post id followed by the shareType suffix, and stored before the switch
        // for the branches that use it.
        shareLinkAddr = "https://www.share-site.example/detailHtml/#/dynamic/" + dynamicVo.getId() + shareType;
        LogUtils.e("分享事件下标：" + index);
        switch (index) {
            case 0:
                //判断定位权限经纬度是否同意
                if (!PermissionUts.getAccessFineLocationDialog(getActivity(),1001)) {
                    return;
                }
                Intent intent = new Intent(mContext, DynamicPublishActivity.class);
                intent.putExtra("shareLinkAddr", shareLinkAddr);
                // Opens the publish screen in share mode, carrying the link.
                intent.putExtra("shareType", 1);
                startActivity(intent);
                break;
            case 1:
                // Shares through the event bus. The bundle carries the post id as a string,
                // pageType 3 and shareType "8". onEventRefresh here also receives this Message,
                // but what 100556 matches none of its codes.
                Message message = Message.obtain();
                message.what = 100556;
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 3);
                bundle.putString("shareMsgId", "" + dynamicVo.getId());
                bundle.putString("shareText", getString(R.string.share_dynamic));
                bundle.putString("shareType", "8");
                message.setData(bundle);
                EventBus.getDefault().post(message);
                break;
            case 2:
                // 微信分享
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "动态详情", dynamicVo.getTextContent(), dynamicVo.getHandImg(), 1);
                break;
            case 3:
                //朋友圈分享
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "动态详情", dynamicVo.getTextContent(), dynamicVo.getHandImg(), 2);
                break;
            case 4:
                //复制链接
                StringUtils.getClipboardManager(mContext, shareLinkAddr);
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
        }
    }

    /**
     * 评论 PublishCommentDialog
     */
    private void publishComment(DynamicDetailsVo dynamicVo) {
        // A fresh dialog is created per tap and kept in commentDialog, so the @-mention callback
        // writes into the dialog that is currently open.
        commentDialog = new PublishCommentDialog(mContext, dynamicVo.getId() + "", "");
        commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
            @Override
            public void onPublish(String content, String commentImg) {
                LogUtils.e("评论信息：" + content);
                // Passes replyUserId 1 along with the text and image from the dialog.
                sendCommentMessage(dynamicVo, content, commentImg, 1);
            }

            @Override
            public void onAtfh() {
                getAtfhSearchInfo();
            }
        });
    }

    private void getAtfhSearchInfo() {
        // Opens the user search screen and registers a callback on the shared InterfacesManage.
        // Each picked user becomes an AtfhInfoVo in listAtfh plus "@nickname" in the text. Picking
        // A and B writes "@A@B " into the comment box.
        Intent intent = new Intent(mContext, AtfhSearchActivity.class);
        mContext.startActivity(intent);
        InterfacesManage.getInterface().setAllSelectInfo(new AtfhAllSelectInfo() {
            @Override
            public void getAllSelectLstInfo(List<ContactsUserVo> listAllSelect) {
                StringBuilder atfhBuilder = new StringBuilder();
                for (int i = 0; i < listAllSelect.size(); i++) {
                    ContactsUserVo contactsUserVo = listAllSelect.get(i);
                    listAtfh.add(new AtfhInfoVo(contactsUserVo.getNickName(), contactsUserVo.getCustomId(), contactsUserVo.getUserNum()));
                    atfhBuilder.append("@" + listAllSelect.get(i).getNickName());
                }
                // The trailing space separates the mentions from whatever is typed next.
                atfhBuilder.append(" ");
                commentDialog.setEdtCommentIfno(atfhBuilder.toString());
            }
        });
    }

    private void sendCommentMessage(DynamicDetailsVo dynamicItemVo, String content, String commentImg, int replyUserId) {

        // Mentions are pruned against the final text. With picks A and B and the text "hi @A",
        // only A is serialized. atJson stays empty when the text has no @ or no picked nickname
        // remains.
        hideSoftInput();
        //判断评论内容是否包含@，移除内容中已不存在的@用户
        String atJson = "";
        if (content.contains("@") && listAtfh.size() > 0) {
            Iterator<AtfhInfoVo> iterator = listAtfh.iterator();
            while (iterator.hasNext()) {
                AtfhInfoVo infoVo = iterator.next();
                if (!content.contains("@" + infoVo.getNickname())) {
                    iterator.remove();
                }
            }
            if (listAtfh.size() > 0) {
                atJson = GsonUtil.objToStr(listAtfh);
            }
        }
        // Cleared after every send, so picks never carry over into the next comment.
        listAtfh.clear();
        LogUtils.e("atJson:  " + atJson);
        // The reply arrives as DynamicItemAddCommentEvent, tagged with this eventType.
        DynamicPublishRequest.getDynamicItemAddComment(dynamicItemVo.getUserId(), commentImg, content, replyUserId, 1, eventType, dynamicItemVo.getId(), atJson);
    }

    @Subscribe
    public void notifyDynamicItemAddCommentEvent(DynamicItemAddCommentEvent event) {
        // On success, opens the post's detail screen with isScrollFlag set. On failure, shows the
        // server's message.
        if (eventType == event.getEventType()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                hideSoftInput();
                //查看详情
                    Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                    intent.putExtra("dynamicId", event.getDynamicId());
                    intent.putExtra("isScrollFlag", true);//评论成功以及接口评论列表定位使用
                    mContext.startActivity(intent);
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyTopicListEvent(TopicListEvent event) {
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                // Converts the untyped result into List<DynamicTopicVo> by a JSON round trip
                // through gson.
                String json = gson.toJson(event.getResult());
                List<DynamicTopicVo> listAllDynamic = gson.fromJson(json, new TypeToken<List<DynamicTopicVo>>() {
                }.getType());

                if (listAllDynamic != null && listAllDynamic.size() > 0) {
                    for (int i = 0; i < listAllDynamic.size(); i++) {
                        // Keeps at most five topics. A reply with 8 topics adds indexes 0 to 4,
                        // and the rest are dropped.
                        if (i < 5) {
                            listTopicData.add(listAllDynamic.get(i));
                        }
                    }
                }
                // The more-topics entry is appended on every success, even when no topics came
                // back. The click listener relies on it being last.
                DynamicTopicVo topicVo = new DynamicTopicVo();
                topicVo.setTopicName(UIUtils.getString(R.string.more_topics));//更多话题
                topicVo.setTopicId(0);
                listTopicData.add(topicVo);
                topicAdapter.notifyDataSetChanged();

            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }

        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // A refresh resets to page 1. The page-1 reply then clears listDynamic before adding the
        // new rows.
        if (message.what == refreshFlag) {
            currPage = 1;//默认一进来都首页加载页
            // After any successful topic reply, the list holds at least the more-topics entry.
            // Topics are therefore requested again only while the list is empty, which avoids
            // appending them twice.
            if (listTopicData != null && listTopicData.size() <= 0) {
                DynamicRequest.getTopicList(eventType);
            }
            DynamicPublishRequest.getDynamicNewestPublish(currPage, pageSize, seachType);

        } else if (message.what == loadMoreFlag) {
            // Requests the next page while pages remain; for example, page 2 of 3 asks for page 3.
            // On the last page, it shows the end marker and a no-more-data toast instead.
            if (currPage < totalPage) {
                currPage++;
                DynamicPublishRequest.getDynamicNewestPublish(currPage, pageSize, seachType);
            } else {
                iv_line_data_end.setVisibility(View.VISIBLE);
                dynamicInfoAdapter.notifyDataSetChanged();
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.msg_notging));
            }
        } else if (message.what == itemClickFlag) {
            //滚动到顶部
            scroll_view.scrollTo(0, 0);
        } else if (message.what == 100546) {
            // Releases any playing video when this shared code arrives.
            releaseVideoView();
        }
    }

    @Subscribe
    public void notifyDynamicNewestPublishEvent(DynamicNewestPublishEvent event) {
        // Handles every newest-publish reply, since this event carries no eventType check.
        // insertCount stays 0 when the whole list has to be rebound.
        int insertCount = 0;
        if (event.getCode() == 200) {
            DynamicListInfoVo dynamicListInfoVo = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);
            //是否是首页 1
            currPage = dynamicListInfoVo.getCurrPage();
            totalPage = dynamicListInfoVo.getTotalPage();
            if (dynamicListInfoVo.getList() != null && dynamicListInfoVo.getList().size() > 0) {

                // Page 1 replaces the list and switches from the empty view to the data view.
                if (currPage == 1) {
                    iv_line_data_end.setVisibility(View.GONE);
                    listDynamic.clear();
                    dynamicInfoAdapter.notifyDataSetChanged();
                    ll_no_data_view.setVisibility(View.GONE);
                    ll_data_view.setVisibility(View.VISIBLE);
                } else {
                    // The start position is taken before appending. With 20 items already shown
                    // it is 20, so the appended rows from 20 on are notified as inserted below.
                    insertCount = listDynamic.size();
                }
                listDynamic.addAll(VideoUtils.getInstance().getFileSuffix(dynamicListInfoVo.getList()));

            } else {
                // The empty view is shown only when page 1 came back empty and nothing is
                // displayed. Any other empty reply keeps the current rows.
                if (currPage == 1 && listDynamic.size() <= 0) {
                    //没有数据显示
                    iv_line_data_end.setVisibility(View.GONE);
                    ll_data_view.setVisibility(View.GONE);
                    ll_no_data_view.setVisibility(View.VISIBLE);
                } else {
                    insertCount = 0;
                }
            }

            // Page 1 and empty replies rebind everything. Later pages notify only the appended
            // range, from the old size to the new end.
            if (insertCount == 0) {
                dynamicInfoAdapter.notifyDataSetChanged();
            } else {
                dynamicInfoAdapter.notifyItemRangeInserted(insertCount, listDynamic.size() - insertCount);
            }

        } else {
            // The empty view is shown only when nothing is displayed, with text that depends on
            // 404 or any other failure. Otherwise, the current rows stay and only a toast appears.
            if (currPage == 1 && listDynamic.size() <= 0) {
                //没有数据显示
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
        }
        // Closes the dialog opened in initData on every reply, whether it succeeded or failed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Subscribe
    public void notifyDynamicDislikeEvent(DynamicDislikeEvent event) {
        if (event.getEventType() == eventType) {
            // The index sent with the request may be stale once rows were refreshed or removed, so
            // the item is looked up again; one no longer in the list (-1) is left alone.
            int itemIndex = listDynamic.indexOf(likeItems.remove(event.getItemIndex()));
            // remove also drops the map entry. Two taps on one row before any reply share a single
            // entry: the first reply takes it, and the second gets null. indexOf(null) is -1 here,
            // so only one toggle is applied.
            if (event.getCode() == 200 && itemIndex >= 0) {
                //赞与取消赞
                int likeCount = listDynamic.get(itemIndex).getLikeCount();
                // The direction comes from the local hasLiked value, not from the reply. On
                // unlike, the count never drops below 0, so a count of 0 with hasLiked 1 stays 0.
                if (listDynamic.get(itemIndex).getHasLiked() == 0) {
                    //赞
                    listDynamic.get(itemIndex).setHasLiked(1);
                    listDynamic.get(itemIndex).setLikeCount(likeCount + 1);
                } else {
                    //取消赞
                    listDynamic.get(itemIndex).setHasLiked(0);
                    if (likeCount > 0) {
                        likeCount = likeCount - 1;
                    }
                    listDynamic.get(itemIndex).setLikeCount(likeCount);
                }

                // Only the affected row is rebound.
                dynamicInfoAdapter.notifyItemChanged(itemIndex);
            } else if (event.getCode() != 200) {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        // Accepts every attention reply, because this event is not filtered by eventType.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (listDynamic != null && listDynamic.size() > 0) {
                for (int i = 0; i < listDynamic.size(); i++) {
                    // Flips every post by that user, since one author can have several rows. The
                    // toast appears once because the flag is cleared at the first match.
                    if (event.getUserId() == listDynamic.get(i).getUserId()) {
                        if (listDynamic.get(i).getHasAttention() == 1) {
                            //取消关注
                            listDynamic.get(i).setHasAttention(0);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                            }
                        } else {
                            //关注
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
            // Failures are shown only for requests started from this fragment's menu.
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDeletePublishInfoEvent(DeletePublishInfoEvent event) {
        if (event.getCode() == 200) {
            if (listDynamic != null && listDynamic.size() > 0) {
                for (int i = 0; i < listDynamic.size(); i++) {
                    // Removes the first row whose id equals the deleted id, then rebinds the list
                    // whether or not a row matched.
                    if (event.getDeleteId().equals(listDynamic.get(i).getId())) {
                        listDynamic.remove(i);
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_delete_succeed));
                        }
                        break;
                    }
                }
                dynamicInfoAdapter.notifyDataSetChanged();
            }
        } else {
            if (isAttentionFlag) {
                isAttentionFlag = false;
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
                for (int i = 0; i < listDynamic.size(); i++) {
                    // Removes only the first row with this id, then rebinds the list and shows the
                    // server's message.
                    if (listDynamic.get(i).getId().equals(event.getDynamicId())) {
                        listDynamic.remove(i);
                        break;
                    }
                }
                dynamicInfoAdapter.notifyDataSetChanged();
                UIUtils.showToastCenter(mContext, event.getMessage());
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
                //重置数据，把不是屏蔽userId的数据拿出来加载
                List<DynamicDetailsVo> listDynamicItem = new ArrayList<>();
                for (int i = 0; i < listDynamic.size(); i++) {
                    if (listDynamic.get(i).getUserId() != event.getToUserId()) {
                        listDynamicItem.add(listDynamic.get(i));
                    }
                }
                listDynamic.clear();
                listDynamic.addAll(listDynamicItem);
                dynamicInfoAdapter.notifyDataSetChanged();
                UIUtils.showToastSafe(UIUtils.getString(R.string.shield_succeed));
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Releases the player through releaseVideoView.
     */
    protected void pause() {
        releaseVideoView();
    }

    protected void initVideoView() {
        // One VideoView per call. On STATE_IDLE, the listener detaches it from its row and moves
        // mCurPos into mLastPos, leaving mCurPos at -1.
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //监听VideoViewManager释放，重置状态
                if (playState == VideoView.STATE_IDLE) {
                    if (mVideoView != null) {
                        DkplayerUtils.removeViewFormParent(mVideoView);
                        mLastPos = mCurPos;
                        mCurPos = -1;
                    }
                }
            }
        });
        //创建控制器
        mController = new StandardVideoController(getActivity());

        // Components are added one by one to the shared controller that mVideoView receives at the
        // end of this method.
        PrepareView prepareView = new PrepareView(getActivity());//准备播放界面
        prepareView.setClickStart();
        mController.addControlComponent(prepareView);
        mController.addControlComponent(new ErrorView(getActivity()));//错误界面
        mController.addControlComponent(new CompleteView(getActivity()));//播放完成界面
        mTitleView = new TitleView(getActivity());//顶部标题栏
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new VodControlView(getActivity()));//点播底部栏
        GestureView gestureControlView = new GestureView(getActivity());//点播手势
        mController.addControlComponent(gestureControlView);

        //set the video controller
        mVideoView.setVideoController(mController);
        //设置视频显示比例
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        //设置进度管理器
        mVideoView.setProgressManager(new ProgressManagerImpl());
        //使用IjkPlayer解码
        mVideoView.setPlayerFactory(IjkPlayerFactory.create());
    }

    /**
     * Requires an attached fragment, because getActivity() is dereferenced. After the release, it
     * leaves full screen, forces portrait if any other orientation is requested, and clears
     * mCurPos.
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
     * Tapping the row that is already playing does nothing. A different playing row is released
     * first. initVideoView must have run, because mVideoView is used here without a null check.
     */
    protected void startPlay(final int position, View itemView) {
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releaseVideoView();
        }
        // Plays the first media entry of the row's post.
        DynamicDetailsVo videoBean = listDynamic.get(position);
        mVideoView.setUrl(videoBean.getMedias().get(0));

        PrepareView prepareView = itemView.findViewById(R.id.video_player);//准备播放界面
        // Attaches the row's own PrepareView to the shared controller.
        mController.addControlComponent(prepareView, true);

        // Detaching first is required, because a View can have only one parent, and addView throws
        // when the child already has one.
        DkplayerUtils.removeViewFormParent(mVideoView);
        FrameLayout playerContainer = itemView.findViewById(R.id.rl_video_view);
        //把视频播放控件加入播放器容器中
        playerContainer.addView(mVideoView, 0);
        // Registered with the video view manager under the "list" tag before playback starts.
        getVideoViewManager().add(mVideoView, "list");
        // mCurPos is set after start, so a later tap on the same row returns early.
        mVideoView.start();
        //设置当前播放的位置
        mCurPos = position;

    }

}
