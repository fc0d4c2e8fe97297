/*
 * Shows a list of user avatars. Each string is an image reference that GlideLoadUtils loads into
 * the row's image view as a face image, using the context given to the constructor.
 */
package com.vellevel.simulator.adapter.uicircles;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** 圈子加入圈子列表 */
public class AddCirclesUserIconAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  private Context mContext;

  public AddCirclesUserIconAdapter(int layoutResId, @Nullable List<String> data, Context mContext) {
    super(layoutResId, data);
    this.mContext = mContext;
  }

  @Override
  protected void convert(BaseViewHolder helper, final String item) {
    ImageView iv_img = helper.getView(R.id.iv_img);
    // Called on every bind, so a recycled row is loaded with its new item's image.
    GlideLoadUtils.getInstance().glideLoadFace(mContext, item, iv_img);
  }
}
