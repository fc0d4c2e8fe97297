/*
 * Shows a bottom sheet of four share targets and reports by index which one was tapped. Tapping
 * target n calls onShareItem(n), with n from 0 to 3, then dismisses. Cancel, back or a tap outside
 * only dismisses. setClickShareItem must be called before a target is tapped, as the listener is
 * used without a null check.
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

public class InvitationRegisterDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private onClickShareItem clickShareItem;
    LinearLayout ll_shart_item0;
    LinearLayout ll_shart_item1;
    LinearLayout ll_shart_item2;
    LinearLayout ll_shart_item3;
    TextView tv_cancel;

    public InvitationRegisterDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        setContentView(R.layout.dialog_invitation_register);
        Window window = this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, content height, anchored to the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        initViewId();
        this.show();
    }

    private void initViewId() {
        ll_shart_item0 = findViewById(R.id.ll_shart_item0);
        ll_shart_item1 = findViewById(R.id.ll_shart_item1);
        ll_shart_item2 = findViewById(R.id.ll_shart_item2);
        ll_shart_item3 = findViewById(R.id.ll_shart_item3);
        tv_cancel = findViewById(R.id.tv_cancel);
        ll_shart_item0.setOnClickListener(this);
        ll_shart_item1.setOnClickListener(this);
        ll_shart_item2.setOnClickListener(this);
        ll_shart_item3.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
            case R.id.tv_cancel:
                dismiss();
                break;
            // The index reported is fixed by the view id, not by where the view sits in the
            // layout.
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
        }
    }

    public void setClickShareItem(onClickShareItem clickShareItem) {
        this.clickShareItem = clickShareItem;
    }

    public interface onClickShareItem {
        void onShareItem(int position);
    }
}
