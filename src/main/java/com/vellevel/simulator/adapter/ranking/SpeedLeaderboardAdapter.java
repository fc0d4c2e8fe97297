/*
 * Renders a lap-time leaderboard from GradeRankingVO items, where each row shows the rank, avatar,
 * nickname, vehicle type and a formatted lap time. The rank is the layout position plus 1.
 * Owner-set state drives the styling. BestNumber highlights one row in color_91cb00, and noMoreNum
 * shows the no-more-data text on one row. racingId decides whether the rank column appears at all.
 * When it is shown, ranks 1 to 3 use medal images in place of the number. Setter changes affect
 * only rows bound afterwards.
 */
package com.vellevel.simulator.adapter.ranking;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.ranking.GradeRankingVO;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SpeedLeaderboardAdapter extends BaseQuickAdapter<GradeRankingVO, BaseViewHolder> {
    //个人最佳成绩所在的排名
    private int BestNumber;
    //末位的排名
    private int noMoreNum;

    /**
     * A value above zero turns on the rank column in convert. Zero, the default, or a negative
     * value hides it.
     */
    private int racingId;

    public SpeedLeaderboardAdapter(int layoutResId, @Nullable List<GradeRankingVO> data) {
        super(layoutResId, data);
    }

    public int getBestNumber() {
        return BestNumber;
    }


    public int getNoMoreNum() {
        return noMoreNum;
    }

    public int getRacingId() {
        return racingId;
    }

    public void setBestNumber(int bestNumber) {
        BestNumber = bestNumber;
    }

    public void setNoMoreNum(int noMoreNum) {
        this.noMoreNum = noMoreNum;
    }

    public void setRacingId(int racingId) {
        this.racingId = racingId;
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeRankingVO item) {
        // The shown rank is the layout position plus 1, so the first row is rank 1.
        int position = helper.getLayoutPosition() + 1;
        RelativeLayout rlIndexView = helper.getView(R.id.rl_index_view);
        ImageView ivUserIcon = helper.getView(R.id.iv_user_icon);
        ImageView ivIndex = helper.getView(R.id.iv_index);
        TextView tvIndex = helper.getView(R.id.tv_index);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvCarType = helper.getView(R.id.tv_car_type);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvNoMoreData = helper.getView(R.id.tv_no_more_data);
        // The text is hidden before the check so that a reused holder does not keep it. Only the
        // row whose rank equals noMoreNum shows it.
        tvNoMoreData.setVisibility(View.GONE);
        if (getNoMoreNum() == position) {
            tvNoMoreData.setVisibility(View.VISIBLE);
        }

        // Avatar taps reach the item-child-click listener registered on this adapter.
        helper.addOnClickListener(R.id.iv_user_icon);
        // All four text views are recolored in both branches. A row that was once the best row
        // therefore returns to white when reused. BestNumber 0 matches no row.
        if (position == getBestNumber()) {
            tvIndex.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
            tvName.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
            tvCarType.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
        } else {
            tvIndex.setTextColor(mContext.getResources().getColor(R.color.white));
            tvName.setTextColor(mContext.getResources().getColor(R.color.white));
            tvCarType.setTextColor(mContext.getResources().getColor(R.color.white));
            tvTime.setTextColor(mContext.getResources().getColor(R.color.white));
        }

        // With racingId above zero, the rank column is shown. Ranks 1, 2 and 3 swap the number for
        // the matching leaderboard icon, and rank 4 and beyond show the number again. The
        // visibility of both views is set every time so that reused holders are corrected.
        if (getRacingId() > 0) {
            rlIndexView.setVisibility(View.VISIBLE);
            if (position <= 3) {
                ivIndex.setVisibility(View.VISIBLE);
                tvIndex.setVisibility(View.GONE);
                switch (position) {
                    case 1:
                        ivIndex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_leaderboard_1));
                        break;
                    case 2:
                        ivIndex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_leaderboard_2));
                        break;
                    case 3:
                        ivIndex.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_leaderboard_3));
                        break;
                    default:
                        break;
                }
            } else {
                ivIndex.setVisibility(View.GONE);
                tvIndex.setVisibility(View.VISIBLE);
            }
        } else {
            // With no positive racingId, the whole rank column is hidden, even though tvIndex
            // still receives its text below.
            rlIndexView.setVisibility(View.GONE);
        }

        // The avatar URL comes from getHangImg, and it falls back to icon_face when null or empty.
        if (!TextUtils.isEmpty(item.getHangImg())) {
            GlideLoadUtils.getInstance().glideLoadFace(mContext, item.getHangImg(), ivUserIcon);
        } else {
            ivUserIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_face));
        }
        tvIndex.setText(position + "");
        tvName.setText(item.getNickname());
        tvCarType.setText(item.getVehicleType());
        // The raw circle time from the item is converted to display text by
        // GetTimeUtils.timeParse.
        tvTime.setText(GetTimeUtils.timeParse(item.getCircleTimes()));
    }
}
