/*
 * Binds eight views of the HomeFragment layout into the fragment's fields and makes three of them,
 * iv_scan, iv_add_device and tv_afresh_load, forward taps to the fragment's onClick; unbind clears
 * the fields, then detaches those three listeners. Every clickable view here is also a field, so
 * each is fetched once untyped, cast to its widget type, and kept in a view field of this binder
 * for unbind. Any lookup throws if its id is absent under the root or the view has another type.
 */
package com.vellevel.simulator.fragment.homeui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view805;

  private View view711;

  private View view1187;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Fetching the view untyped first lets one object serve as both the cast field value and the
    // listener owner kept in view805.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onClick'");
    target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    view805 = view;
    // The listener captures target, so unbind must remove it, or the view keeps the fragment
    // reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_no_device = Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'tv_no_device'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_device, "field 'iv_add_device' and method 'onClick'");
    target.iv_add_device = Utils.castView(view, R.id.iv_add_device, "field 'iv_add_device'", ImageView.class);
    view711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_no_net_view = Utils.findRequiredViewAsType(source, R.id.ll_no_net_view, "field 'll_no_net_view'", LinearLayout.class);
    // tv_afresh_load is a TextView rather than an ImageView, but it is bound the same way: untyped
    // fetch, cast, keep in view1187, attach listener.
    view = Utils.findRequiredView(source, R.id.tv_afresh_load, "field 'tv_afresh_load' and method 'onClick'");
    target.tv_afresh_load = Utils.castView(view, R.id.tv_afresh_load, "field 'tv_afresh_load'", TextView.class);
    view1187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_data_view = Utils.findRequiredViewAsType(source, R.id.rl_data_view, "field 'rl_data_view'", RelativeLayout.class);
    // recycler_data_view must be a SlideRecyclerView, not just any RecyclerView, or the typed
    // lookup fails; it is stored under the differently named field mDeviceRcv.
    target.mDeviceRcv = Utils.findRequiredViewAsType(source, R.id.recycler_data_view, "field 'mDeviceRcv'", SlideRecyclerView.class);
    // The refresh_layout id feeds the field refreshFind.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_scan = null;
    target.tv_no_device = null;
    target.iv_add_device = null;
    target.ll_no_net_view = null;
    target.tv_afresh_load = null;
    target.rl_data_view = null;
    target.mDeviceRcv = null;
    target.refreshFind = null;

    // The listeners are detached only after the fields are nulled, using this binder's own view
    // references, which are still set at this point.
    view805.setOnClickListener(null);
    view805 = null;
    view711.setOnClickListener(null);
    view711 = null;
    view1187.setOnClickListener(null);
    view1187 = null;
  }
}
