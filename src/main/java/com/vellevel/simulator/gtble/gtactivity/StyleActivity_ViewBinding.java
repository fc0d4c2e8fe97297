/*
 * Binds the style picker screen to a StyleActivity: a toolbar, three SmoothCheckBox options with
 * their labels, and a debounced click listener on each checkbox that forwards to the activity's
 * onViewClicked(View). The checkbox views are also kept here, so that unbind(), which may succeed
 * only once, can detach those listeners after clearing the activity's fields.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.gtble.gtwidget.SmoothCheckBox;

public class StyleActivity_ViewBinding implements Unbinder {
  private StyleActivity target;

  private View marqueeClickView;

  private View gridviewClickView;

  private View ferriswheelClickView;

  @UiThread
  public StyleActivity_ViewBinding(StyleActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StyleActivity_ViewBinding(final StyleActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Each checkbox is found as a View, cast into the activity's field and stored for listener
    // removal; a missing id or a view that is not a SmoothCheckBox throws.
    view = Utils.findRequiredView(source, R.id.scb_marquee, "field 'marquee' and method 'onViewClicked'");
    target.marquee = Utils.castView(view, R.id.scb_marquee, "field 'marquee'", SmoothCheckBox.class);
    marqueeClickView = view;
    // All three checkboxes share one debouncing flag, so a second tap before the next main-thread
    // post is ignored; the handler receives the tapped view to tell the options apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scb_gridview, "field 'gridview' and method 'onViewClicked'");
    target.gridview = Utils.castView(view, R.id.scb_gridview, "field 'gridview'", SmoothCheckBox.class);
    gridviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scb_ferriswheel, "field 'ferriswheel' and method 'onViewClicked'");
    target.ferriswheel = Utils.castView(view, R.id.scb_ferriswheel, "field 'ferriswheel'", SmoothCheckBox.class);
    ferriswheelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The labels get no listener, so only taps on the checkboxes reach onViewClicked through this
    // binding.
    target.tv_marquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tv_marquee'", TextView.class);
    target.tv_gridview = Utils.findRequiredViewAsType(source, R.id.tv_gridview, "field 'tv_gridview'", TextView.class);
    target.tv_ferriswheel = Utils.findRequiredViewAsType(source, R.id.tv_ferriswheel, "field 'tv_ferriswheel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StyleActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.marquee = null;
    target.gridview = null;
    target.ferriswheel = null;
    target.tv_marquee = null;
    target.tv_gridview = null;
    target.tv_ferriswheel = null;

    // Detaching each listener drops the anonymous listener's reference to the activity.
    marqueeClickView.setOnClickListener(null);
    marqueeClickView = null;
    gridviewClickView.setOnClickListener(null);
    gridviewClickView = null;
    ferriswheelClickView.setOnClickListener(null);
    ferriswheelClickView = null;
  }
}
