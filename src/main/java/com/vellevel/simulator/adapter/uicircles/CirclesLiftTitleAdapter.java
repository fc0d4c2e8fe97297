/*
 * Binds circle tag tabs, showing each tag's text. The selected tab is drawn bold, in black and
 * underlined, and every other tab in normal weight and another color.
 */
package com.vellevel.simulator.adapter.uicircles;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.TextTagVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** 圈子标签 */
public class CirclesLiftTitleAdapter extends BaseQuickAdapter<TextTagVo, BaseViewHolder> {
  private Context mContext;

  public CirclesLiftTitleAdapter(int layoutResId, @Nullable List<TextTagVo> data, Context mContext) {
    super(layoutResId, data);
    this.mContext = mContext;
  }

  @Override
  protected void convert(BaseViewHolder helper, final TextTagVo item) {
    TextView tv_title = helper.getView(R.id.tv_title);
    View line_view = helper.getView(R.id.line_view);
    tv_title.setText(item.getTextTag());
    // Normal weight, a hidden line and the default color are set first, so a recycled view doesn't
    // keep a previous item's selected look. INVISIBLE, unlike GONE, keeps the line's space, so the
    // title doesn't move when the selection changes.
    tv_title.setTypeface(null, Typeface.NORMAL);
    line_view.setVisibility(View.INVISIBLE);
    tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
    if (item.isSelectFlag()) {
      line_view.setVisibility(View.VISIBLE);
      tv_title.setTypeface(null, Typeface.BOLD);
      tv_title.setTextColor(mContext.getResources().getColor(R.color.black));
    }
  }
}
