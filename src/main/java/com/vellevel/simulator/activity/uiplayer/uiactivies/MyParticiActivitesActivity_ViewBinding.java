/*
 * Binds MyParticiActivitesActivity by finding the back row, title, a SmartRefreshLayout and a
 * RecyclerView and storing them in the activity. The back row forwards debounced clicks to its
 * onClick. unbind reverses this once by nulling the four fields and removing the listener, and a
 * second call throws.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyParticiActivitesActivity_ViewBinding implements Unbinder {
  private MyParticiActivitesActivity target;

  /**
   * Held only so unbind can detach the back-row listener.
   */
  private View llBackClickView;

  @UiThread
  public MyParticiActivitesActivity_ViewBinding(MyParticiActivitesActivity target) {
    // The decor-view root requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyParticiActivitesActivity_ViewBinding(final MyParticiActivitesActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The refresh_layout view is stored under the name refreshFind.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    // Throws if the list is missing or is not a RecyclerView.
    target.rlv_activites_list = Utils.findRequiredViewAsType(source, R.id.rlv_activites_list, "field 'rlv_activites_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyParticiActivitesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeat call fails at the check above.
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.refreshFind = null;
    target.rlv_activites_list = null;

    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
