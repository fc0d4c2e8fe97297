/*
 * Lets the user choose the location to attach: a row from the address list, the shop's own city,
 * or no location at all. Each choice stores an address, a detail string and coordinates in the
 * location fields and then finishes the screen. onStop then posts those fields over EventBus in
 * sendLocation, so a result is delivered whenever the screen stops, including when it is closed
 * with back before anything is chosen. The starting Intent supplies shopCity, latitude and
 * longitude, which also serve as the fallback coordinates. initData relies on the views and
 * mContext set in initView.
 */
package com.vellevel.simulator.activity.uidynamic;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.LocationAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.dynamicvo.DynamicAddressVo;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索指定地点信息展示、选择
 */
public class SearchShopAddressActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    ImageView iv_search;
    EditText et_search_text;
    ImageView iv_delete;
    TextView tv_city_name;
    ImageView iv_select_state;
    ImageView iv_select_state1;
    RecyclerView rlv_location;
    private RelativeLayout rl_notshow_location;
    private RelativeLayout rl_city_item;
    private LocationAdapter locationAdapter;

    private Context mContext;
    private List<DynamicAddressVo> listData;// 地址列表
    private String locationAddress;// 页面展示的地址
    private String locationDetails;// 页面展示的地址的详情
    /**
     * The selected coordinates; they start as the values passed in, so they are never left unset
     * when the result is posted.
     */
    private double locationLatitude;
    private double locationLongitude;
    /**
     * -1 means the shop's city (also the starting state), -2 means no location, and 0 or above is
     * the position of a list row.
     */
    private int locationIndex = -1;// 选择选中下标

    private Dialog loadingDialog;
    private double latitude;
    private double longitude;
    private String shopCity;// 当前城市

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_shop_address;
    }

    @Override
    public void initData() {
        rlv_location.setLayoutManager(new LinearLayoutManager(this));
        listData = new ArrayList<>();
        locationAdapter = new LocationAdapter(R.layout.adapter_location_item, listData, mContext);
        locationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both fixed-option marks are hidden and every row is unchecked before this one is
                // checked, so at most one row is ever flagged.
                locationIndex = position;
                iv_select_state.setVisibility(View.GONE);
                iv_select_state1.setVisibility(View.GONE);
                for (int i = 0; i < listData.size(); i++) {
                    listData.get(i).setCheckFlag(false);
                }
                listData.get(position).setCheckFlag(true);
                // The row's city becomes the address and its feature becomes the detail text.
                locationAddress = listData.get(position).getCity();
                locationDetails = listData.get(position).getFeature();
                locationLatitude = listData.get(position).getLatitude();
                locationLongitude = listData.get(position).getLongitude();
                locationAdapter.notifyDataSetChanged();
                // Only finishes the screen; the chosen values are sent from onStop.
                finish();
            }
        });
        rlv_location.setAdapter(locationAdapter);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        initViewId();

        shopCity = getIntent().getStringExtra("shopCity");
        // Coordinates default to 0 when the Intent does not carry them.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        locationLatitude = latitude;
        locationLongitude = longitude;
        tv_city_name.setText(shopCity);

        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchText = s.toString();
                // The clear icon is shown only while the box holds at least one character.
                if (searchText.length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });

        et_search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For the search key, empty or blank input shows a toast. In both cases true is
                // returned so the action is consumed; other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 点击搜索要执行的代码
                    if (TextUtils.isEmpty(et_search_text.getText().toString().trim())) {
                        // 搜索不能为空
                        ToastUtils.showShort(UIUtils.getString(R.string.store_details_address));
                        return true;
                    }
                    // 收起软键盘
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    private void initViewId() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        et_search_text = (EditText) findViewById(R.id.et_search_text);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        tv_city_name = (TextView) findViewById(R.id.tv_city_name);
        iv_select_state = (ImageView) findViewById(R.id.iv_select_state);
        iv_select_state1 = (ImageView) findViewById(R.id.iv_select_state1);
        rlv_location = (RecyclerView) findViewById(R.id.rlv_location);
        rl_notshow_location = (RelativeLayout) findViewById(R.id.rl_notshow_location);
        rl_city_item = (RelativeLayout) findViewById(R.id.rl_city_item);
        ll_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        rl_notshow_location.setOnClickListener(this);
        rl_city_item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick() returns false, the click is dropped with a toast and none of
        // the cases below run.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:// 返回
                this.finish();
                break;
            case R.id.iv_search:
                if (TextUtils.isEmpty(et_search_text.getText().toString().trim())) {
                    // 搜索不能为空
                    ToastUtils.showShort(UIUtils.getString(R.string.store_details_address));
                    return;
                }
                break;
            case R.id.iv_delete:
                // Clearing the text triggers afterTextChanged, which hides this icon again.
                et_search_text.setText("");
                break;
            case R.id.rl_notshow_location:// 不展示位置
                // Unlike a list row or the city option, no location sets the address and details
                // to empty strings rather than values, and restores the coordinates passed in.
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
                this.finish();
                break;
            case R.id.rl_city_item:// 默认店铺所在城市
                // The shop's city becomes the address with empty details and the passed-in
                // coordinates.
                locationIndex = -1;
                for (int i = 0; i < listData.size(); i++) {
                    listData.get(i).setCheckFlag(false);
                }
                locationAdapter.notifyDataSetChanged();
                iv_select_state.setVisibility(View.GONE);
                iv_select_state1.setVisibility(View.VISIBLE);
                locationAddress = shopCity;
                locationDetails = "";
                locationLatitude = latitude;
                locationLongitude = longitude;
                this.finish();
                break;
        }
    }

    /**
     * Posted with what = 100526 through EventBus. The receiver reads the four Bundle keys below. If
     * nothing was chosen, locationAddress and locationDetails are null and the coordinates are the
     * ones passed in.
     */
    private void sendLocation() {// 发送选中的位置数据
        Message msg = new Message();
        msg.what = 100526;
        Bundle data = new Bundle();
        data.putString("locationAddress", locationAddress);
        data.putString("locationDetails", locationDetails);
        data.putDouble("locationLatitude", locationLatitude);
        data.putDouble("locationLongitude", locationLongitude);
        msg.setData(data);
        EventBus.getDefault().post(msg);//发送事件
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop also runs when the screen is only covered, not closed, so the current selection
        // can be posted more than once, and each post carries whatever the fields hold at that
        // moment.
        sendLocation();// 发送选中的位置数据
    }
}
