/*
 * Binds the video-play screen: the back row, title text and a VideoView (id video_player) go into
 * the activity's fields, and a back-row click goes to the activity's onClick(View). The
 * constructor runs after setContentView, and unbind may be called once to clear the fields and the
 * single listener.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoPalyActivity_ViewBinding implements Unbinder {
  private VideoPalyActivity target;

  private View llBackClick;

  @UiThread
  public VideoPalyActivity_ViewBinding(VideoPalyActivity target) {
    // The root searched is the window's decor view, so the content layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPalyActivity_ViewBinding(final VideoPalyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field name differs from the id, and a missing R.id.video_player produces an error naming
    // 'playPlayer'.
    target.playPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'playPlayer'", VideoView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoPalyActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on a null
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    // Only clears the reference; nothing here stops or releases the player.
    target.playPlayer = null;

    llBackClick.setOnClickListener(null);
    llBackClick = null;
  }
}
