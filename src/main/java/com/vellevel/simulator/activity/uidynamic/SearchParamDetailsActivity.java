/*
 * Shows a paged list of community configurations that match a search term, and lets the user
 * search again, page through results, open a configuration's details, visit its publisher or
 * download it. Each load calls ParamCommunityRequest.getConfPublishList with the shared paging
 * fields and the tag eventType. The reply arrives later as a ConfPublishListEvent on EventBus,
 * where notifyConfPublishListEvent replaces the list for page 1 and appends to it for later pages.
 * Downloads work the same way: the item click sends the request and notifyConfParamDownloadEvent
 * marks the matching row. initData relies on initView having run first, because it writes into
 * edt_search and sends a request whose reply uses listParamConfin and the adapter.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomeActivity;
import com.vellevel.simulator.adapter.uible.BLECommunityParamAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bledevice.ConfParamDownloadEvent;
import com.vellevel.simulator.event.dynamic.ConfPublishListEvent;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;

/**
 * 搜索社区配置的详情列表
 * tv_download 下载社区的配置   ll_like_view  ll_share_view  ll_msg_view 点击item信息跳转监听
 */
public class SearchParamDetailsActivity extends BaseWhiteActivity implements View.OnClickListener {

    private LinearLayout ll_back;
    private EditText edt_search;
    private TextView tv_search;
    private SmartRefreshLayout refreshFind;
    private RecyclerView rlv_param_view;
    private TextView tv_no_more_data;
    private Context mContext;
    private RelativeLayout rl_data_view;
    private RelativeLayout rl_nodata_view;

    private BLECommunityParamAdapter paramAdapter;// 配置列表模板
    /**
     * The same list instance is held by paramAdapter, and the handlers change it in place and then
     * notify the adapter, so it must not be replaced after initCommunityParamConf.
     */
    private List<DynamicDetailsVo> listParamConfin;

    private String searchValue = "";
    private int sortType = 1;// 排序方式
    private int pageSize = 20;//固定查20条
    private int currPage = 1;//当前页码
    /**
     * Overwritten by every successful reply; onLoadMore asks for another page only while currPage
     * is below this value.
     */
    private int totalPage = 1;// 总页码
    private int productTypeId = 0;// 产品类型
    private int confType = 0;//配置类型
    private int gameId = 0;// 游戏ID
    private String searchHistory;

    /**
     * Sent with every list request and checked in notifyConfPublishListEvent, so
     * ConfPublishListEvent replies carrying a different tag are ignored here.
     */
    private int eventType = 100591;// 请求回调标识

