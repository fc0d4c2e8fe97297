/*
 * Binds PhotoWallActivity's back button, title, right-hand action, refresh layout, photo list and
 * delete controls into its fields with ButterKnife. Four of these views also get a debounced click
 * listener that passes the tapped view to the activity's onClick. The constructor must finish
 * before unbind is called, and unbind may run only once: it nulls the fields, detaches the four
 * listeners and throws on a repeat call.
 */
package com.vellevel.simulator.activity.mine.personal;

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

public class PhotoWallActivity_ViewBinding implements Unbinder {
  private PhotoWallActivity target;

  /**
   * The four click-bound views are also kept here, so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View llBackView;

  private View tvRightViewView;

  private View tvUploadPicturesView;

  private View ivDeleteFlagView;

  @UiThread
  public PhotoWallActivity_ViewBinding(PhotoWallActivity target) {
    // Searches the whole window from the decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoWallActivity_ViewBinding(final PhotoWallActivity target, View source) {
    this.target = target;

    View view;
    // A missing ll_back id or a view that is not a LinearLayout throws IllegalStateException here,
    // naming this description.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // Debouncing ignores a click that comes before the previous accepted click has been released
    // on the main thread; all four listeners share that one gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_view, "field 'tv_right_view' and method 'onClick'");
    target.tv_right_view = Utils.castView(view, R.id.tv_right_view, "field 'tv_right_view'", TextView.class);
    tvRightViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field refreshFind is filled from the id refresh_layout, so renaming either one means
    // updating this lookup.
    target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
    target.rlv_photo = Utils.findRequiredViewAsType(source, R.id.rlv_photo, "field 'rlv_photo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_pictures, "field 'tv_upload_pictures' and method 'onClick'");
    target.tv_upload_pictures = Utils.castView(view, R.id.tv_upload_pictures, "field 'tv_upload_pictures'", TextView.class);
    tvUploadPicturesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_delete_view = Utils.findRequiredViewAsType(source, R.id.ll_delete_view, "field 'll_delete_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_flag, "field 'iv_delete_flag' and method 'onClick'");
    target.iv_delete_flag = Utils.castView(view, R.id.iv_delete_flag, "field 'iv_delete_flag'", ImageView.class);
    ivDeleteFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoWallActivity target = this.target;
    // The target is nulled right after this check, so a second unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.tv_right_view = null;
    target.refreshFind = null;
    target.rlv_photo = null;
    target.tv_upload_pictures = null;
    target.ll_delete_view = null;
    target.iv_delete_flag = null;
    target.ll_data_view = null;

    // Listeners hold the activity, so clearing them releases it from the views.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvRightViewView.setOnClickListener(null);
    tvRightViewView = null;
    tvUploadPicturesView.setOnClickListener(null);
    tvUploadPicturesView = null;
    ivDeleteFlagView.setOnClickListener(null);
    ivDeleteFlagView = null;
  }
}
