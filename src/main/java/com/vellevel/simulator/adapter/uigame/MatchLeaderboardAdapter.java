/*
 * Binds match leaderboard entries into rows. The avatar and game image are loaded through the
 * shared Glide helper's face loader. Next come the nickname, the match theme, the track name with
 * a suffix string, the best time after a label, and the match time reformatted from the full
 * server pattern to month, day, hour and minute. The two date formats are created once per adapter
 * and reused for every row.
 */
package com.vellevel.simulator.adapter.uigame;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.gamevo.MatchLeaderboardVo;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 比赛排行榜适配器
 */
public class MatchLeaderboardAdapter extends BaseQuickAdapter<MatchLeaderboardVo, BaseViewHolder> {


    private Context mContext;
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat dateFormat;

    public MatchLeaderboardAdapter(int layoutResId, @Nullable List<MatchLeaderboardVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLeaderboardVo matchLeaderboardVo) {
        ImageView iv_user_icon = helper.getView(R.id.iv_user_icon);
        ///头像
        if (!TextUtils.isEmpty(matchLeaderboardVo.getHandImg())) {
            // Without a URL, the default face icon is set explicitly so that recycled rows do not
            // keep another player's avatar.
            GlideLoadUtils.getInstance().glideLoadFace(mContext, matchLeaderboardVo.getHandImg(), iv_user_icon);
        } else {
            iv_user_icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_face));
        }
        ///游戏
        ImageView iv_game_icon = helper.getView(R.id.iv_game_icon);
        // This branch has no else, so an entry without a game image leaves the view with whatever
        // image it already had.
        if (!TextUtils.isEmpty(matchLeaderboardVo.getGameImg())) {
            GlideLoadUtils.getInstance().glideLoadFace(mContext, matchLeaderboardVo.getGameImg(), iv_game_icon);
        }
        if (!TextUtils.isEmpty(matchLeaderboardVo.getNickname())) {
            helper.setText(R.id.tv_user_name, matchLeaderboardVo.getNickname());
        } else {
            helper.setText(R.id.tv_user_name, "");
        }
        //比赛名称
        helper.setText(R.id.tv_match_name, matchLeaderboardVo.getActivityTheme());
        //赛道
        if (!TextUtils.isEmpty(matchLeaderboardVo.getTrack())) {
            // A track value of A yields A followed by the game_track string, while an empty track
            // leaves only that string.
            helper.setText(R.id.tv_track, matchLeaderboardVo.getTrack() + mContext.getString(R.string.game_track));
        } else {
            helper.setText(R.id.tv_track, "" + mContext.getString(R.string.game_track));
        }
        //最佳时间
        helper.setText(R.id.tv_best_time, mContext.getString(R.string.optimum_colon) + GetTimeUtils.timeParse(matchLeaderboardVo.getOptimal()));

        //比赛时间
        if (!TextUtils.isEmpty(matchLeaderboardVo.getCreateTime())) {
            try {
                // A createTime that does not match yyyy-MM-dd HH:mm:ss throws ParseException,
                // which is only printed, and tv_match_time then keeps its previous text.
                Date startDate = simpleDateFormat.parse(matchLeaderboardVo.getCreateTime());
                String uploadDate = dateFormat.format(startDate);
                helper.setText(R.id.tv_match_time, uploadDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            helper.setText(R.id.tv_match_time, "");
        }

    }
}
