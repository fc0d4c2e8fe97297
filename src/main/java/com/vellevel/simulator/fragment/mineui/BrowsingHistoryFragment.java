/*
 * Loads, pages and shows the browsing-history records for the tab index given to the constructor,
 * and lets the user open or delete each one. initView must run before initData, because initData
 * looks up child views in the inflated layout and builds listData and the adapter. Requests go out
 * through MineRequest, and their results come back as HistoryListEvent and
 * RemoveHistoryRecordEvent to the @Subscribe handlers, which update listData and switch between
 * the list and the empty-state view. currPage and totalPage are shared: the load-more listener
 * moves the page forward, and the list handler overwrites both from each response.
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
import com.vellevel.simulator.adapter.uimine.MeBrowsingRecordAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.mine.HistoryListEvent;
import com.vellevel.simulator.event.mine.RemoveHistoryRecordEvent;
import com.vellevel.simulator.model.minevo.BrowsingRecordItemVo;
import com.vellevel.simulator.model.minevo.browse.MeBrowsingRecordVo;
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
 * 浏览历史
 */
public class BrowsingHistoryFragment extends BaseFragment {
    /**
     * Inflated once by initView and reused after that, so initData always finds its views in the
     * same layout.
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
     * Backing list shared with recordAdapter, so every change to it is followed by
     * notifyDataSetChanged. It stays null until initAdapter runs, and getLoadData depends on that
     * to do nothing before the views exist.
     */
    private List<BrowsingRecordItemVo> listData;
    private MeBrowsingRecordAdapter recordAdapter;
    /**
     * Shown before a request is sent and dismissed by whichever event handler takes the result.
     */
    private Dialog loadingDialog;
    /**
     * Tab index. It is sent as the last argument of every list request and compared with the
     * event's getSeachType, so only the instance for that tab handles a list result.
     */
    private int collectIndex;

    public BrowsingHistoryFragment(int position) {
        this.collectIndex = position;
    }

    /***
     * 请求列表
     */

    public void getLoadData() {
        // Only fetches when the list exists and is still empty. A tab that already has rows, or
        // whose views are not built yet, sends no request.
        if (listData != null && listData.size()<=0){
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            currPage = 1;
            MineRequest.getHistoryList(currPage, pageSize,collectIndex);
        }
    }

    @Override
    public void initData() {
        refreshFind = (SmartRefreshLayout) view.findViewById(R.id.refresh_find);
        rlv_collect = (SlideRecyclerView) view.findViewById(R.id.rlv_collect);
        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);
        // Created before initAdapter and initRefreshFind because the listeners they install show
        // this dialog.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        initAdapter();

        initRefreshFind();

