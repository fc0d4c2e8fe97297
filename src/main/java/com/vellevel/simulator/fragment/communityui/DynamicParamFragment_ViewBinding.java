/*
 * Binds the views of a DynamicParamFragment layout to the fragment's fields and makes seven views
 * forward taps to the fragment's single onClick method; unbind undoes both. The constructor looks
 * up each view by resource id under the given root, so it must run after that layout has been
 * inflated. A missing or wrongly typed view stops binding with an exception that carries the
 * description string. The seven click targets are also kept in this binder's own fields, because
 * unbind needs them to detach the listeners after the fragment's fields have been nulled. unbind
 * can succeed only once per binding.
 */
package com.vellevel.simulator.fragment.communityui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class DynamicParamFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment that receives the views until unbind sets it to null, and that null is what
   * marks the bindings as cleared.
   */
  private DynamicParamFragment target;

  /**
   * Click-target views are kept only so unbind can remove their listeners; the constructor assigns
   * every one of them, so unbind does not check them for null.
   */
  private View view759;

  private View view838;

  private View view846;

  private View view1189;

  private View view1191;

  private View view1193;

  private View view1195;

  @UiThread
  public DynamicParamFragment_ViewBinding(final DynamicParamFragment target, View source) {
    this.target = target;

    View view;
    // The string passed with each id names the field or method being bound.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.ll_select_item = Utils.findRequiredViewAsType(source, R.id.ll_select_item, "field 'll_select_item'", LinearLayout.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.ll_delete_view = Utils.findRequiredViewAsType(source, R.id.ll_delete_view, "field 'll_delete_view'", LinearLayout.class);
    // iv_search is both a fragment field and a click target, so the view is fetched once untyped,
    // then cast to ImageView for the field and kept in view759 for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    view759 = view;
    // Every listener here forwards to the same onClick, so the fragment can tell the taps apart
    // only by the clicked view it receives; the debouncing base class filters out rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_search_text is bound as a field only, with no listener, so typing in it reaches the
    // fragment only through whatever the fragment attaches itself.
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
    target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
    target.iv_nodata_type = Utils.findRequiredViewAsType(source, R.id.iv_nodata_type, "field 'iv_nodata_type'", ImageView.class);
    target.tv_nodata_title = Utils.findRequiredViewAsType(source, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
    target.rlv_param_view = Utils.findRequiredViewAsType(source, R.id.rlv_param_view, "field 'rlv_param_view'", RecyclerView.class);
    target.iv_line_data_end = Utils.findRequiredViewAsType(source, R.id.iv_line_data_end, "field 'iv_line_data_end'", ImageView.class);
    // tv_item0 and the three ll_item views are click targets only, with no fragment field, so no
    // cast is done and only this binder keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.tv_item0, "method 'onClick'");
    view1189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item1, "method 'onClick'");
    view1191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item2, "method 'onClick'");
    view1193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_item3, "method 'onClick'");
    view1195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicParamFragment target = this.target;
    // A second call finds target already null and throws, rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference here is what makes the check above fail on any later call.
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is being torn
    // down; code that touches them afterwards gets a NullPointerException.
    target.scroll_view = null;
    target.ll_select_item = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.rl_search = null;
    target.ll_delete_view = null;
    target.iv_search = null;
    target.et_search_text = null;
    target.iv_delete = null;
    target.tv_search = null;
    target.ll_data_view = null;
    target.ll_no_data_view = null;
    target.iv_nodata_type = null;
    target.tv_nodata_title = null;
    target.rlv_param_view = null;
    target.iv_line_data_end = null;

    // Each anonymous listener captures the fragment, so removing it breaks the reference from the
    // view back to the fragment before the binder lets go of the view.
    view759.setOnClickListener(null);
    view759 = null;
    view838.setOnClickListener(null);
    view838 = null;
    view846.setOnClickListener(null);
    view846 = null;
    view1189.setOnClickListener(null);
    view1189 = null;
    view1191.setOnClickListener(null);
    view1191 = null;
    view1193.setOnClickListener(null);
    view1193 = null;
    view1195.setOnClickListener(null);
    view1195 = null;
  }
}
