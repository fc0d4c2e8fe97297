/*
 * Shows the scanned device's name and number above a list of ticket rows, each with a buy button
 * that builds a payment-method dialog. initData reads the CustomEquipmentVo and scan type from the
 * intent, fills the labels, sets up the adapter over four placeholder rows, and sends a request
 * using the device's serial number. It needs initView to have run first, because it uses the bound
 * views and mContext. Responses arrive as ScanOrderInfoEvent on the greenrobot bus.
 */
package com.vellevel.simulator.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uivenue.ScanQRBuyTicketAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.orderinfo.ScanOrderInfoEvent;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.network.VenueOrderRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.PaymentSelectDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ScanQRBuyTicketActivity extends BaseActivity {

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_device_name;
    TextView tv_device_number;
    TextView tv_device_type;
    RecyclerView rlv_ticket_data;
    private Dialog loadingDialog;
    private Context mContext;

    private CustomEquipmentVo equipmentVo;
    /**
     * Scan type from the "serialNumType" extra, or 1 when the extra is absent.
     */
    private int serialNumType;
    private ScanQRBuyTicketAdapter ticketAdapter;
    private PaymentSelectDialog paymentDialog;

    private List<String> listData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_can_qr_buy_ticket;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.app_name));

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        //设备信息数据
        equipmentVo = (CustomEquipmentVo) getIntent().getSerializableExtra("equipmentVo");
        //当前扫码类型
        serialNumType = getIntent().getIntExtra("serialNumType", 1);
        // The "equipmentVo" extra is required; without it equipmentVo is null and this call
        // throws.
        tv_device_name.setText(equipmentVo.getName());

        tv_device_number.setText("NO：" + equipmentVo.getNumber());

        listData = new ArrayList<>();
        // Adds four rows with the text "0" to "3"; the row count comes from this loop, not from
        // server data.
        for (int i = 0; i < 4; i++) {
            listData.add(i + "");
        }
        rlv_ticket_data.setLayoutManager(new LinearLayoutManager(this));
        ticketAdapter = new ScanQRBuyTicketAdapter(R.layout.adapter_scan_qr_buy_ticket, listData, mContext);
        ticketAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Only the tv_buy_ticket child reacts; a new PaymentSelectDialog is created on
                // every tap and replaces paymentDialog.
                if (id == R.id.tv_buy_ticket) {
                    paymentDialog = new PaymentSelectDialog(mContext, "支付方式");
                    paymentDialog.setPaymentSelect(new PaymentSelectDialog.onClickPaymentSelect() {
                        @Override
                        public void onCancel() {
                            paymentDialog.dismiss();
                        }

                        @Override
                        public void onSure(int type) {
                            // type is the index of the chosen payment method; it is logged and
                            // then the dialog is closed.
                            LogUtils.e("支付方式下标：" + type);
                            paymentDialog.dismiss();
                        }
                    });
                }
            }
        });

        rlv_ticket_data.setAdapter(ticketAdapter);


        // The request uses the serial number of the record passed in the intent.
        VenueOrderRequest.getPricingBySerial(equipmentVo.getSerialNum());
    }

    @Override
    public void initView() {
        mContext = this;

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_device_name = (TextView) findViewById(R.id.tv_device_name);
        tv_device_number = (TextView) findViewById(R.id.tv_device_number);
        tv_device_type = (TextView) findViewById(R.id.tv_device_type);

        rlv_ticket_data = (RecyclerView) findViewById(R.id.rlv_ticket_data);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Only the response code is read here; the rows and labels stay as initData set them.
     */
    @Subscribe
    public void notifyScanOrderInfoEvent(ScanOrderInfoEvent scanOrderInfoEvent) {
        scanOrderInfoEvent.getCode();
    }


}
