/*
 * Fills three NewsDynamicFragment fields, one RecyclerView and two LinearLayouts, with views found
 * in its layout, and nulls them again in unbind, which may run only once.
 */
package com.vellevel.simulator.fragment.circlesui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class NewsDynamicFragment_ViewBinding implements Unbinder {
  private NewsDynamicFragment target;

  @UiThread
  public NewsDynamicFragment_ViewBinding(NewsDynamicFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException at bind time, quoting
    // the field string.
    target.rlv_dynamic_view = Utils.findRequiredViewAsType(source, R.id.rlv_dynamic_view, "field 'rlv_dynamic_view'", RecyclerView.class);
    target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
    target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above and throws.
    this.target = null;

    target.rlv_dynamic_view = null;
    target.ll_data_view = null;
    target.ll_no_data_view = null;
  }
}
