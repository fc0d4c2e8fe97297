/*
 * Connects a CommunityFragment's views to its fields and sends taps on iv_search, iv_message and
 * iv_hover_icon to the fragment's onClick. The caller must supply the root view, because there is
 * no constructor that derives it from the target. The three clickable views are held here so
 * unbind can remove their listeners after nulling the fragment's fields. A second unbind throws.
 */
package com.vellevel.simulator.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class CommunityFragment_ViewBinding implements Unbinder {
    private CommunityFragment target;

    private View ivSearchView;
    private View ivMessageView;
    private View ivHoverIconView;

    /**
     * Every id below must exist under source. The first missing or mistyped view throws, leaving
     * the later fields unbound.
     */
    @UiThread
    public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView reports a missing id with this description, and castView then checks
        // the ImageView type.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
        target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        ivSearchView = view;
        // Debounced taps from all three clickable views go to one onClick, which must tell them
        // apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'onClick'");
        target.iv_message = Utils.castView(view, R.id.iv_message, "field 'iv_message'", ImageView.class);
        ivMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_msg_count and rlv_title_view are only stored, with no listener.
        target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
        target.rlv_title_view = Utils.findRequiredViewAsType(source, R.id.rlv_title_view, "field 'rlv_title_view'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_hover_icon, "field 'iv_hover_icon' and method 'onClick'");
        target.iv_hover_icon = Utils.castView(view, R.id.iv_hover_icon, "field 'iv_hover_icon'", ImageView.class);
        ivHoverIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field viewPager is bound from the id view_pager_community. Error messages use the
        // field name.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_community, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityFragment target = this.target;
        // target is null only after an earlier unbind, so a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_search = null;
        target.iv_message = null;
        target.tv_msg_count = null;
        target.rlv_title_view = null;
        target.iv_hover_icon = null;
        target.viewPager = null;

        // Detaching through the held views is needed because the fragment's own fields are already
        // null at this point.
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
        ivHoverIconView.setOnClickListener(null);
        ivHoverIconView = null;
    }
}
