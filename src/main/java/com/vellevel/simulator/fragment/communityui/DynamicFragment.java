/*
 * Hosts a community feed screen: a horizontal tab strip of five titles above a ViewPager with one
 * child fragment per tab, wrapped in a pull-to-refresh layout. initData must run after initView,
 * because it looks up the views and then builds the tabs, the pages and the refresh listeners, in
 * that order. Tab taps, page swipes and incoming EventBus messages all move the shared
 * viewPageIndex and keep the strip's check flags in step with the pager. Refresh and load-more do
 * not fetch data here; they post Message events whose what code is the action prefix followed by
 * the current page index.
 */
package com.vellevel.simulator.fragment.communityui;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiplayer.BasePagerAdapter;
import com.vellevel.simulator.adapter.uiplayer.PlayerTabTitleAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 *===========================================================
 *  描 述:动态
 *===========================================================
**/
public class DynamicFragment extends BaseFragment {

    /**
     * Single shared instance, created lazily by getInstance and returned on every later call.
     */
    private static DynamicFragment playerFragment = null;
    RecyclerView rlvTabTitleView;
    ViewPager viewPager;
    SmartRefreshLayout refreshFind;

    private View view;//碎片视图控件
    private Dialog loadingDialog;
    /**
     * Index of the current page and tab, from 0 to 4; it starts at 1, so the second tab is
     * selected first.
     */
    private int viewPageIndex = 1; //viewPage的索引值
    private int eventType = 1402;
    private PlayerTabTitleAdapter tabTitleAdapter;
    private List<ClassList> tabTitleList;
    private List<Fragment> fragmentList;
    private BasePagerAdapter pagerAdapter;
    private DynamicAttentionFragment attentionFragment;
    private DynamicNewestFragment newestFragment;
    private DynamicFeaturedFragment featuredFragment;
    private DynamicParamFragment paramFragment;
    private DynamicAnswersFragment answersFragment;
    /**
     * Height in pixels that initViewPage computes and applies to the ViewPager.
     */
    private int viewPageHeight;//view page高度

    /**
     * The double null check means the synchronized block is entered only while no instance exists
     * yet.
     */
    public static DynamicFragment getInstance() {
        if (playerFragment == null) {
            synchronized (DynamicFragment.class) {
                if (playerFragment == null) {
                    playerFragment = new DynamicFragment();
                }
            }
        }
        return playerFragment;
    }

