/*
 * Binds the add-topic form's views to the activity's fields. Clicks on five of them go to the
 * activity's onClick: the back bar, topic icon, area, type and confirm views. The four EditText
 * inputs for topic name, topic info, applicant name and phone are stored without listeners.
 * edt_applicat_area and edt_applicat_type are cast to TextView and made clickable rather than
 * typed into. unbind clears every field and detaches all five listeners, and it throws if it is
 * called a second time.
 */
package com.vellevel.simulator.activity.uidynamic.uitopic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class TopicAddActivity_ViewBinding implements Unbinder {
  private TopicAddActivity target;

  private View llBackView;

  private View ivTopicIconView;

  private View edtApplicatAreaView;

  private View edtApplicatTypeView;

  private View tvConfirmView;

  @UiThread
  public TopicAddActivity_ViewBinding(TopicAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicAddActivity_ViewBinding(final TopicAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw IllegalStateException with this description, and a
    // view of the wrong class makes castView throw as well.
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
    // The topic icon is both stored in a field and used as a click target, so it needs the
    // find-then-cast pair rather than a single typed lookup.
    view = Utils.findRequiredView(source, R.id.iv_topic_icon, "field 'iv_topic_icon' and method 'onClick'");
    target.iv_topic_icon = Utils.castView(view, R.id.iv_topic_icon, "field 'iv_topic_icon'", ImageView.class);
    ivTopicIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step, throwing if the id is missing or the
    // view is not an EditText; these inputs get no listener.
    target.edt_topic_name = Utils.findRequiredViewAsType(source, R.id.edt_topic_name, "field 'edt_topic_name'", EditText.class);
    target.edt_topic_info = Utils.findRequiredViewAsType(source, R.id.edt_topic_info, "field 'edt_topic_info'", EditText.class);
    target.edt_applicat_name = Utils.findRequiredViewAsType(source, R.id.edt_applicat_name, "field 'edt_applicat_name'", EditText.class);
    target.edt_applicat_phone = Utils.findRequiredViewAsType(source, R.id.edt_applicat_phone, "field 'edt_applicat_phone'", EditText.class);
    // The cast to TextView, not EditText, means the layout's view for this id must be a TextView
    // or subclass; its click is routed like the others.
    view = Utils.findRequiredView(source, R.id.edt_applicat_area, "field 'edt_applicat_area' and method 'onClick'");
    target.edt_applicat_area = Utils.castView(view, R.id.edt_applicat_area, "field 'edt_applicat_area'", TextView.class);
    edtApplicatAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_applicat_type, "field 'edt_applicat_type' and method 'onClick'");
    target.edt_applicat_type = Utils.castView(view, R.id.edt_applicat_type, "field 'edt_applicat_type'", TextView.class);
    edtApplicatTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    // The same debounced forwarding is used for all five clickable views, so onClick has to tell
    // them apart from the view it receives.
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
    TopicAddActivity target = this.target;
    // A null target means bindings were already cleared, so repeated unbind calls fail fast.
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.iv_topic_icon = null;
    target.edt_topic_name = null;
    target.edt_topic_info = null;
    target.edt_applicat_name = null;
    target.edt_applicat_phone = null;
    target.edt_applicat_area = null;
    target.edt_applicat_type = null;
    target.tv_confirm = null;

    // Detaching each listener releases its reference to the activity held by the view.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivTopicIconView.setOnClickListener(null);
    ivTopicIconView = null;
    edtApplicatAreaView.setOnClickListener(null);
    edtApplicatAreaView = null;
    edtApplicatTypeView.setOnClickListener(null);
    edtApplicatTypeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
