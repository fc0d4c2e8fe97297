/*
 * Requests pricing for a device serial number and reports the outcome as ScanOrderInfoEvent, or as
 * TokenStaleDatedEvent when the body's code is 10014. Unlike the sales requests, failures here use
 * fixed codes rather than Constants.errorFlag. A failure whose message contains the backend host
 * string posts 404 with an empty message. Any other failure, and a missing body, posts 500 with
 * Constants.errorHint.
 */
package com.vellevel.simulator.network.merchant;

import com.vellevel.simulator.config.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.orderinfo.ScanOrderInfoEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 场馆预约
 */

public class VenueOrderRequest {

    private static final String TAG = VenueOrderRequest.class.getSimpleName();

    static String getTag() {
        return TAG;
    }

    /**
     * 根据设备序列号获取定价
     */
    public static void getPricingBySerial(String serialNumber) {
        // serialNumber is passed without any null or empty check.
        Call<BaseResponse> call = RetrofitUtils.getInstance().pricingBySerial(UserConfig.getToken(), serialNumber);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "根据设备序列号获取定价失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    // No hint text is sent in this case, so any message shown must come from the
                    // subscriber's own handling of code 404.
                    EventBus.getDefault().post(new ScanOrderInfoEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new ScanOrderInfoEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(getTag(), "根据设备序列号获取定价成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // A non-null body is forwarded with the server's own code, so subscribers
                        // may see 404 or 500 from either the server or the fixed failure paths.
                        EventBus.getDefault().post(new ScanOrderInfoEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new ScanOrderInfoEvent(500, Constants.errorHint, ""));
                }
            }

        });
    }
}
