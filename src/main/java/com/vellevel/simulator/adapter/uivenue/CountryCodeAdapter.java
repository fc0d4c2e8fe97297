/*
 * Binds CountryCode items into rows, choosing the name by UserConfig's language flag on every bind
 * and writing the code with a plus sign in front.
 */
package com.vellevel.simulator.adapter.uivenue;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.commonvo.CountryCode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Country rows: the name in the app's language (Chinese or English) and the dialling code as "+86".
 */
public class CountryCodeAdapter extends BaseQuickAdapter<CountryCode, BaseViewHolder> {
    private Context mContext;

    public CountryCodeAdapter(int layoutResId, @Nullable List<CountryCode> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryCode item) {
        // Only the exact flag "zh" picks the sc name; any other flag, "en" included, gets the en
        // name.
        if (UserConfig.getLanguageFlag().equals("zh")) {
            helper.setText(R.id.tv_name, item.getSc());
        } else {
            helper.setText(R.id.tv_name, item.getEn());
        }
        // Concatenation turns the code into text, so a code of 44 shows as "+44".
        helper.setText(R.id.tv_number, "+" + item.getCode());
    }
}
