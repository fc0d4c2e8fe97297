/*
 * Binds circle category tabs. Each tab is sized from the screen width so three fit across and
 * shows its title. The selected tab gets a visible underline and the highlight color, while the
 * others hide the line and use another color.
 */
package com.vellevel.simulator.adapter.uicircles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.model.communityvo.CommunityTitleVo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** 所有圈子分类标签 */
public class AllCirclesTitleAdapter extends BaseQuickAdapter<CommunityTitleVo, BaseViewHolder> {
  private Context mContext;

  public AllCirclesTitleAdapter(
      int layoutResId, @Nullable List<CommunityTitleVo> data, Context mContext) {
    super(layoutResId, data);
    this.mContext = mContext;
  }

  @Override
  protected void convert(BaseViewHolder helper, final CommunityTitleVo item) {
    RelativeLayout rl_item_view = helper.getView(R.id.rl_item_view);
    // Width is one third of the screen width and height is screen width × 45 / 375. On a
    // 1080 px screen that gives 360 by 129. The / 3 uses integer division.
    RelativeLayout.LayoutParams lp =
        new RelativeLayout.LayoutParams(
            ScreenUtils.getScreenWidth() / 3,
            ScreenUtils.getScreenWidth() * 45 / 375);
    // A fresh params object replaces the layout's own on every bind, so margins or rules set on
    // this view in the layout file are not kept.
    rl_item_view.setLayoutParams(lp);

    TextView tv_title = helper.getView(R.id.tv_title);
    View line_view = helper.getView(R.id.line_view);
    tv_title.setText(item.getTitle());
    // Both branches set the line and the color, so a recycled tab never keeps the previous item's
    // selected look.
    if (item.isSelectFlag()) {
      line_view.setVisibility(View.VISIBLE);
      tv_title.setTextColor(mContext.getResources().getColor(R.color.scan_item));
    } else {
      line_view.setVisibility(View.GONE);
      tv_title.setTextColor(mContext.getResources().getColor(R.color.text_color_a7a7a7));
    }
  }
}
