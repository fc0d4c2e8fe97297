/*
 * Binds ScanQRBuyTicketActivity's back row, title, three device text views and ticket list to its
 * fields. Back-row clicks go through a debounced listener to the activity's onClick. unbind
 * reverses this: it nulls the fields and detaches the single listener. It throws on a second call,
 * because target is already cleared by then.
 */
package com.vellevel.simulator.activity.home;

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

public class ScanQRBuyTicketActivity_ViewBinding implements Unbinder {
  private ScanQRBuyTicketActivity target;

  private View viewLlBack;

  @UiThread
  public ScanQRBuyTicketActivity_ViewBinding(ScanQRBuyTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQRBuyTicketActivity_ViewBinding(final ScanQRBuyTicketActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so if ll_back is missing, the exception
    // message points at what needed it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener accepts a click, then ignores further clicks until a re-enable
    // runnable it posts to the main thread has run. A fast double tap on back therefore calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_device_number = Utils.findRequiredViewAsType(source, R.id.tv_device_number, "field 'tv_device_number'", TextView.class);
    target.tv_device_type = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tv_device_type'", TextView.class);
    target.rlv_ticket_data = Utils.findRequiredViewAsType(source, R.id.rlv_ticket_data, "field 'rlv_ticket_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRBuyTicketActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_device_name = null;
    target.tv_device_number = null;
    target.tv_device_type = null;
    target.rlv_ticket_data = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
