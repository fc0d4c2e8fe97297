/*
 * Connects a SelectGameActivity to its back button, title and game list. The constructor assigns
 * each view under the root to the activity's fields, and the back view also gets a debounced
 * listener that forwards to onClick. unbind, allowed only once, nulls those fields and removes
 * that listener.
 */
package com.vellevel.simulator.activity.uidynamic;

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

public class SelectGameActivity_ViewBinding implements Unbinder {
  private SelectGameActivity target;

  private View view7f090410;

  @UiThread
  public SelectGameActivity_ViewBinding(SelectGameActivity target) {
    // The decor view is used as the root, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGameActivity_ViewBinding(final SelectGameActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails the bind immediately, with this description
    // in the message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view7f090410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlv_game_view = Utils.findRequiredViewAsType(source, R.id.rlv_game_view, "field 'rlv_game_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGameActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.rlv_game_view = null;

    // This is the only listener here, attached to the back view; removing it drops the anonymous
    // class's reference to the activity.
    view7f090410.setOnClickListener(null);
    view7f090410 = null;
  }
}
