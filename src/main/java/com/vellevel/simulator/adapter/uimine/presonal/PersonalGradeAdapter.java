/*
 * Binds a player's game records, each with upload time, rank marker, track, vehicle type, best lap
 * time and game name. The rank marker depends on the model type and the record's index. dataType,
 * set through setDataType, decides whether the track or vehicle column is hidden. Both date
 * formats are fields reused by every bind.
 */
package com.vellevel.simulator.adapter.uimine.presonal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

public class PersonalGradeAdapter extends BaseQuickAdapter<GameRankingListVo, BaseViewHolder> {

    /**
     * 1 hides the track, 2 hides the vehicle type, and any other value shows both.
     */
    private int dataType;
    /**
     * Parses the server time with seconds; dateFormat prints it back without them.
     */
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public PersonalGradeAdapter(int layoutResId, @Nullable List<GameRankingListVo>data) {
        super(layoutResId, data);
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
        // Rebinds all rows so the column change applies at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GameRankingListVo gameRankingListVo) {
        TextView tv_item_map = helper.getView(R.id.tv_item_map);
        TextView tv_item_car_type = helper.getView(R.id.tv_item_car_type);
        TextView tv_item_best = helper.getView(R.id.tv_item_best);
        TextView tv_item_index = helper.getView(R.id.tv_item_index);
        ImageView iv_item_index = helper.getView(R.id.iv_item_index);

        if(!TextUtils.isEmpty(gameRankingListVo.getCreateTime())){
            // On a ParseException the stack trace is printed and tv_upload_time keeps the text
            // from the reused view.
            try {
                Date parse = simpleDateFormat.parse(gameRankingListVo.getCreateTime());
                helper.setText(R.id.tv_upload_time, dateFormat.format(parse));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else{
            helper.setText(R.id.tv_upload_time, "");
        }

        // The text index is visible by default, and the medal branch below swaps it for the image.
        tv_item_index.setVisibility(View.VISIBLE);
        iv_item_index.setVisibility(View.GONE);


        // No model type shows "--". A numeric value above 0 counts as a ranked run: indexes 1 to 3
        // show an icon, and larger ones show "#" plus the index, such as "#12". A value of 0 or
        // less shows the practice label. A non-numeric value makes Double.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(gameRankingListVo.getModelType())) {
            if (Double.valueOf(gameRankingListVo.getModelType()) > 0) {
                if (gameRankingListVo.getIndex() <= 3) {
                    tv_item_index.setVisibility(View.GONE);
                    iv_item_index.setVisibility(View.VISIBLE);
                    switch (gameRankingListVo.getIndex()) {
                        case 1:
                            iv_item_index.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_racing1, null));
                            break;
                        case 2:
                            iv_item_index.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_racing2, null));
                            break;
                        case 3:
                            iv_item_index.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_racing3, null));
                            break;
                    }
                } else {
                    helper.setText(R.id.tv_item_index, "#" + gameRankingListVo.getIndex());
                }
            } else {
                helper.setText(R.id.tv_item_index, mContext.getResources().getString(R.string.practice1));
            }
        }else{
            helper.setText(R.id.tv_item_index, "--");
        }

        if (getDataType() == 1) {
            tv_item_map.setVisibility(View.GONE);
            tv_item_car_type.setVisibility(View.VISIBLE);
        } else if (getDataType() == 2) {
            tv_item_car_type.setVisibility(View.GONE);
            tv_item_map.setVisibility(View.VISIBLE);
        }else{
            tv_item_map.setVisibility(View.VISIBLE);
            tv_item_car_type.setVisibility(View.VISIBLE);
        }

        tv_item_map.setText(gameRankingListVo.getTrack());
        tv_item_car_type.setText(gameRankingListVo.getVehicleType());
        // The empty-string prefix turns the formatted lap time into text.
        tv_item_best.setText("" + GetTimeUtils.timeParse(gameRankingListVo.getCircleTimes()));

        helper.setText(R.id.tv_game_name, gameRankingListVo.getGameName());
    }

}
