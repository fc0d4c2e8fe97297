/*
 * Binds the topic member screen's views to the activity's fields. Only the back bar forwards
 * clicks to the activity's onClick. The other nine views, covering the title, refresh layout, user
 * details, counts, flags and member list, are stored without listeners. unbind nulls all ten
 * fields and detaches the single listener, and it throws if called again.
 */
package com.vellevel.simulator.activity.uidynamic.uitopic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicMemberActivity_ViewBinding implements Unbinder {
  private TopicMemberActivity target;

  /**
   * The only clickable view, kept so unbind can detach its listener.
   */
  private View llBackView;

  @UiThread
  public TopicMemberActivity_ViewBinding(TopicMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicMemberActivity_ViewBinding(final TopicMemberActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // Debounced: a click is ignored while a previous debounced click is still pending on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.iv_user_icon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'iv_user_icon'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_favour_count = Utils.findRequiredViewAsType(source, R.id.tv_favour_count, "field 'tv_favour_count'", TextView.class);
    target.tv_reply_count = Utils.findRequiredViewAsType(source, R.id.tv_reply_count, "field 'tv_reply_count'", TextView.class);
    target.iv_sex_flag = Utils.findRequiredViewAsType(source, R.id.iv_sex_flag, "field 'iv_sex_flag'", ImageView.class);
    target.iv_attention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    target.rlv_topic_member = Utils.findRequiredViewAsType(source, R.id.rlv_topic_member, "field 'rlv_topic_member'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicMemberActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.refreshFind = null;
    target.iv_user_icon = null;
    target.tv_user_name = null;
    target.tv_favour_count = null;
    target.tv_reply_count = null;
    target.iv_sex_flag = null;
    target.iv_attention = null;
    target.rlv_topic_member = null;

    // Detaching the listener drops its captured reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
