/*
 * Shows one article's detail page: its text, author, like, collect and follow state, an optional
 * video or image, a short recommendation list and a paged comment list. initView reads the article
 * id and builds both lists, and initData sends the first requests through PlayerArticleRequest.
 * Each result comes back as an EventBus event to a @Subscribe method, which turns it into a value
 * object with gson and updates the shared detailsVo, the comment list, the paging counters and the
 * matching views. Clicks and dialog callbacks send more requests, and their events flip the local
 * like, collection and follow flags. A WebView sends its content height through a JavaScript
 * bridge, and a Handler applies that height on the main thread.
 */
package com.vellevel.simulator.activity.uiplayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.g;
import com.bumptech.glide.request.h;
import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.PersonalHomepageActivity;
import com.vellevel.simulator.adapter.uiplayer.ArticleCommentAdapter;
import com.vellevel.simulator.adapter.uiplayer.ArticleRecommendAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.dkplayerutils.ProgressManagerImpl;
import com.vellevel.simulator.event.playerevent.ArticleAttentionEvent;
import com.vellevel.simulator.event.playerevent.ArticleCollectionEvent;
import com.vellevel.simulator.event.playerevent.ArticleCommentLikeEvent;
import com.vellevel.simulator.event.playerevent.ArticleCommentListEvent;
import com.vellevel.simulator.event.playerevent.ArticleCommentSaveEvent;
import com.vellevel.simulator.event.playerevent.ArticleDeleteCommentEvent;
import com.vellevel.simulator.event.playerevent.ArticleDetailsEvent;
import com.vellevel.simulator.event.playerevent.ArticleToRecommendListEvent;
import com.vellevel.simulator.model.playervo.ArticleCommentListVo;
import com.vellevel.simulator.model.playervo.ArticleCommentVo;
import com.vellevel.simulator.model.playervo.ArticleDetailsVo;
import com.vellevel.simulator.model.playervo.PlayerArticleListVo;
import com.vellevel.simulator.network.PlayerArticleRequest;
import com.vellevel.simulator.utils.GlideLoadUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.htmlutils.URLImageParser;
import com.vellevel.simulator.widget.dialog.VellevelReportDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareCollectDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.CommentDeleteOrReportDialog;
import com.vellevel.simulator.widget.dialog.PublishCommentDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 文章详情界面
 */
