/*
 * Binds DynamicVisualRangeActivity's back button, title, right-hand text button, three state rows
 * and the three check images to the activity's fields, and sends clicks on the five clickable
 * views to the activity's single onClick(View). The constructor looks up each view under a root
 * view, casts it to the field's widget type and attaches a debouncing listener. The clickable
 * views are also kept in this object's own fields so that unbind() can detach their listeners
 * later. unbind() may run only once: it clears the activity's fields and the listeners, and a
 * second call throws.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class DynamicVisualRangeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind() sets this to null, and a repeat call uses that null to
   * detect that the bindings are already gone.
   */
  private DynamicVisualRangeActivity target;

  /**
   * Kept apart from target.ll_back because unbind() nulls the activity field first and still needs
   * this reference to remove the listener.
   */
  private View llBackView;

  private View tvRightViewView;

  private View rlStateItem1View;

  private View rlStateItem2View;

  private View rlStateItem3View;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   * Otherwise the lookups find nothing and the two-argument constructor throws.
   */
  @UiThread
  public DynamicVisualRangeActivity_ViewBinding(DynamicVisualRangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicVisualRangeActivity_ViewBinding(final DynamicVisualRangeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this field-and-method text, when no
    // view with this id exists under source. castView throws the same way when the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // With DebouncingOnClickListener, a second click that arrives before the main thread
    // re-enables clicking is dropped, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same target.onClick, so the activity has to tell them
        // apart from v.
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_view, "field 'tv_right_view' and method 'onClick'");
    target.tv_right_view = Utils.castView(view, R.id.tv_right_view, "field 'tv_right_view'", TextView.class);
    tvRightViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each state row is bound as a RelativeLayout that takes clicks. Its check image is bound
    // separately right after and gets no listener.
    view = Utils.findRequiredView(source, R.id.rl_state_item1, "field 'rl_state_item1' and method 'onClick'");
    target.rl_state_item1 = Utils.castView(view, R.id.rl_state_item1, "field 'rl_state_item1'", RelativeLayout.class);
    rlStateItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_select_state1 = Utils.findRequiredViewAsType(source, R.id.iv_select_state1, "field 'iv_select_state1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_state_item2, "field 'rl_state_item2' and method 'onClick'");
    target.rl_state_item2 = Utils.castView(view, R.id.rl_state_item2, "field 'rl_state_item2'", RelativeLayout.class);
    rlStateItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_select_state2 = Utils.findRequiredViewAsType(source, R.id.iv_select_state2, "field 'iv_select_state2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_state_item3, "field 'rl_state_item3' and method 'onClick'");
    target.rl_state_item3 = Utils.castView(view, R.id.rl_state_item3, "field 'rl_state_item3'", RelativeLayout.class);
    rlStateItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_select_state3 = Utils.findRequiredViewAsType(source, R.id.iv_select_state3, "field 'iv_select_state3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicVisualRangeActivity target = this.target;
    // A second call finds target null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_right_view = null;
    target.rl_state_item1 = null;
    target.iv_select_state1 = null;
    target.rl_state_item2 = null;
    target.iv_select_state2 = null;
    target.rl_state_item3 = null;
    target.iv_select_state3 = null;

    // The anonymous listeners capture target. Removing them ensures these views no longer hold a
    // reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvRightViewView.setOnClickListener(null);
    tvRightViewView = null;
    rlStateItem1View.setOnClickListener(null);
    rlStateItem1View = null;
    rlStateItem2View.setOnClickListener(null);
    rlStateItem2View = null;
    rlStateItem3View.setOnClickListener(null);
    rlStateItem3View = null;
  }
}
