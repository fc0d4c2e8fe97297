/*
 * Binds a PersonalArticleFragment to six views from its inflated layout, including a
 * NestedScrollView and a RecyclerView. The constructor finds each view by id beneath source, casts
 * it and assigns it to the fragment's field of the same name. unbind sets those same six fields to
 * null. Fields are assigned directly from this class, so the fragment's fields cannot be private.
 */
package com.vellevel.simulator.fragment.mineui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class PersonalArticleFragment_ViewBinding implements Unbinder {
    private PersonalArticleFragment target;

    @UiThread
    public PersonalArticleFragment_ViewBinding(PersonalArticleFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class, and the message names the field from the quoted string.
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.ll_data_view = Utils.findRequiredViewAsType(source, R.id.ll_data_view, "field 'll_data_view'", LinearLayout.class);
        target.ll_no_data_view = Utils.findRequiredViewAsType(source, R.id.ll_no_data_view, "field 'll_no_data_view'", LinearLayout.class);
        target.iv_nodata_type = Utils.findRequiredViewAsType(source, R.id.iv_nodata_type, "field 'iv_nodata_type'", ImageView.class);
        target.tv_nodata_title = Utils.findRequiredViewAsType(source, R.id.tv_nodata_title, "field 'tv_nodata_title'", TextView.class);
        target.rlv_article_view = Utils.findRequiredViewAsType(source, R.id.rlv_article_view, "field 'rlv_article_view'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PersonalArticleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scroll_view = null;
        target.ll_data_view = null;
        target.ll_no_data_view = null;
        target.iv_nodata_type = null;
        target.tv_nodata_title = null;
        target.rlv_article_view = null;
    }
}
