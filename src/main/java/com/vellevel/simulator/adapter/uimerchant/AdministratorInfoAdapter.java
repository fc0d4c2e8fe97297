/*
 * Lists a merchant's administrators with phone number and nickname. Clicks on each row's delete
 * button go to the base adapter's child-click listener, so the hosting screen can act on them.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.MerchantAdminVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdministratorInfoAdapter extends BaseQuickAdapter<MerchantAdminVo, BaseViewHolder> {

    private Context mContext;

    public AdministratorInfoAdapter(int layoutResId, @Nullable List<MerchantAdminVo> data, Context mContext) {
        super(layoutResId, data);

        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantAdminVo item) {

        // The delete click is identified by this view id in the child-click listener.
        helper.addOnClickListener(R.id.tv_detele);
        helper.setText(R.id.tv_phone, item.getMobile());
        // The name is cleared when no nickname exists, so recycled rows do not keep the previous
        // name.
        if (!TextUtils.isEmpty( item.getNickname())) {
            helper.setText(R.id.tv_name, item.getNickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }
    }


}
