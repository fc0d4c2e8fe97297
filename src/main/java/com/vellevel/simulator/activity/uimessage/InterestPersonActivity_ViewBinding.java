/*
 * Binds the interest-person screen's views to its activity's fields and wires six clickable views
 * to the activity's single onClick, passing the clicked view. The constructor resolves each id
 * under a root view and throws on the first view that is missing or of the wrong class. A failure
 * partway leaves the fields and listeners set before it in place. unbind may run once per binding:
 * it nulls the activity's ten view fields and detaches all six listeners held here.
 */
package com.vellevel.simulator.activity.uimessage;

import android.view.View;
import android.widget.EditText;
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

public class InterestPersonActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses null to detect a second call.
     */
    private InterestPersonActivity target;

    /**
     * One reference per clicked view. unbind needs these to detach listeners, and for tv_refresh
     * this is the only reference, since it sets no activity field.
     */
    private View llBackButton;
    private View tvRightViewButton;
    private View ivSearchButton;
    private View ivDeleteButton;
    private View tvSearchButton;
    private View tvRefreshButton;

    @UiThread
    public InterestPersonActivity_ViewBinding(InterestPersonActivity activity) {
        // Uses the window's decor view as the search root, so it must be called after the
        // activity's content view is in place.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public InterestPersonActivity_ViewBinding(final InterestPersonActivity activity, View source) {
        this.target = activity;

        View view;
        // The description string names the field and method, and it becomes the exception message
        // if the lookup fails.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        activity.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackButton = view;
        // Debounced: clicks arriving before the main thread re-enables the listener are dropped,
        // so a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right_view, "field 'tv_right_view' and method 'onClick'");
        activity.tv_right_view = Utils.castView(view, R.id.tv_right_view, "field 'tv_right_view'", TextView.class);
        tvRightViewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        // ll_delete_view and et_search_text are bound as fields only and get no click listener.
        activity.ll_delete_view = Utils.findRequiredViewAsType(source, R.id.ll_delete_view, "field 'll_delete_view'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
        activity.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        ivSearchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.et_search_text = Utils.findRequiredViewAsType(source, R.id.et_search_text, "field 'et_search_text'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
        activity.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        ivDeleteButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
        activity.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        tvSearchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        // The field refreshFind is taken from the id refresh_find; the two names must be kept
        // matched by hand.
        activity.refreshFind = Utils.findRequiredViewAsType(source, R.id.refresh_find, "field 'refreshFind'", SmartRefreshLayout.class);
        activity.rlv_view = Utils.findRequiredViewAsType(source, R.id.rlv_view, "field 'rlv_view'", RecyclerView.class);
        // Bound for its click only: no activity field is set, so tvRefreshButton is the sole
        // handle for removing this listener later.
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
        tvRefreshButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InterestPersonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so a repeated unbind fails the check above even if later
        // steps throw.
        this.target = null;

        // After these, the activity's view fields read null.
        target.ll_back = null;
        target.tv_title = null;
        target.tv_right_view = null;
        target.ll_delete_view = null;
        target.iv_search = null;
        target.et_search_text = null;
        target.iv_delete = null;
        target.tv_search = null;
        target.refreshFind = null;
        target.rlv_view = null;

        // Removing each listener drops the anonymous listener's reference to the activity, and
        // then this binding forgets the view.
        llBackButton.setOnClickListener(null);
        llBackButton = null;
        tvRightViewButton.setOnClickListener(null);
        tvRightViewButton = null;
        ivSearchButton.setOnClickListener(null);
        ivSearchButton = null;
        ivDeleteButton.setOnClickListener(null);
        ivDeleteButton = null;
        tvSearchButton.setOnClickListener(null);
        tvSearchButton = null;
        tvRefreshButton.setOnClickListener(null);
        tvRefreshButton = null;
    }
}
