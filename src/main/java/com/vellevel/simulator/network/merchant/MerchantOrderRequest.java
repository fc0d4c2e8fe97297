/*
 * Sends the merchant order-list and order-status requests and posts their outcomes on EventBus. It
 * follows the same flow as the coupon requests: the token comes from UserConfig, the call is
 * enqueued asynchronously, code 10014 is diverted to TokenStaleDatedEvent, and a null body or a
 * transport failure becomes a Constants error value.
 */
package com.vellevel.simulator.network.merchant;

import android.text.TextUtils;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.merchant.order.MerchantOrderListEvent;
import com.vellevel.simulator.event.merchant.order.OrderStateUpdateEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商家订单相关的网络请求
 */
public class MerchantOrderRequest {
    /**
     * Log tag used by the LogUtils.e calls in both request methods.
     */
    private static final String TAG = "MerchantOrderRequest";

    static String getTag() {
        return TAG;
    }

    /**
     * 查询商家订单列表
     *
     * @param currPage    当前页
     * @param pageSize    每页多少条
     * @param orderNum    订单编号
     * @param orderStatus 订单状态
     */
    public static void getMerchantOrderList(int currPage, int pageSize, String orderNum, int orderStatus) {

        // Every order-list event, including the error ones, carries the requested orderStatus. A
        // subscriber can therefore tell which status filter a reply belongs to when several
        // requests are in flight and replies arrive in any order.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("orderStatus", orderStatus);
        // A null orderNum is replaced by an empty string, so the key is always present with a
        // non-null value. An empty orderNum is sent as it is.
        if (!TextUtils.isEmpty(orderNum)) {
            map.put("orderNum", orderNum);
        } else {
            map.put("orderNum", "");//订单编号
        }

        Call<BaseResponse> call = RetrofitUtils.getInstance().merchantOrderList(UserConfig.getToken(), map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    // The log line is prefixed with the status filter so that replies for
                    // different filters can be told apart.
                    LogUtils.e(TAG, orderStatus + "商家订单列表成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MerchantOrderListEvent(result.getCode(), result.getMessage(), result.getResult(), orderStatus));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantOrderListEvent(Constants.errorFlag, Constants.errorHint, "", orderStatus));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "商家订单列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new MerchantOrderListEvent(Constants.errorFlag, Constants.networkUnavailable, "", orderStatus));
                } else {
                    EventBus.getDefault().post(new MerchantOrderListEvent(Constants.errorFlag, Constants.errorHint, "", orderStatus));
                }
            }
        });
    }

    /**
     * 修改订单状态
     *
     * @param orderId     订单编号
     * @param orderStatus 订单状态修改
     */
    public static void getMerchantOrderStateUpdate(int orderId, String orderStatus) {
        // The orderId and the new status string go to the service as separate arguments, not in a
        // map.
        Call<BaseResponse> call = RetrofitUtils.getInstance().merchantOrderStateUpdate(UserConfig.getToken(), orderId, orderStatus);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(TAG, "修改订单状态成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // The orderId is attached only on this success path. The null-body and
                        // failure events are built without it, so a subscriber cannot tell from an
                        // error event which order failed.
                        EventBus.getDefault().post(new OrderStateUpdateEvent(result.getCode(), result.getMessage(), result.getResult(), orderId));
                    }
                } else {
                    EventBus.getDefault().post(new OrderStateUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "修改订单状态失败" + t.getMessage());
                // As in the other requests, a null exception message gets the generic hint; a
                // message naming the host is reported as "network unavailable".
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new OrderStateUpdateEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new OrderStateUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }
}
