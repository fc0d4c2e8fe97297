/*
 * Binds the apply-to-join-group screen: it fetches the back layout, the title, the reason input
 * and the group count text from a root view into the activity's fields, and sends clicks on the
 * back layout and the apply button to the activity's onClick. Missing or mistyped views make
 * binding throw, and unbind can run only once.
 */
package com.vellevel.simulator.activity.uimessage;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

public class IMApplyAddGroupActivity_ViewBinding implements Unbinder {
    private IMApplyAddGroupActivity target;

    private View view7f090410;
    private View view7f09086c;

    @UiThread
    public IMApplyAddGroupActivity_ViewBinding(IMApplyAddGroupActivity target) {
        // The decor view is the root, so the layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IMApplyAddGroupActivity_ViewBinding(final IMApplyAddGroupActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if ll_back is absent, so a layout error
        // shows up when binding.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        view7f090410 = view;
        // The listener captures target and so holds the activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The reason input and the group count text are plain lookups with no listener.
        target.edt_add_reason = Utils.findRequiredViewAsType(source, R.id.edt_add_reason, "field 'edt_add_reason'", EditText.class);
        target.tv_group_count = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tv_group_count'", TextView.class);
        // The apply button is bound for its click alone. The activity holds no field for it, so
        // view7f09086c is its only reference.
        view = Utils.findRequiredView(source, R.id.tv_applyadd, "method 'onClick'");
        view7f09086c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        IMApplyAddGroupActivity target = this.target;
        if (target == null) {
            // Thrown on a repeated unbind, since the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.edt_add_reason = null;
        target.tv_group_count = null;

        // Detaching the listeners releases the captured activity from both views.
        view7f090410.setOnClickListener(null);
        view7f090410 = null;
        view7f09086c.setOnClickListener(null);
        view7f09086c = null;
    }
}