        // Only tab 0 loads during setup; other tabs wait for getLoadData. currPage is still its
        // initial 1 here.
        if (collectIndex == 0){
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            MineRequest.getHistoryList(currPage, pageSize,collectIndex);
        }
    }

    private void initAdapter() {

        rlv_collect.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList();
        recordAdapter = new MeBrowsingRecordAdapter(R.layout.adapter_me_browsing_record_item, listData, mContext);
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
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
                        // The row is not removed here; it leaves listData only when
                        // RemoveHistoryRecordEvent reports code 200 for this historyId.
                        MineRequest.getHistoryListDelete(listData.get(position).getHistoryId());
                        break;
                }
            }
        });
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rlv_collect.closeMenu();
                // History type "1" opens an article and passes the item id as an Integer under
                // "articleId". Types "2" and "3" both open DynamicDetailsActivity, and "4" opens
                // DynamicAnswersDetailsActivity, all with "dynamicId". Any other type opens
                // nothing.
                if (listData.get(position).getHistoryType().equals("1")) {
                    Intent intent = new Intent(mContext, PlayerArticleDetailsActivity.class);
                    intent.putExtra("articleId", Integer.valueOf(listData.get(position).getItemId()));
                    startActivity(intent);

                }else if (listData.get(position).getHistoryType().equals("2")) {
                    Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                    intent.putExtra("dynamicId", listData.get(position).getItemId());
                    startActivity(intent);

                }else if (listData.get(position).getHistoryType().equals("3")) {
                    Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                    intent.putExtra("dynamicId", listData.get(position).getItemId());
                    startActivity(intent);

                }else if (listData.get(position).getHistoryType().equals("4")) {
                    Intent intent = new Intent(mContext, DynamicAnswersDetailsActivity.class);
                    intent.putExtra("dynamicId", listData.get(position).getItemId());
                    startActivity(intent);
                }
            }
        });
        rlv_collect.setAdapter(recordAdapter);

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
                MineRequest.getHistoryList(currPage, pageSize,collectIndex);
                // Called right after the request is sent, so the header closes after a fixed 1000
                // ms delay rather than when the response arrives.
                refreshFind.finishRefresh(1000);
            }
        });
        //设置加载更多监听
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with currPage 2 and totalPage 3, page 3 is requested; at currPage 3
                // only the toast is shown and no request is sent.
                if (currPage < totalPage) {
                    currPage += 1;
                    MineRequest.getHistoryList(currPage, pageSize,collectIndex);

                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                // The footer closes after 500 ms whether or not a request was sent.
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
     * 浏览历史列表
     */
    @Subscribe
    public void notifyHistoryListEvent(HistoryListEvent event) {
        // Results for other tabs return before the dialog is touched, so each instance only
        // dismisses its dialog for its own tab's response.
        if (event.getSeachType()!=collectIndex){
           return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The result is serialized back to JSON and parsed as MeBrowsingRecordVo, turning
            // whatever object getResult holds into the typed page object.
            String json = gson.toJson(event.getResult());
            MeBrowsingRecordVo vo = gson.fromJson(json, MeBrowsingRecordVo.class);
            // currPage is 1 only after a first load, refresh or search reset it, so the old rows
            // are replaced; for later pages the new rows are appended.
            if (currPage == 1) {
                listData.clear();
            }
            if (vo != null) {
                // The server's page numbers replace the local ones. For example, a response with
                // currPage 2 and totalPage 2 makes the next load-more show the no-more-data toast.
                currPage = vo.getCurrPage();
                totalPage = vo.getTotalPage();
                if (vo.getList() != null && vo.getList().size() > 0) {
                    listData.addAll(vo.getList());
                }
                // An empty list hides the RecyclerView and shows the no-history message in its
                // place.
                if (listData.size() <= 0) {
                    ll_no_data_view.setVisibility(View.VISIBLE);
                    rlv_collect.setVisibility(View.GONE);
                    tv_nodata_title.setText(UIUtils.getString(R.string.no_browsing_history));
                } else {
                    ll_no_data_view.setVisibility(View.GONE);
                    rlv_collect.setVisibility(View.VISIBLE);
                }
                recordAdapter.notifyDataSetChanged();
            }
        } else {
            // On a non-200 code the server's message is shown and listData is left as it was.
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }


    /***
     * 移除浏览记录
     */
    @Subscribe
    public void notifyRemoveHistoryRecordEvent(RemoveHistoryRecordEvent event) {
        // Not filtered by collectIndex, so every instance that receives this event searches its
        // own list for the historyId.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (listData != null && listData.size() > 0) {
                int size = listData.size();
                // Only the first matching row is removed. The break also stops the loop from
                // reading past the end of the now shorter list.
                for (int i = 0; i < size; i++) {
                    if (listData.get(i).getHistoryId() == event.getHistoryId()) {
                        listData.remove(i);
                        break;
                    }
                }
                if (listData.size() <= 0) {
                    ll_no_data_view.setVisibility(View.VISIBLE);
                    rlv_collect.setVisibility(View.GONE);
                    tv_nodata_title.setText(UIUtils.getString(R.string.no_browsing_history));
                } else {
                    ll_no_data_view.setVisibility(View.GONE);
                    rlv_collect.setVisibility(View.VISIBLE);
                }
                recordAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Reloads from page 1 without showing the loading dialog. The rows are replaced when the
     * response arrives, because currPage is 1.
     */
    public void searchHistoryData() {
        currPage = 1;
        MineRequest.getHistoryList(currPage, pageSize,collectIndex);
    }
}
