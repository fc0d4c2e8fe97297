/*
 * Connects PersonalActivity to its layout. Each view is looked up by id under a root view, checked
 * against the expected class, and stored in the activity's matching field; six of these views also
 * get listeners that forward taps to PersonalActivity.onClick. The clickable views are kept here
 * as well, so unbind can detach their listeners after nulling the activity's fields. A binding
 * supports one bind and one unbind; a second unbind throws.
 */
package com.vellevel.simulator.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object releases the bindings by calling
 * unbind.
 */
public class PersonalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind clears it and uses null to detect a repeated call.
     */
    private PersonalActivity target;

    /**
     * These six references are used only by unbind, to remove the listeners set in the
     * constructor.
     */
    private View personalBackView;
    private View personEdView;
    private View personalRl2View;
    private View personalRl3View;
    private View personalRl4View;
    private View personalRl5View;

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, and it appears in the exception
        // thrown when the id is missing from the layout, so it has to follow any rename.
        view = Utils.findRequiredView(source, R.id.personal_back, "field 'mPersonalBack' and method 'onClick'");
        // castView fails with a matching message when the view found is not a LinearLayout.
        target.mPersonalBack = Utils.castView(view, R.id.personal_back, "field 'mPersonalBack'", LinearLayout.class);
        personalBackView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
        // it calls target.onClick, and onClick then applies its own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views used only for display are bound without listeners.
        target.mPersonalImg = Utils.findRequiredViewAsType(source, R.id.personal_img, "field 'mPersonalImg'", ImageView.class);
        target.mPersonalNickName = Utils.findRequiredViewAsType(source, R.id.personal_nickname, "field 'mPersonalNickName'", TextView.class);
        target.mPersonalId = Utils.findRequiredViewAsType(source, R.id.personal_id, "field 'mPersonalId'", TextView.class);
        target.mPersonalTips = Utils.findRequiredViewAsType(source, R.id.persomal_tips, "field 'mPersonalTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.person_ed, "field 'mPersonalEd' and method 'onClick'");
        target.mPersonalEd = Utils.castView(view, R.id.person_ed, "field 'mPersonalEd'", TextView.class);
        personEdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_rl_2, "field 'mPersonalRl2' and method 'onClick'");
        target.mPersonalRl2 = Utils.castView(view, R.id.personal_rl_2, "field 'mPersonalRl2'", RelativeLayout.class);
        personalRl2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_rl_3, "field 'mPersonalRl3' and method 'onClick'");
        target.mPersonalRl3 = Utils.castView(view, R.id.personal_rl_3, "field 'mPersonalRl3'", RelativeLayout.class);
        personalRl3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_rl_4, "field 'mPersonalRl4' and method 'onClick'");
        target.mPersonalRl4 = Utils.castView(view, R.id.personal_rl_4, "field 'mPersonalRl4'", RelativeLayout.class);
        personalRl4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // personal_rl_5 is wired the same way as the other rows; what a tap does is decided in
        // PersonalActivity.onClick.
        view = Utils.findRequiredView(source, R.id.personal_rl_5, "field 'mPersonalRl5' and method 'onClick'");
        target.mPersonalRl5 = Utils.castView(view, R.id.personal_rl_5, "field 'mPersonalRl5'", RelativeLayout.class);
        personalRl5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTv2 = Utils.findRequiredViewAsType(source, R.id.personal_tv_2, "field 'mTv2'", TextView.class);
        target.mTv3 = Utils.findRequiredViewAsType(source, R.id.personal_tv_3, "field 'mTv3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalActivity target = this.target;
        // A second unbind fails immediately instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding its views after unbind; any later
        // read of them gets null.
        target.mPersonalBack = null;
        target.mPersonalImg = null;
        target.mPersonalNickName = null;
        target.mPersonalId = null;
        target.mPersonalTips = null;
        target.mPersonalEd = null;
        target.mPersonalRl2 = null;
        target.mPersonalRl3 = null;
        target.mPersonalRl4 = null;
        target.mPersonalRl5 = null;
        target.mTv2 = null;
        target.mTv3 = null;

        // Each anonymous listener captures target, so removing it stops the views from keeping the
        // activity reachable.
        personalBackView.setOnClickListener(null);
        personalBackView = null;
        personEdView.setOnClickListener(null);
        personEdView = null;
        personalRl2View.setOnClickListener(null);
        personalRl2View = null;
        personalRl3View.setOnClickListener(null);
        personalRl3View = null;
        personalRl4View.setOnClickListener(null);
        personalRl4View = null;
        personalRl5View.setOnClickListener(null);
        personalRl5View = null;
    }
}
