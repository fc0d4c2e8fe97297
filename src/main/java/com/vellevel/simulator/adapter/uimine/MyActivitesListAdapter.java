/*
 * Binds each activity row: an application-deadline block, activity image, game logo, host,
 * applicant count, theme and start time. The deadline block compares the parsed end time with the
 * current time, both taken from GetTimeUtils. A passed deadline shows the finished label on a gray
 * background with the countdown hidden. Otherwise the row shows the apply label, a red background
 * and a countdown built by formatTimehh. A missing end time, or any exception in this step, falls
 * back to the open state showing 00:00:00.
 */
package com.vellevel.simulator.adapter.uimine;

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

public class MyActivitesListAdapter extends BaseQuickAdapter<ActivitesDetailsVo, BaseViewHolder> {
    private Context mContext;
    private boolean isRefreshFlag = false;
    /**
     * Reassigned on each convert call, so it refers to the countdown view of the row bound most
     * recently.
     */
    public TextView tv_end_time;

    public MyActivitesListAdapter(int layoutResId,
                                  @Nullable List<ActivitesDetailsVo> data,
                                  Context context
    ) {
        super(layoutResId, data);
        mContext = context;
    }


    public boolean isRefreshFlag() {
        return isRefreshFlag;
    }

    public void setRefreshFlag(boolean refreshFlag) {
        isRefreshFlag = refreshFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitesDetailsVo item) {
        // Taps on the applicant count go to the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_apply_count);
        ImageView iv_img = helper.getView(R.id.iv_activity_img);
        ImageView iv_user_icon = helper.getView(R.id.iv_user_icon);
        LinearLayout ll_time_view = helper.getView(R.id.ll_time_view);
        TextView tv_apply_title = helper.getView(R.id.tv_apply_title);
        tv_end_time = helper.getView(R.id.tv_end_time);


        // Both time values are Long, so a null from either GetTimeUtils call would throw when
        // unboxed in the comparison and land in the catch block below.
        try {
            if (!TextUtils.isEmpty(item.getApplyEndTime())) {
                //报名结束时间
                Long endTime = GetTimeUtils.dateToStamp(item.getApplyEndTime());
                //当前时间
                Long currentTime = GetTimeUtils.getTimestamp();
                // Using >= means a deadline equal to the current time already counts as finished.
                if (currentTime >= endTime) {
                    //已经结束
                    tv_end_time.setVisibility(View.GONE);
                    ll_time_view.setBackground(mContext.getDrawable(R.mipmap.color_gray_bg));
                    tv_apply_title.setText(UIUtils.getString(R.string.finished));
                } else {
                    // 倒计时状态
                    tv_end_time.setVisibility(View.VISIBLE);
                    tv_apply_title.setText(UIUtils.getString(R.string.apply_finish));
                    ll_time_view.setBackground(mContext.getDrawable(R.mipmap.color_red));
                    tv_end_time.setText(com.vellevel.simulator.utils.GetTimeUtils.formatTimehh(endTime, currentTime));
                }
            } else {
                // 无报名结束时间
                tv_end_time.setVisibility(View.VISIBLE);
                tv_apply_title.setText(UIUtils.getString(R.string.apply_finish));
                ll_time_view.setBackground(mContext.getDrawable(R.mipmap.color_red));
                tv_end_time.setText("00:00:00");
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            // 时间解析失败
            tv_end_time.setVisibility(View.VISIBLE);
            tv_apply_title.setText(UIUtils.getString(R.string.apply_finish));
            ll_time_view.setBackground(mContext.getDrawable(R.mipmap.color_red));
            tv_end_time.setText("00:00:00");
        }

        //活动图片
        if (!TextUtils.isEmpty(item.getActivityImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getActivityImg(), iv_img);
        } else {
            // A placeholder is set explicitly so a recycled row does not keep the previous
            // activity's image.
            iv_img.setImageDrawable(mContext.getDrawable(R.drawable.imageview_bg));
        }
        //游戏Logo
        if (!TextUtils.isEmpty(item.getGameImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getGameImg(), iv_user_icon);
        }
        //主办方
        if (!TextUtils.isEmpty(item.getHost())) {
            helper.setText(R.id.tv_activity_cost, item.getHost());
        } else {
            // The host is cleared rather than skipped so a recycled row does not show the previous
            // host.
            helper.setText(R.id.tv_activity_cost, "");
        }

        //报名人数
        helper.setText(R.id.tv_apply_count, mContext.getResources().getString(R.string.apply_count, item.getHasApplyNum()));
        //活动主题
        helper.setText(R.id.tv_title, item.getActivityTheme());
        //开始时间
        helper.setText(R.id.tv_start_time, item.getStartTime());


    }


}
