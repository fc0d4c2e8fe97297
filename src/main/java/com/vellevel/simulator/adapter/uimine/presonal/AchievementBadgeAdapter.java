/*
 * Binds an achievement badge with its image, a localized name and a second line. That line shows
 * either when the achievement was gained or how far the user has got. An achievement counts as
 * gained only when current progress reaches the condition and a creation time is present;
 * otherwise the achievement type picks the progress text.
 */
package com.vellevel.simulator.adapter.uimine.presonal;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.minevo.achievement.AchievementConditionEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AchievementBadgeAdapter extends BaseQuickAdapter<AchievementConditionEntity, BaseViewHolder> {

    public AchievementBadgeAdapter(int layoutResId, @Nullable List<AchievementConditionEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AchievementConditionEntity entity) {
        ImageView achievementImg = helper.getView(R.id.iv_img);
        if (entity.getBadgeImgId() != 0) {
            achievementImg.setImageDrawable(mContext.getResources().getDrawable(entity.getBadgeImgId()));
        } else {
            achievementImg.setImageDrawable(null);
        }
        if (UserConfig.getLanguageFlag().equals("zh")) {
            helper.setText(R.id.tv_title0, entity.getAchievementName());
        } else {
            helper.setText(R.id.tv_title0, entity.getAchievementNameEn());
        }
        // Only the part of the creation time before its first space is kept, followed by the
        // acquisition label.
        if (entity.getCurrentNum() >= entity.getConditions() && !TextUtils.isEmpty(entity.getCreateTime())) {
            helper.setText(R.id.tv_title1, entity.getCreateTime().split(" ")[0]+" "+mContext.getResources().getString(R.string.acquisition));
        } else {
            // Types of 1 or less show the unlock hint. Type 2 uses the throne unit, 3 the strip
            // unit and 4 car_unit; for example, type 3 with 3 of 5 done reads "3/5 " plus the
            // strip text. Types above 4 set nothing, so the view keeps its previous text.
            if (entity.getAchievementType() <= 1) {
                helper.setText(R.id.tv_title1, mContext.getResources().getString(R.string.unlock_achievement_obtain));
            } else if (entity.getAchievementType() <= 2) {
                helper.setText(R.id.tv_title1, entity.getCurrentNum() + "/" + entity.getConditions() + " " + mContext.getResources().getString(R.string.throne));
            } else if (entity.getAchievementType() == 3) {
                helper.setText(R.id.tv_title1, entity.getCurrentNum() + "/" + entity.getConditions() + " " + mContext.getResources().getString(R.string.strip));
            } else if (entity.getAchievementType() == 4) {
                helper.setText(R.id.tv_title1, entity.getCurrentNum() + "/" + entity.getConditions() + " " + mContext.getResources().getString(R.string.car_unit));
            }
        }
    }
}
