/*
 * Binds a list of image strings into rows, one image per row, by passing each non-empty string and
 * the stored context to GlideLoadUtils for the row's iv_user_icon view.
 */
package com.vellevel.simulator.adapter.uidynamic;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeadIconListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Context handed to the image loader on every bind and held for the adapter's lifetime.
     */
    private Context mContext;

    public HeadIconListAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        ImageView mHandImage = holder.getView(R.id.iv_user_icon);
        // The item value decides whether the image loads.
        if (!TextUtils.isEmpty(item)) {
            // A null or empty string skips the load and clears nothing, so a recycled row keeps
            // whatever image it showed before.
            GlideLoadUtils.getInstance().glideLoad(mContext,item,mHandImage);
        }
    }
}
