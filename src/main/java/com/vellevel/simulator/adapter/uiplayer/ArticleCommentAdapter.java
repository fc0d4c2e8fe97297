/*
 * Binds each top-level article comment row: avatar, nickname, like state and count, time, and the
 * comment text. Any '@nickname' mention listed in the item's at-JSON becomes a link that opens
 * that user's homepage. Replies render in a nested list backed by a new ReplyCommentAdapter on
 * every bind. With more than two replies, only the first two show until the check-reply text
 * toggles the item's checkFlag and notifyDataSetChanged rebinds every row. A tap on a reply goes
 * through onClickPublishComment: the current user's own reply goes to onChildCommentDelete, and
 * anyone else's goes to onChildPublish.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.playervo.ArticleCommentChildVo;
import com.vellevel.simulator.model.playervo.ArticleCommentVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章评论
 **/
public class ArticleCommentAdapter extends BaseQuickAdapter<ArticleCommentVo, BaseViewHolder> {

    /**
     * Receives reply taps and is called without a null check, so setPublishComment must run before
     * any reply can be tapped.
     */
    private onClickPublishComment publishComment;
    private Context mContext;
    /**
     * Passed to every ReplyCommentAdapter created in convert; a new value reaches only rows bound
     * afterwards, because setAuthorId triggers no refresh.
     */
    private int authorId;

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    //文章评论中，回复评论
    public interface onClickPublishComment {
        //回复子评论
        void onChildPublish(String nickname, String commentId);

        //删除子评论
        void onChildCommentDelete(String parentId, String childId, int userId);
    }

    /**
     * Hold the truncated reply list and nested adapter of the most recently bound row only; each
     * bind replaces them, and the click listeners capture the row's item rather than these fields.
     */
    private List<ArticleCommentChildVo> voListTemp;
    private ReplyCommentAdapter commentAdapter;

    public void setPublishComment(onClickPublishComment comment) {
        publishComment = comment;
    }

