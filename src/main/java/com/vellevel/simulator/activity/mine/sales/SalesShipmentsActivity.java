/*
 * Builds a shipment from consignee details and a list of scanned products, then submits it.
 * Tapping the scan area checks camera permission and opens QrCodeActivity through an
 * ActivityResultLauncher. The scan result's first five characters and the full text go to
 * SalesManageRequest.getSellShipmentScan, and the product comes back in a SellShipmentCodeEvent
 * that appends it to listShipments. The confirm action checks the form and calls
 * getSellShipmentSave. Its SellShipmentSaveEvent closes the screen on code 200. A separate path
 * fills the address field from the device location when an activity result code of 10019 comes
 * back.
 */
package com.vellevel.simulator.activity.mine.sales;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.adapter.uimine.sales.SalesShipmentsAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.mine.sales.SellShipmentCodeEvent;
import com.vellevel.simulator.event.mine.sales.SellShipmentSaveEvent;
import com.vellevel.simulator.model.minevo.salesvo.ShipmentInfoVO;
import com.vellevel.simulator.network.merchant.SalesManageRequest;
import com.vellevel.simulator.utils.LocationUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class SalesShipmentsActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private Dialog loadingDialog;
    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_right_view;
    EditText edt_user_name;//收货人
    EditText edt_phone_number;
    EditText edt_address;//收货地址
    RecyclerView rlv_view;
    /**
     * Sent unchanged as the shipment type with every save request.
     */
    public int shipmentType = 2;
    private SalesShipmentsAdapter salesShipmentsAdapter;
    /**
     * The products for this shipment, shared directly with the adapter. Every add or remove here
     * must be followed by a notify call.
     */
    private List<ShipmentInfoVO> listShipments;
    private double latitude;
    private double longitude;
    private String shopCity;// 门店所在市
    private String locationDetails;
    private ActivityResultLauncher<Intent> launcher;
    LinearLayout ll_scan_view;
    /**
     * Passed to PermissionUts as the request code for the camera permission check before scanning.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_shipments;
    }

    @Override
    public void initData() {
        tv_title.setText(R.string.shipments);
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(UIUtils.getString(R.string.sales_confirm));
        tv_right_view.setTextColor(mContext.getResources().getColor(R.color.text_color17));

        // AndroidX requires registerForActivityResult to run before the activity reaches STARTED,
        // so the launcher is registered during setup rather than at click time.
        initScanCodeLauncher();
        initAdapter();
    }


    @Override
    public void initView() {
        this.mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);
        edt_user_name = findViewById(R.id.edt_user_name);
        edt_phone_number = findViewById(R.id.edt_phone_number);
        edt_address = findViewById(R.id.edt_address);
        rlv_view = findViewById(R.id.rlv_view);
        ll_scan_view = findViewById(R.id.ll_scan_view);

        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        ll_scan_view.setOnClickListener(this);
    }

    private void initAdapter() {
        rlv_view.setLayoutManager(new LinearLayoutManager(mContext));
        listShipments = new ArrayList<>();
        salesShipmentsAdapter = new SalesShipmentsAdapter(R.layout.adapter_sales_shipments_item, listShipments, mContext);
        salesShipmentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_subtract) {
                    // Removes the row whose subtract button was tapped. notifyDataSetChanged
                    // rebinds every row, so later rows report their new, shifted positions.
                    listShipments.remove(position);
                    salesShipmentsAdapter.notifyDataSetChanged();
                }
            }
        });
        rlv_view.setAdapter(salesShipmentsAdapter);
    }


    @Subscribe
    public void notifySellShipmentCodeEvent(SellShipmentCodeEvent event) {
        // Closes the loading dialog opened when the scan request was sent, whether the reply
        // succeeded or failed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            ShipmentInfoVO shipmentInfoVO = gson.fromJson(gson.toJson(event.getResult()), ShipmentInfoVO.class);
            if (null != shipmentInfoVO) {
                // A quantity of zero or less becomes 1. For example, a returned productNum of 0 is
                // stored as 1.
                if (shipmentInfoVO.getProductNum() <= 0) {
                    shipmentInfoVO.setProductNum(1);
                }
                // A product missing its code or its name is rejected with a toast and never added
                // to the list.
                if (TextUtils.isEmpty(shipmentInfoVO.getProductCode()) || TextUtils.isEmpty(shipmentInfoVO.getProductName())) {
                    UIUtils.showToastSafe(getString(R.string.product_information_empty));
                    return;
                }
                // Only a search name of six or more characters is kept as the item's SN code. A
                // five-character value is not stored.
                if (!TextUtils.isEmpty(event.getSearchName()) && event.getSearchName().length() > 5) {
                    shipmentInfoVO.setSnCode(event.getSearchName());
                }
                // There is no duplicate check, so scanning the same item twice adds two entries.
                listShipments.add(shipmentInfoVO);
                salesShipmentsAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Subscribe
    public void notifySellShipmentSaveEvent(SellShipmentSaveEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // On success the screen closes. On failure the form and product list stay as they are, so
        // the user can retry.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.successful_product_shipment));
            finish();
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks resultCode, not requestCode. Any activity returning a result code of 10019
        // triggers a location lookup.
        switch (resultCode) {
            case 10019:
                initLocation();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Without fine-location permission this only requests it with code 10019, and the address
        // field is left untouched on this call.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10019);
        } else {
            Location location = LocationUtils.getInstance(mContext).showLocation();
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                shopCity = LocationUtils.getInstance(mContext).getAddressCity(latitude, longitude, mContext);
                Map<String, String> localMap = LocationUtils.getInstance(mContext).getAddressDetails(latitude, longitude, mContext);
                if (null != localMap && localMap.size() > 0) {
                    // The full address line from the map is preferred. If it is empty, the admin,
                    // locality and feature entries are joined with no separator.
                    locationDetails = localMap.get("Address[addressLines");
                    if (TextUtils.isEmpty(locationDetails)) {
                        locationDetails = localMap.get("admin") + localMap.get("locality") + localMap.get("feature");
                    }
                    edt_address.setText(locationDetails);
                }
            } else {
                // When no fix is available, this asks LocationUtils to refresh. The address is
                // only filled on a later call to initLocation.
                LocationUtils.getInstance(mContext).refreshLocation();
            }
        }
    }

    private void initScanCodeLauncher() {
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    String str = result.getData().getStringExtra("SCAN_RESULT");
                    LogUtils.e("扫码回调监听：" + str);
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }
                    // Texts shorter than five characters are rejected as invalid. For example,
                    // "ABCDE123" sends productCode "ABCDE" together with the full "ABCDE123".
                    if (str.length() >= 5) {
                        String productCode = str.substring(0, 5);
                        // The dialog shown here is dismissed in notifySellShipmentCodeEvent.
                        if ((loadingDialog != null)
                                && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        SalesManageRequest.getSellShipmentScan(productCode, str);
                    } else {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.invalid_code));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view: {
                // The checks run in form order and stop at the first problem. Name, phone and
                // address must be non-blank after trimming, and at least one product must be in
                // the list.
                String userName = edt_user_name.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.please_fill_in) + UIUtils.getString(R.string.sales_user));
                    return;
                }
                String phoneNumber = edt_phone_number.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.please_fill_in) + UIUtils.getString(R.string.sales_phone));
                    return;
                }
                String addressInfo = edt_address.getText().toString().trim();
                if (TextUtils.isEmpty(addressInfo)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.please_fill_in) + UIUtils.getString(R.string.sales_address));
                    return;
                }
                if (listShipments.size() <= 0) {
                    UIUtils.showToastSafe(getString(R.string.please_add_product_info));
                    return;
                }
                // The result comes back through notifySellShipmentSaveEvent. No loading dialog is
                // shown for this request.
                SalesManageRequest.getSellShipmentSave(userName, phoneNumber, addressInfo, listShipments, shipmentType);
            }
            break;
            case R.id.ll_scan_view: {
                // If PermissionUts reports that the camera permission is not available, the
                // scanner is not opened on this tap.
                if (!PermissionUts.getPremissionCamera(SalesShipmentsActivity.this, REQUEST_CAMERA_PERMISSION)) {
                    return;
                }
                Intent intent = new Intent(mContext, QrCodeActivity.class);
                launcher.launch(intent);
            }
            break;
        }
    }
}
