/*
 * Shows one consignment delivery record for an agent. The agent's name and avatar come directly
 * from the intent, and the order details and product rows come from a server request keyed by
 * reId. initView must run before initData, because initData uses the views and the loading dialog.
 * initData sets up the product list, starts the request and shows the dialog.
 * notifyDeliveryRecordInfoEvent dismisses the dialog and passes the parsed DeliveryRecordVO to
 * initViewData, which fills the text fields and appends the products to the list the adapter
 * displays.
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
import com.vellevel.simulator.adapter.uimine.sales.CargoRecordDetailsAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.mine.sales.DeliveryRecordInfoEvent;
import com.vellevel.simulator.model.minevo.salesvo.DeliveryRecordVO;
import com.vellevel.simulator.model.minevo.salesvo.DeliveryVO;
import com.vellevel.simulator.network.merchant.SalesManageRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CargoRecordActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private int reId;
    private Dialog loadingDialog;
    private String agentName;
    private String handImg;
    private List<DeliveryVO>listProduct;

    private CargoRecordDetailsAdapter detailsAdapter;

    LinearLayout ll_back;
    TextView tv_title;

    ImageView iv_usericon;
    TextView tv_user_name;

    TextView tv_cargo_number;
    TextView tv_cargo_time;
    TextView tv_pay_status;
    TextView tv_consignee;
    TextView tv_cargo_phone;
    TextView tv_cargo_address;

    RecyclerView rlv_product_list;

    /**
     * The adapter is given listProduct itself, so initViewData only adds to this list and calls
     * notifyDataSetChanged. This must run before any response arrives, because initViewData relies
     * on both objects.
     */
    private void initAdapter(){
        rlv_product_list.setLayoutManager(new LinearLayoutManager(mContext));
        listProduct = new ArrayList<>();
        detailsAdapter = new CargoRecordDetailsAdapter(R.layout.adapter_product_list_item,listProduct,mContext);
        rlv_product_list.setAdapter(detailsAdapter);
    }

    private void initViewData(DeliveryRecordVO record){
        if(record != null){
            tv_cargo_number.setText(record.getDeliveryOdd());
            tv_cargo_time.setText(record.getCreateTime());
            // Any payStatus other than 0 is shown as paid.
            tv_pay_status.setText(record.getPayStatus() == 0?UIUtils.getString(R.string.non_pay): UIUtils.getString(R.string.have_paid));//For payment status, 0 is unpaid and 1 is paid
            tv_consignee.setText(record.getReceivedBy());
            tv_cargo_phone.setText(record.getReceivedPhone());
            tv_cargo_address.setText(record.getReceivedAddress());
            // Products are appended, not substituted, so each successful response adds its rows to
            // any already in the list. The adapter is notified only when at least one product
            // arrived.
            if(record.getDeliveryVOS() != null && record.getDeliveryVOS().size()>0){
                for (int i = 0; i < record.getDeliveryVOS().size(); i++) {
                    listProduct.add(record.getDeliveryVOS().get(i));
                }
                detailsAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cargo_record;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.receipt_record));
        initAdapter();

        // A missing reId extra defaults to 0, and that value is still sent in the request. A
        // missing agentName gives null text, and a missing avatar leaves the image view as it is.
        reId = getIntent().getIntExtra("reId",0);
        agentName = getIntent().getStringExtra("agentName");
        handImg = getIntent().getStringExtra("handImg");
        tv_user_name.setText(agentName);
        if(!TextUtils.isEmpty(handImg)){
            GlideLoadUtils.getInstance().glideLoadFace(mContext,handImg,iv_usericon);
        }
        // The dialog is shown only if it exists and is not already visible, so repeated calls do
        // not stack it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        //查询合作商代销信息
        SalesManageRequest.getSellDeliveryRecordInfo(reId);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_usericon = (ImageView) findViewById(R.id.iv_usericon);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_cargo_number = (TextView) findViewById(R.id.tv_cargo_number);
        tv_cargo_time = (TextView) findViewById(R.id.tv_cargo_time);
        tv_pay_status = (TextView) findViewById(R.id.tv_pay_status);
        tv_consignee = (TextView) findViewById(R.id.tv_consignee);
        tv_cargo_phone = (TextView) findViewById(R.id.tv_cargo_phone);
        tv_cargo_address = (TextView) findViewById(R.id.tv_cargo_address);
        rlv_product_list = (RecyclerView) findViewById(R.id.rlv_product_list);
        ll_back.setOnClickListener(this);
    }

    @Subscribe
    public void notifyDeliveryRecordInfoEvent(DeliveryRecordInfoEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            DeliveryRecordVO recordVO = gson.fromJson(gson.toJson(event.getResult()), DeliveryRecordVO.class);
            if(recordVO != null){
                initViewData(recordVO);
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
