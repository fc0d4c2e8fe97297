/*
 * Binds CommunityTitleVo tabs to a title label whose text color follows the item's select flag.
 * The row's line view is hidden on every bind.
 */
package com.vellevel.simulator.adapter.uicommunity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.communityvo.CommunityTitleVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommunityTitleAdapter extends BaseQuickAdapter<CommunityTitleVo, BaseViewHolder> {
    private Context mContext;

    public CommunityTitleAdapter(int layoutResId, @Nullable List<CommunityTitleVo> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityTitleVo item) {
        final TextView tv_title = helper.getView(R.id.tv_title);
        View line_view =  helper.getView(R.id.line_view);

        tv_title.setText(item.getTitle());
        // The line view is hidden regardless of selection, so no title row ever shows it from this
        // adapter.
        line_view.setVisibility(View.GONE);
        // Selected titles take the scan_item color and the rest take text_color_a7a7a7. Both
        // branches set a color so a recycled row does not keep a stale highlight.
        if (item.isSelectFlag()) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.scan_item));
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color_a7a7a7));
        }
    }
}
