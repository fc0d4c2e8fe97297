/*
 * Binds PublishPunchCardActivity's back button, title, right-hand text button, a time text, a
 * game-selection row with its label, five text boxes and an image RecyclerView to the activity's
 * fields. The back button, right-hand button, time text and game row take clicks, which are
 * forwarded through debouncing listeners to the activity's onClick(View). Those four views are
 * also kept here so unbind() can remove the listeners after nulling the activity's fields.
 * unbind() runs once. A second call throws.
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

public class PublishPunchCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). While it is null, further unbind() calls throw.
   */
  private PublishPunchCardActivity target;

  private View llBackView;

  private View tvBgRightViewView;

  /**
   * The time text takes clicks, so its view is held here for unbind() to detach the listener.
   */
  private View tvTimeView;

  private View rlSelectGameView;

  /**
   * The decor view is the search root, so the activity's layout has to be set before this
   * constructor is called.
   */
  @UiThread
  public PublishPunchCardActivity_ViewBinding(PublishPunchCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishPunchCardActivity_ViewBinding(final PublishPunchCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting this text, if ll_back cannot be found under source or
    // is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks, which keeps a double tap from running onClick twice.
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
    // The time text is bound like a button, with its own listener into onClick, unlike the plain
    // text fields below it.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The game row takes the clicks, while the tv_select_game label inside it is bound without a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_select_game, "field 'rl_select_game' and method 'onClick'");
    target.rl_select_game = Utils.castView(view, R.id.rl_select_game, "field 'rl_select_game'", RelativeLayout.class);
    rlSelectGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_select_game = Utils.findRequiredViewAsType(source, R.id.tv_select_game, "field 'tv_select_game'", TextView.class);
    // These five text boxes are only looked up and cast. A missing one throws after the four click
    // listeners have already been set.
    target.edit_device_name = Utils.findRequiredViewAsType(source, R.id.edit_device_name, "field 'edit_device_name'", EditText.class);
    target.edit_racing_track = Utils.findRequiredViewAsType(source, R.id.edit_racing_track, "field 'edit_racing_track'", EditText.class);
    target.edit_vehicle_model = Utils.findRequiredViewAsType(source, R.id.edit_vehicle_model, "field 'edit_vehicle_model'", EditText.class);
    target.edit_grade = Utils.findRequiredViewAsType(source, R.id.edit_grade, "field 'edit_grade'", EditText.class);
    target.edit_publish_info = Utils.findRequiredViewAsType(source, R.id.edit_publish_info, "field 'edit_publish_info'", EditText.class);
    target.rlv_add_img = Utils.findRequiredViewAsType(source, R.id.rlv_add_img, "field 'rlv_add_img'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPunchCardActivity target = this.target;
    // A repeat call stops here with the activity's fields left as the first call cleared them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_bg_right_view = null;
    target.tv_time = null;
    target.rl_select_game = null;
    target.tv_select_game = null;
    target.edit_device_name = null;
    target.edit_racing_track = null;
    target.edit_vehicle_model = null;
    target.edit_grade = null;
    target.edit_publish_info = null;
    target.rlv_add_img = null;

    // Each listener captured target. Detaching them means the views no longer reference the
    // activity once it is unbound.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvBgRightViewView.setOnClickListener(null);
    tvBgRightViewView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    rlSelectGameView.setOnClickListener(null);
    rlSelectGameView = null;
  }
}
