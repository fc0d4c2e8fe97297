/*
 * Runs a three-tab sales management screen for sales records, receipt records and commodity
 * statistics. A title grid and a ViewPager are kept in step, and each page loads its data when it
 * is selected. initView binds the views and must run before initData, which fills the title list
 * first, then the pages, and then asks SalesManageRequest for agent info. The reply arrives
 * through the EventBus subscriber and is cached in agentUserVO. The receipt page, the statistics
 * page and the right-hand icon all need that cache, and while it is still null they request it
 * again instead of going on.
 */
package com.vellevel.simulator.activity.mine.sales;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiplayer.BasePagerAdapter;
import com.vellevel.simulator.adapter.uiplayer.PlayerTabTitleAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.mine.sales.SellAgentInfoEvent;
import com.vellevel.simulator.fragment.mineui.sales.CommodityStatisticsFragment;
import com.vellevel.simulator.fragment.mineui.sales.ReceiptRecordFragment;
import com.vellevel.simulator.fragment.mineui.sales.SalesRecordFragment;
import com.vellevel.simulator.model.minevo.salesvo.AgentUserVO;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.merchant.SalesManageRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SalesManageActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private Dialog loadingDialog;
    private LinearLayout ll_back;
    private ImageView iv_right_view;
    private TextView tv_title;
    private RecyclerView rlvTabTitleView;
    private ViewPager viewPager;
    private BasePagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;
    private SalesRecordFragment salesRecordFragment;
    private ReceiptRecordFragment receiptRecordFragment;
    private CommodityStatisticsFragment statisticsFragment;
    private PlayerTabTitleAdapter tabTitleAdapter;
    private List<ClassList> tabTitleList;
    /**
     * Current page index. It is written by both tab clicks and page changes, and it always points
     * into tabTitleList and fragmentList, which share the same order.
     */
    private int viewPageIndex = 0;
    /**
     * Agent info cached from the last successful SellAgentInfoEvent. It stays null until that
     * event arrives with code 200.
     */
    private AgentUserVO agentUserVO;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_manage;
    }

    @Override
    public void initData() {
        // This uses views and mContext that initView assigns, so initView has to have run first.
        tv_title.setText(UIUtils.getString(R.string.sales_manage));
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setImageDrawable(mContext.getDrawable(R.mipmap.icon_sales));
        // Order matters here: initViewPage reads tabTitleList and tabTitleAdapter, which only
        // initTabTitle creates.
        initTabTitle();
        initViewPage();

        // Only sends the request. The agent info is stored later by notifySellAgentInfoEvent, so
        // nothing in this method can rely on agentUserVO yet.
        SalesManageRequest.getSellAgentInfo();
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        iv_right_view = findViewById(R.id.iv_right_view);
        rlvTabTitleView = findViewById(R.id.rlv_tabtitle_view);
        viewPager = findViewById(R.id.view_pager);

        ll_back.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);
    }

    /**
     * 初始化
     */
    private void initTabTitle() {
        // Each ClassList carries the tab's position, its title and an unchecked flag. initViewPage
        // later checks the starting tab.
        tabTitleList = new ArrayList<>();
        tabTitleList.add(new ClassList(0, getString(R.string.sales_record), false));
        tabTitleList.add(new ClassList(1, getString(R.string.receipt_record), false));
        tabTitleList.add(new ClassList(2, getString(R.string.commodity_statistics), false));

        // The span count of 3 equals the number of tabs, so all titles fit in one row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rlvTabTitleView.setLayoutManager(manager);
        tabTitleAdapter = new PlayerTabTitleAdapter(R.layout.adapter_im_group_tabtitle_item, tabTitleList, mContext);
        tabTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks outside the page list, or on the tab already shown, are ignored. Tab
                // highlighting and data loading are left to onPageSelected, which setCurrentItem
                // triggers.
                if (fragmentList.size() > position && viewPageIndex != position) {
                    viewPageIndex = position;
                    viewPager.setCurrentItem(viewPageIndex);
                }
            }
        });
        rlvTabTitleView.setAdapter(tabTitleAdapter);
    }

    /**
     * 初始化&切换tab
     */
    private void initViewPage() {
        fragmentList = new ArrayList<>();
        // The starting tab (index 0) is checked before the adapter refreshes, so it is highlighted
        // on first display.
        if (tabTitleList.size() > viewPageIndex) {
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
        }
        tabTitleAdapter.notifyDataSetChanged();
        // Fragment i is built from tab i's ClassList, so page positions match tab positions. For
        // example, index 2 becomes the CommodityStatisticsFragment.
        for (int i = 0; i < tabTitleList.size(); i++) {
            if (i == 0) {
                salesRecordFragment = new SalesRecordFragment(i, tabTitleList.get(i));
                fragmentList.add(salesRecordFragment);
            } else if (i == 1) {
                receiptRecordFragment = new ReceiptRecordFragment(i, tabTitleList.get(i));
                fragmentList.add(receiptRecordFragment);
            } else if (i == 2) {
                statisticsFragment = new CommodityStatisticsFragment(i, tabTitleList.get(i));
                fragmentList.add(statisticsFragment);
            }
        }
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the shared index in step when the user swipes, then refreshes the tabs and
                // reloads that page.
                if (fragmentList.size() > position) {
                    viewPageIndex = position;
                    selectViewPageTitle();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps one page on each side alive. With three pages, the middle page keeps both
        // neighbours in memory.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(viewPageIndex);
    }

    /**
     * 刷新tab选中状态并加载当前页数据
     */
    private void selectViewPageTitle() {
        // Clears every check flag and then sets only the current one, so exactly one tab is
        // highlighted. The fragment reload happens on every selection, not only the first.
        if (tabTitleList.size() > viewPageIndex) {
            for (int i = 0; i < tabTitleList.size(); i++) {
                tabTitleList.get(i).setCheckFlag(false);
            }
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
            rlvTabTitleView.scrollToPosition(viewPageIndex);
            tabTitleAdapter.notifyDataSetChanged();
            if (viewPageIndex == 0) {
                if (salesRecordFragment != null) {
                    salesRecordFragment.getInitData();
                }
            } else if (viewPageIndex == 1) {
                if (receiptRecordFragment != null) {
                    // The receipt and statistics pages need agent data. Without it, the request is
                    // sent again, but this page is not reloaded when the reply arrives; the user
                    // has to reselect it.
                    if (agentUserVO != null) {
                        receiptRecordFragment.getInitData(agentUserVO);
                    } else {
                        SalesManageRequest.getSellAgentInfo();
                    }
                }
            } else if (viewPageIndex == 2) {
                if (statisticsFragment != null) {
                    if (agentUserVO != null) {
                        statisticsFragment.getInitData(agentUserVO.getAgentId());
                    } else {
                        SalesManageRequest.getSellAgentInfo();
                    }
                }
            }
        }
    }

    /**
     * 获取代理商信息----回调
     */
    @Subscribe
    public void notifySellAgentInfoEvent(SellAgentInfoEvent event) {
        if (event.getCode() == 200) {
            // Round-trips the event's generic result through the inherited gson, turning it into a
            // typed AgentUserVO. A non-200 code leaves any earlier cached value in place.
            agentUserVO = gson.fromJson(gson.toJson(event.getResult()), AgentUserVO.class);
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // When UIUtils.isFastClick() returns false, the click is rejected with a toast and no
        // action runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right_view:
                if (agentUserVO != null) {
                    Intent intent = new Intent(mContext, AgentInfoActivity.class);
                    // The cached agent object is passed whole to AgentInfoActivity under the
                    // "agentUserVO" key. If it is missing, the icon only re-requests it, and the
                    // user must tap again.
                    intent.putExtra("agentUserVO", agentUserVO);
                    startActivity(intent);
                } else {
                    SalesManageRequest.getSellAgentInfo();
                }
                break;
        }
    }

}
