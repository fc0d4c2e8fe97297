/*
 * Serves a fixed list of prebuilt views to a ViewPager, one page per view. instantiateItem adds
 * the view at child index 0 and returns it as the page key, destroyItem removes it, and
 * isViewFromObject matches by identity.
 */
package com.vellevel.simulator.widget.dialog.fkdailog;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class NoticePagerAdapter extends PagerAdapter {
  private List<View> views;

  public NoticePagerAdapter(List<View> views) {
    this.views = views;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(views.get(position));
  }

  @Override
  public int getCount() {
    return views.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    container.addView(views.get(position), 0);
    return views.get(position);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
