/*
 * Hosts two child tabs in one container and switches between them with tab headers that restyle
 * themselves on click. initData builds the list of tab fragments, attaches all of them at once
 * through the child fragment manager, then shows only the one at fragmentIndex. Tab clicks hide
 * every tab, show the chosen one and ask it to refresh its data. A third control opens
 * GameMeterListActivity. Clicks are ignored when UIUtils.isFastClick() returns false.
 */
package com.vellevel.simulator.fragment.homeui;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uigame.GameMeterListActivity;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.fragment.HomeFragment;
import com.vellevel.simulator.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    FrameLayout mFragment;
    private MeterFragment meterFragment;
    private HomeFragment homeFragment;

    private RelativeLayout rl_top_view;
    LinearLayout ll_top_view;
    TextView tv_item0, tv_item1;
    private RelativeLayout rl_item0, rl_item1;
    View line_view0, line_view1;

    private float boldSize, normalSize;
    private TextView tv_list;

    /**
     * Position in mFragmentList of the tab now shown; it starts at 0, so the first tab added in
     * initData is shown first.
     */
    private int fragmentIndex=0;
    private FragmentManager supportFragmentManager;
    private List<Fragment> mFragmentList;

    /**
     * Removes every fragment the child manager already holds before adding the tabs, so running
     * this again does not leave earlier instances in the container.
     */
    private void AddFragment(){
        FragmentTransaction transaction=supportFragmentManager.beginTransaction();
        for(Fragment old:supportFragmentManager.getFragments()){
            transaction.remove(old);
        }
        for(int i=0;i<mFragmentList.size();i++){
            transaction.add(R.id.mframe_device,mFragmentList.get(i));
        }
        transaction.commit();
    }

    /**
     * Keeps all tabs attached and only toggles their visibility, so a tab's views and state
     * persist while it is hidden. For position 1, both tabs are hidden and then the second is
     * shown in the same commit.
     */
    private void switchFragment(int position){
        FragmentTransaction transaction=supportFragmentManager.beginTransaction();
        for(int i=0;i<mFragmentList.size();i++){
            transaction.hide(mFragmentList.get(i));
        }
        transaction.show(mFragmentList.get(position)).commit();
        fragmentIndex=position;
    }

    @Override
    public void initData() {
        // Reads widgets from view, so initView must have set it before this runs.
        rl_top_view = (RelativeLayout) view.findViewById(R.id.rl_top_view);
        tv_item0 = (TextView) view.findViewById(R.id.tv_item0);
        line_view0 = view.findViewById(R.id.line_view0);
        tv_item1 = (TextView) view.findViewById(R.id.tv_item1);
        line_view1 = view.findViewById(R.id.line_view1);
        tv_list = (TextView) view.findViewById(R.id.tv_list);
        mFragment = (FrameLayout) view.findViewById(R.id.mframe_device);

        rl_item0 = (RelativeLayout) view.findViewById(R.id.rl_item0);
        rl_item1 = (RelativeLayout) view.findViewById(R.id.rl_item1);

        rl_item0.setOnClickListener(this);
        rl_item1.setOnClickListener(this);
        tv_list.setOnClickListener(this);
        rl_top_view.setVisibility(View.GONE);
        // These dimensions are in pixels; onClick converts them with px2sp because
        // setTextSize(float) expects sp.
        boldSize = mContext.getResources().getDimension(R.dimen.qb_px_16);
        normalSize = mContext.getResources().getDimension(R.dimen.qb_px_14);


        mFragmentList=new ArrayList<>();
        // Uses this fragment's child fragment manager, so both tabs are registered with this
        // fragment and not with the activity.
        supportFragmentManager=getChildFragmentManager();

        homeFragment=new HomeFragment();
        meterFragment=new MeterFragment();
        // The add order fixes the indices used in onClick: 0 is homeFragment and 1 is
        // meterFragment.
        mFragmentList.add(homeFragment);
        mFragmentList.add(meterFragment);

        AddFragment();
        switchFragment(fragmentIndex);
    }

    @Override
    public View initView() {
        // Inflates only once and returns the cached view on later calls.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_device, null);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        // When isFastClick returns false, a toast is shown and the click does nothing.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            // Bolds the first header, dims the second, moves the underline, shows tab 0 and
            // refreshes it. The list shortcut is hidden on this tab.
            case R.id.rl_item0:
                //设备
                tv_list.setVisibility(View.GONE);
                tv_item0.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_item0.setTextSize(UIUtils.px2sp(boldSize));
                tv_item0.setTypeface(null, Typeface.BOLD);
                tv_item1.setTextColor(mContext.getResources().getColor(R.color.text_color23));
                tv_item1.setTextSize(UIUtils.px2sp(normalSize));
                tv_item1.setTypeface(null, Typeface.NORMAL);

                line_view0.setVisibility(View.VISIBLE);
                line_view1.setVisibility(View.GONE);
                fragmentIndex=0;
                switchFragment(fragmentIndex);
                homeFragment.refreshMainData();
                break;
            // The mirror of the first case for tab 1; the list shortcut is visible only while this
            // tab is shown.
            case R.id.rl_item1:
                //仪表
                tv_list.setVisibility(View.VISIBLE);
                tv_item1.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_item1.setTextSize(UIUtils.px2sp(boldSize));
                tv_item1.setTypeface(null, Typeface.BOLD);
                tv_item0.setTextColor(mContext.getResources().getColor(R.color.text_color23));
                tv_item0.setTextSize(UIUtils.px2sp(normalSize));
                tv_item0.setTypeface(null, Typeface.NORMAL);

                line_view1.setVisibility(View.VISIBLE);
                line_view0.setVisibility(View.GONE);
                fragmentIndex=1;
                switchFragment(fragmentIndex);
                meterFragment.refreshMainData();
                break;
            case R.id.tv_list:
                //游戏列表
                Intent intent = new Intent(mContext, GameMeterListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
