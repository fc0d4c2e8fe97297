/*
 * Binds InvitationRecordActivity's views by ID into its fields and forwards clicks on seven views
 * to its onClick(View) method. Besides the header and the shop and ticket views, it stores two
 * numbered sets of a text view, a plain line view and a RecyclerView, and it wires the clickable
 * ll_item0 and ll_item1 views. The constructor performs every lookup and listener setup. unbind()
 * undoes them once and throws on a repeat call.
 */
package com.vellevel.simulator.activity.mine;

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

public class InvitationRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(). The null check in unbind() relies
   * on this.
   */
  private InvitationRecordActivity target;

  private View llBackView;

  /**
   * tvStartTimeView and tvEndTimeView hold the same objects as the activity's tv_start_time and
   * tv_end_time. The binder needs its own copies because unbind() nulls the activity fields before
   * it detaches the listeners.
   */
  private View tvStartTimeView;

  private View tvEndTimeView;

  private View llSelectShopView;

  private View llSelectTicketView;

  /**
   * llItem0View and llItem1View have no matching activity field. These are the only references
   * through which unbind() can remove their listeners.
   */
  private View llItem0View;

  private View llItem1View;

  @UiThread
  public InvitationRecordActivity_ViewBinding(InvitationRecordActivity target) {
    // Binds against the whole window through the decor view, so setContentView must already have
    // run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationRecordActivity_ViewBinding(final InvitationRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if ll_back is absent, so the layout must
    // contain every ID bound below.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the stored field and the click listener. castView checks that the
    // view is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    tvStartTimeView = view;
    // Debounced: a second tap that arrives before the listener re-enables itself is ignored.
    // onClick receives the tapped view, which is how the shared handler gets its source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.iv_shop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'iv_shop'", ImageView.class);
    target.tv_ticket_name = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tv_ticket_name'", TextView.class);
    target.iv_ticket = Utils.findRequiredViewAsType(source, R.id.iv_ticket, "field 'iv_ticket'", ImageView.class);
    target.tv_item0 = Utils.findRequiredViewAsType(source, R.id.tv_item0, "field 'tv_item0'", TextView.class);
    // Stored as a plain View, so no type check runs and any widget with this ID satisfies the
    // binding.
    target.line_view0 = Utils.findRequiredView(source, R.id.line_view0, "field 'line_view0'");
    target.tv_item1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tv_item1'", TextView.class);
    target.line_view1 = Utils.findRequiredView(source, R.id.line_view1, "field 'line_view1'");
    // findRequiredViewAsType combines the lookup and the cast. It throws if rlv_item0 is absent or
    // is not an androidx RecyclerView or a subclass of it.
    target.rlv_item0 = Utils.findRequiredViewAsType(source, R.id.rlv_item0, "field 'rlv_item0'", RecyclerView.class);
    target.rlv_item1 = Utils.findRequiredViewAsType(source, R.id.rlv_item1, "field 'rlv_item1'", RecyclerView.class);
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
    // ll_item0 is wired for clicks but never stored in the activity.
    view = Utils.findRequiredView(source, R.id.ll_item0, "method 'onClick'");
    llItem0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item1, "method 'onClick'");
    llItem1View = view;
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
    InvitationRecordActivity target = this.target;
    // A second unbind() lands here and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the view tree, and leaves these fields null for any
    // code that runs later.
    target.ll_back = null;
    target.tv_title = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_shop_name = null;
    target.iv_shop = null;
    target.tv_ticket_name = null;
    target.iv_ticket = null;
    target.tv_item0 = null;
    target.line_view0 = null;
    target.tv_item1 = null;
    target.line_view1 = null;
    target.rlv_item0 = null;
    target.rlv_item1 = null;

    // The listeners capture the activity, so removing them breaks the link from each view back to
    // the activity before the binder drops the view.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    llSelectShopView.setOnClickListener(null);
    llSelectShopView = null;
    llSelectTicketView.setOnClickListener(null);
    llSelectTicketView = null;
    llItem0View.setOnClickListener(null);
    llItem0View = null;
    llItem1View.setOnClickListener(null);
    llItem1View = null;
  }
}
