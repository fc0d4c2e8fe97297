/*
 * Connects a SearchCirclesActivity to its search screen views. The constructor finds each required
 * view under a root view and assigns it to the activity's fields. The back, search and delete
 * views get debounced listeners that all forward to the single onClick method, so that method must
 * tell clicks apart by the view it receives. The three clickable views are also kept in this
 * object's fields. unbind later nulls the activity's fields and removes those listeners; it works
 * only once.
 */
package com.vellevel.simulator.activity.uidynamic;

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

public class SearchCirclesActivity_ViewBinding implements Unbinder {
  private SearchCirclesActivity target;

  private View view7f090410;

  private View view7f090389;

  private View view7f09031c;

  @UiThread
  public SearchCirclesActivity_ViewBinding(SearchCirclesActivity target) {
    // With no explicit root, lookups start from the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCirclesActivity_ViewBinding(final SearchCirclesActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing id reports everything that
    // relies on this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view7f090410 = view;
    // The anonymous listener captures target, so the activity stays reachable until unbind
    // detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text field gets no click listener, so it is not stored in this object; unbind clears
    // only the activity's reference to it.
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view7f09031c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlv_circles_view = Utils.findRequiredViewAsType(source, R.id.rlv_circles_view, "field 'rlv_circles_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCirclesActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.iv_search = null;
    target.et_search_text = null;
    target.iv_delete = null;
    target.rlv_circles_view = null;

    // Each stored clickable view gets its listener removed and then drops its own reference, so
    // this binding holds no views afterwards.
    view7f090410.setOnClickListener(null);
    view7f090410 = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f09031c.setOnClickListener(null);
    view7f09031c = null;
  }
}
