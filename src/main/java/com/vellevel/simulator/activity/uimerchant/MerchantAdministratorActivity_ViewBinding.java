/*
 * Finds the merchant-administrator screen's back row, title, right-hand text and a RecyclerView,
 * and stores each in the activity's fields. Clicks on the back row and the right-hand text both go
 * to the activity's onClick(View). Construct once after the layout is set, and call unbind no more
 * than once when the screen is done.
 */
package com.vellevel.simulator.activity.uimerchant;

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

public class MerchantAdministratorActivity_ViewBinding implements Unbinder {
  private MerchantAdministratorActivity target;

  private View llBackClick;

  private View tvRightClick;

  @UiThread
  public MerchantAdministratorActivity_ViewBinding(MerchantAdministratorActivity target) {
    // Convenience form for an activity. It searches the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerchantAdministratorActivity_ViewBinding(final MerchantAdministratorActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method when R.id.ll_back is missing from
    // the searched tree.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_view, "field 'tv_right_view' and method 'onClick'");
    target.tv_right_view = Utils.castView(view, R.id.tv_right_view, "field 'tv_right_view'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached here, so unbind only has to null this field.
    target.rlv_add_administrator = Utils.findRequiredViewAsType(source, R.id.rlv_add_administrator, "field 'rlv_add_administrator'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MerchantAdministratorActivity target = this.target;
    // Guards against a double unbind, which would otherwise dereference already-cleared click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_right_view = null;
    target.rlv_add_administrator = null;

    // Only two listeners were attached in the constructor, and both are removed here.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
  }
}
