/*
 * Renders rows of a ranking of unlocked cars from UnlockCustomVO items, with the shown rank
 * starting at 4. The owner stores two ranks through the setters: the player's best rank and the
 * last rank. convert compares each row's rank with them to pick the highlight color and to decide
 * whether the row shows the no-more-data text. A new value only affects rows bound after it is
 * set, so rows already on screen keep their look until they are rebound.
 */
package com.vellevel.simulator.adapter.ranking;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.ranking.UnlockCustomVO;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AchievemRacingAdapter extends BaseQuickAdapter<UnlockCustomVO, BaseViewHolder> {
    //个人最佳成绩所在的排名
    private int BestNumber;
    //末位的排名
    private int noMoreNum;

    public AchievemRacingAdapter(int layoutResId, @Nullable List<UnlockCustomVO> data) {
        super(layoutResId, data);
    }

    public int getBestNumber() {
        return BestNumber;
    }

    public int getNoMoreNum() {
        return noMoreNum;
    }

    public void setBestNumber(int bestNumber) {
        BestNumber = bestNumber;
    }

    public void setNoMoreNum(int noMoreNum) {
        this.noMoreNum = noMoreNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnlockCustomVO item) {
        // The shown rank is the layout position plus 4. The row at position 0 reads 4, and
        // position 6 reads 10.
        int position = helper.getLayoutPosition() + 4;
        ImageView ivUserIcon = helper.getView(R.id.iv_user_icon);
        TextView tvIndex = helper.getView(R.id.tv_index);
        TextView tvUserName = helper.getView(R.id.tv_user_name);
        TextView tvTrackNum = helper.getView(R.id.tv_track_num);
        TextView tvNoMoreData = helper.getView(R.id.tv_no_more_data);
        // The text is hidden first because the holder may be recycled from the row that showed it.
        // Only the row whose rank equals noMoreNum turns it back on. While noMoreNum is still 0,
        // no row matches it.
        tvNoMoreData.setVisibility(View.GONE);
        if (getNoMoreNum() == position) {
            tvNoMoreData.setVisibility(View.VISIBLE);
        }

        // Routes avatar taps to the adapter's item-child-click listener, which the owning screen
        // attaches.
        helper.addOnClickListener(R.id.iv_user_icon);
        // A null or empty avatar URL falls back to the bundled icon_face drawable. mContext is the
        // context field inherited from BaseQuickAdapter.
        if (!TextUtils.isEmpty(item.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoadFace(mContext, item.getHandImg(), ivUserIcon);
        } else {
            ivUserIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_face));
        }
        // Both branches set all three colors, so a recycled row that was highlighted goes back to
        // white. With BestNumber at 0, no row is highlighted.
        if (position == getBestNumber()) {
            tvIndex.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
            tvUserName.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
            tvTrackNum.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
        } else {
            tvIndex.setTextColor(mContext.getResources().getColor(R.color.white));
            tvUserName.setTextColor(mContext.getResources().getColor(R.color.white));
            tvTrackNum.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        tvIndex.setText(position + "");
        tvUserName.setText(item.getNickname());
        // The unlock count is filled into the unlock_car_num format string.
        tvTrackNum.setText(mContext.getResources().getString(R.string.unlock_car_num, item.getUnlockNum()));
    }
}
