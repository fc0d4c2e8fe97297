/*
 * Binds CommerciaTenantEditInfoActivity's views to its layout. The constructor finds each required
 * id under the source view and stores it, cast, in the activity's field. Six views get debouncing
 * click listeners, all forwarding to the activity's one onClick. Most bound views, such as the
 * edit fields, labels and containers, are only stored for the activity to read or change. unbind
 * nulls every stored field, removes the six listeners through the private references kept here,
 * and throws if it runs twice.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class CommerciaTenantEditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private CommerciaTenantEditInfoActivity target;

  private View llBackView;

  private View tvNextView;

  private View tvCompleteInformationView;

  private View tvCancelView;

  private View tvUpdateView;

  private View tvCancel1View;

  @UiThread
  public CommerciaTenantEditInfoActivity_ViewBinding(CommerciaTenantEditInfoActivity target) {
    // Looking up from the decor view requires the activity's content view to be set first, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommerciaTenantEditInfoActivity_ViewBinding(final CommerciaTenantEditInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method from the
    // description text.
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
    // Here rl_city_item is only stored as a RelativeLayout and gets no listener, unlike the
    // BranchInformationActivity binding, which makes the same id clickable.
    target.rl_city_item = Utils.findRequiredViewAsType(source, R.id.rl_city_item, "field 'rl_city_item'", RelativeLayout.class);
    target.et_abbreviation = Utils.findRequiredViewAsType(source, R.id.et_abbreviation, "field 'et_abbreviation'", EditText.class);
    target.et_service_tel = Utils.findRequiredViewAsType(source, R.id.et_service_tel, "field 'et_service_tel'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_identity_card = Utils.findRequiredViewAsType(source, R.id.et_identity_card, "field 'et_identity_card'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_bank_name = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
    target.et_bank_account = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'et_bank_account'", EditText.class);
    // castView throws if tv_next is not a TextView in the layout, so the layout type and the field
    // type must match.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These containers and the check-state image and text are stored without listeners, so unbind
    // only has to null them.
    target.ll_edit_view = Utils.findRequiredViewAsType(source, R.id.ll_edit_view, "field 'll_edit_view'", LinearLayout.class);
    target.ll_check_type = Utils.findRequiredViewAsType(source, R.id.ll_check_type, "field 'll_check_type'", LinearLayout.class);
    target.iv_check_type_img = Utils.findRequiredViewAsType(source, R.id.iv_check_type_img, "field 'iv_check_type_img'", ImageView.class);
    target.tv_check_type = Utils.findRequiredViewAsType(source, R.id.tv_check_type, "field 'tv_check_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_information, "field 'tv_complete_information' and method 'onClick'");
    target.tv_complete_information = Utils.castView(view, R.id.tv_complete_information, "field 'tv_complete_information'", TextView.class);
    tvCompleteInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_edit_info = Utils.findRequiredViewAsType(source, R.id.ll_edit_info, "field 'll_edit_info'", LinearLayout.class);
    // tv_text1 through tv_text8 are plain label fields; each must exist in the layout, or
    // construction fails at its lookup.
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
    target.tv_text5 = Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'tv_text5'", TextView.class);
    target.tv_text6 = Utils.findRequiredViewAsType(source, R.id.tv_text6, "field 'tv_text6'", TextView.class);
    target.tv_text7 = Utils.findRequiredViewAsType(source, R.id.tv_text7, "field 'tv_text7'", TextView.class);
    target.tv_text8 = Utils.findRequiredViewAsType(source, R.id.tv_text8, "field 'tv_text8'", TextView.class);
    target.ll_cancel_view = Utils.findRequiredViewAsType(source, R.id.ll_cancel_view, "field 'll_cancel_view'", LinearLayout.class);
    // tv_cancel and tv_update share the single onClick with every other clickable view; the
    // activity distinguishes them by p0's id.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tv_update' and method 'onClick'");
    target.tv_update = Utils.castView(view, R.id.tv_update, "field 'tv_update'", TextView.class);
    tvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_cancel1 is a click target only, with no activity field, so tvCancel1View is the one
    // reference that lets unbind detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel1, "method 'onClick'");
    tvCancel1View = view;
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
    CommerciaTenantEditInfoActivity target = this.target;
    // Throws on a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, including those without listeners; a
    // field added to the constructor needs a matching line.
    target.ll_back = null;
    target.tv_title = null;
    target.rl_city_item = null;
    target.et_abbreviation = null;
    target.et_service_tel = null;
    target.et_name = null;
    target.et_identity_card = null;
    target.et_phone = null;
    target.et_email = null;
    target.et_bank_name = null;
    target.et_bank_account = null;
    target.tv_next = null;
    target.ll_edit_view = null;
    target.ll_check_type = null;
    target.iv_check_type_img = null;
    target.tv_check_type = null;
    target.tv_complete_information = null;
    target.ll_edit_info = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text4 = null;
    target.tv_text5 = null;
    target.tv_text6 = null;
    target.tv_text7 = null;
    target.tv_text8 = null;
    target.ll_cancel_view = null;
    target.tv_cancel = null;
    target.tv_update = null;

    // The listeners are cleared after the fields, one pair per private view reference, so the
    // views stop holding the activity through the anonymous listeners.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvCompleteInformationView.setOnClickListener(null);
    tvCompleteInformationView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvUpdateView.setOnClickListener(null);
    tvUpdateView = null;
    // Last of six detach pairs; a new clickable view needs its own private field and a pair here,
    // or its listener outlives unbind.
    tvCancel1View.setOnClickListener(null);
    tvCancel1View = null;
  }
}
