/*
 * Wraps the merchant pricing endpoints of the Retrofit service: deleting, fetching one, listing,
 * saving and updating pricings, plus querying usable equipment. Each static method builds a call
 * with the stored user token, enqueues it, and reports the outcome through EventBus events and
 * toasts, since the methods return nothing. A response body with code 10002 becomes a
 * TokenStaleDatedEvent; any other body is posted as that request's own event with its code,
 * message and result. Save and update first flatten a list of PricingInfoEditBean time slots into
 * indexed map keys. TAG is the only state the methods share.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;

import com.vellevel.simulator.config.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.merchant.MerchantPricingDeteleEvent;
import com.vellevel.simulator.event.merchant.MerchantPricingInfoEvent;
import com.vellevel.simulator.event.merchant.MerchantPricingListEvent;
import com.vellevel.simulator.event.merchant.MerchantPricingSaveEvent;
import com.vellevel.simulator.event.merchant.UsableEquipmentEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.merchantvo.PricingInfoEditBean;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商家定价
 */
public class MerchantPricingRequest {

    /**
     * Log tag used by every callback in this class; it holds the simple name of MerchantRequest,
     * so log lines from here appear under that name.
     */
    private static final String TAG = MerchantRequest.class.getSimpleName().toString();


    /**
     * Enqueues an asynchronous delete for the pricing with the given id and returns at once; the
     * result arrives later as a MerchantPricingDeteleEvent or a TokenStaleDatedEvent.
     */
    public static void getMerchantPricingDetele(int id) {

        retrofit2.Call<BaseResponse> call = RetrofitUtils.getInstance().merchantPricingDetele(UserConfig.getToken(), id);
        call.enqueue(new Callback<BaseResponse>() {
            // Each anonymous callback has its own copy of this field, so concurrent calls do not
            // overwrite each other's body.
            private BaseResponse mBaseResponse;

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The body is null when Retrofit could not convert the response, as on many
                // non-2xx replies. In that case only the error toast shows and no event is posted,
                // so subscribers hear nothing for this call.
                mBaseResponse = response.body();
                if (null != mBaseResponse) {
                    LogUtils.e(TAG, "删除商家定价成功：" + mBaseResponse.toString());
                    // Code 10002 is routed to the token event in place of the delete event. A
                    // subscriber waiting for MerchantPricingDeteleEvent therefore gets nothing
                    // when the token is stale.
                    if (mBaseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, mBaseResponse.getMessage(), ""));
                    } else {
                        // Every other code, including server-side error codes, is passed on
                        // unchanged for the subscriber to interpret.
                        EventBus.getDefault().post(new MerchantPricingDeteleEvent(mBaseResponse.getCode(), mBaseResponse.getMessage(), mBaseResponse.getResult()));
                    }
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "删除商家定价失败" + t.getMessage());
                // A failure whose message contains the API host name, as with an unresolved host,
                // shows the network-unavailable toast. Any other failure, or one whose message is
                // null, shows the generic error toast.
                if (t.getMessage() != null && t.getMessage().contains("www.api-service.example")) {
                    UIUtils.showToastSafe(Constants.networkUnavailable);
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
                // After a failure, each request in this class posts its own event
                // with code 500 and an empty message and result.
                EventBus.getDefault().post(new MerchantPricingDeteleEvent(500, "", ""));
            }
        });
    }

    /**
     * Fetches one pricing by id and posts a MerchantPricingInfoEvent. It uses the same 10002,
     * null-body and failure handling as the delete request.
     */
    public static void getMerchantPricingInfo(int id) {

        retrofit2.Call<BaseResponse> call = RetrofitUtils.getInstance().merchantPricingInfo(UserConfig.getToken(), id);
        call.enqueue(new Callback<BaseResponse>() {
            private BaseResponse mBaseResponse;

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                mBaseResponse = response.body();
                if (null != mBaseResponse) {
                    LogUtils.e(TAG, "商家定价信息成功：" + mBaseResponse.toString());
                    if (mBaseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, mBaseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MerchantPricingInfoEvent(mBaseResponse.getCode(), mBaseResponse.getMessage(), mBaseResponse.getResult()));
                    }
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "商家定价信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-service.example")) {
                    UIUtils.showToastSafe(Constants.networkUnavailable);
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
                EventBus.getDefault().post(new MerchantPricingInfoEvent(500, "", ""));
            }
        });
    }

    /**
     * Lists the current user's pricings with the token alone, posting a MerchantPricingListEvent
     * on success or failure.
     */
    public static void getMerchantPricingList() {

        retrofit2.Call<BaseResponse> call = RetrofitUtils.getInstance().merchantPricingList(UserConfig.getToken());
        call.enqueue(new Callback<BaseResponse>() {
            private BaseResponse mBaseResponse;

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                mBaseResponse = response.body();
                if (null != mBaseResponse) {
                    LogUtils.e(TAG, "商家定价列表成功：" + mBaseResponse.toString());
                    if (mBaseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, mBaseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MerchantPricingListEvent(mBaseResponse.getCode(), mBaseResponse.getMessage(), mBaseResponse.getResult()));
                    }
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "商家定价列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-service.example")) {
                    UIUtils.showToastSafe(Constants.networkUnavailable);
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
                EventBus.getDefault().post(new MerchantPricingListEvent(500, "", ""));
            }
        });
    }

    /**
     * Creates a pricing. The explanation, image URL and one group of keys per time slot go in the
     * map, and the equipment serial numbers go in a separate argument. The pricing list must not
     * be null and no slot may have a null time type, or an exception is thrown before any request
     * is sent.
     */
    public static void getMerchantPricingSave(String equExplain, String addPhotosUrl, List<Integer> equSerialNumbers
            , List<PricingInfoEditBean> pricingInfoEditBeanList) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("equExplain", equExplain);
        // Saving always puts equImg, even when the URL is null or empty; update omits it in those
        // cases.
        map.put("equImg", addPhotosUrl);
        //添加服务时间信息和服务费用
        for (int i = 0; i < pricingInfoEditBeanList.size(); i++) {
            // The list index i becomes the key index, so slot 0 maps to keys such as
            // merchantPricingTimeDTOList[0].status and the server receives the slots in list
            // order. An empty list sends no slot keys at all.
            PricingInfoEditBean itemBean = pricingInfoEditBeanList.get(i);
            // A slot keeps its own status only if at least one of its four prices is above zero.
            // If all four are zero or negative, status is forced to 2. For example, prices 0, 0,
            // 0, 0 send status 2, while a work current price of 15 sends the bean's status.
            if (itemBean.getWorkCurrentPrice() > 0 || itemBean.getWorkOriginalPrice() > 0 || itemBean.getRestCurrentPrice() > 0
                    || itemBean.getRestOriginalPrice() > 0) {
                map.put("merchantPricingTimeDTOList[" + i + "].status", itemBean.getStatus());
            } else {
                map.put("merchantPricingTimeDTOList[" + i + "].status", 2);
            }
            // Time types 1, 2 and 3 map to fixed durations of 30, 60 and 120. Type 4 sends the
            // bean's own duration. Any other type sends no duration key, although timeType below
            // is still sent.
            if (itemBean.getTimeType().equals("1")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", 30);
            } else if (itemBean.getTimeType().equals("2")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", 60);
            } else if (itemBean.getTimeType().equals("3")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", 120);
            } else if (itemBean.getTimeType().equals("4")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", itemBean.getDuration());
            }
            map.put("merchantPricingTimeDTOList[" + i + "].timeType", itemBean.getTimeType());
            map.put("merchantPricingTimeDTOList[" + i + "].restCurrentPrice", itemBean.getRestCurrentPrice());
            map.put("merchantPricingTimeDTOList[" + i + "].restOriginalPrice", itemBean.getRestOriginalPrice());
            map.put("merchantPricingTimeDTOList[" + i + "].workCurrentPrice", itemBean.getWorkCurrentPrice());
            map.put("merchantPricingTimeDTOList[" + i + "].workOriginalPrice", itemBean.getWorkOriginalPrice());
        }

        // The map and serial number list go to merchantPricingSave together with the token; the
        // map is filled before the call is built.
        retrofit2.Call<BaseResponse> call = RetrofitUtils.getInstance().merchantPricingSave(UserConfig.getToken(), map, equSerialNumbers);
        call.enqueue(new Callback<BaseResponse>() {
            private BaseResponse mBaseResponse;

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                mBaseResponse = response.body();
                if (null != mBaseResponse) {
                    LogUtils.e(TAG, "保存商家定价成功：" + mBaseResponse.toString());
                    if (mBaseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, mBaseResponse.getMessage(), ""));
                    } else {
                        // Success and server-side error codes both arrive as
                        // MerchantPricingSaveEvent; subscribers separate them by the code field.
                        EventBus.getDefault().post(new MerchantPricingSaveEvent(mBaseResponse.getCode(), mBaseResponse.getMessage(), mBaseResponse.getResult()));
                    }
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "保存商家定价失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-service.example")) {
                    UIUtils.showToastSafe(Constants.networkUnavailable);
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
                EventBus.getDefault().post(new MerchantPricingSaveEvent(500, "", ""));
            }
        });
    }


    /**
     * Updates an existing pricing. The map is built as in save, but it also carries pricingId and
     * each slot's timeId, so the server can match the slots it already holds.
     */
    public static void getMerchantPricingUpdate(String equExplain, String addPhotosUrl, List<Integer> equSerialNumbers,
                                                int pricingId, List<PricingInfoEditBean> pricingInfoEditBeanList) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("equExplain", equExplain);
        // TextUtils.isEmpty is true for both null and "", so an update with no new image sends no
        // equImg key at all.
        if (!TextUtils.isEmpty(addPhotosUrl)) {
            map.put("equImg", addPhotosUrl);
        }
        map.put("pricingId", pricingId);
        //添加服务时间信息和服务费用
        for (int i = 0; i < pricingInfoEditBeanList.size(); i++) {
            PricingInfoEditBean itemBean = pricingInfoEditBeanList.get(i);
            // This uses the same rule as save: with all four prices at zero or below, the slot is
            // sent with status 2 regardless of the bean's status.
            if (itemBean.getWorkCurrentPrice() > 0 || itemBean.getWorkOriginalPrice() > 0 || itemBean.getRestCurrentPrice() > 0
                    || itemBean.getRestOriginalPrice() > 0) {
                map.put("merchantPricingTimeDTOList[" + i + "].status", itemBean.getStatus());
            } else {
                map.put("merchantPricingTimeDTOList[" + i + "].status", 2);
            }
            // Same mapping as save: types 1, 2 and 3 give 30, 60 and 120; type 4 uses the bean's
            // duration; other types get no duration key.
            if (itemBean.getTimeType().equals("1")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", 30);
            } else if (itemBean.getTimeType().equals("2")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", 60);
            } else if (itemBean.getTimeType().equals("3")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", 120);
            } else if (itemBean.getTimeType().equals("4")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", itemBean.getDuration());
            }
            map.put("merchantPricingTimeDTOList[" + i + "].timeType", itemBean.getTimeType());
            // timeId is only sent on update and identifies an existing time slot of this pricing.
            map.put("merchantPricingTimeDTOList[" + i + "].timeId", itemBean.getTimeId());
            map.put("merchantPricingTimeDTOList[" + i + "].restCurrentPrice", itemBean.getRestCurrentPrice());
            map.put("merchantPricingTimeDTOList[" + i + "].restOriginalPrice", itemBean.getRestOriginalPrice());
            map.put("merchantPricingTimeDTOList[" + i + "].workCurrentPrice", itemBean.getWorkCurrentPrice());
            map.put("merchantPricingTimeDTOList[" + i + "].workOriginalPrice", itemBean.getWorkOriginalPrice());
        }

        // The result of an update is reported through MerchantPricingSaveEvent, the same event
        // type as save. A subscriber to that event receives both outcomes and cannot tell them
        // apart by type.
        retrofit2.Call<BaseResponse> call = RetrofitUtils.getInstance().merchantPricingUpdate(UserConfig.getToken(), map, equSerialNumbers);
        call.enqueue(new Callback<BaseResponse>() {
            private BaseResponse mBaseResponse;

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                mBaseResponse = response.body();
                if (null != mBaseResponse) {
                    LogUtils.e(TAG, "更新商家定价成功：" + mBaseResponse.toString());
                    if (mBaseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, mBaseResponse.getMessage(), ""));
                    } else {
                        // Update outcomes reuse MerchantPricingSaveEvent, carrying the server's
                        // code, message and result unchanged.
                        EventBus.getDefault().post(new MerchantPricingSaveEvent(mBaseResponse.getCode(), mBaseResponse.getMessage(), mBaseResponse.getResult()));
                    }
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "更新商家定价失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-service.example")) {
                    UIUtils.showToastSafe(Constants.networkUnavailable);
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
                // The failure event for update is also a MerchantPricingSaveEvent with code 500.
                EventBus.getDefault().post(new MerchantPricingSaveEvent(500, "", ""));
            }
        });
    }

    /**
     * Queries the equipment the current user can use in a pricing and posts a
     * UsableEquipmentEvent. Its result likely supplies the serial numbers that save and update
     * send.
     */
    public static void getUsableEquipment() {

        retrofit2.Call<BaseResponse> call = RetrofitUtils.getInstance().usableEquipment(UserConfig.getToken());
        call.enqueue(new Callback<BaseResponse>() {
            private BaseResponse mBaseResponse;

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                mBaseResponse = response.body();
                if (null != mBaseResponse) {
                    LogUtils.e(TAG, "查询可使用的设备成功：" + mBaseResponse.toString());
                    if (mBaseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, mBaseResponse.getMessage(), ""));
                    } else {
                        // The result is forwarded without parsing; subscribers of
                        // UsableEquipmentEvent convert it into equipment entries.
                        EventBus.getDefault().post(new UsableEquipmentEvent(mBaseResponse.getCode(), mBaseResponse.getMessage(), mBaseResponse.getResult()));
                    }
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询可使用的设备失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-service.example")) {
                    UIUtils.showToastSafe(Constants.networkUnavailable);
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
                // Listeners get a UsableEquipmentEvent on failure too, so a screen waiting for
                // equipment can stop loading.
                EventBus.getDefault().post(new UsableEquipmentEvent(500, "", ""));
            }
        });
    }
}
