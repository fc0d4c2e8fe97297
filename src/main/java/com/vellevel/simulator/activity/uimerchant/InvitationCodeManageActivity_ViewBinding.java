/*
 * Looks up the invitation-code screen's views by id under a root view and stores them in the
 * activity's fields. It also routes clicks from four views (the back row, the right-hand title
 * text and the two item rows) to the activity's single onClick(View), which must tell them apart
 * by the view it receives. The constructor runs once, after the activity's layout is in place.
 * unbind may then run at most once: it nulls every activity field the constructor filled and
 * detaches every listener it attached.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvitationCodeManageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to detect a
   * second call.
   */
  private InvitationCodeManageActivity target;

  /**
   * Kept separately from target.ll_back because unbind nulls the activity field before it detaches
   * this view's listener.
   */
  private View llBackClick;

  private View tvRightClick;

  private View llItem0Click;

  private View llItem1Click;

  @UiThread
  public InvitationCodeManageActivity_ViewBinding(InvitationCodeManageActivity target) {
    // The searched root is the whole window, so setContentView must already have run. Otherwise no
    // required id is found and the lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeManageActivity_ViewBinding(final InvitationCodeManageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, and castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackClick = view;
    // DebouncingOnClickListener passes a click on, then ignores further clicks until a re-enable
    // step it posts to the view has run, so a fast double tap reaches onClick once.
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
    target.tv_item0 = Utils.findRequiredViewAsType(source, R.id.tv_item0, "field 'tv_item0'", TextView.class);
    target.line_view0 = Utils.findRequiredView(source, R.id.line_view0, "field 'line_view0'");
    target.tv_item1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tv_item1'", TextView.class);
    target.line_view1 = Utils.findRequiredView(source, R.id.line_view1, "field 'line_view1'");
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_discount_coupon = Utils.findRequiredViewAsType(source, R.id.rlv_discount_coupon, "field 'rlv_discount_coupon'", SlideRecyclerView.class);
    target.rlv_invitation_code = Utils.findRequiredViewAsType(source, R.id.rlv_invitation_code, "field 'rlv_invitation_code'", SlideRecyclerView.class);
    // ll_item0 and ll_item1 are bound only for clicks and the activity holds no reference to them,
    // so llItem0Click and llItem1Click are the only handles unbind has for detaching them.
    view = Utils.findRequiredView(source, R.id.ll_item0, "method 'onClick'");
    llItem0Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item1, "method 'onClick'");
    llItem1Click = view;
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
    InvitationCodeManageActivity target = this.target;
    // A second unbind fails loudly instead of silently detaching nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields gets null.
    target.ll_back = null;
    target.tv_title = null;
    target.tv_right_view = null;
    target.tv_item0 = null;
    target.line_view0 = null;
    target.tv_item1 = null;
    target.line_view1 = null;
    target.refreshFind = null;
    target.rlv_discount_coupon = null;
    target.rlv_invitation_code = null;

    // Each anonymous listener captures the activity, so clearing them stops these views from
    // keeping it reachable.
    llBackClick.setOnClickListener(null);
    llBackClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    llItem0Click.setOnClickListener(null);
    llItem0Click = null;
    llItem1Click.setOnClickListener(null);
    llItem1Click = null;
  }
}
