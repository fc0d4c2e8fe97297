/*
 * Shows the user's browsing history as a paged list with search, pull-to-refresh, load-more and a
 * delete mode that has per-row and select-all checkboxes. Requests go out through static
 * PersonalInfoRequest calls. Their results come back as EventBus events, which the two @Subscribe
 * handlers turn into changes to listRecord and the adapter. listRecord, the paging counters
 * (currPage, totalPage) and the selection state (deleteFlag, deleteCount, selectAllFlag) are
 * shared by the click handlers, the refresh listeners and the event handlers. initData uses
 * mContext and the views assigned in initView, so it must run after it.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicParamDetailsActivity;
import com.vellevel.simulator.adapter.uimine.BrowsingRecordAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.mine.BrowsingRecordEvent;
import com.vellevel.simulator.event.mine.RemoveHistoryRecordEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.minevo.browse.BrowseHistory;
import com.vellevel.simulator.network.userinfo.PersonalInfoRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;

/**
 * Every view click is routed through the single onClick below by view id; all list-row clicks go
 * through the adapter listeners set up in initAdapter.
 */
public class BrowsingRecordActivity extends BaseWhiteActivity implements View.OnClickListener {
    private Context mContext;

    private LinearLayout ll_back;
    private TextView tv_title;
    private TextView tv_right_view;
    private RelativeLayout rl_data_view;
    private LinearLayout ll_delete_view;
    private RelativeLayout rl_delete_view;
    private LinearLayout ll_select_all;
    private LinearLayout ll_select_num;
    private ImageView iv_check_flag;
    private TextView tv_select_num;
    private TextView tv_but_delete;
    private LinearLayout ll_no_data_view;
    private TextView tv_nodata_title;
    private ImageView iv_nodata_type;
    private RelativeLayout rl_search_icon;
    private EditText et_search_text;
    private TextView tv_search;
    private ImageView iv_delete;
    private RecyclerView rlv_param_view;
    private SmartRefreshLayout refreshFind;

    /**
     * The same list instance is handed to the adapter, so every change to it must be followed by a
     * notify call before the rows reflect it.
     */
    private List<BrowseHistory> listRecord;
    private BrowsingRecordAdapter recordAdapter;
    private boolean deleteFlag;     //true：删除状态
    private int deleteCount = 0;    //选中删除的个数
    /**
     * True exactly when deleteCount equals the number of loaded rows; it decides the select-all
     * icon and whether the partial-count label is shown.
     */
    private boolean selectAllFlag = false;
    /**
     * Pages are 1-based; both values are overwritten from each successful response, and currPage
     * is also advanced optimistically by load-more.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 10;
    private String searchValue;
    /**
     * These filter values are never changed here and are passed unchanged to every
     * getBrowsingRecord call.
     */
    private int sortType = 1;
    private int productTypeId = 0;
    private int confType = 0;
    private int gameId = 0;
    /**
     * notifyBrowsingRecordEvent drops any BrowsingRecordEvent whose type differs from this value.
     */
    private int eventType = 1006;            //eventBus标识

    @Override
    public int getLayoutId() {
        return R.layout.activity_browsing_record;
    }

    @Override
    public void initData() {
        tv_title.setText(getString(R.string.browsing_record));
        tv_right_view.setText(getString(R.string.clear_away));
        tv_right_view.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
        tv_right_view.setVisibility(View.VISIBLE);

        // The result is not returned; it arrives later in notifyBrowsingRecordEvent. searchValue
        // is still unset at this point.
        PersonalInfoRequest.getBrowsingRecord(currPage,pageSize,confType,gameId,productTypeId,searchValue,sortType,eventType);
    }

    @Override
    public void initView() {
        // Assigned before anything else because every helper below reads resources through
        // mContext.
        mContext = this;
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right_view = (TextView) findViewById(R.id.tv_right_view);
        rl_data_view = (RelativeLayout) findViewById(R.id.rl_data_view);
        rl_delete_view = (RelativeLayout) findViewById(R.id.rl_delete_view);
        ll_select_all = (LinearLayout) findViewById(R.id.ll_select_all);
        ll_select_num = (LinearLayout) findViewById(R.id.ll_select_num);
        iv_check_flag = (ImageView) findViewById(R.id.iv_check_flag);
        tv_select_num = (TextView) findViewById(R.id.tv_select_num);
        tv_but_delete = (TextView) findViewById(R.id.tv_but_delete);
        ll_no_data_view = (LinearLayout) findViewById(R.id.ll_no_data_view);
        tv_nodata_title = (TextView) findViewById(R.id.tv_nodata_title);
        iv_nodata_type = (ImageView) findViewById(R.id.iv_nodata_type);
        rlv_param_view = (RecyclerView) findViewById(R.id.rlv_param_view);
        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);

        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        ll_select_all.setOnClickListener(this);
        tv_but_delete.setOnClickListener(this);
        tv_nodata_title.setOnClickListener(this);
        rl_delete_view.setOnClickListener(this);

