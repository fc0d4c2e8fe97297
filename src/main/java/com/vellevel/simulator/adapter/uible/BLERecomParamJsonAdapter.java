/*
 * Lists recommended configurations by name and registers the save and apply buttons for the base
 * adapter's child-click callback. A "no more data" note is shown beneath the last row only.
 */
package com.vellevel.simulator.adapter.uible;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 推荐参数
 */
public class BLERecomParamJsonAdapter extends BaseQuickAdapter<CustomEquipConfVO, BaseViewHolder> {
    public BLERecomParamJsonAdapter(int layoutResId, @Nullable List<CustomEquipConfVO> data) {
        super(layoutResId, data);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomEquipConfVO item) {
        helper.addOnClickListener(R.id.tv_save_config);
        helper.addOnClickListener(R.id.tv_apply_config);
        TextView tvNoMoreData = helper.getView(R.id.tv_no_more_data);//没有更多数据

        int i = helper.getLayoutPosition() + 1;
        // Position plus one equals the item count only for the final row. For example, with 5
        // rows, only the row at position 4 shows the note, and every other row hides it again.
        if (getItemCount() == i) {
            tvNoMoreData.setVisibility(View.VISIBLE);
        } else {
            tvNoMoreData.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_param_name, item.getConfName());


    }


}
