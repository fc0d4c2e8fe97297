package com.vellevel.simulator.gtble.gtactivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.b_2;
import butterknife.internal.c_2;

import com.vellevel.simulator.R;
import com.vellevel.simulator.gtble.gtwidget.SmoothCheckBox;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  /**
   * Both rows feed the same handler, which has to tell them apart by the clicked view's id.
   */
  private View mChineseView;
  /**
   * Held only to detach its listener in unbind; no activity field refers to this row.
   */
  private View mEnglishView;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    target.mToolbar = c_2.c(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScbChinese = c_2.c(source, R.id.scb_chinese, "field 'mScbChinese'", SmoothCheckBox.class);
    target.mScbEnglish = c_2.c(source, R.id.scb_english, "field 'mScbEnglish'", SmoothCheckBox.class);
    View view;
    // Only a click target: the row gets a listener but no field on the activity.
    view = c_2.b(source, R.id.rl_chinese, "method 'onViewClicked'");
    mChineseView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        // The clicked view is passed on, since one handler serves both language rows.
        target.onViewClicked(clickedView);
      }
    });
    view = c_2.b(source, R.id.rl_english, "method 'onViewClicked'");
    mEnglishView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mScbChinese = null;
    target.mScbEnglish = null;

    // Each listener is cleared before its reference is dropped; afterwards the view no longer
    // calls back into the activity.
    mChineseView.setOnClickListener(null);
    mChineseView = null;
    mEnglishView.setOnClickListener(null);
    mEnglishView = null;
  }
}
