/*
 * Loads, pages and shows the collected items for the tab index given to the constructor, and lets
 * the user open or remove each one. The control flow matches the browsing-history list: initView
 * inflates the layout once, initData wires views, the adapter and the refresh listeners, and
 * MineRequest results arrive as CollectListEvent and RemoveCollectEvent to the @Subscribe
 * handlers. Removal requests carry both the item id and the collect id, and rows are matched on
 * collect id when the success event comes back. currPage and totalPage are advanced by load-more
 * and overwritten by each list response.
 */
package com.vellevel.simulator.fragment.mineui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicAnswersDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicDetailsActivity;
import com.vellevel.simulator.activity.uiplayer.PlayerArticleDetailsActivity;
import com.vellevel.simulator.adapter.uimine.MeCollectAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.mine.CollectListEvent;
import com.vellevel.simulator.event.mine.RemoveCollectEvent;
import com.vellevel.simulator.model.minevo.MeCollectItemVo;
import com.vellevel.simulator.model.minevo.MeCollectVo;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 我的收藏二级页面显示
 */
public class MeCollectFragment extends BaseFragment {

    /**
     * Reused across initView calls, so the layout is inflated only on the first call.
     */
    private View view;
    SlideRecyclerView rlv_collect;
    LinearLayout ll_no_data_view;
    TextView tv_nodata_title;
    SmartRefreshLayout refreshFind;
    /**
     * 当前是第几页
     */
    private int currPage = 1;
    /**
     * 总共有多少页
     */
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Backing list handed to collectAdapter and changed only before notifyDataSetChanged. It stays
     * null until initAdapter, so getLoadData makes no request before the views exist.
     */
    private List<MeCollectItemVo> listData;
    private MeCollectAdapter collectAdapter;
    /**
     * Shown when a list or removal request is sent and dismissed by the matching event handler.
     */
    private Dialog loadingDialog;
    /**
     * Tab index sent with each getCollectList call and checked against getSeachType on the result,
     * so an instance ignores results meant for other tabs.
     */
    private int collectIndex;

    public MeCollectFragment(int position) {
        this.collectIndex = position;
    }

    public void getLoadData() {
        // Runs a first-page load only for an empty list, which keeps repeated tab switches from
        // reloading a tab that already has rows.
        if (listData != null && listData.size()<=0){
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            currPage = 1;
            MineRequest.getCollectList(currPage, pageSize,collectIndex);
        }
    }

    @Override
    public void initData() {
        refreshFind = (SmartRefreshLayout) view.findViewById(R.id.refresh_find);
        rlv_collect = (SlideRecyclerView) view.findViewById(R.id.rlv_collect);
        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);
        // Built before the adapter and refresh listeners are installed, because their callbacks
        // show it.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        initAdapter();

        initRefreshFind();

