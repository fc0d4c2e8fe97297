/*
 * Binds nearby-circle rows from a list of strings. Every row gets the same fixed title and a user
 * count built from a resource string.
 */
package com.vellevel.simulator.adapter.uicircles;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** 我的附近圈子 */
public class NearbyCircleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  private Context mContext;

  public NearbyCircleAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
    super(layoutResId, data);
    this.mContext = mContext;
  }

  @Override
  protected void convert(BaseViewHolder helper, final String item) {
    ImageView iv_icon_imag = helper.getView(R.id.iv_icon_imag);
    helper.setText(R.id.tv_title, "圈子标题");
    // The count is formatted into the person_count resource string with the number 0 as its
    // argument.
    helper.setText(R.id.tv_user_count, mContext.getResources().getString(R.string.person_count,0));
  }
}