        // initAdapter creates listRecord and recordAdapter, which the refresh listeners and both
        // event handlers use.
        initSearchView();
        initAdapter();
        initRefreshFind();
    }

    private void initSearchView() {
        ll_delete_view = (LinearLayout) findViewById(R.id.ll_delete_view);
        rl_search_icon = (RelativeLayout) findViewById(R.id.rl_search_icon);
        et_search_text = (EditText) findViewById(R.id.et_search_text);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        rl_search_icon.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field only resets searchValue and hides the clear button; no
                // request is sent, so the shown list stays filtered until the next search, refresh
                // or load-more fetches unfiltered data.
                if (s.toString().length()>0){
                    ll_delete_view.setVisibility(View.VISIBLE);
                }else {
                    searchValue = "";
                    ll_delete_view.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initAdapter() {
        listRecord = new ArrayList<>();
        rlv_param_view.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter shares listRecord rather than holding its own copy.
        recordAdapter = new BrowsingRecordAdapter(R.layout.adapter_browsing_record_item, listRecord);
        recordAdapter.setDeleteState(false);
        // -1 is set here and on every pull-to-refresh, and it is replaced by the response's total
        // after each successful load.
        recordAdapter.setNoMOreNum(-1);
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position is used directly as an index into listRecord.
                BrowseHistory bean = listRecord.get(position);
                switch (view.getId()) {
                    case R.id.rl_select_flag:
                        selectDeleteItem(position);
                        break;
                    case R.id.iv_user_icon:
                        Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                        intent.putExtra("userId", bean.getConfPublish().getUserId());
                        mContext.startActivity(intent);
                        break;
                }
            }
        });

        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // In delete mode a row tap toggles that row's selection instead of opening the
                // details screen.
                if (!deleteFlag) {
                    BrowseHistory findBean = listRecord.get(position);
                    Intent intent = new Intent(mContext, DynamicParamDetailsActivity.class);
                    intent.putExtra("dynamicId",findBean.getConfPublish().getId());
                    mContext.startActivity(intent);
                } else {
                    selectDeleteItem(position);
                }
            }
        });

        rlv_param_view.setAdapter(recordAdapter);
    }

    private void initNoDataView() {
        // Switches between the list and the empty placeholder based only on how many rows are
        // loaded.
        if (listRecord.size() > 0) {
            ll_no_data_view.setVisibility(View.GONE);
            rl_data_view.setVisibility(View.VISIBLE);
        } else {
            rl_data_view.setVisibility(View.GONE);
            ll_no_data_view.setVisibility(View.VISIBLE);
            //设置颜色
            String flagStr = UIUtils.getString(R.string.no_borwsing_record);
            SpannableString spanStr =  new SpannableString(flagStr);
            // The highlighted range is counted back from the end of the localized string: for "zh"
            // it covers the characters from length-6 up to, but not including, length-4. For a
            // 40-character string in any other language it covers indices 14 to 22. The string
            // resource must be at least 26 characters long, or setSpan throws
            // IndexOutOfBoundsException.
            if (UserConfig.getLanguageFlag().equals("zh")) {
                spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_91cb00)), flagStr.length() - 6, flagStr.length() - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }else {
                spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_91cb00)), flagStr.length() - 26, flagStr.length() - 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv_nodata_title.setText(spanStr);
            iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_nodata));
        }
    }

    private void initRefreshFind() {
        initRefreshHeader(refreshFind);
        //刷新
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is re-enabled here because onLoadMore turns it off once the last page
                // is reached.
                refreshFind.setEnableLoadMore(true);
                currPage = 1;
                recordAdapter.setNoMOreNum(-1);
                PersonalInfoRequest.getBrowsingRecord(currPage, pageSize, confType, gameId, productTypeId, searchValue,sortType,eventType);
                // The animation stops after a fixed delay, whether or not the response has arrived
                // by then.
                refreshLayout.finishRefresh(1000);

            }
        });
        //加载
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with totalPage 3: at currPage 2 page 3 is requested, and at
                // currPage 3 load-more is disabled until the next pull-to-refresh.
                if (currPage < totalPage) {
                    // currPage is advanced before the response arrives; the failure branch of
                    // notifyBrowsingRecordEvent steps it back.
                    currPage = currPage + 1;
                    PersonalInfoRequest.getBrowsingRecord(currPage, pageSize, confType, gameId, productTypeId, searchValue,sortType,eventType);
                    refreshLayout.finishLoadMore(500);
                } else {
                    refreshFind.setEnableLoadMore(false);
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 删除所有按钮
     */
    private void selectDeleteAll() {
        // Toggles between all selected and none selected, so deleteCount becomes either the full
        // row count or 0.
        if (selectAllFlag) {
            selectAllFlag = false;
            deleteCount = 0;
            iv_check_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        } else {
            selectAllFlag = true;
            deleteCount = listRecord.size();
            iv_check_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
        }

        for (int i = 0; i < listRecord.size(); i++) {
            listRecord.get(i).setCheckFlag(selectAllFlag);
        }

        this.recordAdapter.notifyDataSetChanged();

        // The partial-count label is hidden whenever everything or nothing is selected; only
        // selectDeleteItem shows it, and only for a partial selection.
        ll_select_num.setVisibility(View.GONE);
        if (deleteCount > 0) {
            tv_but_delete.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
            tv_but_delete.setTextColor(mContext.getResources().getColor(R.color.color_0c3300));
        } else {
            tv_but_delete.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
            tv_but_delete.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
        }
    }

    /**
     * 单个删除
     */
    private void selectDeleteItem(int position) {
        BrowseHistory bean = listRecord.get(position);

        // selectFlag is the row's new state, the inverse of its current check flag.
        boolean selectFlag = false;
        if (!bean.isCheckFlag()) {
            selectFlag = true;
        } else {
            selectFlag = false;
        }

        if (selectFlag) {
            deleteCount = deleteCount + 1;
        } else {
            // This guard keeps the count from going below zero.
            if (this.deleteCount > 0) {
                this.deleteCount = this.deleteCount - 1;
            }
        }
        tv_select_num.setText(" " + deleteCount + " ");

        // Example: with 3 rows and 2 checked, checking the third makes deleteCount 3, which equals
        // the size, so the select-all icon turns checked and the count label is hidden.
        if (deleteCount == listRecord.size()) {
            selectAllFlag = true;
            iv_check_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
            //只有1个值也显示全部删除
            tv_but_delete.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
            tv_but_delete.setTextColor(mContext.getResources().getColor(R.color.color_0c3300));
        } else {
            selectAllFlag = false;
            iv_check_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        }

        if (!selectAllFlag && deleteCount > 0) {
            ll_select_num.setVisibility(View.VISIBLE);
        } else {
            ll_select_num.setVisibility(View.GONE);
        }


        if (deleteCount > 0) {
            tv_but_delete.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
            tv_but_delete.setTextColor(mContext.getResources().getColor(R.color.color_0c3300));
        } else {
            tv_but_delete.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
            tv_but_delete.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
        }

        // The flag is written only after the counting above, because that logic reads the row's
        // old state through isCheckFlag.
        bean.setCheckFlag(selectFlag);

        this.recordAdapter.notifyItemChanged(position);
    }

    /**
     * 切换状态
     */
    private void switchDeleteState() {

        // Entering or leaving delete mode both clear every check and reset the counters below, so
        // each mode starts with nothing selected.
        if (deleteFlag) {
            deleteFlag = false;

            tv_right_view.setText(getString(R.string.clear_away));
            tv_right_view.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            recordAdapter.setDeleteState(false);
            rl_delete_view.setVisibility(View.GONE);
        } else {
            deleteFlag = true;

            tv_right_view.setText(getString(R.string.record_finish));
            tv_right_view.setTextColor(mContext.getResources().getColor(R.color.color_91cb00));
            recordAdapter.setDeleteState(true);
            rl_delete_view.setVisibility(View.VISIBLE);

        }
        for (int i=0;i<listRecord.size();i++){
            listRecord.get(i).setCheckFlag(false);
        }
        recordAdapter.notifyDataSetChanged();
        deleteCount = 0;
        tv_select_num.setText(" " + deleteCount + " ");
        selectAllFlag = false;
        ll_select_num.setVisibility(View.GONE);
        tv_but_delete.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
        tv_but_delete.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
    }

    @Subscribe
    public void notifyBrowsingRecordEvent(BrowsingRecordEvent event) {

        // Only responses tagged with this screen's event type are handled; all others are ignored.
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                // The untyped result is serialized and parsed again to convert it into
                // BaseListResponse; the list items are converted the same way below.
                BaseListResponse response = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
                currPage = response.getCurrPage();
                totalPage = response.getTotalPage();
                // A first-page response replaces the loaded rows, and any later page is appended
                // to them.
                if (currPage == 1 && listRecord.size() > 0) {
                    listRecord.clear();
                }
                List<BrowseHistory> browsingList = gson.fromJson(gson.toJson(response.getList()), new TypeToken<List<BrowseHistory>>(){}.getType());
                if (browsingList != null && browsingList.size() > 0) {
                    listRecord.addAll(browsingList);
                }
                recordAdapter.notifyDataSetChanged();

                recordAdapter.setNoMOreNum(response.getTotal());
            } else {
                // This rolls back the page that onLoadMore advanced. Example: if loading page 3
                // fails, currPage returns to 2, so the next load-more requests page 3 again.
                if (currPage > 1) {
                    currPage = currPage - 1;
                }
                // An empty first page shows a generic toast chosen by code 404 versus any other
                // code; otherwise the server's message is shown.
                if (currPage == 1 && listRecord.size() <= 0) {
                    if (event.getCode() == 404) {
                        UIUtils.getToastCenter(UIUtils.getString(R.string.network_anomaly));
                    } else {
                        UIUtils.getToastCenter(UIUtils.getString(R.string.refresh_failure));
                    }
                } else {
                    UIUtils.getToastCenter(mContext, event.getMessage());
                }
            }
            // The placeholder appears only when no search is active, so an empty search result
            // keeps the (empty) data view.
            if (TextUtils.isEmpty(searchValue) && listRecord.size() <= 0) {
                initNoDataView();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view:    //状态切换 全部删除flag
                switchDeleteState();
                break;

            case R.id.tv_but_delete:
                // Nothing happens without a selection. Otherwise the ids of checked rows are
                // collected in list order, and the outcome arrives in
                // notifyRemoveHistoryRecordEvent.
                if (deleteCount > 0) {
                    // The loading indicator shown here is dismissed by
                    // notifyRemoveHistoryRecordEvent.
                    showLoading();
                    List<String> listRecordId = new ArrayList<>();
                    for (int i = 0; i < listRecord.size(); i++) {
                        if (listRecord.get(i).isCheckFlag()) {
                            listRecordId.add(listRecord.get(i).getId());
                        }
                    }

                    PersonalInfoRequest.getBrowsingRecordDel(listRecordId);
                }
                break;
            case R.id.tv_search:
            case R.id.rl_search_icon:
                // The trimmed text becomes the filter for later refreshes and load-mores as well.
                // Restarting at page 1 makes the response replace the current rows.
                searchValue = et_search_text.getText().toString().trim();
                hideSoftInput();
                currPage = 1;
                PersonalInfoRequest.getBrowsingRecord(currPage, pageSize, confType, gameId, productTypeId, searchValue,sortType,eventType);
                break;
            case R.id.iv_delete:
                et_search_text.setText("");
                break;
            case R.id.tv_nodata_title:
                // Posts a Message with this code on the default EventBus and then closes the
                // screen.
                Message message = Message.obtain();
                message.what = 100594;
                EventBus.getDefault().post(message);
                finish();
                break;
            case R.id.ll_select_all:
                selectDeleteAll();
                break;
        }
    }

    /**
     * 删除历史记录结果
     */
    @Subscribe
    public void notifyRemoveHistoryRecordEvent(RemoveHistoryRecordEvent event) {
        // The indicator is dismissed on both success and failure.
        dismissLoading();
        if (event.getCode() == 200) {
            List<String> listRecordId = event.getListRecordId();

            // One iterator is shared across all ids, so each search resumes where the previous
            // match stopped instead of restarting. Ids are found only if they appear in the same
            // order as in listRecord, which holds because the delete button builds them by walking
            // listRecord. Example: rows [a,b,c,d] and ids [b,d] remove b, then skip c and remove
            // d.
            Iterator<BrowseHistory> iterator = listRecord.iterator();
            for (int i = 0; i < listRecordId.size(); i++) {

                while (iterator.hasNext()) {
                    //找到需要删除的元素
                    if (listRecordId.get(i).equals(iterator.next().getId())) {
                        //从容器中移除它
                        iterator.remove();
                        break;
                    }
                }

            }

            recordAdapter.notifyDataSetChanged();

            // Selection is reset after deletion, but deleteFlag is left unchanged, so the screen
            // stays in delete mode.
            selectAllFlag = false;
            deleteCount = 0;
            iv_check_flag.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
            ll_select_num.setVisibility(View.GONE);
            tv_but_delete.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
            tv_but_delete.setTextColor(mContext.getResources().getColor(R.color.color_77797e));
            UIUtils.getToastCenter(getString(R.string.have_deleted));

            // When every loaded row has been deleted, page 1 is fetched again so that any
            // remaining records on the server fill the list.
            if (listRecord.size() <= 0) {
                currPage = 1;
                PersonalInfoRequest.getBrowsingRecord(currPage, pageSize, confType, gameId, productTypeId, searchValue,sortType,eventType);
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }
}
