/*
 * Binds each game-setting row: a title, a slider showing the item's rotate number, and three
 * preset buttons whose values come from a table row picked by the row's layout position. The
 * preset equal to the current value is highlighted. Tapping a preset or releasing the slider
 * reports the value and the row position to the registered listener, and touching the slider
 * reports that tracking has started. The item itself is not changed here, so the highlight only
 * moves when the row is bound again.
 */
package com.vellevel.simulator.adapter.uible;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.util.List;

/**
 * 游戏设置数据
 */
public class BLEGameSettDataAdapter extends BaseQuickAdapter<CustomBasiceSettDataBean, BaseViewHolder> {

    /**
     * Last value read from any slider, shared by all rows. onRangeChanged sets it and
     * stop-tracking reads it, so it holds the value of whichever slider moved most recently.
     */
    private int progress;
    /**
     * Receiver of preset taps and slider touches. It must be set through setTrackingListener
     * before any row is touched, because every handler calls it directly.
     */
    private onSBStopTrackingListener trackingListener;
    /**
     * Preset values indexed by layout position and then by button. For example, the row at
     * position 2 shows 10, 25 and 50. Presets exist for positions 0 to 4.
     */
    private int[][] defaultNum = {
            {50, 75, 100},
            {50, 75, 100},
            {10, 25, 50},
            {10, 25, 50},
            {30, 40, 50}
    };

    public void setTrackingListener(onSBStopTrackingListener trackingListener) {
        this.trackingListener = trackingListener;
    }

    public BLEGameSettDataAdapter(int layoutResId, @Nullable List<CustomBasiceSettDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomBasiceSettDataBean item) {
        RangeSeekBar sbSeekBar = helper.getView(R.id.item_wheel_sb);
        TextView tvProgress = helper.getView(R.id.tv_progress);
        TextView tvTitle = helper.getView(R.id.tv_title);

        TextView tvPr1 = helper.getView(R.id.tv_progress_num1);
        TextView tvPr2 = helper.getView(R.id.tv_progress_num2);
        TextView tvPr3 = helper.getView(R.id.tv_progress_num3);
        helper.addOnClickListener(R.id.ll_title_details);

        int rotateNumber = item.getRotateNumber();
        tvTitle.setText(item.getTitle());


        // The position is read here at bind time for the labels, and read again at click time
        // inside the listeners, so a row that has moved reports its current position.
        tvPr1.setText(defaultNum[helper.getLayoutPosition()][0] + "");
        tvPr2.setText(defaultNum[helper.getLayoutPosition()][1] + "");
        tvPr3.setText(defaultNum[helper.getLayoutPosition()][2] + "");


        // All three buttons are reset to the unselected look first, because a recycled view may
        // still carry another row's highlight.
        tvPr1.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_bg));
        tvPr2.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_bg));
        tvPr3.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_bg));
        tvPr1.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
        tvPr2.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
        tvPr3.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));

        // At most one button is highlighted. If the value matches no preset, none is; for example,
        // 60 in a row of 50, 75 and 100.
        if (rotateNumber == defaultNum[helper.getLayoutPosition()][0]) {
            tvPr1.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_bg));
            tvPr1.setTextColor(mContext.getResources().getColor(R.color.color_232323));
        } else if (rotateNumber == defaultNum[helper.getLayoutPosition()][1]) {
            tvPr2.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_bg));
            tvPr2.setTextColor(mContext.getResources().getColor(R.color.color_232323));
        } else if (rotateNumber == defaultNum[helper.getLayoutPosition()][2]) {
            tvPr3.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_bg));
            tvPr3.setTextColor(mContext.getResources().getColor(R.color.color_232323));
        }

        tvPr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackingListener.stopTrackingListener(defaultNum[helper.getLayoutPosition()][0], helper.getLayoutPosition());
            }
        });
        tvPr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackingListener.stopTrackingListener(defaultNum[helper.getLayoutPosition()][1], helper.getLayoutPosition());
            }
        });
        tvPr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackingListener.stopTrackingListener(defaultNum[helper.getLayoutPosition()][2], helper.getLayoutPosition());
            }
        });


        sbSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The slider gives a float, which is truncated here; for example, 42.9 becomes 42
                // in both the text and the indicator.
                progress = (int) leftValue;
                tvProgress.setText(progress + "");
                view.getLeftSeekBar().setIndicatorText(progress + "%");

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                trackingListener.startTrackingTouch();
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                trackingListener.stopTrackingListener(progress, helper.getLayoutPosition());

            }
        });
        // The text, the indicator and the slider position are all set from the stored value, so a
        // recycled row shows this item's number rather than the last drag.
        tvProgress.setText(rotateNumber + "");
        sbSeekBar.getLeftSeekBar().setIndicatorText(rotateNumber + "%");
        sbSeekBar.setProgress(rotateNumber);
    }

    /**
     * Callback for the hosting screen. stopTrackingListener receives a chosen value and the row's
     * layout position, from either a preset tap or a slider release. startTrackingTouch signals
     * that a slider drag has begun.
     */
    public interface onSBStopTrackingListener {

        void stopTrackingListener(int progress, int position);

        void startTrackingTouch();
    }

}
