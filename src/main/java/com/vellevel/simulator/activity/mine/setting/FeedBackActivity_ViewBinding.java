/*
 * Binds the feedback screen. A header layout, the back row, the title, a radio group, two text
 * inputs, two counter text views, a recycler view and the feedback_tv_6 text are looked up under
 * the source view and stored in FeedBackActivity. Only the back row and feedback_tv_6 get click
 * listeners. Both forward to the activity's onClick, which must tell them apart by the view passed
 * in. unbind undoes all of this and throws if it is called twice.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view2131296620;

  private View view2131296885;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.rl_head_view = Utils.findRequiredViewAsType(source, R.id.rl_head_view, "field 'rl_head_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view2131296620 = view;
    // DebouncingOnClickListener drops a click that arrives before the previously accepted click
    // has been re-enabled through a post to the view, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.feedback_rg = Utils.findRequiredViewAsType(source, R.id.feedback_rg, "field 'feedback_rg'", RadioGroup.class);
    // The field name mInPutEd differs from the layout id feedback_ed, so renaming either side must
    // keep this pairing in step.
    target.mInPutEd = Utils.findRequiredViewAsType(source, R.id.feedback_ed, "field 'mInPutEd'", EditText.class);
    target.feedbackPhone = Utils.findRequiredViewAsType(source, R.id.feedback_ed_phone, "field 'feedbackPhone'", EditText.class);
    target.mInPutTvNum = Utils.findRequiredViewAsType(source, R.id.feedback_tv_3, "field 'mInPutTvNum'", TextView.class);
    target.mUpLoadTvNum = Utils.findRequiredViewAsType(source, R.id.feedback_tv_4, "field 'mUpLoadTvNum'", TextView.class);
    target.mFeedBackRcv = Utils.findRequiredViewAsType(source, R.id.feedback_rcv, "field 'mFeedBackRcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.feedback_tv_6, "field 'tv_feedback' and method 'onClick'");
    target.tv_feedback = Utils.castView(view, R.id.feedback_tv_6, "field 'tv_feedback'", TextView.class);
    view2131296885 = view;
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
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_head_view = null;
    target.ll_back = null;
    target.tv_title = null;
    target.feedback_rg = null;
    target.mInPutEd = null;
    target.feedbackPhone = null;
    target.mInPutTvNum = null;
    target.mUpLoadTvNum = null;
    target.mFeedBackRcv = null;
    target.tv_feedback = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
  }
}
