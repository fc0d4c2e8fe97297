/*
 * Shows one dynamic post with its author, text, topics, images or video, venue and link, followed
 * by a paged list of comments. The user can like, follow, collect, share, report, comment and
 * reply. Each action sends a request through DynamicPublishRequest or PlayerArticleRequest. The
 * result comes back as an EventBus event to one of the @Subscribe handlers, which updates
 * dynamicDetails or listCommentVo and then refreshes the views. initView must run before initData,
 * because initData reads dynamicId and the views bound there. The comment dialogs open only once
 * dynamicDetails is set, and sendCommentMessage reads it.
 */
package com.vellevel.simulator.activity.uidynamic;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uidynamic.uitopic.TopicDetailsActivity;
import com.vellevel.simulator.activity.uimerchant.VideoPalyActivity;
import com.vellevel.simulator.activity.uiplayer.AtfhSearchActivity;
import com.vellevel.simulator.adapter.uicommunity.NewestDynamicImgInfoAdapter;
import com.vellevel.simulator.adapter.uidynamic.DynamicCommentAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.DeleteChildCommentEvent;
import com.vellevel.simulator.event.dynamic.DeleteCommentEvent;
import com.vellevel.simulator.event.dynamic.DynamicAddCommentEvent;
import com.vellevel.simulator.event.dynamic.DynamicDetailDislikeEvent;
import com.vellevel.simulator.event.dynamic.DynamicPublishInfoEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.playerevent.ArticleCollectionEvent;
import com.vellevel.simulator.event.playerevent.ArticleCommentListEvent;
import com.vellevel.simulator.interfaces.AtfhAllSelectInfo;
import com.vellevel.simulator.interfaces.InterfacesManage;
import com.vellevel.simulator.model.dynamicvo.DynamicCommentChildVo;
import com.vellevel.simulator.model.dynamicvo.DynamicCommentListVo;
import com.vellevel.simulator.model.dynamicvo.DynamicCommentVo;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.utils.DocumentUtil;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.StringVerify;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.utils.maputil.VideoUtils;
import com.vellevel.simulator.widget.dialog.VellevelReportDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareCollectDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.CommentDeleteOrReportDialog;
import com.vellevel.simulator.widget.dialog.PublishCommentDialog;
import com.vellevel.simulator.widget.dialog.VideoSaveDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * The view fields are bound once in initViewId. dynamicDetails stays null until the first
 * successful details event, so every click path that reads it checks for null first.
 */
