/*
 * Hosts two child list fragments, one for tracks and one for racing, in a single FrameLayout and
 * switches between them from two title tabs. It also relays EventBus messages: keys built from
 * this fragment's own page index are reposted with keys built from the index of the child now
 * shown (5 or 6). initView inflates the layout once, and initData then wires the tabs, creates or
 * reuses the children and shows the first one. The page index is written to the saved-state
 * bundle, so the three derived keys can be rebuilt after recreation.
 */
package com.vellevel.simulator.fragment.ranking;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/*
* 解锁车道的排行榜
* */
public class UnlockLeaderboardFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_track_title;
    private TextView tv_racing_title;
    private FrameLayout fl_fragment;

    private List<Fragment> mFragmentList;
    private FragmentManager supportFragmentManager;
    private UnlockTrackFragment trackFragment;
    private UnlockRacingFragment racingFragment;
    /**
     * Suffix used for forwarded keys. It starts at 5 to match the track list shown first, and
     * onClick sets it to 5 or 6.
     */
    private int pageIndex = 5;
    private View view;
    private int viewPageIndex;
    private int itemClickFlag;//item 点击的key
    private int refreshFlag;//刷新的key
    private int loadMoreFlag; //加载更多的key


    /**
     * Leaves viewPageIndex and all three keys at 0 unless onCreate finds a saved index.
     */
    public UnlockLeaderboardFragment() {
    }

    public UnlockLeaderboardFragment(int viewPageIndex) {
        this.viewPageIndex = viewPageIndex;
        // Each key is a fixed prefix concatenated with the index and then parsed. For example,
        // index 3 gives refresh 68883, load-more 68893 and item-click 68873, while index 12 gives
        // 688812. A negative index such as -1 yields "6888-1", which makes Integer.valueOf throw
        // NumberFormatException.
        this.refreshFlag = Integer.valueOf("6888" + viewPageIndex);
        this.loadMoreFlag = Integer.valueOf("6889" + viewPageIndex);
        this.itemClickFlag = Integer.valueOf("6887" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment gets no constructor argument, so the index comes from the bundle
        // and the keys are rebuilt the same way as in the constructor.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            refreshFlag = Integer.valueOf("6888" + viewPageIndex);
            loadMoreFlag = Integer.valueOf("6889" + viewPageIndex);
            itemClickFlag = Integer.valueOf("6887" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can rebuild the keys after recreation.
        outState.putInt("viewPageIndex", viewPageIndex);
    }

    /*
     * 添加fragment
     * */
    private void AddFragment() {
        // Every child is added to the same container in list order and stays attached. replese
        // controls which one is visible.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        for (int i = 0; i < mFragmentList.size(); i++) {
            transaction.add(R.id.fl_fragment, mFragmentList.get(i));
        }
        transaction.commit();
    }


    private void initFrameLayout() {
        fl_fragment = (FrameLayout) view.findViewById(R.id.fl_fragment);
        supportFragmentManager = getChildFragmentManager();
        // The null check keeps the existing children when this runs again on the same instance.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
            // The numbers 5 and 6 must equal the pageIndex values set in onClick, so that forwarded
            // keys reach the matching list.
            // After a recreation the system brings both lists back: they are reused, not stacked
            // under new ones.
            List<Fragment> restored = supportFragmentManager.getFragments();
            // Restored children are taken by position, with the track list at 0 and the racing
            // list at 1, the order in which AddFragment added them.
            trackFragment = restored.isEmpty() ? new UnlockTrackFragment(5) : (UnlockTrackFragment) restored.get(0);
            racingFragment = restored.isEmpty() ? new UnlockRacingFragment(6) : (UnlockRacingFragment) restored.get(1);
            mFragmentList.add(trackFragment);
            mFragmentList.add(racingFragment);
            //将fragment 添加到framlayout中
            if (restored.isEmpty()) {
                AddFragment();
            }
        }
        //默认显示第一个fragment
        replese(0);
    }

    private void initViewId() {
        tv_track_title = (TextView) view.findViewById(R.id.tv_track_title);
        tv_racing_title = (TextView) view.findViewById(R.id.tv_racing_title);
        tv_track_title.setOnClickListener(this);
        tv_racing_title.setOnClickListener(this);
        initFrameLayout();
    }

    /**
     * Hiding every child and then showing one in a single transaction leaves exactly one visible.
     * position must be 0 or 1.
     */
    private void replese(int position) {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        for (int index = 0; index < mFragmentList.size(); index++) {
            transaction.hide(mFragmentList.get(index));
        }
        transaction.show(mFragmentList.get(position)).commit();
    }

    /*
     * 根据状态设置按钮背景和文字颜色
     * */
    private void switchPage(int i) {
        // A value of 1 highlights the track tab. Any other value highlights the racing tab.
        if (i == 1) {
            tv_track_title.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_91cb00_4_bg));
            tv_track_title.setTextColor(mContext.getResources().getColor(R.color.color_0c3300));
            tv_racing_title.setBackground(mContext.getResources().getDrawable(R.drawable.but_4a4b4e_4_bg));
            tv_racing_title.setTextColor(mContext.getResources().getColor(R.color.color_9f9f9f));
        } else {
            tv_racing_title.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_91cb00_4_bg));
            tv_racing_title.setTextColor(mContext.getResources().getColor(R.color.color_0c3300));
            tv_track_title.setBackground(mContext.getResources().getDrawable(R.drawable.but_4a4b4e_4_bg));
            tv_track_title.setTextColor(mContext.getResources().getColor(R.color.color_9f9f9f));
        }
    }


    @Override
    public void initData() {
        initViewId();
        // Tab 1 is styled to match the replese(0) call made inside initViewId.
        switchPage(1);
    }

    @Override
    public View initView() {
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_unlock_leaderboard, null);
        }
        return view;
    }

    @Override
    public void onClick(View view) {
        //防止在短时间内重复点击
        if (!UIUtils.isFastClick()) {
            return;
        }
        WifiUtil.getInstance();
        // With no network, neither the tab style nor the shown list changes.
        if (!WifiUtil.isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        switch (view.getId()) {
            case R.id.tv_track_title: //赛道
                switchPage(1);
                pageIndex = 5;
                replese(0);
                break;
            case R.id.tv_racing_title://赛车
                switchPage(2);
                pageIndex = 6;
                replese(1);
                break;
        }
    }

    @Subscribe
    @Override
    public void onEventRefresh(Message msg) {
        // Item-click and refresh both become the shown child's refresh key. For example, with
        // viewPageIndex 3 and pageIndex 6, a message of 68873 or 68883 is reposted as 68886, and
        // 68893 is reposted as 68896. Any other key is ignored.
        int key = msg.what;
        if (key == itemClickFlag || key == refreshFlag) {
            //下拉刷新和item点击
            Message message = new Message();
            message.what = Integer.valueOf("6888" + pageIndex);
            EventBus.getDefault().post(message);
        } else if (key == loadMoreFlag) {  //加载更多
            Message message = new Message();
            message.what = Integer.valueOf("6889" + pageIndex);
            EventBus.getDefault().post(message);
        }
    }

}
