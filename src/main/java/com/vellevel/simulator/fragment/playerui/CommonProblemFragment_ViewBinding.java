/*
 * Finds six views in a layout (a scroll container, two linear layouts and three recycler views)
 * and writes them into a CommonProblemFragment, then later sets the same six fields to null.
 * Binding happens once in the constructor; unbind undoes it and refuses a second call.
 */
package com.vellevel.simulator.fragment.playerui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class CommonProblemFragment_ViewBinding implements Unbinder {
  private CommonProblemFragment target;

  @UiThread
  public CommonProblemFragment_ViewBinding(CommonProblemFragment target, View source) {
    this.target = target;

    // The id here is scrollView, not the scroll_view used by the other player fragments, so this
    // fragment's layout needs that exact id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ll_title_view0 = Utils.findRequiredViewAsType(source, R.id.ll_title_view0, "field 'll_title_view0'", LinearLayout.class);
    target.ll_title_view1 = Utils.findRequiredViewAsType(source, R.id.ll_title_view1, "field 'll_title_view1'", LinearLayout.class);
    target.rlv_problem_title = Utils.findRequiredViewAsType(source, R.id.rlv_problem_title, "field 'rlv_problem_title'", RecyclerView.class);
    target.rlv_problem_title1 = Utils.findRequiredViewAsType(source, R.id.rlv_problem_title1, "field 'rlv_problem_title1'", RecyclerView.class);
    target.rlv_problem_info = Utils.findRequiredViewAsType(source, R.id.rlv_problem_info, "field 'rlv_problem_info'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemFragment target = this.target;
    // Checking before clearing makes a repeated unbind fail with a clear message instead of
    // quietly nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.ll_title_view0 = null;
    target.ll_title_view1 = null;
    target.rlv_problem_title = null;
    target.rlv_problem_title1 = null;
    target.rlv_problem_info = null;
  }
}
