/*
 * Lets the user choose the location attached to a post, and reports it over EventBus whenever the
 * screen stops. initView reads the city and coordinates from the intent, preselects that city, and
 * builds a list whose item clicks copy a DynamicAddressVo's city, feature and coordinates into the
 * location* fields. The city row, the not-shown row and a list item each overwrite those fields
 * and call finish. onStop then calls sendLocation, which posts them in one Message, so the fields
 * as they stand at stop time are what gets reported. The search icon opens
 * SearchShopAddressActivity with the same city and coordinates and closes this screen.
 */
package com.vellevel.simulator.activity.uidynamic;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.LocationAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.dynamicvo.DynamicAddressVo;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class LocationActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_right_view;
    RelativeLayout rl_notshow_location;
    ImageView iv_select_state;
    RelativeLayout rl_city_item;
    TextView tv_city_name;
    ImageView iv_select_state1;
    SmartRefreshLayout refreshFind;
    RecyclerView rlv_location;

    private Context mContext;
    private Dialog loadingDialog;
    private String shopCity;
    private double latitude;
    private double longitude;
    private String key = "";
    private boolean nearby = true;
    /**
     * Records the last choice: a list position, -1 for the city row, or -2 for the not-shown row.
     */
    private int locationIndex = -1;
    /**
     * Paging counter: load-more moves it from 1 up to totalPage, and refresh sets it back to 1.
     */
    private int currPage = 1;
    private int totalPage = 10;
    private int pageSize = 20;
    private List<DynamicAddressVo> listData;
    private LocationAdapter locationAdapter;

    /**
     * These are the result fields that sendLocation posts. Each choice path overwrites all of them
     * except as noted, and then calls finish.
     */
    private String locationAddress;
    private String locationDetails;
    private double locationLatitude;
    private double locationLongitude;

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts on every stop, not only after a choice. Back, the search icon and sending the
        // screen to the background therefore also report the current fields.
        sendLocation();
    }


    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        initViewId();
        tv_title.setText(R.string.dynamic_publish_location);
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setImageDrawable(mContext.getDrawable(R.mipmap.icon_venue_search));
        shopCity = getIntent().getStringExtra("shopCity");
        // Missing coordinates default to 0.0.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        tv_city_name.setText(shopCity);

        // Preselects the city so leaving without a choice still reports shopCity, with null
        // details and the caller's coordinates.
        locationAddress = shopCity;
        locationLatitude = latitude;
        locationLongitude = longitude;

        rlv_location.setLayoutManager(new LinearLayoutManager(this));
        listData = new ArrayList<>();
        locationAdapter = new LocationAdapter(R.layout.adapter_location_item, listData, mContext);
        locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every check flag and then marks only the tapped item, so the adapter
                // shows a single check. Both header marks are hidden, so the header rows never
                // look selected alongside a list item.
                locationIndex = position;
                iv_select_state.setVisibility(View.GONE);
                iv_select_state1.setVisibility(View.GONE);
                for (int i = 0; i < listData.size(); i++) {
                    listData.get(i).setCheckFlag(false);
                }
                listData.get(position).setCheckFlag(true);

                // Uses the item's city as the address and its feature as the details. For example,
                // tapping position 2 copies the four values of listData.get(2), and onStop then
                // posts them.
                locationAddress = listData.get(position).getCity();
                locationDetails = listData.get(position).getFeature();
                locationLatitude = listData.get(position).getLatitude();
                locationLongitude = listData.get(position).getLongitude();

                locationAdapter.notifyDataSetChanged();
                // finish leads to onStop, which is where these values get posted.
                finish();
            }
        });
        rlv_location.setAdapter(locationAdapter);
        initRefreshFind();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.iv_right_view:
                Intent intent1 = new Intent(mContext, SearchShopAddressActivity.class);
                intent1.putExtra("shopCity", shopCity);
                intent1.putExtra("latitude", latitude);
                intent1.putExtra("longitude", longitude);
                startActivity(intent1);
                finish();
                break;

            case R.id.rl_city_item:
                // Reverts to the caller's city and coordinates. Unlike the initial preselect, the
                // details become "" instead of staying null.
                locationIndex = -1;
                for (int i = 0; i < listData.size(); i++) {
                    listData.get(i).setCheckFlag(false);
                }
                locationAdapter.notifyDataSetChanged();

                locationAddress = shopCity;
                locationLatitude = latitude;
                locationLongitude = longitude;
                locationDetails = "";

                iv_select_state.setVisibility(View.GONE);
                iv_select_state1.setVisibility(View.VISIBLE);
                finish();
                break;

            case R.id.rl_notshow_location:
                // Sets the address and details to "" but keeps the caller's coordinates. The
                // posted message therefore still carries coordinates alongside an empty address.
                locationIndex = -2;
                for (int i = 0; i < listData.size(); i++) {
                    listData.get(i).setCheckFlag(false);
                }
                locationAdapter.notifyDataSetChanged();

                iv_select_state.setVisibility(View.VISIBLE);
                iv_select_state1.setVisibility(View.GONE);
                locationAddress = "";
                locationDetails = "";
                locationLatitude = latitude;
                locationLongitude = longitude;
                finish();
                break;
            default:
                break;
        }
    }

    private void initViewId() {
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        iv_right_view = findViewById(R.id.iv_right_view);
        rl_notshow_location = findViewById(R.id.rl_notshow_location);
        iv_select_state = findViewById(R.id.iv_select_state);
        rl_city_item = findViewById(R.id.rl_city_item);
        tv_city_name = findViewById(R.id.tv_city_name);
        iv_select_state1 = findViewById(R.id.iv_select_state1);
        refreshFind = findViewById(R.id.refresh_layout);
        rlv_location = findViewById(R.id.rlv_location);

        ll_back.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);
        rl_notshow_location.setOnClickListener(this);
        rl_city_item.setOnClickListener(this);
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh only resets the page counter and closes the header after 1000 ms. No
                // data is loaded here.
                currPage = 1;
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage at 10, pages 1 to 9 advance (e.g. 9 becomes 10). At 10 the
                // no-more-data toast appears and currPage stays where it is.
                if (currPage < totalPage) {
                    currPage++;
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    private void sendLocation() {
        Message message = new Message();
        // Each value goes into the bundle under a key that matches its field name, and what is set
        // to 100526.
        message.what = 100526;
        Bundle bundle = new Bundle();
        bundle.putString("locationAddress", locationAddress);
        bundle.putString("locationDetails", locationDetails);
        bundle.putDouble("locationLatitude", locationLatitude);
        bundle.putDouble("locationLongitude", locationLongitude);
        message.setData(bundle);
        EventBus.getDefault().post(message);
    }
}
