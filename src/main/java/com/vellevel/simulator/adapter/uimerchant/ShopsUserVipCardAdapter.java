/*
 * Fills each row of a card list from a MerchantMemberCardVO: a status or action label, name, type,
 * remaining count or balance, usable days and validity period. The validFlag given at construction
 * decides whether the label shows the card's status or, for a usable count card, a clickable use
 * action. Taps on the details area and on that action reach the adapter's child-click listener.
 * All values are read from the item during convert, and the adapter keeps no per-row state.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.MerchantMemberCardVO;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

public class ShopsUserVipCardAdapter extends BaseQuickAdapter<MerchantMemberCardVO, BaseViewHolder> {

    private Context mContext;
    /**
     * Set by the caller at construction and never changed; when true, cards in state 1 get the use
     * action instead of a status label.
     */
    private boolean validFlag;
    private DecimalFormat df;

    public ShopsUserVipCardAdapter(int layoutResId, @Nullable List<MerchantMemberCardVO> data, boolean validFlag, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.validFlag = validFlag;
        df = new DecimalFormat("0.00");
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantMemberCardVO data) {
        helper.addOnClickListener(R.id.rl_check_details);
        TextView tv_card_price = helper.getView(R.id.tv_card_price);
        // Hidden first because rows are reused; without this, a label shown for an earlier item
        // would stay on a row that needs none.
        tv_card_price.setVisibility(View.GONE);
        // The status label shows when validFlag is false or the card is not in state 1; states 2
        // to 5 each map to their own string.
        if (!validFlag || data.getState() != 1) {
            tv_card_price.setVisibility(View.VISIBLE);
            if (data.getState() == 2) {
                tv_card_price.setText(UIUtils.getString(R.string.vipcard_nonactivated));
            } else if (data.getState() == 3) {
                helper.setText(R.id.tv_card_price, UIUtils.getString(R.string.use_up));
            } else if (data.getState() == 4) {
                helper.setText(R.id.tv_card_price, UIUtils.getString(R.string.vipcard_expired));
            } else if (data.getState() == 5) {
                helper.setText(R.id.tv_card_price, UIUtils.getString(R.string.vipcard_deactivate));
            } else if (data.getState() == 1) {
                tv_card_price.setVisibility(View.GONE);
            }
        } else if (data.getCardType() == 1 && validFlag) {
            tv_card_price.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_card_price);
            helper.setText(R.id.tv_card_price, UIUtils.getString(R.string.vipcard_use));
        }

        helper.setText(R.id.tv_card_name, data.getCardName());
        helper.setText(R.id.tv_explain, UIUtils.getString(R.string.vip_explain) + data.getCardExplain());
        if (data.getCardType() == 1) {
            helper.setText(R.id.tv_card_ytpe, UIUtils.getString(R.string.vip_card1));
            // Remaining over total, e.g. 3 usable of 10 gives "3/10" followed by the card_next1
            // suffix.
            helper.setText(R.id.tv_card_count, data.getUsableUseNum() + "/" + data.getUseNum() + mContext.getResources().getString(R.string.card_next1));
        } else if (data.getCardType() == 2) {
            helper.setText(R.id.tv_card_count, mContext.getResources().getString(R.string.card_nexts));
            helper.setText(R.id.tv_card_ytpe, UIUtils.getString(R.string.vip_card2));
        } else if (data.getCardType() == 3) {
            helper.setText(R.id.tv_card_count, data.getUsableBalancePrice() + UIUtils.getString(R.string.unit));
            helper.setText(R.id.tv_card_ytpe, UIUtils.getString(R.string.vip_card3));
        } else if (data.getCardType() == 4) {
            // dayType must be non-null, since equals is called on it; "1" shows the regular
            // discount, "2" the holiday one, and anything else shows both as "regular/holiday".
            if (data.getDayType().equals("1")) {
                helper.setText(R.id.tv_card_count, data.getDiscount() + UIUtils.getString(R.string.discount));
            } else if (data.getDayType().equals("2")) {
                helper.setText(R.id.tv_card_count, data.getHolidayDiscount() + UIUtils.getString(R.string.discount));
            } else {
                helper.setText(R.id.tv_card_count, data.getDiscount() + "/" + data.getHolidayDiscount() + UIUtils.getString(R.string.discount));
            }
            helper.setText(R.id.tv_card_ytpe, UIUtils.getString(R.string.vip_card4));
        }

        if (data.getDayType().equals("1")) {
            helper.setText(R.id.tv_usable_time, mContext.getResources().getString(R.string.card_usable_time1));
        } else if (data.getDayType().equals("2")) {
            helper.setText(R.id.tv_usable_time, mContext.getResources().getString(R.string.card_usable_time2));
        } else {
            helper.setText(R.id.tv_usable_time, mContext.getResources().getString(R.string.card_usable_time3));
        }

        // A positive month count uses the month-based text; zero or less falls back to the item's
        // start and end times.
        if (data.getHaveMonth()>0){
            helper.setText(R.id.tv_valid_itme, mContext.getResources().getString(R.string.expiry_date_month,data.getHaveMonth() + ""));
        }else{

            try {
                String beginTimeStr = GetTimeUtils.stampToDate(GetTimeUtils.timeStrToDate(data.getHaveStartTime()));
                String endTimeStr = GetTimeUtils.stampToDate(GetTimeUtils.timeStrToDate(data.getHaveEndTime()));
                helper.setText(R.id.tv_valid_itme, mContext.getResources().getString(R.string.expiry_date, beginTimeStr + UIUtils.getString(R.string.to) + endTimeStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

}
