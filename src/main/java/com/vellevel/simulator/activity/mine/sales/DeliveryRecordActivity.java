/*
 * Shows one shipment record. The intent supplies only the shipment id shId, and everything on
 * screen comes from the server response. initData sets up the product list, shows the loading
 * dialog and requests the shipment. notifySellShipmentInfoEvent dismisses the dialog, parses the
 * result into a ShipmentVO and hands it to initViewData, which fills the customer, order and
 * delivery-method fields and appends the product rows. initView must run first, because initData
 * calls loadingDialog.show() without a null check.
 */
package com.vellevel.simulator.activity.mine.sales;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.sales.ProductListAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.mine.sales.SellShipmentInfoEvent;
import com.vellevel.simulator.model.minevo.salesvo.ShipmentInfoVO;
import com.vellevel.simulator.model.minevo.salesvo.ShipmentVO;
import com.vellevel.simulator.network.merchant.SalesManageRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DeliveryRecordActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private int shId;
    private Dialog loadingDialog;
    private List<ShipmentInfoVO>listProduct;
    private ProductListAdapter listAdapter;


    LinearLayout ll_back;
    TextView tv_title;

    ImageView iv_usericon;
    TextView tv_user_name;

    TextView tv_job_no;
    TextView tv_sales_time;
    TextView tv_sales_phone;
    TextView tv_sales_address;
    //运送方式，1制造商直送，0运送代理商
    TextView tv_delivery_method;

    RecyclerView rlv_product_list;

    /**
     * The adapter is given listProduct itself, so later additions need only a notify call.
     */
    private void initAdapter(){
        rlv_product_list.setLayoutManager(new LinearLayoutManager(mContext));
        listProduct = new ArrayList<>();
        listAdapter = new ProductListAdapter(R.layout.adapter_product_list_item,listProduct,mContext);
        rlv_product_list.setAdapter(listAdapter);
    }

    /**
     * A null shipment leaves the screen empty. The avatar loads only when the image URL is
     * non-empty, while the text fields are set directly from the response, even when a value is
     * null.
     */
    private void initViewData(ShipmentVO shipment){
        if (shipment != null){
            if(!TextUtils.isEmpty(shipment.getHandImg())) {
                GlideLoadUtils.getInstance().glideLoadFace(mContext,shipment.getHandImg(),iv_usericon);
            }
            tv_user_name.setText(shipment.getCustomName());
            tv_job_no.setText(shipment.getShipmentOdd());
            tv_sales_time.setText(shipment.getCreateTime());
            tv_sales_phone.setText(shipment.getLinkPhone());
            tv_sales_address.setText(shipment.getAddress());
            // Only a shipmentType of 1 shows the direct-from-manufacturer text; every other value
            // shows the shipping-agent text.
            if(shipment.getShipmentType() == 1){
                tv_delivery_method.setText(UIUtils.getString(R.string.manufacturers_straight_hair));
            }else {
                tv_delivery_method.setText(UIUtils.getString(R.string.shipping_agent));
            }
            // Product rows are added to whatever the list already holds, and the adapter is
            // notified only when there is at least one row.
            if(shipment.getShipmentInfoVOS() != null && shipment.getShipmentInfoVOS().size()>0){
                listProduct.addAll(shipment.getShipmentInfoVOS());
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_record;
    }

    @Override
    public void initData() {
        tv_title.setText(R.string.delivery_record);
        // A missing shId extra defaults to 0, and that value is still sent in the request.
        shId = getIntent().getIntExtra("shId",0);
        initAdapter();
        //加载loading
        loadingDialog.show();

        //查询合作商代销信息
        SalesManageRequest.getSellShipmentInfo(shId);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_usericon = (ImageView) findViewById(R.id.iv_usericon);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_job_no = (TextView) findViewById(R.id.tv_job_no);
        tv_sales_time = (TextView) findViewById(R.id.tv_sales_time);
        tv_sales_phone = (TextView) findViewById(R.id.tv_sales_phone);
        tv_sales_address = (TextView) findViewById(R.id.tv_sales_address);
        tv_delivery_method = (TextView) findViewById(R.id.tv_delivery_method);
        rlv_product_list = (RecyclerView) findViewById(R.id.rlv_product_list);
        ll_back.setOnClickListener(this);
    }

    @Subscribe
    public void notifySellShipmentInfoEvent(SellShipmentInfoEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            ShipmentVO record = gson.fromJson(gson.toJson(event.getResult()), ShipmentVO.class);
            if(record != null){
                initViewData(record);
            }
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back://返回上一页
                finish();
                break;
            default:
                break;
        }
    }
}
