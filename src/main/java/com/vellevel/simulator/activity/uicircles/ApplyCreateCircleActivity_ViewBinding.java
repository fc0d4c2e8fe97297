/*
 * Binds the circle-application form into ApplyCreateCircleActivity. It covers the back control,
 * title, logo image, four text inputs, city and type selectors and a confirm button. Five of these
 * views are clickable and all of them forward to one onClick. The four inputs are only stored in
 * fields. A View field per clickable view lets unbind detach each listener once the target's
 * fields are nulled, and a second unbind throws.
 */
package com.vellevel.simulator.activity.uicircles;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

/**
 * Description:申请创建社群
 */
public class ApplyCreateCircleActivity_ViewBinding implements Unbinder {
    private ApplyCreateCircleActivity target;

    /**
     * Five clickable views retained for unbind; each must be non-null when unbind runs, which a
     * completed constructor guarantees.
     */
    private View llBackView;
    private View ivLogoImgView;
    private View tvSelectCityView;
    private View tvSelectTypeView;
    private View tvSureView;

    @UiThread
    public ApplyCreateCircleActivity_ViewBinding(ApplyCreateCircleActivity target) {
        // Uses the window's decor view, so this must follow setting the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyCreateCircleActivity_ViewBinding(final ApplyCreateCircleActivity target,
                                                 View source) {
        this.target = target;

        View view;
        // A missing id throws IllegalStateException with this description, and a view that is not
        // a LinearLayout throws from castView.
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
        // The logo image is both a field and a click source, so it goes through findRequiredView
        // plus castView instead of findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.iv_logo_img, "field 'iv_logo_img' and method 'onClick'");
        target.iv_logo_img = Utils.castView(view, R.id.iv_logo_img, "field 'iv_logo_img'", ImageView.class);
        ivLogoImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four inputs are typed lookups; the binding attaches nothing to them, so reading
        // their text is left to the activity.
        target.etv_circle_name = Utils.findRequiredViewAsType(source, R.id.etv_circle_name, "field 'etv_circle_name'",
                EditText.class);
        target.etv_circle_intro = Utils.findRequiredViewAsType(source, R.id.etv_circle_intro, "field 'etv_circle_intro'",
                EditText.class);
        target.etv_apply_user_name = Utils.findRequiredViewAsType(source, R.id.etv_apply_user_name,
                "field 'etv_apply_user_name'", EditText.class);
        target.etv_apply_user_phone = Utils.findRequiredViewAsType(source, R.id.etv_apply_user_phone,
                "field 'etv_apply_user_phone'", EditText.class);
        // The city selector gets the same onClick as every other clickable view here, with itself
        // as the argument.
        view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'tv_select_city' and method 'onClick'");
        target.tv_select_city = Utils.castView(view, R.id.tv_select_city, "field 'tv_select_city'",
                TextView.class);
        tvSelectCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The type selector is bound the same way; onClick has to use the passed view to tell it
        // from the city selector.
        view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'tv_select_type' and method 'onClick'");
        target.tv_select_type = Utils.castView(view, R.id.tv_select_type, "field 'tv_select_type'",
                TextView.class);
        tvSelectTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The confirm button is the last lookup, so the constructor has already stored all the
        // other fields before it.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
        target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        tvSureView = view;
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
        ApplyCreateCircleActivity target = this.target;
        // Guards against double unbind, since target is nulled on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.iv_logo_img = null;
        target.etv_circle_name = null;
        target.etv_circle_intro = null;
        target.etv_apply_user_name = null;
        target.etv_apply_user_phone = null;
        target.tv_select_city = null;
        target.tv_select_type = null;
        target.tv_sure = null;

        // Detaching each listener drops its anonymous listener's captured reference to the
        // activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
        ivLogoImgView.setOnClickListener(null);
        ivLogoImgView = null;
        tvSelectCityView.setOnClickListener(null);
        tvSelectCityView = null;
        tvSelectTypeView.setOnClickListener(null);
        tvSelectTypeView = null;
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
