/*
 * Presents a full-window dialog with three clickable rows for adding a payment term. The
 * constructor sizes the window to match its parent, lets an outside tap cancel it, registers the
 * dialog itself as the click listener of each row and then shows itself at once. A listener that
 * takes an int type can be stored through setClickAddPaymentListener.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

/**
 * 添加条款
 */
public class AddPaymentTermDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    LinearLayout ll_item0;
    LinearLayout ll_item1;
    LinearLayout ll_item2;



    private onClickAddPaymentListener clickAddPaymentListener;


    public AddPaymentTermDialog(@NonNull Context context) {
        super(context, R.style.loading_dialog);
        mContext = context;
        this.setContentView(R.layout.dialog_add_payment_term_item);
        Window window = this.getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        this.setCanceledOnTouchOutside(true);

        // These lookups must come after setContentView, since the rows belong to that layout.
        ll_item0 = (LinearLayout) findViewById(R.id.ll_item0);
        ll_item1 = (LinearLayout) findViewById(R.id.ll_item1);
        ll_item2 = (LinearLayout) findViewById(R.id.ll_item2);

        ll_item0.setOnClickListener(this);
        ll_item1.setOnClickListener(this);
        ll_item2.setOnClickListener(this);

        this.show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    public void setClickAddPaymentListener(onClickAddPaymentListener clickAddPaymentListener) {
        this.clickAddPaymentListener = clickAddPaymentListener;
    }

    public interface onClickAddPaymentListener {
        void onAddPayment(int type);
    }
}
