/*
 * Wires the settings screen's widgets and click handling to a SettingActivity. The constructor
 * looks up each view by resource id under a root view and stores it in the activity's fields. It
 * also attaches a click listener to twelve RelativeLayout rows, and every one of them forwards to
 * the activity's onViewClicked(View). The row views are kept in this object's own fields as well,
 * so that unbind(), which may succeed only once, can clear the activity's fields and then detach
 * those listeners.
 */
package com.vellevel.simulator.gtble.gtactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

/**
 * As an Unbinder, the instance is kept by the caller, which calls unbind() when the activity's
 * views go away; a second call throws.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind(), which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each ...ClickView field holds the same view as the matching activity row field. It is kept
   * here because unbind() clears the activity's fields before it detaches listeners and still
   * needs a reference to each clickable row.
   */
  private View rlPreClickView;

  private View rlLockPasswordClickView;

  private View rlLanguageClickView;

  private View rlStyleClickView;

  private View rlRecoverOriClickView;

  private View rlUpdateUpClickView;

  private View rlLockClickView;

  private View rlAutoClickView;

  private View rlNoviceClickView;

  private View rlSaveClickView;

  private View rlTermsClickView;

  private View rlPrivacyClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the whole window layout is covered; the content
    // view must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required, so an id absent under source, or a view of the wrong class,
   * stops binding with an exception whose message includes the quoted field text.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; the quoted text is used only in the error
    // message when the view is missing or of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_setting_language, "field 'mTvLanguage'", TextView.class);
    target.mTvLanguageContent = Utils.findRequiredViewAsType(source, R.id.tv_setting_language_content, "field 'mTvLanguageContent'", TextView.class);
    target.mTvAuto = Utils.findRequiredViewAsType(source, R.id.tv_setting_auto, "field 'mTvAuto'", TextView.class);
    target.mTvLock = Utils.findRequiredViewAsType(source, R.id.tv_setting_lock, "field 'mTvLock'", TextView.class);
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_setting_lock_password, "field 'mTvPassword'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_setting_save, "field 'mTvSave'", TextView.class);
    target.mTvBoot = Utils.findRequiredViewAsType(source, R.id.tv_setting_boot, "field 'mTvBoot'", TextView.class);
    target.mTvPreMode = Utils.findRequiredViewAsType(source, R.id.tv_pre_mode, "field 'mTvPreMode'", TextView.class);
    target.mScAuto = Utils.findRequiredViewAsType(source, R.id.sc_setting_auto, "field 'mScAuto'", SwitchCompat.class);
    target.mScSave = Utils.findRequiredViewAsType(source, R.id.sc_setting_save, "field 'mScSave'", SwitchCompat.class);
    target.mScNovice = Utils.findRequiredViewAsType(source, R.id.sc_setting_novice, "field 'mScNovice'", SwitchCompat.class);
    // Clickable rows are found as plain Views first, so the same reference can be cast into the
    // activity's field and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_setting_pre, "field 'mRlPre' and method 'onViewClicked'");
    target.mRlPre = Utils.castView(view, R.id.rl_setting_pre, "field 'mRlPre'", RelativeLayout.class);
    rlPreClickView = view;
    // Butter Knife's debouncing listener shares one enabled flag across all such listeners and
    // turns it back on with the next main-thread post. A second tap on any bound row before then
    // is dropped rather than firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes the clicked view itself, so the activity's single onViewClicked has to
        // tell the twelve rows apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Text and image views like these are bound as fields only, with no listener; only the
    // RelativeLayout rows are made clickable by this binding.
    target.mTvPasswordState = Utils.findRequiredViewAsType(source, R.id.tv_setting_password_status, "field 'mTvPasswordState'", TextView.class);
    target.mTvLockState = Utils.findRequiredViewAsType(source, R.id.tv_setting_lock_status, "field 'mTvLockState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_lock_password, "field 'mRlLockPassword' and method 'onViewClicked'");
    target.mRlLockPassword = Utils.castView(view, R.id.rl_lock_password, "field 'mRlLockPassword'", RelativeLayout.class);
    rlLockPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvReset = Utils.findRequiredViewAsType(source, R.id.tv_language_recover, "field 'mTvReset'", TextView.class);
    target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_up_update, "field 'mTvUpdate'", TextView.class);
    target.img_up_updatemsg = Utils.findRequiredViewAsType(source, R.id.img_up_updatemsg, "field 'img_up_updatemsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_language, "field 'mRlLanguage' and method 'onViewClicked'");
    target.mRlLanguage = Utils.castView(view, R.id.rl_setting_language, "field 'mRlLanguage'", RelativeLayout.class);
    rlLanguageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_style, "field 'mRlStyle' and method 'onViewClicked'");
    target.mRlStyle = Utils.castView(view, R.id.rl_setting_style, "field 'mRlStyle'", RelativeLayout.class);
    rlStyleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recover_ori, "field 'mRlRecoverOri' and method 'onViewClicked'");
    target.mRlRecoverOri = Utils.castView(view, R.id.rl_recover_ori, "field 'mRlRecoverOri'", RelativeLayout.class);
    rlRecoverOriClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_up_update, "field 'mRlUpdateUp' and method 'onViewClicked'");
    target.mRlUpdateUp = Utils.castView(view, R.id.rl_up_update, "field 'mRlUpdateUp'", RelativeLayout.class);
    rlUpdateUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_lock, "field 'mRlLock' and method 'onViewClicked'");
    target.mRlLock = Utils.castView(view, R.id.rl_setting_lock, "field 'mRlLock'", RelativeLayout.class);
    rlLockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_auto, "field 'mRlAuto' and method 'onViewClicked'");
    target.mRlAuto = Utils.castView(view, R.id.rl_setting_auto, "field 'mRlAuto'", RelativeLayout.class);
    rlAutoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_novice, "field 'mRlNovice' and method 'onViewClicked'");
    target.mRlNovice = Utils.castView(view, R.id.rl_setting_novice, "field 'mRlNovice'", RelativeLayout.class);
    rlNoviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNovice = Utils.findRequiredViewAsType(source, R.id.tv_setting_novice, "field 'mTvNovice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_save, "field 'mRlSave' and method 'onViewClicked'");
    target.mRlSave = Utils.castView(view, R.id.rl_setting_save, "field 'mRlSave'", RelativeLayout.class);
    rlSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView_style = Utils.findRequiredViewAsType(source, R.id.tv_setting_style, "field 'textView_style'", TextView.class);
    target.textView_setting_style = Utils.findRequiredViewAsType(source, R.id.select_tv_setting_style, "field 'textView_setting_style'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_terms, "field 'rl_terms' and method 'onViewClicked'");
    target.rl_terms = Utils.castView(view, R.id.rl_terms, "field 'rl_terms'", RelativeLayout.class);
    rlTermsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_terms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tv_terms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rl_privacy' and method 'onViewClicked'");
    target.rl_privacy = Utils.castView(view, R.id.rl_privacy, "field 'rl_privacy'", RelativeLayout.class);
    rlPrivacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above also trips if a later step throws and unbind
    // is retried.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; the activity must
    // not touch these fields after unbind.
    target.mToolbar = null;
    target.mTvLanguage = null;
    target.mTvLanguageContent = null;
    target.mTvAuto = null;
    target.mTvLock = null;
    target.mTvPassword = null;
    target.mTvSave = null;
    target.mTvBoot = null;
    target.mTvPreMode = null;
    target.mScAuto = null;
    target.mScSave = null;
    target.mScNovice = null;
    target.mRlPre = null;
    target.mTvPasswordState = null;
    target.mTvLockState = null;
    target.mRlLockPassword = null;
    target.mTvReset = null;
    target.mTvUpdate = null;
    target.img_up_updatemsg = null;
    target.mRlLanguage = null;
    target.mRlStyle = null;
    target.mRlRecoverOri = null;
    target.mRlUpdateUp = null;
    target.mRlLock = null;
    target.mRlAuto = null;
    target.mRlNovice = null;
    target.mTvNovice = null;
    target.mRlSave = null;
    target.textView_style = null;
    target.textView_setting_style = null;
    target.rl_terms = null;
    target.tv_terms = null;
    target.rl_privacy = null;
    target.tv_privacy = null;

    // Removing each listener breaks the link from the row view back to the activity held by the
    // anonymous listener; the order among rows does not matter.
    rlPreClickView.setOnClickListener(null);
    rlPreClickView = null;
    rlLockPasswordClickView.setOnClickListener(null);
    rlLockPasswordClickView = null;
    rlLanguageClickView.setOnClickListener(null);
    rlLanguageClickView = null;
    rlStyleClickView.setOnClickListener(null);
    rlStyleClickView = null;
    rlRecoverOriClickView.setOnClickListener(null);
    rlRecoverOriClickView = null;
    rlUpdateUpClickView.setOnClickListener(null);
    rlUpdateUpClickView = null;
    rlLockClickView.setOnClickListener(null);
    rlLockClickView = null;
    rlAutoClickView.setOnClickListener(null);
    rlAutoClickView = null;
    rlNoviceClickView.setOnClickListener(null);
    rlNoviceClickView = null;
    rlSaveClickView.setOnClickListener(null);
    rlSaveClickView = null;
    rlTermsClickView.setOnClickListener(null);
    rlTermsClickView = null;
    rlPrivacyClickView.setOnClickListener(null);
    rlPrivacyClickView = null;
  }
}
