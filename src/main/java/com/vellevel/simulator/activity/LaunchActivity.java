/*
 * Decides the next screen in initView: if the splash flag is set, it routes at once and the guide
 * pager is never built. Otherwise the pager shows the images in GUIDES and the next button walks
 * through them. route picks the login choice or the main screen by whether a token is saved, then
 * finishes this activity so Back does not return to it.
 */
package com.vellevel.simulator.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;

/**
 * The start screen the app opens with, and restarts through after the language changes. The guide
 * pages show until the privacy statement has been accepted once (the splash flag); then it routes
 * by the saved token: none opens the login choice, a token opens the main tabs.
 */
public class LaunchActivity extends BaseActivity {
    /**
     * Sets the page order and count of the guides; the next button's last-page test uses its
     * length.
     */
    private static final int[] GUIDES = {R.mipmap.icon_guide0, R.mipmap.icon_guide1, R.mipmap.icon_guide2};

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public void initView() {
        if (UserConfig.getSplashFlag()) {
            route();
            return;
        }
        final ViewPager pager = findViewById(R.id.launch_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = new ImageView(LaunchActivity.this);
                page.setScaleType(ImageView.ScaleType.FIT_CENTER);
                page.setImageResource(GUIDES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        TextView next = findViewById(R.id.tv_launch_next);
        next.setOnClickListener(v -> {
            // With 3 guides, a tap on page 0 or 1 advances; a tap on page 2 leaves through route.
            if (pager.getCurrentItem() < GUIDES.length - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            } else {
                route();
            }
        });
    }

    @Override
    public void initData() {
    }

    private void route() {
        // An empty or null token counts as logged out.
        Class<?> next = TextUtils.isEmpty(UserConfig.getToken()) ? LoginSelectActivity.class : MainActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
