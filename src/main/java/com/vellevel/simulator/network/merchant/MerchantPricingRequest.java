/*
 * Sends delete, detail, list, save, update and usable-equipment requests, each with
 * UserConfig.getToken(), and turns every reply into EventBus posts or toasts instead of return
 * values. Each callback follows the same path: a body with code 10014 becomes a
 * TokenStaleDatedEvent, any other body becomes the call's own event carrying code, message and
 * result, a null body only shows a toast, and a transport failure shows a toast and then posts the
 * call's event with Constants.errorFlag. Save and update flatten a list of PricingInfoEditBean
 * into indexed form keys and both report through MerchantPricingSaveEvent. Apart from the constant
 * log tag, nothing is kept between calls, so calls may be made in any order and their results
 * arrive asynchronously.
 */
package com.vellevel.simulator.network.merchant;

import android.text.TextUtils;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.merchant.MerchantPricingDeteleEvent;
import com.vellevel.simulator.event.merchant.MerchantPricingInfoEvent;
import com.vellevel.simulator.event.merchant.MerchantPricingListEvent;
import com.vellevel.simulator.event.merchant.MerchantPricingSaveEvent;
import com.vellevel.simulator.event.merchant.UsableEquipmentEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.merchantvo.PricingInfoEditBean;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helpers for the pricing calls. Each one enqueues a call with the current user token and
 * reports the result through EventBus events or toasts.
 */
public class MerchantPricingRequest {
    /**
     * Log tag shared by every callback below; it is built from MerchantRequest's simple name, not
     * from this class.
     */
    private static final String TAG = MerchantRequest.class.getSimpleName();

