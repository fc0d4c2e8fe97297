/*
 * Binds MeCollectActivity's layout into its fields: a header, a search bar with its text field and
 * delete area, five numbered item labels each stored next to a plain line view, and a FrameLayout
 * kept as mFragment. Nine views forward clicks to the activity's onClick(View), which receives the
 * clicked view as its argument. The constructor does all lookups and listener setup. unbind()
 * tears them down and may run only once.
 */
package com.vellevel.simulator.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class MeCollectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(), which nulls it first so that a repeated call fails
   * fast.
   */
  private MeCollectActivity target;

  private View llBackView;

  /**
   * Of the nine clickable views, only llBackView and ivSearchView also have activity fields. The
   * other seven are reachable only through these binder fields, which unbind() uses to detach
   * their listeners.
   */
  private View ivSearchView;

  private View tvSearchView;

  private View ivDeleteView;

  private View rlItem0View;

  private View rlItem1View;

  private View rlItem2View;

  private View rlItem3View;

  private View rlItem4View;

  @UiThread
  public MeCollectActivity_ViewBinding(MeCollectActivity target) {
    // Searches the entire window from its decor view. The activity's layout must be set
    // beforehand, or the required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCollectActivity_ViewBinding(final MeCollectActivity target, View source) {
    this.target = target;

    View view;
    // A missing ll_back ID throws IllegalStateException here with this description, so binding
    // stops at the first absent view.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_search is both stored and clickable. The single lookup is cast to ImageView, which throws
    // on any other type.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast check fails the binding unless et_search_text is an EditText or a subclass of it.
    target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
    // ll_delete_view is stored without a listener. Delete clicks come from the separately bound
    // iv_delete view.
    target.ll_delete_view = Utils.findRequiredViewAsType(source, R.id.ll_delete_view, "field 'll_delete_view'", LinearLayout.class);
    target.tv_item0 = Utils.findRequiredViewAsType(source, R.id.tv_item0, "field 'tv_item0'", TextView.class);
    // The line views are stored as plain View, so no type check is made on them.
    target.ll_line_view0 = Utils.findRequiredView(source, R.id.ll_line_view0, "field 'll_line_view0'");
    target.tv_item1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tv_item1'", TextView.class);
    target.ll_line_view1 = Utils.findRequiredView(source, R.id.ll_line_view1, "field 'll_line_view1'");
    target.tv_item2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tv_item2'", TextView.class);
    target.ll_line_view2 = Utils.findRequiredView(source, R.id.ll_line_view2, "field 'll_line_view2'");
    target.tv_item3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tv_item3'", TextView.class);
    target.ll_line_view3 = Utils.findRequiredView(source, R.id.ll_line_view3, "field 'll_line_view3'");
    target.tv_item4 = Utils.findRequiredViewAsType(source, R.id.tv_item4, "field 'tv_item4'", TextView.class);
    target.ll_line_view4 = Utils.findRequiredView(source, R.id.ll_line_view4, "field 'll_line_view4'");
    // The field mFragment is bound from the ID mframe, and the failure message names the field
    // rather than the ID.
    target.mFragment = Utils.findRequiredViewAsType(source, R.id.mframe, "field 'mFragment'", FrameLayout.class);
    // tv_search has no activity field. Its click goes to onClick just like the iv_search icon's.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_item0 through rl_item4 are bound the same way and call the one onClick. The activity can
    // only tell them apart by the view it is passed.
    view = Utils.findRequiredView(source, R.id.rl_item0, "method 'onClick'");
    rlItem0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item1, "method 'onClick'");
    rlItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item2, "method 'onClick'");
    rlItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item3, "method 'onClick'");
    rlItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item4, "method 'onClick'");
    rlItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MeCollectActivity target = this.target;
    // Throws on the second unbind(), because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so the old views can be collected. These fields read
    // null from here on.
    target.ll_back = null;
    target.tv_title = null;
    target.iv_search = null;
    target.et_search_text = null;
    target.ll_delete_view = null;
    target.tv_item0 = null;
    target.ll_line_view0 = null;
    target.tv_item1 = null;
    target.ll_line_view1 = null;
    target.tv_item2 = null;
    target.ll_line_view2 = null;
    target.tv_item3 = null;
    target.ll_line_view3 = null;
    target.tv_item4 = null;
    target.ll_line_view4 = null;
    target.mFragment = null;

    // Detaching each listener removes the captured activity reference from the view, and then the
    // binder forgets the view.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    rlItem0View.setOnClickListener(null);
    rlItem0View = null;
    rlItem1View.setOnClickListener(null);
    rlItem1View = null;
    rlItem2View.setOnClickListener(null);
    rlItem2View = null;
    rlItem3View.setOnClickListener(null);
    rlItem3View = null;
    rlItem4View.setOnClickListener(null);
    rlItem4View = null;
  }
}
