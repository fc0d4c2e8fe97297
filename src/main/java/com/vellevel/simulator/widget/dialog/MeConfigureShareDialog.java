/*
 * Shows a bottom sheet of five share targets and reports which was tapped. Tapping target n calls
 * onShareItem(n), with n from 0 to 4, then dismisses. Cancel or a tap outside only dismisses. The
 * listener is used without a null check, so setClickShareItem must come before any tap.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

public class MeConfigureShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private onClickShareItem clickShareItem;
    LinearLayout ll_shart_item0;
    LinearLayout ll_shart_item1;
    LinearLayout ll_shart_item2;
    LinearLayout ll_shart_item3;
    LinearLayout ll_shart_item4;
    TextView tv_cancel;

    public MeConfigureShareDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        setContentView(R.layout.dialog_me_configure_share);
        Window window = this.getWindow();
        // Height is MATCH_PARENT here, so the window covers the screen rather than wrapping its
        // content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        initViewId();
        this.show();
    }

    private void initViewId() {
        ll_shart_item0 = findViewById(R.id.ll_shart_item0);
        ll_shart_item1 = findViewById(R.id.ll_shart_item1);
        ll_shart_item2 = findViewById(R.id.ll_shart_item2);
        ll_shart_item3 = findViewById(R.id.ll_shart_item3);
        ll_shart_item4 = findViewById(R.id.ll_shart_item4);
        tv_cancel = findViewById(R.id.tv_cancel);
        ll_shart_item0.setOnClickListener(this);
        ll_shart_item1.setOnClickListener(this);
        ll_shart_item2.setOnClickListener(this);
        ll_shart_item3.setOnClickListener(this);
        ll_shart_item4.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_shart_item0:
                clickShareItem.onShareItem(0);
                dismiss();
                break;
            case R.id.ll_shart_item1:
                clickShareItem.onShareItem(1);
                dismiss();
                break;
            case R.id.ll_shart_item2:
                clickShareItem.onShareItem(2);
                dismiss();
                break;
            case R.id.ll_shart_item3:
                clickShareItem.onShareItem(3);
                dismiss();
                break;
            case R.id.ll_shart_item4:
                clickShareItem.onShareItem(4);
                dismiss();
                break;
            // Cancel never reaches the listener.
            case R.id.tv_cancel:
                dismiss();
                break;

            // Taps from any other view fall through and do nothing.
            default:break;
        }
    }

    public void setClickShareItem(onClickShareItem clickShareItem) {
        this.clickShareItem = clickShareItem;
    }

    public interface onClickShareItem {
        void onShareItem(int position);
    }
}
