/*
 * Binds the language screen's toolbar and two check boxes into the activity, and wires the Chinese
 * and English rows to one shared click handler. Both rows pass the clicked view to
 * onViewClicked(View), so the activity tells them apart by that view's id. Unbind nulls the three
 * fields, then detaches both row listeners; a second call throws.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.gtble.gtwidget.SmoothCheckBox;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  /**
   * The rows have no activity field, so these references exist only so unbind can detach their
   * listeners.
   */
  private View mChineseView;
  private View mEnglishView;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScbChinese = Utils.findRequiredViewAsType(source, R.id.scb_chinese, "field 'mScbChinese'", SmoothCheckBox.class);
    target.mScbEnglish = Utils.findRequiredViewAsType(source, R.id.scb_english, "field 'mScbEnglish'", SmoothCheckBox.class);
    View view;
    // The error text names only the method because this row is bound for clicks and not stored in
    // a field; a missing rl_chinese id throws with this text.
    view = Utils.findRequiredView(source, R.id.rl_chinese, "method 'onViewClicked'");
    mChineseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_english, "method 'onViewClicked'");
    mEnglishView = view;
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
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mScbChinese = null;
    target.mScbEnglish = null;

    // Each listener captures the final target, so the listener is removed here; otherwise the rows
    // would keep the activity reachable.
    mChineseView.setOnClickListener(null);
    mChineseView = null;
    mEnglishView.setOnClickListener(null);
    mEnglishView = null;
  }
}
