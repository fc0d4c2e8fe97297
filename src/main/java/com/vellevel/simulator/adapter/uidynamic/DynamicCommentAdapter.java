/*
 * Binds each top-level comment row: avatar, nickname, like state and count, text with tappable
 * @mentions, time, and a nested reply list drawn by a ReplyDynamicCommentAdapter that is created
 * again on every bind. A tap on a reply goes to the onClickPublishComment callback. The callback
 * gets a delete request when the reply belongs to the logged-in user and a reply request
 * otherwise. Whether a comment with more than two replies is expanded is kept in that comment's
 * checkFlag, so the state is re-read on each bind. Call setAuthorId and setPublishComment before
 * rows are bound, since convert reads both.
 */
package com.vellevel.simulator.adapter.uidynamic;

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
import com.vellevel.simulator.model.dynamicvo.DynamicCommentChildVo;
import com.vellevel.simulator.model.dynamicvo.DynamicCommentVo;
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
 * @description: 话题下评论列表item适配器
 */
public class DynamicCommentAdapter extends BaseQuickAdapter<DynamicCommentVo, BaseViewHolder> {
    private Context mContext;

    /**
     * Receives the reply-level actions; the reply click listeners read it, so it has to be set
     * before any reply is tapped.
     */
    private onClickPublishComment publishComment;
    /**
     * Passed to every reply adapter built in convert; it stays 0 until setAuthorId is called, and
     * rows bound earlier keep the old value until they are rebound.
     */
    private long authorId = 0;

    private List<DynamicCommentChildVo> voListTemp;

    /**
     * These view fields point at the views of whichever row was bound last, because convert
     * reassigns them each time; the click listeners capture the comment and holder instead.
     */
    private LinearLayout llReplyComment;
    private RecyclerView rlvReplyComment;
    private TextView tvCheckReply, tvMoreReplies;
    private ReplyDynamicCommentAdapter commentAdapter;

