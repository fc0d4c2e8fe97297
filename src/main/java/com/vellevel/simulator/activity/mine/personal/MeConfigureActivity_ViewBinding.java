/*
 * Binds the fourteen views that MeConfigureActivity declares with @BindView into its fields and
 * connects the back row to its onClick. unbind nulls each of those fields and detaches the
 * listener. Binding runs on the UI thread against the inflated layout, and unbind works only once.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeConfigureActivity_ViewBinding implements Unbinder {
    private MeConfigureActivity target;
    /**
     * Only the back row gets a click listener, so it is the only view kept for unbind.
     */
    private View llBackView;

    @UiThread
    public MeConfigureActivity_ViewBinding(MeConfigureActivity target) {
        // Resolves every id against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeConfigureActivity_ViewBinding(final MeConfigureActivity target, View source) {
        this.target = target;

        View view;
        // If the layout lacks ll_back, this throws with a message naming both the field and
        // onClick.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackView = view;
        // ButterKnife's debouncing listener filters out rapid repeated clicks, so a quick double
        // tap on back reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The field mDrawerLayout is bound from the id drawer_layout. Field and id names need not
        // match; only the id is looked up.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.tv_config_name = Utils.findRequiredViewAsType(source, R.id.tv_config_name, "field 'tv_config_name'", TextView.class);
        target.tv_text0 = Utils.findRequiredViewAsType(source, R.id.tv_text0, "field 'tv_text0'", TextView.class);
        target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
        target.tv_text11 = Utils.findRequiredViewAsType(source, R.id.tv_text11, "field 'tv_text11'", TextView.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
        target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
        target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
        target.tv_text5 = Utils.findRequiredViewAsType(source, R.id.tv_text5, "field 'tv_text5'", TextView.class);
        target.tv_text6 = Utils.findRequiredViewAsType(source, R.id.tv_text6, "field 'tv_text6'", TextView.class);
        // Likewise, refreshFind comes from the id refresh_layout.
        target.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshFind'", SmartRefreshLayout.class);
        // findRequiredViewAsType also checks the view's class, so a layout that gives this id a
        // different view type fails here.
        target.rlv_configure = Utils.findRequiredViewAsType(source, R.id.rlv_configure, "field 'rlv_configure'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        MeConfigureActivity target = this.target;
        if (target == null) {
            // A second unbind fails here rather than reaching the nulled llBackView.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ll_back = null;
            target.tv_title = null;
            target.mDrawerLayout = null;
            target.tv_config_name = null;
            target.tv_text0 = null;
            target.tv_text1 = null;
            target.tv_text11 = null;
            target.tv_text2 = null;
            target.tv_text3 = null;
            target.tv_text4 = null;
            target.tv_text5 = null;
            target.tv_text6 = null;
            target.refreshFind = null;
            target.rlv_configure = null;
            // The listener is removed before the reference is dropped, so the view stops calling
            // into the released activity.
            this.llBackView.setOnClickListener(null);
            this.llBackView = null;
        }
    }
}
