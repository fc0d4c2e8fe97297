/*
 * Binds VCodeActivity to its layout by writing five of its view fields from source and routing
 * clicks on ll_back and vc_re_tv to its onClick. The two click views are held in fields so that
 * unbind, which may run only once, can remove their listeners after nulling the activity's
 * references.
 */
package com.vellevel.simulator.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.vellevel.simulator.widget.uiview.PinView;

public class VCodeActivity_ViewBinding implements Unbinder {
  private VCodeActivity target;

  private View view7f090410;

  private View view7f090a8c;

  @UiThread
  public VCodeActivity_ViewBinding(VCodeActivity target) {
    // Uses the decor view as the root, so every id is searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VCodeActivity_ViewBinding(final VCodeActivity target, View source) {
    this.target = target;

    View view;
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
    // findRequiredViewAsType does lookup and cast together, so a missing id or a view of another
    // class fails at bind time rather than at first use.
    target.mSendPhoneTv = Utils.findRequiredViewAsType(source, R.id.vc_send_tv, "field 'mSendPhoneTv'", TextView.class);
    target.mVcPinView = Utils.findRequiredViewAsType(source, R.id.vc_pinview, "field 'mVcPinView'", PinView.class);
    view = Utils.findRequiredView(source, R.id.vc_re_tv, "field 'mReTv' and method 'onClick'");
    target.mReTv = Utils.castView(view, R.id.vc_re_tv, "field 'mReTv'", TextView.class);
    // Held only so unbind can reach this view after the activity's field is nulled.
    view7f090a8c = view;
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
    VCodeActivity target = this.target;
    // A second unbind call throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.mSendPhoneTv = null;
    target.mVcPinView = null;
    target.mReTv = null;

    // Listener removal comes after the field clearing, and both click views are cleared.
    view7f090410.setOnClickListener(null);
    view7f090410 = null;
    view7f090a8c.setOnClickListener(null);
    view7f090a8c = null;
  }
}