public class PlayerArticleDetailsActivityTemp extends BaseActivity {
    /**
     * ButterKnife binds the views below from the layout returned by getLayoutId, so each id must
     * exist in that layout.
     */
    @BindView(R.id.rl_pay_view)
    RelativeLayout rl_pay_view;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshFind;
    @BindView(R.id.iv_right_view)
    ImageView iv_right_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_article_title)
    TextView tv_article_title;
    @BindView(R.id.iv_author_icon)
    ImageView iv_author_icon;
    @BindView(R.id.iv_follow)
    ImageView iv_follow;
    @BindView(R.id.tv_author_name)
    TextView tv_author_name;
    @BindView(R.id.tv_publish_time)
    TextView tv_publish_time;
    @BindView(R.id.tv_read_count)
    TextView tv_read_count;
    @BindView(R.id.iv_article_img)
    ImageView iv_article_img;
    @BindView(R.id.tv_article_details)
    TextView tv_article_details;
    @BindView(R.id.tv_like_count)
    TextView tv_like_count;
    @BindView(R.id.iv_like_state)
    ImageView iv_like_state;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.video_player)
    VideoView playPlayer;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_like_view)
    LinearLayout ll_like_view;
    @BindView(R.id.rlv_article_recommend)
    RecyclerView rlv_article_recommend;
    @BindView(R.id.rlv_article_comment)
    RecyclerView rlv_article_comment;
    @BindView(R.id.tv_article_comment)
    TextView tv_article_comment;
    @BindView(R.id.tv_no_comment)
    TextView tv_no_comment;
    @BindView(R.id.tv_check_more)
    TextView tv_check_more;
    @BindView(R.id.iv_comment_falg)
    ImageView iv_comment_falg;
    @BindView(R.id.tv_load_finish)
    TextView tv_load_finish;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.ll_comment_info)
    LinearLayout ll_comment_info;
    @BindView(R.id.tv_input_commnet)
    TextView tv_input_commnet;//输入评论
    /**
     * Set to this activity in initView and used as the Context for dialogs, adapters, Glide and
     * intents.
     */
    private Context mContext;
    /**
     * Article id from the launching intent; it is 0 when the "articleId" extra is missing.
     */
    private int articleId;
    private ArticleCommentAdapter commentAdapter;
    private ArticleRecommendAdapter recommendAdapter;
    private VellevelShareDialog shareDialog;//分享对话框
    private VellevelShareCollectDialog collectDialog;
    private VellevelReportDialog reportDialog;//举报对话框
    private CommentDeleteOrReportDialog deleteOrReportDialog;//评论删除或举报对话框
    /**
     * Starts at 1 and is not read anywhere in this class.
     */
    private int collectState = 1;
    /**
     * Holds the last successful details response. It is null until notifyArticleDetailsEvent runs,
     * which is why most handlers check it first.
     */
    private ArticleDetailsVo detailsVo = null;

    /**
     * Paging state for comments. currPage and totalPage are overwritten from each paged list
     * response, and pageSize is the page size sent with every comment list request.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 10;

    private List<ArticleCommentVo> articleCommentList;
    private List<ArticleDetailsVo> articleRecommendList;
    private PublishCommentDialog commentDialog;//评论
    /**
     * When true, the next comment list response replaces the whole list and leaves the paging
     * counters alone. notifyArticleCommentSaveEvent sets it, and the list handler clears it.
     */
    private boolean refreshCommentFlag = false;//刷新评论加载
    /**
     * Toggled by the comment icon so that each tap scrolls to the other anchor: first
     * tv_check_more, then tv_tag.
     */
    private boolean chickTag = true;//底部标志控制滑动
    /**
     * Set when a top-level comment is published, so that the next comment list response scrolls
     * the page to the comment area once.
     */
    private boolean isScrollFlag = false;//点击评论控制滚动
    private Dialog loadingDialog;

    /**
     * 分享或收藏分享 6-收藏或取消收藏; 7-举报
     *
     * @param shareItem
     */
    private void checkShareItem(int shareItem) {
        // Handles the item index chosen in either share dialog. Only 6 (toggle collection) and 7
        // (report the article) lead to an action; 0 and other values do nothing.
        LogUtils.e("分享事件下标：" + shareItem);
        switch (shareItem) {
            case 0:
                break;
            case 6:

                // Sends the current hasCollection value. The collection event handler then flips
                // the local flag based on that same value.
                if (detailsVo != null) {
                    PlayerArticleRequest.getArticleCollectionSave(1, detailsVo.getUserId(), detailsVo.getArticleId() + "", detailsVo.getHasCollection());
                }

                break;
            case 7:
                if (detailsVo != null) {
                    // The last argument 1 marks the report as being about the article, while the
                    // comment menu passes 2 together with a comment id.
                    reportDialog = new VellevelReportDialog(mContext);
                    reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int reportItem) {
                            PlayerArticleRequest.getArticleReport(reportItem, detailsVo.getArticleId() + "", detailsVo.getUserId(), 1);
                        }
                    });
                }

                break;
            default:
                break;
        }
    }

    /**
     * 评论列表
     */
    private void initArticleComment() {
        // The comment list is allowed to scroll vertically, unlike the recommendation list, which
        // turns vertical scrolling off.
        rlv_article_comment.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });

        // articleCommentList is the list the adapter holds. Event handlers change it in place and
        // then call notifyDataSetChanged, so it must never be replaced with a new list.
        articleCommentList = new ArrayList<>();
        commentAdapter = new ArticleCommentAdapter(R.layout.adapter_article_comment_item, articleCommentList, mContext);

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.h() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // When UIUtils.isFastClick returns false, a toast is shown and the child click is
                // dropped before any request goes out.
                if (!UIUtils.isFastClick()) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_img_more_flag:
                        // The comment's author id is passed to the delete-or-report dialog. In its
                        // callback, 1 deletes the comment and 2 opens the report dialog.
                        deleteOrReportDialog = new CommentDeleteOrReportDialog(mContext, articleCommentList.get(position).getUserId());
                        deleteOrReportDialog.setClickShareItem(new CommentDeleteOrReportDialog.onClickShareItem() {
                            @Override
                            public void onShareItem(int shareItem) {
                                if (shareItem == 1) {//删除
                                    if (detailsVo != null) {
                                        // The adapter position goes along with the request, so
                                        // that ArticleDeleteCommentEvent can name the row to
                                        // remove.
                                        PlayerArticleRequest.getArticleDeleteComment(articleCommentList.get(position).getArticleCommentId(), detailsVo.getArticleId(), articleCommentList.get(position).getUserId(), position);
                                    }
                                } else if (shareItem == 2) {//举报
                                    reportDialog = new VellevelReportDialog(mContext);
                                    reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                                        @Override
                                        public void onShareItem(int reportItem) {
                                            PlayerArticleRequest.getArticleReport(reportItem, articleCommentList.get(position).getArticleCommentId(), articleCommentList.get(position).getUserId(), 2);
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case R.id.iv_commend://点赞或取消点赞
                        // Target type 2 marks a comment like. The position is sent so the like
                        // event can update that row. hasLiked 0 sends a like, and any other value
                        // sends a dislike.
                        if (articleCommentList.get(position).getHasLiked() == 0) {//没有点赞
                            PlayerArticleRequest.getArticleCommentLike(detailsVo.getUserId(), articleCommentList.get(position).getArticleCommentId(), 2, position);
                        } else {//已经点赞
                            PlayerArticleRequest.getArticleCommentDislike(detailsVo.getUserId(), articleCommentList.get(position).getArticleCommentId(), 2, position);
                        }
                        break;
                    case R.id.iv_usericon:

                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("userId", articleCommentList.get(position).getUserId());
                        mContext.startActivity(intent);

                        break;
                }
            }
        });

        // Tapping a comment row opens the reply dialog for that comment, with its author's
        // nickname and the comment id.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.j() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentPublish(articleCommentList.get(position).getNickname(), articleCommentList.get(position).getArticleCommentId());

            }
        });
        // Reply links inside an item, such as nested replies, go to the same reply dialog with the
        // name and id the adapter supplies.
        commentAdapter.setPublishComment(new ArticleCommentAdapter.onClickPublishComment() {
            @Override
            public void onChildPublish(String name, String id) {

                CommentPublish(name, id);

            }
        });

        rlv_article_comment.setAdapter(commentAdapter);
        /** 初始化刷新控件 */
        initRefreshFind();
    }

    /**
     * 文章内容显示
     */
    private void initArticleDetails() {
        // Runs after each successful details response. It fills every article-level view from
        // detailsVo and starts the recommendation request.
        if (detailsVo != null) {

            // The adapter gets the author id and is redrawn, because comment rows already on
            // screen may depend on it.
            if (commentAdapter != null) {
                commentAdapter.setAuthorId(detailsVo.getUserId());
                commentAdapter.notifyDataSetChanged();
            }
            //加载推荐
            PlayerArticleRequest.getArticleToRecommendList(1, 5, detailsVo.getClassify(), detailsVo.getArticleId(), detailsVo.getUserId());

            tv_article_title.setText(detailsVo.getTitle());
            tv_author_name.setText(detailsVo.getName());
            tv_publish_time.setText(detailsVo.getTime());
            tv_read_count.setText(detailsVo.getReadCount() + "");

            if (!TextUtils.isEmpty(detailsVo.getHandImage())) {
                GlideLoadUtils.getInstance().glideLoad(mContext, detailsVo.getHandImage(), iv_author_icon);
            }

            // When there is a video URL, the player area replaces the cover image. Without one,
            // the image is shown only if an image URL exists; otherwise both are hidden.
            if (!TextUtils.isEmpty(detailsVo.getVideoUrl())) {
                iv_article_img.setVisibility(View.GONE);
                rl_pay_view.setVisibility(View.VISIBLE);
                initVideoView(detailsVo.getVideoUrl(), detailsVo.getTitle(), detailsVo.getImages());
            } else {
                rl_pay_view.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(detailsVo.getImages())) {
                    iv_article_img.setVisibility(View.VISIBLE);
                    GlideLoadUtils.getInstance().glideLoad(mContext, detailsVo.getImages(), iv_article_img);
                } else {
                    iv_article_img.setVisibility(View.GONE);
                }
            }
            //判断关注状态
            if (detailsVo.getUserId() == Integer.valueOf(UserConfig.getUserId())) {
                iv_follow.setVisibility(View.GONE);
            }
            if (detailsVo.getHasAttention() == 0) {
                iv_follow.setImageDrawable(mContext.getDrawable(R.mipmap.button_article_follow));
            } else {
                iv_follow.setImageDrawable(mContext.getDrawable(R.mipmap.button_article_followed));
            }
            //判断文章点赞状态
            if (detailsVo.getHasLike() == 0) {
                iv_like_state.setImageDrawable(mContext.getDrawable(R.mipmap.icon_article_zan));
            } else {
                iv_like_state.setImageDrawable(mContext.getDrawable(R.mipmap.icon_article_zaned));
            }


            if (detailsVo.getHasCollection() == 0) {
                iv_collect.setImageDrawable(mContext.getDrawable(R.mipmap.icon_collection));
            } else {
                iv_collect.setImageDrawable(mContext.getDrawable(R.mipmap.icon_collection_on));
            }
            tv_like_count.setText(detailsVo.getLikeCount() + "");
            //替换文章内容中的IMG图片标签
            URLImageParser imageParser = new URLImageParser(tv_article_details, mContext);
            tv_article_details.setText(Html.fromHtml(detailsVo.getContent(), imageParser, null));
            // A new WebView and Handler are built on every details response, including each
            // refresh.
            initWebView();

            // The comment count header is built from a format string resource. Whether the comment
            // area or the "no comment" text shows depends only on the server's comment count.
            tv_article_comment.setText(mContext.getResources().getString(R.string.article_comment_count, detailsVo.getCommentCount()));
            if (detailsVo.getCommentCount() > 0) {
                tv_no_comment.setVisibility(View.GONE);
                ll_comment_info.setVisibility(View.VISIBLE);
            } else {
                tv_no_comment.setVisibility(View.VISIBLE);
                ll_comment_info.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 相关推荐数据初始化
     */
    private void initArticleRecommend() {
        // Vertical scrolling is turned off, so the recommendation rows scroll with the page and
        // not inside the list.
        rlv_article_recommend.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        articleRecommendList = new ArrayList<>();
        recommendAdapter = new ArticleRecommendAdapter(R.layout.adapter_article_recommend_item, articleRecommendList, mContext);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.j() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This page closes first, then a fresh instance opens for the chosen
                // recommendation. The back stack therefore holds one detail page, not a chain of
                // them.
                finish();
                Intent intent = new Intent(mContext, PlayerArticleDetailsActivityTemp.class);
                intent.putExtra("articleId", articleRecommendList.get(position).getArticleId());
                mContext.startActivity(intent);
            }
        });
        rlv_article_recommend.setAdapter(recommendAdapter);
    }

    /**
     * @param nickname 用户昵称
     * @param id       评论ID
     */
    public void CommentPublish(String nickname, String id) {
        // Opens the reply dialog for the comment with this id. Replies are saved with type 2 and
        // the comment id, while top-level comments in onClick use type 1 and the article id.
        commentDialog = new PublishCommentDialog(mContext, id, nickname);
        commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
            @Override
            public void onAtfh() {

            }

            @Override
            public void onPublish(String content, String id) {
                // The soft keyboard is hidden before the save request goes out. The list refreshes
                // later, when notifyArticleCommentSaveEvent receives the result.
                hideSoftInput();
                PlayerArticleRequest.getArticleCommentSave(detailsVo.getUserId(), id, 2, content);
            }
        });
    }

    /**
     * Built in initHandler and used by getWebViewHeight to move layout work from the JavaScript
     * bridge thread to the main thread.
     */
    private BaseActivity.MyHandler handler;
    private WebSettings settings;
    private WebView webview;
    /**
     * Base URL loaded into the WebView, and the origin that isPageOrigin compares link targets
     * against.
     */
    private String wetUrl = "http://192.168.1.246:8080/#/articleDetail";
    /**
     * Starts as true and is not read anywhere in this class.
     */
    private boolean isWebViewLoadFlag = true;

    /**
     * 初始化handler发送机制
     */
    private void initHandler() {
        // The handler only acts on message code 10025, the code getWebViewHeight uses. msg.obj
        // holds the height as a String, which is parsed and converted by UIUtils.px2dip.
        handler = new MyHandler((BaseActivity) mContext) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //处理收到的消息
                if (msg.what == 10025) {
                    int height = UIUtils.px2dip(Integer.valueOf((String) msg.obj));

                    // Height and side margins are scaled by screen width / 375. For example, if
                    // px2dip gives 500 and the screen is 1080 px wide, the height is 1080*500/375
                    // = 1440 and each margin is 1080*15/375 = 43, with integer division dropping
                    // the fraction.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(mContext) * height / 375);
                    layoutParams.setMargins(ScreenUtils.getScreenWidth(mContext) * 15 / 375, 0, ScreenUtils.getScreenWidth(mContext) * 15 / 375, 0);
                    webview.setLayoutParams(layoutParams);
                    webview.invalidate();
                }

            }
        };

    }

    /**
     * 下拉刷新上拉加载
     */
    private void initRefreshFind() {
        /** 刷新UI设置 */
        refreshFind.Q(new ClassicsHeader(mContext));
        refreshFind.O(new RefreshsFooter(mContext));
        refreshFind.K(true);
        // This callback hides the "load finished" marker, resets currPage to 1 and requests the
        // details and the first comment page again. A response with currPage 1 then clears the
        // comment list.
        refreshFind.N(new com.scwang.smartrefresh.layout.d.c_2() {
            @Override
            public void g(j refreshlayout) {
                tv_load_finish.setVisibility(View.GONE);
                currPage = 1;
                PlayerArticleRequest.getArticleDetails(articleId);
                PlayerArticleRequest.getArticleCommentList(articleId, currPage, pageSize);

                refreshFind.u(2000);
            }
        });
        // This callback asks for the next page only while currPage < totalPage. currPage is raised
        // before the request, and the response then overwrites it with the server's value.
        refreshFind.M(new com.scwang.smartrefresh.layout.d.a_2() {
            @Override
            public void d(j refreshlayout) {
                if (detailsVo != null && currPage < totalPage) {
                    currPage++;
                    PlayerArticleRequest.getArticleCommentList(detailsVo.getArticleId(), currPage, pageSize);
                    refreshlayout.d(2000);
                } else {
                    // The "no more comments" toast shows once. tv_load_finish stays visible and
                    // stops repeats until the other callback hides it again.
                    if (tv_load_finish.getVisibility() == View.GONE) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_comment));
                        tv_load_finish.setVisibility(View.VISIBLE);
                    }

                    refreshlayout.d(300);
                }
            }
        });
    }

    /**
     * Builds a standard controller with prepare, bottom control, completion and error components,
     * and attaches it to playPlayer. It only sets the URL; playback starts elsewhere, through the
     * player or the user.
     */
    private void initVideoView(String accessPath, String articleTitle, String imgUrl) {
        StandardVideoController controller = new StandardVideoController(mContext);
        //添加准备视图
        PrepareView prepareView = new PrepareView(this);//准备界面
        prepareView.c();
        controller.addControlComponent(prepareView);
        //加载网络图片
        if (!TextUtils.isEmpty(imgUrl)) {

            GlideLoadUtils.getInstance().glideLoad(mContext, imgUrl, controller.getThumb());
        } else {
            //添加封面
            g glide = com.bumptech.glide.b_2.v(mContext);
            glide.w(new h().o(0L).d());
            glide.r(accessPath).y0(controller.getThumb());
        }

        //添加标题和底部控制栏
        controller.addControlComponent(new VodControlView(this));//设置底部控制栏
        controller.addControlComponent(new CompleteView(this));//播放完成提示界面
        controller.addControlComponent(new ErrorView(this));//播放错误提示界面
        controller.a(articleTitle, true);//设置播放的视频标题
        //将controller添加到VideoView中。

        playPlayer.setVideoController(controller);
        // Keeps the video at a 16:9 aspect ratio, whatever the size of the view.
        playPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);
        //设置进度管理器，用于保存播放进度
        playPlayer.setProgressManager(new ProgressManagerImpl());

        playPlayer.setUrl(accessPath);
    }

    @SuppressLint({"JavascriptInterface"})
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initWebView() {

        // Creates the WebView in code and calls initHandler first, because getWebViewHeight needs
        // handler before the page can call it.
        webview = new WebView(mContext);
        initHandler();
        settings = webview.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }
            });

        } else {
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }
            });

            webview.getSettings().setMixedContentMode(WebSettings.LOAD_ALWAYS_ALLOW);

        }
        // DOM storage and JavaScript are turned on so that the page can run its script and call
        // getWebViewHeight through the bridge.
        settings.setDomStorageEnabled(true);
        //支持多窗口
        settings.setSupportMultipleWindows(true);

        settings.setJavaScriptEnabled(true); // 设置支持Js
        settings.setUseWideViewPort(true); // 设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true); // 如果页面宽度大于WebView宽度，让页面自适应
        settings.setSupportZoom(false); // 设置是否支持缩放，默认值为true
        settings.setBuiltInZoomControls(true); // 设置是否支持变焦,不支持的话，也就不能缩放
        settings.setDisplayZoomControls(true); // 设置是否显示变焦控制器

        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置WebView缓存模式
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS弹窗
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8"); // 设置编码格式
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Logs load errors and keeps link handling under this class's control.
        webview.setWebViewClient(new WebViewClient() {

            //设置结束加载函数
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            //设置开始加载函数
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            //设置加载错误函数
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.e("加载失败");
            }

            //设置跳转函数
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Links with the same scheme, host and port as wetUrl stay in this WebView. Any
                // other link goes to an ACTION_VIEW intent, and when no app can open it, the link
                // is only logged.
                LogUtils.e("  显示链接 " + url);
                if (isPageOrigin(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.e("无法打开链接 " + url);
                    }
                }

                // Every path returns true, so the WebView never follows a link by itself; only the
                // branches above load or open anything.
                return true;
            }

        });

        //注册供JS调用的接口
        webview.addJavascriptInterface(this, "android");

        webview.loadUrl(wetUrl);

    }

    private boolean isPageOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(wetUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getPort() == target.getPort();
    }

    /**
     * 供JS调用，回传网页内容高度
     *
     * @param height 网页内容高度
     */
    @JavascriptInterface
    public void getWebViewHeight(String height) {
        // JavaScript bridge methods run on a WebView background thread, so this method only posts
        // a message and leaves the layout change to handler.
        LogUtils.e("js调用Android函数：  " + height);
        // A non-numeric string makes Integer.valueOf throw NumberFormatException. Zero or negative
        // heights are ignored.
        if (Integer.valueOf(height) > 0) {
            Message msg = new Message();
            msg.what = 10025;//int类型
            msg.obj = height;//Object类型
            handler.sendMessage(msg);

        }
    }

    @Override
    public void initData() {

        // Uses articleId and loadingDialog, which initView sets. If loadingDialog is null, the
        // requests still go out, just without a loading indicator.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        PlayerArticleRequest.getArticleDetails(articleId);
        PlayerArticleRequest.getArticleCommentList(articleId, currPage, pageSize);
        // Three requests go out one after another. Their responses arrive as separate events in
        // whatever order they finish, so each handler must work without the others having run.
        PlayerArticleRequest.getArticleAddReadCount(articleId);
    }

    @Override
    public void initView() {
        mContext = this;

        // The loading dialog is created here and dismissed by the details, attention and like
        // handlers.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_share_collect));
        articleId = getIntent().getIntExtra("articleId", 0);
        LogUtils.e("文章ID：" + articleId);
        // Both adapters must exist before any list event arrives, since the list handlers use them
        // without checking for null.
        initArticleRecommend();
        initArticleComment();
    }

    @Subscribe
    public void notifyArticleAttentionEvent(ArticleAttentionEvent event) {
        // Events for other authors are ignored. On success the local follow flag flips from its
        // current value, 1 to 0 or 0 to 1, and the icon and toast follow it.
        if (detailsVo != null && detailsVo.getUserId() == event.getAuthorId()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                if (detailsVo.getHasAttention() == 1) {
                    detailsVo.setHasAttention(0);
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                    iv_follow.setImageDrawable(mContext.getDrawable(R.mipmap.button_article_follow));
                } else {
                    detailsVo.setHasAttention(1);
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                    iv_follow.setImageDrawable(mContext.getDrawable(R.mipmap.button_article_followed));
                }

            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyArticleCollectionEvent(ArticleCollectionEvent event) {
        // On success the collection flag flips from its current value, and the icon and toast
        // follow it. With no details loaded yet, a success changes nothing.
        if (event.getCode() == 200) {
            if (detailsVo != null) {
                if (detailsVo.getHasCollection() == 0) {//未收藏
                    UIUtils.showToastSafe(getString(R.string.collection_succeed));
                    detailsVo.setHasCollection(1);
                    iv_collect.setImageDrawable(mContext.getDrawable(R.mipmap.icon_collection_on));
                } else {//已收藏
                    UIUtils.showToastSafe(getString(R.string.cancel_collect));
                    detailsVo.setHasCollection(0);
                    iv_collect.setImageDrawable(mContext.getDrawable(R.mipmap.icon_collection));
                }
            }

        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyArticleCommentLikeEvent(ArticleCommentLikeEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Target type 2 means a comment at commentIndex: its hasLiked flips and its count is set
        // from the result. Target type 1 means the article itself.
        if (event.getCode() == 200) {
            if (event.getTargetType() == 2) {
                if (articleCommentList.get(event.getCommentIndex()).getHasLiked() == 0) {//点赞操作
                    articleCommentList.get(event.getCommentIndex()).setHasLiked(1);
                } else {
                    articleCommentList.get(event.getCommentIndex()).setHasLiked(0);
                }
                // The result is cast to double and cut down to an int, so a result of 12.0 gives a
                // like count of 12.
                articleCommentList.get(event.getCommentIndex()).setLikeCount(new Double((double) event.getResult()).intValue());
                commentAdapter.notifyDataSetChanged();

            } else if (event.getTargetType() == 1) {
                if (detailsVo != null) {
                    if (detailsVo.getHasLike() == 1) {
                        detailsVo.setHasLike(0);
                        iv_like_state.setImageDrawable(mContext.getDrawable(R.mipmap.icon_article_zan));
                    } else {
                        detailsVo.setHasLike(1);
                        iv_like_state.setImageDrawable(mContext.getDrawable(R.mipmap.icon_article_zaned));
                    }
                    detailsVo.setLikeCount(new Double((double) event.getResult()).intValue());
                    tv_like_count.setText(detailsVo.getLikeCount() + "");
                }

            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyArticleCommentListEvent(ArticleCommentListEvent event) {
        if (event.getCode() == 200) {
            // The result is written to JSON with gson and read back as ArticleCommentListVo to get
            // a typed object.
            ArticleCommentListVo commentListVo = gson.fromJson(gson.toJson(event.getResult()), ArticleCommentListVo.class);
            if (commentListVo != null) {
                // In refresh mode the page counters are left untouched, because the request asked
                // for one large page 1, as notifyArticleCommentSaveEvent shows.
                if (refreshCommentFlag) {//刷新评论列表
                    refreshCommentFlag = false;
                    articleCommentList.clear();
                    if (commentListVo.getList() != null && commentListVo.getList().size() > 0) {
                        articleCommentList.addAll(commentListVo.getList());
                    }
                } else {//加载更多
                    currPage = commentListVo.getCurrPage();
                    totalPage = commentListVo.getTotalPage();

                    // A response for page 1 clears the list first, so a new first page replaces
                    // the old rows instead of adding to them.
                    if (currPage == 1) {
                        articleCommentList.clear();
                    }
                    if (commentListVo.getList() != null && commentListVo.getList().size() > 0) {
                        articleCommentList.addAll(commentListVo.getList());
                    }
                }

                // The comment area is shown when rows exist and the "no comment" text is still
                // showing. It is hidden again only when the list is empty; in every other case the
                // views stay as they are.
                if (articleCommentList != null && articleCommentList.size() > 0 && tv_no_comment.getVisibility() == View.VISIBLE) {
                    tv_no_comment.setVisibility(View.GONE);
                    ll_comment_info.setVisibility(View.VISIBLE);
                } else {
                    if (articleCommentList == null || articleCommentList.size() <= 0) {
                        tv_no_comment.setVisibility(View.VISIBLE);
                        ll_comment_info.setVisibility(View.GONE);
                    }
                }

                commentAdapter.notifyDataSetChanged();
                // Set by a top-level comment publish, so only that path scrolls the page to
                // tv_check_more here.
                if (isScrollFlag) {
                    isScrollFlag = false;
                    //滚动到评论入口位置
                    scrollView.scrollTo(0, tv_check_more.getTop());
                }

            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyArticleCommentSaveEvent(ArticleCommentSaveEvent event) {
        if (event.getCode() == 200) {
            UIUtils.showToastCenter(mContext, event.getMessage());
            // The next list response must replace the whole list, so refreshCommentFlag is set
            // before the list request goes out.
            refreshCommentFlag = true;
            if (detailsVo != null) {
                // The comment count goes up by one locally; the server's count is not fetched
                // again.
                detailsVo.setCommentCount(detailsVo.getCommentCount() + 1);
                tv_article_comment.setText(mContext.getResources().getString(R.string.article_comment_count, detailsVo.getCommentCount()));
            }
            // Asks for page 1 with enough rows for every page loaded so far, plus 5. For example,
            // with currPage 3 and pageSize 10 it asks for 35 rows, so the new comment shows up
            // without losing the rows already loaded.
            PlayerArticleRequest.getArticleCommentList(detailsVo.getArticleId(), 1, currPage * pageSize + 5);
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 删除一级评论成功
     *
     * @param event
     */
    @Subscribe
    public void notifyArticleDeleteCommentEvent(ArticleDeleteCommentEvent event) {
        if (event.getCode() == 200) {
            // The position comes from the delete request. When it is out of range, nothing is
            // removed, but the empty check and redraw below still run.
            if (event.getPosition() < articleCommentList.size()) {
                // Removing a top-level comment also removes its replies from the count. For
                // example, with 2 replies and a count of 10, the count becomes 10 - 3 = 7, and it
                // never drops below 0.
                int deleteCount = 1;
                if (articleCommentList.get(event.getPosition()).getVoList() != null && articleCommentList.get(event.getPosition()).getVoList().size() > 0) {
                    deleteCount += articleCommentList.get(event.getPosition()).getVoList().size();
                }
                articleCommentList.remove(event.getPosition());

                if (detailsVo != null) {
                    if (detailsVo.getCommentCount() - deleteCount >= 0) {
                        detailsVo.setCommentCount(detailsVo.getCommentCount() - deleteCount);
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
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyArticleDetailsEvent(ArticleDetailsEvent event) {

        if (event.getCode() == 200) {
            // The result is turned into ArticleDetailsVo with the same gson round trip. It
            // replaces detailsVo completely before initArticleDetails redraws the page.
            detailsVo = gson.fromJson(gson.toJson(event.getResult()), ArticleDetailsVo.class);
            initArticleDetails();

            // The loading dialog is closed on both success and failure, so a failed request does
            // not leave it on screen.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyArticleToRecommendListEvent(ArticleToRecommendListEvent event) {
        if (event.getCode() == 200) {
            PlayerArticleListVo recommendListVo = gson.fromJson(gson.toJson(event.getResult()), PlayerArticleListVo.class);
            // At most the first 3 recommendations are kept. An empty or missing list leaves the
            // old rows in place, though the adapter is still redrawn.
            if (recommendListVo.getList() != null && recommendListVo.getList().size() > 0) {
                articleRecommendList.clear();
                if (recommendListVo.getList().size() <= 3) {
                    articleRecommendList.addAll(recommendListVo.getList());
                } else {
                    for (int i = 0; i < 3; i++) {
                        articleRecommendList.add(recommendListVo.getList().get(i));
                    }
                }

            }
            recommendAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // The activity handles back normally only when the player's onBackPressed returns false.
        if (!playPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_input_commnet, R.id.ll_like_view, R.id.tv_check_more, R.id.iv_share, R.id.iv_follow,
            R.id.iv_collect, R.id.iv_author_icon, R.id.tv_author_name, R.id.iv_comment_falg, R.id.iv_right_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_input_commnet:
                // Opens the top-level comment dialog with the article id and an empty nickname.
                // onAtfh opens PlayerAtfhSearchActivity.
                commentDialog = new PublishCommentDialog(mContext, articleId + "", "");
                commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
                    @Override
                    public void onAtfh() {

                        Intent intent = new Intent(mContext, PlayerAtfhSearchActivity.class);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onPublish(String content, String id) {
                        hideSoftInput();
                        // isScrollFlag is set before the save request, so the list response that
                        // follows scrolls the page to the comments.
                        isScrollFlag = true;
                        PlayerArticleRequest.getArticleCommentSave(detailsVo.getUserId(), id, 1, content);
                    }
                });
                break;
            case R.id.ll_like_view:
                if (detailsVo != null) {
                    if (detailsVo.getHasLike() == 0) {//未点赞
                        // Target type 1 marks an article like, with the article id. The index 0 is
                        // sent only to fill the parameter; the article branch of the like event
                        // does not read it.
                        PlayerArticleRequest.getArticleCommentLike(detailsVo.getUserId(), articleId + "", 1, 0);
                    } else {//已经赞
                        PlayerArticleRequest.getArticleCommentDislike(detailsVo.getUserId(), articleId + "", 1, 0);
                    }
                }
                break;
            case R.id.iv_collect:
                if (detailsVo != null) {
                    PlayerArticleRequest.getArticleCollectionSave(1, detailsVo.getUserId(), detailsVo.getArticleId() + "", detailsVo.getHasCollection());
                }
                break;
            case R.id.iv_comment_falg:
                // The page scrolls to tv_check_more and to tv_tag on alternate taps, with chickTag
                // recording which one comes next.
                if (chickTag) {
                    chickTag = false;
                    //滚动到评论入口位置
                    scrollView.scrollTo(0, tv_check_more.getTop());
                } else {
                    chickTag = true;
                    scrollView.scrollTo(0, tv_tag.getTop());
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
            case R.id.iv_follow:
                if (detailsVo != null) {//关注
                    // The current hasAttention value is sent. notifyArticleAttentionEvent flips
                    // the local flag when the request succeeds.
                    PlayerArticleRequest.getArticleAttention(detailsVo.getUserId(), detailsVo.getHasAttention());
                }
                break;
            case R.id.tv_check_more:
                if (detailsVo != null) {//查看更多
                    Intent intent = new Intent(mContext, ArticleRecommendActivity.class);
                    // The article's classify value is sent under the "questionId" key, along with
                    // the article and author ids.
                    intent.putExtra("questionId", detailsVo.getClassify());
                    intent.putExtra("articleId", detailsVo.getArticleId());
                    intent.putExtra("userId", detailsVo.getUserId());
                    startActivity(intent);
                }
                break;
            case R.id.iv_share:
                shareDialog = new VellevelShareDialog(mContext);
                shareDialog.setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                    @Override
                    public void onShareItem(int shareItem) {

                        checkShareItem(shareItem);
                    }
                });
                break;
            case R.id.iv_right_view://分享或收藏弹窗
                if (detailsVo != null) {
                    // The current collection state is passed in, so the dialog can reflect it. The
                    // chosen item then goes to checkShareItem.
                    collectDialog = new VellevelShareCollectDialog(mContext, detailsVo.getHasCollection());
                    collectDialog.setClickShareItem(new VellevelShareCollectDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int shareItem) {

                            checkShareItem(shareItem);
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released when the page is destroyed. onStop only pauses it, and onResume
        // resumes it.
        if (playPlayer != null) {
            playPlayer.release();
        }

        // The WebView is taken out of its parent before it is destroyed, then stopped, with its
        // script and history cleared, before destroy is called.
        if (webview != null) {
            //移除元素
            ViewParent viewParent = webview.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(webview);
            }
            webview.stopLoading();
            webview.getSettings().setJavaScriptEnabled(false);
            webview.clearHistory();
            webview.removeAllViews();
            webview.resumeTimers();//恢复pauseTimers状态
            webview.destroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_article_details;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Playback resumes on return only when it is not already playing.
        if (playPlayer != null && !playPlayer.isPlaying()) {
            playPlayer.resume();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The IJK player factory is set on every start, before any resume in onResume.
        playPlayer.setPlayerFactory(IjkPlayerFactory.create());

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Playback pauses whenever the page is no longer visible.
        if (playPlayer != null) {
            playPlayer.pause();
        }
    }

}
