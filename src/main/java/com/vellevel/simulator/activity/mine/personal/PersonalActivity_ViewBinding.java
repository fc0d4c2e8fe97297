/*
 * Binds the views of a personal-profile screen to fields of PersonalActivity and sends their
 * clicks to that activity, using the ButterKnife Unbinder contract. The constructor looks up each
 * view by resource id in the given root. It stores each view on the activity, and for the six
 * clickable ones it installs a DebouncingOnClickListener that calls target.onClick with the
 * clicked view. unbind() reverses this once: it nulls the activity fields, detaches the six
 * listeners and drops the binding's own references.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.view.View;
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

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards, which is how a second unbind() is
   * detected.
   */
  private PersonalActivity target;

  /**
   * The six views that received click listeners, kept so unbind() can remove those listeners even
   * after the activity's fields are nulled.
   */
  private View personalBackView;
  private View personEdView;
  private View rl2View;
  private View rl3View;
  private View rl4View;
  private View rl5View;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is missing from the
    // layout, so a layout change fails here at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.personal_back, "field 'mPersonalBack' and method 'onClick'");
    target.mPersonalBack = Utils.castView(view, R.id.personal_back, "field 'mPersonalBack'", LinearLayout.class);
    personalBackView = view;
    // Every clickable view calls the same onClick, passing the clicked view, so telling the six
    // sources apart is left to that method; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views are only stored, with no click handling; findRequiredViewAsType also fails
    // if a view is not of the stated class.
    target.mPersonalImg = Utils.findRequiredViewAsType(source, R.id.personal_img, "field 'mPersonalImg'", ImageView.class);
    target.mPersonalNickName = Utils.findRequiredViewAsType(source, R.id.personal_nickname, "field 'mPersonalNickName'", TextView.class);
    target.mPersonalId = Utils.findRequiredViewAsType(source, R.id.personal_id, "field 'mPersonalId'", TextView.class);
    target.mPersonalTips = Utils.findRequiredViewAsType(source, R.id.persomal_tips, "field 'mPersonalTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_ed, "field 'mPersonalEd' and method 'onClick'");
    target.mPersonalEd = Utils.castView(view, R.id.person_ed, "field 'mPersonalEd'", TextView.class);
    personEdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_rl_2, "field 'mPersonalRl2' and method 'onClick'");
    target.mPersonalRl2 = Utils.castView(view, R.id.personal_rl_2, "field 'mPersonalRl2'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_rl_3, "field 'mPersonalRl3' and method 'onClick'");
    target.mPersonalRl3 = Utils.castView(view, R.id.personal_rl_3, "field 'mPersonalRl3'", RelativeLayout.class);
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_rl_4, "field 'mPersonalRl4' and method 'onClick'");
    target.mPersonalRl4 = Utils.castView(view, R.id.personal_rl_4, "field 'mPersonalRl4'", RelativeLayout.class);
    rl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_rl_5, "field 'mPersonalRl5' and method 'onClick'");
    target.mPersonalRl5 = Utils.castView(view, R.id.personal_rl_5, "field 'mPersonalRl5'", RelativeLayout.class);
    rl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.personal_tv_2, "field 'mTv2'", TextView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.personal_tv_3, "field 'mTv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call throws instead
    // of running into already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonalBack = null;
    target.mPersonalImg = null;
    target.mPersonalNickName = null;
    target.mPersonalId = null;
    target.mPersonalTips = null;
    target.mPersonalEd = null;
    target.mPersonalRl2 = null;
    target.mPersonalRl3 = null;
    target.mPersonalRl4 = null;
    target.mPersonalRl5 = null;
    target.mTv2 = null;
    target.mTv3 = null;

    // Removing each listener breaks the view-to-activity reference held by the anonymous listener,
    // which captures target.
    personalBackView.setOnClickListener(null);
    personalBackView = null;
    personEdView.setOnClickListener(null);
    personEdView = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl4View.setOnClickListener(null);
    rl4View = null;
    rl5View.setOnClickListener(null);
    rl5View = null;
  }
}
