/*
 * Connects a SelectActivityLocationDialog to its layout, filling seven view fields and wiring
 * clicks on cancel, sure and add-location to onClickView. The title, radio group, both radio
 * buttons and the address input are fields only, and no listener is set on them here. Any
 * selection handling therefore lives in the dialog. unbind clears the fields, detaches the three
 * listeners, and throws if it runs a second time.
 */
package com.vellevel.simulator.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class SelectActivityLocationDialog_ViewBinding implements Unbinder {
  private SelectActivityLocationDialog target;

  /**
   * Kept so unbind can detach the listeners. tv_add_location is referenced only through
   * tvAddLocationClick.
   */
  private View tvCancelClick;

  private View tvSureClick;

  private View tvAddLocationClick;

  @UiThread
  public SelectActivityLocationDialog_ViewBinding(SelectActivityLocationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectActivityLocationDialog_ViewBinding(final SelectActivityLocationDialog target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // check_rg and its buttons are each found by their own id. The lookup does not check that the
    // buttons sit inside the group.
    target.check_rg = Utils.findRequiredViewAsType(source, R.id.check_rg, "field 'check_rg'", RadioGroup.class);
    target.check_rb_1 = Utils.findRequiredViewAsType(source, R.id.check_rb_1, "field 'check_rb_1'", RadioButton.class);
    target.check_rb_2 = Utils.findRequiredViewAsType(source, R.id.check_rb_2, "field 'check_rb_2'", RadioButton.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    // Cancel and sure are both stored in the dialog and also kept here for removing their
    // listeners.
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
    // tv_add_location forwards clicks but gets no dialog field.
    view = Utils.findRequiredView(source, R.id.tv_add_location, "method 'onClickView'");
    tvAddLocationClick = view;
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
    SelectActivityLocationDialog target = this.target;
    // Throws once target has been nulled by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.check_rg = null;
    target.check_rb_1 = null;
    target.check_rb_2 = null;
    target.edt_address = null;
    target.tv_cancel = null;
    target.tv_sure = null;

    // Listener removal uses the locally kept views because the dialog's tv_cancel and tv_sure were
    // nulled just above.
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    tvSureClick.setOnClickListener(null);
    tvSureClick = null;
    tvAddLocationClick.setOnClickListener(null);
    tvAddLocationClick = null;
  }
}
