/*
 * Binds join-circle rows from a list of strings, setting a title, a user count and a title flag on
 * each row.
 */
package com.vellevel.simulator.adapter.uicircles;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** 圈子加入圈子列表 */
public class AddCirclesInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  private Context mContext;

  public AddCirclesInfoAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
    super(layoutResId, data);
    this.mContext = mContext;
  }

  @Override
  protected void convert(BaseViewHolder helper, final String item) {
    ImageView iv_img = helper.getView(R.id.iv_img);
    // The title and flag are set empty and the count to a fixed text with zero on every bind, so a
    // recycled row never keeps earlier text.
    helper.setText(R.id.tv_title, "");
    helper.setText(R.id.tv_user_count, "0人");
    helper.setText(R.id.tv_title_flag, "");
  }
}
