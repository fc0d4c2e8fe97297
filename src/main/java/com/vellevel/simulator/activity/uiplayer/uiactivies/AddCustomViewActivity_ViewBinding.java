/*
 * Binds AddCustomViewActivity by finding the back row, title, right-hand text and a data
 * container. It wires six clickable views (back, right-hand text, three item rows and a confirm
 * text) to the activity's single onClick. Only the first two clickables also become activity
 * fields, while the item rows and tv_sure are reachable only through this binding's fields.
 * unbind, allowed once, nulls the four activity fields and detaches all six listeners.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class AddCustomViewActivity_ViewBinding implements Unbinder {
  private AddCustomViewActivity target;

  private View llBackClickView;

  private View tvRightViewClickView;

  /**
   * llItem0ClickView through llItem2ClickView and tvSureClickView are held here only for unbind,
   * because the activity has no field for them.
   */
  private View llItem0ClickView;

  private View llItem1ClickView;

  private View llItem2ClickView;

  private View tvSureClickView;

  @UiThread
  public AddCustomViewActivity_ViewBinding(AddCustomViewActivity target) {
    // Requires the activity's content view to be set, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomViewActivity_ViewBinding(final AddCustomViewActivity target, View source) {
    this.target = target;

    View view;
    // If ll_back is missing, this throws with the quoted text in the message.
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
    view = Utils.findRequiredView(source, R.id.tv_right_view, "field 'tv_right_view' and method 'onClick'");
    target.tv_right_view = Utils.castView(view, R.id.tv_right_view, "field 'tv_right_view'", TextView.class);
    tvRightViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored but given no click listener; unbind nulls it.
    target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
    // Each item row is found only for its listener, so no type cast is applied.
    view = Utils.findRequiredView(source, R.id.ll_item0, "method 'onClick'");
    llItem0ClickView = view;
    // All six listeners call the same onClick with the tapped view, which is how the three rows
    // are told apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item1, "method 'onClick'");
    llItem1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item2, "method 'onClick'");
    llItem2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureClickView = view;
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
    AddCustomViewActivity target = this.target;
    // A non-null target marks a live binding, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_right_view = null;
    target.ll_data_view = null;

    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvRightViewClickView.setOnClickListener(null);
    tvRightViewClickView = null;
    // Without this, the item rows would keep forwarding clicks to an activity whose bindings are
    // gone.
    llItem0ClickView.setOnClickListener(null);
    llItem0ClickView = null;
    llItem1ClickView.setOnClickListener(null);
    llItem1ClickView = null;
    llItem2ClickView.setOnClickListener(null);
    llItem2ClickView = null;
    tvSureClickView.setOnClickListener(null);
    tvSureClickView = null;
  }
}
