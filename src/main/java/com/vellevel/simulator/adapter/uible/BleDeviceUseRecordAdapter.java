/*
 * Binds each device use record to a row showing its start time, device name and use time. The use
 * time fills both the total and the close fields.
 */
package com.vellevel.simulator.adapter.uible;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.EquipUseVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** BLE 设备使用记录 */
public class BleDeviceUseRecordAdapter extends BaseQuickAdapter<EquipUseVO, BaseViewHolder> {
  private Context mContext;

  public BleDeviceUseRecordAdapter(
      int layoutResId, @Nullable List<EquipUseVO> data, Context mContext) {
    super(layoutResId, data);
    this.mContext = mContext;
  }

  @Override
  protected void convert(BaseViewHolder helper, final EquipUseVO item) {
    helper.setText(R.id.item_use_device_start_time, item.getUseStartTime());
    helper.setText(R.id.item_use_device_name, item.getEquName());
    // Concatenating with a string turns the use time into text before it is set on the view.
    helper.setText(R.id.item_use_device_total, item.getUseTime() + "");
    helper.setText(R.id.item_use_device_close, item.getUseTime() + "");
  }
}
