/*
 * Binds RecordVisitActivity's back button, title, message count, refresh layout and record list
 * into its fields with ButterKnife. Only the back button gets a debounced click listener that
 * calls the activity's onClick. unbind clears the five fields, detaches that listener and throws
 * if called again.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.view.View;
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

public class RecordVisitActivity_ViewBinding implements Unbinder {
  private RecordVisitActivity target;

  private View llBackView;

  @UiThread
  public RecordVisitActivity_ViewBinding(RecordVisitActivity target) {
    // Binds against the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordVisitActivity_ViewBinding(final RecordVisitActivity target, View source) {
    this.target = target;

    View view;
    // A missing ll_back id, or a view there that is not a LinearLayout, throws
    // IllegalStateException at bind time.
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
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rl_record_visit = Utils.findRequiredViewAsType(source, R.id.rl_record_visit, "field 'rl_record_visit'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordVisitActivity target = this.target;
    // Clearing the target right after this check makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_msg_count = null;
    target.refreshFind = null;
    target.rl_record_visit = null;

    // The listener captures the activity, so removing it stops the back view from keeping the
    // activity reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
