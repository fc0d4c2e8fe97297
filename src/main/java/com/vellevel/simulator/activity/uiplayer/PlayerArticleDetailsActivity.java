/*
 * Shows one article's detail screen: the article, its paged comments, up to three recommendations
 * and, when the article has a video, a player header. initData sends the details, comment-page and
 * read-count requests through PlayerArticleRequest, and the results arrive as EventBus events
 * handled by the @Subscribe methods, which update the shared model (detailsVo, articleCommentList,
 * articleRecommendList) and then the views. initView must run before initData and before any event
 * arrives, because it resolves articleId, creates the loading dialog, binds the views and builds
 * both adapters. Like, follow and collect clicks send the current 0/1 state, and the matching
 * success handler flips that state locally instead of reloading. Comment publishing, deletion,
 * reporting and sharing go through dialogs whose callbacks issue requests, and the video player
 * follows the activity lifecycle.
 */
package com.vellevel.simulator.activity.uiplayer;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.adapter.uiplayer.ArticleCommentAdapter;
import com.vellevel.simulator.adapter.uiplayer.ArticleRecommendAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.dkplayerutils.ProgressManagerImpl;
import com.vellevel.simulator.event.dynamic.DeleteChildCommentEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.playerevent.ArticleCollectionEvent;
import com.vellevel.simulator.event.playerevent.ArticleCommentLikeEvent;
import com.vellevel.simulator.event.playerevent.ArticleCommentListEvent;
import com.vellevel.simulator.event.playerevent.ArticleCommentSaveEvent;
import com.vellevel.simulator.event.playerevent.ArticleDeleteCommentEvent;
import com.vellevel.simulator.event.playerevent.ArticleDetailsEvent;
import com.vellevel.simulator.event.playerevent.ArticleToRecommendListEvent;
import com.vellevel.simulator.interfaces.AtfhAllSelectInfo;
import com.vellevel.simulator.interfaces.InterfacesManage;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.model.playervo.ArticleCommentChildVo;
import com.vellevel.simulator.model.playervo.ArticleCommentListVo;
import com.vellevel.simulator.model.playervo.ArticleCommentVo;
import com.vellevel.simulator.model.playervo.ArticleDetailsVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.model.playervo.PlayerArticleListVo;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.htmlutils.URLArticleImageParser;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.VellevelReportDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareCollectDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.CommentDeleteOrReportDialog;
import com.vellevel.simulator.widget.dialog.PublishCommentDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * @Description: 文章详情页
 */
