/*
 * Binds a user-list screen to an AtfhAllUserFragment. The screen has a refreshable
 * SlideRecyclerView, an empty-state panel and a search bar with a text field, a search icon and a
 * delete icon. The constructor looks up nine views and stores them in fields on the fragment. Four
 * of them also get a debounced click listener that calls the fragment's onClick. The binding keeps
 * those four views itself so that unbind, which is allowed once, can detach their listeners after
 * nulling every fragment field.
 */
package com.vellevel.simulator.fragment.atfhui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class AtfhAllUserFragment_ViewBinding implements Unbinder {
  /**
   * Receives the bound views; set to null by unbind, and that null is what makes a second unbind
   * throw.
   */
  private AtfhAllUserFragment target;

  /**
   * The empty-state title, search icon, delete icon and search text view, held in these fields
   * only so unbind can clear their listeners.
   */
  private View view7f090978;

  private View view7f090389;

  private View view7f09031c;

  private View view7f0909d9;

  /**
   * Expects the inflated layout root as source and must run on the UI thread; a missing id or a
   * view of the wrong class makes ButterKnife throw IllegalStateException.
   */
  @UiThread
  public AtfhAllUserFragment_ViewBinding(final AtfhAllUserFragment target, View source) {
    this.target = target;

    View view;
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_friend = Utils.findRequiredViewAsType(source, R.id.rlv_friend, "field 'rlv_friend'", SlideRecyclerView.class);
    target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
    // This view is both a field and a click target, so one lookup supplies both and castView
    // checks its class afterwards.
    view = Utils.findRequiredView(source, R.id.tv_nodata_title, "field 'tv_nodata_title' and method 'onClick'");
    target.tv_nodata_title = Utils.castView(view, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    view7f090978 = view;
    // The debouncing listener ignores a tap that comes in before the previous tap has been
    // dispatched, which stops double taps from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners share onClick; the tapped view arrives as v, so the fragment decides
        // from it what the tap means.
        target.onClick(v);
      }
    });
    target.ll_delete_view = Utils.findRequiredViewAsType(source, R.id.ll_delete_view, "field 'll_delete_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text field is bound without a listener; only the icons and the search text view react to
    // taps.
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view7f09031c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view7f0909d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AtfhAllUserFragment target = this.target;
    // Calling unbind twice throws, so whoever owns this binding must call it once, typically when
    // the fragment's views are torn down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means the guard catches a repeat call even if a later step throws.
    this.target = null;

    target.refreshFind = null;
    target.rlv_friend = null;
    target.ll_no_data_view = null;
    target.tv_nodata_title = null;
    target.ll_delete_view = null;
    target.iv_search = null;
    target.et_search_text = null;
    target.iv_delete = null;
    target.tv_search = null;

    // Listeners are removed because each captures target; a view kept alive elsewhere would
    // otherwise still reach the fragment.
    view7f090978.setOnClickListener(null);
    view7f090978 = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f09031c.setOnClickListener(null);
    view7f09031c = null;
    view7f0909d9.setOnClickListener(null);
    view7f0909d9 = null;
  }
}
