/*
 * Binds game ranking entries into rows of text columns: rank, nickname, circle time, gap to the
 * best time and upload time, plus a marker on the current user's own entry. Row colors depend on
 * two inputs. The best number set by the caller marks one 1-based rank for an accent background
 * with white text, and each entry's select flag overrides the background. Timestamps in the full
 * server pattern are reformatted to month, day, hour and minute by two SimpleDateFormat instances
 * built once in the constructor.
 */
package com.vellevel.simulator.adapter.uigame;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.ranking.GameRankingListVo;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 游戏排行列表适配器
 */
public class GameRrankingListAdapter extends BaseQuickAdapter<GameRankingListVo, BaseViewHolder> {

    private Context mContext;
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat dateFormat;
    /**
     * These view fields are reassigned on every convert call. Between binds they refer to the
     * views of whichever row was bound last, so they carry no state from one row to the next.
     */
    private LinearLayout ll_data_view;
    private TextView tv_text0;
    private TextView tv_text1;
    private TextView tv_text2;

    public int getBestNumber() {
        return BestNumber;
    }

    public void setBestNumber(int bestNumber) {
        BestNumber = bestNumber;
    }

    /**
     * Holds the 1-based rank to highlight and stays 0 until setBestNumber is called. Ranks start
     * at 1, so no row is highlighted while it is 0. Calling setBestNumber does not redraw rows by
     * itself; the caller must refresh the adapter.
     */
    private int BestNumber;
    private TextView tv_text3;
    private TextView tv_text4;
    private TextView tv_text5;


    public GameRrankingListAdapter(int layoutResId, @Nullable List<GameRankingListVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        // The input pattern matches the entries' createTime strings, and the output pattern keeps
        // only month, day, hour and minute. Both formats use the default locale.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRankingListVo gameRankingListVo) {
        ll_data_view = helper.getView(R.id.ll_data_view);
        tv_text0 = helper.getView(R.id.tv_text0);
        tv_text1 = helper.getView(R.id.tv_text1);
        tv_text2 = helper.getView(R.id.tv_text2);
        tv_text3 = helper.getView(R.id.tv_text3);
        tv_text4 = helper.getView(R.id.tv_text4);
        tv_text5 = helper.getView(R.id.tv_text5);
        // The displayed rank is the layout position plus one, so position 0 shows 1 and is
        // compared against the best number as 1.
        int layoutPosition = helper.getLayoutPosition() + 1;

        // With a best number of 3, the third row turns to the accent color with white text unless
        // its entry is selected. A selected entry always takes the else-branch colors and then
        // gets the selected background below.
        if ((layoutPosition == getBestNumber()) && !gameRankingListVo.isSelectFlag()) {
            ll_data_view.setBackgroundColor(mContext.getResources().getColor(R.color.text_color25));
            tv_text0.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_text1.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_text2.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_text3.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_text4.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_text5.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            ll_data_view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tv_text0.setTextColor(mContext.getResources().getColor(R.color.scan_item));
            tv_text1.setTextColor(mContext.getResources().getColor(R.color.scan_item));
            tv_text2.setTextColor(mContext.getResources().getColor(R.color.scan_item));
            tv_text3.setTextColor(mContext.getResources().getColor(R.color.text_color25));
            tv_text4.setTextColor(mContext.getResources().getColor(R.color.scan_item));
            tv_text5.setTextColor(mContext.getResources().getColor(R.color.custom_color9));
        }
        // This runs after the color block so that the selected background wins over both the
        // accent and the white backgrounds.
        if (gameRankingListVo.isSelectFlag()) {
            ll_data_view.setBackgroundColor(mContext.getResources().getColor(R.color.text_color30));
        }
        ImageView iv_falg = helper.getView(R.id.iv_falg);
        // The marker is shown only for the entry whose customId equals the logged-in user's id.
        // INVISIBLE keeps the marker's space, so columns line up in every row.
        if (gameRankingListVo.getCustomId() == Integer.valueOf(UserConfig.getUserId()).intValue()) {
            iv_falg.setVisibility(View.VISIBLE);
        } else {
            iv_falg.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_text0, layoutPosition + "");
        //用户名称
        helper.setText(R.id.tv_text1, TextUtils.isEmpty(gameRankingListVo.getNickname()) ? "" : gameRankingListVo.getNickname());
        helper.setText(R.id.tv_text3, GetTimeUtils.timeParse(gameRankingListVo.getCircleTimes()));
        // An entry without a track shows -- as its gap; otherwise optimalDiff is formatted the
        // same way as the circle time.
        if (TextUtils.isEmpty(gameRankingListVo.getTrack())) {
            String timeDifferenceStr = "--";
            helper.setText(R.id.tv_text4, timeDifferenceStr);
        } else {
            String timeDifferenceStr = "" + GetTimeUtils.timeParse(gameRankingListVo.getOptimalDiff());
            helper.setText(R.id.tv_text4, timeDifferenceStr);
        }
        if (!TextUtils.isEmpty(gameRankingListVo.getCreateTime())) {
            try {
                // If parsing fails, the stack trace is printed and tv_text5 keeps whatever text
                // the recycled view held before.
                Date startDate = simpleDateFormat.parse(gameRankingListVo.getCreateTime());
                String uploadDate = dateFormat.format(startDate);
                helper.setText(R.id.tv_text5, uploadDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // An empty createTime clears the column so that a recycled row does not show an older
            // timestamp.
            helper.setText(R.id.tv_text5, "");
        }
    }
}
