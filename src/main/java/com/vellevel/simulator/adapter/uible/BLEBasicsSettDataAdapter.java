/*
 * Binds the basic dock settings, one row per bean, each with three level buttons styled from the
 * bean and from values given through the setters. setBasiceTitle, setPlayerType and setBleVersion
 * should be called before the list is shown, since convert reads them on every bind. Clicks on the
 * three levels go to the host through the base adapter's child-click listener.
 */
package com.vellevel.simulator.adapter.uible;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.BasiceDockSettingsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BLEBasicsSettDataAdapter extends BaseQuickAdapter<BasiceDockSettingsBean, BaseViewHolder> {
    private int playerType, bleVersion;
    /**
     * Context passed in at construction; all resource lookups below use it.
     */
    private Context mContext;
    private String[] basiceTitle;

    public BLEBasicsSettDataAdapter(int layoutResId, @Nullable List<BasiceDockSettingsBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public void setBasiceTitle(String[] basiceTitle) {
        this.basiceTitle = basiceTitle;
    }

    public void setBleVersion(int bleVersion) {
        this.bleVersion = bleVersion;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasiceDockSettingsBean item) {
        LinearLayout llDataView = helper.getView(R.id.ll_data_view);
        // The fourth row needs a positive bleVersion; with bleVersion 0 its data area collapses
        // and takes no space.
        if (helper.getAdapterPosition() == 3 && bleVersion <= 0) {
            llDataView.setVisibility(View.GONE);
        } else {
            llDataView.setVisibility(View.VISIBLE);
        }
        // Titles are looked up by adapter position, so the array needs at least as many entries as
        // there are rows.
        helper.setText(R.id.tv_title, basiceTitle[helper.getAdapterPosition()]);
        TextView tvLevel1 = helper.getView(R.id.level1);
        TextView tvLevel2 = helper.getView(R.id.level2);
        TextView tvLevel3 = helper.getView(R.id.level3);
        tvLevel1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_radius));
        tvLevel2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_radius));
        tvLevel3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_gray_radius));
        // Only the first row limits levels by player type: type 0 dims levels 2 and 3, type 1 dims
        // level 3, and other types leave all three available.
        if (helper.getAdapterPosition() == 0) {
            if (playerType == 0) {
                tvLevel2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_242424_radius));
                tvLevel3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_242424_radius));
            } else if (playerType == 1) {
                tvLevel3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_242424_radius));
            }
        }


        helper.addOnClickListener(R.id.level1);
        helper.addOnClickListener(R.id.level2);
        helper.addOnClickListener(R.id.level3);
        // Selection is drawn after the dimming, so a selected level shows as selected even where
        // it was dimmed; if several flags are set, weak wins over centre and centre over better.
        if (item.isWeak()) {
            tvLevel1.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select));

        } else if (item.isCentre()) {
            tvLevel2.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select));

        } else if (item.isBetter()) {
            tvLevel3.setBackground(mContext.getResources().getDrawable(R.drawable.shape_select));
        }
    }
}
