/*
 * Binds PlayerSpecialActivity's seven annotated fields to views found under a root view. Four of
 * them, ll_back, iv_right_view, iv_search and iv_delete, get debounced listeners that call the
 * activity's onClick, and their views are kept in private fields for later cleanup. unbind nulls
 * the seven fields and detaches the four listeners, and throws if it is called a second time.
 */
package com.vellevel.simulator.activity.uiplayer;

import android.view.View;
import android.widget.EditText;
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

public class PlayerSpecialActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is how unbind detects a repeat call.
   */
  private PlayerSpecialActivity target;

  /**
   * This field and the three below exist only so unbind can reach the views whose listeners it
   * must detach.
   */
  private View llBackView;

  private View ivRightView;

  private View ivSearchView;

  private View ivDeleteView;

  @UiThread
  public PlayerSpecialActivity_ViewBinding(PlayerSpecialActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerSpecialActivity_ViewBinding(final PlayerSpecialActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the description text if ll_back is absent or is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // Drops a second click that arrives before the main thread re-enables clicks after the first,
    // so one tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title has no click handler, so it is found and cast in one step, and no reference to it
    // is kept here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_view, "field 'iv_right_view' and method 'onClick'");
    target.iv_right_view = Utils.castView(view, R.id.iv_right_view, "field 'iv_right_view'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlv_blogger = Utils.findRequiredViewAsType(source, R.id.rlv_blogger, "field 'rlv_blogger'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerSpecialActivity target = this.target;
    // Reading target into a local and clearing it first means a second unbind throws
    // IllegalStateException instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so nothing in it may use them past unbind.
    target.ll_back = null;
    target.tv_title = null;
    target.iv_right_view = null;
    target.iv_search = null;
    target.et_search_text = null;
    target.iv_delete = null;
    target.rlv_blogger = null;

    // Detaching the listeners drops their captured reference to the activity and stops clicks from
    // reaching onClick once the views are unbound.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
