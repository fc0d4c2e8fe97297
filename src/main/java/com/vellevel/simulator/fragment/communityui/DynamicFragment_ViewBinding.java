/*
 * Binds DynamicFragment's rlvTabTitleView RecyclerView, ViewPager and SmartRefreshLayout from its
 * layout, and nulls them in unbind.
 */
package com.vellevel.simulator.fragment.communityui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    // The field names differ from the ids rlv_tabtitle_view, view_pager_dynamic and
    // refresh_layout; the id decides which view is found, and the quoted string only labels
    // errors.
    target.rlvTabTitleView = Utils.findRequiredViewAsType(source, R.id.rlv_tabtitle_view, "field 'rlvTabTitleView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_dynamic, "field 'viewPager'", ViewPager.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // Throws on a second unbind because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvTabTitleView = null;
    target.viewPager = null;
    target.refreshFind = null;
  }
}
