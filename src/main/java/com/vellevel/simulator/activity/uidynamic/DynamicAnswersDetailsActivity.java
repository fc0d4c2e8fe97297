/*
 * Loads a question-and-answer post by id and shows its author, question text, images, like count
 * and a paged comment list. Users can follow the author, like the question or a comment, comment
 * or reply with @-mentions, delete or report comments, and share, copy or collect the post. Each
 * network action goes out through DynamicPublishRequest or PlayerArticleRequest, and its result
 * comes back as an EventBus event to one of the @Subscribe handlers, which update dynamicDetails
 * or listCommentVo and then redraw. dynamicDetails stays null until the first details response, so
 * most click paths check it first. listCommentVo is the adapter's backing list, so handlers change
 * it in place and call notifyDataSetChanged.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uiplayer.AtfhSearchActivity;
import com.vellevel.simulator.adapter.uicommunity.NewestDynamicImgInfoAdapter;
import com.vellevel.simulator.adapter.uidynamic.DynamicCommentAdapter;
import com.vellevel.simulator.base.BaseActivity;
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
import com.vellevel.simulator.model.dynamicvo.AskVo;
import com.vellevel.simulator.model.dynamicvo.ConfigVo;
import com.vellevel.simulator.model.dynamicvo.DynamicCommentChildVo;
import com.vellevel.simulator.model.dynamicvo.DynamicCommentListVo;
import com.vellevel.simulator.model.dynamicvo.DynamicCommentVo;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.utils.maputil.VideoUtils;
import com.vellevel.simulator.widget.dialog.VellevelReportDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareCollectDialog;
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

/*
 * 问答详情界面
 */
