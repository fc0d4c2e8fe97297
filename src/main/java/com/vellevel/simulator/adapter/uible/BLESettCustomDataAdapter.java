/*
 * Binds setting rows, each with a title, a seek bar and a percent label, split over two pages:
 * page 1 shows positions 0 to 4 and page 2 shows 5 and up. The caller sets the titles, BLE
 * version, async flag and tracking listener, and setSwitchPage rebinds every row. While a bar is
 * dragged, the latest value goes into one shared field, which is handed to the listener with the
 * row position when the drag stops.
 */
package com.vellevel.simulator.adapter.uible;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaygoo.widget.RangeSeekBar;

import java.util.List;

/** BLE自定义设置Adapter */
public class BLESettCustomDataAdapter extends BaseQuickAdapter<CustomBasiceSettDataBean, BaseViewHolder> {
  private Context mContext;
  /**
   * Must be set before any bar is dragged, because the drag callbacks call it with no null check.
   */
  private onSBStopTrackingListener trackingListener;
  // 第一页 还是第二页
  private int switchPage;
  /**
   * Indexed by layout position in convert, so it needs a title for every row.
   */
  private String[] basiceTitle;
  // 进度条的值
  private int progress;
  // 判断是否是特定蓝牙版本
  private int bleVersion;
  private boolean isAsynFlag;

  public BLESettCustomDataAdapter(int layoutResId, @Nullable List<CustomBasiceSettDataBean> data, Context mContext) {
    super(layoutResId, data);
    this.mContext = mContext;
  }

  public int getSwitchPage() {
    return switchPage;
  }

  public boolean isAsynFlag() {
    return isAsynFlag;
  }

  public void setAsynFlag(boolean asynFlag) {
    isAsynFlag = asynFlag;
  }

  public void setBasiceTitle(String[] basiceTitle) {
    this.basiceTitle = basiceTitle;
  }

  public void setBleVersion(int bleVersion) {
    this.bleVersion = bleVersion;
  }

  public void setSwitchPage(int switchPage) {
    this.switchPage = switchPage;
    notifyDataSetChanged();
  }

  public void setTrackingListener(onSBStopTrackingListener trackingListener) {
    this.trackingListener = trackingListener;
  }

  @Override
  protected void convert(BaseViewHolder helper, final CustomBasiceSettDataBean item) {
    helper.addOnClickListener(R.id.tv_title);
    LinearLayout ll_data_view = helper.getView(R.id.ll_data_view);
    // Position 3 shows only when bleVersion is above zero, and the page check below can still hide
    // it.
    if (helper.getLayoutPosition() == 3) {
      if (bleVersion > 0) {
        ll_data_view.setVisibility(View.VISIBLE);
      } else {
        ll_data_view.setVisibility(View.GONE);
      }
    } else {
      ll_data_view.setVisibility(View.VISIBLE);
    }

    // A switchPage other than 1 or 2, such as the default 0, leaves the result above, so rows of
    // both pages show. For example, page 2 hides position 3 whatever the version.
    if (getSwitchPage() == 1 && helper.getLayoutPosition() > 4) {
      ll_data_view.setVisibility(View.GONE);
    } else if (getSwitchPage() == 2 && helper.getLayoutPosition() <= 4) {
      ll_data_view.setVisibility(View.GONE);
    }
    RelativeLayout rl_item_view = helper.getView(R.id.rl_item_view);

    TextView tv_progress = helper.getView(R.id.tv_progress);
    RangeSeekBar item_wheel_sb = helper.getView(R.id.item_wheel_sb);
    helper.addOnClickListener(R.id.iv_wheel_subtract);
    helper.addOnClickListener(R.id.iv_wheel_add);
    helper.addOnClickListener(R.id.rl_item_view);
    rl_item_view.setVisibility(View.GONE);
    // The item view shows only for rows other than 0 and 5, and only when the async flag is set
    // and the row is visible. Rows 0 and 5 instead register a click on the torque view.
    if (helper.getLayoutPosition() != 0 && helper.getLayoutPosition() != 5) {
      if (isAsynFlag()) {
        if (ll_data_view.getVisibility() == View.VISIBLE) {
          rl_item_view.setVisibility(View.VISIBLE);
        } else {
          rl_item_view.setVisibility(View.GONE);
        }
      } else {
        rl_item_view.setVisibility(View.GONE);
      }
    } else {
      rl_item_view.setVisibility(View.GONE);
      // 扭矩
      helper.addOnClickListener(R.id.ll_torque_flag);
    }
    helper.setText(R.id.tv_title, basiceTitle[helper.getLayoutPosition()]);
    item_wheel_sb.setRange(0.0F, item.getRotateBase());
    item_wheel_sb.setProgress(item.getRotateNumber());
    if (helper.getLayoutPosition() == 0) {
      tv_progress.setText(item.getRotateNumber() + "%");
    } else {
      tv_progress.setText(item.getRotateNumber() + "%");
    }
    // 进度条拖动
    item_wheel_sb.setOnRangeChangedListener(
        new com.jaygoo.widget.OnRangeChangedListener() {
          @Override
          public void onRangeChanged(
              RangeSeekBar view, float min, float max, boolean isFromUser) {
            // The cast drops the fraction, so 42.7 becomes 42. The field is shared by all rows and
            // keeps the last value any bar reported.
            progress = (int) min;
            if (helper.getLayoutPosition() == 0) {
              tv_progress.setText(progress + "%");
            } else {
              tv_progress.setText(progress + "%");
            }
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
  }

  public interface onSBStopTrackingListener {
    /** 开始拖动 */
    void startTrackingTouch();
    /** 停止滑动 */
    void stopTrackingListener(int progress, int pos);
  }
}
