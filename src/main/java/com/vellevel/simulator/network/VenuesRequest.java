/*
 * Sends three venue queries through the Retrofit client from RetrofitUtils, each carrying the
 * stored user token. Every outcome is reported only by posting an EventBus event, so callers get
 * nothing back and must subscribe to the matching event type. All three callbacks follow one
 * pattern. A transport failure posts an error event, and a response whose code equals
 * LOGIN_STALE_DATED posts a TokenStaleDatedEvent instead of the request's own event. Any other
 * parsed body is passed on as code, message and result, and a missing body becomes an error event.
 * Only the list query varies its event type, choosing it from the link argument.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.event.venues.VenuesListEvent;
import com.vellevel.simulator.event.venues.VenuesSearchListEvent;
import com.vellevel.simulator.event.venues.VenuesShopDetailEvent;
import com.vellevel.simulator.event.venues.VenusChargeDetailEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VenuesRequest {
    private static final String TAG = MerchantRequest.class.getSimpleName().toString();

    /**
     * 门店收费详情
     */
    public static void getChargeDetail(int aboutId, String combosId) {
        // The call is enqueued asynchronously, so this method returns at once; the result arrives
        // later as a VenusChargeDetailEvent or, for an expired login, as a TokenStaleDatedEvent.
        RetrofitUtils.getInstance()
                .venuesChargeDetail(UserConfig.getToken(), aboutId, combosId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "场馆门店收费详情失败" + t.getMessage());
                        // A failure whose message names the API host is reported with the
                        // networkUnavailable text; every other failure, including one with a null
                        // message, gets the generic errorHint. Both carry errorFlag and an empty
                        // result.
                        if (t.getMessage() != null && t.getMessage().contains("www.venues-api.example")) {
                            VenusChargeDetailEvent event =
                                    new VenusChargeDetailEvent(Constants.errorFlag, Constants.networkUnavailable, "");
                            EventBus.getDefault().post(event);
                        } else {
                            VenusChargeDetailEvent event = new VenusChargeDetailEvent(Constants.errorFlag, Constants.errorHint, "");
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Retrofit returns a null body for a non-2xx status, and that case falls
                        // through to the errorHint event below.
                        BaseResponse settingResponse = response.body();
                        if (null != settingResponse) {
                            LogUtils.e(TAG, "场馆门店收费详情成功：" + settingResponse.toString());
                            // An expired login is posted as a TokenStaleDatedEvent only, so
                            // subscribers to VenusChargeDetailEvent get no event at all for this
                            // call.
                            if (settingResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                                TokenStaleDatedEvent event =
                                        new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, settingResponse.getMessage(), "");
                                EventBus.getDefault().post(event);
                            } else {
                                // Any other code, success or server error, is forwarded unchanged
                                // together with the raw result; telling them apart is left to the
                                // subscriber.
                                VenusChargeDetailEvent event =
                                        new VenusChargeDetailEvent(settingResponse.getCode(),
                                                settingResponse.getMessage(), settingResponse.getResult());
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            VenusChargeDetailEvent event = new VenusChargeDetailEvent(Constants.errorFlag, Constants.errorHint, "");
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }

    /**
     * 场馆门店详情
     */
    public static void getShopDetail(int aboutId) {
        // Same flow as getChargeDetail but keyed only by aboutId and posting
        // VenuesShopDetailEvent; a stale token again yields only a TokenStaleDatedEvent.
        RetrofitUtils.getInstance()
                .venuesShopDetail(UserConfig.getToken(), aboutId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "场馆门店详情失败" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.venues-api.example")) {
                            VenuesShopDetailEvent event =
                                    new VenuesShopDetailEvent(Constants.errorFlag, Constants.networkUnavailable, "");
                            EventBus.getDefault().post(event);
                        } else {
                            VenuesShopDetailEvent event = new VenuesShopDetailEvent(Constants.errorFlag, Constants.errorHint, "");
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse settingResponse = response.body();
                        if (null != settingResponse) {
                            LogUtils.e(TAG, "场馆门店详情成功：" + settingResponse.toString());
                            if (settingResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                                TokenStaleDatedEvent event =
                                        new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, settingResponse.getMessage(), "");
                                EventBus.getDefault().post(event);
                            } else {
                                VenuesShopDetailEvent event =
                                        new VenuesShopDetailEvent(settingResponse.getCode(),
                                                settingResponse.getMessage(), settingResponse.getResult());
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            VenuesShopDetailEvent event = new VenuesShopDetailEvent(Constants.errorFlag, Constants.errorHint, "");
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }

    /**
     * 场馆列表
     *
     * @param link       为 2 时结果以搜索列表事件发送
     * @param searchName 搜索名称
     * @param sortType   排序方式
     */
    public static void getVenuesList(int link, int currPage, int pageSize, String latitude, String longitude,
                                     String searchName, String shopCity, String sortType) {
        // The paging values are always sent, while latitude, longitude, searchName and shopCity
        // are added only when non-null and non-empty. For example, currPage 1, pageSize 20 and a
        // null shopCity send no shopCity key at all rather than an empty one.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(latitude)) {
            map.put("latitude", latitude);
        }
        if (!TextUtils.isEmpty(longitude)) {
            map.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(searchName)) {
            map.put("searchName", searchName);
        }
        if (!TextUtils.isEmpty(shopCity)) {
            map.put("shopCity", shopCity);
        }
        // sortType is added unconditionally, even when null or empty, unlike the four optional
        // fields above.
        map.put("sortType", sortType);
        RetrofitUtils.getInstance()
                .venuesList(UserConfig.getToken(), map)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "场馆列表失败" + t.getMessage());
                        // link selects the event type. 2 posts VenuesSearchListEvent, which
                        // carries no link; any other value posts VenuesListEvent with link echoed
                        // back so subscribers can match it to the call.
                        if (link == 2) {
                            if (t.getMessage() != null && t.getMessage().contains("www.venues-api.example")) {
                                VenuesSearchListEvent event =
                                        new VenuesSearchListEvent(Constants.errorFlag, Constants.networkUnavailable, "");
                                EventBus.getDefault().post(event);
                            } else {
                                VenuesSearchListEvent event = new VenuesSearchListEvent(Constants.errorFlag, Constants.errorHint, "");
                                EventBus.getDefault().post(event);
                            }
                        } else {
                            if (t.getMessage() != null && t.getMessage().contains("www.venues-api.example")) {
                                VenuesListEvent event =
                                        new VenuesListEvent(Constants.errorFlag, Constants.networkUnavailable, "", link);
                                EventBus.getDefault().post(event);
                            } else {
                                VenuesListEvent event = new VenuesListEvent(Constants.errorFlag, Constants.errorHint, "", link);
                                EventBus.getDefault().post(event);
                            }
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse settingResponse = response.body();
                        if (null != settingResponse) {
                            LogUtils.e(TAG, "场馆列表成功：" + settingResponse.toString());
                            // The stale-token check comes before the link split, so both list
                            // variants yield only a TokenStaleDatedEvent in that case.
                            if (settingResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                                TokenStaleDatedEvent event =
                                        new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, settingResponse.getMessage(), "");
                                EventBus.getDefault().post(event);
                            } else {
                                // For example, link 1 with a normal body posts
                                // VenuesListEvent(code, message, result, 1), while link 2 posts
                                // VenuesSearchListEvent(code, message, result).
                                if (link == 2) {
                                    VenuesSearchListEvent event = new VenuesSearchListEvent(settingResponse.getCode(),
                                            settingResponse.getMessage(), settingResponse.getResult());
                                    EventBus.getDefault().post(event);
                                } else {
                                    VenuesListEvent event =
                                            new VenuesListEvent(settingResponse.getCode(), settingResponse.getMessage(),
                                                    settingResponse.getResult(), link);
                                    EventBus.getDefault().post(event);
                                }
                            }
                        } else {
                            // A null body follows the same link split as a transport failure,
                            // always with errorFlag and errorHint.
                            if (link == 2) {
                                VenuesSearchListEvent event = new VenuesSearchListEvent(Constants.errorFlag, Constants.errorHint, "");
                                EventBus.getDefault().post(event);
                            } else {
                                VenuesListEvent event = new VenuesListEvent(Constants.errorFlag, Constants.errorHint, "", link);
                                EventBus.getDefault().post(event);
                            }
                        }
                    }
                });
    }
}
