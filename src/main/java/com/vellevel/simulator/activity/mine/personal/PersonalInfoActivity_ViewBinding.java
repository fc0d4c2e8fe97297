/*
 * Binds PersonalInfoActivity's layout views into its fields with ButterKnife and sends taps on
 * nine of them to the activity's onClick. The constructor looks up each id under a root view,
 * casts it to the field's declared type and stores it on the target. Views that also take clicks
 * are kept in private fields here, so their listeners can be removed later. unbind must run once,
 * after construction: it nulls the target's fields and detaches every listener, and a second call
 * throws.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value marks the bindings as
   * released, which is the state unbind's guard checks.
   */
  private PersonalInfoActivity target;

  /**
   * Click-bound views are held here as well as on the target, so unbind can still reach them to
   * remove listeners after the target's fields are nulled.
   */
  private View infoBackView;

  private View infoSaveView;

  private View infoImgView;

  private View infoModifyView;

  private View infoRl6View;

  private View infoRl7View;

  private View rlBasicInfoView;

  private View rlGameView;

  private View rlAttestationView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is absent
    // under source. A layout that drops any of these ids therefore fails at bind time rather than
    // leaving a null field; castView does the same when the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.info_back, "field 'mInfoBack' and method 'onClick'");
    target.mInfoBack = Utils.castView(view, R.id.info_back, "field 'mInfoBack'", LinearLayout.class);
    infoBackView = view;
    // DebouncingOnClickListener drops any click that arrives before the previously accepted one is
    // released on the main thread, so quick taps on two of these views don't both reach onClick.
    // The clicked view is passed through, which lets one onClick serve all nine views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_save, "field 'mInfoSave' and method 'onClick'");
    target.mInfoSave = Utils.castView(view, R.id.info_save, "field 'mInfoSave'", TextView.class);
    infoSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_nick_img, "field 'mInfoImg' and method 'onClick'");
    target.mInfoImg = Utils.castView(view, R.id.info_nick_img, "field 'mInfoImg'", ImageView.class);
    infoImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_modify, "field 'mInfoModify' and method 'onClick'");
    target.mInfoModify = Utils.castView(view, R.id.info_modify, "field 'mInfoModify'", TextView.class);
    infoModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the racecar radio buttons, views are bound as fields only; they get no listener
    // and so need no private reference for unbind.
    target.mInfoRl3 = Utils.findRequiredViewAsType(source, R.id.info_rl_3, "field 'mInfoRl3'", RelativeLayout.class);
    target.mInfoId = Utils.findRequiredViewAsType(source, R.id.info_user_id, "field 'mInfoId'", TextView.class);
    target.info_nick_ed = Utils.findRequiredViewAsType(source, R.id.info_nick_ed, "field 'info_nick_ed'", TextView.class);
    target.mInfoRl4 = Utils.findRequiredViewAsType(source, R.id.info_rl_4, "field 'mInfoRl4'", RelativeLayout.class);
    target.mInfoRg = Utils.findRequiredViewAsType(source, R.id.info_rg, "field 'mInfoRg'", RadioGroup.class);
    target.mInfoRb1 = Utils.findRequiredViewAsType(source, R.id.info_rb_1, "field 'mInfoRb1'", RadioButton.class);
    target.mInfoRb2 = Utils.findRequiredViewAsType(source, R.id.info_rb_2, "field 'mInfoRb2'", RadioButton.class);
    // Like the views above, info_rl_6 and info_rl_7 are both stored on the target and given a
    // click listener, so each needs its own private field too.
    view = Utils.findRequiredView(source, R.id.info_rl_6, "field 'mInfoRl6' and method 'onClick'");
    target.mInfoRl6 = Utils.castView(view, R.id.info_rl_6, "field 'mInfoRl6'", RelativeLayout.class);
    infoRl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInfoBirthday = Utils.findRequiredViewAsType(source, R.id.info_user_birthday, "field 'mInfoBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_rl_7, "field 'mInfoRl7' and method 'onClick'");
    target.mInfoRl7 = Utils.castView(view, R.id.info_rl_7, "field 'mInfoRl7'", RelativeLayout.class);
    infoRl7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInfoCity = Utils.findRequiredViewAsType(source, R.id.info_user_city, "field 'mInfoCity'", TextView.class);
    target.mInfoRl8 = Utils.findRequiredViewAsType(source, R.id.info_rl_8, "field 'mInfoRl8'", RelativeLayout.class);
    target.mInfoProfession = Utils.findRequiredViewAsType(source, R.id.info_profession_ed, "field 'mInfoProfession'", EditText.class);
    target.mInfoRl9 = Utils.findRequiredViewAsType(source, R.id.info_rl_9, "field 'mInfoRl9'", RelativeLayout.class);
    target.mInfoSignature = Utils.findRequiredViewAsType(source, R.id.info_signature_ed, "field 'mInfoSignature'", TextView.class);
    target.ll_item_view = Utils.findRequiredViewAsType(source, R.id.ll_item_view, "field 'll_item_view'", LinearLayout.class);
    target.tv_text0 = Utils.findRequiredViewAsType(source, R.id.tv_text0, "field 'tv_text0'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    // line0 to line2 are kept as plain View, so no cast or type check is done on them.
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    // ll_basic_info is a separate id from rl_basic_info, which is bound below for clicks only;
    // changing one layout id does not affect the other.
    target.ll_basic_info = Utils.findRequiredViewAsType(source, R.id.ll_basic_info, "field 'll_basic_info'", RelativeLayout.class);
    target.ll_game_data = Utils.findRequiredViewAsType(source, R.id.ll_game_data, "field 'll_game_data'", LinearLayout.class);
    target.ll_attestation = Utils.findRequiredViewAsType(source, R.id.ll_attestation, "field 'll_attestation'", LinearLayout.class);
    target.et_steam_account = Utils.findRequiredViewAsType(source, R.id.et_steam_account, "field 'et_steam_account'", EditText.class);
    target.et_games_name = Utils.findRequiredViewAsType(source, R.id.et_games_name, "field 'et_games_name'", EditText.class);
    target.et_racecar_name = Utils.findRequiredViewAsType(source, R.id.et_racecar_name, "field 'et_racecar_name'", EditText.class);
    target.et_played_time = Utils.findRequiredViewAsType(source, R.id.et_played_time, "field 'et_played_time'", EditText.class);
    target.et_equipment_name = Utils.findRequiredViewAsType(source, R.id.et_equipment_name, "field 'et_equipment_name'", EditText.class);
    target.et_performance = Utils.findRequiredViewAsType(source, R.id.et_performance, "field 'et_performance'", EditText.class);
    target.rg_racecar_item = Utils.findRequiredViewAsType(source, R.id.rg_racecar_item, "field 'rg_racecar_item'", RadioGroup.class);
    target.rg_racecar0 = Utils.findRequiredViewAsType(source, R.id.rg_racecar0, "field 'rg_racecar0'", RadioButton.class);
    target.rg_racecar1 = Utils.findRequiredViewAsType(source, R.id.rg_racecar1, "field 'rg_racecar1'", RadioButton.class);
    target.rg_racecar2 = Utils.findRequiredViewAsType(source, R.id.rg_racecar2, "field 'rg_racecar2'", RadioButton.class);
    // These three ids are bound for clicks only: no target field receives them, so the private
    // field is the only reference kept, and unbind just detaches their listeners.
    view = Utils.findRequiredView(source, R.id.rl_basic_info, "method 'onClick'");
    rlBasicInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_game, "method 'onClick'");
    rlGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attestation, "method 'onClick'");
    rlAttestationView = view;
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
    PersonalInfoActivity target = this.target;
    // Because the reference is cleared right after this check, any later call to unbind fails here
    // instead of touching already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity holding no view from this hierarchy after
    // unbinding.
    target.mInfoBack = null;
    target.mInfoSave = null;
    target.mInfoImg = null;
    target.mInfoModify = null;
    target.mInfoRl3 = null;
    target.mInfoId = null;
    target.info_nick_ed = null;
    target.mInfoRl4 = null;
    target.mInfoRg = null;
    target.mInfoRb1 = null;
    target.mInfoRb2 = null;
    target.mInfoRl6 = null;
    target.mInfoBirthday = null;
    target.mInfoRl7 = null;
    target.mInfoCity = null;
    target.mInfoRl8 = null;
    target.mInfoProfession = null;
    target.mInfoRl9 = null;
    target.mInfoSignature = null;
    target.ll_item_view = null;
    target.tv_text0 = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.line0 = null;
    target.line1 = null;
    target.line2 = null;
    target.ll_basic_info = null;
    target.ll_game_data = null;
    target.ll_attestation = null;
    target.et_steam_account = null;
    target.et_games_name = null;
    target.et_racecar_name = null;
    target.et_played_time = null;
    target.et_equipment_name = null;
    target.et_performance = null;
    target.rg_racecar_item = null;
    target.rg_racecar0 = null;
    target.rg_racecar1 = null;
    target.rg_racecar2 = null;

    // Each listener captures the target activity, so taking it off the view stops that view from
    // keeping the activity reachable.
    infoBackView.setOnClickListener(null);
    infoBackView = null;
    infoSaveView.setOnClickListener(null);
    infoSaveView = null;
    infoImgView.setOnClickListener(null);
    infoImgView = null;
    infoModifyView.setOnClickListener(null);
    infoModifyView = null;
    infoRl6View.setOnClickListener(null);
    infoRl6View = null;
    infoRl7View.setOnClickListener(null);
    infoRl7View = null;
    rlBasicInfoView.setOnClickListener(null);
    rlBasicInfoView = null;
    rlGameView.setOnClickListener(null);
    rlGameView = null;
    rlAttestationView.setOnClickListener(null);
    rlAttestationView = null;
  }
}
