/*
 * Shows a merchant's pricing configurations alongside a horizontal strip of devices still usable
 * for pricing, and lets the user create, edit or delete configurations. initData issues two
 * independent requests, usable equipment and the pricing list, whose EventBus results fill
 * listData and pricingListVOS, the lists behind deviceAdapter and detailsDeviceAdapter. Creating
 * and editing both open PricingDetailsManagementActivity with the current usable devices wrapped
 * in AllFromDeviceBean: pricingType 1 for a new entry, and 2 plus pricingId for an existing one.
 * Delete sends a request and removes the row locally on success. A refresh Message whose what is
 * 100517 reloads both lists.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.PricingDetailsDeviceAdapter;
import com.vellevel.simulator.adapter.uimerchant.PricingDeviceAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.merchant.MerchantPricingDeteleEvent;
import com.vellevel.simulator.event.merchant.MerchantPricingListEvent;
import com.vellevel.simulator.event.merchant.UsableEquipmentEvent;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.model.merchantvo.AllFromDeviceBean;
import com.vellevel.simulator.model.merchantvo.MerchantPricingListVO;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.network.merchant.MerchantPricingRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * description：配置管理
 */
public class PricingManagementActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    RelativeLayout rl_add_pricing;
    TextView tv_newly;
    RecyclerView rl_add_device_pricing;
    RecyclerView rl_device_pricing_info;

    private Context mContext;
    private Dialog loadingDialog;
    private UserInfoVo loginUserVO;
    private PricingDeviceAdapter deviceAdapter;
    /**
     * Usable devices from notifyUsableEquipmentEvent; besides backing deviceAdapter, the current
     * contents are wrapped in AllFromDeviceBean and passed to the detail screen on both create and
     * edit.
     */
    private List<CustomEquipmentVo> listData;
    private PricingDetailsDeviceAdapter detailsDeviceAdapter;
    private List<MerchantPricingListVO> pricingListVOS;
    /**
     * Row index captured when delete is tapped and read back in notifyMerchantPricingDeteleEvent
     * to remove that row; only one pending delete is tracked, because a second tap overwrites it.
     */
    private int pricingIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pricing_management;
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_add_pricing = (RelativeLayout) findViewById(R.id.rl_add_pricing);
        rl_add_device_pricing = (RecyclerView) findViewById(R.id.rl_add_device_pricing);
        rl_device_pricing_info = (RecyclerView) findViewById(R.id.rl_device_pricing_info);
        tv_newly = (TextView) findViewById(R.id.tv_newly);
        ll_back.setOnClickListener(this);
        tv_newly.setOnClickListener(this);
        loginUserVO = (UserInfoVo) getIntent().getSerializableExtra("loginUserVO");
        tv_title.setText(UIUtils.getString(R.string.seller_center_item2));
        listData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal, so the usable devices scroll sideways, while rl_device_pricing_info keeps
        // the default vertical orientation.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rl_add_device_pricing.setLayoutManager(linearLayoutManager);
        deviceAdapter = new PricingDeviceAdapter(R.layout.adapter_pricing_device, listData, mContext);
        rl_add_device_pricing.setAdapter(deviceAdapter);
        pricingListVOS = new ArrayList<>();
        rl_device_pricing_info.setLayoutManager(new LinearLayoutManager(mContext));
        detailsDeviceAdapter = new PricingDetailsDeviceAdapter(R.layout.adapter_pricing_device_details, pricingListVOS, mContext);
        rl_device_pricing_info.setAdapter(detailsDeviceAdapter);
        detailsDeviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_edit:
                        // Edit opens the detail screen in mode 2 with this row's pricingId and the
                        // devices as currently loaded.
                        MerchantPricingListVO merchantPricingListVO = pricingListVOS.get(position);
                        Intent intent = new Intent(mContext, PricingDetailsManagementActivity.class);
                        intent.putExtra("AllFromDeviceBean", new AllFromDeviceBean(listData));
                        intent.putExtra("pricingType", 2);
                        intent.putExtra("pricingId", merchantPricingListVO.getPricingId());
                        startActivity(intent);
                        break;
                    case R.id.tv_delete:
                        // The null check matters because loadingDialog is created in initData, not
                        // in initView.
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // With three configurations, tapping delete on the last row sets
                        // pricingIndex to 2, and a successful response removes element 2 of
                        // pricingListVOS, leaving two rows.
                        pricingIndex = position;
                        MerchantPricingRequest.getMerchantPricingDetele(pricingListVOS.get(pricingIndex).getPricingId());
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Created before the two requests but not shown for them; only delete clicks display it,
        // and only the delete handler dismisses it.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        // 获取可用设备列表
        MerchantPricingRequest.getUsableEquipment();
        // 获取配置列表
        MerchantPricingRequest.getMerchantPricingList();
    }

    @Subscribe
    public void notifyMerchantPricingDeteleEvent(MerchantPricingDeteleEvent merchantPricingDeteleEvent) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (merchantPricingDeteleEvent.getCode() == 200) {
            // Success removes the tapped row locally instead of requesting the list again; the
            // size check skips removal when the list is already empty.
            if (null != pricingListVOS && pricingListVOS.size() > 0) {
                pricingListVOS.remove(pricingIndex);
                detailsDeviceAdapter.notifyDataSetChanged();
            }
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_delete_succeed));
            // Usable equipment is reloaded after a delete, which also re-evaluates whether
            // rl_add_pricing is shown.
            MerchantPricingRequest.getUsableEquipment();
        } else if (TextUtils.isEmpty(merchantPricingDeteleEvent.getMessage())) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
        } else {
            UIUtils.showToastCenter(mContext, merchantPricingDeteleEvent.getMessage());
        }
    }

    @Subscribe
    public void notifyMerchantPricingListEvent(MerchantPricingListEvent merchantPricingListEvent) {
        // This handler never touches loadingDialog, so it leaves a dialog shown by a pending
        // delete in place.
        if (merchantPricingListEvent.getCode() == 200) {
            String json = gson.toJson(merchantPricingListEvent.getResult());
            Type type = new TypeToken<List<MerchantPricingListVO>>() {
            }.getType();
            List<MerchantPricingListVO> merchantPricingListVOS = gson.fromJson(json, type);
            // Unlike the usable-equipment handler, the list is replaced only when the result has
            // entries; a null or empty result leaves the previously shown configurations on
            // screen.
            if (null != merchantPricingListVOS && merchantPricingListVOS.size() > 0) {
                pricingListVOS.clear();
                pricingListVOS.addAll(merchantPricingListVOS);
                detailsDeviceAdapter.notifyDataSetChanged();
            }
        } else if (TextUtils.isEmpty(merchantPricingListEvent.getMessage())) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
        } else {
            UIUtils.showToastCenter(mContext, merchantPricingListEvent.getMessage());
        }
    }

    @Subscribe
    public void notifyUsableEquipmentEvent(UsableEquipmentEvent usableEquipmentEvent) {
        if (usableEquipmentEvent.getCode() == 200) {
            String json = gson.toJson(usableEquipmentEvent.getResult());
            Type type = new TypeToken<List<CustomEquipmentVo>>() {
            }.getType();
            List<CustomEquipmentVo> listVOs = gson.fromJson(json, type);
            // Cleared unconditionally and then refilled. rl_add_pricing is visible only when at
            // least one usable device came back: zero devices hide it, and two devices show it
            // with two items.
            listData.clear();
            if (null != listVOs && listVOs.size() > 0) {
                listData.addAll(listVOs);
                rl_add_pricing.setVisibility(View.VISIBLE);
            } else {
                rl_add_pricing.setVisibility(View.GONE);
            }
            deviceAdapter.notifyDataSetChanged();
        } else if (TextUtils.isEmpty(usableEquipmentEvent.getMessage())) {
            UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
        } else {
            UIUtils.showToastCenter(mContext, usableEquipmentEvent.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_newly:
                // The network check runs before the create screen opens; with no network a toast
                // is shown and the click ends there.
                WifiUtil.getInstance();
                if (!WifiUtil.isNetworkAvailable()) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
                    return;
                }
                Intent intent = new Intent(mContext, PricingDetailsManagementActivity.class);
                intent.putExtra("AllFromDeviceBean", new AllFromDeviceBean(listData));
                intent.putExtra("pricingType", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // Only a Message whose what equals 100517 triggers a reload, which sends both requests
        // again; other Message values reaching this subscriber are ignored here.
        if (message.what == 100517) {
            // 获取可用设备列表
            MerchantPricingRequest.getUsableEquipment();
            // 获取配置列表
            MerchantPricingRequest.getMerchantPricingList();
        }
    }
}
