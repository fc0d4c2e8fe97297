/*
 * Connects the views of a VenueDetailsActivity layout to the activity's fields and sends taps on
 * ll_back, rl_venue_info, iv_select_day and tv_add to the activity's single onClick method. The
 * constructor finds each view by id under a root view, casts it to the field's type and stores it
 * on the target. The four clickable views are also kept in private fields here, so unbind can
 * detach their listeners later. unbind may run only once. After it runs, the activity's view
 * fields are null and no bound view still holds a listener that refers back to the activity.
 */
package com.vellevel.simulator.activity.uivenues;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;
import com.example.library.banner.BannerLayout;

public class VenueDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind sets this to null, and a second unbind uses that
     * null to detect the repeat call.
     */
    private VenueDetailsActivity target;

    /**
     * The clickable views are held here, apart from the activity's fields, so unbind can still
     * reach them after it has nulled those fields.
     */
    private View llBackView;
    private View rlVenueInfoView;
    private View ivSelectDayView;
    private View tvAddView;

    @UiThread
    public VenueDetailsActivity_ViewBinding(VenueDetailsActivity target) {
        // Uses the window's decor view as the search root, so every id must be somewhere in the
        // activity's content. Call this only after the content view is set, or the required
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VenueDetailsActivity_ViewBinding(final VenueDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description if the id is not
        // under source. castView then throws if the view found is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackView = view;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // delivered. Every bound click goes to the same onClick, which has to tell the views apart
        // through v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handling are found and cast in one call and are not kept in this
        // class.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_venue_info, "field 'rl_venue_info' and method 'onClick'");
        target.rl_venue_info = Utils.castView(view, R.id.rl_venue_info, "field 'rl_venue_info'", RelativeLayout.class);
        rlVenueInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_venue_title = Utils.findRequiredViewAsType(source, R.id.tv_venue_title, "field 'tv_venue_title'", TextView.class);
        // recyclerBanner must be a BannerLayout from the banner library. Any other view type at
        // recycler_banner fails the cast.
        target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler_banner, "field 'recyclerBanner'", BannerLayout.class);
        target.tv_device_title = Utils.findRequiredViewAsType(source, R.id.tv_device_title, "field 'tv_device_title'", TextView.class);
        target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_select_day, "field 'iv_select_day' and method 'onClick'");
        target.iv_select_day = Utils.castView(view, R.id.iv_select_day, "field 'iv_select_day'", ImageView.class);
        ivSelectDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_time_day = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'tv_time_day'", TextView.class);
        target.rlv_time_duration = Utils.findRequiredViewAsType(source, R.id.rlv_time_duration, "field 'rlv_time_duration'", RecyclerView.class);
        target.rlv_device = Utils.findRequiredViewAsType(source, R.id.rlv_device, "field 'rlv_device'", RecyclerView.class);
        target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
        target.tv_present_price = Utils.findRequiredViewAsType(source, R.id.tv_present_price, "field 'tv_present_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
        target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_original_price1 and tv_present_price1 are ids separate from the two price views
        // above, so the layout must contain both pairs.
        target.tv_original_price1 = Utils.findRequiredViewAsType(source, R.id.tv_original_price1, "field 'tv_original_price1'", TextView.class);
        target.tv_present_price1 = Utils.findRequiredViewAsType(source, R.id.tv_present_price1, "field 'tv_present_price1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VenueDetailsActivity target = this.target;
        // A repeat call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references lets the view hierarchy be collected even if the activity
        // object lives on.
        target.ll_back = null;
        target.tv_title = null;
        target.rl_venue_info = null;
        target.tv_venue_title = null;
        target.recyclerBanner = null;
        target.tv_device_title = null;
        target.tv_device_name = null;
        target.iv_select_day = null;
        target.tv_time_day = null;
        target.rlv_time_duration = null;
        target.rlv_device = null;
        target.tv_original_price = null;
        target.tv_present_price = null;
        target.tv_add = null;
        target.tv_original_price1 = null;
        target.tv_present_price1 = null;

        // Listener removal comes last and uses the stored views because the activity's fields were
        // just nulled. Without it, each view's listener would keep a reference to the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
        rlVenueInfoView.setOnClickListener(null);
        rlVenueInfoView = null;
        ivSelectDayView.setOnClickListener(null);
        ivSelectDayView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
    }
}
