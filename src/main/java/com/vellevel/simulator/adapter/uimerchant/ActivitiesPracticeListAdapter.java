/*
 * Shows practice results as a ranked table with a one-based rank, nickname, lap time, best gap and
 * the record's creation time. Lap time and gap are formatted by GetTimeUtils.timeParse. The
 * creation time is reparsed from a full date-time string into a shorter month, day, hour and
 * minute form, using the two formats built in the constructor.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.text.TextUtils;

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

public class ActivitiesPracticeListAdapter extends BaseQuickAdapter<GameRankingListVo, BaseViewHolder> {

    /**
     * Input pattern for creation times: year-month-day hour:minute:second.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Output pattern, which drops the year and the seconds.
     */
    private SimpleDateFormat dateFormat;
    private Context mContext;

    public ActivitiesPracticeListAdapter(int layoutResId, @Nullable List<GameRankingListVo> data, Context mContext) {
        super(layoutResId, data);

        this.mContext = mContext;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRankingListVo item) {
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.tv_text0,layoutPosition+1 +"");
        helper.setText(R.id.tv_text1,TextUtils.isEmpty(item.getNickname()) ? "" : item.getNickname());
        helper.setText(R.id.tv_text3,GetTimeUtils.timeParse(item.getCircleTimes()));
        // With no track value the best gap shows "--". Otherwise the optimal difference is
        // formatted.
        if (TextUtils.isEmpty(item.getTrack())) {
            helper.setText(R.id.tv_text4,"--");
        }else {
            helper.setText(R.id.tv_text4,GetTimeUtils.timeParse(item.getOptimalDiff())+"");

        }
        if (!TextUtils.isEmpty(item.getCreateTime())){
            // A string that does not match the input pattern is only logged, and the time view is
            // not set.
            try {
                Date date = simpleDateFormat.parse(item.getCreateTime());
                helper.setText(R.id.tv_text5,dateFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            helper.setText(R.id.tv_text5,"");
        }
    }
}
