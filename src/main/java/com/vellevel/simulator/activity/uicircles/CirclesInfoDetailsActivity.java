/*
 * Shows one circle's detail page: header texts, a horizontal strip of member icons, a row of tab
 * titles and a ViewPager inside a pull-to-refresh layout. initView finds the views and routes four
 * taps to onClick. initData then reads circlesId from the launching Intent and builds the icon
 * strip, the tab titles, the pager and the refresh controls, in that order. The current tab lives
 * in viewPageIndex and in each ClassList's checkFlag: a tab tap moves the pager, and a page change
 * rechecks the tab. Refresh and load-more post an EventBus Message whose what code carries the
 * page index.
 */
package com.vellevel.simulator.activity.uicircles;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uicircles.AddCirclesUserIconAdapter;
import com.vellevel.simulator.adapter.uimine.PersoalHomePageTitleAdapter;
import com.vellevel.simulator.adapter.uiplayer.BasePagerAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.fragment.circlesui.FeaturedDynamicFragment;
import com.vellevel.simulator.fragment.circlesui.NewsDynamicFragment;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.VellevelReportDialog;
import com.vellevel.simulator.widget.dialog.ShareOrReportDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子详情
 */
public class CirclesInfoDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this in initView, then used as the Context for dialogs, adapters, intents and
     * resource lookups.
     */
    private Context mContext;
    private Dialog loadingDialog;

    //关闭页面
    LinearLayout ll_back;

    //标题
    TextView tv_title;
    //分享
    ImageView iv_share_menu;

    //圈子背景
    ImageView iv_img;
    //显示圈用户位置信息
    TextView tv_location_address;
    //显示圈子标题
    TextView tv_circle_title;
    //加入圈子
    TextView tv_add_circles;
    //显示圈子用户数量
    TextView tv_add_circles_count;
    //显示圈子介绍信息
    TextView tv_introduce_circle;
    //用户头像
    RecyclerView rlv_user_img;
    private AddCirclesUserIconAdapter userIconAdapter;
    /**
     * Backing list of userIconAdapter; initUserIcon seeds it with two entries, so the strip shows
     * two items.
     */
    private List<String> listUserIcon;

    //查看该圈子全部用户
    LinearLayout ll_all_user;

    /**
     * Replaced by a new ShareOrReportDialog on every share tap.
     */
    private ShareOrReportDialog shareDialog;

    //Tab标题适配器
    private PersoalHomePageTitleAdapter tabTitleAdapter;
    /**
     * One ClassList per tab; initViewPage builds a fragment for indices 0 and 1 only, and
     * selectViewPageTitle keeps exactly one entry checked, the one at viewPageIndex.
     */
    private List<ClassList> tabTitleList;
    //tab页面Title
    RecyclerView rlvTabTitleView;

    //ViewPage页面的高度
    private int viewPageHeight;
    //ViewPage所有的页面
    private List<Fragment> fragmentList;
    //第一级Fragment适配页面
    private BasePagerAdapter pagerAdapter;
    //ViewPager容器
    ViewPager viewPager;
    /**
     * Passed to ShareOrReportDialog and to both pager fragments; nothing in this class changes it.
     */
    private int userId = 48;
    /**
     * Read from the "circlesId" extra in initData and forwarded under the same key to
     * CirclesUserListActivity.
     */
    private int circlesId;
    /**
     * Index of the current page and checked tab; tab clicks and onPageSelected keep it in step,
     * and initRefreshFind appends it to the EventBus codes.
     */
    private int viewPageIndex = 0;
    /**
     * Passed as false to both pager fragments.
     */
    private boolean isOneself = false;

    //下拉刷新的控件
    SmartRefreshLayout refreshFind;

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        iv_img = findViewById(R.id.iv_img);
        tv_location_address = findViewById(R.id.tv_location_address);
        tv_circle_title = findViewById(R.id.tv_circle_title);
        tv_add_circles = findViewById(R.id.tv_add_circles);
        tv_add_circles_count = findViewById(R.id.tv_add_circles_count);
        tv_introduce_circle = findViewById(R.id.tv_introduce_circle);
        rlv_user_img = findViewById(R.id.rlv_user_img);
        rlvTabTitleView = findViewById(R.id.rlv_tabtitle_view);
        viewPager = findViewById(R.id.view_pager_dynamic);
        refreshFind = findViewById(R.id.refresh_layout);
        iv_share_menu = findViewById(R.id.iv_share_menu);
        ll_all_user = findViewById(R.id.ll_all_user);
        // The activity handles all four taps itself in onClick.
        ll_back.setOnClickListener(this);
        iv_share_menu.setOnClickListener(this);
        tv_add_circles.setOnClickListener(this);
        ll_all_user.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_title.setText("圈子详情");
        Intent intent = getIntent();
        // Falls back to 0 when the launching Intent has no such extra.
        circlesId = intent.getIntExtra("circlesId", 0);
        // The member count starts as 0, formatted through the circles_user_count string.
        tv_add_circles_count.setText(mContext.getResources().getString(R.string.circles_user_count, 0));


        //用户头像
        initUserIcon();

        //初始化tab_title
        initTabTitle();

        //ViewPage初始渲染
        initViewPage();

        // The calls above must keep their order: initViewPage reads tabTitleList and
        // tabTitleAdapter, which only initTabTitle creates, and would throw NullPointerException
        // if run first.
        initRefreshFind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circles_info_details;
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick returns false the tap is refused with a toast and no case below
        // runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_share_menu:
                // Built with userId; its listener receives the index of the chosen option, and
                // option 2 builds a VellevelReportDialog with its own selection listener.
                shareDialog = new ShareOrReportDialog(mContext, userId);
                shareDialog.setClickShareItem(new ShareOrReportDialog.onClickShareItem() {
                    @Override
                    public void onShareItem(int operationSelectId) {
                        switch (operationSelectId) {
                            case 0:
                                break;
                            case 1:
                                break;
                            case 2:
                                VellevelReportDialog dialog = new VellevelReportDialog(mContext);
                                dialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                                    @Override
                                    public void onShareItem(int operationSelectId) {

                                    }
                                });
                                break;
                        }
                    }
                });
                break;
            case R.id.ll_all_user:
                // Same destination as tapping any member icon in initUserIcon.
                Intent intent = new Intent(mContext, CirclesUserListActivity.class);
                intent.putExtra("circlesId", circlesId);
                startActivity(intent);
                break;
        }
    }

    private void initUserIcon() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal, so the member icons sit in one row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_user_img.setLayoutManager(linearLayoutManager);
        listUserIcon = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            listUserIcon.add("");
        }

        userIconAdapter = new AddCirclesUserIconAdapter(R.layout.adapter_circles_user_icon_item, listUserIcon, mContext);
        userIconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every icon opens the full member list; the tapped position is ignored.
                Intent intent = new Intent(mContext, CirclesUserListActivity.class);
                intent.putExtra("circlesId", circlesId);
                startActivity(intent);
            }
        });
        rlv_user_img.setAdapter(userIconAdapter);
    }

    /**
     * ViewPage初始渲染
     */
    private void initViewPage() {

        // Pager height is screen height minus a share of the width, 120/375 on screens up to 1920
        // px tall and 60/375 above; for 1080x1920, 1080*120/375 truncates to 345, giving 1575, and
        // for 1440x2560, 1440*60/375 is 230, giving 2330.
        if (ScreenUtils.getScreenHeight() <= 1920){
            viewPageHeight = ScreenUtils.getScreenHeight() - ScreenUtils.getScreenWidth()*120/375;
        }else {
            viewPageHeight = ScreenUtils.getScreenHeight() - ScreenUtils.getScreenWidth()*60/375;
        }

        // Replaces the pager's layout params with full width and the computed height in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewPageHeight);
        viewPager.setLayoutParams(layoutParams);

        fragmentList = new ArrayList<>();
        // Guards against an index past the tab list before checking its tab.
        if (tabTitleList.size() > viewPageIndex) {
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
        }
        // Redraws the tab row so the checked tab shows.
        tabTitleAdapter.notifyDataSetChanged();

        // Only indices 0 and 1 get a fragment, so with the two tabs from initTabTitle the list
        // holds NewsDynamicFragment at 0 and FeaturedDynamicFragment at 1, each given its index,
        // userId and isOneself.
        for (int i = 0; i < tabTitleList.size(); i++) {
            if (i == 0) {
                fragmentList.add(new NewsDynamicFragment(i, userId, isOneself));
            } else if (i == 1) {
                fragmentList.add(new FeaturedDynamicFragment(i, userId, isOneself));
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
                // Positions without a fragment are ignored; otherwise the tab row follows the
                // swipe.
                if (fragmentList.size() > position) {
                    viewPageIndex = position;
                    selectViewPageTitle();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps one page on each side alive, so with two pages neither is destroyed when
        // switching.
        viewPager.setOffscreenPageLimit(1);
        // Opens on viewPageIndex, which is 0 on first load.
        viewPager.setCurrentItem(viewPageIndex);
    }

    /**
     * 选择ViewPage的Title
     */
    private void selectViewPageTitle() {
        // Clears every flag before setting one, so exactly one tab stays checked, then scrolls the
        // row to show it.
        if (tabTitleList.size() > viewPageIndex) {
            for (int i = 0; i < tabTitleList.size(); i++) {
                tabTitleList.get(i).setCheckFlag(false);
            }
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
            rlvTabTitleView.scrollToPosition(viewPageIndex);
            tabTitleAdapter.notifyDataSetChanged();
        }
    }

    /*
     * 初始化TabTitle
     * */
    private void initTabTitle() {
        tabTitleList = new ArrayList<>();
        // Each tab's id equals its position, which the pager and the click handler use as the page
        // index.
        tabTitleList.add(new ClassList(0, UIUtils.getString(R.string.newest), false));
        tabTitleList.add(new ClassList(1, UIUtils.getString(R.string.choiceness), false));

        // Five columns, so the two tabs fill the first two cells of a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        rlvTabTitleView.setLayoutManager(layoutManager);
        rlvTabTitleView.setNestedScrollingEnabled(false);

        tabTitleAdapter = new PersoalHomePageTitleAdapter(R.layout.homepage_tabtitle_item, tabTitleList, mContext);
        tabTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //计算要触发的viewPagerId
                if (fragmentList.size() > position) {
                    // Only the pager moves here; the resulting onPageSelected calls
                    // selectViewPageTitle to recheck the tab.
                    viewPageIndex = position;
                    viewPager.setCurrentItem(viewPageIndex);
                }
            }
        });
        rlvTabTitleView.setAdapter(tabTitleAdapter);
    }

    /**
     * 控制下拉刷新
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        // Both pull-down refresh and load-more start enabled.
        setRefreshFlag(true);
        setLoadMoreFlag(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Message msg = new Message();
                // The code is "4888" followed by viewPageIndex, parsed as an int: page 0 gives
                // 48880, page 1 gives 48881, so the page index travels in the code.
                msg.what = Integer.valueOf("4888" + viewPageIndex);
                EventBus.getDefault().post(msg);
                // Ends the refresh animation after a 2000 ms delay, independent of whether
                // anything was loaded.
                refreshFind.finishRefresh(2000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Message msg = new Message();
                // Same scheme with prefix "4889": page 1 gives 48891, never equal to a refresh
                // code.
                msg.what = Integer.valueOf("4889" + viewPageIndex);
                EventBus.getDefault().post(msg);
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    //开关加载更多
    public void setLoadMoreFlag(boolean enabled) {
        // Both flag setters are public and check for null, so calling them before initView finds
        // refreshFind does nothing.
        if (refreshFind != null) {
            refreshFind.setEnableLoadMore(enabled);
        }
    }

    //开关刷新
    public void setRefreshFlag(boolean enabled) {
        if (refreshFind != null) {
            refreshFind.setEnableRefresh(enabled);
        }
    }
}
