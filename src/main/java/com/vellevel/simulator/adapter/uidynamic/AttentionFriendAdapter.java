/*
 * Binds each SearchFriendVo to a row of a friend search list: it loads the head image, picks the
 * follow-state and sex icons, and fills in the name, signature, fan count and comments text.
 * Clicks on the head image and on the follow flag are registered with the holder, so the adapter's
 * child-click listener receives them and can act on the row's position.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.messagevo.SearchFriendVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 搜索好友
 */
public class AttentionFriendAdapter extends BaseQuickAdapter<SearchFriendVo, BaseViewHolder> {
    private Context mContext;
    public AttentionFriendAdapter(int layoutResId, @Nullable List<SearchFriendVo> data, Context mContext) {
        super(layoutResId,data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFriendVo item) {
        helper.addOnClickListener(R.id.iv_user_icon);
        helper.addOnClickListener(R.id.iv_attentiond_flag);

        ImageView iv_user_icon = helper.getView(R.id.iv_user_icon);
        // With no head image URL the view is cleared, so a recycled row shows no previous picture.
        if (! TextUtils.isEmpty(item.getHandImg())){
            GlideLoadUtils.getInstance().glideLoadFace(mContext, item.getHandImg(), iv_user_icon);
        } else {
            iv_user_icon.setImageDrawable(null);
        }

        ImageView iv_attentiond_flag = helper.getView(R.id.iv_attentiond_flag);
        // Only the strings "0", "1" and "2" each pick an icon; any other status leaves the flag's
        // image as it was. Because equals is called on it, getStatus() is expected to be non-null.
        if (item.getStatus().equals("0")){//0.未关注,1:已关注, 2:互相关注,
            iv_attentiond_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_dynamic_attention));
        }
        else  if (item.getStatus().equals("1")){
            iv_attentiond_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_dynamic_or_attention));
        }
        else  if (item.getStatus().equals("2")){
            iv_attentiond_flag.setImageDrawable(mContext.getDrawable(R.mipmap.button_mutual_follow));
        }

        ImageView iv_sex_flag = helper.getView(R.id.iv_sex_flag);
        // Only the exact string "0" gets the male icon; every other value, including an empty
        // string, gets the female one. getSex() must be non-null for the same reason as the
        // status.
        if (item.getSex().equals("0")){//0:男;其他:女
            iv_sex_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_man));
        }
        else {
            iv_sex_flag.setImageDrawable(mContext.getDrawable(R.mipmap.icon_women));
        }
        helper.setText(R.id.tv_user_name, item.getNickname());
        helper.setText(R.id.tv_signature, item.getSignature());
        // Concatenating with an empty string turns the fan number into text, so setText always
        // receives a string, whatever type getFanNums returns.
        helper.setText(R.id.tv_fans_count, item.getFanNums() + "");
        helper.setText(R.id.tv_type_flag,item.getComments());
        helper.setText(R.id.tv_type_title,"");

    }
}
