/*
 * Connects a SearchShopAddressActivity to its search and location views. The constructor finds
 * each required view under a root view, assigns eight of them to the activity's fields, and adds
 * debounced click listeners to five views that all forward to one onClick method. Two of those
 * clickable views have no field in the activity and are bound only for their click. Every
 * clickable view is kept in this object's fields so that unbind, which may run only once, can
 * detach all five listeners after nulling the activity's fields.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.view.View;
import android.widget.EditText;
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

public class SearchShopAddressActivity_ViewBinding implements Unbinder {
  private SearchShopAddressActivity target;

  private View view7f090410;

  private View view7f090389;

  private View view7f09031c;

  private View view7f0906a4;

  private View view7f090660;

  @UiThread
  public SearchShopAddressActivity_ViewBinding(SearchShopAddressActivity target) {
    // The decor view is the search root, so views anywhere in the window's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopAddressActivity_ViewBinding(final SearchShopAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message built from this description if the layout lacks
    // the id, so a renamed id shows up at bind time.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view7f090410 = view;
    // The debouncing listener ignores clicks that arrive before it is re-enabled on the main
    // thread, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view7f09031c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The city label, the two selection-state images and the location list are only assigned to
    // the activity, since nothing here clicks them.
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    target.iv_select_state = Utils.findRequiredViewAsType(source, R.id.iv_select_state, "field 'iv_select_state'", ImageView.class);
    target.iv_select_state1 = Utils.findRequiredViewAsType(source, R.id.iv_select_state1, "field 'iv_select_state1'", ImageView.class);
    target.rlv_location = Utils.findRequiredViewAsType(source, R.id.rlv_location, "field 'rlv_location'", RecyclerView.class);
    // This view is wanted only for its click: no field in the activity receives it, so
    // view7f0906a4 holds the sole reference unbind uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_notshow_location, "method 'onClick'");
    view7f0906a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the previous view: only a listener is bound, and view7f090660 keeps the
    // reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.rl_city_item, "method 'onClick'");
    view7f090660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopAddressActivity target = this.target;
    // Prevents a second unbind; target is set to null just after, so every later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.iv_search = null;
    target.et_search_text = null;
    target.iv_delete = null;
    target.tv_city_name = null;
    target.iv_select_state = null;
    target.iv_select_state1 = null;
    target.rlv_location = null;

    // The listeners are removed for all five clickable views, including the two that were never
    // assigned to the activity's fields.
    view7f090410.setOnClickListener(null);
    view7f090410 = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f09031c.setOnClickListener(null);
    view7f09031c = null;
    view7f0906a4.setOnClickListener(null);
    view7f0906a4 = null;
    view7f090660.setOnClickListener(null);
    view7f090660 = null;
  }
}
