/*
 * Binds the mode selection screen. Twenty-five views are written into the activity's fields, and
 * nine clickable views forward to a single onViewClicked(View). Normal and novice variants of the
 * circle menu and the seek bar are bound together, so both ids must be present in the inflated
 * layout or the constructor throws. Lookups run in a fixed order, and the first missing or
 * mistyped id throws, leaving earlier fields set and later ones null. Unbind nulls every field and
 * then removes every listener.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.gtble.ui.ArcProgress;
import com.vellevel.simulator.gtble.ui.ChildClickableLinearLayout;
import com.vellevel.simulator.gtble.ui.CustomCircleIndicator;
import com.vellevel.simulator.gtble.ui.GirdView.GridViewMode;
import com.vellevel.simulator.gtble.ui.GirdView.MyGridView;
import com.vellevel.simulator.gtble.ui.circlemenu.SelectMenuView;
import com.vellevel.simulator.gtble.ui.circlemenu.SelectMenuView_Novice;
import com.google.android.material.navigation.NavigationView;
import com.xw.repo.BubbleSeekBar;

public class SelectModeActivity_ViewBinding implements Unbinder {
  private SelectModeActivity target;

  /**
   * These nine listener owners let unbind detach every listener the constructor installed. Each
   * listener forwards the clicked view, so the activity must dispatch on its id.
   */
  private View mOpenDrawerView;
  private View mConnectView;
  private View mTitleView;
  private View mLeftView;
  private View mRightView;
  private View mNextNextView;
  private View mNextLastView;
  private View mNextZeroView;
  private View mBackView;

  @UiThread
  public SelectModeActivity_ViewBinding(SelectModeActivity target) {
    // The decor view is the search root, so the drawer layout, the navigation view and every panel
    // are searched in one tree; call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectModeActivity_ViewBinding(final SelectModeActivity target, View source) {
    this.target = target;

    View view;
    // Field and listener come from one lookup. findRequiredView fails with the combined
    // description if the id is missing, and castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_open_drawer, "field 'mIvOpenDrawer' and method 'onViewClicked'");
    target.mIvOpenDrawer = Utils.castView(view, R.id.iv_open_drawer, "field 'mIvOpenDrawer'", ImageView.class);
    mOpenDrawerView = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicks, so
    // a quick double tap on the drawer icon calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_mode_connect, "field 'mIvConnect' and method 'onViewClicked'");
    target.mIvConnect = Utils.castView(view, R.id.iv_select_mode_connect, "field 'mIvConnect'", ImageView.class);
    mConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title is clickable as well as displayed, so taps on the title also enter onViewClicked
    // with the title's id.
    view = Utils.findRequiredView(source, R.id.title_select_mode, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.title_select_mode, "field 'mTvTitle'", TextView.class);
    mTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The normal and novice circle menus are bound side by side with no listener here. Each has
    // its own type, so swapping one layout id for the other makes the cast fail.
    target.mSelectMenuView = Utils.findRequiredViewAsType(source, R.id.circle_menu, "field 'mSelectMenuView'", SelectMenuView.class);
    target.mNoviceSelectMenuView = Utils.findRequiredViewAsType(source, R.id.circle_menu_novice, "field 'mNoviceSelectMenuView'", SelectMenuView_Novice.class);
    // The same holds for the two BubbleSeekBar instances: both are required, one for each variant.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.bsb_select_mode, "field 'mSeekBar'", BubbleSeekBar.class);
    target.mNoviceSeekBar = Utils.findRequiredViewAsType(source, R.id.bsb_select_mode_novice, "field 'mNoviceSeekBar'", BubbleSeekBar.class);
    target.mRlSelectMode = Utils.findRequiredViewAsType(source, R.id.rl_select_mode, "field 'mRlSelectMode'", RelativeLayout.class);
    // The navigation view and drawer layout are plain fields. The drawer icon click above goes to
    // onViewClicked, and this class never touches the drawer itself.
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mHeightValue = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mHeightValue'", TextView.class);
    target.mLowValue = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'mLowValue'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.custom_linearlayout, "field 'linearLayout'", LinearLayout.class);
    // The fields keep the activity's own names, such as SelectedLogo, MarqueePro and
    // GridviewselectItem. The description strings repeat these names, so an error message points
    // at the right field.
    target.SelectedLogo = Utils.findRequiredViewAsType(source, R.id.ic_selected_logo, "field 'SelectedLogo'", ImageView.class);
    target.MarqueePro = Utils.findRequiredViewAsType(source, R.id.marquee_progress, "field 'MarqueePro'", ArcProgress.class);
    target.GridViewPro = Utils.findRequiredViewAsType(source, R.id.girdview_progress, "field 'GridViewPro'", GridViewMode.class);
    target.GridviewselectItem = Utils.findRequiredViewAsType(source, R.id.gridview_select_item, "field 'GridviewselectItem'", MyGridView.class);
    // linear_ma is bound with no listener, so this class routes no clicks from it or its children.
    target.linear_ma = Utils.findRequiredViewAsType(source, R.id.linear_ma, "field 'linear_ma'", ChildClickableLinearLayout.class);
    // aa_left and aa_right share the same handler, so the activity tells them apart by
    // R.id.aa_left versus R.id.aa_right.
    view = Utils.findRequiredView(source, R.id.aa_left, "field 'aa_left' and method 'onViewClicked'");
    target.aa_left = Utils.castView(view, R.id.aa_left, "field 'aa_left'", ImageView.class);
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.aa_right, "field 'aa_right' and method 'onViewClicked'");
    target.aa_right = Utils.castView(view, R.id.aa_right, "field 'aa_right'", ImageView.class);
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recycler_view2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recycler_view2'", RecyclerView.class);
    // The three btn_next_* buttons follow the same pattern: a stored field, a saved listener owner
    // and the shared handler.
    view = Utils.findRequiredView(source, R.id.btn_next_next, "field 'btn_next_next' and method 'onViewClicked'");
    target.btn_next_next = Utils.castView(view, R.id.btn_next_next, "field 'btn_next_next'", Button.class);
    mNextNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_last, "field 'btn_next_last' and method 'onViewClicked'");
    target.btn_next_last = Utils.castView(view, R.id.btn_next_last, "field 'btn_next_last'", Button.class);
    mNextLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_zero, "field 'btn_next_zero' and method 'onViewClicked'");
    target.btn_next_zero = Utils.castView(view, R.id.btn_next_zero, "field 'btn_next_zero'", Button.class);
    mNextZeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // customCircleIndicator, like recycler_view2 above, is a plain field, nulled in unbind with no
    // listener to remove.
    target.customCircleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'customCircleIndicator'", CustomCircleIndicator.class);
    // iv_back is click-only with no activity field, so mBackView is this class's only reference to
    // it and must be cleared in unbind with the others.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectModeActivity target = this.target;
    // Without this guard a second unbind would reach the listener removals below with nulled views
    // and throw NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound, so the list can be checked against the
    // constructor. A newly added view needs a line here and, if it is clickable, a listener
    // removal below.
    target.mIvOpenDrawer = null;
    target.mIvConnect = null;
    target.mTvTitle = null;
    target.mSelectMenuView = null;
    target.mNoviceSelectMenuView = null;
    target.mSeekBar = null;
    target.mNoviceSeekBar = null;
    target.mRlSelectMode = null;
    target.mNavigationView = null;
    target.mDrawerLayout = null;
    target.mHeightValue = null;
    target.mLowValue = null;
    target.linearLayout = null;
    target.SelectedLogo = null;
    target.MarqueePro = null;
    target.GridViewPro = null;
    target.GridviewselectItem = null;
    target.linear_ma = null;
    target.aa_left = null;
    target.aa_right = null;
    target.recycler_view2 = null;
    target.btn_next_next = null;
    target.btn_next_last = null;
    target.btn_next_zero = null;
    target.customCircleIndicator = null;

    // Removing each listener drops the activity reference it captured. Nulling the view references
    // then leaves this binding holding nothing after unbind.
    mOpenDrawerView.setOnClickListener(null);
    mOpenDrawerView = null;
    mConnectView.setOnClickListener(null);
    mConnectView = null;
    mTitleView.setOnClickListener(null);
    mTitleView = null;
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    mRightView.setOnClickListener(null);
    mRightView = null;
    mNextNextView.setOnClickListener(null);
    mNextNextView = null;
    mNextLastView.setOnClickListener(null);
    mNextLastView = null;
    mNextZeroView.setOnClickListener(null);
    mNextZeroView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
