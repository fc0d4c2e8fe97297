/*
 * Shows a full-screen dialog listing member cards, each with add and subtract buttons that set how
 * many of that card to give away, and a confirm button labelled with the running total. The
 * adapter's child-click handler edits presentedNum on the list items in place and keeps
 * presentedCunt in step. So the list passed to onSure is the same list the caller supplied, now
 * carrying the per-card amounts. The dialog shows itself from the constructor. The callback set
 * through setClickPresented is called by cancel and confirm, and neither of them dismisses the
 * dialog.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.VipCardPresentedAdapter;
import com.vellevel.simulator.model.merchantvo.MerchantMemberCardVO;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class VipCardPresentedDialog extends Dialog implements View.OnClickListener {
    private VipCardPresentedAdapter presentedAdapter;
    //赠送张数
    private int presentedCunt = 0;
    private List<MerchantMemberCardVO> listVipCardData;

    public VipCardPresentedDialog(@NonNull Context context, List<MerchantMemberCardVO> list) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        this.listVipCardData = list;
        setContentView(R.layout.dialog_presented_vipcard);
        Window window = VipCardPresentedDialog.this.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        rlv_vip_card = (RecyclerView) findViewById(R.id.rlv_vip_card);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // The confirm label is formatted with the total, which starts at 0 whatever amounts the
        // items already hold and is refreshed after every accepted tap.
        tv_sure.setText(mContext.getResources().getString(R.string.presented_number, presentedCunt));
        initAdapter();
        show();
    }

    private void initAdapter() {
        rlv_vip_card.setLayoutManager(new LinearLayoutManager(mContext));
        presentedAdapter = new VipCardPresentedAdapter(R.layout.adapter_vipcard_presented_item, listVipCardData, mContext);
        presentedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listVipCardData directly because the adapter was built over
                // that same list.
                int presentedNum = listVipCardData.get(position).getPresentedNum();
                if (view.getId() == R.id.iv_add_number) {
                    // Adding has no upper bound here; each tap raises the card's amount and the
                    // total by one. For example, two taps on one card and one on another give a
                    // total of 3.
                    presentedNum++;
                    listVipCardData.get(position).setPresentedNum(presentedNum);
                    presentedAdapter.notifyDataSetChanged();
                    presentedCunt++;
                    tv_sure.setText(mContext.getResources().getString(R.string.presented_number, presentedCunt));
                } else if (view.getId() == R.id.iv_subtract_number) {
                    // Subtract is ignored once a card is at 0, so neither the card's amount nor
                    // the total drops for that tap.
                    if (presentedNum > 0) {
                        presentedNum--;
                        listVipCardData.get(position).setPresentedNum(presentedNum);
                        presentedAdapter.notifyDataSetChanged();
                        presentedCunt--;
                        tv_sure.setText(mContext.getResources().getString(R.string.presented_number, presentedCunt));
                    }
                }
            }
        });
        rlv_vip_card.setAdapter(presentedAdapter);

    }

    /**
     * These views are assigned in the constructor before initAdapter runs, which reads
     * rlv_vip_card and tv_sure.
     */
    TextView tvTitle;
    TextView tv_cancel;
    TextView tv_sure;
    RecyclerView rlv_vip_card;


    private Context mContext;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                clickPresented.onCancel();
                break;
            case R.id.tv_sure:
                clickPresented.onSure(listVipCardData, presentedCunt);
                break;
        }
    }

    public interface onClickVipCardPresented {
        void onCancel();

        void onSure(List<MerchantMemberCardVO> list, int presentedCunt);
    }

    private onClickVipCardPresented clickPresented;

    public void setClickPresented(onClickVipCardPresented clickPresented) {
        this.clickPresented = clickPresented;
    }

}
