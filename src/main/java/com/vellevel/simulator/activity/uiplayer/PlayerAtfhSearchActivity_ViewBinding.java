package com.vellevel.simulator.activity.uiplayer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.b_2;
import butterknife.internal.c_2;

import com.vellevel.simulator.R;

/**
 * Binds the search screen's views and its three click handlers to PlayerAtfhSearchActivity, and
 * clears them in unbind.
 */
public class PlayerAtfhSearchActivity_ViewBinding implements Unbinder {
  private PlayerAtfhSearchActivity target;

  private View llBackView;

  private View ivSearchView;

  private View ivDeleteView;

  /**
   * Binds against the window's decor view, so the content view must be set first.
   */
  @UiThread
  public PlayerAtfhSearchActivity_ViewBinding(PlayerAtfhSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerAtfhSearchActivity_ViewBinding(final PlayerAtfhSearchActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched once, cast, and kept in a field so their listener can be removed
    // later.
    view = c_2.b(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = c_2.a(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    view = c_2.b(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = c_2.a(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    // The edit text has no click handler, so it gets a single typed lookup.
    target.et_search_text = c_2.c(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    view = c_2.b(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = c_2.a(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.onClick(p0);
      }
    });
    target.rlv_blogger = c_2.c(source, R.id.rlv_blogger, "field 'rlv_blogger'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerAtfhSearchActivity target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.iv_search = null;
    target.et_search_text = null;
    target.iv_delete = null;
    target.rlv_blogger = null;

    // Removing each listener releases its hold on the activity through the anonymous handler.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
