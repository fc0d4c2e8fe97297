/*
 * Shows one row per user with a 1-based position, the nickname and a partly masked phone number.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopsVIPUserAdapter extends BaseQuickAdapter<UserInfoVo, BaseViewHolder> {
    private Context mContext;

    public ShopsVIPUserAdapter(int layoutResId, @Nullable List<UserInfoVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoVo data) {
        // Layout position is zero-based, so the first row reads 1; appending the empty string
        // makes setText take text rather than a string resource id.
        helper.setText(R.id.tv_index, (helper.getLayoutPosition() + 1) + "");
        helper.setText(R.id.tv_user_name, data.getNickname());
        if (!TextUtils.isEmpty(data.getMobile())){
            String mobile=data.getMobile();
            // Numbers longer than nine characters are masked: for 13912345678 the text "34"
            // between the first five and last four characters becomes "****", giving
            // 13912****5678; shorter numbers are shown whole.
            if (mobile.length()>9){
                String replace = mobile.replace(mobile.substring(5, mobile.length() - 4), "****");
                helper.setText(R.id.tv_vip_number, replace);
            }else{
                helper.setText(R.id.tv_vip_number, mobile);
            }

        }else{
            helper.setText(R.id.tv_vip_number, "" );
        }

    }
}
