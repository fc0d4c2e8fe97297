/*
 * Wires ContactsGroupChatFragment to its layout. The constructor resolves ten views by id, writes
 * them into the fragment's fields and adds debounced click handlers to four of them. unbind nulls
 * those fields, then removes the handlers through the views it kept. The binder is live between
 * construction and the single allowed unbind call, and construction must happen on the UI thread.
 */
package com.vellevel.simulator.fragment.messageui;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactsGroupChatFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses that null to reject a second call.
   */
  private ContactsGroupChatFragment target;

  private View ivSearchView;

  private View ivDeleteView;

  private View tvSearchView;

  private View tvNodataTitleView;

  @UiThread
  public ContactsGroupChatFragment_ViewBinding(ContactsGroupChatFragment target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or bound to a view of another class, makes this lookup throw
    // with the field description, so the fragment never receives a partly bound view set.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
    target.ll_delete_view = Utils.findRequiredViewAsType(source, R.id.ll_delete_view, "field 'll_delete_view'", LinearLayout.class);
    // The plain lookup comes before the cast so this view can both fill iv_search and be kept in
    // ivSearchView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    // Each handler forwards the clicked view to the fragment's single onClick, so that view is
    // what tells search, delete, search text and the empty-state title apart. Debouncing stops one
    // fast double tap from calling onClick twice in a row.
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
    target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
    // Bound as a plain RecyclerView, unlike the sliding list used by the friend contacts binding.
    target.rlv_view = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rlv_view'", RecyclerView.class);
    target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_nodata_title, "field 'tv_nodata_title' and method 'onClick'");
    target.tv_nodata_title = Utils.castView(view, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    tvNodataTitleView = view;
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
    ContactsGroupChatFragment target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshFind = null;
    target.ll_delete_view = null;
    target.iv_search = null;
    target.et_search_text = null;
    target.iv_delete = null;
    target.tv_search = null;
    target.ll_data_view = null;
    target.rlv_view = null;
    target.ll_no_data_view = null;
    target.tv_nodata_title = null;

    // Removing the listeners matters because each one captures the fragment; nulling the stored
    // views afterwards also drops this binder's own references to them.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvNodataTitleView.setOnClickListener(null);
    tvNodataTitleView = null;
  }
}
