/*
 * Binds FirmwareUpgradeActivity's header and three text views into its fields, and sends clicks on
 * the back view, tv_copy_link and tv_check_course to its onClick(View). unbind() reverses the
 * binding once, and a second call throws.
 */
package com.vellevel.simulator.activity.mine.ble;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class FirmwareUpgradeActivity_ViewBinding implements Unbinder {
  private FirmwareUpgradeActivity target;

  private View llBackView;

  /**
   * tvCopyLinkView and tvCheckCourseView are click-only, so these fields are their only references
   * and are what unbind() uses to detach them.
   */
  private View tvCopyLinkView;

  private View tvCheckCourseView;

  @UiThread
  public FirmwareUpgradeActivity_ViewBinding(FirmwareUpgradeActivity target) {
    // Binds from the window's decor view, so the layout must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirmwareUpgradeActivity_ViewBinding(final FirmwareUpgradeActivity target, View source) {
    this.target = target;

    View view;
    // Fails binding with IllegalStateException if ll_back is missing from the layout.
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
    // Each text lookup throws at bind time if its ID is absent or is not a TextView.
    target.tv_update_version = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tv_update_version'", TextView.class);
    target.tv_update_info = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'tv_update_info'", TextView.class);
    target.tv_link_text = Utils.findRequiredViewAsType(source, R.id.tv_link_text, "field 'tv_link_text'", TextView.class);
    // Bound only for its click. The debounced listener passes the tapped view to the shared
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_copy_link, "method 'onClick'");
    tvCopyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_course, "method 'onClick'");
    tvCheckCourseView = view;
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
    FirmwareUpgradeActivity target = this.target;
    // Nulling target on the first call makes any later unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so the old view tree can be released.
    target.ll_back = null;
    target.tv_title = null;
    target.tv_update_version = null;
    target.tv_update_info = null;
    target.tv_link_text = null;

    // Clears the listeners, which each capture the activity, and then the binder's own view
    // references.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvCopyLinkView.setOnClickListener(null);
    tvCopyLinkView = null;
    tvCheckCourseView.setOnClickListener(null);
    tvCheckCourseView = null;
  }
}
