/*
 * Lists achievement records, each with an optional title and a sentence built from the record's
 * creation time, the user_obtain label and the achievement name in quotes. The nested
 * AchievementConditionEntity supplies the name: Chinese when the language flag is "zh", English
 * otherwise.
 */
package com.vellevel.simulator.adapter.uimine.presonal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.minevo.achievement.CustomAchievementList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AchievementBadgeRecordAdapter extends BaseQuickAdapter<CustomAchievementList, BaseViewHolder> {

    public AchievementBadgeRecordAdapter(int layoutResId, @Nullable List<CustomAchievementList> data) {
        super(layoutResId, data);
    }
    @Override

    protected void convert(BaseViewHolder helper, CustomAchievementList customAchievementList) {
        TextView tv_title = helper.getView(R.id.tv_title);
        // An empty title hides the view, so the row shows only the sentence.
        if (!TextUtils.isEmpty(customAchievementList.getRecordTitle())) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(customAchievementList.getRecordTitle());
        } else {
            tv_title.setVisibility(View.GONE);
        }
        // Both branches build the same text: time, comma, label, quoted name and a full-width
        // exclamation mark. Only the name field differs.
        if (UserConfig.getLanguageFlag().equals("zh")) {
            helper.setText(R.id.tv_content,
                    customAchievementList.getCreateTime()+","+ mContext.getResources().getString(R.string.user_obtain) +"“" + customAchievementList.getAchievementConditionEntity().getAchievementName() + "”！");
        } else {
            helper.setText(R.id.tv_content,
                    customAchievementList.getCreateTime()+","+ mContext.getResources().getString(R.string.user_obtain) +"“" + customAchievementList.getAchievementConditionEntity().getAchievementNameEn() + "”！");
        }
    }
}