public class DynamicDetailsActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_right_view;
    ImageView iv_share;//分享
    NestedScrollView scrollView;
    SmartRefreshLayout refreshFind;
    ImageView iv_user_icon;//头像
    TextView tv_user_name;//用户昵称
    TextView tv_circles;//个性签名
    TextView tv_dynamic_info;//简介
    TextView tv_time;//时间
    TextView tv_shop_address;//地点
    ImageView iv_attention;//关注
    RelativeLayout rl_dynamic_img;//九宫格图片
    RecyclerView rlv_dynamic_img;
    ImageView iv_dynamic_img;//图片
    RelativeLayout rl_shop_info;//商家信息
    ImageView iv_shop_img;//商家图片
    TextView tv_shop_name;//商家名称
    TextView tv_ticket_price;//门票价格
    TextView tv_comment_count;//评论总数
    TextView tv_no_comment;//暂无评论
    LinearLayout ll_comment_info;//评论显示
    RecyclerView rlv_dynamic_comment;//评论列表
    FrameLayout rl_video_view;//视频
    ImageView mThumb;//视频封面
    TextView tv_input_commnet;//评论框
    ImageView iv_article_zan;//点赞
    TextView tv_load_finish;//加载完成
    RelativeLayout rl_link_view;//链接
    RelativeLayout rl_link_img;//链接
    ImageView iv_link_img;//链接
    ImageView iv_link_default;//链接
    TextView tv_link_title;//链接
    TextView tv_hint_text;//链接地址
    TextView tv_buy_ticket;//购票

    private Context mContext;
    /**
     * These hold the comment paging state. The refresh and load-more listeners advance currPage,
     * and notifyArticleCommentListEvent overwrites currPage and totalPage with the server's
     * values.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;

    /**
     * Passed unchanged as the comment-type argument of getDynamicAddComment on every send from
     * this screen.
     */
    private int commentType = 1;//评论文章
    /**
     * Sent with every like request and compared in notifyDynamicDetailDislikeEvent. Like events
     * that carry a different tag are ignored, so they cannot toggle state on this screen.
     */
    private int eventType = 1232;//评论点赞
    private DynamicDetailsVo dynamicDetails;
    /**
     * The same list instance is handed to commentAdapter in initArticleComment and is only ever
     * mutated in place.
     */
    private List<DynamicCommentVo> listCommentVo;
    private DynamicCommentAdapter commentAdapter;
    /**
     * Set after a comment is added so that the next list event replaces the whole list without
     * touching currPage and totalPage.
     */
    private boolean refreshCommentFlag = false;
    /**
     * Sent as the pageType extra when a grid image is tapped; nothing in this class changes it
     * from 0.
     */
    private int pageType = 0;

    private NewestDynamicImgInfoAdapter imgInfoAdapter;
    private GridLayoutManager topicLayout;
    private String dynamicId;
    private VellevelShareDialog shareDialog;
    /**
     * Appended to the post id to form shareLinkAddr in initView.
     */
    private String shareType = "/8";
    private String shareLinkAddr;
    private VellevelShareCollectDialog collectDialog;
    private VellevelReportDialog reportDialog;
    private LinearLayout.LayoutParams videoParams;
    /**
     * Copied from the details in initDetailsInfo; the link row click opens WebViewActivity only
     * when it is non-empty.
     */
    private String linkAddr;
    private ClipboardManager cmCopy;
    private PublishCommentDialog commentDialog;
    private CommentDeleteOrReportDialog deleteOrReportDialog;
    /**
     * Collects the users picked through the mention search. sendCommentMessage prunes it against
     * the comment text and clears it after each send.
     */
    private List<AtfhInfoVo> listAtfh;
    /**
     * When true, the next comment-list event scrolls the page down to the comment header and then
     * resets the flag.
     */
    private boolean isScrollFlag = false;
    private VideoSaveDialog saveDialog;
    private Dialog downloadDialog, loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_details;
    }

    @Override
    public void initView() {
        mContext = this;
        // Two load dialogs are created here: loadingDialog is shown around requests, and
        // downloadDialog is created with its own message.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        downloadDialog = DialogUtils.createLoadDialog(mContext, true, "正在保存视频");
        initViewId();
        tv_title.setText(getString(R.string.dynamic_details));
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_share_collect));
        // A launching URI takes priority: its tool_id query parameter becomes dynamicId, and the
        // dynamicId extra is read only when there is no data URI.
        Uri data = getIntent().getData();
        if (data != null) {
            dynamicId = data.getQueryParameter("tool_id");
            LogUtils.e("动态ID跳转解析数据：" + data.toString());
        } else {
            dynamicId = getIntent().getStringExtra("dynamicId");
        }
        isScrollFlag = getIntent().getBooleanExtra("isScrollFlag", false);
        // The video box is scaled from a 375-wide design. On a 1080 px wide screen the height is
        // 1080*210/375 = 604 (integer division), and the margin at 194 is 1080*15/375 = 43.
        videoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , ScreenUtils.getScreenWidth(mContext) * 210 / 375);
        int margin = ScreenUtils.getScreenWidth(mContext) * 15 / 375;
        videoParams.setMargins(margin, margin, margin, 0);
        listAtfh = new ArrayList<>();
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Built from dynamicId once, here, and used by the copy and both share-to-link paths in
        // checkShareItem.
        shareLinkAddr = "https://www.app.example/detailHtml/#/dynamic/" + dynamicId + shareType;
    }

    private void initViewId() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right_view = (ImageView) findViewById(R.id.iv_right_view);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        iv_user_icon = (ImageView) findViewById(R.id.iv_user_icon);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_circles = (TextView) findViewById(R.id.tv_circles);
        tv_dynamic_info = (TextView) findViewById(R.id.tv_dynamic_info);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_shop_address = (TextView) findViewById(R.id.tv_shop_address);
        iv_attention = (ImageView) findViewById(R.id.iv_attention);
        rl_dynamic_img = (RelativeLayout) findViewById(R.id.rl_dynamic_img);
        rlv_dynamic_img = (RecyclerView) findViewById(R.id.rlv_dynamic_img);
        iv_dynamic_img = (ImageView) findViewById(R.id.iv_dynamic_img);
        rl_shop_info = (RelativeLayout) findViewById(R.id.rl_shop_info);
        iv_shop_img = (ImageView) findViewById(R.id.iv_shop_img);
        tv_shop_name = (TextView) findViewById(R.id.tv_shop_name);
        tv_ticket_price = (TextView) findViewById(R.id.tv_ticket_price);
        tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
        tv_no_comment = (TextView) findViewById(R.id.tv_no_comment);
        ll_comment_info = (LinearLayout) findViewById(R.id.ll_comment_info);
        rlv_dynamic_comment = (RecyclerView) findViewById(R.id.rlv_dynamic_comment);
        rl_video_view = (FrameLayout) findViewById(R.id.rl_video_view);
        mThumb = (ImageView) findViewById(R.id.iv_video_img);
        tv_input_commnet = (TextView) findViewById(R.id.tv_input_commnet);
        iv_article_zan = (ImageView) findViewById(R.id.iv_article_zan);
        tv_load_finish = (TextView) findViewById(R.id.tv_load_finish);
        rl_link_view = (RelativeLayout) findViewById(R.id.rl_link_view);
        rl_link_img = (RelativeLayout) findViewById(R.id.rl_link_img);
        iv_link_img = (ImageView) findViewById(R.id.iv_link_img);
        iv_link_default = (ImageView) findViewById(R.id.iv_link_default);
        tv_link_title = (TextView) findViewById(R.id.tv_link_title);
        tv_hint_text = (TextView) findViewById(R.id.tv_hint_text);
        tv_buy_ticket = (TextView) findViewById(R.id.tv_buy_ticket);

        // Every view registered here is dispatched by view id in onClick.
        iv_right_view.setOnClickListener(this);
        tv_input_commnet.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        iv_article_zan.setOnClickListener(this);
        iv_user_icon.setOnClickListener(this);
        iv_attention.setOnClickListener(this);
        tv_buy_ticket.setOnClickListener(this);
        rl_link_view.setOnClickListener(this);
        iv_dynamic_img.setOnClickListener(this);
        rl_video_view.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Runs before any request so that listCommentVo and commentAdapter exist when the first
        // comment-list event arrives.
        initArticleComment();
        //初始化下拉刷新与刷新监听
        initRefreshFind();
        // The details handler dismisses this dialog; the comment-list handler does not.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The details and the first comment page are requested together, and their events may
        // arrive in either order.
        DynamicPublishRequest.getDynamicPublishInfo(dynamicId);
        DynamicPublishRequest.getDynamicCommentList(dynamicId, currPage, pageSize);
        copyTextContent();
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        //下拉刷新
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Hiding the end-of-list hint lets load-more show its toast again after a refresh.
                tv_load_finish.setVisibility(View.GONE);
                // Resetting to page 1 makes the list handler clear the old comments when the new
                // first page arrives.
                currPage = 1;
                DynamicPublishRequest.getDynamicPublishInfo(dynamicId);
                DynamicPublishRequest.getDynamicCommentList(dynamicId, currPage, pageSize);
                // Ends the refresh animation after a fixed 1000 ms delay, whether or not the
                // responses have arrived by then.
                refreshFind.finishRefresh(1000);
            }
        });
        //上拉加载更多评论
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // More comments are requested only while pages remain. For example, currPage 2 and
                // totalPage 3 requests page 3. The finishLoadMore delay is fixed, as with refresh.
                if (currPage < totalPage) {
                    currPage = currPage + 1;
                    DynamicPublishRequest.getDynamicCommentList(dynamicId, currPage, pageSize);
                    refreshLayout.finishLoadMore(500);
                } else {
                    // The visibility check limits the no-more toast to once until a refresh hides
                    // the hint again.
                    if (tv_load_finish.getVisibility() == View.GONE) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_comment));
                        tv_load_finish.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // When UIUtils.isFastClick() returns false, the click is dropped with a toast, and the
        // same gate guards the comment row clicks.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.iv_right_view://分享收藏动态
                // Builds the share-and-collect dialog only after details have loaded; its item
                // index goes to checkShareItem.
                if (dynamicDetails != null) {
                    collectDialog = new VellevelShareCollectDialog(mContext);
                    collectDialog.setClickShareItem(new VellevelShareCollectDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int postion) {
                            checkShareItem(postion);
                        }
                    });
                }
                break;
            case R.id.iv_share://分享动态
                // Unlike the icon above, this dialog is built even before details load, and
                // checkShareItem handles the null cases itself.
                shareDialog = new VellevelShareDialog(mContext);
                shareDialog.setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                    @Override
                    public void onShareItem(int postion) {
                        checkShareItem(postion);
                    }
                });
                break;
            case R.id.iv_dynamic_img://图片预览
                if (dynamicDetails != null) {
                    Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                    intent.putExtra("pageType", 0);
                    // The cast needs getMedias() to return an ArrayList at runtime; any other List
                    // type throws ClassCastException.
                    intent.putStringArrayListExtra("listImageData", (ArrayList<String>) dynamicDetails.getMedias());//数据源
                    mContext.startActivity(intent);
                }
                break;
            case R.id.iv_article_zan://点赞
                if (dynamicDetails != null) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // The second argument 1 and item index -1 mark the post itself, whereas
                    // comment likes pass 2 and the row position. The handler branches on that
                    // index.
                    DynamicPublishRequest.getDynamicDetailDislike(dynamicDetails.getId(), 1, 2, dynamicId
                            , dynamicDetails.getUserId(), dynamicDetails.getHasLiked(), -1, eventType);
                }
                break;
            case R.id.tv_input_commnet://评论
                if (dynamicDetails != null) {
                    // The dialog targets the post id with an empty nickname, and its onPublish
                    // sends type 1. Setting isScrollFlag makes the list reload after the comment
                    // is added scroll to the comments.
                    commentDialog = new PublishCommentDialog(mContext, dynamicId + "", "");
                    commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
                        @Override
                        public void onPublish(String commentStr, String commentId) {
                            isScrollFlag = true;
                            //评论文章
                            sendCommentMessage(commentStr, commentId, 1);
                        }

                        @Override
                        public void onAtfh() {
                            //get到所有的Atfh对象。
                            getAtfhSearchInfo();
                        }
                    });
                }
                break;
            case R.id.iv_user_icon://头像
            case R.id.tv_user_name:
                //跳转个人主页
                if (dynamicDetails != null) {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("userId", dynamicDetails.getUserId());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.iv_attention://关注
                // Following is offered only when the author differs from the current user, whose
                // id comes from UserConfig as a numeric string. The not_follow toast also shows
                // while details are still null.
                if (dynamicDetails != null && dynamicDetails.getUserId() != Integer.valueOf(UserConfig.getUserId()).intValue()) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    DynamicPublishRequest.getUserAttention(dynamicDetails.getUserId(), dynamicDetails.getHasAttention());
                } else {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                }
                break;
            case R.id.tv_buy_ticket://购票
                AppConfig.skipApplet();
                break;
            case R.id.rl_link_view://打开链接
                if (!TextUtils.isEmpty(linkAddr)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("linkAddr", linkAddr);
                    startActivity(intent);
                }
                break;
            case R.id.rl_video_view://视频放大
                if (dynamicDetails != null) {
                    Intent intent = new Intent(mContext, VideoPalyActivity.class);
                    intent.putExtra("pathType", 1);
                    // Opens the first media entry as the video, so getMedias() must be non-empty
                    // here.
                    intent.putExtra("videoPalyPath", dynamicDetails.getMedias().get(0));
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void copyTextContent() {
        tv_dynamic_info.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Copies only the raw text content, without the topic prefix shown in the view.
                // The listener returns true in every case, so the long press is always consumed.
                if (dynamicDetails != null && !TextUtils.isEmpty(dynamicDetails.getTextContent())) {
                    // 将要复制的文本放入到ClipData中
                    cmCopy.setPrimaryClip(ClipData.newPlainText(null, dynamicDetails.getTextContent()));
                    UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                }
                return true;
            }
        });
    }

    @Subscribe
    public void notifyDynamicPublishInfoEvent(DynamicPublishInfoEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The untyped result is converted to JSON and parsed back to map it onto
            // DynamicDetailsVo.
            DynamicDetailsVo vo = gson.fromJson(gson.toJson(event.getResult()), DynamicDetailsVo.class);
            if (vo != null) {
                // The object returned by VideoUtils.getInstance().getFileSuffix(vo) is stored, not
                // vo itself, and initDetailsInfo renders from it.
                dynamicDetails = VideoUtils.getInstance().getFileSuffix(vo);
                initDetailsInfo();
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The follow state is flipped locally on success rather than read back from the
            // server. 1 becomes 0 with the follow icon, and anything else becomes 1 with the
            // followed icon.
            if (dynamicDetails.getHasAttention() == 1) {
                dynamicDetails.setHasAttention(0);
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.button_article_follow));
            } else {
                dynamicDetails.setHasAttention(1);
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.button_article_followed));
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyDynamicAddCommentEvent(DynamicAddCommentEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The count is incremented locally so the header updates before the list reloads.
            dynamicDetails.setCommentCount(dynamicDetails.getCommentCount() + 1);
            tv_comment_count.setText(mContext.getResources().getString(R.string.comment_count, dynamicDetails.getCommentCount()));
            UIUtils.getToastCenter(getString(R.string.review_success));
            // Reloads from page 1 with a page size that covers every loaded page plus 5. For
            // example, currPage 2 with pageSize 20 requests 45 rows. The flag stops those numbers
            // from being stored as the paging state.
            refreshCommentFlag = true;
            DynamicPublishRequest.getDynamicCommentList(dynamicId, 1, pageSize * currPage + 5);
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyArticleCommentListEvent(ArticleCommentListEvent event) {
        if (event.getCode() == 200) {
            DynamicCommentListVo vo = gson.fromJson(gson.toJson(event.getResult()), DynamicCommentListVo.class);
            if (vo != null) {
                // This refresh branch replaces the list wholesale and leaves currPage and
                // totalPage as they were.
                if (refreshCommentFlag) {
                    refreshCommentFlag = false;
                    listCommentVo.clear();
                    if (vo.getList() != null && vo.getList().size() > 0) {
                        listCommentVo.addAll(vo.getList());
                    }
                } else {
                    // In normal paging the server's page numbers are kept. Page 1 clears the list
                    // first, so a pull-to-refresh does not duplicate rows.
                    currPage = vo.getCurrPage();
                    totalPage = vo.getTotalPage();
                    if (currPage == 1) {
                        listCommentVo.clear();
                    }
                    if (vo.getList() != null && vo.getList().size() > 0) {
                        listCommentVo.addAll(vo.getList());
                    }
                }
                // Shows the comments block when rows exist, and the empty text when none do.
                if (listCommentVo != null && listCommentVo.size() > 0 && tv_no_comment.getVisibility() == View.VISIBLE) {
                    tv_no_comment.setVisibility(View.GONE);
                    ll_comment_info.setVisibility(View.VISIBLE);
                } else if (listCommentVo == null || listCommentVo.size() <= 0) {
                    tv_no_comment.setVisibility(View.VISIBLE);
                    ll_comment_info.setVisibility(View.GONE);
                }
                commentAdapter.notifyDataSetChanged();
                // Consumed once, after the list has been updated, so the scroll lands on the new
                // content.
                if (isScrollFlag) {
                    isScrollFlag = false;
                    //动态评论跳转布局
                    scrollView.scrollTo(0, tv_comment_count.getTop());
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyDynamicDetailDislikeEvent(DynamicDetailDislikeEvent event) {
        // Events tagged for other screens return here before the loading dialog is touched.
        if (event.getEventType() != eventType) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // An index of 0 or more is a comment row position, as sent from the row like button;
            // -1 is the post.
            if (event.getItemIndex() >= 0) {
                // The comment's like is toggled and its count adjusted, never going below zero.
                // For example, hasLiked 1 with likeCount 0 becomes hasLiked 0 with count 0.
                int hasCount = listCommentVo.get(event.getItemIndex()).getLikeCount();
                if (listCommentVo.get(event.getItemIndex()).getHasLiked() == 0) {
                    listCommentVo.get(event.getItemIndex()).setHasLiked(1);
                    hasCount++;
                } else {
                    listCommentVo.get(event.getItemIndex()).setHasLiked(0);
                    if (hasCount > 0) {
                        hasCount--;
                    } else {
                        hasCount = 0;
                    }
                }
                listCommentVo.get(event.getItemIndex()).setLikeCount(hasCount);
                // Only the changed row is rebound.
                commentAdapter.notifyItemChanged(event.getItemIndex());
            } else {
                // For the post, only the liked flag and icon change, because no like count is
                // shown for it.
                if (dynamicDetails.getHasLiked() == 0) {
                    dynamicDetails.setHasLiked(1);
                    iv_article_zan.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zaned));
                } else {
                    dynamicDetails.setHasLiked(0);
                    iv_article_zan.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zan));
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyArticleCollectionEvent(ArticleCollectionEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Collection is toggled locally from its previous value: 0 becomes 1 with the
            // collected toast, and anything else becomes 0.
            if (dynamicDetails != null) {
                if (dynamicDetails.getHasCollection() == 0) {
                    UIUtils.showToastSafe(getString(R.string.collection_succeed));
                    dynamicDetails.setHasCollection(1);
                } else {
                    UIUtils.showToastSafe(getString(R.string.cancel_collect));
                    dynamicDetails.setHasCollection(0);
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyDeleteCommentEvent(DeleteCommentEvent event) {
        if (event.getCode() == 200) {
            // The position comes back from getDeleteComment. Positions past the end of the list
            // are skipped, though the empty-state check and adapter refresh still run.
            if (event.getPosition() < listCommentVo.size()) {
                // Deleting a parent also removes its replies from the total. A comment with 3
                // replies subtracts 4, and the result is clamped at 0.
                int deleteCount = 1;
                if (listCommentVo.get(event.getPosition()).getVoList() != null && listCommentVo.get(event.getPosition()).getVoList().size() > 0) {
                    deleteCount = deleteCount + listCommentVo.get(event.getPosition()).getVoList().size();
                }
                listCommentVo.remove(event.getPosition());
                if (dynamicDetails != null) {
                    int commentCount = dynamicDetails.getCommentCount() - deleteCount;
                    if (commentCount >= 0) {
                        dynamicDetails.setCommentCount(commentCount);
                    } else {
                        dynamicDetails.setCommentCount(0);
                    }
                    tv_comment_count.setText(mContext.getResources().getString(R.string.comment_count, dynamicDetails.getCommentCount()));
                }
                UIUtils.showToastSafe(getString(R.string.delete_comment_succeed));
            }
            if (listCommentVo == null || listCommentVo.size() <= 0) {
                tv_no_comment.setVisibility(View.VISIBLE);
                ll_comment_info.setVisibility(View.GONE);
            }
            // A full rebind is needed because removing a row shifts every later position.
            commentAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyDeleteChildCommentEvent(DeleteChildCommentEvent event) {
        if (event.getCode() == 200) {
            // Finds the parent by commentId, then removes the first reply whose id matches. The
            // parent's reply count becomes the size of its remaining list.
            for (int i = 0; i < listCommentVo.size(); i++) {
                if (listCommentVo.get(i).getCommentId().equals(event.getCommentId())) {
                    if (listCommentVo.get(i).getVoList() != null && listCommentVo.get(i).getVoList().size() > 0) {
                        for (int j = 0; j < listCommentVo.get(i).getVoList().size(); j++) {
                            if (listCommentVo.get(i).getVoList().get(j).getCommentId().equals(event.getChildCommentId())) {
                                listCommentVo.get(i).getVoList().remove(j);
                                UIUtils.showToastSafe(getString(R.string.delete_comment_succeed));
                                break;
                            }
                        }
                    }
                    listCommentVo.get(i).setCommentCount(listCommentVo.get(i).getVoList().size());
                    break;
                }
            }
            // Runs whether or not a match was found.
            if (listCommentVo == null || listCommentVo.size() <= 0) {
                tv_no_comment.setVisibility(View.VISIBLE);
                ll_comment_info.setVisibility(View.GONE);
            }
            commentAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * The item index comes from the share dialogs: 0 share to dynamic, 1 circle, 2 and 3 the two
     * shareUrlToWx targets, 4 copy link, 5 collect, 6 report.
     */
    private void checkShareItem(int item) {
        LogUtils.e("分享事件下标：" + item);
        switch (item) {
            case 0://分享至动态
                // Stops here unless PermissionUts reports that the location permission is
                // available; the publish screen opens only after that.
                if (!PermissionUts.getAccessFineLocationDialog(this, 1001)) {
                    return;
                }
                Intent intent = new Intent(mContext, DynamicPublishActivity.class);

                intent.putExtra("shareLinkAddr", shareLinkAddr);
                // shareType 1 and the link tell DynamicPublishActivity to publish a share of this
                // post.
                intent.putExtra("shareType", 1);

                startActivity(intent);
                break;
            case 1://分享圈子
                if (dynamicDetails != null) {
                    // Posts an Android Message on EventBus, so any subscriber to Message receives
                    // the post id and share fields in its bundle.
                    Message shareMsg = Message.obtain();
                    shareMsg.what = 100556;
                    Bundle bd = new Bundle();
                    bd.putInt("pageType", 3);
                    bd.putString("shareMsgId", dynamicDetails.getId() + "");
                    bd.putString("shareText", "分享动态");
                    bd.putString("shareType", "8");
                    shareMsg.setData(bd);
                    EventBus.getDefault().post(shareMsg);
                }
                break;
            case 2://微信好友
                if (dynamicDetails != null) {
                    // Shares the link with the screen title, the post text and the author avatar.
                    // Cases 2 and 3 differ only in the last argument, 1 or 2.
                    WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, tv_title.getText().toString(),
                            dynamicDetails.getTextContent(), dynamicDetails.getHandImg(), 1);
                }
                break;
            case 3://朋友圈
                if (dynamicDetails != null) {
                    WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, tv_title.getText().toString(),
                            dynamicDetails.getTextContent(), dynamicDetails.getHandImg(), 2);
                }
                break;
            case 4://复制网址
                // Works even before details load, because shareLinkAddr is built in initView.
                cmCopy.setPrimaryClip(ClipData.newPlainText(null, shareLinkAddr));
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
            case 5://收藏动态
                if (dynamicDetails != null) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // Sends the current hasCollection so the server can toggle it;
                    // notifyArticleCollectionEvent then flips the local flag.
                    PlayerArticleRequest.getArticleCollectionSave(2, dynamicDetails.getUserId(), dynamicDetails.getId(), dynamicDetails.getHasCollection());
                }
                break;
            case 6://投诉文章
                if (dynamicDetails != null) {
                    reportDialog = new VellevelReportDialog(mContext);
                    reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int postion) {
                            // The chosen reason index is sent with target type 3 for the post;
                            // comment reports use 4.
                            PlayerArticleRequest.getArticleReport(postion, dynamicDetails.getId(), dynamicDetails.getUserId(), 3);
                        }
                    });
                }
                break;
        }
    }

    private void initDetailsInfo() {
        if (!TextUtils.isEmpty(dynamicDetails.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, dynamicDetails.getHandImg(), iv_user_icon);//头像
        }
        // Gives the adapter the author id once details are known, so rows already loaded are
        // rebound with it.
        if (commentAdapter != null) {
            commentAdapter.setAuthorId(dynamicDetails.getUserId());
            commentAdapter.notifyDataSetChanged();
        }
        // The follow button is hidden on the user's own post, matching the check in onClick.
        if (dynamicDetails.getUserId() == Integer.valueOf(UserConfig.getUserId()).intValue()) {
            iv_attention.setVisibility(View.GONE);
        }
        if (dynamicDetails.getHasAttention() == 0) {
            iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.button_article_follow));
        } else {
            iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.button_article_followed));
        }
        //是否点赞
        if (dynamicDetails.getHasLiked() == 0) {
            iv_article_zan.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zan));
        } else {
            iv_article_zan.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zaned));
        }
        tv_user_name.setText(dynamicDetails.getNickname());
        if (!TextUtils.isEmpty(dynamicDetails.getSignature())) {
            tv_circles.setText(dynamicDetails.getSignature());
        } else {
            tv_circles.setText("");
        }
        tv_time.setText(dynamicDetails.getTime());
        // The text view starts hidden and is shown only when there are topics or non-empty text.
        tv_dynamic_info.setVisibility(View.GONE);
        //动态详情评论
        if (dynamicDetails.getTopic() != null && dynamicDetails.getTopic().size() > 0) {
            tv_dynamic_info.setVisibility(View.VISIBLE);
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < dynamicDetails.getTopic().size(); i++) {
                if (i != dynamicDetails.getTopic().size() - 1) {
                    str.append("#" + dynamicDetails.getTopic().get(i) + "#、");
                } else {
                    str.append("#" + dynamicDetails.getTopic().get(i) + "#");
                }
            }
            str.append(dynamicDetails.getTextContent());
            tv_dynamic_info.setText(getClickableSpan(str.toString(), dynamicDetails.getTopic(), dynamicDetails.getTopicId()));
            tv_dynamic_info.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            if (!TextUtils.isEmpty(dynamicDetails.getTextContent())) {
                tv_dynamic_info.setVisibility(View.VISIBLE);
                tv_dynamic_info.setText(dynamicDetails.getTextContent());
            }
        }
        tv_comment_count.setText(mContext.getResources().getString(R.string.comment_count, dynamicDetails.getCommentCount()));

        // Type 1 is treated as images; every other type is treated as a video.
        if (dynamicDetails.getType() == 1) {
            if (dynamicDetails.getMedias() != null && dynamicDetails.getMedias().size() > 0) {
                rl_dynamic_img.setVisibility(View.VISIBLE);
                //单张图片  多张图评
                if (dynamicDetails.getMedias().size() == 1 && dynamicDetails.getVideoWidth() > 0 && dynamicDetails.getVideoHeight() > 0) {
                    iv_dynamic_img.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams imgParams;
                    // A wide image has its height capped at 194/375 of the screen width. On a 1080
                    // px screen the cap is 558; a 1200x800 image (aspect 1.5) gets 838x558.
                    if (dynamicDetails.getVideoWidth() > dynamicDetails.getVideoHeight()) {
                        double aspectRatio = dynamicDetails.getVideoWidth() / Double.valueOf(dynamicDetails.getVideoHeight());
                        if (dynamicDetails.getVideoHeight() > 194 * ScreenUtils.screenWidth / 375) {
                            imgParams = new RelativeLayout.LayoutParams((int) (194 * ScreenUtils.screenWidth * aspectRatio / 375), 194 * ScreenUtils.screenWidth / 375);
                        } else {
                            imgParams = new RelativeLayout.LayoutParams((int) (dynamicDetails.getVideoHeight() * aspectRatio), dynamicDetails.getVideoHeight());
                        }
                    } else {
                        // A tall or square image keeps a width of 194/375 of the screen width and
                        // a height capped at 345/375, which is 993 on a 1080 px screen.
                        if (dynamicDetails.getVideoHeight() > 345 * ScreenUtils.screenWidth / 375) {
                            imgParams = new RelativeLayout.LayoutParams(194 * ScreenUtils.screenWidth / 375, 345 * ScreenUtils.screenWidth / 375);
                        } else {
                            imgParams = new RelativeLayout.LayoutParams(194 * ScreenUtils.screenWidth / 375, dynamicDetails.getVideoHeight());
                        }
                    }
                    iv_dynamic_img.setLayoutParams(imgParams);
                    GlideLoadUtils.getInstance().glideLoad(mContext, dynamicDetails.getMedias().get(0), iv_dynamic_img);
                } else {
                    // A 3-column grid with nested scrolling off, so it scrolls with the outer
                    // NestedScrollView instead of on its own.
                    rlv_dynamic_img.setVisibility(View.VISIBLE);
                    topicLayout = new GridLayoutManager(mContext, 3);
                    rlv_dynamic_img.setLayoutManager(topicLayout);
                    rlv_dynamic_img.setNestedScrollingEnabled(false);
                    imgInfoAdapter = new NewestDynamicImgInfoAdapter(R.layout.adapter_newest_dynamic_img_info_item, dynamicDetails.getMedias(), mContext);
                    imgInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                            intent.putExtra("pageType", pageType);
                            intent.putStringArrayListExtra("listImageData", (ArrayList<String>) dynamicDetails.getMedias());//数据源
                            mContext.startActivity(intent);
                        }
                    });
                    rlv_dynamic_img.setAdapter(imgInfoAdapter);
                }
            }
        } else {//视频
            if (dynamicDetails.getMedias() != null && dynamicDetails.getMedias().size() > 0) {
                rl_video_view.setVisibility(View.VISIBLE);
                // A portrait video gets a fixed box of 200 by 345 per 375 of screen width (576x993
                // on 1080 px). Anything else gets full width with height 200/375.
                if (dynamicDetails.getVideoHeight() > 0 && dynamicDetails.getVideoHeight() > dynamicDetails.getVideoWidth()) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.screenWidth * 200 / 375, ScreenUtils.screenWidth * 345 / 375);
                    params.setMargins(15 * ScreenUtils.getScreenWidth(mContext) / 375, 10 * ScreenUtils.screenWidth / 375, 15 * ScreenUtils.screenWidth / 375, 0);
                    rl_video_view.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.screenWidth * 200 / 375);
                    params.setMargins(15 * ScreenUtils.screenWidth / 375, 10 * ScreenUtils.screenWidth / 375, 15 * ScreenUtils.screenWidth / 375, 0);
                    rl_video_view.setLayoutParams(params);
                }
                // Glide's frame() takes microseconds, so the cover is the frame at 1000
                // microseconds of the first media URL.
                Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions()
                        .frame(1000L)
                        .centerCrop()
                )
                        .load(dynamicDetails.getMedias().get(0)) // 加载显示的视频链接
                        .into(mThumb);   // 封面imageview
            }
        }
        if (dynamicDetails.getVenuesVO() != null) {
            rl_shop_info.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(dynamicDetails.getVenuesVO().getShopImg())) {
                GlideLoadUtils.getInstance().glideLoad(mContext, dynamicDetails.getVenuesVO().getShopImg(), iv_shop_img);
            }
            tv_shop_name.setText(dynamicDetails.getVenuesVO().getShopName());
            tv_ticket_price.setText(dynamicDetails.getVenuesVO().getPrice() + UIUtils.getString(R.string.pricing_text10));
            // Rounds the distance to two decimals with US symbols, so the text always uses '.' and
            // Double.valueOf can parse it. For example, 1534.567 becomes 1534.57 and is shown as
            // 1.53457 km.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            double ms = Double.valueOf(df.format(dynamicDetails.getVenuesVO().getDistancenum()));
            if (ms < 1000) {
                tv_shop_address.setText(ms + " m  ");
            } else {
                double km = ms / 1000;
                tv_shop_address.setText(km + " km  ");
            }
        } else {
            // Without a venue, the venue block is hidden and the address line shows the post's
            // plain location instead.
            rl_shop_info.setVisibility(View.GONE);
            tv_shop_address.setText(dynamicDetails.getLocation());
        }
        if (!TextUtils.isEmpty(dynamicDetails.getLinkAddr())) {
            // Kept in a field so the link row click can open WebViewActivity with it.
            linkAddr = dynamicDetails.getLinkAddr();
            rl_link_view.setVisibility(View.VISIBLE);
            // The link text is cut from its first "http"; an address without one gets an "http://"
            // prefix. When it also contains Chinese characters, the end is set by
            // StringVerify.getlinkAddrLength so that trailing text is dropped.
            if (StringVerify.isContainChinese(linkAddr) && linkAddr.startsWith("http")) {
                String linkAdds = linkAddr.substring(linkAddr.indexOf("http"), StringVerify.getlinkAddrLength(linkAddr));
                DocumentUtil.showUrlWindow(mContext, linkAdds, tv_hint_text, tv_link_title, iv_link_img, iv_link_default);
            } else {
                String linkAdds = linkAddr.contains("http") ? linkAddr.substring(linkAddr.indexOf("http")) : "http://" + linkAddr;
                DocumentUtil.showUrlWindow(mContext, linkAdds, tv_hint_text, tv_link_title, iv_link_img, iv_link_default);
            }
        }
    }

    /**
     * Opens the mention search and registers a callback through InterfacesManage. Each user picked
     * there is added to listAtfh, and "@" plus nickname text goes into the comment dialog.
     */
    private void getAtfhSearchInfo() {
        Intent intent = new Intent(mContext, AtfhSearchActivity.class);
        mContext.startActivity(intent);
        InterfacesManage.getInterface().setAllSelectInfo(new AtfhAllSelectInfo() {
            @Override
            public void getAllSelectLstInfo(List<ContactsUserVo> listInfo) {
                // Two picks A and B produce "@A@B " with a trailing space. commentDialog is
                // whichever dialog was created most recently.
                StringBuilder str = new StringBuilder();
                for (int i = 0; i < listInfo.size(); i++) {
                    ContactsUserVo vo = listInfo.get(i);
                    listAtfh.add(new AtfhInfoVo(vo.getNickName(), vo.getCustomId(), vo.getUserNum()));
                    str.append("@");
                    str.append(listInfo.get(i).getNickName());
                }
                str.append(" ");
                commentDialog.setEdtCommentIfno(str + "");
            }
        });
    }

    /**
     * Links each topic in the text built by initDetailsInfo, using the same separator rule.
     * topicId must be parallel to info so that index i opens the matching topic.
     */
    private SpannableString getClickableSpan(String videoTitle, List<String> info, List<Integer> topicId) {
        final SpannableString dynamicClickableSpan = new SpannableString(videoTitle);
        int endIndex = 0;
        for (int i = 0; i < info.size(); i++) {
            // Stops once the search position has passed the end of the text.
            if (endIndex >= videoTitle.length()) {
                break;
            }
            String rule;
            // The last-topic check reads dynamicDetails.getTopic(), which is the same list as info
            // when called from initDetailsInfo.
            if (i != dynamicDetails.getTopic().size() - 1) {
                rule = "#" + info.get(i) + "#、";
            } else {
                rule = "#" + info.get(i) + "#";
            }

            // Searching from the end of the previous match keeps repeated topic names mapped in
            // order. A missing pattern leaves endIndex unchanged.
            int startIndex = videoTitle.indexOf(rule, endIndex);
            if (startIndex >= 0) {
                // A copy of i is captured for the click handler, which looks up the topic id by
                // it.
                int index = i;
                endIndex = videoTitle.indexOf(rule, endIndex) + rule.length();
                // The span covers the "#...#" text and, for all but the last topic, the trailing
                // separator.
                dynamicClickableSpan.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        Intent intent = new Intent(mContext, TopicDetailsActivity.class);
                        intent.putExtra("userId", dynamicDetails.getUserId());
                        intent.putExtra("topicId", topicId.get(index));
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        super.updateDrawState(paint);
                        paint.setColor(Color.BLUE);
                        paint.setUnderlineText(false);
                    }
                }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return dynamicClickableSpan;
    }

    private void initArticleComment() {
        // The header shows zero until details arrive with the real count.
        tv_comment_count.setText(mContext.getResources().getString(R.string.comment_count, 0));
        rlv_dynamic_comment.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //滑动改为true
                return true;
            }
        });
        // This list is shared with commentAdapter. Every handler edits it in place and notifies
        // the adapter, so replacing it would disconnect the view.
        listCommentVo = new ArrayList<>();
        commentAdapter = new DynamicCommentAdapter(R.layout.adapter_article_comment_item, listCommentVo, mContext);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!UIUtils.isFastClick()) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_commend://点赞
                        if (dynamicDetails != null) {
                            // A comment like sends 2 as the second argument, with the comment id
                            // and the row position as item index. The handler uses that index to
                            // update the row.
                            DynamicPublishRequest.getDynamicDetailDislike(dynamicDetails.getId(), 2, 2, listCommentVo.get(position).getCommentId(),
                                    listCommentVo.get(position).getUserId(), listCommentVo.get(position).getHasLiked(), position, eventType);
                        }
                        break;
                    case R.id.iv_usericon://头像
                        //跳转个人主页
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("userId", listCommentVo.get(position).getUserId());
                        mContext.startActivity(intent);
                        break;
                    case R.id.iv_img_more_flag://删除
                        // The dialog receives the comment owner's id. Option 1 deletes the comment
                        // and option 2 opens the report dialog.
                        deleteOrReportDialog = new CommentDeleteOrReportDialog(mContext, listCommentVo.get(position).getUserId());
                        deleteOrReportDialog.setClickShareItem(new CommentDeleteOrReportDialog.onClickShareItem() {
                            @Override
                            public void onShareItem(int postion) {
                                if (postion == 1) {
                                    if (dynamicDetails != null) {
                                        // The row position goes with the request and comes back in
                                        // DeleteCommentEvent to pick the row to remove.
                                        DynamicPublishRequest.getDeleteComment(listCommentVo.get(position).getCommentId(), dynamicDetails.getId(), listCommentVo.get(position).getUserId(), position);
                                    }
                                } else if (postion == 2) {
                                    reportDialog = new VellevelReportDialog(mContext);
                                    reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                                        @Override
                                        public void onShareItem(int postion) {
                                            // Reports a comment with target type 4, whereas the
                                            // post uses 3.
                                            PlayerArticleRequest.getArticleReport(postion, listCommentVo.get(position).getCommentId(), listCommentVo.get(position).getUserId(), 4);
                                        }
                                    });
                                }
                            }
                        });
                        break;
                }
            }
        });
        // Tapping a comment row opens a reply to that comment, addressed to its author's nickname.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //回复评论
                if (dynamicDetails != null) {
                    CommentPublish(listCommentVo.get(position).getNickname(), listCommentVo.get(position).getCommentId());
                }
            }
        });
        commentAdapter.setPublishComment(new DynamicCommentAdapter.onClickPublishComment() {
            @Override
            public void onChildPublish(String nickname, long userId, String commentId) {
                //回复评论
                if (dynamicDetails != null) {
                    CommentPublish(nickname, commentId);
                }
            }

            @Override
            public void onChildCommentLike(String commentId, long userId, String subCommentId, int position) {
            }

            // Only option 1 of this dialog acts, deleting the reply by subCommentId under its
            // parent commentId.
            @Override
            public void onChildCommentDelete(String commentId, String subCommentId, long userId) {
                //删除评论
                deleteOrReportDialog = new CommentDeleteOrReportDialog(mContext, userId);
                deleteOrReportDialog.setClickShareItem(new CommentDeleteOrReportDialog.onClickShareItem() {
                    @Override
                    public void onShareItem(int postion) {
                        if (postion == 1) {
                            if (dynamicDetails != null) {
                                DynamicPublishRequest.getDeleteChildComment(subCommentId, dynamicDetails.getId(), userId, commentId);
                            }
                        }
                    }
                });
            }
        });
        rlv_dynamic_comment.setAdapter(commentAdapter);
    }

    /**
     * Builds a reply dialog targeted at one comment. Its onPublish sends type 2, a reply, through
     * sendCommentMessage; it does not set isScrollFlag.
     */
    public void CommentPublish(String nickName, String commentId) {
        commentDialog = new PublishCommentDialog(mContext, commentId, nickName);
        commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
            @Override
            public void onPublish(String commentStr, String commentId) {
                //评论评论
                sendCommentMessage(commentStr, commentId, 2);
            }

            @Override
            public void onAtfh() {
                //get到所有的Atfh对象。
                getAtfhSearchInfo();
            }
        });
    }

    /**
     * Describe:评论文章与评论评论
     *
     * @param commentStr 评论内容
     * @param commentId  评论ID
     */
    private void sendCommentMessage(String commentStr, String commentId, int type) {
        // 隐藏键盘
        hideSoftInput();
        // type is 1 for a comment on the post and 2 for a reply. atfhStr stays empty when the text
        // has no "@" or no users were picked.
        String atfhStr = "";
        // Drops picked users whose "@nickname" no longer appears in the text. For example, picks A
        // and B with text "@A hi" keep only A, which is then serialized to JSON.
        if (commentStr.contains("@") && (listAtfh.size() > 0)) {
            Iterator<AtfhInfoVo> iterator = listAtfh.iterator();
            while (iterator.hasNext()) {
                AtfhInfoVo vo = iterator.next();
                if (!commentStr.contains("@" + vo.getNickname())) {
                    iterator.remove();
                }
            }
            //Atfh不为空
            if (listAtfh.size() > 0) {
                atfhStr = GsonUtil.objToStr(listAtfh);
            }
        }
        // Cleared after every send, so mentions never carry over into the next comment.
        listAtfh.clear();
        // The result arrives as DynamicAddCommentEvent, which bumps the count and reloads the
        // list.
        DynamicPublishRequest.getDynamicAddComment(dynamicDetails.getId(), dynamicDetails.getUserId(), commentId, commentStr, type, commentType, atfhStr);
    }
}
