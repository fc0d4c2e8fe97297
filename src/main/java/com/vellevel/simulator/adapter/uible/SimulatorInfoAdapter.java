/*
 * Binds SimulatorInfoBean items to rows that show a device image and a device name. The bean
 * supplies the drawable resource id itself, instead of the adapter deriving the image from the
 * name.
 */
package com.vellevel.simulator.adapter.uible;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.SimulatorInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SimulatorInfoAdapter extends BaseQuickAdapter<SimulatorInfoBean, BaseViewHolder> {
    private Context mContext;

    public SimulatorInfoAdapter(int layoutResId, @Nullable List<SimulatorInfoBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SimulatorInfoBean item) {
        final ImageView imageView = helper.getView(R.id.iv_device_img);
        // getDeviceImg has to return a valid drawable resource id, because it goes straight to
        // getDrawable, which throws on an unknown id.
        imageView.setImageDrawable(mContext.getResources().getDrawable(item.getDeviceImg()));
        helper.setText(R.id.tv_device_name,item.getDeviceName());
    }
}
