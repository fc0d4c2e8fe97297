/*
 * Connects the shop-details views of a VenueShopDetailsActivity to its fields, including a
 * VideoView from the doikki player library. Only ll_back gets a click listener, which forwards to
 * the activity's onClick. The other views are just looked up, cast and stored. unbind clears the
 * fields and that one listener, and may run only once.
 */
package com.vellevel.simulator.activity.uivenues;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellevel.simulator.R;

import xyz.doikki.videoplayer.player.VideoView;

public class VenueShopDetailsActivity_ViewBinding implements Unbinder {
    private VenueShopDetailsActivity target;

    private View llBackView;

    @UiThread
    public VenueShopDetailsActivity_ViewBinding(VenueShopDetailsActivity target) {
        // Searches the whole decor view, so call this only once the content view is in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VenueShopDetailsActivity_ViewBinding(final VenueShopDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A missing ll_back or one that is not a LinearLayout throws before any other field is
        // bound.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        llBackView = view;
        // Debounced taps on the back view go to the activity's shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // playPlayer is bound from the id video_player. A view of another type at that id fails
        // the cast.
        target.playPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'playPlayer'", VideoView.class);
        target.tv_shop_address = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tv_shop_address'", TextView.class);
        target.tv_shop_phone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tv_shop_phone'", TextView.class);
        target.tv_shop_business_hours = Utils.findRequiredViewAsType(source, R.id.tv_shop_business_hours, "field 'tv_shop_business_hours'", TextView.class);
        // tv_shop_business_hours1 is a separate id from tv_shop_business_hours, and both must be
        // present.
        target.tv_shop_business_hours1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_business_hours1, "field 'tv_shop_business_hours1'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VenueShopDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind throw.
        this.target = null;

        target.ll_back = null;
        target.tv_title = null;
        target.playPlayer = null;
        target.tv_shop_address = null;
        target.tv_shop_phone = null;
        target.tv_shop_business_hours = null;
        target.tv_shop_business_hours1 = null;

        // ll_back is the only view with a listener, so only it needs detaching.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
