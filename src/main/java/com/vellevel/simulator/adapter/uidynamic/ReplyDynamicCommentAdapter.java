/*
 * Binds replies to rows showing like state, an author label, a display name, the reply line and an
 * avatar. convert builds the reply line from an optional reply label and replied-to name, then a
 * "：" and the contents, and the span helpers color each piece. When that text contains "@" and the
 * item has at-mention JSON, getClickableSpan turns each listed nickname occurrence into a blue
 * link. Each link opens PersonalHomepageActivity with that user's id. authorId is fixed at
 * construction and decides which replies show the author label.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.model.dynamicvo.DynamicCommentChildVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ReplyDynamicCommentAdapter extends BaseQuickAdapter<DynamicCommentChildVo, BaseViewHolder> {

    private Context mContext;
    /**
     * Compared with each reply's userId; on a match tv_author is shown and the name is set without
     * the gray span.
     */
    private long authorId;

    public ReplyDynamicCommentAdapter(int layoutResId, @Nullable List<DynamicCommentChildVo> data, Context context, long authorId) {
        super(layoutResId, data);
        this.mContext = context;
        this.authorId = authorId;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicCommentChildVo item) {

        // Child-like clicks are registered through helper.addOnClickListener on ll_child_like.
        final LinearLayout ll_data_view = helper.getView(R.id.ll_data_view);
        helper.addOnClickListener(R.id.ll_child_like);
        ImageView iv_child_commend = helper.getView(R.id.iv_child_commend);
        TextView tv_child_commend_count = helper.getView(R.id.tv_child_commend_count);
        tv_child_commend_count.setText(item.getLikeCount() + "");
        // A hasLiked of 0 shows the unliked icon and a color_e5e5e5 count; any other value shows
        // the liked icon and text_color27.
        if (item.getHasLiked() == 0) {
            tv_child_commend_count.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            iv_child_commend.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_r_like0));
        } else {
            tv_child_commend_count.setTextColor(mContext.getResources().getColor(R.color.text_color27));
            iv_child_commend.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_r_like1));
        }
        TextView tv_reply_info = helper.getView(R.id.tv_reply_info);
        TextView tv_author = helper.getView(R.id.tv_author);

        // With an empty nickname this block is skipped, leaving tv_author and tv_user_name as the
        // row last showed them.
        if (!TextUtils.isEmpty(item.getNickname())) {
            if (item.getUserId() == authorId) {
                tv_author.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_user_name, item.getNickname().trim());
            } else {
                tv_author.setVisibility(View.GONE);
                // Names that are not the author's get a trailing space and the color_9f9f9f span
                // from getNoAuthor; author names are set as plain trimmed text.
                helper.setText(R.id.tv_user_name, getNoAuthor(item.getNickname().trim()));
            }

        }
        // Pieces are appended in a fixed order: the reply label and a space, the replied-to name,
        // then the contents with the "：" prefix. For example, replyUserName "u1" and contents "hi"
        // give "<reply> u1：hi".
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(item.getReplyUserName())) {
            sb.append(mContext.getResources().getString(R.string.reply) + " ");
            sb.append(getReplyName(item.getReplyUserName().trim()));
        }
        if (!TextUtils.isEmpty(item.getContents())) {
            sb.append(getComment(item.getContents()));
        }
        // The check covers the whole line, so an "@" inside the replied-to name also enters this
        // branch.
        if (sb.toString().contains("@")) {
            //@判断与点击事件
            if (!TextUtils.isEmpty(item.getAtJson())) {
                // getClickableSpan starts from sb.toString(), which drops the color spans from
                // getReplyName and getComment, so rows with mentions show uncolored text apart
                // from the links.
                tv_reply_info.setText(getClickableSpan(sb.toString(), item.getAtJson()));
                tv_reply_info.setMovementMethod(LinkMovementMethod.getInstance()); //开始响应点击事件
            } else {
                tv_reply_info.setText(sb);
            }
        } else {
            tv_reply_info.setText(sb);
        }

        // With an empty time the tv_time text is left unchanged.
        if (!TextUtils.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_time, item.getTime());
        }

        ImageView user_icon = helper.getView(R.id.iv_usericon);
        // With an empty avatar URL nothing is loaded or cleared here.
        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHandImg(), user_icon);
        }


    }


    /**
     * Colors the whole name with color_9f9f9f. INCLUSIVE_EXCLUSIVE lets text inserted at the start
     * take the color, while text added at the end does not.
     */
    private SpannableString getReplyName(String userName) {
        SpannableString replyName = new SpannableString(userName);
        replyName.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_9f9f9f)), 0, userName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return replyName;
    }

    /**
     * Colors like getReplyName but adds one trailing space that is inside the span, so "u1"
     * becomes "u1 " with length 3.
     */
    private SpannableString getNoAuthor(String userName) {
        String text = userName + " ";
        SpannableString replyName = new SpannableString(text);
        replyName.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_9f9f9f)), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return replyName;
    }

    /**
     * Pads the name with spaces and colors all of it, then puts the icon_author image on the last
     * space, aligned to the text baseline. An ImageSpan draws the drawable within its bounds, so
     * the bounds are set to the image's intrinsic size first.
     */
    private SpannableString getAuthor(String userName) {
        String text = userName + "         ";
        SpannableString replyName = new SpannableString(text);
        replyName.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_9f9f9f)), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Copies the colored text and its span into a new SpannableString before the image span is
        // added.
        SpannableString sb = new SpannableString(replyName);
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_author);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        sb.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE),
                text.length() - 1, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Puts a full-width colon before the comment and colors the whole result. The span end,
     * comment.length() + 1, equals text.length() because the colon is one char, so "hi" gives
     * "：hi" with the span covering 0 to 3.
     */
    private SpannableString getComment(String comment) {
        String text = "：" + comment;
        SpannableString sb = new SpannableString(text);
        sb.setSpan(
                new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_e5e5e5)),
                0,
                comment.length() + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * @return 获取@ （超链接 点击事件）
     */
    private SpannableString getClickableSpan(String content, String json) {
        // Holds the id of the entry being handled; each link captures its own copy through
        // finalUserId, since an anonymous class can only capture effectively final locals.
        long userId = 0;
        SpannableString spannableString = new SpannableString(content);
        // The anonymous TypeToken subclass keeps the generic List<AtfhInfoVo> type at runtime, so
        // Gson knows which element type to build.
        Type listType = new TypeToken<List<AtfhInfoVo>>() {
        }.getType();
        List<AtfhInfoVo> ftDbListBean = GsonUtil.parseJsonToList(json, listType);
        // A null parse result leaves the text without links.
        if (ftDbListBean != null) {
            // Search offset: each match moves it past the matched name, so repeated entries for
            // one nickname link successive occurrences. For example, two "@u1" entries over "@u1 x
            // @u1" link 0 to 3 and then 6 to 9.
            int start = 0;
            for (int i = 0; i < ftDbListBean.size(); i++) {
                // Once the offset reaches the end of the text, the remaining entries are skipped.
                if (start < content.length()) {
                    String userName = "@" + ftDbListBean.get(i).getNickname();
                    userId = ftDbListBean.get(i).getUserId();
                    // endNames also adds the length when nothing is found, but it is used only
                    // when startNames is 0 or more.
                    int startNames = content.indexOf(userName, start);
                    int endNames = content.indexOf(userName, start) + userName.length();
                    //设置高亮显示
                    if(startNames>=0){
                        start = content.indexOf(userName, start) + userName.length();
                        long finalUserId = userId;
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intentDetail = new Intent(mContext, PersonalHomepageActivity.class);
                                // The id is passed as a long extra named "userId".
                                intentDetail.putExtra("userId", finalUserId);
                                mContext.startActivity(intentDetail);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                // super applies the default link color and underline first; the
                                // next two lines replace them with blue and no underline.
                                super.updateDrawState(ds);
                                ds.setColor(Color.BLUE);
                                ds.setUnderlineText(false);
                            }
                        };
                        // EXCLUSIVE_EXCLUSIVE keeps the link from spreading over text inserted at
                        // either edge.
                        spannableString.setSpan(clickableSpan, startNames, endNames, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
            }
        }
        return spannableString;
    }
}
