/*
 * Shows a bottom sheet of share targets and reports the tapped one as a zero-based position to an
 * onClickShareItem callback. The constructor binds four target rows and a close icon to onClick,
 * hides the fourth row and shows the sheet. onClick maps each row id to a position and hands it to
 * onClickItem, which calls the callback and then dismisses. setClickShareItem must be called
 * before a target is tapped.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

public class VellevelShareCollectDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private onClickShareItem clickShareItem;

    private LinearLayout ll_shart_item0;
    private LinearLayout ll_shart_item1;
    private LinearLayout ll_shart_item2;
    private LinearLayout ll_shart_item3;
    // Views of the earlier form of this dialog, set only by VellevelShareCollectDialog_ViewBinding.
    ImageView iv_icon_collect;
    LinearLayout ll_shart_item5, ll_shart_item10;
    /**
     * 关闭
     */
    private ImageView iv_cancel;

    public VellevelShareCollectDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_vellevel_share_collect);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Set the gravity of the dialog
        window.setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);

        ll_shart_item0 = (LinearLayout) findViewById(R.id.ll_shart_item0);
        ll_shart_item1 = (LinearLayout) findViewById(R.id.ll_shart_item1);
        ll_shart_item2 = (LinearLayout) findViewById(R.id.ll_shart_item2);
        ll_shart_item3 = (LinearLayout) findViewById(R.id.ll_shart_item3);
        // A row set to GONE takes no space and receives no touches, so only positions 0 to 2 can
        // be chosen from the screen. The row's click wiring below stays in place.
        ll_shart_item3.setVisibility(View.GONE);

        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        ll_shart_item0.setOnClickListener(this);
        ll_shart_item1.setOnClickListener(this);
        ll_shart_item2.setOnClickListener(this);
        ll_shart_item3.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);

        show();
    }


    /**
     * Shared path for every target: the callback runs first and the sheet closes afterwards, so
     * the callback sees the dialog still showing. A null callback here throws before dismiss is
     * reached.
     */
    private void onClickItem(int postion) {
        clickShareItem.onShareItem(postion);
        dismiss();

    }

    /**
     * Click target of the earlier form of this dialog, used only by VellevelShareCollectDialog_ViewBinding.
     */
    public void onClickView(View view) {
        onClick(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Positions are zero-based, from ll_shart_item0 giving 0 up to ll_shart_item3 giving
            // 3.
            case R.id.ll_shart_item0:
                onClickItem(0);
                break;

            case R.id.ll_shart_item1:
                onClickItem(1);
                break;

            case R.id.ll_shart_item2:
                onClickItem(2);
                break;

            case R.id.ll_shart_item3:
                onClickItem(3);
                break;

            // Closing through the icon calls no callback, so the caller gets no notice of a
            // cancel.
            case R.id.iv_cancel:
                dismiss();
                break;
        }

    }

    public interface onClickShareItem {
        void onShareItem(int postion);
    }

    public void setClickShareItem(onClickShareItem clickShareItem) {
        this.clickShareItem = clickShareItem;
    }
}
