/*
 * Looks up the views of InvitationPartnershipActivity's layout by resource ID, stores them in the
 * activity's fields, and sends clicks on five of them to the activity's single onClick(View)
 * method. The constructor does every lookup and every listener setup at once, and unbind()
 * reverses them by nulling the activity's view fields and detaching the listeners. The binder
 * keeps its own references to the clickable views, so it can still detach them after the activity
 * fields are cleared, including views that have no activity field. Build it on the UI thread after
 * the layout is set, and call unbind() at most once.
 */
package com.vellevel.simulator.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class InvitationPartnershipActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(). A null value marks the binding as
   * released, so a second unbind() throws.
   */
  private InvitationPartnershipActivity target;

  /**
   * The clickable views are held here so unbind() can remove their listeners. For
   * llCopyShopidView, llSelectShopView and llSelectTicketView these binder fields are the only
   * references, since the activity has no field for them.
   */
  private View llBackView;

  private View ivRightViewView;

  private View llCopyShopidView;

  private View llSelectShopView;

  private View llSelectTicketView;

  @UiThread
  public InvitationPartnershipActivity_ViewBinding(InvitationPartnershipActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window. The
    // content view must already be set, or the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationPartnershipActivity_ViewBinding(final InvitationPartnershipActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the ID is absent from
    // the layout. A layout that lacks a bound ID therefore fails at bind time instead of leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    // castView throws if the found view is not a LinearLayout, which keeps the field's declared
    // type true.
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a second click that arrives before its pending re-enable runs,
    // so a quick double tap reaches onClick once. onClick gets the clicked view as its argument
    // because all five views share this one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_view, "field 'iv_right_view' and method 'onClick'");
    target.iv_right_view = Utils.castView(view, R.id.iv_right_view, "field 'iv_right_view'", ImageView.class);
    ivRightViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.iv_shop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'iv_shop'", ImageView.class);
    target.iv_ticket = Utils.findRequiredViewAsType(source, R.id.iv_ticket, "field 'iv_ticket'", ImageView.class);
    target.tv_ticket_name = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tv_ticket_name'", TextView.class);
    target.tv_ticket_name1 = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name1, "field 'tv_ticket_name1'", TextView.class);
    target.tv_shop_name1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_name1, "field 'tv_shop_name1'", TextView.class);
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    target.tv_invitation_code = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tv_invitation_code'", TextView.class);
    target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
    target.tv_shop_phone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tv_shop_phone'", TextView.class);
    target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
    target.ll_data_all_view = Utils.findRequiredViewAsType(source, R.id.ll_data_all_view, "field 'll_data_all_view'", LinearLayout.class);
    // This view is bound for its click only. It has no activity field and is kept only in
    // llCopyShopidView.
    view = Utils.findRequiredView(source, R.id.ll_copy_shopid, "method 'onClick'");
    llCopyShopidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_shop, "method 'onClick'");
    llSelectShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_ticket, "method 'onClick'");
    llSelectTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    InvitationPartnershipActivity target = this.target;
    // Guards against a double release: a repeated call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the old view tree be collected while the activity
    // object lives on. Any code that reads these fields afterwards sees null.
    target.ll_back = null;
    target.tv_title = null;
    target.iv_right_view = null;
    target.tv_user_name = null;
    target.tv_shop_name = null;
    target.iv_shop = null;
    target.iv_ticket = null;
    target.tv_ticket_name = null;
    target.tv_ticket_name1 = null;
    target.tv_shop_name1 = null;
    target.iv_qr_code = null;
    target.tv_invitation_code = null;
    target.tv_shop_address = null;
    target.tv_shop_phone = null;
    target.ll_data_view = null;
    target.ll_data_all_view = null;

    // Each anonymous listener captures the activity, so detaching it drops the reference from the
    // view to the activity. Only then are the binder's own view fields cleared.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivRightViewView.setOnClickListener(null);
    ivRightViewView = null;
    llCopyShopidView.setOnClickListener(null);
    llCopyShopidView = null;
    llSelectShopView.setOnClickListener(null);
    llSelectShopView = null;
    llSelectTicketView.setOnClickListener(null);
    llSelectTicketView = null;
  }
}
