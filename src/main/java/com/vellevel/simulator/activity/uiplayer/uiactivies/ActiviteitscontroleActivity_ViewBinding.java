/*
 * Looks up the views of ActiviteitscontroleActivity's layout, stores them in the activity's
 * fields, and routes clicks on the back row and the up and down flag images to the activity's
 * onClick. The constructor does all lookups and listener wiring in one pass. unbind reverses that
 * work by nulling the activity's fields and detaching the three listeners it attached. The binding
 * holds the target between the two calls, and unbind may run only once.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import android.view.View;
import android.widget.ImageView;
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

public class ActiviteitscontroleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ActiviteitscontroleActivity target;

  /**
   * Kept so unbind can detach this listener; the three click-view fields are set only by the
   * two-argument constructor.
   */
  private View llBackClickView;

  private View ivUpFlagClickView;

  private View ivDownFlagClickView;

  @UiThread
  public ActiviteitscontroleActivity_ViewBinding(ActiviteitscontroleActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiviteitscontroleActivity_ViewBinding(final ActiviteitscontroleActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if ll_back is absent from source, and the quoted text names the field and method in
    // that error. The same view is then cast to LinearLayout and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackClickView = view;
    // Debouncing drops rapid repeat clicks. Each listener here hands the clicked view to the same
    // target.onClick, which receives that view to tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_up_flag, "field 'iv_up_flag' and method 'onClick'");
    target.iv_up_flag = Utils.castView(view, R.id.iv_up_flag, "field 'iv_up_flag'", ImageView.class);
    ivUpFlagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down_flag, "field 'iv_down_flag' and method 'onClick'");
    target.iv_down_flag = Utils.castView(view, R.id.iv_down_flag, "field 'iv_down_flag'", ImageView.class);
    ivDownFlagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh_layout id is bound to a field named refreshFind, so the field name and the id
    // differ.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_player = Utils.findRequiredViewAsType(source, R.id.rlv_player, "field 'rlv_player'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiviteitscontroleActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_state = null;
    target.iv_up_flag = null;
    target.iv_down_flag = null;
    target.refreshFind = null;
    target.rlv_player = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    ivUpFlagClickView.setOnClickListener(null);
    ivUpFlagClickView = null;
    ivDownFlagClickView.setOnClickListener(null);
    ivDownFlagClickView = null;
  }
}
