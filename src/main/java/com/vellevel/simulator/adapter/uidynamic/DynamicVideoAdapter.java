/*
 * Binds feed posts to rows that show the author, the first topic, like and comment counts and an
 * optional video frame. On each bind, convert sets the like icon, the avatar, both topic views'
 * visibility and the video frame's visibility on both branches of its checks, so a recycled row
 * does not keep the previous post's state for these. Share and like clicks are registered with the
 * base adapter, which reports them to the owner's item child click listener with the row position.
 * A StringBuilder and Formatter created once per adapter back stringForTime, so every call reuses
 * one buffer.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellevel.simulator.R;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import xyz.doikki.videocontroller.component.PrepareView;

public class DynamicVideoAdapter extends BaseQuickAdapter<DynamicDetailsVo, BaseViewHolder> {

    private Context mContext;
    /**
     * Buffer behind mFormatter; stringForTime empties it before each format so results do not pile
     * up.
     */
    private StringBuilder mFormatBuilder;
    /**
     * Writes into mFormatBuilder using the device default locale, so the digits produced follow
     * that locale.
     */
    private Formatter mFormatter;

    public DynamicVideoAdapter(int layoutResId, @Nullable List<DynamicDetailsVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
    }


    /**
     * Returns the media's duration metadata as a string of milliseconds, or null when the source
     * cannot be opened or has no duration; every exception, including one from release, is
     * swallowed. The empty map fills the overload of setDataSource that takes request headers for
     * network URIs.
     */
    public static String getRingDuring(String mUri) {

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String duration = null;
        try {
            mmr.setDataSource(mUri, new HashMap<String, String>());
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        } catch (Exception ex) {
        } finally {
            // Release gets its own try so that a failure while freeing the retriever cannot
            // replace the duration already read.
            try {
                mmr.release();
            } catch (Exception e) {
            }
        }
        return duration;
    }

    /**
     * Converts milliseconds to a clock string and drops the sub-second remainder. For example,
     * 3725000 ms gives 3725 s, which is hours 1, minutes 2 and seconds 5, so "1:02:05". 65000 ms
     * has no hours and gives "01:05".
     */
    protected String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Empties the shared buffer; without this each call's text would be appended after the
        // previous call's text.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailsVo item) {
        // Registers the share menu and like area so their clicks reach the owning screen together
        // with the row position.
        helper.addOnClickListener(R.id.iv_share_menu);
        helper.addOnClickListener(R.id.ll_like_view);
        ImageView like_state = helper.getView(R.id.iv_like_state);
        // A hasLiked of 0 means not liked; any other value shows the liked icon.
        if (item.getHasLiked() == 0) {
            like_state.setImageDrawable(mContext.getDrawable(R.mipmap.icon_article_zan));
        } else {
            like_state.setImageDrawable(mContext.getDrawable(R.mipmap.icon_article_zaned));
        }
        ImageView user_Icon = helper.getView(R.id.iv_user_icon);
        // With an empty avatar URL any pending load is cleared and the view is emptied.
        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getHandImg(), user_Icon);
        } else {
            Glide.with(mContext).clear(user_Icon);
            user_Icon.setImageDrawable(null);
        }
        helper.setText(R.id.tv_user_name, item.getNickname());
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_type_title = helper.getView(R.id.tv_type_title);
        // Only the first topic is used, and it goes into both title views. A null or empty topic
        // list hides both views, so a reused row does not show an old topic.
        if (item.getTopic()!=null&&item.getTopic().size()>0){
            tv_title.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, "#"+item.getTopic().get(0)+"#");
            tv_type_title.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_type_title, "#"+item.getTopic().get(0)+"#");
        }else{
            tv_title.setVisibility(View.GONE);
            tv_type_title.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_like_count, item.getLikeCount() + "");
        helper.setText(R.id.tv_comment_count, item.getCommentCount() + "");
        // The play count text is always 0 followed by the play_count string resource; no item
        // field is read for it.
        helper.setText(R.id.tv_play_count, 0 + UIUtils.getString(R.string.play_count));

        FrameLayout rl_video_view = helper.getView(R.id.rl_video_view);
        // With no media the video frame is hidden; with media it is shown.
        if (item.getMedias() != null && item.getMedias().size() > 0) {
            rl_video_view.setVisibility(View.VISIBLE);
            PrepareView prepareView = helper.getView(R.id.video_player);
            // The thumbnail view is looked up inside the PrepareView by the app's thumb id.
            ImageView thumb = prepareView.findViewById(com.vellevel.simulator.R.id.thumb);
            // When the first media entry is empty no thumbnail load is started, so the thumb keeps
            // whatever it last displayed.
            if (!TextUtils.isEmpty(item.getMedias().get(0))) {
                // use the frame at 1000 microseconds as the thumbnail
                Glide.with(mContext).applyDefaultRequestOptions(new RequestOptions().frame(1000).centerCrop()).load(item.getMedias().get(0)).into(thumb);
            }

            // The duration label is set to an empty string on every bind that has media.
            helper.setText(R.id.tv_video_duration,
                    "");
        } else {
            rl_video_view.setVisibility(View.GONE);
        }

    }
}
