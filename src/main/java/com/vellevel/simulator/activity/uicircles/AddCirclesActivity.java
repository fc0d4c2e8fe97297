/*
 * Builds a screen for picking circles to join, with a three-tab strip at the top, a search box, a
 * left-hand list of category titles, and a right-hand list of circle rows inside a pull-to-refresh
 * container. initView binds the views and the back button, and initData then fills every list, so
 * initView must run first or the lookups in initData would hit null views. The tab strip, the left
 * list and the right list each own a separate list and adapter. Clicks on the first two only move
 * a single selection flag and redraw, while a row click opens a details screen. Paging counters
 * live in fields that the refresh callbacks share.
 */
package com.vellevel.simulator.activity.uicircles;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uicircles.AddCirclesInfoAdapter;
import com.vellevel.simulator.adapter.uicircles.AllCirclesTitleAdapter;
import com.vellevel.simulator.adapter.uicircles.CirclesLiftTitleAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.TextTagVo;
import com.vellevel.simulator.model.communityvo.CommunityTitleVo;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 添加圈子页
 */
public class AddCirclesActivity extends BaseActivity implements View.OnClickListener {
    EditText et_search_text;
    ImageView iv_delete;
    ImageView iv_search;
    LinearLayout ll_back;
    SmartRefreshLayout refreshFind;
    RecyclerView rlv_data_view;
    RecyclerView rlv_left_title;
    RecyclerView rlv_title_view;
    TextView tv_title;
    /**
     * Backs the left-hand list; after the first click exactly one entry has its selection flag
     * set.
     */
    private List<TextTagVo> liftTitleList;
    /**
     * Backs the right-hand list; each string is one row.
     */
    private List<String> listCirclesInfo;
    private AllCirclesTitleAdapter titleAdapter;
    private Context mContext;
    private CirclesLiftTitleAdapter liftTitleAdapter;
    private Dialog loadingDialog;
    private AddCirclesInfoAdapter infoAdapter;
    private List<CommunityTitleVo> tabTitleList;
    /**
     * Index of the selected top tab, 0 to 2, taken from the launching intent and updated on tab
     * clicks.
     */
    private int viewPageIndex = 0;
    private int pageSize = 10;//默认10条数据
    /**
     * 1-based page counter, reset to 1 on pull-down and increased on load-more while it is below
     * totalPage.
     */
    private int currPage = 1;
    /**
     * Upper bound for currPage; at 1 the load-more check currPage < totalPage is false from the
     * start.
     */
    private int totalPage = 1;
    private int eventType = 4001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_circles;
    }

    @Override
    public void initData() {
        //标题
        tv_title.setText(UIUtils.getString(R.string.add_circles));
        // Read before initTabTitle because that method flags the tab at this index as selected; a
        // missing extra gives 0, and a value outside 0 to 2 leaves no tab selected.
        viewPageIndex = getIntent().getIntExtra("circleIndex", 0);
        initSearchView();
        initTabTitle();
        //刷新框架初始化
        initRefreshFind();
        //初始化标题条目
        initLiftTitleAdapter();
        //初始化列表数据条目
        initCirclesInfoAdapter();
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        //搜索框
        iv_search = (ImageView) findViewById(R.id.iv_search);
        et_search_text = (EditText) findViewById(R.id.et_search_text);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        //标题栏
        rlv_title_view = (RecyclerView) findViewById(R.id.rlv_title_view);
        //刷新
        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        //左边标题列表视图和右边数据列表
        rlv_left_title = (RecyclerView) findViewById(R.id.rlv_left_title);
        rlv_data_view = (RecyclerView) findViewById(R.id.rlv_data_view);
        ll_back.setOnClickListener(this);
    }

    /**
     * 初始化标题tab
     */
    private void initTabTitle() {
        tabTitleList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rlv_title_view.setLayoutManager(manager);
        rlv_title_view.setNestedScrollingEnabled(false);//禁止滑动
        rlv_title_view.setLayoutManager(manager);
        String[] mTitle = {getString(R.string.hot_circle), getString(R.string.nearby_circle), getString(R.string.allcircles)};
        //设置值
        for (int m = 0; m < 3; m++) {
            // Exactly one of the three entries is flagged when viewPageIndex is in range; for
            // example, an index of 1 flags the nearby-circle tab.
            if (m == viewPageIndex) {
                tabTitleList.add(new CommunityTitleVo(mTitle[m], true));
            } else {
                tabTitleList.add(new CommunityTitleVo(mTitle[m], false));
            }
        }
        titleAdapter = new AllCirclesTitleAdapter(R.layout.adapter_all_circles_title_item, tabTitleList, mContext);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tab click only moves the flag and redraws the strip; nothing else on this
                // screen reads viewPageIndex after start-up.
                viewPageIndex = position;
                for (int i = 0; i < tabTitleList.size(); i++) {
                    if (i == viewPageIndex) {
                        tabTitleList.get(i).setSelectFlag(true);
                    } else {
                        tabTitleList.get(i).setSelectFlag(false);
                    }
                }
                titleAdapter.notifyDataSetChanged();
            }
        });
        rlv_title_view.setAdapter(titleAdapter);
    }

    /**
     * 初始化搜索框
     */
    private void initSearchView() {
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon stays visible while the box holds at least one character, spaces
                // included, since the text is not trimmed.
                if (s.toString().length() > 0) {
                    //显示删除按钮
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化刷新框架
     */
    private void initRefreshFind() {
        //设置Header
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        //设置Footer
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        //设置是否启用上拉加载更多（默认启用）
        refreshFind.setEnableRefresh(true);
        //是否启用列表惯性滑动到底部时自动加载更多
        refreshFind.setEnableLoadMore(true);
        //刷新回调
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation after 2000 ms and restarts paging from page 1; no
                // list is reloaded here.
                refreshFind.finishRefresh(2000);
                currPage = 1;
            }
        });
        //加载更多监听
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With currPage 1 and totalPage 1 the check is false, so the first load-more shows
                // the no-more-data toast instead of advancing the page.
                if (currPage < totalPage) {
                    //当前页++
                    currPage += 1;
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                // Load-more is closed after 2000 ms in both branches, so the footer never stays in
                // its loading state.
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * 初始化左侧标题列表
     */
    private void initLiftTitleAdapter() {
        rlv_left_title.setLayoutManager(new LinearLayoutManager(mContext));
        liftTitleList = new ArrayList<>();
        // Fills ten placeholder titles, none selected until the user taps one.
        for (int i = 0; i < 10; i++) {
            liftTitleList.add(new TextTagVo("标题" + i, false));
        }
        liftTitleAdapter = new CirclesLiftTitleAdapter(R.layout.adapter_circles_lift_title_item, liftTitleList, mContext);
        liftTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every other flag so only the tapped entry stays selected, then redraws
                // the whole list.
                for (int i = 0; i < liftTitleList.size(); i++) {
                    if (i == position) {
                        liftTitleList.get(i).setSelectFlag(true);
                    } else {
                        liftTitleList.get(i).setSelectFlag(false);
                    }
                }
                liftTitleAdapter.notifyDataSetChanged();
            }
        });
        rlv_left_title.setAdapter(liftTitleAdapter);
    }

    /**
     * 初始化推荐圈子列表
     */
    private void initCirclesInfoAdapter() {
        rlv_data_view.setLayoutManager(new LinearLayoutManager(mContext));
        listCirclesInfo = new ArrayList<>();
        // A single empty string makes the adapter show one row.
        listCirclesInfo.add("");
        infoAdapter = new AddCirclesInfoAdapter(R.layout.adapter_add_circles_info_item, listCirclesInfo, mContext);
        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, CirclesInfoDetailsActivity.class);
                // Every row opens the details screen with circlesId 0, whatever position was
                // tapped.
                intent.putExtra("circlesId", 0);
                startActivity(intent);
            }
        });
        rlv_data_view.setAdapter(infoAdapter);
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick returns false the click is dropped with a toast, so the back
        // button finishes the screen only when that check passes.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only ll_back is registered with this listener in initView, so any other id falls through
        // to default.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
}
