/*
 * Shows a full-width sheet pinned to the bottom of the screen, with eight share items and a cancel
 * icon, and reports which item was tapped. The constructor inflates the layout, sizes and places
 * the window, wires the clicks and shows the dialog at once. A caller only needs to construct it
 * and then attach a listener with setClickShareItem. Every click goes through onClick, which maps
 * the view id to an item index from 0 to 7 and passes it to onClickItem; the listener gets the
 * index and the dialog closes itself.
 */
package com.vellevel.simulator.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.vellevel.simulator.R;

/**
 * Describe:点击分享的dialog
 */
public class DynamicPublishDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private LinearLayout ll_shart_item0, ll_shart_item1, ll_shart_item2, ll_shart_item3,
            ll_shart_item4, ll_shart_item5, ll_shart_item6, ll_shart_item7;
    private ImageView iv_cancel;
    private onClickShareItem clickShareItem;

    public DynamicPublishDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        // The content view has to be set before initViewId runs, because findViewById searches
        // only this layout.
        setContentView(R.layout.dialog_dynamic_publish);
        Window window = getWindow();
        // Width fills the screen and height wraps the items; with bottom gravity this makes the
        // dialog an action sheet.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        //初始化视图控件
        initViewId();
        // Because the dialog is shown here, the listener is normally attached while it is already
        // visible; that works because no callback runs until the user taps.
        show();
    }


    private void initViewId() {
        ll_shart_item0 = (LinearLayout) findViewById(R.id.ll_shart_item0);
        ll_shart_item1 = (LinearLayout) findViewById(R.id.ll_shart_item1);
        ll_shart_item2 = (LinearLayout) findViewById(R.id.ll_shart_item2);
        ll_shart_item3 = (LinearLayout) findViewById(R.id.ll_shart_item3);
        ll_shart_item4 = (LinearLayout) findViewById(R.id.ll_shart_item4);
        ll_shart_item5 = (LinearLayout) findViewById(R.id.ll_shart_item5);
        ll_shart_item6 = (LinearLayout) findViewById(R.id.ll_shart_item6);
        ll_shart_item7 = (LinearLayout) findViewById(R.id.ll_shart_item7);
        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);

        ll_shart_item0.setOnClickListener(this);
        ll_shart_item1.setOnClickListener(this);
        ll_shart_item2.setOnClickListener(this);
        ll_shart_item3.setOnClickListener(this);
        ll_shart_item4.setOnClickListener(this);
        ll_shart_item5.setOnClickListener(this);
        ll_shart_item6.setOnClickListener(this);
        ll_shart_item7.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
    }

    /**
     * Click target of the earlier form of this dialog, used only by DynamicPublishDialog_ViewBinding.
     */
    public void onClickView(View view) {
        onClick(view);
    }

    @Override
    public void onClick(View v) {

        // Each item id maps to a fixed index, so a tap on ll_shart_item3 becomes onClickItem(3);
        // the cancel icon only closes the dialog and tells the listener nothing.
        switch (v.getId()) {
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
            case R.id.ll_shart_item4:
                onClickItem(4);
                break;
            case R.id.ll_shart_item5:
                onClickItem(5);
                break;
            case R.id.ll_shart_item6:
                onClickItem(6);
                break;
            case R.id.ll_shart_item7:
                onClickItem(7);
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }

    }


    /**
     * Requires setClickShareItem to have been called first, since clickShareItem is used directly;
     * the listener runs before dismiss, so the dialog is still showing when it is called.
     */
    private void onClickItem(int position) {
        clickShareItem.onShareItem(position);
        dismiss();
    }


    public void setClickShareItem(onClickShareItem clickShareItem) {
        this.clickShareItem = clickShareItem;
    }


    public interface onClickShareItem {
        void onShareItem(int position);
    }
}
