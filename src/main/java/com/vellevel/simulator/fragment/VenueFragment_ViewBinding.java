/*
 * Wires the venue screen's layout to a VenueFragment. Four display views become fields on the
 * fragment, and six more views are only made clickable, each forwarding to the fragment's onClick.
 * Those six are not stored on the fragment, so this binding's own fields are the only place they
 * are kept, and unbind uses them to detach the listeners. The constructor must complete before
 * unbind, and unbind works only once per instance.
 */
package com.vellevel.simulator.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VenueFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; null once unbind has run, which marks the binding as spent.
   */
  private VenueFragment target;

  /**
   * These six fields hold the click-only views, one per registered listener, for use solely by
   * unbind.
   */
  private View view7f09035e;

  private View view7f090389;

  private View view7f09035f;

  private View view7f090420;

  private View view7f09040c;

  private View view7f09048b;

  /**
   * Runs on the UI thread with source as the inflated layout root; if any of the ten ids is
   * missing or has an unexpected class, the ButterKnife lookup throws IllegalStateException and
   * binding stops part way.
   */
  @UiThread
  public VenueFragment_ViewBinding(final VenueFragment target, View source) {
    this.target = target;

    View view;
    // Field bindings come first and carry no listener; the address and city text views are only
    // displayed or updated by the fragment.
    target.tv_location_address = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tv_location_address'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.venue_rcv = Utils.findRequiredViewAsType(source, R.id.venue_rcv, "field 'venue_rcv'", RecyclerView.class);
    // The description names only the method, because this view is looked up just to attach a click
    // listener and no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    view7f09035e = view;
    // Debouncing keeps a rapid second tap from reaching onClick before the first has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onClick, so the fragment receives the clicked view as v
        // and must branch on it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location_refresh, "method 'onClick'");
    view7f09035f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The city, area and synthesize containers are bound in the same way, through a click-only
    // lookup and one shared handler.
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onClick'");
    view7f090420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    view7f09040c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_synthesize, "method 'onClick'");
    view7f09048b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VenueFragment target = this.target;
    // Guards against a double unbind; the second call throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a later unbind sees null even if a step below
    // fails.
    this.target = null;

    target.tv_location_address = null;
    target.tv_city = null;
    target.refreshFind = null;
    target.venue_rcv = null;

    // Each listener holds target, so removing it stops a view that outlives the fragment from
    // keeping the fragment reachable; the reference is then dropped.
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f09035f.setOnClickListener(null);
    view7f09035f = null;
    view7f090420.setOnClickListener(null);
    view7f090420 = null;
    view7f09040c.setOnClickListener(null);
    view7f09040c = null;
    view7f09048b.setOnClickListener(null);
    view7f09048b = null;
  }
}
