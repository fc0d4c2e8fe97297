/*
 * Binds the circle detail screen into CirclesInfoDetailsActivity, covering header image, location,
 * title, join button, member count, introduction, member avatars, tab list, pager and refresh
 * layout. The back control and join button are both stored in fields and forwarded to onClick. The
 * share menu and member row are click sources only, with no stored field. unbind nulls the twelve
 * stored fields and then detaches the four listeners through the View references kept here, and it
 * works only once.
 */
package com.vellevel.simulator.activity.uicircles;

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

/**
 * 社群详情
 */
public class CirclesInfoDetailsActivity_ViewBinding implements Unbinder {
    private CirclesInfoDetailsActivity target;

    /**
     * Four clickable views kept for unbind, two of which (share menu and all-users row) have no
     * target field.
     */
    private View llBackView;
    private View tvAddCirclesView;
    private View ivShareMenuView;
    private View llAllUserView;

    @UiThread
    public CirclesInfoDetailsActivity_ViewBinding(CirclesInfoDetailsActivity target) {
        // The decor view is the root, so the detail layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CirclesInfoDetailsActivity_ViewBinding(final CirclesInfoDetailsActivity target,
                                                  View source) {
        this.target = target;

        View view;
        // One reused view variable carries each clickable lookup through find, optional cast,
        // store and listen.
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
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
        // The split string joins at compile time into the usual "field '...'" message.
        target.tv_location_address = Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field " +
                "'tv_location_address'", TextView.class);
        target.tv_circle_title = Utils.findRequiredViewAsType(source, R.id.tv_circle_title, "field 'tv_circle_title'",
                TextView.class);
        // The join button is both stored and clickable, unlike the plain text fields around it.
        view = Utils.findRequiredView(source, R.id.tv_add_circles, "field 'tv_add_circles' and method 'onClick'");
        target.tv_add_circles = Utils.castView(view, R.id.tv_add_circles, "field 'tv_add_circles'",
                TextView.class);
        tvAddCirclesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_add_circles_count = Utils.findRequiredViewAsType(source, R.id.tv_add_circles_count, "field " +
                "'tv_add_circles_count'", TextView.class);
        target.tv_introduce_circle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_circle, "field " +
                "'tv_introduce_circle'", TextView.class);
        target.rlv_user_img = Utils.findRequiredViewAsType(source, R.id.rlv_user_img, "field 'rlv_user_img'",
                RecyclerView.class);
        // Field and id names differ here (rlvTabTitleView and rlv_tabtitle_view); failure messages
        // use the field name.
        target.rlvTabTitleView = Utils.findRequiredViewAsType(source, R.id.rlv_tabtitle_view, "field 'rlvTabTitleView'",
                RecyclerView.class);
        // viewPager comes from view_pager_dynamic and refreshFind from refresh_layout.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_dynamic, "field 'viewPager'",
                ViewPager.class);
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'",
                SmartRefreshLayout.class);
        // Click-only binding: nothing is stored on the target, so unbind can reach this view only
        // through ivShareMenuView.
        view = Utils.findRequiredView(source, R.id.iv_share_menu, "method 'onClick'");
        ivShareMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_user, "method 'onClick'");
        llAllUserView = view;
        // The member row forwards to the same onClick, which must tell it apart from the other
        // three sources by the view it receives.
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
        CirclesInfoDetailsActivity target = this.target;
        // A second unbind throws here because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the twelve fields assigned in the constructor are cleared.
        target.ll_back = null;
        target.tv_title = null;
        target.iv_img = null;
        target.tv_location_address = null;
        target.tv_circle_title = null;
        target.tv_add_circles = null;
        target.tv_add_circles_count = null;
        target.tv_introduce_circle = null;
        target.rlv_user_img = null;
        target.rlvTabTitleView = null;
        target.viewPager = null;
        target.refreshFind = null;

        // Listeners are detached last, through the retained references, since the target's fields
        // are already null.
        llBackView.setOnClickListener(null);
        llBackView = null;
        tvAddCirclesView.setOnClickListener(null);
        tvAddCirclesView = null;
        ivShareMenuView.setOnClickListener(null);
        ivShareMenuView = null;
        llAllUserView.setOnClickListener(null);
        llAllUserView = null;
    }
}
