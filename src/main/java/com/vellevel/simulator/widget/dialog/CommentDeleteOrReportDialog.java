/*
 * Shows a bottom sheet with one action row and passes the chosen mode to an onClickShareItem
 * callback. The row reads as delete when the comment belongs to the current user, and as report
 * otherwise. The constructor picks the mode and label, stores the mode in dialogType and shows the
 * sheet. onClick then sends dialogType and dismisses. setClickShareItem must be called before the
 * action row is tapped, because onClick uses the callback without a null check.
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
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.utils.UIUtils;

/**
 * 删除或举报选框
 */
public class CommentDeleteOrReportDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private onClickShareItem clickShareItem;
    private int dialogType = 2;//1 删除  2举报
    TextView tv_cancel,textView;

    public CommentDeleteOrReportDialog(@NonNull Context context, long commentUserId) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_comment_delete_or_report);
        Window window = getWindow();
        // Full width but only as tall as its content, anchored to the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Set the gravity of the dialog
        window.setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);

        textView = (TextView) findViewById(R.id.tv_item0);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        textView.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        //评论里面是我,则显示删除,否则显示举报
        if (commentUserId == Long.valueOf(UserConfig.getUserId())) {
            textView.setText(UIUtils.getString(R.string.shart_item7));
            dialogType = 1;
        } else {
            dialogType = 2;
            textView.setText(UIUtils.getString(R.string.shart_item6));
        }

        show();
    }

    /**
     * Click target of the earlier form of this dialog, used only by CommentDeleteOrReportDialog_ViewBinding.
     */
    public void onClickView(View view) {
        onClick(view);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_item0:
                // The callback runs before dismiss, so it runs while the sheet is still showing.
                clickShareItem.onShareItem(dialogType);
                dismiss();
                break;
        }
    }

    public interface onClickShareItem {
        void onShareItem(int dialogType);
    }

    public void setClickShareItem(onClickShareItem clickShareItem) {
        this.clickShareItem = clickShareItem;
    }
}
