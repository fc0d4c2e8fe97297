/*
 * Binds community feed entries, each showing a poster, a shared configuration and counts for
 * forwards, comments and likes. Rows with a configuration get a border chosen by its type and show
 * its name, alias and game. When a search term is set, the part of the nickname or configuration
 * name that matches it is coloured. Avatar, download and the three action areas are registered for
 * child clicks, so the host handles them through the base adapter's listener, and the like and
 * download states switch icons and button styling.
 */
package com.vellevel.simulator.adapter.uible;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class BLECommunityParamAdapter extends BaseQuickAdapter<DynamicDetailsVo, BaseViewHolder> {

    /**
     * Search term as the caller set it; getSearchName lowercases it in place on each read.
     */
    private String  searchName;

    public BLECommunityParamAdapter(int layoutResId, @Nullable List<DynamicDetailsVo> data) {
        super(layoutResId, data);
    }


    /**
     * Finds the term's first match in the lowercased text and colours the same character range in
     * the original text plus a trailing space, so matching ignores case but display keeps it; with
     * term "ab" and name "xAbc", start is 1 and end is 3, colouring "Ab". Callers check contains
     * first, since a missing match would give a start of -1.
     */
    private SpannableString getSpannablehName(String nickname, String name) {
        int start = nickname.indexOf(getSearchName());
        int end = start + getSearchName().length();
        String targetStr = name + " ";
        SpannableString spannableString = new SpannableString(targetStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_91cb00, null));
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Lowercasing with Locale.ROOT keeps matching independent of the device language; a null or
     * empty term is returned unchanged.
     */
    public String getSearchName() {
        if (!TextUtils.isEmpty(searchName)) {
            searchName = searchName.toLowerCase(Locale.ROOT);
        }
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicDetailsVo item) {
        helper.addOnClickListener(R.id.iv_user_icon);
        helper.addOnClickListener(R.id.tv_download);
        helper.addOnClickListener(R.id.ll_share_view);//转发
        helper.addOnClickListener(R.id.ll_msg_view);//评论
        helper.addOnClickListener(R.id.ll_like_view);//赞
        RelativeLayout rlDataView = helper.getView(R.id.rl_data_view);
        // Types 3 and 2 each get their own border drawable, any other type uses the default one,
        // and rows with no configuration also use the default.
        if (item.getConfigVo() != null) {
            if (item.getConfigVo().getConfType() ==3) {//3 红
                rlDataView.setBackground(mContext.getResources().getDrawable(R.drawable.but_c30808_16_line_bg, null));
            }else if (item.getConfigVo().getConfType() == 2) {//2 橘红
                rlDataView.setBackground(mContext.getResources().getDrawable(R.drawable.but_f59a23_16_line_bg, null));
            }else{
                rlDataView.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_16_line_bg, null));
            }
            // With a term set, each name is matched case-insensitively and shown either
            // highlighted or plain; with no term both are shown plain.
            if(!TextUtils.isEmpty(getSearchName())){
                String nickname = item.getNickname().toLowerCase(Locale.ROOT);
                if(nickname.contains(getSearchName())){
                    helper.setText(R.id.tv_user_name,getSpannablehName(nickname,item.getNickname()));
                }else{
                    helper.setText(R.id.tv_user_name, item.getNickname());
                }
                String name = item.getConfigVo().getConfName().toLowerCase(Locale.ROOT);
                if(name.contains(getSearchName())){
                    helper.setText(R.id.tv_r_name,getSpannablehName(name,item.getConfigVo().getConfName()));
                }else{
                    helper.setText(R.id.tv_r_name, item.getConfigVo().getConfName());
                }
            }else{
                helper.setText(R.id.tv_user_name, item.getNickname());
                helper.setText(R.id.tv_r_name, item.getConfigVo().getConfName());
            }
            // Alias and game get a value in either case, the alias falling back to an empty string
            // and the game to the "all" label, so recycled rows do not show an earlier entry's
            // text.
            if (!TextUtils.isEmpty(item.getConfigVo().getAlias())) {
                helper.setText(R.id.tv_product_name, item.getConfigVo().getAlias());
            } else {
                helper.setText(R.id.tv_product_name, "");
            }
            if (TextUtils.isEmpty(item.getConfigVo().getGameName())) {
                helper.setText(R.id.tv_r_game, mContext.getResources().getString(R.string.all));
            } else {
                helper.setText(R.id.tv_r_game, item.getConfigVo().getGameName());
            }
        }else{
            rlDataView.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_16_line_bg, null));
        }
        ImageView ivUserIcon = helper.getView(R.id.iv_user_icon);
        // Without an avatar URL a bundled face image is shown instead of loading one through
        // Glide.
        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoadFace(mContext, item.getHandImg(), ivUserIcon);
        } else {
            ivUserIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_face, null));
        }
        helper.setText(R.id.tv_share_num, item.getTransportCount() + "");
        helper.setText(R.id.tv_msg_num, item.getCommentCount() + "");
        helper.setText(R.id.tv_link_count, item.getLikeCount() + "");

        ImageView ivLinkState = helper.getView(R.id.iv_link_state);
        // Only a value of 1 counts as liked; any other value shows the unliked icon.
        if (item.getHasLiked() == 1) {//已赞
            ivLinkState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_r_like1, null));
        } else {
            ivLinkState.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_r_like0, null));
        }
        TextView tvDownload = helper.getView(R.id.tv_download);
        // Only 0 counts as not downloaded and shows the green download button; any other value
        // shows the grey downloaded state.
        if (item.getHasDownload() == 0) {//0：未下载
            tvDownload.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg, null));
            tvDownload.setTextColor(mContext.getResources().getColor(R.color.color_0c3300, null));
            tvDownload.setText(mContext.getResources().getString(R.string.download));
        } else {//已下载
            tvDownload.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg, null));
            tvDownload.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5, null));
            tvDownload.setText(mContext.getResources().getString(R.string.downloader));
        }
    }
}
