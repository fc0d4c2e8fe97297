/*
 * Fills each row of a card list from a MerchantMemberCardVO with name, price, a chosen quantity,
 * type, count or balance, usable days and validity period. The plus and minus icons are registered
 * as child clicks. The quantity shown comes from presentedNum on the item, so whatever handles
 * those clicks must update the item and rebind the row before the number changes.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.MerchantMemberCardVO;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

public class VipCardPresentedAdapter extends BaseQuickAdapter<MerchantMemberCardVO, BaseViewHolder> {

    private Context mContext;

    public VipCardPresentedAdapter(int layoutResId, @Nullable List<MerchantMemberCardVO> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantMemberCardVO data) {
        //加
        helper.addOnClickListener(R.id.iv_add_number);
        //减
        helper.addOnClickListener(R.id.iv_subtract_number);

        helper.setText(R.id.tv_card_name, data.getCardName());
        // Appending the empty string makes setText take text rather than treat the count as a
        // string resource id.
        helper.setText(R.id.tv_number, data.getPresentedNum()+ "");
        // The price is rounded half up to two places and then printed as a double, so 12.345 shows
        // as ¥12.35 and 12.50 as ¥12.5; getCardPrice must be non-null.
        helper.setText(R.id.tv_card_price, "¥" + data.getCardPrice().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        helper.setText(R.id.tv_explain, mContext.getResources().getString(R.string.explain_title) + data.getCardExplain());
        if (data.getCardType() == 1) {
            helper.setText(R.id.tv_card_ytpe, UIUtils.getString(R.string.vip_card1));
            // Type 1 shows the total allowed uses, e.g. 10 followed by the card_next suffix, not
            // the remaining uses.
            helper.setText(R.id.tv_card_count, data.getUseNum() + mContext.getResources().getString(R.string.card_next));
        } else if (data.getCardType() == 2) {
            helper.setText(R.id.tv_card_count, mContext.getResources().getString(R.string.card_nexts));
            helper.setText(R.id.tv_card_ytpe, UIUtils.getString(R.string.vip_card2));
        } else if (data.getCardType() == 3) {
            helper.setText(R.id.tv_card_count,  data.getBalancePrice() + UIUtils.getString(R.string.unit));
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