    public SearchParamDetailsActivity() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_param_details;
    }

    @Override
    public void initData() {
        // The search term supplied by the screen that started this one; it drives the first
        // request below.
        searchValue = getIntent().getStringExtra("searchValue");
        edt_search.setText(searchValue);
        searchHistory = UserConfig.getsearchHistory();
        // History is one string with ">,<" between entries, newest first: with stored "abc" and
        // term "x" it becomes "x>,<abc". The check is a substring test on the whole stored string.
        if (!searchHistory.contains(searchValue)) {
            searchHistory = searchValue + ">,<" + searchHistory;
            UserConfig.setsearchHistory(searchHistory);
        }
        // 请求搜索的配置列表
        ParamCommunityRequest.getConfPublishList(currPage, pageSize, confType, gameId, productTypeId, searchValue, sortType, eventType);
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        edt_search = (EditText) findViewById(R.id.edt_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        rlv_param_view = (RecyclerView) findViewById(R.id.rlv_param_view);
        tv_no_more_data = (TextView) findViewById(R.id.tv_no_more_data);
        rl_data_view = (RelativeLayout) findViewById(R.id.rl_data_view);
        rl_nodata_view = (RelativeLayout) findViewById(R.id.rl_nodata_view);
        ll_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);

        // 社区上拉加载监听刷新
        initRefreshFind();
        // 社区数据适配，内部信息加载监听
        initCommunityParamConf();
    }

    /**
     * 社区上拉加载监听刷新
     */
    private void initRefreshFind() {
        initRefreshHeader(refreshFind);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the reply handler clear the list instead of appending
                // to it.
                currPage = 1;// 刷新后重新赋值为第1页
                ParamCommunityRequest.getConfPublishList(currPage, pageSize, confType, gameId, productTypeId, searchValue, sortType, eventType);
                // The refresh indicator closes after a fixed delay, not when the reply arrives.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //刷新数据
                if (currPage < totalPage) {
                    // The next page number is set before the request; the reply then overwrites
                    // currPage with the page the server reports.
                    currPage = currPage + 1;
                    ParamCommunityRequest.getConfPublishList(currPage, pageSize, confType, gameId, productTypeId, searchValue, sortType, eventType);
                    refreshlayout.finishLoadMore(500);
                } else {
                    // On the last page with rows already shown, the footer text appears.
                    // Otherwise, for example when the list is empty, a toast says there is no more
                    // data.
                    if (listParamConfin.size() > 0 && currPage == totalPage) {
                        tv_no_more_data.setVisibility(View.VISIBLE);
                    } else {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    }
                    refreshlayout.finishLoadMore(300);
                }
            }
        });
    }

    /**
     * 社区数据适配，内部信息加载监听
     */
    private void initCommunityParamConf() {
        listParamConfin = new ArrayList<>();
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView itself does
        // not scroll.
        rlv_param_view.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {//禁止滚动
                return false;
            }
        });
        // The adapter is built on listParamConfin, so the positions in the click callbacks below
        // index directly into that list.
        paramAdapter = new BLECommunityParamAdapter(R.layout.ble_community_param_adapter, listParamConfin);
        paramAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_download://下载
                        // The loading dialog stays up until notifyConfParamDownloadEvent dismisses
                        // it.
                        showLoading();
                        // 社区配置下载
                        ParamCommunityRequest.getBleConfParamDownload(listParamConfin.get(position).getId());
                        break;
                    case R.id.ll_like_view:
                    case R.id.ll_msg_view:
                    case R.id.ll_share_view:
                        // The like, comment and share areas of a row all open the detail page,
                        // just as a tap on the row does.
                        noStartPramDetailsPage(position);
                        break;
                    case R.id.iv_user_icon:// 社区用户主页
                        myToUserCenterMethod(position);
                        break;
                }
            }
        });
        paramAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                noStartPramDetailsPage(position);
            }
        });
        rlv_param_view.setAdapter(paramAdapter);
    }

    private void myToUserCenterMethod(int position) {
        Intent mIntent = new Intent(mContext, PersonalHomeActivity.class);
        mIntent.putExtra("userId", listParamConfin.get(position).getUserId());
        mContext.startActivity(mIntent);
    }

    // 打开配置详情页
    private void noStartPramDetailsPage(int position) {
        Intent mIntent = new Intent(mContext, DynamicParamDetailsActivity.class);
        mIntent.putExtra("dynamicId", listParamConfin.get(position).getId());
        mContext.startActivity(mIntent);
    }

    // 社区配置下载
    @Subscribe
    public void notifyConfParamDownloadEvent(ConfParamDownloadEvent event) {
        // Dismissed for every download reply, whether it succeeded or failed.
        dismissLoading();
        if (event.getCode() == 200 && listParamConfin.size() > 0) {
            for (int i = 0; i < listParamConfin.size(); i++) {
                // Ids are compared with equals. Only the first row whose id matches the downloaded
                // id is flagged and redrawn, because the method returns at the first match.
                if (listParamConfin.get(i).getId().equals(event.getDownloadId())) {
                    listParamConfin.get(i).setHasDownload(1);
                    paramAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    // 配置动态列表
    @Subscribe
    public void notifyConfPublishListEvent(ConfPublishListEvent event) {
        // Replies tagged for other requesters fall through without any change to the screen.
        if (event.getEventType() == eventType) {// 只处理本页面请求的回调
            dismissLoading();
            if (event.getCode() == 200) {
                // The untyped result is serialized to JSON and parsed back as DynamicListInfoVo,
                // which converts it into the typed page object.
                DynamicListInfoVo dynamicListInfoVo = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);
                // Paging follows the server's values. For example, a reply with currPage 2 and
                // totalPage 5 lets onLoadMore request page 3 next.
                currPage = dynamicListInfoVo.getCurrPage();
                totalPage = dynamicListInfoVo.getTotalPage();
                // Page 1 means a new search or a refresh: the footer and empty-state views are
                // reset and old rows are cleared before the new ones are added.
                if (currPage == 1) {
                    tv_no_more_data.setVisibility(View.GONE);
                    rl_data_view.setVisibility(View.VISIBLE);
                    rl_nodata_view.setVisibility(View.GONE);
                    if (listParamConfin.size() > 0) {
                        listParamConfin.clear();
                    }
                }
                if (dynamicListInfoVo.getList() != null && dynamicListInfoVo.getList().size() > 0) {
                    listParamConfin.addAll(dynamicListInfoVo.getList());
                }
                // With totalPage 3, the footer appears once page 3 has arrived and at least one
                // row is shown.
                if (listParamConfin.size() > 0 && currPage == totalPage) {
                    tv_no_more_data.setVisibility(View.VISIBLE);
                }
                // The empty-state view replaces the list only when no rows remain after the merge.
                if (listParamConfin.size() <= 0) {
                    rl_data_view.setVisibility(View.GONE);
                    rl_nodata_view.setVisibility(View.VISIBLE);
                }
                // The current term is passed to the adapter on every successful reply, before the
                // full redraw.
                paramAdapter.setSearchName(searchValue);// 配置搜索的设置
                paramAdapter.notifyDataSetChanged();
            } else {
                // A failure on page 1 with nothing shown gives a network-anomaly toast for code
                // 404 and a refresh-failure toast for other codes. Any other failure shows the
                // server's message.
                if (currPage == 1 && listParamConfin.size() <= 0) {
                    if (event.getCode() == 404) {
                        // 异常
                        UIUtils.getToastCenter(UIUtils.getString(R.string.network_anomaly));
                    } else {
                        UIUtils.getToastCenter(UIUtils.getString(R.string.refresh_failure));
                    }
                } else {
                    UIUtils.getToastCenter(mContext, event.getMessage());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_search:// 搜索
                hideKeyboard();
                // Input is trimmed, so input made only of spaces counts as empty and is rejected.
                String searchName = edt_search.getText().toString().trim();
                if (TextUtils.isEmpty(searchName)) {// 搜索输入不能为空
                    UIUtils.getToastCenter(getString(R.string.input_config_name));
                    return;
                }
                // Resetting to page 1 makes the reply replace the current rows instead of
                // appending to them.
                currPage = 1;// 刷新为第一页进行搜索
                searchValue = searchName;
                // Same history update as in initData, applied to the new term.
                if (!searchHistory.contains(searchName)) {
                    searchHistory = searchValue + ">,<" + searchHistory;
                    UserConfig.setsearchHistory(searchHistory);
                }
                // Unlike the first request in initData, a manual search shows the loading dialog;
                // the list reply handler dismisses it.
                showLoading();
                ParamCommunityRequest.getConfPublishList(currPage, pageSize, confType, gameId, productTypeId, searchValue, sortType, eventType);
                break;
        }
    }
}
