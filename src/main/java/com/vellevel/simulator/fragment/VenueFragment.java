/*
 * Shows a paged list of venues near the device and lets the user filter by city, re-locate and
 * open a venue. Every load goes through getVenuesList, which sends the current requestType, page,
 * page size, coordinates, city filter and sort to VenuesRequest. Replies come back as
 * VenuesListEvent to notifyVenuesListEvent, which sets currPage and totalPage and fills
 * listVenues. initData builds the adapter and refresh listeners, reads the location, then asks for
 * page 1. The permission callback and the location clicks repeat that same location-then-page-1
 * order.
 */
package com.vellevel.simulator.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uivenues.VenueDetailsActivity;
import com.vellevel.simulator.activity.uivenues.VenueSearchActivity;
import com.vellevel.simulator.adapter.uivenue.VenueListAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.venues.VenuesListEvent;
import com.vellevel.simulator.model.venuevo.VenuesDataVO;
import com.vellevel.simulator.model.venuevo.VenuesVO;
import com.vellevel.simulator.network.VenuesRequest;
import com.vellevel.simulator.utils.LocationUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import butterknife.ButterKnife;

//场馆
public class VenueFragment extends BaseFragment {

    TextView tv_location_address;   //当前位置
    TextView tv_city;               //城市
    SmartRefreshLayout refreshFind;
    RecyclerView venue_rcv;

    private View view;
    private VenueListAdapter venueListAdapter;
    private List<VenuesVO> listVenues;

    /**
     * The list replies of this tab carry requestType 1; search (2) and the leaderboard shop list
     * (3) post the same event with their own type.
     */
    private int requestType = 1;
    /**
     * currPage and totalPage are overwritten by each successful reply, and load-more compares
     * them. pageSize 10 is sent with every request.
     */
    private int currPage = 1, totalPage = 1, pageSize = 10;
    /**
     * Sent as a string. Only "1" is ever assigned in this class, both as the default and by the
     * ll_synthesize click.
     */
    private String sortType = "1";
    /**
     * Both stay 0.0 until initLocation gets a fix. They are sent as strings, so before a fix the
     * request carries "0.0".
     */
    private double longitude, latitude;
    //为空时不按城市筛选
    private String shopCity = "";
    /**
     * Holds the city resolved from the last fix and stays empty until one is read. The ll_city
     * click copies it into shopCity.
     */
    private String locationCity = "";

    @Override
    public View initView() {
        // Inflates and binds only on the first call, and later calls return the same view.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_venue, null);
            ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void initData() {
        // listVenues is filled only by the event handler, and the click listener reads the tapped
        // row's data from it by position.
        listVenues = new ArrayList<>();
        venue_rcv.setLayoutManager(new LinearLayoutManager(mContext));
        venueListAdapter = new VenueListAdapter(R.layout.adapter_venue_list_item, listVenues, mContext);
        venue_rcv.setAdapter(venueListAdapter);
        venueListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's merchantId and shopName as extras to the details screen.
                Intent intent = new Intent(mContext, VenueDetailsActivity.class);
                intent.putExtra("merchantId", listVenues.get(position).getMerchantId());
                intent.putExtra("shopName", listVenues.get(position).getShopName());
                startActivity(intent);
            }
        });
        initRefreshFind();
        // Location is read before the first request so the page-1 call carries real coordinates if
        // a fix exists. Without permission, page 1 goes out with 0.0, and a second load follows
        // once permission is granted.
        initLocation();
        getVenuesList(1);
    }

    //读取当前位置，没有定位权限时先申请
    private void initLocation() {
        // Without fine-location permission it asks with request code 10019 and returns early.
        // onRequestPermissionsResult resumes on that code.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10019);
            return;
        }
        // showLocation can return null. In that case the coordinates, city and address labels all
        // keep their previous values.
        Location location = LocationUtils.getInstance(mContext).showLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            locationCity = LocationUtils.getInstance(mContext).getAddressCity(latitude, longitude, mContext);
            tv_location_address.setText(LocationUtils.getInstance(mContext).getAddress(latitude, longitude, mContext));
            tv_city.setText(locationCity);
        }
    }

    private void initRefreshFind() {
        initRefreshHeader(refreshFind);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always reloads page 1. The spinner closes after 1000 ms whether or not
                // the reply has arrived.
                getVenuesList(1);
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 2 of 3 has arrived, the next pull asks for page 3. Once
                // currPage equals totalPage, only a toast is shown.
                if (currPage < totalPage) {
                    getVenuesList(currPage + 1);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                // Closes load-more after 500 ms whether or not a request was sent.
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    private void getVenuesList(int page) {
        // Every call sends the current type, coordinates, city filter and sort. Changing any of
        // them and calling with page 1 therefore restarts the list under the new settings. The
        // keyword argument is always empty here.
        VenuesRequest.getVenuesList(requestType, page, pageSize, "" + latitude, "" + longitude, "", shopCity, sortType);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to its own code 10019 with a grant. A denial leaves the coordinates
        // unchanged and triggers no reload.
        if (requestCode == 10019 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Refreshes the location before initLocation reads it, then reloads page 1 with the
            // new coordinates.
            LocationUtils.getInstance(mContext).refreshLocation();
            initLocation();
            getVenuesList(1);
        }
    }

    @Subscribe
    public void notifyVenuesListEvent(VenuesListEvent event) {
        // Other callers post this same event, so a reply of another type is dropped before it
        // touches the page state or the list.
        if (event.getEventType() != requestType) {
            return;
        }
        if (event.getCode() == 200) {
            // Round-trips the untyped result through JSON to map it onto VenuesDataVO.
            VenuesDataVO result = gson.fromJson(gson.toJson(event.getResult()), VenuesDataVO.class);
            if (result != null) {
                // The page counters come from the server reply, not from the page that was
                // requested.
                currPage = result.getCurrPage();
                totalPage = result.getTotalPage();
                // A first page replaces the list, later pages are appended.
                if (currPage == 1) {
                    listVenues.clear();
                }
                // A null list adds no rows, although a page-1 reply has already cleared the old
                // ones.
                if (result.getList() != null) {
                    listVenues.addAll(result.getList());
                }
                venueListAdapter.notifyDataSetChanged();
            }
        } else {
            // A non-200 reply shows the server message and leaves the list and page counters
            // unchanged.
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(mContext, VenueSearchActivity.class));
                break;
            case R.id.iv_location:
            case R.id.iv_location_refresh:
                //重新定位后按新位置刷新
                LocationUtils.getInstance(mContext).refreshLocation();
                initLocation();
                getVenuesList(1);
                break;
            case R.id.ll_city:
                //只看当前城市的场馆
                shopCity = locationCity;
                getVenuesList(1);
                break;
            case R.id.ll_area:
                //附近全部场馆
                shopCity = "";
                getVenuesList(1);
                break;
            case R.id.ll_synthesize:
                //综合排序
                sortType = "1";
                getVenuesList(1);
                break;
            default:
                break;
        }
    }
}
