/*
 * Lists IP address strings, writing each one into the number text view. Every row is dimmed except
 * the one at layout position 1, which is drawn as the highlighted entry.
 */
package com.vellevel.simulator.adapter.uigame;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GameIpAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private Context mContext;

    public GameIpAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String ip) {
        RelativeLayout rlDataView = helper.getView(R.id.rl_data_view);
        ImageView iv_ip_icon = helper.getView(R.id.iv_ip_icon);
        TextView tv_ip_name = helper.getView(R.id.tv_ip_name);
        TextView tv_ip_num = helper.getView(R.id.tv_ip_num);
        ImageView iv_dot = helper.getView(R.id.iv_dot);
        // The dimmed state is applied on every bind, so a recycled row that was highlighted
        // returns to half alpha and the plain dot color.
        iv_dot.setImageResource(R.color.bg_eaebec);
        tv_ip_name.setAlpha(0.5f);
        tv_ip_num.setAlpha(0.5f);
        // getLayoutPosition counts from 0, so this is the second row in the layout. Only that row
        // gets full alpha and the text_color25 dot.
        if (helper.getLayoutPosition() == 1) {
            tv_ip_name.setAlpha(1);
            tv_ip_num.setAlpha(1);
            iv_dot.setImageResource(R.color.text_color25);
        }
        tv_ip_num.setText(ip);

    }
}
