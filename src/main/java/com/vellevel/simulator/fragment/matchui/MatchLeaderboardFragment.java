/*
 * Shows a paged, searchable list of match rankings in a pull-to-refresh RecyclerView, and opens a
 * detail screen when a row is tapped. Requests go out through GameDataRequest.getGameRankingList
 * with the page, page size and search text. Replies come back as GameMatchRankingEvent objects,
 * and the subscriber method updates the paging state and the shared list the adapter displays.
 * initView must run before initData, because initData looks up every widget inside the inflated
 * view. Refresh, search and load-more all share currPage, totalPage and seachName, so the page
 * number the server reports drives the next load-more step.
 */
package com.vellevel.simulator.fragment.matchui;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uigame.MatchLeaderboardDetailActivity;
import com.vellevel.simulator.adapter.uigame.MatchLeaderboardAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.base.KApp;
import com.vellevel.simulator.event.game.GameMatchRankingEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.gamevo.MatchLeaderboardVo;
import com.vellevel.simulator.network.GameDataRequest;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MatchLeaderboardFragment extends BaseFragment implements View.OnClickListener {
    private View mView;
    private ImageView iv_search;
    private EditText et_search_text;
    private ImageView iv_delete;
    private TextView tv_search;
    private LinearLayout ll_delete_view;
    private SmartRefreshLayout refreshFind;
    private RecyclerView rlv_game_data;
    /**
     * Page most recently requested or reported by the server; starts at 1 and is overwritten by
     * each successful response, so load-more counts up from the server's value.
     */
    private int currPage = 1;
    /**
     * Page count from the last response; while it keeps its default of 1, load-more requests
     * nothing.
     */
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Search filter sent with every request; empty means no filter, and it is reset to empty
     * whenever the input box is cleared.
     */
    private String seachName = "";
    /**
     * Backing list shared with the adapter, which is built over this same instance; responses
     * change it in place and then notify the adapter instead of replacing it.
     */
    private List<MatchLeaderboardVo> listDada;
    private MatchLeaderboardAdapter leaderboardAdapter;
    private Dialog loadingDialog;

    private void initAdapter() {
        rlv_game_data.setLayoutManager(new LinearLayoutManager(mContext));
        listDada = new ArrayList<>();
        leaderboardAdapter = new MatchLeaderboardAdapter(R.layout.adapter_match_leaderboard_item, listDada, mContext);
        leaderboardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes listDada directly, which matches the adapter's rows
                // because both use the same list.
                Intent intent = new Intent(mContext, MatchLeaderboardDetailActivity.class);
                intent.putExtra("acId",listDada.get(position).getAcId());
                intent.putExtra("activityTheme",listDada.get(position).getActivityTheme());
                intent.putExtra("track",listDada.get(position).getTrack());
                startActivity(intent);
            }
        });
        rlv_game_data.setAdapter(leaderboardAdapter);
    }

    private void initRefreshFind() {
        initRefreshHeader(refreshFind);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down restarts from page 1 with the current filter; the response handler
                // clears the list when it sees page 1, so old rows are replaced rather than
                // appended.
                currPage = 1;
                GameDataRequest.getGameRankingList(currPage, pageSize, seachName);
                // The indicator is hidden after a fixed delay, whether or not the response has
                // arrived yet.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, with currPage 2 and totalPage 3 this requests page 3; with currPage
                // 3 and totalPage 3 it only shows the no-more-data toast.
                if (currPage < totalPage) {
                    currPage++;
                    GameDataRequest.getGameRankingList(currPage, pageSize, seachName);
                    refreshlayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshlayout.finishLoadMore(300);
                }
            }
        });
    }

    /**
     * 输入框的输入事件
     */
    private void initSearchText() {
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text shows the clear button; the filter itself only changes when a search is
                // tapped.
                if (editable.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    // Emptying the box drops the filter at once, so the next refresh or load-more
                    // fetches the unfiltered list without pressing search.
                    seachName = "";
                    ll_delete_view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public View initView() {
        // Inflates only once and then reuses the same view, so the widget lookups in initData keep
        // pointing at the same hierarchy.
        if (mView == null) {
            mView = View.inflate(mContext, R.layout.fragment_match_leaderboard, null);
        }
        return mView;
    }

    @Override
    public void initData() {
        ll_delete_view = mView.findViewById(R.id.ll_delete_view);
        iv_search = mView.findViewById(R.id.iv_search);
        et_search_text = mView.findViewById(R.id.et_search_text);
        iv_delete = mView.findViewById(R.id.iv_delete);
        tv_search = mView.findViewById(R.id.tv_search);
        refreshFind = mView.findViewById(R.id.refresh_layout);
        rlv_game_data = mView.findViewById(R.id.rlv_game_data);

        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        // The dialog is shown only by gameRankingList, and every response dismisses it.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        initRefreshFind();
        initSearchText();
        initRefreshFind();
        initAdapter();
    }

    @Subscribe
    public void notifyGameMatchRankingEvent(GameMatchRankingEvent event) {
        // Dismissed on every response, success or failure, so it does not stay up after a reply
        // arrives.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The untyped result is serialized to JSON and parsed twice: first into
            // BaseListResponse for the paging fields, then through a TypeToken into a typed list
            // of MatchLeaderboardVo.
            String json = gson.toJson(event.getResult());
            BaseListResponse listResponse = gson.fromJson(json, BaseListResponse.class);
            if (listResponse != null) {
                currPage = listResponse.getCurrPage();
                totalPage = listResponse.getTotalPage();
                String listJson = gson.toJson(listResponse.getList());
                List<MatchLeaderboardVo> list = gson.fromJson(listJson, new TypeToken<List<MatchLeaderboardVo>>() {
                }.getType());
                // Page 1 means a new query (first load, refresh or search), so old rows are
                // dropped; later pages are appended.
                if (currPage == 1) {
                    listDada.clear();
                }
                if (list != null && list.size() > 0) {
                    listDada.addAll(list);
                } else {
                    // An empty later page adds nothing and stays silent; only an empty first page
                    // tells the user there is no ranking data.
                    if (currPage == 1) {
                        Toast.makeText(KApp.getInstance(), UIUtils.getString(R.string.no_rranking_list_data), Toast.LENGTH_SHORT).show();
                    }
                }
                leaderboardAdapter.notifyDataSetChanged();
            }
        } else {
            // A non-200 code shows the server's message and leaves the list and paging state
            // unchanged.
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 赛事排行列表
     */
    public void gameRankingList() {
        // Loads only while the list is empty, so calls made after data has arrived do nothing; it
        // uses the current page and filter rather than resetting to page 1.
        if (listDada != null && listDada.size() <= 0) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            GameDataRequest.getGameRankingList(currPage, pageSize, seachName);
        }
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick returns false, the click is rejected with a toast and nothing
        // else happens.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_search:
            case R.id.tv_search:
                // Search trims the input and refuses an empty query, then restarts at page 1 so
                // the response handler replaces the list with the filtered results.
                seachName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(seachName)) {
                    ToastUtils.showShort(UIUtils.getString(R.string.input_content));
                    return;
                }
                currPage = 1;
                GameDataRequest.getGameRankingList(currPage, pageSize, seachName);
                break;
            case R.id.iv_delete:
                // Clearing the text fires the TextWatcher, which resets seachName and hides the
                // clear button; no request is made here.
                et_search_text.setText("");
                break;
        }
    }

}
