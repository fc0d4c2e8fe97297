/*
 * Binds a list of setting rows, each with a seek bar and three preset buttons whose values come
 * from a fixed per-row table, and reports user choices through one listener. Dragging the bar
 * updates the row's labels live and reports the final value on release, while tapping a preset
 * reports that preset's value directly. Both paths call stopTrackingListener with the value and
 * the row position, so the caller owns updating the beans and refreshing. setTrackingListener must
 * be called before any touch, because every handler calls the listener without a null check.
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

public class BLEBasiceSettDataAdapter extends BaseQuickAdapter<CustomBasiceSettDataBean, BaseViewHolder> {
    /**
     * Preset values per row, indexed by layout position; row 1 offers 10, 25 and 50. The list
     * therefore holds at most five rows, since a sixth row would index past the table.
     */
    private int[][] defaultNum =new int[][]{{30,50,80}, {10,25,50}, {10,20,30}, {5,10,15}, {10,15,20}};


    /**
     * Host callback: startTrackingTouch fires when a drag begins, and stopTrackingListener fires
     * when a value is chosen, either by releasing the drag or by tapping a preset.
     */
    public interface onSBStopTrackingListener{
        void stopTrackingListener(int progress,int position);
        void startTrackingTouch();
    }

    private onSBStopTrackingListener trackingListener;
    public BLEBasiceSettDataAdapter(int layoutResId, @Nullable List<CustomBasiceSettDataBean> data) {
        super(layoutResId, data);
    }
    public void setTrackingListener(onSBStopTrackingListener trackingListener) {
        this.trackingListener = trackingListener;
    }
    /**
     * Last value written by any row's range listener; all rows share it, so the value reported on
     * release is whatever the most recent onRangeChanged stored.
     */
    private int progress;
    @Override
    protected void convert(BaseViewHolder helper, CustomBasiceSettDataBean item) {
        RangeSeekBar seekBar = helper.getView(R.id.item_wheel_sb);
        TextView tvProgress = helper.getView(R.id.tv_progress);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvProgress1 = helper.getView(R.id.tv_progress_num1);
        TextView tvProgress2 = helper.getView(R.id.tv_progress_num2);
        TextView tvProgress3 = helper.getView(R.id.tv_progress_num3);
        helper.addOnClickListener(R.id.ll_title_details);
        int rotateNumber  = item.getRotateNumber();
        tvTitle.setText(item.getTitle());
        tvProgress1.setText(defaultNum[helper.getLayoutPosition()][0]+"");
        tvProgress2.setText(defaultNum[helper.getLayoutPosition()][1]+"");
        tvProgress3.setText(defaultNum[helper.getLayoutPosition()][2]+"");
        // Every preset is reset to the unselected look before the match below, so a recycled
        // holder does not keep a highlight from its earlier row.
        tvProgress1.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_bg));
        tvProgress2.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_bg));
        tvProgress3.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_bg));

        tvProgress1.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
        tvProgress2.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
        tvProgress3.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));

        // Only a preset equal to the stored value is highlighted; on row 1 a value of 25 lights
        // the middle button, while 30 leaves all three grey.
        if(rotateNumber == defaultNum[helper.getLayoutPosition()][0]){
            tvProgress1.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_bg));
            tvProgress1.setTextColor(mContext.getResources().getColor(R.color.color_232323));

        }else if(rotateNumber ==  defaultNum[helper.getLayoutPosition()][1]){
            tvProgress2.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_bg));
            tvProgress2.setTextColor(mContext.getResources().getColor(R.color.color_232323));

        }else if(rotateNumber ==  defaultNum[helper.getLayoutPosition()][2]){
            tvProgress3.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_bg));
            tvProgress3.setTextColor(mContext.getResources().getColor(R.color.color_232323));
        }
        tvProgress1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind time, so the reported row
                // follows the holder if items have moved.
                trackingListener.stopTrackingListener(defaultNum[helper.getLayoutPosition()][0],helper.getLayoutPosition());
            }
        });
        tvProgress2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackingListener.stopTrackingListener(defaultNum[helper.getLayoutPosition()][1],helper.getLayoutPosition());
            }
        });
        tvProgress3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackingListener.stopTrackingListener(defaultNum[helper.getLayoutPosition()][2],helper.getLayoutPosition());
            }
        });
        seekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The left thumb's float value is truncated to an int, and both the text label and
                // the thumb's indicator show it.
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
                trackingListener.stopTrackingListener(progress,helper.getLayoutPosition());
            }
        });
        // The bar, its indicator and the label start from the bean's stored value, so a rebound
        // row shows its saved setting rather than a previous row's drag.
        seekBar.getLeftSeekBar().setIndicatorText(rotateNumber + "%");
        seekBar.setProgress(rotateNumber);
        tvProgress.setText(rotateNumber+"");
    }
}
