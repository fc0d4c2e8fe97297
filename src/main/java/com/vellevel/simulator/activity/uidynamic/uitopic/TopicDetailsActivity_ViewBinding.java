/*
 * Binds the topic details screen: header text and images, two RecyclerViews, a ViewPager and a
 * refresh layout go into the activity's fields. Clicks on the back bar, the share icon and the
 * topic-user row go to the activity's onClick. The share icon and the user row have no field in
 * the activity, so this binding keeps them privately just to detach their listeners in unbind.
 * unbind works once; a second call throws.
 */
package com.vellevel.simulator.activity.uidynamic.uitopic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicDetailsActivity_ViewBinding implements Unbinder {
  private TopicDetailsActivity target;

  private View llBackView;

  /**
   * This view is never assigned to the activity; the reference exists only for listener removal in
   * unbind.
   */
  private View ivShare0View;

  private View llTopicUserView;

  @UiThread
  public TopicDetailsActivity_ViewBinding(TopicDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailsActivity_ViewBinding(final TopicDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if ll_back is missing, or if it is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next twelve views are stored without listeners; each typed lookup throws if its id is
    // missing or its view has another class.
    target.iv_topic_icon = Utils.findRequiredViewAsType(source, R.id.iv_topic_icon, "field 'iv_topic_icon'", ImageView.class);
    target.tv_topic_title = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tv_topic_title'", TextView.class);
    target.tv_topic_type = Utils.findRequiredViewAsType(source, R.id.tv_topic_type, "field 'tv_topic_type'", TextView.class);
    target.tv_participation = Utils.findRequiredViewAsType(source, R.id.tv_participation, "field 'tv_participation'", TextView.class);
    target.tv_circusee_count = Utils.findRequiredViewAsType(source, R.id.tv_circusee_count, "field 'tv_circusee_count'", TextView.class);
    target.tv_dynamic_count = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_count, "field 'tv_dynamic_count'", TextView.class);
    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.rlv_topic_icon = Utils.findRequiredViewAsType(source, R.id.rlv_topic_icon, "field 'rlv_topic_icon'", RecyclerView.class);
    target.rlvTabTitleView = Utils.findRequiredViewAsType(source, R.id.rlv_tabtitle_view, "field 'rlvTabTitleView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_dynamic, "field 'viewPager'", ViewPager.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    // The description mentions only the method because no field receives this view; a missing id
    // still throws.
    view = Utils.findRequiredView(source, R.id.iv_share0, "method 'onClick'");
    ivShare0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic_user, "method 'onClick'");
    llTopicUserView = view;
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
    TopicDetailsActivity target = this.target;
    // Nulling target on the first call is what makes a repeated call end here.
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ll_back = null;
    target.iv_topic_icon = null;
    target.tv_topic_title = null;
    target.tv_topic_type = null;
    target.tv_participation = null;
    target.tv_circusee_count = null;
    target.tv_dynamic_count = null;
    target.iv_user_icon = null;
    target.tv_user_name = null;
    target.rlv_topic_icon = null;
    target.rlvTabTitleView = null;
    target.viewPager = null;
    target.refreshFind = null;

    // Listeners are removed from all three clickable views, including the two that have no
    // activity field.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivShare0View.setOnClickListener(null);
    ivShare0View = null;
    llTopicUserView.setOnClickListener(null);
    llTopicUserView = null;
  }
}
