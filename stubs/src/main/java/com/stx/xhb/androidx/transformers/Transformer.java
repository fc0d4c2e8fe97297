// Stand-in for XBanner (com.github.xiaohaibin:XBanner, androidx build), not served here: only the members this app calls.
package com.stx.xhb.androidx.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change effects.
 */
public enum Transformer {
    /** Slides the pages with no other effect. */
    Default(null),
    /** Fades a page out as it leaves the centre, down to 40%. */
    Alpha(new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            page.setAlpha(Math.max(0.4f, 1f - Math.min(1f, Math.abs(position))));
        }
    });

    final ViewPager.PageTransformer pageTransformer;

    Transformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
    }

    public ViewPager.PageTransformer getPageTransformer() {
        return pageTransformer;
    }
}
