/*
 * Bottom-anchored action-sheet dialog offering four report choices plus cancel. The constructor
 * inflates dialog_message_report, points every row at this same listener and shows the dialog at
 * once. For that reason setClickShareItem has to be called right after construction, before the
 * user taps anything. onClick turns the tapped row into an integer type for the onClickShareItem
 * callback and then dismisses the dialog in every case, cancel included.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.uidialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tuikit.tuichat.R;

public class MessageReportDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private onClickShareItem clickShareItem;
    TextView tv_item0, tv_item1, tv_item2, tv_item3, tv_cancel;
    public MessageReportDialog(@NonNull Context context, String item0, String item1) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_message_report);
        Window dialogWindow = getWindow();
        // The window fills the screen in both directions, unlike GeneralDialog, which wraps its
        // height.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        tv_item0 = findViewById(R.id.tv_item0);
        tv_item1 = findViewById(R.id.tv_item1);
        tv_item2 = findViewById(R.id.tv_item2);
        tv_item3 = findViewById(R.id.tv_item3);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_item0.setOnClickListener(this);
        tv_item1.setOnClickListener(this);
        tv_item2.setOnClickListener(this);
        tv_item3.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // Only the first two labels can be replaced, and only with non-empty text. Passing null or
        // "" keeps the layout's default text, and rows 2 and 3 always keep theirs.
        if (!TextUtils.isEmpty(item0)) {
            tv_item0.setText(item0);
        }
        if (!TextUtils.isEmpty(item1)) {
            tv_item1.setText(item1);
        }
        show();
    }

    /**
     * Unlike VellevelReportDialog, the types here match the item index, 0 to 3.
     */
    @Override
    public void onClick(View v) {
        // The cancel row matches none of these branches, so it only reaches dismiss() and sends no
        // callback. The callback is used without a null check.
        if (v.getId() == R.id.tv_item0) {
            clickShareItem.onShareItem(0);

        } else if (v.getId() == R.id.tv_item1) {
            clickShareItem.onShareItem(1);

        } else if (v.getId() == R.id.tv_item2) {
            clickShareItem.onShareItem(2);

        } else if (v.getId() == R.id.tv_item3) {
            clickShareItem.onShareItem(3);
        }
        dismiss();
    }


    public void setClickShareItem(onClickShareItem clickShareItem) {
        this.clickShareItem = clickShareItem;
    }

    public interface onClickShareItem {
        void onShareItem(int type);
    }
}
