/*
 * Feeds a BannerLayout with image rows. Each row shows one of three bundled banner drawables,
 * chosen by wrapping the adapter position around the data list size, and reports taps with that
 * wrapped index to an OnBannerItemClickListener. The data strings only set the count and are not
 * displayed. setOnBannerItemClickListener also fills the drawable table, so it has to be called
 * before rows are bound.
 */
package com.vellevel.simulator.adapter.uiplayer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.library.banner.BannerLayout;

import java.util.List;

public class PlayerBannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    private List<String> listData;
    private int[] bannerImg;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public PlayerBannerAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        listData = data;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
        bannerImg = new int[]{R.mipmap.banner_img0, R.mipmap.banner_img1, R.mipmap.banner_img2};
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Returning on a null or empty list avoids the modulo below dividing by zero.
        if (listData == null || listData.isEmpty()) {
            return;
        }
        // For example, adapter position 7 with three strings gives 7 % 3 = 1, so banner_img1 is
        // shown and 1 is passed to the listener on tap.
        final int position = helper.getAdapterPosition() % listData.size();
        ImageView iv_image = helper.getView(R.id.iv_image);
        Glide.with(mContext).load(mContext.getResources().getDrawable(bannerImg[position])).into(iv_image);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerItemClickListener != null) {
                    onBannerItemClickListener.onItemClickListener(position);
                }
            }
        });
    }
}
