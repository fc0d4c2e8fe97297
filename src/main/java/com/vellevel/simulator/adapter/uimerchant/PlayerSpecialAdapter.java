/*
 * Renders activity rows from ActivitesDetailsVo. For each item it first resets the time badge,
 * then compares the apply end time with the current time to show either a finished badge or a
 * countdown. It then loads the activity and game images through Glide and fills host, applicant
 * count, theme and start time. The refresh flag is only stored and read through its accessors.
 * tv_end_time is reassigned on every bind, so it holds the countdown view of the row bound most
 * recently.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesDetailsVo;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlayerSpecialAdapter extends BaseQuickAdapter<ActivitesDetailsVo, BaseViewHolder> {
    private Context mContext;
    private boolean isRefreshFlag = false;
    public TextView tv_end_time;

    public boolean isRefreshFlag() {
        return isRefreshFlag;
    }

    public void setRefreshFlag(boolean refreshFlag) {

        isRefreshFlag = refreshFlag;
    }


    public PlayerSpecialAdapter(int layoutResId, @Nullable List<ActivitesDetailsVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitesDetailsVo item) {
        ImageView iv_activity_img = helper.getView(R.id.iv_activity_img);
        ImageView iv_user_icon = helper.getView(R.id.iv_user_icon);
        LinearLayout ll_time_view = helper.getView(R.id.ll_time_view);
        TextView tv_apply_title = helper.getView(R.id.tv_apply_title);
        tv_end_time = helper.getView(R.id.tv_end_time);
        // Hide the badge and clear its title before any branching, because a recycled row may
        // still show the previous item's state, and items without an end time never reach the code
        // that sets it.
        ll_time_view.setVisibility(View.GONE);
        tv_end_time.setVisibility(View.GONE);
        tv_apply_title.setText("");
        // Parsing the end time can throw; any exception is logged, the badge stays hidden, and the
        // rest of the row is still bound below.
        try {
            // With no usable apply end time, the time block stays hidden.
            if (!TextUtils.isEmpty(item.getApplyEndTime())) {
                Long endTimestamp = GetTimeUtils.dateToStamp(item.getApplyEndTime());
                Long nowTimestamp = GetTimeUtils.getTimestamp();
                // The end counts as reached at equality, so an end timestamp equal to now shows
                // the finished badge rather than a zero countdown.
                if (nowTimestamp >= endTimestamp) {//已结束
                    tv_end_time.setVisibility(View.GONE);
                    ll_time_view.setBackground(mContext.getDrawable(R.mipmap.color_gray_bg));
                    ll_time_view.setVisibility(View.VISIBLE);
                    tv_apply_title.setText(UIUtils.getString(R.string.finished));
                } else {
                    tv_end_time.setVisibility(View.VISIBLE);
                    tv_apply_title.setText(UIUtils.getString(R.string.apply_finish));
                    ll_time_view.setBackground(mContext.getDrawable(R.mipmap.color_red));
                    ll_time_view.setVisibility(View.VISIBLE);
                    // formatTimehh receives the end timestamp first and the current timestamp
                    // second.
                    tv_end_time.setText(GetTimeUtils.formatTimehh(endTimestamp, nowTimestamp));
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        // Glide is called only for non-empty URLs; with an empty URL no load is requested for that
        // image view.
        if (!TextUtils.isEmpty(item.getActivityImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getActivityImg(), iv_activity_img);
        }
        if (!TextUtils.isEmpty(item.getGameImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getGameImg(), iv_user_icon);
        }

        // When host is empty, tv_activity_cost is not written during this bind.
        if(!TextUtils.isEmpty(item.getHost())){
            helper.setText(R.id.tv_activity_cost, item.getHost());
        }
        // The apply_count string resource is formatted with the applicant count as its argument.
        helper.setText(R.id.tv_apply_count, mContext.getResources().getString(R.string.apply_count, item.getHasApplyNum()));
        helper.setText(R.id.tv_title, item.getActivityTheme());
        helper.setText(R.id.tv_start_time, item.getStartTime());

    }


}
