/*
 * Sends the merchant order-list query and the order-status change through RetrofitUtils, with the
 * token from UserConfig, and reports each result as an EventBus event. A server code of 10002 goes
 * to TokenStaleDatedEvent; a failure or null body produces code 500 with a Constants hint; any
 * other answer is forwarded unchanged.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;

import com.vellevel.simulator.config.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.merchant.order.MerchantOrderListEvent;
import com.vellevel.simulator.event.merchant.order.OrderStateUpdateEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every method is static with no shared state besides the tag.
 */
public class MerchantOrderRequest {
    /**
     * A fixed literal, so unlike the coupon class it does not follow a rename of this class.
     */
    private static final String TAG = "MerchantOrderRequest";

    /**
     * 查询商家订单列表
     *
     * @param currPage    页码
     * @param pageSize    每页数量
     * @param orderNum    订单编号
     * @param orderStatus 状态
     */
    public static void getMerchantOrderList(int currPage, int pageSize, String orderNum, int orderStatus) {
        Map<String, Object> param = new HashMap<>();
        param.put("currPage", currPage);
        param.put("pageSize", pageSize);
        param.put("orderStatus", orderStatus);
        // TextUtils.isEmpty treats both null and "" as empty, so a null orderNum is sent as "".
        // The key is always present and a null value never reaches the map.
        if (!TextUtils.isEmpty(orderNum)) {
            param.put("orderNum", orderNum);
        } else {
            param.put("orderNum", "");
        }

        // The method returns right after enqueuing; the list arrives later as
        // MerchantOrderListEvent.
        RetrofitUtils.getInstance().merchantOrderList(UserConfig.getToken(), param).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "商家订单列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    // orderStatus is echoed in every MerchantOrderListEvent, failures included.
                    // This lets a subscriber with several status queries in flight tell which
                    // status each outcome, even an error, belongs to.
                    EventBus.getDefault().post(new MerchantOrderListEvent(500, Constants.networkUnavailable, "", orderStatus));
                } else {
                    EventBus.getDefault().post(new MerchantOrderListEvent(500, Constants.errorHint, "", orderStatus));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, orderStatus + "商家订单列表成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MerchantOrderListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), orderStatus));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantOrderListEvent(500, Constants.errorHint, "", orderStatus));
                }
            }
        });
    }

    /**
     * 修改订单状态
     *
     * @param orderId 订单id
     * @param status  状态
     */
    public static void getMerchantOrderStateUpdate(int orderId, String status) {
        // orderId and status are passed as separate arguments instead of a parameter map.
        RetrofitUtils.getInstance().merchantOrderStateUpdate(UserConfig.getToken(), orderId,status).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "修改订单状态失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new OrderStateUpdateEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new OrderStateUpdateEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "修改订单状态成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // orderId is attached only here. The 500 events at the failure branches
                        // and at the null-body branch use the three-argument form without it, so
                        // only an answered request names its order.
                        EventBus.getDefault().post(new OrderStateUpdateEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),orderId));
                    }
                } else {
                    EventBus.getDefault().post(new OrderStateUpdateEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

}
