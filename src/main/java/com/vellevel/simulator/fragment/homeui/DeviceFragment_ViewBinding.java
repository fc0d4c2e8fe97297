/*
 * Binds six views of the DeviceFragment layout to the fragment's fields, including a FrameLayout
 * stored as mFragment. It also forwards taps on rl_item0 and rl_item1 to the fragment's onClick.
 * The two clickable views have no fragment fields, so only this binder keeps them, and unbind uses
 * those references to clear their listeners after nulling the fields.
 */
package com.vellevel.simulator.fragment.homeui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  private View view1354;

  private View view1357;

  @UiThread
  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    target.ll_top_view = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'll_top_view'", LinearLayout.class);
    target.tv_item0 = Utils.findRequiredViewAsType(source, R.id.tv_item0, "field 'tv_item0'", TextView.class);
    // line_view0 and line_view1 are fetched as plain View with no cast, so a view of any type
    // under those ids is accepted.
    target.line_view0 = Utils.findRequiredView(source, R.id.line_view0, "field 'line_view0'");
    target.tv_item1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tv_item1'", TextView.class);
    target.line_view1 = Utils.findRequiredView(source, R.id.line_view1, "field 'line_view1'");
    // The FrameLayout with id mframe_device goes into the field mFragment, whose name differs from
    // the id.
    target.mFragment = Utils.findRequiredViewAsType(source, R.id.mframe_device, "field 'mFragment'", FrameLayout.class);
    // rl_item0 and rl_item1 are click targets only, and both call the same onClick, which receives
    // the tapped view and can tell them apart by it.
    view = Utils.findRequiredView(source, R.id.rl_item0, "method 'onClick'");
    view1354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item1, "method 'onClick'");
    view1357 = view;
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
    DeviceFragment target = this.target;
    // Throws on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top_view = null;
    target.tv_item0 = null;
    target.line_view0 = null;
    target.tv_item1 = null;
    target.line_view1 = null;
    target.mFragment = null;

    // Removing the listeners releases the fragment that each anonymous listener captured.
    view1354.setOnClickListener(null);
    view1354 = null;
    view1357.setOnClickListener(null);
    view1357 = null;
  }
}
