/*
 * Looks up the about screen's back row, title and version text views and writes them into
 * AboutActivity's fields. Clicks on the back row, the statement text and the privacy text all go
 * to the activity's single onClick method. Each clickable view is also held in a field here so
 * that unbind can later detach its listener.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131296620;

  private View view2131296956;

  private View view2131296955;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.about_version_num = Utils.findRequiredViewAsType(source, R.id.about_version_num, "field 'about_version_num'", TextView.class);
    // This view is bound only for its click, so no activity field is set and view2131296956 is the
    // only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.login_statement_tv, "method 'onClick'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_privacy, "method 'onClick'");
    view2131296955 = view;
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
    AboutActivity target = this.target;
    // Because this.target is nulled first, a second unbind call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.about_version_num = null;

    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
