/*
 * Binds a list of strings to rows with a join button. The button's look depends only on the row's
 * adapter position, and it is registered so taps reach the adapter's child click listener.
 */
package com.vellevel.simulator.adapter.uicircles;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** 圈子加入圈子列表 */
public class CirclesInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  private Context mContext;

  public CirclesInfoAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
    super(layoutResId, data);
    this.mContext = mContext;
  }

  @Override
  protected void convert(BaseViewHolder helper, final String item) {
    helper.addOnClickListener(R.id.tv_add_circles);
    TextView tv_add_circles = helper.getView(R.id.tv_add_circles);
    // The row at adapter position 2 gets the join_end text with its own color and background, and
    // every other row gets the join text and style. Both branches set all three properties, so a
    // recycled row never shows the other style.
    if(helper.getAdapterPosition()==2){
      tv_add_circles.setText(UIUtils.getString(R.string.join_end));
      tv_add_circles.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
      tv_add_circles.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_d1d1d1_line_30_bg));
    }else{
      tv_add_circles.setText(UIUtils.getString(R.string.join));
      tv_add_circles.setTextColor(mContext.getResources().getColor(R.color.text_color25));
      tv_add_circles.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_93c31b_line_30_bg));
    }
  }
}
