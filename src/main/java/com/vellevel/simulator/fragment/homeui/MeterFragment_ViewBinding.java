/*
 * Binds four views of the MeterFragment layout, among them an XBanner and the edt_group_ip
 * EditText, and routes taps on tv_game_name, iv_select_game and iv_add_device to the fragment's
 * onClick; unbind reverses both. Only tv_game_name is both a field and a click target; the other
 * two clickable views live solely in this binder's view fields.
 */
package com.vellevel.simulator.fragment.homeui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.stx.xhb.androidx.XBanner;

public class MeterFragment_ViewBinding implements Unbinder {
  private MeterFragment target;

  private View view1193;

  private View view1276;

  private View view805;

  @UiThread
  public MeterFragment_ViewBinding(final MeterFragment target, View source) {
    this.target = target;

    View view;
    target.xbanner_view = Utils.findRequiredViewAsType(source, R.id.xbanner_view, "field 'xbanner_view'", XBanner.class);
    // tv_game_name is fetched untyped, then cast to TextView, so one lookup serves both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_game_name, "field 'tv_game_name' and method 'onClick'");
    target.tv_game_name = Utils.castView(view, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    view1193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlv_select_ip = Utils.findRequiredViewAsType(source, R.id.rlv_select_ip, "field 'rlv_select_ip'", RecyclerView.class);
    target.edt_group_ip = Utils.findRequiredViewAsType(source, R.id.edt_group_ip, "field 'edt_group_ip'", EditText.class);
    // iv_select_game has no fragment field; view1276 is the only reference kept, and it exists so
    // unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_select_game, "method 'onClick'");
    view1276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_add_device is bound for clicks only here, stored in view805 and not in a fragment field.
    view = Utils.findRequiredView(source, R.id.iv_add_device, "method 'onClick'");
    view805 = view;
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
    MeterFragment target = this.target;
    // Throws if unbind already ran, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xbanner_view = null;
    target.tv_game_name = null;
    target.rlv_select_ip = null;
    target.edt_group_ip = null;

    // Each listener is removed before its reference is dropped, since the anonymous listener holds
    // the fragment.
    view1193.setOnClickListener(null);
    view1193 = null;
    view1276.setOnClickListener(null);
    view1276 = null;
    view805.setOnClickListener(null);
    view805 = null;
  }
}