public class PlayerArticleDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The activity itself, set first in initView; used for dialogs, drawables, toasts and intents.
     */
    private Context mContext;
    private ClipboardManager cmCopy;
    private Dialog loadingDialog;
    /**
     * Built once in initView from articleId and shareLinkType and not rebuilt when details load;
     * used by forwarding, WeChat sharing and copy-link.
     */
    private String shareLinkAddr;
    /**
     * Paging state for comments: load-more advances currPage, pull-to-refresh resets it to 1, and
     * a normal list response overwrites both values with the server's currPage and totalPage.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Set after a comment is saved so the next list response replaces the list wholesale without
     * touching currPage or totalPage.
     */
    private boolean refreshCommentFlag = false;
    /**
     * Stays 0 when neither the deep link nor the articleId extra supplies a usable id.
     */
    private int articleId;
    private ArticleDetailsVo detailsVo;
    private ArticleCommentAdapter commentAdapter;
    private ArticleRecommendAdapter recommendAdapter;
    /**
     * The list instance is shared with commentAdapter; every handler mutates it in place and then
     * notifies the adapter, so it must never be reassigned after initArticleComment.
     */
    private List<ArticleCommentVo> articleCommentList;
    /**
     * Shared with recommendAdapter in the same way; the recommend handler never puts more than
     * three entries in it.
     */
    private List<ArticleDetailsVo> articleRecommendList;
    private PublishCommentDialog commentDialog;
    private VellevelShareCollectDialog collectDialog;
    private CommentDeleteOrReportDialog deleteOrReportDialog;
    private VellevelReportDialog reportDialog;
    private VellevelShareDialog shareDialog;
    /**
     * Collects users picked in AtfhSearchActivity; sendCommentMessage prunes it against the text
     * and then clears it on every send.
     */
    private List<AtfhInfoVo> listAtfh;//@功能的人
    /**
     * True means the next comment-flag toggle scrolls down to the comments; false means it scrolls
     * back up to tv_tag.
     */
    private boolean chickTag = true;
    /**
     * Set only by a top-level publish so that the list response which follows the save scrolls the
     * page to the comments.
     */
    private boolean isScrollFlag = false;
    /**
     * While this is empty, each details load renders the HTML content into the text view and hides
     * iv_article_details.
     */
    private String imgStrTemp = "";
    /**
     * Suffix appended to the article id in shareLinkAddr.
     */
    private String shareLinkType = "/4";//文章分享

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_article_details;
    }

    @Override
    public void initData() {
        // The dialog exists only after initView. It is dismissed by the details handler on both
        // success and failure. The three requests are independent, so their events can arrive in
        // any order; this is why the details handler and the list handler each set the
        // empty-comment views themselves.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        //获取文章详情
        PlayerArticleRequest.getArticleDetails(articleId);
        //文章评论列表
        PlayerArticleRequest.getArticleCommentList(articleId, currPage, pageSize);
        //添加阅读量
        PlayerArticleRequest.getArticleAddReadCount(articleId);

    }

    @Subscribe
    public void notifyArticleDetailsEvent(ArticleDetailsEvent event) {
        if (event.getCode() == 200) {//加载成功
            // The event carries an untyped result, so it is serialized back to JSON and parsed as
            // ArticleDetailsVo.
            detailsVo = gson.fromJson(gson.toJson(event.getResult()), ArticleDetailsVo.class);
            // The views are filled before the dialog is dismissed, so the user never sees an empty
            // page without the spinner.
            initArticleDetails();
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {//加载失败
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // On failure detailsVo keeps its previous value, which is null on the first load, so
            // every click action guarded by a detailsVo check stays inert.
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyUserAttentionEvent(UserAttentionEvent event) {
        // Attention events are ignored unless their author id matches this article's author. The
        // loading dialog is only dismissed for a matching event.
        if (detailsVo != null && detailsVo.getUserId() == event.getAuthorId()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {//加载成功
                // onClick sends the current state with the request, so on success the local state
                // is flipped to match: 1 becomes 0 with the follow icon, and 0 becomes 1 with the
                // followed icon.
                if (detailsVo.getHasAttention() == 1) {
                    detailsVo.setHasAttention(0);
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                    iv_follow.setImageDrawable(mContext.getDrawable(R.mipmap.button_article_follow));
                } else {
                    detailsVo.setHasAttention(1);
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                    iv_follow.setImageDrawable(mContext.getDrawable(R.mipmap.button_article_followed));
                }
            } else {//加载失败
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyArticleCollectionEvent(ArticleCollectionEvent event) {
        if (event.getCode() == 200) {//加载成功
            if (detailsVo != null) {
                // Collection toggles the same way as attention: 0 becomes 1 with the filled icon,
                // and anything else becomes 0 with the outline icon.
                if (detailsVo.getHasCollection() == 0) {
                    UIUtils.showToastSafe(getString(R.string.collection_succeed));
                    detailsVo.setHasCollection(1);
                    iv_collect.setImageDrawable(mContext.getDrawable(R.mipmap.icon_collection_on));
                } else {
                    UIUtils.showToastSafe(getString(R.string.cancel_collect));
                    detailsVo.setHasCollection(0);
                    iv_collect.setImageDrawable(mContext.getDrawable(R.mipmap.icon_collection));
                }
            }
        } else {//加载失败
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyArticleToRecommendListEvent(ArticleToRecommendListEvent event) {
        if (event.getCode() == 200) {//加载成功
            // Parsed the same way as the details, by a JSON round trip into PlayerArticleListVo.
            PlayerArticleListVo articleListVo = gson.fromJson(gson.toJson(event.getResult()), PlayerArticleListVo.class);
            // Only a non-empty response replaces the shown entries, and only the first three are
            // kept: five returned items give items 0, 1 and 2. An empty or null list leaves the
            // old entries in place, but the adapter is still notified.
            if (articleListVo.getList() != null && articleListVo.getList().size() > 0) {
                articleRecommendList.clear();
                if (articleListVo.getList().size() <= 3) {
                    articleRecommendList.addAll(articleListVo.getList());
                } else {
                    for (int i = 0; i < 3; i++) {
                        articleRecommendList.add(articleListVo.getList().get(i));
                    }
                }
            }
            recommendAdapter.notifyDataSetChanged();
        } else {//加载失败
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyArticleCommentLikeEvent(ArticleCommentLikeEvent event) {
        // The dialog is dismissed before the result is checked, so it closes on failure too.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {//加载成功
            // Target type 2 is a comment like, located by the adapter position that was sent with
            // the request; type 1 is the article like, whose index is ignored.
            if (event.getTargetType() == 2) {
                // Relies on the list being in the same order as when the request was sent, because
                // the position is not checked against the comment id.
                if (articleCommentList.get(event.getCommentIndex()).getHasLiked() == 0) {
                    articleCommentList.get(event.getCommentIndex()).setHasLiked(1);
                } else {
                    articleCommentList.get(event.getCommentIndex()).setHasLiked(0);
                }
                // The server's new like count replaces the local count after truncation to int,
                // for example 12.0 becomes 12.
                articleCommentList.get(event.getCommentIndex()).setLikeCount(new Double((double) event.getResult()).intValue());
                commentAdapter.notifyItemChanged(event.getCommentIndex());
            } else if (event.getTargetType() == 1) {
                if (detailsVo != null) {
                    if (detailsVo.getHasLike() == 1) {
                        detailsVo.setHasLike(0);
                        iv_like_state.setImageDrawable(mContext.getDrawable(R.mipmap.icon_article_zan));
                    } else {
                        detailsVo.setHasLike(1);
                        iv_like_state.setImageDrawable(mContext.getDrawable(R.mipmap.icon_article_zaned));
                    }
                    // Like state and count are both taken from the response, so a double tap
                    // cannot drift the shown count away from the server's.
                    detailsVo.setLikeCount(new Double((double) event.getResult()).intValue());
                    tv_like_count.setText("" + detailsVo.getLikeCount());
                }
            }
        } else {//加载失败
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyDeleteChildCommentEvent(DeleteChildCommentEvent event) {
        if (event.getCode() == 200) {//加载成功
            // Finds the first parent with the matching id, removes the first reply with the child
            // id, then sets the parent's commentCount to the number of remaining replies; a parent
            // with 3 replies shows 2 after one is removed.
            for (int i = 0; i < articleCommentList.size(); i++) {
                if (articleCommentList.get(i).getArticleCommentId().equals(event.getCommentId())) {
                    if (articleCommentList.get(i).getVoList() != null && articleCommentList.get(i).getVoList().size() > 0) {
                        for (int j = 0; j < articleCommentList.get(i).getVoList().size(); j++) {
                            if (articleCommentList.get(i).getVoList().get(j).getArticleCommentId().equals(event.getChildCommentId())) {
                                articleCommentList.get(i).getVoList().remove(j);
                                UIUtils.showToastSafe(getString(R.string.delete_comment_succeed));
                                break;
                            }
                        }
                    }
                    articleCommentList.get(i).setCommentCount(articleCommentList.get(i).getVoList().size());
                    break;
                }
            }
            // articleCommentList is never null once initView has run, so in practice only the
            // empty check decides whether the placeholder is shown.
            if (articleCommentList == null || articleCommentList.size() <= 0) {
                tv_no_comment.setVisibility(View.VISIBLE);
                ll_comment_info.setVisibility(View.GONE);
            }
            commentAdapter.notifyDataSetChanged();
        } else {//加载失败
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyArticleDeleteCommentEvent(ArticleDeleteCommentEvent event) {
        if (event.getCode() == 200) {//加载成功
            // A position beyond the current list, for example after a reload shrank it, skips the
            // removal but still refreshes the views.
            if (event.getPosition() < articleCommentList.size()) {
                // Deleting a parent also takes its replies, so the parent plus its reply count is
                // subtracted: a parent with 4 replies removes 5.
                int total = 1;
                if (articleCommentList.get(event.getPosition()).getVoList() != null && articleCommentList.get(event.getPosition()).getVoList().size() > 0) {
                    total += articleCommentList.get(event.getPosition()).getVoList().size();
                }
                articleCommentList.remove(event.getPosition());

                if (detailsVo != null) {
                    // The result is clamped at zero: a shown count of 3 minus 5 becomes 0, not -2.
                    int temp = detailsVo.getCommentCount() - total;
                    if (temp >= 0) {
                        detailsVo.setCommentCount(temp);
                    } else {
                        detailsVo.setCommentCount(0);
                    }
                    tv_article_comment.setText(mContext.getResources().getString(R.string.article_comment_count, detailsVo.getCommentCount()));
                }
                UIUtils.showToastSafe(getString(R.string.delete_comment_succeed));
            }
            if (articleCommentList == null || articleCommentList.size() <= 0) {
                tv_no_comment.setVisibility(View.VISIBLE);
                ll_comment_info.setVisibility(View.GONE);
            }
            commentAdapter.notifyDataSetChanged();
        } else {//加载失败
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyArticleCommentListEvent(ArticleCommentListEvent event) {
        if (event.getCode() == 200) {//加载成功
            ArticleCommentListVo commentListVo = gson.fromJson(gson.toJson(event.getResult()), ArticleCommentListVo.class);
            if (commentListVo != null) {
                // The save path asked for one enlarged page 1. That page replaces the list, and
                // paging state stays as it was so that load-more continues from the page it had
                // reached.
                if (refreshCommentFlag) {
                    refreshCommentFlag = false;
                    articleCommentList.clear();
                    if (commentListVo.getList() != null && commentListVo.getList().size() > 0) {
                        articleCommentList.addAll(commentListVo.getList());
                    }
                } else {
                    // The normal path adopts the server's paging. Page 1 replaces the list
                    // (initial load or pull-to-refresh) and later pages append to it.
                    currPage = commentListVo.getCurrPage();
                    totalPage = commentListVo.getTotalPage();
                    if (currPage == 1) {
                        articleCommentList.clear();
                    }
                    if (commentListVo.getList() != null && commentListVo.getList().size() > 0) {
                        articleCommentList.addAll(commentListVo.getList());
                    }
                }
                // The placeholder is swapped out only when it is currently visible, so a non-empty
                // list never toggles views needlessly.
                if (articleCommentList != null && articleCommentList.size() > 0) {
                    if (tv_no_comment.getVisibility() == View.VISIBLE) {
                        tv_no_comment.setVisibility(View.GONE);
                        ll_comment_info.setVisibility(View.VISIBLE);
                    }
                } else if (articleCommentList == null || articleCommentList.size() <= 0) {
                    tv_no_comment.setVisibility(View.VISIBLE);
                    ll_comment_info.setVisibility(View.GONE);
                }
                commentAdapter.notifyDataSetChanged();
                // The scroll runs after notifyDataSetChanged so the jump happens together with the
                // new rows.
                if (isScrollFlag) {
                    isScrollFlag = false;
                    scrollView.scrollTo(0, tv_check_more.getTop());
                }
            }
        } else {//加载失败
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyArticleCommentSaveEvent(ArticleCommentSaveEvent event) {
        if (event.getCode() == 200) {//加载成功
            UIUtils.showToastCenter(mContext, event.getMessage());
            // The flag must be set before the reload request, so that its response is treated as a
            // replacement and not as a page.
            refreshCommentFlag = true;
            if (detailsVo != null) {
                // The local article count is raised by one for top-level comments and for replies
                // alike.
                detailsVo.setCommentCount(detailsVo.getCommentCount() + 1);
                tv_article_comment.setText(mContext.getResources().getString(R.string.article_comment_count, detailsVo.getCommentCount()));
            }
            // The reload fetches page 1 with a page size of currPage × pageSize + 5. On page 2
            // with 20 per page that is 45 rows, so every comment already shown plus the new one
            // fits into a single response.
            PlayerArticleRequest.getArticleCommentList(detailsVo.getArticleId(), 1, (currPage * pageSize) + 5);
        } else {//加载失败
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Shown once load-more runs out of pages, so the "no more" toast appears only once;
     * pull-to-refresh hides it again.
     */
    TextView tv_load_finish;

    @Override
    public void initView() {
        mContext = this;
        // Created here, which is why initData's show depends on initView having run first.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        initViewId();
        // The top-right icon opens the share-and-collect dialog through onClick.
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_share_collect));

        // Deep-link data takes precedence over the articleId extra.
        Uri uri = getIntent().getData();
        if (uri != null) {
            // A deep link carries the id in the tool_id query parameter, falling back to 0 when it
            // is missing or non-numeric.
            try {
                articleId = Integer.valueOf(uri.getQueryParameter("tool_id"));
            } catch (NumberFormatException e) {
                articleId = 0;
            }
            LogUtils.e("文章ID跳转解析数据：" + uri.toString());
        } else {
            articleId = getIntent().getIntExtra("articleId", 0);
        }
        LogUtils.e("文章ID：" + articleId);
        // Built once from the resolved id. A deep link that fell back to 0 produces a link for id
        // 0.
        shareLinkAddr = "https://www.article-share.example/detailHtml/#/article/" + articleId + shareLinkType;
        //推荐列表
        initArticleRecommend();
        //显示评论列表
        initArticleComment();

        // When opened to show comments, chickTag is set so the next toggle scrolls back up to the
        // tag. Nothing is laid out yet, so this scroll finds no offset: each details load jumps.
        if (getIntent().getBooleanExtra("isScrollFlag", false)) {
            chickTag = false;
            scrollView.scrollTo(0, tv_check_more.getTop());
        }
        // Used only by the copy-link share action.
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

        listAtfh = new ArrayList<>();
    }

    /**
     * View fields bound once by initViewId from the layout given by getLayoutId. The event
     * handlers and initArticleDetails use them without null checks.
     */
    NestedScrollView scrollView;
    TextView tv_read_count, tv_input_commnet, tv_article_title, tv_author_name, tv_publish_time, tv_article_details, tv_like_count,
            tv_check_more, tv_tag, tv_article_comment, tv_no_comment, tv_title;
    ImageView iv_right_view, iv_right_view1, iv_author_icon, iv_follow, iv_article_img, iv_article_details,
            iv_like_state, iv_comment_falg, iv_collect, iv_share;
    LinearLayout ll_back, ll_back1, ll_like_view, ll_comment_info;
    RecyclerView rlv_article_recommend, rlv_article_comment;
    SmartRefreshLayout refreshFind;
    RelativeLayout rl_pay_view, rl_head_view;
    VideoView playPlayer;

    /**
     * Binds every view and routes every clickable one to this activity's onClick, which dispatches
     * on the view id. rl_pay_view is the container for the video player.
     */
    private void initViewId() {
        rl_head_view = findViewById(R.id.rl_head_view);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back1 = (LinearLayout) findViewById(R.id.ll_back1);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right_view = (ImageView) findViewById(R.id.iv_right_view);
        iv_right_view1 = (ImageView) findViewById(R.id.iv_right_view1);
        scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
        rl_pay_view = findViewById(R.id.rl_pay_view);
        playPlayer = (VideoView) findViewById(R.id.video_player);
        tv_article_title = (TextView) findViewById(R.id.tv_article_title);
        iv_author_icon = (ImageView) findViewById(R.id.iv_author_icon);
        tv_author_name = (TextView) findViewById(R.id.tv_author_name);
        iv_follow = (ImageView) findViewById(R.id.iv_follow);
        tv_publish_time = (TextView) findViewById(R.id.tv_publish_time);
        tv_read_count = (TextView) findViewById(R.id.tv_read_count);
        iv_article_img = (ImageView) findViewById(R.id.iv_article_img);
        tv_article_details = (TextView) findViewById(R.id.tv_article_details);
        iv_article_details = (ImageView) findViewById(R.id.iv_article_details);
        ll_like_view = (LinearLayout) findViewById(R.id.ll_like_view);
        iv_like_state = (ImageView) findViewById(R.id.iv_like_state);
        tv_like_count = (TextView) findViewById(R.id.tv_like_count);
        rlv_article_recommend = findViewById(R.id.rlv_article_recommend);
        tv_check_more = (TextView) findViewById(R.id.tv_check_more);
        tv_tag = (TextView) findViewById(R.id.tv_tag);
        tv_article_comment = (TextView) findViewById(R.id.tv_article_comment);
        tv_no_comment = (TextView) findViewById(R.id.tv_no_comment);
        ll_comment_info = findViewById(R.id.ll_comment_info);
        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rlv_article_comment = findViewById(R.id.rlv_article_comment);

        tv_input_commnet = (TextView) findViewById(R.id.tv_input_commnet);
        iv_comment_falg = (ImageView) findViewById(R.id.iv_comment_falg);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_share = (ImageView) findViewById(R.id.iv_share);

        tv_load_finish = findViewById(R.id.tv_load_finish);

        ll_back.setOnClickListener(this);
        ll_back1.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);
        iv_right_view1.setOnClickListener(this);
        iv_follow.setOnClickListener(this);
        ll_like_view.setOnClickListener(this);
        tv_input_commnet.setOnClickListener(this);
        tv_check_more.setOnClickListener(this);
        iv_comment_falg.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_author_icon.setOnClickListener(this);
        tv_author_name.setOnClickListener(this);
    }

    //初始化文章详情
    private void initArticleDetails() {
        // Runs after every successful details response, including those triggered by
        // pull-to-refresh, so everything here must be safe to repeat.
        if (detailsVo != null) {
            // Each load passes the author id to the comment adapter and redraws it. It also
            // requests five recommendations keyed by this article's classify, id and author, of
            // which the recommend handler keeps three.
            if (commentAdapter != null) {
                commentAdapter.setAuthorId(detailsVo.getUserId());
                commentAdapter.notifyDataSetChanged();
            }
            //获取推荐文章
            PlayerArticleRequest.getArticleToRecommendList(1, 5, detailsVo.getClassify(), detailsVo.getArticleId(), detailsVo.getUserId());

            tv_article_title.setText(detailsVo.getTitle());
            tv_author_name.setText(detailsVo.getName());
            tv_publish_time.setText(detailsVo.getTime());
            tv_read_count.setText("" + detailsVo.getReadCount());
            if (!TextUtils.isEmpty(detailsVo.getHandImage())) {//头像
                GlideLoadUtils.getInstance().glideLoad(mContext, detailsVo.getHandImage(), iv_author_icon);
            }
            // With a video URL, rl_head_view and the cover image are hidden, the player container
            // is shown, and the cover URL becomes the player's thumbnail. Without one, the head
            // view is shown and the cover only when its URL is non-empty.
            if (!TextUtils.isEmpty(detailsVo.getVideoUrl())) {//视频
                rl_head_view.setVisibility(View.GONE);
                iv_article_img.setVisibility(View.GONE);
                rl_pay_view.setVisibility(View.VISIBLE);
                initVideoView(detailsVo.getVideoUrl(), detailsVo.getTitle(), detailsVo.getImages());
            } else {
                rl_head_view.setVisibility(View.VISIBLE);
                rl_pay_view.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(detailsVo.getImages())) {//封面
                    iv_article_img.setVisibility(View.VISIBLE);
                    GlideLoadUtils.getInstance().glideLoad(mContext, detailsVo.getImages(), iv_article_img);
                } else {
                    iv_article_img.setVisibility(View.GONE);
                }
            }
            // On the viewer's own article the follow button is hidden; the stored user id is
            // parsed as an int for this comparison. The icon below is still updated while the
            // button is hidden.
            if (detailsVo.getUserId() == Integer.valueOf(UserConfig.getUserId())) {
                iv_follow.setVisibility(View.GONE);
            }
            //关注的状态：0=未关注，1=已关注
            if (detailsVo.getHasAttention() == 0) {
                // Every flag is compared with 0; any other value shows the "on" icon.
                iv_follow.setImageDrawable(mContext.getDrawable(R.mipmap.button_article_follow));
            } else {
                iv_follow.setImageDrawable(mContext.getDrawable(R.mipmap.button_article_followed));
            }
            //点赞的状态：0=未点赞，1=已点赞
            if (detailsVo.getHasLike() == 0) {
                iv_like_state.setImageDrawable(mContext.getDrawable(R.mipmap.icon_article_zan));
            } else {
                iv_like_state.setImageDrawable(mContext.getDrawable(R.mipmap.icon_article_zaned));
            }
            //收藏的状态：0=未收藏，1=已收藏
            if (detailsVo.getHasCollection() == 0) {
                iv_collect.setImageDrawable(mContext.getDrawable(R.mipmap.icon_collection));
            } else {
                iv_collect.setImageDrawable(mContext.getDrawable(R.mipmap.icon_collection_on));
            }
            tv_like_count.setText("" + detailsVo.getLikeCount());

            //展示文章内容
            if (TextUtils.isEmpty(imgStrTemp)) {
                // The content is HTML. URLArticleImageParser is the image getter for its img tags
                // and is bound to tv_article_details, so it can load and draw the images into that
                // view.
                iv_article_details.setVisibility(View.GONE);
                String contentStr = detailsVo.getContent();
                URLArticleImageParser imageGetter = new URLArticleImageParser(tv_article_details, mContext);
                CharSequence charSequence = Html.fromHtml(contentStr, imageGetter, null);
                tv_article_details.setText(charSequence);
            }
            // A negative count from the server is shown as 0.
            if (detailsVo.getCommentCount() < 0) {
                detailsVo.setCommentCount(0);
            }
            tv_article_comment.setText(mContext.getResources().getString(R.string.article_comment_count, detailsVo.getCommentCount()));

            // The first placeholder choice here comes from the article's count, not from the list.
            // The comment-list handler sets the views again from the actual rows when its response
            // arrives.
            if (detailsVo.getCommentCount() > 0) {
                tv_no_comment.setVisibility(View.GONE);
                ll_comment_info.setVisibility(View.VISIBLE);
            } else {
                tv_no_comment.setVisibility(View.VISIBLE);
                ll_comment_info.setVisibility(View.GONE);
            }
            // Each details load keeps the page at its opening position: the comments, once laid
            // out, when the screen was opened to show them, else the tag view.
            if (getIntent().getBooleanExtra("isScrollFlag", false)) {
                // The comments branch is posted so that it runs after layout, when tv_check_more
                // has a real offset. The tag branch scrolls immediately with whatever offset
                // tv_tag has at that moment.
                scrollView.post(() -> scrollView.scrollTo(0, tv_check_more.getTop()));
            } else {
                scrollView.scrollTo(0, tv_tag.getTop());
            }
        }
    }

    /**
     * Assembles a StandardVideoController from prepare, VOD controls, completion, error and the
     * default components titled with the article name, then attaches it to playPlayer. setUrl only
     * records the source, and nothing here starts playback.
     */
    private void initVideoView(String videoSource, String name, String image) {
        StandardVideoController controller = new StandardVideoController(mContext);
        //准备播放界面
        PrepareView prepareView = new PrepareView(this);
        // setClickStart is applied to the prepare view, so it is the surface the user taps to
        // begin.
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);

        // The article cover is used as the thumbnail when present. Otherwise Glide decodes a
        // center-cropped frame from the video itself, taken at 1000 microseconds.
        if (!TextUtils.isEmpty(image)) {
            GlideLoadUtils.getInstance().glideLoad(mContext, image, controller.getThumb());
        } else {
            Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().frame(1000L)
                    .centerCrop()).load(videoSource).into(controller.getThumb());
        }
        VodControlView vodControlView = new VodControlView(this);
        controller.addControlComponent(vodControlView);
        CompleteView completeView = new CompleteView(this);
        controller.addControlComponent(completeView);
        ErrorView errorView = new ErrorView(this);
        controller.addControlComponent(errorView);
        controller.addDefaultControlComponent(name, true);
        playPlayer.setVideoController(controller);
        // Video is scaled to 16:9 and played through an IJK-based player factory.
        playPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        playPlayer.setProgressManager(new ProgressManagerImpl());
        // 根据偏好创建 PlayerFactory
        playPlayer.setPlayerFactory(IjkPlayerFactory.create());
        playPlayer.setUrl(videoSource);
    }

    private void initArticleRecommend() {
        // Vertical scrolling is disabled so the list lays out all its rows and the enclosing
        // NestedScrollView does all the scrolling.
        rlv_article_recommend.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        articleRecommendList = new ArrayList<>();
        recommendAdapter = new ArticleRecommendAdapter(R.layout.adapter_article_recommend_item, articleRecommendList, mContext);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // finish only schedules teardown, so reading the list afterwards still works. The
                // new screen replaces this one instead of stacking on it.
                finish();
                Intent intent = new Intent(mContext, PlayerArticleDetailsActivity.class);
                intent.putExtra("articleId", articleRecommendList.get(position).getArticleId());
                mContext.startActivity(intent);
            }
        });
        rlv_article_recommend.setAdapter(recommendAdapter);
    }

    //初始化评论
    private void initArticleComment() {
        // The comment list reports itself vertically scrollable; more rows come from refreshFind's
        // load-more.
        rlv_article_comment.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        articleCommentList = new ArrayList<>();
        commentAdapter = new ArticleCommentAdapter(R.layout.adapter_article_comment_item, articleCommentList, mContext);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When UIUtils.isFastClick returns false, the tap is dropped with a toast; onClick
                // applies the same gate.
                if (!UIUtils.isFastClick()) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_commend:
                        // The choice between like and unlike follows the row's current hasLiked.
                        // The position travels with the request so that the like handler can find
                        // the row again.
                        if (articleCommentList.get(position).getHasLiked() == 0) {
                            PlayerArticleRequest.getArticleCommentLike(detailsVo.getArticleId(), detailsVo.getUserId(), articleCommentList.get(position).getArticleCommentId(), 2, position);
                        } else {
                            PlayerArticleRequest.getArticleCommentDislike(detailsVo.getArticleId(), detailsVo.getUserId(), articleCommentList.get(position).getArticleCommentId(), 2, position);
                        }
                        break;
                    case R.id.iv_img_more_flag:
                        // The dialog is given the comment's author id. Choice 1 sends a delete
                        // carrying the position for the delete handler; choice 2 opens the report
                        // dialog.
                        deleteOrReportDialog = new CommentDeleteOrReportDialog(mContext, articleCommentList.get(position).getUserId());
                        deleteOrReportDialog.setClickShareItem(new CommentDeleteOrReportDialog.onClickShareItem() {
                            @Override
                            public void onShareItem(int type) {
                                if (type == 1) {//删除
                                    if (detailsVo != null) {
                                        PlayerArticleRequest.getArticleDeleteComment(articleCommentList.get(position).getArticleCommentId(), detailsVo.getArticleId(), articleCommentList.get(position).getUserId(), position);
                                    }
                                } else if (type == 2) {//举报
                                    reportDialog = new VellevelReportDialog(mContext);
                                    reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                                        @Override
                                        public void onShareItem(int type) {
                                            // The report reason comes from the report dialog, and
                                            // target kind 2 marks it as a comment report.
                                            PlayerArticleRequest.getArticleReport(type, articleCommentList.get(position).getArticleCommentId(), articleCommentList.get(position).getUserId(), 2);
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case R.id.iv_usericon:
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("userId", articleCommentList.get(position).getUserId());
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
        // Tapping a comment row opens the reply dialog addressed to its commenter, which publishes
        // with type 2.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentPublish(articleCommentList.get(position).getNickname(), articleCommentList.get(position).getArticleCommentId());
            }
        });
        // Callbacks for nested replies inside a comment row. A reply to a reply goes through
        // CommentPublish as well, and deleting a reply only handles choice 1 and carries both the
        // parent id and the child id.
        commentAdapter.setPublishComment(new ArticleCommentAdapter.onClickPublishComment() {
            @Override
            public void onChildPublish(String name, String articleCommentId) {
                CommentPublish(name, articleCommentId);
            }

            @Override
            public void onChildCommentDelete(String articleCommentId, String childCommentId, int userId) {
                deleteOrReportDialog = new CommentDeleteOrReportDialog(mContext, userId);
                deleteOrReportDialog.setClickShareItem(new CommentDeleteOrReportDialog.onClickShareItem() {
                    @Override
                    public void onShareItem(int type) {
                        if (type == 1) {//删除
                            if (detailsVo != null) {
                                PlayerArticleRequest.getArticleDeleteChildComment(childCommentId, detailsVo.getArticleId(), userId, articleCommentId);
                            }
                        }
                    }
                });
            }
        });
        rlv_article_comment.setAdapter(commentAdapter);
        /*--------------------上下刷新控制-------------------------*/
        initRefreshFind();
    }

    //初始化参数
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        // Pull-to-refresh hides the end marker, resets paging to page 1, and reloads the details
        // and the first comment page. finishRefresh(1000) ends the animation on a timer, not when
        // the responses arrive.
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                tv_load_finish.setVisibility(View.GONE);
                currPage = 1;
                PlayerArticleRequest.getArticleDetails(articleId);
                PlayerArticleRequest.getArticleCommentList(articleId, currPage, pageSize);
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more runs only once details are known and pages remain: with currPage 2 and
                // totalPage 3 it requests page 3. Otherwise it shows the "no more" toast once and
                // ends quickly.
                if (detailsVo != null && currPage < totalPage) {
                    // The page number is raised before the response; the list handler then
                    // overwrites it with the server's value.
                    currPage += 1;
                    PlayerArticleRequest.getArticleCommentList(detailsVo.getArticleId(), currPage, pageSize);
                    refreshLayout.finishLoadMore(500);
                } else {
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
    public void onClick(View v) {
        // One shared throttle covers every click routed here.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (v.getId()) {
            case R.id.ll_back:
            case R.id.ll_back1:
                finish();
                break;
            case R.id.iv_right_view:
            // Both top-right icons open the share-and-collect dialog, and its choices go to
            // checkShareItem.
            case R.id.iv_right_view1:
                //分享对话框
                if (detailsVo != null) {
                    collectDialog = new VellevelShareCollectDialog(mContext);
                    collectDialog.setClickShareItem(new VellevelShareCollectDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int type) {
                            checkShareItem(type);
                        }
                    });
                }
                break;
            case R.id.iv_follow:
                //关注
                if (detailsVo != null) {
                    // The current attention state is sent, and notifyUserAttentionEvent flips it
                    // on success.
                    PlayerArticleRequest.getArticleAttention(detailsVo.getUserId(), detailsVo.getHasAttention());
                }
                break;
            case R.id.ll_like_view:
                //点赞
                if (detailsVo != null) {
                    // The article like reuses the comment-like requests with the article id as the
                    // target, target type 1 and index 0. The handler ignores the index for type 1.
                    if (detailsVo.getHasLike() == 0) {
                        PlayerArticleRequest.getArticleCommentLike(detailsVo.getArticleId(), detailsVo.getUserId(), "" + articleId, 1, 0);
                    } else {
                        PlayerArticleRequest.getArticleCommentDislike(detailsVo.getArticleId(), detailsVo.getUserId(), "" + articleId, 1, 0);
                    }
                }
                break;
            case R.id.tv_check_more:
                //查看推荐列表
                if (detailsVo != null) {
                    // ArticleRecommendActivity receives the article's classify under the key
                    // questionId, together with the article and author ids.
                    Intent intent = new Intent(mContext, ArticleRecommendActivity.class);
                    intent.putExtra("questionId", detailsVo.getClassify());
                    intent.putExtra("articleId", detailsVo.getArticleId());
                    intent.putExtra("userId", detailsVo.getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.iv_comment_falg:
                //评论列表的展开与闭合
                if (chickTag) {
                    chickTag = false;
                    // The toggle alternates between the comments (tv_check_more) and the tag;
                    // chickTag records which one comes next.
                    scrollView.scrollTo(0, tv_check_more.getTop());
                } else {
                    chickTag = true;
                    scrollView.scrollTo(0, tv_tag.getTop());
                }
                break;
            case R.id.iv_collect:
                //收藏
                if (detailsVo != null) {
                    // The current collection state is sent, and notifyArticleCollectionEvent flips
                    // it on success; share choice 5 sends the same request.
                    PlayerArticleRequest.getArticleCollectionSave(1, detailsVo.getUserId(), "" + detailsVo.getArticleId(), detailsVo.getHasCollection());
                }
                break;
            case R.id.iv_share:
                //分享对话框
                if (detailsVo != null) {
                    shareDialog = new VellevelShareDialog(mContext);
                    shareDialog.setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int type) {
                            checkShareItem(type);
                        }
                    });
                }
                break;
            case R.id.iv_author_icon:
            case R.id.tv_author_name:
                if (detailsVo != null) {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("userId", detailsVo.getUserId());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.tv_input_commnet:
                //评论输入
                commentDialog = new PublishCommentDialog(mContext, "" + articleId, "");
                commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
                    @Override
                    public void onPublish(String content, String articleCommentId) {
                        isScrollFlag = true;
                        sendCommentMessage(content, articleCommentId, 1);
                    }

                    @Override
                    public void onAtfh() {
                        getAtfhSearchInfo();
                    }
                });
                break;
        }
    }

    //发布评论内容
    private void sendCommentMessage(String content, String articleCommentId, int type) {
        // Mentions are sent only when the text contains "@" and users were picked. A pick whose
        // "@nickname" is no longer in the text is dropped: with A and B picked and the text "@A
        // hi", only A is serialized.
        hideSoftInput();
        String atfhInfo = "";
        if (content.contains("@") && listAtfh.size() > 0) {
            Iterator<AtfhInfoVo> iterator = listAtfh.iterator();
            while (iterator.hasNext()) {
                AtfhInfoVo vo = iterator.next();
                if (!content.contains("@" + vo.getNickname())) {
                    iterator.remove();
                }
            }
            if (listAtfh.size() > 0) {
                atfhInfo = GsonUtil.objToStr(listAtfh);
            }
        }
        // Picks are cleared on every send, so they never carry over to the next comment.
        listAtfh.clear();
        // The result arrives as ArticleCommentSaveEvent, which raises the count and reloads the
        // list.
        PlayerArticleRequest.getArticleCommentSave(detailsVo.getArticleId(), detailsVo.getUserId(), articleCommentId, type, content, atfhInfo);
    }


    /**
     * Opens the reply dialog for one comment, addressed to the given name. Its publishes are saved
     * with type 2 and do not set isScrollFlag.
     */
    public void CommentPublish(String name, String articleCommentId) {
        commentDialog = new PublishCommentDialog(mContext, articleCommentId, name);
        commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
            @Override
            public void onPublish(String content, String articleCommentId) {
                sendCommentMessage(content, articleCommentId, 2);
            }

            @Override
            public void onAtfh() {
                getAtfhSearchInfo();
            }
        });
    }

    //跳转搜索
    private void getAtfhSearchInfo() {
        // Opens the user search and registers a callback on the shared InterfacesManage so that
        // the selection comes back here. commentDialog then refers to the last dialog created,
        // which is the one that receives the text.
        Intent intent = new Intent(mContext, AtfhSearchActivity.class);
        mContext.startActivity(intent);
        InterfacesManage.getInterface().setAllSelectInfo(new AtfhAllSelectInfo() {
            @Override
            public void getAllSelectLstInfo(List<ContactsUserVo> selectLst) {
                StringBuilder nameStr = new StringBuilder();
                // Each selected user is added to listAtfh and appended as "@nickname". With A and
                // B selected, "@A@B " is inserted, including the trailing space.
                for (int i = 0; i < selectLst.size(); i++) {
                    ContactsUserVo vo = selectLst.get(i);
                    listAtfh.add(new AtfhInfoVo(vo.getNickName(), vo.getCustomId(), vo.getUserNum()));
                    nameStr.append("@").append(selectLst.get(i).getNickName());
                }
                nameStr.append(" ");
                commentDialog.setEdtCommentIfno(nameStr.toString());
            }
        });
    }

    /*===========================分享逻辑=============================*/
    private void checkShareItem(int type) {
        // The indices come from both share dialogs, which therefore use the same numbering.
        LogUtils.e("分享事件下标：" + type);
        switch (type) {
            case 0://转发
                // Forwarding goes ahead only when PermissionUts grants the location check, using
                // request code 1001; otherwise the user is left at the permission dialog.
                if (!PermissionUts.getAccessFineLocationDialog(this, 1001)) {
                    return;
                }
                // The publish screen receives the link, a fixed reposted-article text and
                // shareType 1.
                Intent intent = new Intent(mContext, DynamicPublishActivity.class);
                intent.putExtra("shareLinkAddr", shareLinkAddr);
                intent.putExtra("shareArticle", UIUtils.getString(R.string.I_reposted_article));
                intent.putExtra("shareType", 1);
                startActivity(intent);
                break;
            case 1://私聊
                Message message = Message.obtain();
                // The share is handed over on the EventBus to whichever receiver handles this
                // message code.
                message.what = 100556;
                // The bundle carries page type 3, the article id, the title prefixed by the
                // share-article text, and share type "4".
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 3);
                bundle.putString("shareMsgId", detailsVo.getArticleId() + "");
                bundle.putString("shareText", getString(R.string.share_article) + detailsVo.getTitle());
                bundle.putString("shareType", "4");
                message.setData(bundle);
                EventBus.getDefault().post(message);
                break;
            case 2://微信好友
                // Choices 2 and 3 send the same link, title, content and cover to WeChat, with
                // scene 1 for a friend and 2 for moments.
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, detailsVo.getTitle(), detailsVo.getContent(), detailsVo.getImages(), 1);
                break;
            case 3://朋友圈
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, detailsVo.getTitle(), detailsVo.getContent(), detailsVo.getImages(), 2);
                break;
            case 4://复制链接
                // The link is copied as plain text with no label.
                ClipData mClipData = ClipData.newPlainText(null, shareLinkAddr);
                cmCopy.setPrimaryClip(mClipData);
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
            case 5://收藏
                PlayerArticleRequest.getArticleCollectionSave(1, detailsVo.getUserId(), "" + detailsVo.getArticleId(), detailsVo.getHasCollection());
                break;
            case 6://举报
                reportDialog = new VellevelReportDialog(mContext);
                reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                    @Override
                    public void onShareItem(int type) {
                        // Article reports use target kind 1 and the article id as a string.
                        PlayerArticleRequest.getArticleReport(type, "" + detailsVo.getArticleId(), detailsVo.getUserId(), 1);
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles back first; the activity handles it only when the player does not
        // consume it.
        if (!playPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only when it is not already playing, and onPause pauses only when it is
        // playing.
        if (playPlayer != null && !playPlayer.isPlaying()) {
            playPlayer.resume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The player factory is set again on every start, before onResume resumes playback.
        playPlayer.setPlayerFactory(IjkPlayerFactory.create());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playPlayer != null && playPlayer.isPlaying()) {
            playPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released at destroy time, whether it is playing, paused or finished.
        if (playPlayer != null) {
            playPlayer.release();//释放
        }
    }

    /*===============================================长图分段绘制====================================================*/

    private void setBitmapToImg(Bitmap longBitmap) {
        // Compresses the bitmap to PNG in memory, cuts it into strips of at most 3000 pixels with
        // a region decoder, and draws the strips back onto one full-size ARGB_8888 bitmap that is
        // shown in iv_article_details. Each strip is recycled after drawing; for a short image the
        // strip is the caller's bitmap itself, so this method takes ownership of it.
        try {
            //超过3000高度的将其分割成n张正常的图片放到集合中
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            longBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(new ByteArrayInputStream
                    (baos.toByteArray()), true);
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();
            int newbmheight = 3000; // 图片每一段默认3000的高度

            // Height 7500 gives count 2 and a remainder of 1500, so the strips are 0–3000,
            // 3000–6000 and 6000–7500. Height 2000 gives count 0, and the bitmap is used as it is.
            int count = height / newbmheight; // 分成多少张
            int singleh = height % newbmheight; // 最后一张高度
            List<Bitmap> segmentbms = new ArrayList<Bitmap>();
            if (count == 0) {//如果少于3000
                segmentbms.add(longBitmap);
            } else {
                Rect rect = new Rect();
                for (int i = 0; i < count; i++) {
                    // Rect bottom edges are exclusive, so adjacent strips neither overlap nor
                    // leave a gap.
                    rect.set(0, i * newbmheight, width, (i + 1) * newbmheight);
                    segmentbms.add(decoder.decodeRegion(rect, options));
                }
                if (singleh > 0) { // 最后一段
                    rect.set(0, count * newbmheight, width, height);
                    segmentbms.add(decoder.decodeRegion(rect, options));
                }
            }

            /*---------重新合并成完整的一张----------*/
            Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            Paint paint = new Paint();
            // offsetH stacks the strips top to bottom and ends equal to the full height.
            int offsetH = 0;
            for (int i = 0; i < segmentbms.size(); i++) {
                Bitmap bmp = segmentbms.get(i);
                canvas.drawBitmap(bmp, 0, offsetH, paint);
                offsetH += bmp.getHeight();
                // 回收创建的小图bmp图片，已经画到bigbmp上了
                bmp.recycle();
            }
            iv_article_details.setImageBitmap(bm);
        } catch (IOException e) {
            // An IOException from the decoder is only logged, and the image view is left
            // unchanged.
            e.printStackTrace();
        }
    }
}