        // Only tab 0 loads during setup; the other tabs load when getLoadData is called.
        if (collectIndex == 0){
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            MineRequest.getCollectList(currPage, pageSize,collectIndex);
        }
    }

    private void initAdapter() {

        rlv_collect.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList();
        collectAdapter = new MeCollectAdapter(R.layout.adapter_me_collect_item, listData, mContext);
        collectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        rlv_collect.closeMenu();
                        break;
                    case R.id.tv_delete:
                        rlv_collect.closeMenu();
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // Sends both the item id and the collect id. The row itself is removed
                        // later, when RemoveCollectEvent reports success.
                        MineRequest.getRemoveCollect(listData.get(position).getItemId(), listData.get(position).getCollectId());
                        break;
                }
            }
        });

        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rlv_collect.closeMenu();
                // Collect type "1" opens an article with the item id passed as an Integer under
                // "articleId". "2" opens DynamicDetailsActivity and "4" opens
                // DynamicAnswersDetailsActivity under "dynamicId". Type "3" and any other value
                // open nothing.
                if (listData.get(position).getCollectType().equals("1")) {
                    Intent intent = new Intent(mContext, PlayerArticleDetailsActivity.class);
                    intent.putExtra("articleId", Integer.valueOf(listData.get(position).getItemId()));
                    startActivity(intent);

                }else if (listData.get(position).getCollectType().equals("2")) {
                    Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                    intent.putExtra("dynamicId", listData.get(position).getItemId());
                    startActivity(intent);

                }else if (listData.get(position).getCollectType().equals("4")) {
                    Intent intent = new Intent(mContext, DynamicAnswersDetailsActivity.class);
                    intent.putExtra("dynamicId", listData.get(position).getItemId());
                    startActivity(intent);

                }
            }
        });
        rlv_collect.setAdapter(collectAdapter);

    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        //设置刷新监听
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currPage = 1;
                MineRequest.getCollectList(currPage, pageSize,collectIndex);
                // The header closes after a fixed 1000 ms whether or not the response has arrived.
                refreshFind.finishRefresh(1000);
            }
        });
        //设置加载更多监听
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page is requested only while currPage is below the server's totalPage.
                // For example, currPage 1 and totalPage 1 gives the toast instead.
                if (currPage < totalPage) {
                    currPage += 1;
                    MineRequest.getCollectList(currPage, pageSize,collectIndex);

                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                // The footer closes after 500 ms on both branches.
                refreshlayout.finishLoadMore(500);
            }
        });
    }

    @Override
    public View initView() {

        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_me_collect, null);
        }

        return view;
    }

    /***
     * 我的收藏列表
     */
    @Subscribe
    public void notifyCollectListEvent(CollectListEvent event) {
            // Results for other tabs are dropped before the dialog is dismissed, so each instance
            // only reacts to its own list requests.
            if (event.getSeachType()!=collectIndex){
                return;
            }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Round-trips the result through JSON to turn it into a MeCollectVo.
            String json = gson.toJson(event.getResult());
            MeCollectVo vo = gson.fromJson(json, MeCollectVo.class);
            // A page-1 response replaces the rows, and any later page is appended after them.
            if (currPage == 1) {
                listData.clear();
            }
            if (vo != null) {
                // Both counters come from the response. For example, currPage 1 and totalPage 4
                // lets three more load-more requests through.
                currPage = vo.getCurrPage();
                totalPage = vo.getTotalPage();
                if (vo.getList() != null && vo.getList().size() > 0) {
                    listData.addAll(vo.getList());
                }
                // With no rows, the list is hidden and the empty view shows the not-collected
                // text.
                if (listData.size() <= 0) {
                    ll_no_data_view.setVisibility(View.VISIBLE);
                    rlv_collect.setVisibility(View.GONE);
                    tv_nodata_title.setText(R.string.not_collect);
                } else {
                    ll_no_data_view.setVisibility(View.GONE);
                    rlv_collect.setVisibility(View.VISIBLE);
                }
                collectAdapter.notifyDataSetChanged();
            }
        } else {
            // A failed response only shows its message; the list and page counters stay unchanged.
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }


    /***
     * 移除收藏
     */
    @Subscribe
    public void notifyRemoveCollectEvent(RemoveCollectEvent event) {
        // This handler does not check collectIndex, so every instance that receives the event
        // removes a row with a matching collectId if it has one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (listData != null && listData.size() > 0) {
                int size = listData.size();
                // Only the first row with the same collect id is removed. The break prevents
                // indexing past the shortened list.
                for (int i = 0; i < size; i++) {
                    if (listData.get(i).getCollectId() == event.getCollectId()) {
                        listData.remove(i);
                        break;
                    }
                }
                if (listData.size() <= 0) {
                    ll_no_data_view.setVisibility(View.VISIBLE);
                    rlv_collect.setVisibility(View.GONE);
                    tv_nodata_title.setText(R.string.not_collect);
                } else {
                    ll_no_data_view.setVisibility(View.GONE);
                    rlv_collect.setVisibility(View.VISIBLE);
                }
                collectAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Restarts at page 1 with no loading dialog. Because currPage is 1, the response replaces the
     * current rows.
     */
    public void searchCollectData() {
        currPage = 1;
        MineRequest.getCollectList(currPage, pageSize,collectIndex);
    }
}
