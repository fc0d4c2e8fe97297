/*
 * Binds BranchInformationActivity's views to its layout. The constructor resolves each required id
 * under the source view, casts it and stores it in the activity's field. Fourteen views get a
 * debouncing click listener, and every listener forwards to the activity's one onClick, which
 * distinguishes them by view id. Four of those clickable views get a listener but no activity
 * field. Each clickable view is also held in a private field here, so unbind can null the
 * activity's fields, detach every listener, and throw if called twice.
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

public class BranchInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as released.
   */
  private BranchInformationActivity target;

  /**
   * One private field per view that receives a listener; these are the only references unbind uses
   * to detach listeners.
   */
  private View llBackView;

  private View infoHeadImgView;

  private View tvLocationView;

  private View tvAddPhoneView;

  private View tvDeletePhone1View;

  private View tvDeletePhone2View;

  private View ivVideoDataView;

  private View ivAddVideoView;

  private View tvAddVideoView;

  private View tvUploadCheckView;

  private View infoModifyIconView;

  private View rlCityItemView;

  private View rlTimeItemView;

  private View rlTimeItem2View;

  @UiThread
  public BranchInformationActivity_ViewBinding(BranchInformationActivity target) {
    // The decor view is the search root, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BranchInformationActivity_ViewBinding(final BranchInformationActivity target, View source
  ) {
    // Assigned before any lookup; if a lookup below throws, construction fails and no Unbinder is
    // returned.
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, using the description text to
    // name the field and method.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    // castView throws if the found view is not the declared type, so the layout and the activity
    // field type must agree.
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // Debouncing drops repeat clicks that arrive before the current one is handled, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_head_img, "field 'info_head_img' and method 'onClick'");
    target.info_head_img = Utils.castView(view, R.id.info_head_img, "field 'info_head_img'", ImageView.class);
    infoHeadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound through findRequiredViewAsType have no listener, and unbind only nulls their
    // fields.
    target.info_user_id = Utils.findRequiredViewAsType(source, R.id.info_user_id, "field 'info_user_id'", TextView.class);
    target.et_merchant_name = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'et_merchant_name'", EditText.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_workday_time = Utils.findRequiredViewAsType(source, R.id.tv_workday_time, "field 'tv_workday_time'", TextView.class);
    target.tv_oliday_time = Utils.findRequiredViewAsType(source, R.id.tv_oliday_time, "field 'tv_oliday_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onClick'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_phone1 = Utils.findRequiredViewAsType(source, R.id.et_phone1, "field 'et_phone1'", EditText.class);
    target.et_phone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'et_phone2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add_phone, "field 'tv_add_phone' and method 'onClick'");
    target.tv_add_phone = Utils.castView(view, R.id.tv_add_phone, "field 'tv_add_phone'", TextView.class);
    tvAddPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_phone_item1 = Utils.findRequiredViewAsType(source, R.id.rl_phone_item1, "field 'rl_phone_item1'", RelativeLayout.class);
    // Both delete views share the activity's onClick with every other clickable view, so onClick
    // tells them apart only by p0's id.
    view = Utils.findRequiredView(source, R.id.tv_delete_phone1, "field 'tv_delete_phone1' and method 'onClick'");
    target.tv_delete_phone1 = Utils.castView(view, R.id.tv_delete_phone1, "field 'tv_delete_phone1'", TextView.class);
    tvDeletePhone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_phone2, "field 'tv_delete_phone2' and method 'onClick'");
    target.tv_delete_phone2 = Utils.castView(view, R.id.tv_delete_phone2, "field 'tv_delete_phone2'", TextView.class);
    tvDeletePhone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_phone_item2 = Utils.findRequiredViewAsType(source, R.id.rl_phone_item2, "field 'rl_phone_item2'", RelativeLayout.class);
    target.rl_voide_data = Utils.findRequiredViewAsType(source, R.id.rl_voide_data, "field 'rl_voide_data'", RelativeLayout.class);
    // Three video-related views below each get their own listener, yet all reach the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_video_data, "field 'iv_video_data' and method 'onClick'");
    target.iv_video_data = Utils.castView(view, R.id.iv_video_data, "field 'iv_video_data'", ImageView.class);
    ivVideoDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_video, "field 'iv_add_video' and method 'onClick'");
    target.iv_add_video = Utils.castView(view, R.id.iv_add_video, "field 'iv_add_video'", ImageView.class);
    ivAddVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_video, "field 'tv_add_video' and method 'onClick'");
    target.tv_add_video = Utils.castView(view, R.id.tv_add_video, "field 'tv_add_video'", TextView.class);
    tvAddVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_check, "field 'tv_upload_check' and method 'onClick'");
    target.tv_upload_check = Utils.castView(view, R.id.tv_upload_check, "field 'tv_upload_check'", TextView.class);
    tvUploadCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_check_state = Utils.findRequiredViewAsType(source, R.id.tv_check_state, "field 'tv_check_state'", TextView.class);
    // The description omits a field, so the activity has no member for this view; the reference
    // kept here is the only one.
    view = Utils.findRequiredView(source, R.id.info_modify_icon, "method 'onClick'");
    infoModifyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The city row and both time rows follow the same listener-only pattern, with no activity
    // field.
    view = Utils.findRequiredView(source, R.id.rl_city_item, "method 'onClick'");
    rlCityItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_item, "method 'onClick'");
    rlTimeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_item2, "method 'onClick'");
    rlTimeItem2View = view;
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
    BranchInformationActivity target = this.target;
    // Reading this.target into a local first lets the check and the clearing below work on one
    // value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled before listeners are removed; afterwards any activity code
    // that reads them gets null.
    target.ll_back = null;
    target.tv_title = null;
    target.info_head_img = null;
    target.info_user_id = null;
    target.et_merchant_name = null;
    target.tv_city = null;
    target.tv_workday_time = null;
    target.tv_oliday_time = null;
    target.tv_location = null;
    target.et_address = null;
    target.et_phone = null;
    target.et_phone1 = null;
    target.et_phone2 = null;
    target.tv_add_phone = null;
    target.rl_phone_item1 = null;
    target.tv_delete_phone1 = null;
    target.tv_delete_phone2 = null;
    target.rl_phone_item2 = null;
    target.rl_voide_data = null;
    target.iv_video_data = null;
    target.iv_add_video = null;
    target.tv_add_video = null;
    target.tv_upload_check = null;
    target.tv_check_state = null;

    // Setting each listener to null leaves the views with no reference back to the activity
    // through the anonymous listeners.
    llBackView.setOnClickListener(null);
    llBackView = null;
    infoHeadImgView.setOnClickListener(null);
    infoHeadImgView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    tvAddPhoneView.setOnClickListener(null);
    tvAddPhoneView = null;
    tvDeletePhone1View.setOnClickListener(null);
    tvDeletePhone1View = null;
    tvDeletePhone2View.setOnClickListener(null);
    tvDeletePhone2View = null;
    ivVideoDataView.setOnClickListener(null);
    ivVideoDataView = null;
    ivAddVideoView.setOnClickListener(null);
    ivAddVideoView = null;
    tvAddVideoView.setOnClickListener(null);
    tvAddVideoView = null;
    tvUploadCheckView.setOnClickListener(null);
    tvUploadCheckView = null;
    infoModifyIconView.setOnClickListener(null);
    infoModifyIconView = null;
    rlCityItemView.setOnClickListener(null);
    rlCityItemView = null;
    rlTimeItemView.setOnClickListener(null);
    rlTimeItemView = null;
    // This is the last of fourteen detach pairs. A clickable view added in the constructor needs a
    // matching pair here, or its listener stays attached after unbind.
    rlTimeItem2View.setOnClickListener(null);
    rlTimeItem2View = null;
  }
}
