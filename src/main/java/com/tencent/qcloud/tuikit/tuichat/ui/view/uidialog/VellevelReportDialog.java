/*
 * Bottom action-sheet dialog with five report choices and a cancel row, built and shown from the
 * constructor. Rows tv_item0 to tv_item4 report types 1 to 5 to the onClickShareItem callback and
 * then dismiss; for example, tapping tv_item2 sends 3. tv_cancel dismisses without a callback. The
 * listener must be set with setClickShareItem before any row is tapped, because onClick calls it
 * without checking for null.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.uidialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tuikit.tuichat.R;

public class VellevelReportDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private onClickShareItem clickShareItem;
    /**
     * No labels are passed in, so all row text comes from dialog_vellevel_report.
     */
    public VellevelReportDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_vellevel_report);
        Window dialogWindow = getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_item0).setOnClickListener(this);
        findViewById(R.id.tv_item1).setOnClickListener(this);
        findViewById(R.id.tv_item2).setOnClickListener(this);
        findViewById(R.id.tv_item3).setOnClickListener(this);
        findViewById(R.id.tv_item4).setOnClickListener(this);
        show();
    }

    @Override
    public void onClick(View v) {
        // Types are offset by one from the row index, unlike MessageReportDialog, where row n
        // sends n.
        if (v.getId() == R.id.tv_item0) {
            clickShareItem.onShareItem(1);
            dismiss();
        } else if (v.getId() == R.id.tv_item1) {
            clickShareItem.onShareItem(2);
            dismiss();
        } else if (v.getId() == R.id.tv_item2) {
            clickShareItem.onShareItem(3);
            dismiss();
        } else if (v.getId() == R.id.tv_item3) {
            clickShareItem.onShareItem(4);
            dismiss();
        } else if (v.getId() == R.id.tv_item4) {
            clickShareItem.onShareItem(5);
            dismiss();
        } else if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }

    }

    public void setClickShareItem(onClickShareItem clickShareItem) {
        this.clickShareItem = clickShareItem;
    }

    public interface onClickShareItem {
        void onShareItem(int type);
    }
}
