/*
 * Connects the settings layout to MeSettingActivity. Thirteen views are assigned to activity
 * fields, and twelve views get a debounced click listener that calls the activity's one onClick
 * method with the clicked view. Nine of the clickable views are also activity fields;
 * ll_modify_pwd, ll_modify_phone and rl_account_cancel are held only by this binding. The
 * constructor runs on the UI thread once the layout exists, and unbind may run only once. After
 * unbind, every bound activity field is null.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class MeSettingActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and the first unbind nulls it; unbind treats null here as proof of a
   * repeated call.
   */
  private MeSettingActivity target;

  private View view2131296620;

  private View view2131296628;

  private View view2131296632;

  private View view2131296633;

  /**
   * Each view-prefixed field pairs with exactly one lookup in the constructor and one release in
   * unbind, so add or remove them as pairs.
   */
  private View view2131296625;

  private View view2131296925;

  private View view2131296924;

  private View view2131296923;

  private View view2131296932;

  private View view2131296631;

  private View view2131296630;

  private View view2131296929;

  @UiThread
  public MeSettingActivity_ViewBinding(MeSettingActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run or
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeSettingActivity_ViewBinding(final MeSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one view serves both; Utils
    // quotes it in the exception if ll_back is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    // castView checks that the found view is a LinearLayout and throws IllegalStateException
    // naming the field if the layout declares another type.
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'll_clear_cache' and method 'onClick'");
    target.ll_clear_cache = Utils.castView(view, R.id.ll_clear_cache, "field 'll_clear_cache'", LinearLayout.class);
    view2131296628 = view;
    // Every listener here ends in the same target.onClick. Making a new view clickable therefore
    // needs a matching branch on its id inside the activity, not a new method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'll_feedback' and method 'onClick'");
    target.ll_feedback = Utils.castView(view, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'll_about_us' and method 'onClick'");
    target.ll_about_us = Utils.castView(view, R.id.ll_about_us, "field 'll_about_us'", LinearLayout.class);
    view2131296625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_imprint, "field 'll_imprint' and method 'onClick'");
    target.ll_imprint = Utils.castView(view, R.id.ll_imprint, "field 'll_imprint'", LinearLayout.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_good_reputation, "field 'rl_good_reputation' and method 'onClick'");
    target.rl_good_reputation = Utils.castView(view, R.id.rl_good_reputation, "field 'rl_good_reputation'", RelativeLayout.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_commercia_tenant, "field 'rl_commercia_tenant' and method 'onClick'");
    target.rl_commercia_tenant = Utils.castView(view, R.id.rl_commercia_tenant, "field 'rl_commercia_tenant'", RelativeLayout.class);
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_commercia_tenant = Utils.findRequiredViewAsType(source, R.id.tv_commercia_tenant, "field 'tv_commercia_tenant'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_switch, "field 'rl_user_switch' and method 'onClick'");
    target.rl_user_switch = Utils.castView(view, R.id.rl_user_switch, "field 'rl_user_switch'", RelativeLayout.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_user_swtich = Utils.findRequiredViewAsType(source, R.id.tv_user_swtich, "field 'tv_user_swtich'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_lonig_out, "field 'tv_lonig_out' and method 'onClick'");
    target.tv_lonig_out = Utils.castView(view, R.id.tv_lonig_out, "field 'tv_lonig_out'", TextView.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are only click targets. No activity field receives them, so the
    // activity reaches them only through the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_modify_pwd, "method 'onClick'");
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_phone, "method 'onClick'");
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_cancel, "method 'onClick'");
    view2131296929 = view;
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
    MeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching any field makes a second unbind fail fast instead of nulling
    // fields that are already null.
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.ll_clear_cache = null;
    target.tv_cache = null;
    target.ll_feedback = null;
    target.ll_about_us = null;
    target.ll_imprint = null;
    target.rl_good_reputation = null;
    target.rl_commercia_tenant = null;
    target.tv_commercia_tenant = null;
    target.rl_user_switch = null;
    target.tv_user_swtich = null;
    target.tv_lonig_out = null;

    // Listener removal covers all twelve clickable views, including the three with no activity
    // field. Skipping one would leave a listener that still refers to the activity.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131296625.setOnClickListener(null);
    view2131296625 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
  }
}
