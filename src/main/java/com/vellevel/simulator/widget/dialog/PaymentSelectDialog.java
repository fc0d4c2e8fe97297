/*
 * A full-screen dialog that shows a fixed set of payment methods as selectable rows and reports
 * the chosen row's index. The constructor builds one bean for each name and icon pair and shows
 * the dialog at once. Selection is kept to a single row by clearing every row before marking the
 * tapped one. Confirm does nothing but show a toast until a row is picked. After that it passes
 * the index to the listener from setPaymentSelect, and the dialog stays open.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uivenue.PaymentSelectAdapter;
import com.vellevel.simulator.model.commonvo.PaymentTicketBean;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PaymentSelectDialog extends Dialog {

    /**
     * Names and icons pair up by index, so both arrays must keep the same length and order. The
     * loop below reads ticketIcon using ticketName's length.
     */
    private String[] ticketName = {"门店会员卡", "团购", "优惠", "现金", "刷卡", "其他"};
    private int[] ticketIcon = {R.mipmap.icon_vip, R.mipmap.icon_group, R.mipmap.icon_discount, R.mipmap.icon_cash, R.mipmap.icon_card, R.mipmap.icon_other};

    private Context mContext;
    private RecyclerView rlv_ticket_view;
    private List<PaymentTicketBean> listData;
    private PaymentSelectAdapter selectAdapter;
    /**
     * -1 means nothing is selected yet. A tap sets it to the row's index, 0 to 5 for the six
     * entries.
     */
    private int selectPayIndex = -1;
    private TextView tvTitle;
    private TextView tv_confirm;
    private onClickPaymentSelect general;

    public PaymentSelectDialog(@NonNull Context context, String title) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        setContentView(R.layout.dialog_payment_select);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        tvTitle = findViewById(R.id.tv_title);
        rlv_ticket_view = findViewById(R.id.rlv_ticket_view);
        tv_confirm = findViewById(R.id.tv_confirm);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no row is picked the index is still -1, so a toast appears and the
                // listener is not called.
                if (selectPayIndex < 0) {
                    UIUtils.showToastCenter(mContext, "请选择支付方式");
                    return;
                }
                // The dialog is not dismissed here, so whether it closes is up to the listener.
                general.onSure(selectPayIndex);
            }
        });
        tvTitle.setText(title);


        listData = new ArrayList<>();
        for (int i = 0; i < ticketName.length; i++) {
            listData.add(new PaymentTicketBean(ticketIcon[i], ticketName[i], false));
        }
        rlv_ticket_view.setLayoutManager(new LinearLayoutManager(mContext));
        selectAdapter = new PaymentSelectAdapter(R.layout.adapter_payment_select_item, listData, mContext);
        // A child-click listener, so a selection happens only on taps that the adapter registers
        // for child views inside a row.
        selectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every row first so exactly one stays selected. For example, tapping row 3
                // after row 1 leaves only row 3 marked and selectPayIndex at 3.
                for (int n = 0; n < listData.size(); n++) {
                    listData.get(n).setSelectState(false);
                }
                listData.get(position).setSelectState(true);
                selectPayIndex = position;
                // A full refresh redraws both the row that was selected before and the newly
                // selected row.
                selectAdapter.notifyDataSetChanged();
            }
        });
        rlv_ticket_view.setAdapter(selectAdapter);

        this.show();
    }

    public void setPaymentSelect(onClickPaymentSelect general) {
        this.general = general;
    }

    public interface onClickPaymentSelect {
        void onCancel();

        void onSure(int selectIndex);
    }
}
