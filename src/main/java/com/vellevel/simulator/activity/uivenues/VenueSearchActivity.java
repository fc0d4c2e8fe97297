/*
 * Searches venues by name and pages through the results. A search, a pull-to-refresh or a
 * load-more each send a list request with the current page, a page size of 10, the coordinates and
 * the search text. The subscribed callback stores the server's current and total page, clears the
 * list when the page is 1 and otherwise appends. Coordinates are read once by initLocation while
 * the view is built, and tapping a result opens VenueDetailsActivity with that venue's merchantId
 * and shopName.
 */
package com.vellevel.simulator.activity.uivenues;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uivenue.VenueListAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.venues.VenuesSearchListEvent;
import com.vellevel.simulator.model.venuevo.VenuesDataVO;
import com.vellevel.simulator.model.venuevo.VenuesVO;
import com.vellevel.simulator.network.VenuesRequest;
import com.vellevel.simulator.utils.LocationUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

//场馆搜索
public class VenueSearchActivity extends BaseActivity implements View.OnClickListener {

    ImageView iv_search;                    //查询
    EditText et_search_text;                //搜索
    TextView tv_cancel;                     //取消

    SmartRefreshLayout refreshFind;
    RecyclerView venue_rcv;

    private VenueListAdapter venueListAdapter;
    private List<VenuesVO> listVenues;
    private Context mContext;
    private Dialog loadingDialog;

    /**
     * currPage and totalPage are overwritten by each reply; load-more only asks for the next page
     * while currPage is below totalPage.
     */
    private int currPage = 1, totalPage = 1, pageSize = 10;
    /**
     * sortType and requestType are fixed values passed unchanged in every request; searchName
     * stays null until a search is accepted, and a refresh sends it as it is.
     */
    private String sortType = "3", searchName;
    private int requestType = 2;

    /**
     * Stay 0.0 when no location is read, and are then sent as the text "0.0".
     */
    private double longitude, latitude;
    private String shopCity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_venue_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mContext = this;
        iv_search = findViewById(R.id.iv_search);
        et_search_text = findViewById(R.id.et_search_text);
        tv_cancel = findViewById(R.id.tv_cancel);
        refreshFind = findViewById(R.id.refresh_find);
        venue_rcv = findViewById(R.id.venue_rcv);

        tv_cancel.setOnClickListener(this);
        iv_search.setOnClickListener(this);

        // All setup happens here, because initData is empty in this activity.
        initDataInfo();
    }

    //初始化View
    private void initDataInfo() {
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        // Location is read before any request can be sent, so the coordinates are ready for the
        // first search.
        initLocation();

        listVenues = new ArrayList<>();
        venue_rcv.setLayoutManager(new LinearLayoutManager(mContext));
        //初始化RecyclerView
        venueListAdapter = new VenueListAdapter(R.layout.adapter_venue_list_item, listVenues, mContext);
        venue_rcv.setAdapter(venueListAdapter);
        venueListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, VenueDetailsActivity.class);
                intent.putExtra("merchantId", listVenues.get(position).getMerchantId());
                intent.putExtra("shopName", listVenues.get(position).getShopName());
                mContext.startActivity(intent);
            }
        });
        initRefreshFind();

    }

    private void initLocation() {
        int rc = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        if (rc != PackageManager.PERMISSION_GRANTED) {
            // When permission is missing, the system prompt is raised and this method leaves the
            // coordinates at 0.0.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10019);
        } else {
            Location location = LocationUtils.getInstance(mContext).showLocation();
            // A null location leaves the coordinates at 0.0 and shopCity unset.
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                shopCity = LocationUtils.getInstance(mContext).getAddressCity(latitude, longitude, mContext);
            }
        }
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        //下拉刷新
        refreshFind.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, so its reply clears the list before filling it.
                currPage = 1;

                VenuesRequest.getVenuesList(requestType, currPage, pageSize, "" + latitude, "" + longitude, searchName, "", sortType);

                // The header closes after 2000 ms whether or not the reply has arrived.
                refreshFind.finishRefresh(2000);
            }
        });
        //上拉加载
        refreshFind.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and currPage 2, page 3 is requested; once currPage is
                // 3, the no-more-data toast shows instead.
                if (currPage < totalPage) {
                    currPage++;
                    VenuesRequest.getVenuesList(requestType, currPage, pageSize, "" + latitude, "" + longitude, searchName, "", sortType);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                refreshlayout.finishLoadMore(2000);
            }
        });
    }


    //回调
    @Subscribe
    public void notifyVenuesSearchListEvent(VenuesSearchListEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            VenuesDataVO result = gson.fromJson(gson.toJson(event.getResult()), VenuesDataVO.class);
            if (result != null) {

                // The server's page numbers replace the local ones, so the next load-more
                // continues from the page actually returned.
                currPage = result.getCurrPage();
                totalPage = result.getTotalPage();

                // Only page 1 replaces the list; later pages are appended after the rows already
                // shown.
                if (currPage == 1) {
                    listVenues.clear();
                }

                // An empty page keeps the current rows and shows a toast; on page 1 the list was
                // already cleared, so the screen ends up empty.
                if (result.getList() != null && result.getList().size() > 0) {
                    listVenues.addAll(result.getList());
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.venue_text5));
                }
                venueListAdapter.notifyDataSetChanged();
            }

        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // Input is trimmed, so text of spaces alone is rejected with a toast and no
                // request is sent.
                String searchText = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.venue_text3));
                    return;
                }
                searchName = searchText;
                // A new search always starts at page 1, so the reply clears the list before
                // filling it again.
                currPage = 1;
                VenuesRequest.getVenuesList(requestType, currPage, pageSize, "" + latitude, "" + longitude, searchName, "", sortType);
                break;
            case R.id.tv_cancel:
                this.finish();
                break;
            default:
                break;
        }
    }
}
