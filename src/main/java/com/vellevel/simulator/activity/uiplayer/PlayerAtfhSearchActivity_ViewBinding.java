/*
 * Binds PlayerAtfhSearchActivity's five annotated fields to views found under a root view. Clicks
 * on ll_back, iv_search and iv_delete go through debounced listeners to the activity's onClick.
 * unbind nulls those fields and detaches the three listeners, and may run only once.
 */
package com.vellevel.simulator.activity.uiplayer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class PlayerAtfhSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which nulls it and uses that null to reject a repeat call.
   */
  private PlayerAtfhSearchActivity target;

  private View llBackView;

  private View ivSearchView;

  private View ivDeleteView;

  @UiThread
  public PlayerAtfhSearchActivity_ViewBinding(PlayerAtfhSearchActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerAtfhSearchActivity_ViewBinding(final PlayerAtfhSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, quoting the description string, if the id is missing from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // Drops a click that arrives before the previous click's re-enable step has run on the main
    // thread, so one tap reaches onClick once.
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
    // The edit box gets no listener here; its text watcher is attached by the activity's initView.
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
    PlayerAtfhSearchActivity target = this.target;
    // The target field is cleared before the views, so calling unbind twice throws rather than
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.iv_search = null;
    target.et_search_text = null;
    target.iv_delete = null;
    target.rlv_blogger = null;

    // The listeners captured the activity, so detaching them releases that reference and stops
    // clicks from reaching an unbound activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
