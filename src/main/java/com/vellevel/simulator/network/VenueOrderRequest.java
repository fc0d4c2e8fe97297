/*
 * Looks up pricing for a device serial number with the stored token and reports the outcome
 * through EventBus as a ScanOrderInfoEvent. Its error code, hint and stale-token code come from
 * com.vellevel.simulator.utils.Constants, not the config package that UserInfoRequest uses.
 */
package com.vellevel.simulator.network;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.orderinfo.ScanOrderInfoEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VenueOrderRequest {

    private final static String TAG = VenueOrderRequest.class.getSimpleName().toString();


    /**
     * serialNumber is passed through without checks. A body whose code equals
     * Constants.LOGIN_STALE_DATED goes to TokenStaleDatedEvent, and any other body passes its
     * code, message and result through unchanged.
     */
    public static void getPricingBySerial(String serialNumber) {
        RetrofitUtils.getInstance().pricingBySerial(UserConfig.getToken(), serialNumber).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                LogUtils.e(TAG, "根据设备序列号获取定价失败" + e.getMessage());
                // e.getMessage() may be null, in which case the generic hint is posted.
                if (e.getMessage() != null && e.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new ScanOrderInfoEvent(404, "", ""));
                } else {
                    // Non-host failures, like missing bodies below, use Constants.errorFlag as the
                    // code instead of a literal 500.
                    EventBus.getDefault().post(new ScanOrderInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> res) {
                // body() is null for a non-2xx HTTP status, which sends such replies to the
                // errorFlag branch.
                BaseResponse response = res.body();
                if (response != null) {
                    LogUtils.e(TAG, "根据设备序列号获取定价成功：" + response.toString());
                    if (response.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, response.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new ScanOrderInfoEvent(response.getCode(), response.getMessage(), response.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new ScanOrderInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

}
