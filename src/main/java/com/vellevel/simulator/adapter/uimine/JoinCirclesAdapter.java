/*
 * Binds a list of strings to rows whose only bound view is a follow icon; the flag given at
 * construction decides whether that icon appears for the whole adapter.
 */
package com.vellevel.simulator.adapter.uimine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JoinCirclesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    /**
     * When true, every row shows the icon and reports its taps through the base adapter's
     * child-click callback; when false, every row hides it.
     */
    private boolean isJoinFlag;

    public JoinCirclesAdapter(int layoutResId, @Nullable List<String> data, Context mContext, boolean isJoinFlag) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.isJoinFlag = isJoinFlag;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iconImg = helper.getView(R.id.iv_article_follow);
        if (isJoinFlag) {
            helper.addOnClickListener(R.id.iv_article_follow);
            iconImg.setVisibility(View.VISIBLE);
        } else {
            iconImg.setVisibility(View.GONE);
        }
    }
}
