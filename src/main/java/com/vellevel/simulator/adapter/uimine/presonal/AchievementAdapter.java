/*
 * Shows a row of achievement badges, each with its image and a title in the app's language. An
 * external achieveCount, set through setAchieveCount, can turn the fifth row into a "+N" counter
 * in place of a badge. setAchieveCount does not rebind, so it must be called before the rows are
 * drawn or be followed by a refresh.
 */
package com.vellevel.simulator.adapter.uimine.presonal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.minevo.achievement.AchievementConditionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AchievementAdapter extends BaseQuickAdapter<AchievementConditionEntity, BaseViewHolder> {

    /**
     * A total set from outside. Only values above 1 trigger the counter row.
     */
    private int achieveCount;

    public AchievementAdapter(int layoutResId, @Nullable List<AchievementConditionEntity> data) {
        super(layoutResId, data);
    }

    public int getAchieveCount() {
        return achieveCount;
    }

    public void setAchieveCount(int achieveCount) {
        this.achieveCount = achieveCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, AchievementConditionEntity entity) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        TextView tv_not_img = helper.getView(R.id.tv_not_img);
        TextView tv_title = helper.getView(R.id.tv_title);
        // Hidden on each bind because a recycled row may have shown the counter before.
        tv_not_img.setVisibility(View.GONE);

        // A zero image id means there is no badge, so the image is cleared rather than left over
        // from a reused row.
        if (entity.getBadgeImgId() != 0) {
            iv_img.setImageDrawable(mContext.getResources().getDrawable(entity.getBadgeImgId()));
        } else {
            iv_img.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(entity.getAchievementName())) {
            tv_title.setVisibility(View.VISIBLE);
            // Only the "zh" flag uses the Chinese name; any other flag shows the English name.
            if (UserConfig.getLanguageFlag().equals("zh")) {
                helper.setText(R.id.tv_title, entity.getAchievementName());
            } else {
                helper.setText(R.id.tv_title, entity.getAchievementNameEn());
            }
        } else {
            tv_title.setVisibility(View.GONE);
        }

        // Layout position 4 is the fifth row. With achieveCount 7 it shows "+7" at text size 24
        // with an empty title, and the badge image is hidden.
        if (getAchieveCount() > 1 && helper.getLayoutPosition() == 4) {
            tv_not_img.setVisibility(View.VISIBLE);
            iv_img.setVisibility(View.GONE);

            iv_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.but_77797e_6_bg));
            tv_not_img.setText("+"+getAchieveCount());
            tv_not_img.setTextSize(24);
            helper.setText(R.id.tv_title, "");
        }
    }
}
