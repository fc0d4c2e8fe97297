/*
 * Binds the all-circles screen into AllCirclesActivity. Four views (back, right-hand text, search
 * icon and delete icon) are both stored in fields and wired to the activity's single onClick. The
 * search input, title list and pager are stored without listeners. Each clickable view is also
 * kept in its own field here so unbind can detach its listener after the target's fields are
 * cleared. unbind may run only once.
 */
package com.vellevel.simulator.activity.uicircles;

import android.view.View;
import android.widget.EditText;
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

/**
 * Description:全部社群
 */
public class AllCirclesActivity_ViewBinding implements Unbinder {
    private AllCirclesActivity target;

    /**
     * Each of these four holds a clickable view only until unbind removes its listener and nulls
     * it.
     */
    private View llBackView;
    private View tvRightViewView;
    private View ivSearchView;
    private View ivDeleteView;

    @UiThread
    public AllCirclesActivity_ViewBinding(AllCirclesActivity target) {
        // Looks up every id from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllCirclesActivity_ViewBinding(final AllCirclesActivity target, View source) {
        this.target = target;

        // view is reused for each clickable lookup, which follows one pattern: find it untyped,
        // cast it into the target field, remember it, attach a listener.
        View view;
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
        view = Utils.findRequiredView(source, R.id.tv_right_view, "field 'tv_right_view' and method 'onClick'");
        target.tv_right_view = Utils.castView(view, R.id.tv_right_view, "field 'tv_right_view'", TextView.class);
        tvRightViewView = view;
        // Every listener calls the same onClick with the clicked view, so the activity must branch
        // on that view to tell the four sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
        target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The search input sits between two clickable icons but gets no listener of its own.
        target.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlv_title_view = Utils.findRequiredViewAsType(source, R.id.rlv_title_view, "field 'rlv_title_view'", RecyclerView.class);
        // viewPager is read from the id view_pager; the description string uses the field name.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCirclesActivity target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.tv_right_view = null;
        target.iv_search = null;
        target.et_search_text = null;
        target.iv_delete = null;
        target.rlv_title_view = null;
        target.viewPager = null;

        // Listeners come off in the order they were attached, and each reference is dropped right
        // after.
        llBackView.setOnClickListener(null);
        llBackView = null;
        tvRightViewView.setOnClickListener(null);
        tvRightViewView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}
