/*
 * Tilts ViewPager pages by up to 20 degrees as they slide, pivoting on a bottom corner.
 */
package com.vellevel.simulator.widget.dialog.fkdailog;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class NoticePagerTransformer implements ViewPager.PageTransformer {
  private float mRox;
  private static final float ROX_MAX = 20f;

  @Override
  public void transformPage(View page, float position) {

    // Pages fully off either side are reset to no rotation.
    if (position < -1) {
      ViewCompat.setRotation(page, 0);
    } else if (position < 0) {
      // The left page pivots on its bottom-right corner; e.g. position -0.5 gives -10 degrees.
      mRox = ROX_MAX * position;
      ViewCompat.setPivotX(
          page, page.getMeasuredWidth());
      ViewCompat.setPivotY(page, page.getMeasuredHeight());
      ViewCompat.setRotation(page, mRox);
    } else if (position < 1) { // [0,1)
      // The right page pivots on its bottom-left corner; e.g. position 0.5 gives 10 degrees.
      mRox = ROX_MAX * position;
      ViewCompat.setPivotX(page, 0);
      ViewCompat.setPivotY(page, page.getMeasuredHeight());
      ViewCompat.setRotation(page, mRox);
    } else {
      ViewCompat.setRotation(page, 0);
    }
  }
}
