/*
 * Shows a bottom sheet that lists five report reasons plus a cancel row, and reports the chosen
 * reason as a number to an onClickShareItem callback. The constructor binds all six rows to this
 * class's onClick and shows the sheet. Each reason tap calls the callback and then dismisses,
 * while cancel only dismisses. The callback must be set through setClickShareItem before a reason
 * is tapped, since onClick uses it without a null check.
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

import com.vellevel.simulator.R;

/**
 * 举报选框
 */
public class VellevelReportDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private onClickShareItem clickShareItem;
    private TextView tv_cancel, tv_item0, tv_item1, tv_item2, tv_item3, tv_item4;

    public VellevelReportDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_vellevel_report);
        Window window = getWindow();
        // Unlike the comment sheet, this window takes the full screen height as well as the full
        // width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Set the gravity of the dialog
        window.setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_item0 = (TextView) findViewById(R.id.tv_item0);
        tv_item1 = (TextView) findViewById(R.id.tv_item1);
        tv_item2 = (TextView) findViewById(R.id.tv_item2);
        tv_item3 = (TextView) findViewById(R.id.tv_item3);
        tv_item4 = (TextView) findViewById(R.id.tv_item4);


        // Every row routes through the single onClick, which tells the rows apart by view id.
        tv_cancel.setOnClickListener(this);
        tv_item0.setOnClickListener(this);
        tv_item1.setOnClickListener(this);
        tv_item2.setOnClickListener(this);
        tv_item3.setOnClickListener(this);
        tv_item4.setOnClickListener(this);

        show();
    }

    /**
     * Click target of the earlier form of this dialog, used only by VellevelReportDialog_ViewBinding.
     */
    public void onClickView(View view) {
        onClick(view);
    }

    @Override
    public void onClick(View v) {
        // Report codes are one-based: tv_item0 sends 1, tv_item1 sends 2, and so on up to
        // tv_item4, which sends 5. Each reason calls the callback before dismissing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_item0:
                clickShareItem.onShareItem(1);
                dismiss();
                break;
            case R.id.tv_item1:
                clickShareItem.onShareItem(2);
                dismiss();
                break;
            case R.id.tv_item2:
                clickShareItem.onShareItem(3);
                dismiss();
                break;
            case R.id.tv_item3:
                clickShareItem.onShareItem(4);
                dismiss();
                break;
            case R.id.tv_item4:
                clickShareItem.onShareItem(5);
                dismiss();
                break;

        }

    }

    public interface onClickShareItem {
        /**
         * This dialog only ever passes values from 1 to 5.
         */
        void onShareItem(int reportType);
    }

    public void setClickShareItem(onClickShareItem clickShareItem) {
        this.clickShareItem = clickShareItem;
    }
}
