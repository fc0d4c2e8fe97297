package com.vellevel.simulator.adapter.uiplayer;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one per fragment of the list. The list stays the caller's: fragments added
 * to it show up after notifyDataSetChanged().
 */
public class BasePagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public BasePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // With this behavior only the page on screen reaches RESUMED and its neighbours stay
        // STARTED, so per-page work belongs in onResume.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager calls this only for a position that has no fragment yet.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