public class DynamicAnswersDetailsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_back;
    private TextView tv_title;
    private ImageView iv_right_view;
    private TextView tv_user_name;
    private TextView tv_time;
    private ImageView iv_attention;
    private TextView tv_question;
    private TextView tv_also_ask_count;
    private TextView tv_comment_count;
    private RecyclerView rlv_dynamic_comment;
    private DynamicCommentAdapter commentAdapter;
    private List<DynamicCommentVo> listCommentVo;
    /**
     * 1-based page of comments. onLoadMore increments it before requesting, and each normal list
     * response overwrites it with the server's currPage, so after a response it mirrors the
     * server.
     */
    private int currPage = 1;
    /**
     * Total comment pages from the last normal list response. It starts at 1, so before any
     * response load-more goes straight to the end-of-list state, because 1 < 1 is false.
     */
    private int totalPage = 1;
    /**
     * Comments per page; also used to size the one-shot reload after a new comment is added.
     */
    private int pageSize = 20;
    /**
     * Passed unchanged to getDynamicAddComment; nothing in this class changes it from 1.
     */
    private int commentType = 1;
    /**
     * Post id used for every details and comment-list request and in the share link. It comes from
     * the "tool_id" query parameter when the intent carries a Uri, otherwise from the "dynamicId"
     * extra.
     */
    private String answersId;
    private SmartRefreshLayout refreshFind;
    //评论弹框
    private PublishCommentDialog commentDialog;

    private TextView tv_no_comment, tv_load_finish;
    /**
     * Users picked through the mention search. Picks build up across several searches until
     * sendCommentMessage filters them against the sent text and clears the list.
     */
    private List<AtfhInfoVo> listAtfh;
    private TextView tv_input_commnet;
    private LinearLayout ll_comment_info;
    private LinearLayout rl_also_ask;
    /**
     * Details from the latest successful details response, after VideoUtils.getFileSuffix. It is
     * null until then. Like, follow and collection handlers flip its flags locally instead of
     * reloading it.
     */
    private DynamicDetailsVo dynamicDetails;
    private ImageView iv_user_icon;
    private NewestDynamicImgInfoAdapter imgInfoAdapter;
    private GridLayoutManager topicLayout;
    private RelativeLayout rl_dynamic_img;
    private RecyclerView rlv_dynamic_img;
    private ImageView iv_dynamic_img;
    private TextView tv_signature;
    /**
     * Each dialog field holds the instance created by the most recent click; a new click replaces
     * it.
     */
    private VellevelShareCollectDialog collectDialog;
    private ClipboardManager cmCopy;
    private CommentDeleteOrReportDialog deleteOrReportDialog;
    private VellevelReportDialog reportDialog;
    /**
     * Share link built once in initView from a fixed prefix, answersId and shareType. Field
     * initializers run before initView, so shareType already holds "/10" when the link is built.
     */
    private String shareLinkAddr;
    private Context mContext;
    private ConfigVo configBean;
    /**
     * Shown before user-triggered requests and dismissed at the top of most response handlers, on
     * success or failure alike. The comment-list and both delete handlers do not touch it.
     */
    private Dialog loadingDialog;
    /**
     * Set only after a comment is added successfully. It tells the next list response to replace
     * the whole list without changing currPage or totalPage, and that handler resets it.
     */
    private boolean refreshCommentFlag = false;
    private NestedScrollView scrollView;
    /**
     * Forwarded as the "pageType" extra to the image viewer; it stays 0 here.
     */
    private int pageType = 0;
    /**
     * One-shot request to scroll to the comment header after the next comment-list response. It is
     * set from the "isScrollFlag" extra or when a top-level comment is published, and cleared once
     * the scroll runs.
     */
    private boolean isScrollFlag = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_answers_details;
    }

    @Override
    public void initData() {

        // The comment list and adapter must exist before the requests below go out, because the
        // list handler writes into listCommentVo and calls commentAdapter. This method also reads
        // answersId, loadingDialog and views that initView sets, so initView must already have
        // run.
        initArticleComment();
        initRefreshFind();

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            // The details response handler closes this dialog.
            loadingDialog.show();
        }
        DynamicPublishRequest.getDynamicPublishInfo(answersId);
        DynamicPublishRequest.getDynamicCommentList(answersId, currPage, pageSize);
        // The long-press copy is wired now but only copies once details have loaded, because the
        // listener checks dynamicDetails.
        copyTextContent();
    }

    @Override
    public void initView() {
        mContext = this;
        // Loading dialog shared by initData and the click actions.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        initViewId();
        tv_title.setText(UIUtils.getString(R.string.answers_details));
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_share_collect));

        answersId = getIntent().getStringExtra("dynamicId");
        // A Uri on the intent takes priority: answersId comes from its "tool_id" query parameter,
        // which is null if that parameter is absent. The "dynamicId" extra is used only when there
        // is no Uri.
        Uri data = getIntent().getData();
        if (data != null) {
            answersId = data.getQueryParameter("tool_id");
            LogUtils.e("问答ID跳转解析数据：" + data.toString());
        } else {
            answersId = getIntent().getStringExtra("dynamicId");
        }
        isScrollFlag = getIntent().getBooleanExtra("isScrollFlag", false);
        listAtfh = new ArrayList<>();
        // Clipboard shared by the copy-link share action and the long-press copy of the question.
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        shareLinkAddr = "https://www.sharehost.example/detailHtml/#/qa/" + answersId + shareType;
        // Shows a zero count until the details response supplies the real one.
        tv_comment_count.setText(mContext.getResources().getString(R.string.comment_count, 0));
    }

    private void initViewId() {
        // Finds all views and routes clicks on back, share, comment input, author name and icon,
        // follow, the also-ask row and the single image to onClick.
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_right_view = (ImageView) findViewById(R.id.iv_right_view);
        scrollView = findViewById(R.id.scroll_view);
        refreshFind = findViewById(R.id.refresh_layout);
        iv_user_icon = (ImageView) findViewById(R.id.iv_user_icon);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_attention = (ImageView) findViewById(R.id.iv_attention);
        tv_question = (TextView) findViewById(R.id.tv_question);
        rl_dynamic_img = findViewById(R.id.rl_dynamic_img);
        rlv_dynamic_img = findViewById(R.id.rlv_dynamic_img);
        iv_dynamic_img = findViewById(R.id.iv_dynamic_img);
        tv_also_ask_count = (TextView) findViewById(R.id.tv_also_ask_count);
        tv_signature = (TextView) findViewById(R.id.tv_signature);
        tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);

        tv_no_comment = (TextView) findViewById(R.id.tv_no_comment);
        ll_comment_info = (LinearLayout) findViewById(R.id.ll_comment_info);
        rlv_dynamic_comment = (RecyclerView) findViewById(R.id.rlv_dynamic_comment);
        tv_load_finish = (TextView) findViewById(R.id.tv_load_finish);
        tv_input_commnet = (TextView) findViewById(R.id.tv_input_commnet);
        rl_also_ask = (LinearLayout) findViewById(R.id.rl_also_ask);
        ll_back.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);
        tv_input_commnet.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        iv_user_icon.setOnClickListener(this);
        iv_attention.setOnClickListener(this);
        rl_also_ask.setOnClickListener(this);
        iv_dynamic_img.setOnClickListener(this);
    }

    /**
     * On success the result object is turned back into JSON and parsed as DynamicDetailsVo with
     * the inherited gson. It then passes through VideoUtils.getFileSuffix, is stored in
     * dynamicDetails and is drawn by initDetailsInfo. On failure the server message is toasted and
     * dynamicDetails keeps its previous value.
     */
    @Subscribe
    public void notifyDynamicPublishInfoEvent(DynamicPublishInfoEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            DynamicDetailsVo dynamicDetailsInfo = gson.fromJson(gson.toJson(event.getResult()), DynamicDetailsVo.class);
            if (dynamicDetailsInfo != null) {
                dynamicDetails = VideoUtils.getInstance().getFileSuffix(dynamicDetailsInfo);
                initDetailsInfo();
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * The follow request was sent with the old hasAttention. On success the local flag is flipped,
     * 1 to 0 for unfollow and anything else to 1 for follow, and the toast and button image match
     * the new state. It reads dynamicDetails without a check; the click path only sends the
     * request once details exist.
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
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

    /**
     * Comment-list handler with two modes. After a new comment (refreshCommentFlag set), the
     * response is the enlarged first page, so the list is replaced and the paging counters stay as
     * they were. Otherwise it is a normal page: currPage and totalPage come from the response,
     * page 1 replaces the list and later pages are appended.
     */
    @Subscribe
    public void notifyArticleCommentListEvent(ArticleCommentListEvent event) {
        if (event.getCode() == 200) {
            DynamicCommentListVo articleCommentListVo = gson.fromJson(gson.toJson(event.getResult()), DynamicCommentListVo.class);
            if (articleCommentListVo != null) {
                if (refreshCommentFlag) {
                    refreshCommentFlag = false;
                    listCommentVo.clear();
                    if (articleCommentListVo.getList() != null && articleCommentListVo.getList().size() > 0) {
                        listCommentVo.addAll(articleCommentListVo.getList());
                    }
                } else {
                    currPage = articleCommentListVo.getCurrPage();
                    totalPage = articleCommentListVo.getTotalPage();

                    if (currPage == 1) {
                        listCommentVo.clear();
                    }
                    if (articleCommentListVo.getList() != null && articleCommentListVo.getList().size() > 0) {
                        listCommentVo.addAll(articleCommentListVo.getList());
                    }
                }
                // The empty hint and the list container are swapped only on a change. The list is
                // revealed when it has items and the hint is still showing, and hidden when it is
                // empty. A non-empty list whose hint is already gone is left alone.
                if (listCommentVo != null && listCommentVo.size() > 0 && tv_no_comment.getVisibility() == View.VISIBLE) {
                    tv_no_comment.setVisibility(View.GONE);
                    ll_comment_info.setVisibility(View.VISIBLE);
                } else if (listCommentVo == null || listCommentVo.size() <= 0) {
                    tv_no_comment.setVisibility(View.VISIBLE);
                    ll_comment_info.setVisibility(View.GONE);
                }
                commentAdapter.notifyDataSetChanged();
                // Scrolls after notifyDataSetChanged so the rows are in place. Scrolling to
                // tv_comment_count's top brings the comment header to the top of the scroll view.
                if (isScrollFlag) {
                    isScrollFlag = false;
                    scrollView.scrollTo(0, tv_comment_count.getTop());
                }

            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * The collection request sent the old flag. On success, 0 becomes 1 with the collected toast
     * and any other value becomes 0 with the cancelled toast. Nothing changes if details are not
     * loaded.
     */
    @Subscribe
    public void notifyArticleCollectionEvent(ArticleCollectionEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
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
    public void notifyDynamicAddCommentEvent(DynamicAddCommentEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // On success the visible comment count goes up by one locally, without a new details
        // request.
        if (event.getCode() == 200) {
            dynamicDetails.setCommentCount(dynamicDetails.getCommentCount() + 1);
            tv_comment_count.setText(mContext.getResources().getString(R.string.comment_count, dynamicDetails.getCommentCount()));
            UIUtils.getToastCenter(getString(R.string.review_success));
            // Reloads everything in one request from page 1 with size pageSize * currPage + 5.
            // With two pages loaded that is 20 * 2 + 5 = 45 rows, enough for all shown comments
            // plus the new one. refreshCommentFlag makes the list handler replace the rows rather
            // than treat them as a page.
            refreshCommentFlag = true;
            DynamicPublishRequest.getDynamicCommentList(answersId, 1, pageSize * currPage + 5);
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Only events carrying this screen's eventType are handled; others return before the loading
     * dialog is touched. itemIndex picks the target: -1, sent by the also-ask click, means the
     * question itself. Zero or more is the comment position sent from the adapter's like button.
     */
    @Subscribe
    public void notifyDynamicDetailDislikeEvent(DynamicDetailDislikeEvent event) {
        if (event.getEventType() != eventType) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (event.getItemIndex() >= 0) {
                // Toggles the comment's like. Not liked becomes liked with count + 1. Liked
                // becomes not liked with count - 1, floored so a count of 0 stays 0. The index is
                // the adapter position at click time, used directly.
                int likeCount = listCommentVo.get(event.getItemIndex()).getLikeCount();
                if (listCommentVo.get(event.getItemIndex()).getHasLiked() == 0) {
                    listCommentVo.get(event.getItemIndex()).setHasLiked(1);
                    listCommentVo.get(event.getItemIndex()).setLikeCount(likeCount + 1);
                } else {
                    listCommentVo.get(event.getItemIndex()).setHasLiked(0);
                    if (likeCount > 0) {
                        listCommentVo.get(event.getItemIndex()).setLikeCount(likeCount - 1);
                    } else {
                        listCommentVo.get(event.getItemIndex()).setLikeCount(0);
                    }
                }
                commentAdapter.notifyDataSetChanged();
            } else {
                // Same toggle for the question. The count's text color also switches between the
                // liked and not-liked colors initDetailsInfo uses, and the text is redrawn as
                // "+N".
                int likeCount = dynamicDetails.getLikeCount();
                if (dynamicDetails.getHasLiked() == 0) {
                    dynamicDetails.setHasLiked(1);
                    dynamicDetails.setLikeCount(likeCount + 1);
                    tv_also_ask_count.setTextColor(mContext.getResources().getColor(R.color.text_color27));
                } else {
                    dynamicDetails.setHasLiked(0);
                    tv_also_ask_count.setTextColor(mContext.getResources().getColor(R.color.scan_item));
                    if (likeCount > 0) {
                        dynamicDetails.setLikeCount(likeCount - 1);
                    } else {
                        dynamicDetails.setLikeCount(0);
                    }
                }
                tv_also_ask_count.setText("+" + dynamicDetails.getLikeCount());
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Removes the top-level comment at the position sent with the delete request. The post's count
     * drops by that comment plus its replies: a comment with 3 replies taken from a count of 10
     * gives 10 - (1 + 3) = 6, and a negative result is stored as 0. A position at or past the list
     * end skips the removal and toast, but the empty state and adapter are still refreshed.
     */
    @Subscribe
    public void notifyDeleteCommentEvent(DeleteCommentEvent event) {
        if (event.getCode() == 200) {
            int deleteCount = 0;
            if (event.getPosition() < listCommentVo.size()) {
                deleteCount = 1;
                List<DynamicCommentChildVo> listChildVo = listCommentVo.get(event.getPosition()).getVoList();
                if (listChildVo != null && listCommentVo.get(event.getPosition()).getVoList().size() > 0) {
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
            commentAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Finds the first parent whose commentId matches and removes the first reply with the matching
     * child id. It then sets the parent's commentCount to the replies left, so that count follows
     * the local list. The post's own comment count is not changed here.
     */
    @Subscribe
    public void notifyDeleteChildCommentEvent(DeleteChildCommentEvent event) {
        if (event.getCode() == 200) {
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
     * Builds the comment list and adapter over listCommentVo, which stays the same object for the
     * activity's life so in-place edits reach the adapter. Row buttons go through
     * onItemChildClick, a row tap opens a reply, and reply-level actions come back through the
     * adapter's onClickPublishComment callback.
     */
    private void initArticleComment() {
        rlv_dynamic_comment.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        listCommentVo = new ArrayList<>();
        commentAdapter = new DynamicCommentAdapter(R.layout.adapter_article_comment_item, listCommentVo, mContext);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Same click throttle as onClick: unless UIUtils.isFastClick returns true, a toast
                // is shown and the click is dropped.
                if (!UIUtils.isFastClick()) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_img_more_flag:
                        // The dialog gets the comment author's id. Choice 1 deletes and choice 2
                        // opens the report dialog. The delete request carries position so
                        // notifyDeleteCommentEvent removes the same row.
                        deleteOrReportDialog = new CommentDeleteOrReportDialog(mContext, listCommentVo.get(position).getUserId());
                        deleteOrReportDialog.setClickShareItem(new CommentDeleteOrReportDialog.onClickShareItem() {
                            @Override
                            public void onShareItem(int itemSort) {
                                if (itemSort == 1) {
                                    //删除操作
                                    if (dynamicDetails != null) {
                                        DynamicPublishRequest.getDeleteComment(listCommentVo.get(position).getCommentId(), dynamicDetails.getId(), listCommentVo.get(position).getUserId(), position);
                                    }
                                } else if (itemSort == 2) {
                                    // 举报操作
                                    reportDialog = new VellevelReportDialog(mContext);
                                    reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                                        @Override
                                        public void onShareItem(int itemSort) {
                                            // Reports the comment with the reason index chosen in
                                            // the report dialog and a type of 4; the post report
                                            // in checkShareItem passes 3.
                                            PlayerArticleRequest.getArticleReport(itemSort, listCommentVo.get(position).getCommentId(), listCommentVo.get(position).getUserId(), 4);
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case R.id.iv_commend:
                        if (dynamicDetails != null) {
                            // Sends the comment's current hasLiked, its position and eventType, so
                            // the like handler can update the same row and skip events from other
                            // screens.
                            DynamicPublishRequest.getDynamicDetailDislike(dynamicDetails.getId(), 2, 2, listCommentVo.get(position).getCommentId(), listCommentVo.get(position).getUserId(), listCommentVo.get(position).getHasLiked(), position, eventType);
                        }
                        break;
                }
            }
        });

        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap opens a reply addressed to that comment's nickname and id.
                if (dynamicDetails != null) {
                    CommentPublish(listCommentVo.get(position).getNickname(), listCommentVo.get(position).getCommentId());
                }
            }
        });
        commentAdapter.setPublishComment(new DynamicCommentAdapter.onClickPublishComment() {
            @Override
            public void onChildCommentDelete(String childCommentId, String commentId, long userId) {
                deleteOrReportDialog = new CommentDeleteOrReportDialog(mContext, userId);
                deleteOrReportDialog.setClickShareItem(new CommentDeleteOrReportDialog.onClickShareItem() {
                    @Override
                    public void onShareItem(int itemSort) {
                        if (itemSort == 1) {
                            if (dynamicDetails != null) {
                                DynamicPublishRequest.getDeleteChildComment(commentId, dynamicDetails.getId(), userId, childCommentId);
                            }
                        }
                    }
                });
            }

            @Override
            public void onChildPublish(String nickname, long userId, String commentId) {
                if (dynamicDetails != null) {
                    // Replying to a reply also goes through CommentPublish, with the comment id
                    // the adapter supplies.
                    CommentPublish(nickname, commentId);
                }
            }

            @Override
            public void onChildCommentLike(String commentId, long userId, String childCommentId, int type) {
            }
        });
        rlv_dynamic_comment.setAdapter(commentAdapter);
    }

    /**
     * Pull-to-refresh resets to page 1 and reloads both the details and the first comment page.
     * Load-more asks for the next page only while currPage < totalPage. The finish delays close
     * the spinners on a timer, not when responses arrive.
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Hides the end label so a later load-more can show it again.
                tv_load_finish.setVisibility(View.GONE);
                currPage = 1;
                DynamicPublishRequest.getDynamicPublishInfo(answersId);
                DynamicPublishRequest.getDynamicCommentList(answersId, currPage, pageSize);
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (currPage < totalPage) {
                    ++currPage;
                    DynamicPublishRequest.getDynamicCommentList(answersId, currPage, pageSize);
                    refreshLayout.finishLoadMore(500);
                } else {
                    // The toast and label appear only the first time the end is reached; the label
                    // stays until the next pull-to-refresh hides it.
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
        // Every click first passes the throttle; a rejected click only shows a toast. Most actions
        // below need dynamicDetails and do nothing before the details response.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_dynamic_img:
                if (dynamicDetails != null) {
                    Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                    intent.putExtra("pageType", pageType);
                    // The media list is cast to ArrayList for the extra, so getMedias must return
                    // an ArrayList instance.
                    intent.putStringArrayListExtra("listImageData", (ArrayList<String>) dynamicDetails.getMedias());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.rl_also_ask:
                if (dynamicDetails != null) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // Question like: the answer id is the target and -1 is the item index, which
                    // the like handler reads as the question itself.
                    DynamicPublishRequest.getDynamicDetailDislike(dynamicDetails.getId(), 1, 2, answersId, dynamicDetails.getUserId(), dynamicDetails.getHasLiked(), -1, eventType);
                }
                break;
            case R.id.iv_attention:
                // Following is offered only for other users: the author id is compared with the
                // current user id parsed from UserConfig. Own posts, or no details yet, get the
                // not-follow toast instead.
                if (dynamicDetails != null && dynamicDetails.getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // Sends the current hasAttention; notifyDynamicAttentionEvent flips it on
                    // success.
                    DynamicPublishRequest.getUserAttention(dynamicDetails.getUserId(), dynamicDetails.getHasAttention());
                } else {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                }
                break;
            case R.id.iv_user_icon:
            case R.id.tv_user_name:
                if (dynamicDetails != null) {
                    Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                    intent.putExtra("userId", dynamicDetails.getUserId());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.tv_input_commnet:
                if (dynamicDetails != null) {
                    // Top-level comment: the dialog gets answersId and an empty nickname and
                    // publishes with reply type 1. isScrollFlag is set first so the reloaded list
                    // scrolls to the comments.
                    commentDialog = new PublishCommentDialog(mContext, answersId + "", "");
                    commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
                        @Override
                        public void onPublish(String content, String commentId) {
                            isScrollFlag=true;
                            sendCommentMessage(content, commentId, 1);
                        }

                        @Override
                        public void onAtfh() {
                            getAtfhSearchInfo();
                        }
                    });
                }
                break;
            case R.id.iv_right_view:
                if (dynamicDetails != null) {
                    // The share sheet's choice is handled by checkShareItem.
                    collectDialog = new VellevelShareCollectDialog(mContext);
                    collectDialog.setClickShareItem(new VellevelShareCollectDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int itemSort) {
                            checkShareItem(itemSort);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Suffix appended to the share link. It is declared down here but initialized when the object
     * is created, before initView reads it.
     */
    private String shareType = "/10";

    /**
     * Maps the share-sheet index to an action: 0 republishes the link in a new post, 1 posts a
     * share Message on EventBus, 2 and 3 share through WRKShareUtil, 4 copies the link, 5 toggles
     * collection and 6 reports the post. Any other index does nothing.
     */
    private void checkShareItem(int itemSort) {
        LogUtils.e("分享事件下标：" + itemSort);
        switch (itemSort) {
            case 0:
                // 如果没有打开定位授权，会阻止发布(提前申请定位授权)
                if (!PermissionUts.getAccessFineLocationDialog(this, 1001)) {
                    return;
                }
                // Opens the publish screen with the share link and a shareType extra of 1.
                Intent intent = new Intent(mContext, DynamicPublishActivity.class);
                intent.putExtra("shareLinkAddr", shareLinkAddr);
                intent.putExtra("shareType", 1);
                startActivity(intent);
                break;
            case 1:
                if (dynamicDetails != null) {
                    // Sharing to an in-app chat goes through EventBus as a Message carrying the
                    // page type, item id and share type "10".
                    Message msg = Message.obtain();
                    msg.what = 100556;
                    Bundle data = new Bundle();
                    data.putInt("pageType", 3);
                    data.putString("shareMsgId", dynamicDetails.getId() + "");
                    data.putString("shareText", getString(R.string.share_answers));
                    data.putString("shareType", "10");
                    msg.setData(data);
                    EventBus.getDefault().post(msg);
                }
                break;
            case 2:
                if (dynamicDetails != null) {
                    // Title comes from the screen title, text from the post content and the image
                    // from getHandImg, the same value loaded into iv_user_icon. Cases 2 and 3
                    // differ only in the final argument, 1 or 2.
                    WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, tv_title.getText().toString(), dynamicDetails.getTextContent(), dynamicDetails.getHandImg(), 1);
                }
                break;
            case 3:
                if (dynamicDetails != null) {
                    WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, tv_title.getText().toString(), dynamicDetails.getTextContent(), dynamicDetails.getHandImg(), 2);
                }
                break;
            case 4: //复制链接
                // Copying needs no details, so it works even before the details response arrives.
                ClipData mClipData = ClipData.newPlainText(null, shareLinkAddr);
                cmCopy.setPrimaryClip(mClipData);
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
            case 5:// 收藏
                if (dynamicDetails != null) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // 创建人ID、资讯ID、收藏操作：0之前未收藏1收藏过
                    PlayerArticleRequest.getArticleCollectionSave(4, dynamicDetails.getUserId(), dynamicDetails.getId(), dynamicDetails.getHasCollection());
                }
                break;
            case 6:// 举报
                if (dynamicDetails != null) {
                    reportDialog = new VellevelReportDialog(mContext);
                    reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int itemSort) {
                            // Reports the post with the chosen reason index and a type of 3.
                            PlayerArticleRequest.getArticleReport(itemSort, dynamicDetails.getId() + "", dynamicDetails.getUserId(), 3);
                        }
                    });
                }
                break;

        }
    }

    /*
     * 评论发布
     * 回复操作类型：1评论回复，2二级回复
     * */
    public void CommentPublish(String nickname, String commentId) {
        // Opens the reply dialog addressed to the given comment and nickname; anything published
        // goes out as reply type 2. Unlike a top-level comment, it does not set isScrollFlag, so
        // the reloaded list does not scroll.
        commentDialog = new PublishCommentDialog(mContext, commentId, nickname);
        commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
            @Override
            public void onPublish(String content, String commentId) {
                sendCommentMessage(content, commentId, 2);
            }

            @Override
            public void onAtfh() {
                getAtfhSearchInfo();
            }
        });
    }

    private void sendCommentMessage(String content, String commentId, int type) {
        hideSoftInput();
        String atfhInfo = "";
        String atfhContent = content;
        if (atfhContent.contains("@") && listAtfh.size() > 0) {
            Iterator<AtfhInfoVo> iterator = listAtfh.iterator();
            while (iterator.hasNext()) {
                AtfhInfoVo atfhInfoVo = iterator.next();
                if (!atfhContent.contains("@" + atfhInfoVo.getNickname())) {
                    iterator.remove();
                }
            }
            if (listAtfh.size() > 0) {
                atfhInfo = GsonUtil.objToStr(listAtfh);
            }
        }
        // Cleared in every case so picks never carry over to the next comment.
        listAtfh.clear();
        // Reads dynamicDetails; both dialog paths are opened only when details exist.
        DynamicPublishRequest.getDynamicAddComment(dynamicDetails.getId(), dynamicDetails.getUserId(), commentId, content, type, commentType, atfhInfo);
    }

    private void getAtfhSearchInfo() {
        Intent intent = new Intent(mContext, AtfhSearchActivity.class);
        mContext.startActivity(intent);
        InterfacesManage.getInterface().setAllSelectInfo(new AtfhAllSelectInfo() {
            @Override
            public void getAllSelectLstInfo(List<ContactsUserVo> listUserVo) {
                StringBuilder atfhContent = new StringBuilder();
                for (int i = 0; i < listUserVo.size(); i++) {
                    ContactsUserVo userVo = listUserVo.get(i);
                    listAtfh.add(new AtfhInfoVo(userVo.getNickName(), userVo.getCustomId(), userVo.getUserNum()));
                    atfhContent.append("@");
                    atfhContent.append(listUserVo.get(i).getNickName());
                }

                commentDialog.setEdtCommentIfno(atfhContent.append(" ").toString());
            }
        });
    }

    /**
     * Tag sent with like requests from this screen; notifyDynamicDetailDislikeEvent ignores events
     * carrying any other tag.
     */
    private int eventType = 1235;

    /**
     * Draws the loaded details. The adapter gets the author id first, then every row redraws with
     * it. The follow button is hidden for the current user's own post and never shown again here.
     * Avatar and signature are set only when non-empty, so earlier values stay otherwise.
     */
    private void initDetailsInfo() {
        if (commentAdapter != null) {
            commentAdapter.setAuthorId(dynamicDetails.getUserId());
            commentAdapter.notifyDataSetChanged();
        }

        if (!TextUtils.isEmpty(dynamicDetails.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, dynamicDetails.getHandImg(), iv_user_icon);
        }
        if (dynamicDetails.getUserId() == Integer.valueOf(UserConfig.getUserId())) {
            iv_attention.setVisibility(View.GONE);
        }
        if (dynamicDetails.getHasAttention() == 0) {
            iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.button_article_follow));
        } else {
            iv_attention.setImageDrawable(mContext.getDrawable(R.mipmap.button_article_followed));
        }
        tv_user_name.setText(dynamicDetails.getNickname());
        tv_time.setText(dynamicDetails.getTime());
        if (!TextUtils.isEmpty(dynamicDetails.getSignature())) {
            tv_signature.setText(dynamicDetails.getSignature());
        }
        tv_comment_count.setText(mContext.getResources().getString(R.string.comment_count, dynamicDetails.getCommentCount()));
        configBean = dynamicDetails.getConfigVo();
        // The question is "#classify#" in a highlight color followed by the ask content. For
        // example, classify "Tips" and content "How?" give "#Tips#How?". Without an AskVo,
        // tv_question keeps its earlier text.
        if (dynamicDetails.getAskVo() != null) {
            AskVo askVo = dynamicDetails.getAskVo();
            SpannableStringBuilder spanString = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(askVo.getClassifyName())) {
                String cateName = askVo.getClassifyName();
                SpannableString cateString = new SpannableString("#"+cateName+"#");
                cateString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)), 0, cateString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.append(cateString);
            }
            spanString.append(askVo.getAskContent());
            tv_question.setText(spanString);
        }
        // Like count is shown as "+N" in the liked or not-liked color, matching what the like
        // handler sets.
        tv_also_ask_count.setText("+" + dynamicDetails.getLikeCount());

        if (dynamicDetails.getHasLiked() == 0) {
            tv_also_ask_count.setTextColor(mContext.getResources().getColor(R.color.scan_item));
        } else {
            tv_also_ask_count.setTextColor(mContext.getResources().getColor(R.color.text_color27));
        }
        initDynamicImgAdapter();
    }

    private void initDynamicImgAdapter() {
        // One medium with a positive video width and height is shown as a single sized image; any
        // other non-empty media list goes to a 3-column grid. With no media the block keeps its
        // layout visibility.
        if (dynamicDetails.getMedias() != null && dynamicDetails.getMedias().size() > 0) {
            rl_dynamic_img.setVisibility(View.VISIBLE);
            if (dynamicDetails.getMedias().size() == 1 && dynamicDetails.getVideoWidth() > 0 && dynamicDetails.getVideoHeight() > 0) {
                iv_dynamic_img.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams imgeVideoLayout;
                // Sizes scale against a 375-wide reference. In landscape, height is capped at
                // 194/375 of the screen width and width keeps the aspect ratio. Screen 1080 with
                // video 1920x1080: the cap is 194*1080/375 = 558, and 1080 > 558, so the view is
                // 993x558.
                if (dynamicDetails.getVideoWidth() > dynamicDetails.getVideoHeight()) {
                    double aspectRatio = dynamicDetails.getVideoWidth() / Double.valueOf(dynamicDetails.getVideoHeight());
                    if (dynamicDetails.getVideoHeight() > 194 * ScreenUtils.screenWidth / 375) {
                        imgeVideoLayout = new RelativeLayout.LayoutParams((int) (194 * ScreenUtils.screenWidth * aspectRatio / 375), 194 * ScreenUtils.screenWidth / 375);
                    } else {
                        imgeVideoLayout = new RelativeLayout.LayoutParams((int) (dynamicDetails.getVideoHeight() * aspectRatio), dynamicDetails.getVideoHeight());
                    }
                } else {
                    // Portrait or square: width is fixed at 194/375 of the screen width and height
                    // is capped at 345/375. Screen 1080 with video 1080x1920: the cap is 993 and
                    // 1920 > 993, so the view is 558x993. A shorter video keeps its own height.
                    if (dynamicDetails.getVideoHeight() > 345 * ScreenUtils.screenWidth / 375) {
                        imgeVideoLayout = new RelativeLayout.LayoutParams(194 * ScreenUtils.screenWidth / 375, 345 * ScreenUtils.screenWidth / 375);
                    } else {
                        imgeVideoLayout = new RelativeLayout.LayoutParams(194 * ScreenUtils.screenWidth / 375, dynamicDetails.getVideoHeight());
                    }
                }
                iv_dynamic_img.setLayoutParams(imgeVideoLayout);

                GlideLoadUtils.getInstance().glideLoad(mContext, dynamicDetails.getMedias().get(0), iv_dynamic_img);
            } else {
                rlv_dynamic_img.setVisibility(View.VISIBLE);
                topicLayout = new GridLayoutManager(mContext, 3);
                rlv_dynamic_img.setLayoutManager(topicLayout);
                // Nested scrolling is off so the grid moves with the outer NestedScrollView
                // instead of scrolling on its own.
                rlv_dynamic_img.setNestedScrollingEnabled(false);
                imgInfoAdapter = new NewestDynamicImgInfoAdapter(R.layout.adapter_newest_dynamic_img_info_item, dynamicDetails.getMedias(), mContext);
                imgInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                        intent.putExtra("pageType", pageType);
                        intent.putStringArrayListExtra("listImageData", (ArrayList<String>) dynamicDetails.getMedias());
                        mContext.startActivity(intent);
                    }
                });
                rlv_dynamic_img.setAdapter(imgInfoAdapter);
            }
        }
    }

    private void copyTextContent() {
        // Long-pressing the question copies its shown text, including any "#classify#" prefix,
        // once details are loaded. The listener always returns true, so the long press is consumed
        // even when nothing is copied.
        tv_question.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String content = tv_question.getText().toString();
                if (dynamicDetails != null && !TextUtils.isEmpty(content)) {
                    ClipData mClipData = ClipData.newPlainText(null, content);
                    cmCopy.setPrimaryClip(mClipData);
                    UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                }
                return true;
            }
        });
    }
}