    /**
     * 刷新和加载
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        setRefreshFlag(true);
        setLoadMoreFlag(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Message message = new Message();
                // The index is appended as text, not added as a number; for example, page 3 gives
                // "28883", which parses to 28883. The spinner is closed after 1000 ms whatever the
                // receiver does.
                message.what = Integer.valueOf("2888" + viewPageIndex);
                EventBus.getDefault().post(message);
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Message message = new Message();
                // Load-more uses the same scheme with prefix 2889, so page 0 posts 28890. The
                // footer closes after 500 ms.
                message.what = Integer.valueOf("2889" + viewPageIndex);
                EventBus.getDefault().post(message);
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    /**
     * 初始化TabTitle
     */
    private void initTabTitle() {
        // The ids 0 to 4 match the page order built in initViewPage. Every entry starts unchecked,
        // and the initial tab is checked later.
        tabTitleList = new ArrayList<>();
        tabTitleList.add(new ClassList(0, UIUtils.getString(R.string.player_attention), false));
        tabTitleList.add(new ClassList(1, UIUtils.getString(R.string.newest), false));
        tabTitleList.add(new ClassList(2, UIUtils.getString(R.string.choiceness), false));
        tabTitleList.add(new ClassList(3, UIUtils.getString(R.string.parameter), false));
        tabTitleList.add(new ClassList(4, UIUtils.getString(R.string.answers), false));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向滑动
        rlvTabTitleView.setLayoutManager(layoutManager);
        tabTitleAdapter = new PlayerTabTitleAdapter(R.layout.player_tabtitle_item, tabTitleList, mContext);
        tabTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps on positions that have no page.
                if (fragmentList.size() > position) {
                    if (viewPageIndex == position) {//刷新
                        // A tap on the tab that is already selected refreshes it: autoRefresh also
                        // fires the refresh listener, and the extra 2887-prefixed message goes to
                        // the page itself.
                        refreshFind.autoRefresh();
                        Message message = new Message();
                        message.what = Integer.valueOf("2887" + viewPageIndex);
                        EventBus.getDefault().post(message);
                    } else {//换title
                        // Any other tap only moves the pager; onPageSelected then updates the
                        // title flags.
                        viewPageIndex = position;
                        viewPager.setCurrentItem(viewPageIndex);
                    }
                }
            }
        });
        rlvTabTitleView.setAdapter(tabTitleAdapter);

    }

    /**
     * 初始化ViewPage
     */
    private void initViewPage() {
        //适配viewpage的高度
        if (ScreenUtils.getScreenHeight() <= 1920) {
            // Height minus a share of the width that scales with width. For example, a 1080x1920
            // screen gives 1080*235/375 = 676 (integer division), so the pager is 1920-676 = 1244
            // px tall.
            viewPageHeight = ScreenUtils.getScreenHeight() - ScreenUtils.getScreenWidth() * 235 / 375;
        } else {
            // Taller screens subtract a smaller share. For example, 1080x2340 gives 2340 -
            // 1080*200/375 = 2340-576 = 1764 px.
            viewPageHeight = ScreenUtils.getScreenHeight() - ScreenUtils.getScreenWidth() * 200 / 375;
        }
        //设置viewpage高度
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewPageHeight);
        viewPager.setLayoutParams(lp);

        fragmentList = new ArrayList<>();
        // Marks the starting tab before any pages exist, so the strip shows a selection right
        // away.
        if (tabTitleList.size() > viewPageIndex) {
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
        }
        tabTitleAdapter.notifyDataSetChanged();
        // Each page receives its own index and title entry. The branches keep the typed references
        // that selectViewPageTitle needs for tabs 0 and 2.
        for (int i = 0; i < tabTitleList.size(); i++) {
            if (i == 0) {
                attentionFragment = new DynamicAttentionFragment(i, tabTitleList.get(i));
                fragmentList.add(attentionFragment);
            } else if (i == 1) {
                newestFragment = new DynamicNewestFragment(i, tabTitleList.get(i));
                fragmentList.add(newestFragment);
            } else if (i == 2) {
                featuredFragment = new DynamicFeaturedFragment(i, tabTitleList.get(i));
                fragmentList.add(featuredFragment);
            } else if (i == 3) {
                paramFragment = new DynamicParamFragment(i, tabTitleList.get(i));
                fragmentList.add(paramFragment);
            } else if (i == 4) {
                answersFragment = new DynamicAnswersFragment(i, tabTitleList.get(i));
                fragmentList.add(answersFragment);
            }
        }
        pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for both swipes and setCurrentItem calls. It stores the new index, syncs
                // the strip, and posts the fixed code 100546.
                if (fragmentList.size() > position) {
                    viewPageIndex = position;
                    selectViewPageTitle();
                    Message message = new Message();
                    message.what = 100546;
                    EventBus.getDefault().post(message);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);//表示的是viewpager左右各自缓存几页
        // Shows the starting page, index 1 unless it was changed before this point.
        viewPager.setCurrentItem(viewPageIndex);
    }

    /**
     * Only one tab is ever checked: all flags are cleared before the current one is set. The
     * method does nothing when the index is outside the list.
     */
    private void selectViewPageTitle() {
        if (tabTitleList.size() > viewPageIndex) {
            for (int i = 0; i < tabTitleList.size(); i++) {
                tabTitleList.get(i).setCheckFlag(false);
            }
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
            // Turns refresh and load-more back on for the new page, in case a caller of the public
            // setters had turned them off.
            setRefreshFlag(true);
            setLoadMoreFlag(true);
            rlvTabTitleView.scrollToPosition(viewPageIndex);

            tabTitleAdapter.notifyDataSetChanged();

            //判断viewPageIndex的值是0,切换tab页之后,第一个tab页面自动刷新
            if (viewPageIndex == 0) {
                attentionFragment.getRefreshData();
            } else if (viewPageIndex == 2) {
                featuredFragment.getRefreshData();
            }

        }
    }

    @Override
    public void initData() {
        rlvTabTitleView = view.findViewById(R.id.rlv_tabtitle_view);
        viewPager = view.findViewById(R.id.view_pager_dynamic);
        refreshFind = view.findViewById(R.id.refresh_layout);
        // The loading dialog is built here, but no other method in this file uses it.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        // The order matters: initViewPage reads tabTitleList and tabTitleAdapter, so initTabTitle
        // must run first.
        initTabTitle();
        initViewPage();
        initRefreshFind();

    }

    @Override
    @Subscribe
    public void onEventRefresh(Message event) {
        // Each handled code opens a fixed page and starts a refresh. 100527 opens page 1, 100545
        // opens page 3 and 100531 opens page 4; any other code is ignored.
        switch (event.what) {
            case 100527://最新
                // viewPager is still null before initData has run, so events that arrive earlier
                // do nothing.
                if (viewPager != null) {
                    if (viewPageIndex != 1) {
                        viewPageIndex = 1;
                        viewPager.setCurrentItem(viewPageIndex);
                    }
                    // The refresh runs even when the page was already selected. Through the
                    // refresh listener it posts a 2888-prefixed message for the new index.
                    refreshFind.autoRefresh();
                }
                break;
            case 100545://参数
                if (viewPager != null) {
                    if (viewPageIndex != 3) {
                        viewPageIndex = 3;
                        viewPager.setCurrentItem(viewPageIndex);
                    }
                    refreshFind.autoRefresh();
                }
                break;
            case 100531://问答
                if (viewPager != null) {
                    if (viewPageIndex != 4) {
                        viewPageIndex = 4;
                        viewPager.setCurrentItem(viewPageIndex);
                    }
                    refreshFind.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Null-safe, so it can be called before initData has assigned refreshFind.
     */
    public void setLoadMoreFlag(boolean flag) {
        if (refreshFind != null) {
            refreshFind.setEnableLoadMore(flag);//加载更多
        }
    }

    public void setRefreshFlag(boolean flag) {
        if (refreshFind != null) {
            refreshFind.setEnableRefresh(flag);
        }
    }

    @Override
    public View initView() {
        // Inflates the layout once and returns the same view on later calls, so the view state
        // survives when the fragment's view is recreated.
        if( view==null ){
            view = View.inflate(mContext, R.layout.fragment_dynamic, null);
        }
        return view;
    }

}
