/*
 * Binds browsing-history rows, each drawn from a BrowseHistory's published config: avatar, names,
 * comment and like counts, like state and download state. Two adapter-wide settings set by the
 * caller control the row chrome. deleteState switches every row between selection mode, with the
 * checkbox shown and the product name hidden, and normal mode. noMOreNum marks the row that shows
 * the end-of-list label. Both are read only while binding, so rows already on screen change only
 * after the list is refreshed.
 */
package com.vellevel.simulator.adapter.uimine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.minevo.browse.BrowseHistory;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrowsingRecordAdapter extends BaseQuickAdapter<BrowseHistory, BaseViewHolder> {
    /**
     * When true, every bound row shows the selection box in place of the product name.
     */
    private boolean deleteState;
    /**
     * One-based number of the row that carries the no-more-data label; any value with no matching
     * row shows the label nowhere.
     */
    private int noMOreNum;

    public int getNoMOreNum() {
        return noMOreNum;
    }

    public void setNoMOreNum(int noMOreNum) {
        this.noMOreNum = noMOreNum;
    }

    public boolean isDeleteState() {
        return deleteState;
    }

    public void setDeleteState(boolean deleteState) {
        this.deleteState = deleteState;
    }


    public BrowsingRecordAdapter(int layoutResId, @Nullable List<BrowseHistory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseHistory item) {
        RelativeLayout rl_select_flag = helper.getView(R.id.rl_select_flag);
        ImageView iv_delete_flag = helper.getView(R.id.iv_delete_flag);
        TextView tv_product_name = helper.getView(R.id.tv_product_name);
        TextView tv_no_more_data = helper.getView(R.id.tv_no_more_data);
        // Compares the one-based count with the zero-based layout position: noMOreNum 10 shows the
        // label on the tenth row, position 9, and the default 0 matches no row.
        if(getNoMOreNum()==(helper.getLayoutPosition()+1)){
            tv_no_more_data.setVisibility(View.VISIBLE);
        }else {
            tv_no_more_data.setVisibility(View.GONE);
        }
        if (isDeleteState()) {
            rl_select_flag.setVisibility(View.VISIBLE);
            // Clicks on the selection box are registered only while in delete mode.
            helper.addOnClickListener(R.id.rl_select_flag);
            tv_product_name.setVisibility(View.GONE);
        } else {
            rl_select_flag.setVisibility(View.GONE);
            tv_product_name.setVisibility(View.VISIBLE);
        }

        // The check icon is set in both modes but is only visible while the selection box is
        // shown.
        if (item.isCheckFlag()) {
            iv_delete_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
        } else {
            iv_delete_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        }

        // Avatar taps reach the child-click listener in both modes.
        helper.addOnClickListener(R.id.iv_user_icon);

        TextView tv_browsing_time = helper.getView(R.id.tv_browsing_time);
        RelativeLayout rl_data_view = helper.getView(R.id.rl_data_view);
        ImageView iv_user_icon = helper.getView(R.id.iv_user_icon);
        // mContext here is inherited from the base adapter, since this class declares none.
        if (!TextUtils.isEmpty(item.getConfPublish().getHandImg())) {
            GlideLoadUtils.getInstance().glideLoadFace(mContext, item.getConfPublish().getHandImg(), iv_user_icon);
        }
        helper.setText(R.id.tv_user_name, item.getConfPublish().getNickname());
        // Without a configVo the name and game texts are not set, so a reused row keeps earlier
        // values, and the border falls back to the same drawable used for types other than 2 and
        // 3.
        if (item.getConfPublish().getConfigVo() != null) {
            helper.setText(R.id.tv_r_name, item.getConfPublish().getConfigVo().getConfName());
            helper.setText(R.id.tv_r_game, item.getConfPublish().getConfigVo().getGameName());
            if (!TextUtils.isEmpty(item.getConfPublish().getConfigVo().getAlias())) {
                tv_product_name.setText(item.getConfPublish().getConfigVo().getAlias());
            } else {
                // Cleared explicitly so a reused row does not keep a previous alias.
                tv_product_name.setText("");
            }
            // confType 3 and 2 each get their own border drawable; every other value gets the
            // default one.
            if (item.getConfPublish().getConfigVo().getConfType() == 3) {
                rl_data_view.setBackground(mContext.getResources().getDrawable(R.drawable.but_c30808_16_line_bg));
            } else if (item.getConfPublish().getConfigVo().getConfType() == 2) {
                rl_data_view.setBackground(mContext.getResources().getDrawable(R.drawable.but_f59a23_16_line_bg));
            } else {
                rl_data_view.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_16_line_bg));
            }
        } else {
            rl_data_view.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_16_line_bg));
        }
        // The share count always shows "0"; it is not read from the item.
        helper.setText(R.id.tv_share_num, "0");
        helper.setText(R.id.tv_msg_num, "" + item.getConfPublish().getCommentCount());
        helper.setText(R.id.tv_link_count, "" + item.getConfPublish().getLikeCount());
        ImageView iv_link_state = helper.getView(R.id.iv_link_state);
        // Only hasLiked equal to 1 counts as liked; every other value shows the unliked icon.
        if (item.getConfPublish().getHasLiked() == 1) {
            iv_link_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_r_like1));
        } else {
            iv_link_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_r_like0));
        }
        TextView tv_download = helper.getView(R.id.tv_download);
        // hasDownload 0 gives the download style and label; any other value gives the downloaded
        // style and label.
        if (item.getConfPublish().getHasDownload() == 0) {
            tv_download.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
            tv_download.setTextColor(mContext.getResources().getColor(R.color.color_0c3300));
            tv_download.setText(mContext.getResources().getString(R.string.download));
        } else {
            tv_download.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
            tv_download.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            tv_download.setText(mContext.getResources().getString(R.string.downloader));
        }

    }
}
