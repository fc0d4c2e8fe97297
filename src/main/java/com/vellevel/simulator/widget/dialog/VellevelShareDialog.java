/*
 * Shows a bottom sheet of share targets in one of two layouts and reports the tapped target as a
 * zero-based position to an onClickShareItem callback. The int constructor uses the card share
 * layout, and the other two use the standard one. Each constructor then calls initViewId to bind
 * four rows and a close icon, and shows the sheet. onClick sends the position and dismisses, or
 * only dismisses for the close icon. setClickShareItem must be called before a target is tapped,
 * since onClick uses the callback without a null check.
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

public class VellevelShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private onClickShareItem clickShareItem;
    private LinearLayout ll_shart_item0;
    private LinearLayout ll_shart_item1;
    private LinearLayout ll_shart_item2;
    private LinearLayout ll_shart_item3;
    // A view of the earlier form of this dialog, set only by VellevelShareDialog_ViewBinding.
    LinearLayout shareView2;
    /**
     * 关闭
     */
    private ImageView iv_cancel;

    public VellevelShareDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_vellevel_share);
        Window window = getWindow();
        // Full width and only as tall as its content, anchored to the bottom edge. All three
        // constructors size the window this way.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Set the gravity of the dialog
        window.setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);
        initViewId();
        show();
    }

    /**
     * Builds the same standard-layout sheet as the one-argument constructor.
     */
    public VellevelShareDialog(@NonNull Context context, boolean b) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        setContentView(R.layout.dialog_vellevel_share);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Set the gravity of the dialog
        window.setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);
        initViewId();
        show();
    }

    /**
     * Uses the card share layout.
     */
    public VellevelShareDialog(@NonNull Context context, int i) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        // Any layout used here must contain every id that initViewId looks up. A missing id makes
        // findViewById return null, and the next call on that view throws.
        setContentView(R.layout.dialog_vellevel_card_share);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Set the gravity of the dialog
        window.setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);
        initViewId();
        show();
    }

    /**
     * Must run after setContentView, since findViewById searches the content set there.
     */
    private void initViewId() {
        ll_shart_item0 = (LinearLayout) findViewById(R.id.ll_shart_item0);
        ll_shart_item1 = (LinearLayout) findViewById(R.id.ll_shart_item1);
        ll_shart_item2 = (LinearLayout) findViewById(R.id.ll_shart_item2);
        ll_shart_item3 = (LinearLayout) findViewById(R.id.ll_shart_item3);
        // A hidden row takes no space and gets no touches, so only positions 0 to 2 can come from
        // the screen.
        ll_shart_item3.setVisibility(View.GONE);

        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        ll_shart_item0.setOnClickListener(this);
        ll_shart_item1.setOnClickListener(this);
        ll_shart_item2.setOnClickListener(this);
        ll_shart_item3.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
    }

    /**
     * Click target of the earlier form of this dialog, used only by VellevelShareDialog_ViewBinding.
     */
    public void onClickView(View view) {
        onClick(view);
    }

    @Override
    public void onClick(View v) {
        // Each target calls the callback before dismissing, so the callback runs while the sheet
        // is still showing. The close icon calls nothing.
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
            case R.id.iv_cancel:
                dismiss();
                break;
        }

    }

    public interface onClickShareItem {
        /**
         * Positions run from 0 to 3 in the order of the ll_shart_item ids.
         */
        void onShareItem(int position);
    }

    public void setClickShareItem(onClickShareItem clickShareItem) {
        this.clickShareItem = clickShareItem;
    }
}
