/*
 * Lists a player's own scores with rank, an optional middle column, best time, gap and upload
 * time. The data type chosen by the caller decides the middle column: 1 shows the vehicle type, 2
 * shows the track, and any other value, including the default 0, hides it. Changing the type
 * through setDataType redraws all rows. Each entry's select flag switches its background between
 * the selected color and white.
 */
package com.vellevel.simulator.adapter.uigame;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.ranking.GameRankingListVo;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyScoreAdapter extends BaseQuickAdapter<GameRankingListVo, BaseViewHolder> {
    /**
     * Defaults to 0, which hides the track column until setDataType picks 1 or 2.
     */
    private int dataType;
    private Context mContext;
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat dateFormat;
    private LinearLayout ll_data_view;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
        // Rebinding all rows here is what makes the new column choice visible; setting the field
        // alone would only affect rows bound later.
        notifyDataSetChanged();
    }

    public MyScoreAdapter(int layoutResId, @Nullable List<GameRankingListVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRankingListVo gameRankingData) {
        ll_data_view = helper.getView(R.id.ll_data_view);
        if (gameRankingData.isSelectFlag()) {
            ll_data_view.setBackgroundColor(mContext.getResources().getColor(R.color.text_color30));
        } else {
            ll_data_view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // The rank counts from 1, so position 0 shows 1 and position 4 shows 5.
        helper.setText(R.id.tv_sort, "" + (helper.getLayoutPosition() + 1));
        TextView tvTrack = helper.getView(R.id.tv_track);
        if (getDataType() == 1) {
            tvTrack.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_track, gameRankingData.getVehicleType());
        } else if (getDataType() == 2) {
            tvTrack.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_track, gameRankingData.getTrack());
        } else {
            // GONE removes the column's space, unlike INVISIBLE, so the remaining columns shift to
            // fill it.
            tvTrack.setVisibility(View.GONE);
        }
        //最佳成绩
        helper.setText(R.id.tv_best, "" + GetTimeUtils.timeParse(gameRankingData.getCircleTimes()));
        // The gap column depends on the track field even when dataType is 1, so an entry without a
        // track shows -- there.
        if (TextUtils.isEmpty(gameRankingData.getTrack())) {
            String timeDifferenceStr = "--";
            helper.setText(R.id.tv_difference, timeDifferenceStr);
        } else {
            String timeDifferenceStr = "" + GetTimeUtils.timeParse(gameRankingData.getOptimalDiff());
            helper.setText(R.id.tv_difference, timeDifferenceStr);
        }
        if (!TextUtils.isEmpty(gameRankingData.getCreateTime())) {
            try {
                // On a ParseException, only the stack trace is printed and tv_time keeps its
                // earlier text. An empty createTime instead clears the column.
                Date startDate = simpleDateFormat.parse(gameRankingData.getCreateTime());
                String uploadDate = dateFormat.format(startDate);
                helper.setText(R.id.tv_time, uploadDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            helper.setText(R.id.tv_time, "");
        }
    }
}
