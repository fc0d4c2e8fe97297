/*
 * Binds topic rows as "#name# " labels, showing the divider on even positions and choosing an end
 * icon by position. The second-to-last row gets icon_jian, the last row shows the bare name, and
 * all others get icon_re. listData is the same list given to the base adapter and is used only for
 * these position checks.
 */
package com.vellevel.simulator.adapter.uicommunity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.dynamicvo.DynamicTopicVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DynamicTopicAdapter extends BaseQuickAdapter<DynamicTopicVo, BaseViewHolder> {

    private Context mContext;
    private List<DynamicTopicVo> listData;

    public DynamicTopicAdapter(int layoutResId, @Nullable List<DynamicTopicVo> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.listData = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicTopicVo item) {
        TextView topicText = helper.getView(R.id.tv_topic);//topic 标题
        helper.setText(R.id.tv_topic, "#" + item.getTopicName() + "# ");
        View lineView = helper.getView(R.id.line_view);
        if (helper.getAdapterPosition() % 2 == 0) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
        if (helper.getAdapterPosition() == listData.size() - 2) {//减少
            Drawable end = mContext.getResources().getDrawable(R.mipmap.icon_jian);//icon_jian
            // setCompoundDrawables uses the drawable's bounds as given, so each icon is set to 45
            // by 45 pixels first. With five topics, rows 0 to 2 get icon_re, row 3 gets icon_jian
            // and row 4 shows the plain name.
            end.setBounds(0, 0, 45, 45);
            topicText.setCompoundDrawables(null, null, end, null);
        } else {
            if (helper.getAdapterPosition() == listData.size() - 1) {//展开折叠
                helper.setText(R.id.tv_topic, item.getTopicName());
            } else {
                //添加 icon_re
                Drawable end = mContext.getResources().getDrawable(R.mipmap.icon_re);
                end.setBounds(0, 0, 45, 45);
                topicText.setCompoundDrawables(null, null, end, null);
            }
        }
    }
}
