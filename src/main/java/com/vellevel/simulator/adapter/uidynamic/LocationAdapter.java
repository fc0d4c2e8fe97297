/*
 * Binds address entries to rows, showing the city as the name and the feature field as the address
 * line. A check mark is shown for each entry whose checkFlag is true. The adapter only reads the
 * flag, so a new selection appears once the flags change and the rows are rebound.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.dynamicvo.DynamicAddressVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LocationAdapter extends BaseQuickAdapter<DynamicAddressVo, BaseViewHolder> {


    private Context mContext;

    public LocationAdapter(int layoutResId, @Nullable List<DynamicAddressVo> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicAddressVo item) {
        helper.setText(R.id.tv_shop_name, item.getCity());
        helper.setText(R.id.tv_shop_address, item.getFeature());
        ImageView select_state = helper.getView(R.id.iv_select_state);
        if (item.isCheckFlag()) {
            select_state.setVisibility(View.VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also removes the mark's space from the row layout.
            select_state.setVisibility(View.GONE);
        }
    }
}