    public ArticleCommentAdapter(int layoutResId, @Nullable List<ArticleCommentVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    /**
     * View references of the last bound row, overwritten on every convert call.
     */
    private LinearLayout llReplyComment;
    private RecyclerView rlvReplyComment;
    private TextView tvCheckReply;

    @Override
    protected void convert(BaseViewHolder holder, ArticleCommentVo item) {
        // Registering these three ids lets the host's item-child-click listener receive taps on
        // them and tell them apart by view id.
        holder.addOnClickListener(R.id.iv_commend);
        holder.addOnClickListener(R.id.iv_img_more_flag);
        holder.addOnClickListener(R.id.iv_usericon);
        TextView tvCommentInfo = holder.getView(R.id.tv_comment_info);
        ImageView ivUserIcon = holder.getView(R.id.iv_usericon);
        // The avatar is loaded only when a URL exists. Otherwise the recycled view is cleared.
        if (!TextUtils.isEmpty(item.getPicNormal())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getPicNormal(), ivUserIcon);
        } else {
            ivUserIcon.setImageDrawable(null);
        }
        holder.setText(R.id.tv_nickname, item.getNickname().trim());

        ImageView ivCommend = holder.getView(R.id.iv_commend);
        TextView tvCommendCount = holder.getView(R.id.tv_commend_count);
        // Any hasLiked value other than 0 counts as liked.
        if (item.getHasLiked() == 0) {//未点赞
            tvCommendCount.setTextColor(mContext.getResources().getColor(R.color.text_color11));
            ivCommend.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zan));
        } else {
            tvCommendCount.setTextColor(mContext.getResources().getColor(R.color.text_color27));
            ivCommend.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_article_zaned));
        }
        // Appending an empty string selects the CharSequence setText overload; an int alone would
        // be looked up as a string resource id.
        holder.setText(R.id.tv_commend_count, item.getLikeCount() + "");
        // Links are built only when the text contains '@' and at-JSON is present;
        // LinkMovementMethod is what lets the ClickableSpans respond to taps.
        if (item.getContent().contains("@") && !TextUtils.isEmpty(item.getAtJson())) {
            tvCommentInfo.setText(getClickableSpan(item.getContent(), item.getAtJson()));
            tvCommentInfo.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            holder.setText(R.id.tv_comment_info, item.getContent());
        }
        holder.setText(R.id.tv_comment_time, item.getTime());

        llReplyComment = holder.getView(R.id.ll_reply_comment);
        // Hidden first so a recycled row with no replies does not keep the reply section of its
        // previous item.
        llReplyComment.setVisibility(View.GONE);
        if (item.getVoList() != null && item.getVoList().size() > 0) {
            llReplyComment.setVisibility(View.VISIBLE);
            rlvReplyComment = holder.getView(R.id.rlv_reply_comment);
            tvCheckReply = holder.getView(R.id.tv_check_reply);
            // Example: with 5 replies the label is formatted with 5, and it stays visible whether
            // the list is collapsed or expanded.
            if (item.getVoList().size() > 2) {
                tvCheckReply.setVisibility(View.VISIBLE);

                tvCheckReply.setText(mContext.getResources().getString(R.string.reply_comment_count, item.getVoList().size()));
            } else {
                tvCheckReply.setVisibility(View.GONE);
            }
            // A fresh layout manager and adapter are attached on every bind, because each row has
            // its own reply list.
            rlvReplyComment.setLayoutManager(new LinearLayoutManager(mContext));
            // Collapsed case: only replies 0 and 1 of the full list are copied into the list
            // shown.
            if (item.getVoList().size() > 2 && !item.isCheckFlag()) {
                voListTemp = new ArrayList<>();
                voListTemp.add(item.getVoList().get(0));
                voListTemp.add(item.getVoList().get(1));
                commentAdapter = new ReplyCommentAdapter(R.layout.adapter_reply_comment_item, voListTemp, mContext, authorId);
            } else {
                commentAdapter = new ReplyCommentAdapter(R.layout.adapter_reply_comment_item, item.getVoList(), mContext, authorId);
            }

            commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the full list; this also holds when collapsed, because
                    // the two shown replies are the first two entries of the full list.
                    ArticleCommentChildVo itemVo = item.getVoList().get(position);
                    // UserConfig.getUserId must be a numeric string, or Integer.valueOf throws
                    // NumberFormatException; the Integer is unboxed to compare with the int id.
                    if (Integer.valueOf(UserConfig.getUserId()) == itemVo.getUserId()) {
                        LogUtils.e("子评论用户ID:  " + item.getArticleCommentId() + "   " + itemVo.getArticleCommentId() + "    " + itemVo.getUserId());
                        publishComment.onChildCommentDelete(item.getArticleCommentId(), itemVo.getArticleCommentId(), itemVo.getUserId());
                    } else {
                        publishComment.onChildPublish(item.getVoList().get(position).getNickname(), item.getVoList().get(position).getArticleCommentId());
                    }
                }
            });
            rlvReplyComment.setAdapter(commentAdapter);

            tvCheckReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With two or fewer replies the flag is left alone, and the tap only refreshes
                    // the list.
                    if (item.getVoList().size() > 2) {
                        if (item.isCheckFlag()) {
                            item.setCheckFlag(false);
                        } else {
                            item.setCheckFlag(true);
                        }
                    }
                    // A full refresh rebinds every row, which rebuilds this row's nested adapter
                    // from the new checkFlag.
                    notifyDataSetChanged();//刷新父评论
                }
            });
        }
    }

    //@用户昵称点击事件
    private SpannableString getClickableSpan(String content, String atJson) {
        // Mentions are matched in list order, each search starting just after the previous match,
        // so they must appear in the text in the same order as in the JSON. Example: with 'hi @Ann
        // and @Bo' and [Ann, Bo], the code links 3..7, then searches from 7 and links 12..15. With
        // [Bo, Ann] it links 12..15; start then equals the length, and it returns with Ann
        // unlinked. A name that is not found is skipped without moving start.
        SpannableString spannableString = new SpannableString(content);
        List<AtfhInfoVo> atfhInfoVoList = GsonUtil.parseJsonToList(atJson, new TypeToken<List<AtfhInfoVo>>() {
        }.getType());
        // If parsing yields null, the text is returned with no links.
        if (atfhInfoVoList != null) {
            int start = 0;
            for (int i = 0; i < atfhInfoVoList.size(); i++) {
                if (start >= content.length()) {
                    return spannableString;
                }
                String atContent = "@" + atfhInfoVoList.get(i).getNickname();
                // Captured by the span's onClick and sent as a long extra named userId.
                long userId = atfhInfoVoList.get(i).getUserId();
                if (content.indexOf(atContent, start) >= 0) {
                    int startIndex = content.indexOf(atContent, start);
                    int endIndex = content.indexOf(atContent, start) + atContent.length();
                    start = endIndex;
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("userId", userId);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Mentions are drawn blue without an underline, overriding the default
                            // link style applied by super.
                            ds.setColor(Color.BLUE);
                            ds.setUnderlineText(false);
                        }
                    }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }
}