    public DynamicCommentAdapter(int layoutResId, @Nullable List<DynamicCommentVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    //回复评论子item的数据回传
    public interface onClickPublishComment {
        /**
         * 子评论回复
         */
        void onChildPublish(String nickname, long userId, String commentId);

        /**
         * 子评论点赞
         */
        void onChildCommentLike(String commentId, long userId, String childId, int position);

        /**
         * 删除子评论
         */
        void onChildCommentDelete(String commentId, String childId, long userId);
    }

    private SpannableString getClickableSpan(String content, String atJson) {
        SpannableString spannableString = new SpannableString(content);
        List<AtfhInfoVo> atfhInfoVoList = GsonUtil.parseJsonToList(atJson, new TypeToken<List<AtfhInfoVo>>() {
        }.getType());
        if (atfhInfoVoList != null) {
            int index = 0;
            for (int i = 0; i < atfhInfoVoList.size(); i++) {
                // Once the search position reaches the end of the text, no later mention can
                // match, so the loop stops.
                if (index >= content.length()) {
                    break;
                }
                String atContent = "@" + atfhInfoVoList.get(i).getNickname();
                // Each span's click handler captures its own user id, so every link opens the
                // matching profile.
                long userId = atfhInfoVoList.get(i).getUserId();
                int start = content.indexOf(atContent, index);
                if (start >= 0) {
                    int end = content.indexOf(atContent, index) + atContent.length();
                    index = end;
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                            intent.putExtra("userId", userId);
                            mContext.startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(Color.BLUE);
                            ds.setUnderlineText(false);
                        }
                    };
                    spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }


    /**
     * Only reply adapters created after this call use the new id, that is, rows bound or rebound
     * afterwards.
     */
    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public void setPublishComment(onClickPublishComment publishComment) {
        this.publishComment = publishComment;
    }

    /**
     * Registering these ids sends taps on the like icon, the more menu and the avatar to the
     * item-child click listener that the owner sets on this adapter.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicCommentVo comment) {
        helper.addOnClickListener(R.id.iv_commend);
        helper.addOnClickListener(R.id.iv_img_more_flag);
        helper.addOnClickListener(R.id.iv_usericon);

        TextView tvCommentInfo = helper.getView(R.id.tv_comment_info);

        ImageView ivIcon = helper.getView(R.id.iv_usericon);
        if (!TextUtils.isEmpty(comment.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, comment.getHandImg(), ivIcon);
        }
        helper.setText(R.id.tv_nickname, comment.getNickname().trim());

        //点赞按钮
        ImageView ivCommend = helper.getView(R.id.iv_commend);
        TextView tvLikeCount = helper.getView(R.id.tv_commend_count);
        // A hasLiked of 0 shows the grey count and the empty like icon; any other value shows the
        // liked icon and colour.
        if (comment.getHasLiked() == 0) {
            tvLikeCount.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            ivCommend.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_r_like0));
        } else {
            tvLikeCount.setTextColor(mContext.getResources().getColor(R.color.text_color27));
            ivCommend.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_r_like1));
        }
        helper.setText(R.id.tv_commend_count, comment.getLikeCount() + "");

        //评论内容
        if (!TextUtils.isEmpty(comment.getContents())) {
            //处理@
            if (comment.getContents().contains("@") && !TextUtils.isEmpty(comment.getAtJson())) {
                //设置回复的Strong前景色
                tvCommentInfo.setText(getClickableSpan(comment.getContents(), comment.getAtJson()));
                // Without a LinkMovementMethod the TextView would not pass taps on to the
                // ClickableSpans.
                tvCommentInfo.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                helper.setText(R.id.tv_comment_info, comment.getContents());
            }
        }
        helper.setText(R.id.tv_comment_time, comment.getTime());

        // The reply block is hidden first, so a recycled row that had replies shows none for a
        // comment without them.
        llReplyComment = helper.getView(R.id.ll_reply_comment);
        llReplyComment.setVisibility(View.GONE);

        if (comment.getVoList() != null && comment.getVoList().size() > 0) {
            llReplyComment.setVisibility(View.VISIBLE);
            rlvReplyComment = helper.getView(R.id.rlv_reply_comment);
            tvCheckReply = helper.getView(R.id.tv_check_reply);
            tvMoreReplies = helper.getView(R.id.tv_more_replies);

            // With more than two replies the expand toggle is shown along with a count line built
            // from the full list size. For example, five replies fill reply_comment_count with 5,
            // whether the list is expanded or not.
            if (comment.getVoList().size() > 2){
                tvMoreReplies.setVisibility(View.VISIBLE);
                tvCheckReply.setVisibility(View.VISIBLE);
                tvCheckReply.setText(mContext.getResources().getString(R.string.reply_comment_count, comment.getVoList().size()));
            }else {
                tvMoreReplies.setVisibility(View.GONE);
                tvCheckReply.setVisibility(View.GONE);
            }

            rlvReplyComment.setLayoutManager(new LinearLayoutManager(mContext));
            // When collapsed, only replies 0 and 1 go to the reply adapter and the toggle reads
            // more_replies; otherwise the whole list is shown and the toggle reads
            // more_replies_off.
            if (comment.getVoList().size()>2 && !comment.isCheckFlag()) {
                tvMoreReplies.setText(mContext.getResources().getString(R.string.more_replies));
                voListTemp = new ArrayList<>();
                voListTemp.add(comment.getVoList().get(0));
                voListTemp.add(comment.getVoList().get(1));
                commentAdapter = new ReplyDynamicCommentAdapter(R.layout.adapter_reply_comment_item, voListTemp, mContext, authorId);
            } else {
                tvMoreReplies.setText(mContext.getResources().getString(R.string.more_replies_off));
                commentAdapter = new ReplyDynamicCommentAdapter(R.layout.adapter_reply_comment_item, comment.getVoList(), mContext, authorId);
            }
            commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the full voList; this also lines up when collapsed,
                    // because the two items shown are the list's first two.
                    DynamicCommentChildVo commentChildVo = comment.getVoList().get(position);
                    // Tapping your own reply asks the callback to delete it; tapping anyone else's
                    // reply asks it to start a reply to that user.
                    if (UserConfig.getLongUserId() == commentChildVo.getUserId()) {
                        LogUtils.e("子评论用户ID:  " + comment.getCommentId() + "   " + commentChildVo.getCommentId() + "    " + commentChildVo.getUserId());
                        publishComment.onChildCommentDelete(comment.getCommentId(), commentChildVo.getCommentId(), commentChildVo.getUserId());
                    } else {
                        publishComment.onChildPublish(commentChildVo.getNickname(), commentChildVo.getUserId(), commentChildVo.getCommentId());
                    }
                }
            });
            // Only the like area of a reply is handled; any other child id reaches the default
            // case and does nothing.
            commentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.ll_child_like:
                            // The callback gets the parent comment id, the reply's author and id,
                            // and the outer row's layout position, not the reply's index.
                            DynamicCommentChildVo childVo = comment.getVoList().get(position);
                            //回复子评论点赞
                            publishComment.onChildCommentLike(comment.getCommentId(), childVo.getUserId(), childVo.getCommentId(), helper.getLayoutPosition());
                            break;
                        default:
                            break;
                    }
                }
            });
            rlvReplyComment.setAdapter(commentAdapter);
            // Flips checkFlag only when there are more than two replies, then rebinds every row,
            // so convert rebuilds this row's reply list from the new flag.
            tvMoreReplies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (comment.getVoList().size() > 2) {
                        if (comment.isCheckFlag()) {
                            comment.setCheckFlag(false);
                        } else {
                            comment.setCheckFlag(true);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
