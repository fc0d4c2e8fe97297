package com.vellevel.simulator.network;

import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests of the pay-per-use charging device.
 */
public class ChargingDeviceInfoRequest {
    private static final String TAG = ChargingDeviceInfoRequest.class.getSimpleName();

    /**
     * 设备计费列表. Its only caller, BleDeviceUseRecordActivity, reads the reply from
     * TokenStaleDatedEvent, so every outcome is posted as that event: the server's code, message
     * and result, 10002 for an expired token, 500 with the error hint on failure.
     */
    public static void getEquipPricingList(String token) {
        RetrofitUtils.getInstance().equipPricingList(token).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "设备计费列表失败" + t.getMessage());
                // A transport failure still posts an event, so the screen waiting on
                // TokenStaleDatedEvent always gets an answer.
                EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit gives a null body for a non-2xx HTTP reply, so an HTTP error ends in
                // the else branch with the same event as a transport failure.
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "设备计费列表成功：" + baseResponse.toString());
                    // The server code is passed on unchecked, so only the listening activity tells
                    // success from an expired token.
                    EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                } else {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }
}
