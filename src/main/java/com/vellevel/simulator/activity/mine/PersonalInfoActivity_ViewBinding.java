/*
 * Wires the views of the personal info screen into a PersonalInfoActivity's fields and sends
 * clicks on nine of them to its single onClick method, then undoes that on unbind. The constructor
 * looks up every view under the given source, casts each one to its field's type, and keeps a
 * private reference to each clickable view so unbind can later detach its listener. unbind has to
 * follow the constructor exactly once: it clears the target fields and the listeners, and a second
 * call throws.
 */
package com.vellevel.simulator.activity.mine;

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
   * Holds the bound activity until unbind runs; a null target is the sign that the bindings were
   * already cleared.
   */
  private PersonalInfoActivity target;

  /**
   * This field and the eight like it below each keep one view that got a click listener, so unbind
   * can reset that listener; views bound only as fields need no such reference.
   */
  private View view7f090197;

  private View view7f0901ad;

  private View view7f09019c;

  private View view7f090199;

  private View view7f0901a6;

  private View view7f0901a7;

  private View view7f090420;

  private View view7f090437;

  private View view7f09041f;

  /**
   * Binds against the activity's whole window decor view, so the content layout must already be
   * set, or the required lookups below fail.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Butterknife's findRequiredView throws IllegalStateException when an id is absent, and castView
   * and findRequiredViewAsType throw when a view is not of the expected class, so a layout that
   * drops or retypes any id here makes the screen fail at bind time instead of later with a null
   * field.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup; after each cast it is also stored in its own view7f field
    // before the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.info_back, "field 'mInfoBack' and method 'onClick'");
    target.mInfoBack = Utils.castView(view, R.id.info_back, "field 'mInfoBack'", LinearLayout.class);
    view7f090197 = view;
    // DebouncingOnClickListener skips a click that arrives right after another was handled, so a
    // quick double tap runs onClick once; every listener here passes the clicked view to the same
    // target.onClick, which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_save, "field 'mInfoSave' and method 'onClick'");
    target.mInfoSave = Utils.castView(view, R.id.info_save, "field 'mInfoSave'", TextView.class);
    view7f0901ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_nick_img, "field 'mInfoImg' and method 'onClick'");
    target.mInfoImg = Utils.castView(view, R.id.info_nick_img, "field 'mInfoImg'", ImageView.class);
    view7f09019c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_modify, "field 'mInfoModify' and method 'onClick'");
    target.mInfoModify = Utils.castView(view, R.id.info_modify, "field 'mInfoModify'", TextView.class);
    view7f090199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here on are assigned without a listener or a saved reference, because unbind only
    // needs to null the activity field for them.
    target.mInfoRl3 = Utils.findRequiredViewAsType(source, R.id.info_rl_3, "field 'mInfoRl3'", RelativeLayout.class);
    target.mInfoId = Utils.findRequiredViewAsType(source, R.id.info_user_id, "field 'mInfoId'", TextView.class);
    target.info_nick_ed = Utils.findRequiredViewAsType(source, R.id.info_nick_ed, "field 'info_nick_ed'", TextView.class);
    target.mInfoRl4 = Utils.findRequiredViewAsType(source, R.id.info_rl_4, "field 'mInfoRl4'", RelativeLayout.class);
    target.mInfoRg = Utils.findRequiredViewAsType(source, R.id.info_rg, "field 'mInfoRg'", RadioGroup.class);
    target.mInfoRb1 = Utils.findRequiredViewAsType(source, R.id.info_rb_1, "field 'mInfoRb1'", RadioButton.class);
    target.mInfoRb2 = Utils.findRequiredViewAsType(source, R.id.info_rb_2, "field 'mInfoRb2'", RadioButton.class);
    // info_rl_6 and info_rl_7 are both fields and click targets, unlike the other row layouts
    // bound around them.
    view = Utils.findRequiredView(source, R.id.info_rl_6, "field 'mInfoRl6' and method 'onClick'");
    target.mInfoRl6 = Utils.castView(view, R.id.info_rl_6, "field 'mInfoRl6'", RelativeLayout.class);
    view7f0901a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInfoBirthday = Utils.findRequiredViewAsType(source, R.id.info_user_birthday, "field 'mInfoBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_rl_7, "field 'mInfoRl7' and method 'onClick'");
    target.mInfoRl7 = Utils.castView(view, R.id.info_rl_7, "field 'mInfoRl7'", RelativeLayout.class);
    view7f0901a7 = view;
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
    // The line views are kept as plain View, so no type check is made on them.
    target.line0 = Utils.findRequiredView(source, R.id.line0, "field 'line0'");
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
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
    // These three rows are click targets only: no activity field is set, so the view7f field is
    // the only reference kept to each of them.
    view = Utils.findRequiredView(source, R.id.rl_basic_info, "method 'onClick'");
    view7f090420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_game, "method 'onClick'");
    view7f090437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attestation, "method 'onClick'");
    view7f09041f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Has to run on the UI thread and once per binding; an override must call this method, as
   * CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A repeated call finds target null and throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields lets the views be collected while the activity object lives on; any later
    // use of these fields in the activity throws NullPointerException.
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

    // Detaching each listener cuts the path from the view back to the activity through the
    // listener's captured target, and nulling the field drops this object's own reference.
    view7f090197.setOnClickListener(null);
    view7f090197 = null;
    view7f0901ad.setOnClickListener(null);
    view7f0901ad = null;
    view7f09019c.setOnClickListener(null);
    view7f09019c = null;
    view7f090199.setOnClickListener(null);
    view7f090199 = null;
    view7f0901a6.setOnClickListener(null);
    view7f0901a6 = null;
    view7f0901a7.setOnClickListener(null);
    view7f0901a7 = null;
    view7f090420.setOnClickListener(null);
    view7f090420 = null;
    view7f090437.setOnClickListener(null);
    view7f090437 = null;
    view7f09041f.setOnClickListener(null);
    view7f09041f = null;
  }
}
