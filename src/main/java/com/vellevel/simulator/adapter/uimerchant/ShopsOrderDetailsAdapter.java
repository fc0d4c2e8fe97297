/*
 * Shows the detail lines of one merchant order. Each row gets a title from the time type plus a
 * holiday label, the price rounded to two decimals, the equipment name and number, and the buyer
 * nickname. It also gets a time line whose content depends on the orderType given at construction
 * (1, 2 or 3). The constructor without createTime leaves it null, so the refunded case then shows
 * the label alone. Taps on the mode view, and on the verification button when shown, go to the
 * child-click listener.
 */
package com.vellevel.simulator.adapter.uimerchant;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.merchantvo.ordervo.MerchantOrderDetailVO;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class ShopsOrderDetailsAdapter extends BaseQuickAdapter<MerchantOrderDetailVO, BaseViewHolder> {
    private Context mContext;
    private int orderType;//1已支付  2已使用  3已退款
    private String nickname;
    private String createTime;//订单退款时间

    public ShopsOrderDetailsAdapter(int layoutResId, @Nullable List<MerchantOrderDetailVO> data, Context mContext, int orderType, String nickname) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.orderType = orderType;
        this.nickname = nickname;
    }

    public ShopsOrderDetailsAdapter(int layoutResId, @Nullable List<MerchantOrderDetailVO> data, Context mContext, int orderType, String nickname, String createTime) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.orderType = orderType;
        this.nickname = nickname;
        this.createTime = createTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantOrderDetailVO item) {
        helper.addOnClickListener(R.id.tv_mode);
        // Verification is hidden and its direct listener cleared on every bind; only paid lines
        // with use type "1" show it again.
        TextView tv_verification = helper.getView(R.id.tv_verification);
        tv_verification.setVisibility(View.GONE);
        tv_verification.setOnClickListener(null);

        // The holiday label defaults to order_hodliday0 and is replaced for values "1" and "2".
        // getHodliday, getTimeType and getUseType must be non-null because equals is called on
        // them.
        String hodliday=UIUtils.getString(R.string.order_hodliday0);
        if (item.getHodliday().equals("1")){
            hodliday=UIUtils.getString(R.string.order_hodliday1);
        }else if (item.getHodliday().equals("2")){
            hodliday=UIUtils.getString(R.string.order_hodliday2);
        }

        if (item.getTimeType().equals("1")) {//工作日
            helper.setText(R.id.tv_order_title, UIUtils.getString(R.string.game_prder_time1)+hodliday);
        } else if (item.getTimeType().equals("2")) {//法定节假日
            helper.setText(R.id.tv_order_title, UIUtils.getString(R.string.game_prder_time2)+hodliday);
        } else if (item.getTimeType().equals("3")) {//休息日
            helper.setText(R.id.tv_order_title, UIUtils.getString(R.string.game_prder_time3)+hodliday);
        } else {
            // Any time type other than 1 to 3 is treated as duration-based, with the duration put
            // before the game_prder_time4 text.
            helper.setText(R.id.tv_order_title, item.getDuration() + UIUtils.getString(R.string.game_prder_time4)+hodliday);
        }
        // HALF_UP rounding to two places is followed by doubleValue, so 12.345 shows "¥ 12.35",
        // while 12.50 shows "¥ 12.5" because the double drops trailing zeros.
        helper.setText(R.id.tv_money, "¥ " + item.getDetailPrice().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        helper.setText(R.id.tv_kart_type, item.getName() + " NO:" + item.getEquNumber());
        helper.setText(R.id.tv_name, nickname);
        if (orderType == 1) {//已支付
            if (item.getUseType().equals("1")) {
                tv_verification.setVisibility(View.VISIBLE);
                helper.addOnClickListener(R.id.tv_verification);
            }
            // A reserved window is shown only when both start and end are non-empty; otherwise the
            // consume time follows the reserved label.
            if (!TextUtils.isEmpty(item.getForwardStartTime())&&!TextUtils.isEmpty(item.getForwardEndTime())){
                helper.setText(R.id.tv_order_time, UIUtils.getString(R.string.reserved)+ item.getForwardStartTime()+"-"+item.getForwardEndTime());
            }else {
                helper.setText(R.id.tv_order_time, UIUtils.getString(R.string.reserved)+ item.getConsumeTime());
            }
        } else if (orderType == 2) {//已使用
            if (!TextUtils.isEmpty(item.getUseEndTime())) {
                helper.setText(R.id.tv_order_time, UIUtils.getString(R.string.cancel_verification) + "：" + item.getUseEndTime());
            }
        } else if (orderType == 3) {//退款时间
            if (!TextUtils.isEmpty(createTime)) {
                helper.setText(R.id.tv_order_time, UIUtils.getString(R.string.refunded) + "：" + createTime);
            }else {
                helper.setText(R.id.tv_order_time, UIUtils.getString(R.string.refunded));
            }

        }

    }


}
