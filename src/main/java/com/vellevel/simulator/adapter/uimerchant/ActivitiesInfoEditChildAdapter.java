/*
 * Draws the options of one choice question, each with a name and a marker icon. The question type
 * passed to the constructor picks the icon style: "2" uses radio icons and other types use check
 * icons. A flag of "0" shows the empty icon and any other value the chosen one. The parent
 * adapter's click handler changes the flags and then refreshes this list.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Info:  活动 信息编辑二层列表
 */
public class ActivitiesInfoEditChildAdapter extends BaseQuickAdapter<ActivitesApplyOption, BaseViewHolder> {

    private Context mContext;
    /**
     * Question type of the parent item, fixed for the life of this adapter.
     */
    private String itemType;

    public ActivitiesInfoEditChildAdapter(int layoutResId, @Nullable List<ActivitesApplyOption> data, String itemType, Context mContext) {
        super(layoutResId, data);

        this.mContext = mContext;
        this.itemType = itemType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitesApplyOption item) {
        ImageView ivSelectFlag = helper.getView(R.id.iv_select_flag);

        // The type is compared as a string, so only exactly "2" selects the radio icons.
        if (itemType.equals("2")) {
            if (item.getHasOption().equals("0")) {
                ivSelectFlag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.radio_unchoice));
            } else {
                ivSelectFlag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.radio_choice));
            }
        } else {
            if (item.getHasOption().equals("0")) {
                ivSelectFlag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.select_unchoice));
            } else {
                ivSelectFlag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.select_choice));
            }
        }
        helper.setText(R.id.tv_item_name, item.getOptionName());
    }


}