    /**
     * Package-private accessor for the log tag.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * Deletes the pricing entry with this id; the outcome arrives only as an event or toast, since
     * the method returns before the reply does.
     */
    public static void getMerchantPricingDetele(int pricingId) {
        RetrofitUtils.getInstance().merchantPricingDetele(UserConfig.getToken(), pricingId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Retrofit gives a null body for an unsuccessful HTTP status or an empty
                        // reply; that case falls to the toast-only branch below.
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "删除商家定价成功：" + body.toString());
                            // Code 10014 is routed to TokenStaleDatedEvent alone, so
                            // MerchantPricingDeteleEvent subscribers never see it; every other
                            // code, including error codes, goes to them unchanged.
                            if (body.getCode() == 10014) {
                                EventBus.getDefault().post(
                                        new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                            } else {
                                EventBus.getDefault().post(
                                        new MerchantPricingDeteleEvent(body.getCode(), body.getMessage(),
                                                body.getResult()));

                            }
                        } else {
                            // No event is posted here, so a screen waiting on
                            // MerchantPricingDeteleEvent gets nothing when the body is null.
                            UIUtils.showToastSafe(Constants.errorHint);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "删除商家定价失败" + t.getMessage());
                        // The toast is picked from the exception text: a message containing the
                        // service host name gives networkUnavailable, while any other message, or
                        // a null one, gives errorHint.
                        if (t.getMessage() != null && t.getMessage().contains("www.merchant-service.example")) {
                            UIUtils.showToastSafe(Constants.networkUnavailable);
                        } else {
                            UIUtils.showToastSafe(Constants.errorHint);
                        }
                        // After any transport failure, a MerchantPricingDeteleEvent with code 500
                        // and empty message and result is posted.
                        EventBus.getDefault().post(
                                new MerchantPricingDeteleEvent(Constants.errorFlag, "", ""));
                    }
                });
    }


    /**
     * Fetches one pricing entry by id and posts MerchantPricingInfoEvent with the raw result
     * object for subscribers to read.
     */
    public static void getMerchantPricingInfo(int pricingId) {
        RetrofitUtils.getInstance().merchantPricingInfo(UserConfig.getToken(), pricingId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // As in delete, a null body only toasts and posts no
                        // MerchantPricingInfoEvent.
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "商家定价信息成功：" + body.toString());
                            if (body.getCode() == 10014) {
                                EventBus.getDefault().post(
                                        new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                            } else {
                                EventBus.getDefault().post(
                                        new MerchantPricingInfoEvent(body.getCode(), body.getMessage(),
                                                body.getResult()));

                            }
                        } else {
                            UIUtils.showToastSafe(Constants.errorHint);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "商家定价信息失败" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.merchant-service.example")) {
                            UIUtils.showToastSafe(Constants.networkUnavailable);
                        } else {
                            UIUtils.showToastSafe(Constants.errorHint);
                        }
                        // After a failure, a MerchantPricingInfoEvent with code 500 is posted.
                        EventBus.getDefault().post(
                                new MerchantPricingInfoEvent(Constants.errorFlag, "", ""));
                    }
                });
    }


    /**
     * Fetches all pricing entries for the token's account; no paging arguments are sent.
     */
    public static void getMerchantPricingList() {
        RetrofitUtils.getInstance().merchantPricingList(UserConfig.getToken())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "商家定价列表成功：" + body.toString());
                            if (body.getCode() == 10014) {
                                EventBus.getDefault().post(
                                        new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                            } else {
                                EventBus.getDefault().post(
                                        new MerchantPricingListEvent(body.getCode(), body.getMessage(),
                                                body.getResult()));

                            }
                        } else {
                            // Null body: toast only, no MerchantPricingListEvent.
                            UIUtils.showToastSafe(Constants.errorHint);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "商家定价列表失败" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.merchant-service.example")) {
                            UIUtils.showToastSafe(Constants.networkUnavailable);
                        } else {
                            UIUtils.showToastSafe(Constants.errorHint);
                        }
                        // After a failure, a MerchantPricingListEvent with code 500 is posted.
                        EventBus.getDefault().post(
                                new MerchantPricingListEvent(Constants.errorFlag, "", ""));
                    }
                });
    }


    /**
     * Creates a pricing entry. The precondition is that saveTimeBeanList and each bean's timeType
     * are non-null, because both are dereferenced directly. deviceIds is passed to
     * merchantPricingSave separately from the map.
     */
    public static void getMerchantPricingSave(String equExplain, String equImg, List<Integer> deviceIds, List<PricingInfoEditBean> saveTimeBeanList) {
        // Form fields for the save call. The time list is not sent as an object; it becomes keys
        // such as merchantPricingTimeDTOList[0].status, one group per bean.
        Map<String, Object> map = new HashMap<>();
        map.put("equExplain", equExplain);
        map.put("equImg", equImg);

        // Index i is the bean's position in the list, so key order follows list order. An empty
        // list sends only equExplain and equImg.
        for (int i = 0; i < saveTimeBeanList.size(); i++) {
            PricingInfoEditBean pricingTimeDTOBean = saveTimeBeanList.get(i);
            // A bean keeps its own status only if at least one of its four prices is above zero.
            // For example, workCurrentPrice 15 with the rest 0 sends getStatus(), while all four
            // at 0, or all negative, sends status 2.
            if (pricingTimeDTOBean.getWorkCurrentPrice() > 0
                    || pricingTimeDTOBean.getWorkOriginalPrice() > 0
                    || pricingTimeDTOBean.getRestCurrentPrice() > 0
                    || pricingTimeDTOBean.getRestOriginalPrice() > 0) {
                map.put("merchantPricingTimeDTOList[" + i + "].status", pricingTimeDTOBean.getStatus());
            } else {
                map.put("merchantPricingTimeDTOList[" + i + "].status", 2);
            }
            // Duration comes from timeType: "1" gives 30, "2" gives 60, "3" gives 120, and "4"
            // uses the bean's own duration. Any other value adds no duration key for that index.
            if (pricingTimeDTOBean.getTimeType().equals("1")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", 30);
            } else if (pricingTimeDTOBean.getTimeType().equals("2")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", 60);
            } else if (pricingTimeDTOBean.getTimeType().equals("3")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", 120);
            } else if (pricingTimeDTOBean.getTimeType().equals("4")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", pricingTimeDTOBean.getDuration());
            }


            // timeType and the four prices are sent for every bean, whatever status or duration
            // was chosen above.
            map.put("merchantPricingTimeDTOList[" + i + "].timeType", pricingTimeDTOBean.getTimeType());
            map.put("merchantPricingTimeDTOList[" + i + "].restCurrentPrice", pricingTimeDTOBean.getRestCurrentPrice());
            map.put("merchantPricingTimeDTOList[" + i + "].restOriginalPrice", pricingTimeDTOBean.getRestOriginalPrice());
            map.put("merchantPricingTimeDTOList[" + i + "].workCurrentPrice", pricingTimeDTOBean.getWorkCurrentPrice());
            map.put("merchantPricingTimeDTOList[" + i + "].workOriginalPrice", pricingTimeDTOBean.getWorkOriginalPrice());
        }

        // The map and device ids go out with the token; the result is reported only through the
        // callback.
        RetrofitUtils.getInstance().merchantPricingSave(UserConfig.getToken(), map, deviceIds)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "保存商家定价成功：" + body.toString());
                            if (body.getCode() == 10014) {
                                EventBus.getDefault().post(
                                        new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                            } else {
                                EventBus.getDefault().post(
                                        new MerchantPricingSaveEvent(body.getCode(), body.getMessage(),
                                                body.getResult()));

                            }
                        } else {
                            // Null body: toast only, no MerchantPricingSaveEvent.
                            UIUtils.showToastSafe(Constants.errorHint);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "保存商家定价失败" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.merchant-service.example")) {
                            UIUtils.showToastSafe(Constants.networkUnavailable);
                        } else {
                            UIUtils.showToastSafe(Constants.errorHint);
                        }
                        // Posted after the toast, with Constants.errorFlag as the code and empty
                        // message and result.
                        EventBus.getDefault().post(
                                new MerchantPricingSaveEvent(Constants.errorFlag, "", ""));
                    }
                });
    }


    /**
     * Edits an existing pricing entry. It builds the same indexed keys as save, but also sends
     * pricingId and a timeId per bean. Its results are posted as MerchantPricingSaveEvent, so a
     * subscriber cannot tell a save from an update by event type.
     */
    public static void getMerchantPricingUpdate(String equExplain, String equImg, List<Integer> deviceIds, int pricingId, List<PricingInfoEditBean> saveTimeBeanList) {
        Map<String, Object> map = new HashMap<>();
        map.put("equExplain", equExplain);
        // An empty or null equImg leaves the key out entirely rather than sending a blank value,
        // unlike save, which always puts it.
        if (!TextUtils.isEmpty(equImg)) {
            map.put("equImg", equImg);
        }
        map.put("pricingId", pricingId);
        // Same status and duration rules as in save: all prices at or below zero force status 2,
        // and a timeType outside "1" to "4" adds no duration.
        for (int i = 0; i < saveTimeBeanList.size(); i++) {
            PricingInfoEditBean pricingTimeDTOBean = saveTimeBeanList.get(i);
            if (pricingTimeDTOBean.getWorkCurrentPrice() > 0
                    || pricingTimeDTOBean.getWorkOriginalPrice() > 0
                    || pricingTimeDTOBean.getRestCurrentPrice() > 0
                    || pricingTimeDTOBean.getRestOriginalPrice() > 0) {
                map.put("merchantPricingTimeDTOList[" + i + "].status", pricingTimeDTOBean.getStatus());
            } else {
                map.put("merchantPricingTimeDTOList[" + i + "].status", 2);
            }
            if (pricingTimeDTOBean.getTimeType().equals("1")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", 30);
            } else if (pricingTimeDTOBean.getTimeType().equals("2")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", 60);
            } else if (pricingTimeDTOBean.getTimeType().equals("3")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", 120);
            } else if (pricingTimeDTOBean.getTimeType().equals("4")) {
                map.put("merchantPricingTimeDTOList[" + i + "].duration", pricingTimeDTOBean.getDuration());
            }
            map.put("merchantPricingTimeDTOList[" + i + "].timeType", pricingTimeDTOBean.getTimeType());
            // timeId ties each row to an existing time slot; save sends no timeId.
            map.put("merchantPricingTimeDTOList[" + i + "].timeId", pricingTimeDTOBean.getTimeId());
            map.put("merchantPricingTimeDTOList[" + i + "].restCurrentPrice", pricingTimeDTOBean.getRestCurrentPrice());
            map.put("merchantPricingTimeDTOList[" + i + "].restOriginalPrice", pricingTimeDTOBean.getRestOriginalPrice());
            map.put("merchantPricingTimeDTOList[" + i + "].workCurrentPrice", pricingTimeDTOBean.getWorkCurrentPrice());
            map.put("merchantPricingTimeDTOList[" + i + "].workOriginalPrice", pricingTimeDTOBean.getWorkOriginalPrice());
        }

        // Sent through merchantPricingUpdate, but the same event type as save is used in both
        // branches below.
        RetrofitUtils.getInstance().merchantPricingUpdate(UserConfig.getToken(), map, deviceIds)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "更新商家定价成功：" + body.toString());
                            if (body.getCode() == 10014) {
                                EventBus.getDefault().post(
                                        new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                            } else {
                                // Update results share MerchantPricingSaveEvent with
                                // getMerchantPricingSave.
                                EventBus.getDefault().post(
                                        new MerchantPricingSaveEvent(body.getCode(), body.getMessage(),
                                                body.getResult()));

                            }
                        } else {
                            UIUtils.showToastSafe(Constants.errorHint);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "更新商家定价失败" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.merchant-service.example")) {
                            UIUtils.showToastSafe(Constants.networkUnavailable);
                        } else {
                            UIUtils.showToastSafe(Constants.errorHint);
                        }
                        // A failed update also posts MerchantPricingSaveEvent with
                        // Constants.errorFlag.
                        EventBus.getDefault().post(
                                new MerchantPricingSaveEvent(Constants.errorFlag, "", ""));
                    }
                });
    }


    /**
     * Fetches the equipment that can be used with the current token; the result object reaches
     * subscribers through UsableEquipmentEvent.
     */
    public static void getUsableEquipment() {
        RetrofitUtils.getInstance().usableEquipment(UserConfig.getToken())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "查询可使用的设备成功：" + body.toString());
                            if (body.getCode() == 10014) {
                                EventBus.getDefault().post(
                                        new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                            } else {
                                // Code 10014 was already handled above, so only other codes reach
                                // UsableEquipmentEvent.
                                EventBus.getDefault().post(
                                        new UsableEquipmentEvent(body.getCode(), body.getMessage(),
                                                body.getResult()));

                            }
                        } else {
                            UIUtils.showToastSafe(Constants.errorHint);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "查询可使用的设备失败" + t.getMessage());
                        // The same host-name check as the other calls picks between the
                        // networkUnavailable and errorHint toasts.
                        if (t.getMessage() != null && t.getMessage().contains("www.merchant-service.example")) {
                            UIUtils.showToastSafe(Constants.networkUnavailable);
                        } else {
                            UIUtils.showToastSafe(Constants.errorHint);
                        }
                        // After a failure, a UsableEquipmentEvent with code 500 is posted.
                        EventBus.getDefault().post(
                                new UsableEquipmentEvent(Constants.errorFlag, "", ""));
                    }
                });
    }


}
