/*
 * Connects ContactsFriendFragment to its inflated layout. The constructor finds each view by
 * resource id under source, stores it in the matching fragment field and puts click handlers on
 * four of them; unbind undoes both steps. The four clickable views are also kept in this object's
 * own fields, because unbind still needs them to remove listeners after the fragment's fields are
 * nulled. Build one instance per inflated view on the UI thread, and call unbind once.
 */
package com.vellevel.simulator.fragment.messageui;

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

public class ContactsFriendFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private ContactsFriendFragment target;

  private View tvNodataTitleView;

  private View ivSearchView;

  private View ivDeleteView;

  private View tvSearchView;

  @UiThread
  public ContactsFriendFragment_ViewBinding(ContactsFriendFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is absent or the view
    // has another class. A layout change therefore fails here at bind time, instead of showing up
    // later as a null field.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_friend = Utils.findRequiredViewAsType(source, R.id.rlv_friend, "field 'rlv_friend'", SlideRecyclerView.class);
    target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
    // The view is fetched untyped first so the same object can be cast into the fragment field and
    // also remembered for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_nodata_title, "field 'tv_nodata_title' and method 'onClick'");
    target.tv_nodata_title = Utils.castView(view, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    tvNodataTitleView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled. All four listeners call the same onClick, so the view passed in is the only thing
    // that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
        
      }
    });
    target.ll_delete_view = Utils.findRequiredViewAsType(source, R.id.ll_delete_view, "field 'll_delete_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
        
      }
    });
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
        
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
        
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsFriendFragment target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing, because target is nulled on
    // the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Each listener holds the fragment through the captured target, so leaving it on the view
    // would keep the fragment reachable from its old view tree.
    tvNodataTitleView.setOnClickListener(null);
    tvNodataTitleView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
