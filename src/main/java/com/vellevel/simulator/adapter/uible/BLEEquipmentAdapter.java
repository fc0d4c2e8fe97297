/*
 * Binds each equipment row: a device image, a title that depends on the item's connection state,
 * and a "NO：" line with the item's number. The image is loaded from the item's URL through the
 * shared Glide loader when one is present; otherwise a bundled icon is chosen from the start of
 * the item's name. Clicks on the unbind text and the settings icon are registered per row, so the
 * hosting screen receives them through the base adapter's child-click callback.
 */
package com.vellevel.simulator.adapter.uible;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BLEEquipmentAdapter extends BaseQuickAdapter<CustomEquipmentVo, BaseViewHolder> {

    /**
     * Context passed in by the caller and used for Glide loading and for reading drawables and
     * strings. Because it is declared here, this class reads this field and not the base adapter's
     * own context.
     */
    private Context mContext;

    public BLEEquipmentAdapter(int layoutResId, @Nullable List<CustomEquipmentVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomEquipmentVo item) {

        helper.addOnClickListener(R.id.tv_unbundle);
        helper.addOnClickListener(R.id.iv_sett);

        ImageView ivDeviceImg = helper.getView(R.id.iv_device_img);
        if (!TextUtils.isEmpty(item.getEquipImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, item.getEquipImg(), ivDeviceImg);
        } else {
            // Prefixes are checked in order and the first match wins. For example, "CM300…" gets
            // the same icon as "CM120…", and a name that matches no prefix gets the last icon.
            if (item.getName().startsWith("CM500")) {
                ivDeviceImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_c5));
            } else if (item.getName().startsWith("CM120") || item.getName().startsWith("CM300") || item.getName().startsWith("CM800")) {
                ivDeviceImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_c12));
            } else if (item.getName().startsWith("LP800")) {
                ivDeviceImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_lp8));
            } else {
                ivDeviceImg.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_simulator_gt1));
            }
        }

        // Type 0 shows the device name itself, and types 1 to 4 each show a fixed status string.
        // Any other value leaves whatever title the recycled view already held.
        if (item.getConnectType() == 0) {//已经扫描到设备了
            helper.setText(R.id.tv_device_title, item.getName());
        } else if (item.getConnectType() == 1) {//开始扫描连接
            helper.setText(R.id.tv_device_title, mContext.getResources().getString(R.string.ble_device_search));
        } else if (item.getConnectType() == 2) {//断开蓝牙连接-尝试重连
            helper.setText(R.id.tv_device_title, mContext.getResources().getString(R.string.ble_device_reconnection));
        } else if (item.getConnectType() == 3) {//蓝牙链接成功
            helper.setText(R.id.tv_device_title, mContext.getResources().getString(R.string.ble_device_connection_ok));
        } else if (item.getConnectType() == 4) {//取消绑定--更新蓝牙扫描列表
            helper.setText(R.id.tv_device_title, mContext.getResources().getString(R.string.ble_device_disconnect));
        }

        helper.setText(R.id.tv_device_id, "NO：" + item.getNumber());


    }


}
