/*
 * Binds the version screen's back control, title, version code and time texts, and version list
 * into VersionActivity's fields. The only listener goes on the back control, and its clicks reach
 * the activity's onClick. The constructor fills the fields one by one from a root view. unbind
 * clears them and detaches that listener, and it works only once per binding.
 */
package com.vellevel.simulator.activity.mine.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class VersionActivity_ViewBinding implements Unbinder {
    private VersionActivity target;

    /**
     * Kept only for unbind, which needs the view after target.ll_back has been set to null.
     */
    private View llBackView;

    @UiThread
    public VersionActivity_ViewBinding(VersionActivity target) {
        // Searches the whole window, so this constructor must run after the layout is in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VersionActivity_ViewBinding(final VersionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackView = view;
        // The debouncing listener ignores clicks that arrive while an earlier one is still being
        // handled, then passes the clicked view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views are typed lookups with no listener; a missing id or wrong class throws
        // IllegalStateException and leaves the fields assigned before it in place.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_version_code = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tv_version_code'", TextView.class);
        target.tv_version_time = Utils.findRequiredViewAsType(source, R.id.tv_version_time, "field 'tv_version_time'", TextView.class);
        target.version_rcv = Utils.findRequiredViewAsType(source, R.id.version_rcv, "field 'version_rcv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VersionActivity target = this.target;
        // A second call throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.tv_version_code = null;
        target.tv_version_time = null;
        target.version_rcv = null;

        // Removing the listener also drops the anonymous listener's reference to the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
