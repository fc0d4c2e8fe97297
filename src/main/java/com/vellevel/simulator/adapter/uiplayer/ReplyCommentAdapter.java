/*
 * Builds each reply in a comment thread as one styled line. The line holds the replier name (with
 * an author icon when the replier is the article author), an optional reply word and target name,
 * then the content after a full-width colon. When the assembled text contains "@" and the item
 * carries mention JSON, the line is rebuilt with a clickable span over each "@nickname" that opens
 * PersonalHomepageActivity for that user. Each private helper returns one coloured SpannableString
 * piece, and convert appends the pieces in a fixed order.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.model.playervo.ArticleCommentChildVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.utils.GsonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ReplyCommentAdapter extends BaseQuickAdapter<ArticleCommentChildVo, BaseViewHolder> {
    private Context mContext;
    /**
     * This is the article author's user id, compared with each reply's user id to decide whether
     * the author icon is added.
     */
    private int authorId;

    public ReplyCommentAdapter(int layoutResId, @Nullable List<ArticleCommentChildVo> data, Context context, int author) {
        super(layoutResId, data);
        mContext = context;
        authorId = author;
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleCommentChildVo item) {
        TextView tv_reply_info = helper.getView(R.id.tv_reply_info);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The name piece is skipped for a null or empty nickname. Trimming drops stray spaces
        // before the helpers append their own separator.
        if (!TextUtils.isEmpty(item.getNickname())) {
            if (item.getUserId() == authorId) {
                //作者
                ssb.append(getAuthor(item.getNickname().trim()));
            } else {
                //非作者
                ssb.append(getNoAuthor(item.getNickname().trim()));
            }
        }
        if (!TextUtils.isEmpty(item.getToUserName())) {
            // The localized reply word and a space come before the target name, and only when a
            // target name exists.
            ssb.append(mContext.getResources().getString(R.string.reply) + " ");
            ssb.append(getReplyName(item.getToUserName().trim()));
        }
        // The content is always appended, even when both names are missing.
        ssb.append(getComment(item.getContent()));
        // The mention JSON drives where spans go, and the "@" test skips parsing when no mention
        // can appear. LinkMovementMethod is what lets ClickableSpans receive taps.
        if (ssb.toString().contains("@") && !TextUtils.isEmpty(item.getAtJson())) {
            tv_reply_info.setText(getClickableSpan(ssb.toString(), item.getAtJson()));
            tv_reply_info.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tv_reply_info.setText(ssb);
        }
    }

    /**
     * The non-author name gets a trailing space and a text_color11 tint over the whole string. For
     * example, "Li" becomes "Li " tinted over indices 0 to 3.
     */
    private SpannableString getNoAuthor(String name) {
        name += " ";
        SpannableString spannableString = new SpannableString(name);
        ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color11));
        spannableString.setSpan(secondColorSpan, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The target name is tinted like the replier but gets no trailing space, since the colon from
     * getComment follows directly.
     */
    private SpannableString getReplyName(String name) {
        SpannableString spannableString = new SpannableString(name);
        ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color11));
        spannableString.setSpan(secondColorSpan, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    //作者名称，相当于一个图片
    private SpannableString getAuthor(String name) {
        // The appended space is the slot the author icon takes. For "Li" the text is "Li " and the
        // ImageSpan covers index 2 to 3.
        name += " ";
        SpannableString spannableString = new SpannableString(name);
        ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color11));
        spannableString.setSpan(secondColorSpan, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString authorSSbu = new SpannableString(spannableString);
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_author);
        // ImageSpan needs explicit bounds. Using the intrinsic size draws the icon at its native
        // dimensions, aligned to the text baseline.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        authorSSbu.setSpan(span, name.length() - 1, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return authorSSbu;
    }

    //评论内容
    private SpannableString getComment(String name) {
        // The full-width colon is prepended here, so callers pass only the raw content, and the
        // whole piece is tinted scan_item.
        SpannableString spannableString = new SpannableString("：" + name);
        ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.scan_item));
        spannableString.setSpan(secondColorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString getClickableSpan(String commentStr, String atFhList) {
        SpannableString spannableString = new SpannableString(commentStr);
        List<AtfhInfoVo> list = GsonUtil.parseJsonToList(atFhList, new TypeToken<List<AtfhInfoVo>>() {
        }.getType());
        if (list != null) {
            int start = 0;
            for (int i = 0; i < list.size(); i++) {
                if (start >= commentStr.length()) {
                    return spannableString;
                } else {
                    String atStr = "@" + list.get(i).getNickname();
                    // Copied to a final local so each span's click opens the profile of its own
                    // entry.
                    final long userId = list.get(i).getUserId();
                    int startIndex = commentStr.indexOf(atStr, start);
                    if (startIndex < 0) {
                        continue;
                    }
                    start = commentStr.indexOf(atStr, start) + atStr.length();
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
                            // Mentions are drawn blue, and the default underline is turned off.
                            ds.setColor(Color.BLUE);
                            ds.setUnderlineText(false);
                        }
                    };
                    spannableString.setSpan(clickableSpan, startIndex, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return spannableString;
    }
}
