/*
 * Binds PublishConfigureActivity's back button, title, right-hand text button, two selectable rows
 * with their chosen-value texts, two text boxes and two RecyclerViews to the activity's fields.
 * Four views take clicks, and each forwards to the activity's single onClick(View) through a
 * debouncing listener. Those four views are also held in this object's fields so unbind() can
 * remove their listeners after clearing the activity's fields. unbind() can succeed once. A second
 * call throws IllegalStateException.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class PublishConfigureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(). Its null value afterwards is what makes a second unbind() fail.
   */
  private PublishConfigureActivity target;

  private View llBackView;

  /**
   * Holds the right-hand text view so its listener can be removed in unbind().
   */
  private View tvBgRightViewView;

  private View rlItem1View;

  private View rlItem2View;

  /**
   * Looks up views from the decor view, so setContentView must have run first or the lookups
   * throw.
   */
  @UiThread
  public PublishConfigureActivity_ViewBinding(PublishConfigureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishConfigureActivity_ViewBinding(final PublishConfigureActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with IllegalStateException quoting this text if ll_back is absent.
    // castView fails the same way if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // A tap that arrives while the previous one is still pending on the main thread is ignored, so
    // one double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bg_right_view, "field 'tv_bg_right_view' and method 'onClick'");
    target.tv_bg_right_view = Utils.castView(view, R.id.tv_bg_right_view, "field 'tv_bg_right_view'", TextView.class);
    tvBgRightViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The first row takes clicks, while the tv_select_game text inside it is bound plainly without
    // a listener.
    view = Utils.findRequiredView(source, R.id.rl_item1, "field 'rl_item1' and method 'onClick'");
    target.rl_item1 = Utils.castView(view, R.id.rl_item1, "field 'rl_item1'", RelativeLayout.class);
    rlItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_select_game = Utils.findRequiredViewAsType(source, R.id.tv_select_game, "field 'tv_select_game'", TextView.class);
    // The second row follows the same pattern, with tv_select_config as its display text.
    view = Utils.findRequiredView(source, R.id.rl_item2, "field 'rl_item2' and method 'onClick'");
    target.rl_item2 = Utils.castView(view, R.id.rl_item2, "field 'rl_item2'", RelativeLayout.class);
    rlItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_select_config = Utils.findRequiredViewAsType(source, R.id.tv_select_config, "field 'tv_select_config'", TextView.class);
    // The remaining views, the two text boxes and two RecyclerViews, are looked up and cast only.
    // If any is missing, the constructor throws after the earlier listeners are already attached.
    target.edit_vehicle_model = Utils.findRequiredViewAsType(source, R.id.edit_vehicle_model, "field 'edit_vehicle_model'", EditText.class);
    target.rlv_select_type = Utils.findRequiredViewAsType(source, R.id.rlv_select_type, "field 'rlv_select_type'", RecyclerView.class);
    target.edit_explain = Utils.findRequiredViewAsType(source, R.id.edit_explain, "field 'edit_explain'", EditText.class);
    target.rlv_add_img = Utils.findRequiredViewAsType(source, R.id.rlv_add_img, "field 'rlv_add_img'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishConfigureActivity target = this.target;
    // Fails fast on a repeat call, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_bg_right_view = null;
    target.rl_item1 = null;
    target.tv_select_game = null;
    target.rl_item2 = null;
    target.tv_select_config = null;
    target.edit_vehicle_model = null;
    target.rlv_select_type = null;
    target.edit_explain = null;
    target.rlv_add_img = null;

    // Removing listeners drops the anonymous objects that captured target, so the views stop
    // referencing the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvBgRightViewView.setOnClickListener(null);
    tvBgRightViewView = null;
    rlItem1View.setOnClickListener(null);
    rlItem1View = null;
    rlItem2View.setOnClickListener(null);
    rlItem2View = null;
  }
}
