/*
 * Wires a SignUpPeopleNumberDialog to its layout. The title, two radio buttons, the number input,
 * and the cancel and sure views become dialog fields. The two radio buttons, plus cancel and sure,
 * send clicks to onClickView. The radio buttons use plain click listeners, so the dialog learns of
 * a selection through onClickView rather than a checked-change callback. unbind nulls all six
 * fields and the four listeners once, and throws if called again.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class SignUpPeopleNumberDialog_ViewBinding implements Unbinder {
  private SignUpPeopleNumberDialog target;

  /**
   * These click sources are held apart from the dialog fields, because unbind clears those fields
   * before it removes the listeners.
   */
  private View checkRb1Click;

  private View checkRb2Click;

  private View tvCancelClick;

  private View tvSureClick;

  @UiThread
  public SignUpPeopleNumberDialog_ViewBinding(SignUpPeopleNumberDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpPeopleNumberDialog_ViewBinding(final SignUpPeopleNumberDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A RadioButton toggles its checked state before its click listener runs, so onClickView sees
    // the new state.
    view = Utils.findRequiredView(source, R.id.check_rb_1, "field 'check_rb_1' and method 'onClickView'");
    target.check_rb_1 = Utils.castView(view, R.id.check_rb_1, "field 'check_rb_1'", RadioButton.class);
    checkRb1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_rb_2, "field 'check_rb_2' and method 'onClickView'");
    target.check_rb_2 = Utils.castView(view, R.id.check_rb_2, "field 'check_rb_2'", RadioButton.class);
    checkRb2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The number EditText is a field only; no listener or input filter is set here.
    target.edt_number = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edt_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClickView'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClickView'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpPeopleNumberDialog target = this.target;
    // Once target is null, every later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.check_rb_1 = null;
    target.check_rb_2 = null;
    target.edt_number = null;
    target.tv_cancel = null;
    target.tv_sure = null;

    // Four listeners are detached, matching the four views wired in the constructor.
    checkRb1Click.setOnClickListener(null);
    checkRb1Click = null;
    checkRb2Click.setOnClickListener(null);
    checkRb2Click = null;
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    tvSureClick.setOnClickListener(null);
    tvSureClick = null;
  }
}
