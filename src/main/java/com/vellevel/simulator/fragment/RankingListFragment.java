/*
 * Shows a ranking screen with two leaderboard pages in a ViewPager, two tab headers that follow
 * the current page, pull-to-refresh and load-more that broadcast EventBus messages for the visible
 * page, and a racing-type list for choosing which speed ranking to load. initData sets things up
 * in order: views first, then refresh listeners, tab styling, the list adapter and finally the
 * pager. Tapping a list row only records a pending choice in selectIndexTemp. The ensure button
 * commits it to selectIndex and reloads the speed leaderboard, while cancel or reopening the
 * drawer drops it. viewPageIndex is shared between the pager callback, the tab styling and the
 * refresh message codes.
 */
package com.vellevel.simulator.fragment;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.ranking.SelectRacingTypeAdapter;
import com.vellevel.simulator.adapter.uiplayer.BasePagerAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.fragment.ranking.SpeedLeaderboardFragment;
import com.vellevel.simulator.fragment.ranking.UnlockLeaderboardFragment;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

//排行榜
public class RankingListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view, inflated once in initView and reused; every findViewById call in initViewId reads
     * from it.
     */
    private View         view;
    /*头部布局*/
    private LinearLayout   ll_back, ll_title_data, ll_title0, ll_title1;
    private TextView     tv_title, tv_title0, tv_title1, tv_reset, tv_ensure;
    private View         line_view0, line_view1;
    private ImageView    iv_cancel;
    private ViewPager    viewPager;
    // SmartRefreshLayout
    private SmartRefreshLayout  refreshFind;
    private RecyclerView        rlv_select_racing;
    private SelectRacingTypeAdapter racingTypeAdapter;
    /**
     * Items behind the racing-type list; each selection path here clears every item's check flag
     * and then sets one, and the adapter draws the highlight from those flags.
     */
    private List<GameListVo>    listRacingData;
    /**
     * selectIndex is the confirmed list position and selectIndexTemp the pending one from a row
     * tap; selectRacingId stays -1 until a choice is committed through selectRacing; viewPageIndex
     * mirrors the pager's current page.
     */
    private int                 viewPageHeight = 660, viewPageIndex = 0, selectRacingId = -1,
                                selectIndex = 0, selectIndexTemp = 0;
    private BasePagerAdapter    pagerAdapter;
    private List<Fragment>      fragmentList;
    private UnlockLeaderboardFragment achievementFragment;
    private SpeedLeaderboardFragment  speedFragment;


    /**
     * Styles the tab for viewPageIndex at 24 sp in the highlight colour with its underline
     * visible, and the other tab at 16 sp with its underline hidden; called once from initData and
     * again on each page change.
     */
    private void initTitleView() {
        //选择第一个时
        if (viewPageIndex == 0) {
            tv_title0.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
            tv_title0.setTextSize(24);
            tv_title1.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
            tv_title1.setTextSize(16);
            line_view0.setVisibility(View.VISIBLE);
            line_view1.setVisibility(View.INVISIBLE);
        } else {
            //选择第二个时
            tv_title1.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
            tv_title1.setTextSize(24);
            tv_title0.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
            tv_title0.setTextSize(16);
            line_view1.setVisibility(View.VISIBLE);
            line_view0.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    @Subscribe
    public void onEventRefresh(Message eventMes) {
        // Only message code 100588 reopens the drawer state; every other message is ignored here.
        if (eventMes.what == 100588) {
            openDrawerView();
        }
    }


    private void initAdapter() {
        //赛道车型列表
        listRacingData = new ArrayList<>();
        rlv_select_racing.setLayoutManager(new LinearLayoutManager(mContext));
        racingTypeAdapter = new SelectRacingTypeAdapter(R.layout.adapter_select_racing_type_item,
                listRacingData);
        // A tap moves only the pending choice and the highlight; nothing is reloaded until
        // tv_ensure commits selectIndexTemp.
        racingTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view,
                                    int position) {
                for (int i = 0; i < listRacingData.size(); i++) {
                    listRacingData.get(i).setCheckFlag(false);
                }
                listRacingData.get(position).setCheckFlag(true);
                selectIndexTemp = position;
                racingTypeAdapter.notifyDataSetChanged();
            }

        });
        rlv_select_racing.setAdapter(racingTypeAdapter);
    }

    private void initRefreshFind() {
        initRefreshHeader(refreshFind);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //滑动刷新

                Message message = new Message();
                // The page index is appended as text and parsed back, so page 0 posts 68880 and
                // page 1 posts 68881, letting subscribers tell which page should refresh.
                message.what = Integer.valueOf("6888" + viewPageIndex);
                EventBus.getDefault().post(message);
                // The header is closed after 1000 ms whether or not any subscriber has finished
                // loading.
                refreshFind.finishRefresh(1000);

            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {  //加载更多
                Message message = new Message();
                // Same scheme for load-more: page 0 posts 68890 and page 1 posts 68891; the footer
                // closes after 500 ms.
                message.what = Integer.valueOf("6889" + viewPageIndex);
                EventBus.getDefault().post(message);
                refreshLayout.finishLoadMore(500);
            }
        });
    }


    /**
     * Must run first in initData, because every later init step uses the fields assigned here.
     */
    private void initViewId() {
        // 头部布局
        ll_back = view.findViewById(R.id.ll_back);
        tv_title = view.findViewById(R.id.tv_title);
        ll_back.setVisibility(View.GONE);
        tv_title.setText(mContext.getResources().getString(R.string.launch_ranking));
        refreshFind = view.findViewById(R.id.refresh_layout);
        ll_title_data = view.findViewById(R.id.ll_title_data);
        ll_title0 = view.findViewById(R.id.ll_title0);
        ll_title1 = view.findViewById(R.id.ll_title1);
        tv_title0 = view.findViewById(R.id.tv_title0);
        tv_title1 = view.findViewById(R.id.tv_title1);
        line_view0 = view.findViewById(R.id.line_view0);
        line_view1 = view.findViewById(R.id.line_view1);
        viewPager = view.findViewById(R.id.view_pager);
        iv_cancel = view.findViewById(R.id.iv_cancel);
        rlv_select_racing = view.findViewById(R.id.rlv_select_racing);

        tv_reset = view.findViewById(R.id.tv_reset);
        tv_ensure = view.findViewById(R.id.tv_ensure);

        iv_cancel.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_ensure.setOnClickListener(this);

        ll_title0.setOnClickListener(this);
        ll_title1.setOnClickListener(this);

    }

    /**
     * Sizes the pager area from the header block's natural height, then builds the two leaderboard
     * pages and keeps viewPageIndex in step with swipes.
     */
    private void initViewPage() {
        // 先测量
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED in both directions gives the block's natural height before
        // any layout pass has run.
        ll_title_data.measure(w, h);
        int height = ll_title_data.getMeasuredHeight();
        viewPageHeight = ScreenUtils.getViewWidth(115) + height;
        // Example: with screenHeight 1920, getViewWidth(115) returning 300 and a header height of
        // 120, viewPageHeight becomes 1920 - (300 + 120) = 1500.
        viewPageHeight = ScreenUtils.screenHeight - viewPageHeight;


        fragmentList = new ArrayList<>();
        //解锁排行榜
        achievementFragment = new UnlockLeaderboardFragment(0);
        fragmentList.add(achievementFragment);
        //车速排行
        speedFragment = new SpeedLeaderboardFragment(1);
        fragmentList.add(speedFragment);
        //设置适配器
        pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only indexes within fragmentList update viewPageIndex, so the tab styling never
                // gets a page that does not exist.
                if (fragmentList.size() > i) {
                    viewPageIndex = i;
                    initTitleView();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With a limit of 1 and only two pages, the page next to the visible one is kept alive as
        // well.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
    }

    /**
     * Reached only through onEventRefresh, and relies on initAdapter having created
     * racingTypeAdapter.
     */
    private void openDrawerView() {
        // Reopening the drawer throws away any unconfirmed pick and re-checks the confirmed item
        // when listRacingData holds it.
        selectIndexTemp = selectIndex;
        for (int i = 0; i < listRacingData.size(); i++) {
            listRacingData.get(i).setCheckFlag(false);
        }
        if (selectIndex < listRacingData.size()) {
            listRacingData.get(selectIndex).setCheckFlag(true);
        }
        racingTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Commits a list position: marks it checked, stores its game id and asks the speed leaderboard
     * to load rankings for that id; does nothing before initViewPage has created speedFragment,
     * and select must be a valid index of listRacingData.
     */
    private void selectRacing(int select) {
        if (speedFragment != null) {
            for (int i = 0; i < listRacingData.size(); i++) {
                listRacingData.get(i).setCheckFlag(false);
            }
            listRacingData.get(select).setCheckFlag(true);
            selectRacingId = listRacingData.get(select).getGameId();
            racingTypeAdapter.notifyDataSetChanged();
            speedFragment.getGradeSpeedRankingData(selectRacingId);
        }
    }

    @Override
    public View initView() {
        // Inflating only when view is null means repeated initView calls return the same view tree
        // and keep its listeners.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_ranking_list, null);
        }
        return view;
    }

    @Override
    public void initData() {
        //初始化控件
        initViewId();
        //下拉刷新以及加载更多样式设置
        initRefreshFind();
        //头部标题视图
        initTitleView();
        //列表适配器布局
        initAdapter();
        //排行榜分页
        initViewPage();
    }

    @Override
    public void onClick(View v) {
        //防止多次点击
        if (!UIUtils.isFastClick()) {
            return;
        }
        //网络不正常，不与服务器发生关联
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        switch (v.getId()) {
            case R.id.ll_title0:
                // The size checks keep setCurrentItem within the pages that exist in fragmentList.
                if (fragmentList != null && fragmentList.size() > 0) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.ll_title1:
                if (fragmentList != null && fragmentList.size() > 1) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.iv_cancel:
                // Cancel drops the pending pick and puts the highlight back on the committed
                // selectIndex.
                selectIndexTemp = selectIndex;
                for (int i = 0; i < listRacingData.size(); i++) {
                    listRacingData.get(i).setCheckFlag(false);
                }
                listRacingData.get(selectIndex).setCheckFlag(true);
                racingTypeAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_reset:
                //重置为第一项
                selectIndex = 0;
                selectIndexTemp = 0;
                selectRacing(0); //默认选择第一个
                break;
            case R.id.tv_ensure:
                //展示选中赛车的排行榜
                selectIndex = selectIndexTemp;
                selectRacing(selectIndex);
                break;

        }
    }

}
