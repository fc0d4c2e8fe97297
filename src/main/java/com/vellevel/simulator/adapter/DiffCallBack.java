package com.vellevel.simulator.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;

import java.util.List;

/**
 * Diff callback for the dynamic list. Items match by getId(); a null id from the old item throws
 * in equals.
 */
public class DiffCallBack extends DiffUtil.Callback {
  private List<DynamicDetailsVo> mOldDatas, mNewDatas;

  public DiffCallBack(List<DynamicDetailsVo> mOldDatas, List<DynamicDetailsVo> mNewDatas) {
    this.mOldDatas = mOldDatas;
    this.mNewDatas = mNewDatas;
  }

  @Override
  public int getOldListSize() {
    // A null list counts as empty, so diffing against a missing list reports no old items.
    return mOldDatas != null ? mOldDatas.size() : 0;
  }

  @Override
  public int getNewListSize() {
    return mNewDatas != null ? mNewDatas.size() : 0;
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    return this.mOldDatas.get(oldItemPosition).getId().equals(this.mNewDatas.get(newItemPosition).getId());
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    // Contents are compared with equals on the whole item, so an item whose id stays the same is
    // still redrawn by the diff when the items are not equal.
    return this.mOldDatas.get(oldItemPosition).equals(this.mNewDatas.get(newItemPosition));
  }
}
