/*
 * Fetches venue data: a shop's charge detail, a shop's detail, and a paged, filtered venue list.
 * Each static method builds its call with the current token, enqueues it, and posts one event on
 * the default EventBus from the callback. Code 10014 is routed to TokenStaleDatedEvent. Transport
 * failures and empty bodies become errorFlag events with either Constants.networkUnavailable or
 * Constants.errorHint. The list method also uses its type argument to choose between the
 * search-result event and the list event, so one endpoint feeds two kinds of subscriber.
 */
package com.vellevel.simulator.network.merchant;

import android.text.TextUtils;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.event.venues.VenuesListEvent;
import com.vellevel.simulator.event.venues.VenuesSearchListEvent;
import com.vellevel.simulator.event.venues.VenuesShopDetailEvent;
import com.vellevel.simulator.event.venues.VenusChargeDetailEvent;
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
 * 场馆请求
 */

public class VenuesRequest {

    private static final String TAG = MerchantRequest.class.getSimpleName();

    static String getTag() {
        return TAG;
    }

    /**
     * 场馆门店收费详情
     */
    public static void getChargeDetail(int shopId, String productType) {
        // shopId and productType go to the endpoint unchanged. productType is not checked for null
        // or empty.
        Call<BaseResponse> call = RetrofitUtils.getInstance().venuesChargeDetail(UserConfig.getToken(), shopId, productType);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "场馆门店收费详情失败" + t.getMessage());
                // A failure message containing the backend host string yields
                // Constants.networkUnavailable. A null or different message yields
                // Constants.errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    EventBus.getDefault().post(new VenusChargeDetailEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new VenusChargeDetailEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // body() is null for any HTTP status outside 200-299, so such replies take the
                // errorFlag branch below.
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(getTag(), "场馆门店收费详情成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new VenusChargeDetailEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new VenusChargeDetailEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

        });
    }

    /**
     * 场馆门店详情
     */
    public static void getShopDetail(int shopId) {
        // Same routing as getChargeDetail, posted as VenuesShopDetailEvent. Only shopId is sent
        // besides the token.
        Call<BaseResponse> call = RetrofitUtils.getInstance().venuesShopDetail(UserConfig.getToken(), shopId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "场馆门店详情失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    EventBus.getDefault().post(new VenuesShopDetailEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new VenuesShopDetailEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(getTag(), "场馆门店详情成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new VenuesShopDetailEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new VenuesShopDetailEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

        });
    }

    /**
     * 场馆列表
     */
    public static void getVenuesList(int type, int currPage, int pageSize, String latitude,
                                     String longitude, String shopName, String shopCity, String shopType) {
        // Paging keys are always present. The optional filters below are added only when
        // TextUtils.isEmpty is false, so a null or empty value leaves its key out of the request
        // entirely.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(latitude)) {
            map.put("latitude", latitude);
        }
        if (!TextUtils.isEmpty(longitude)) {
            map.put("longitude", longitude);
        }
        // The shopName argument is sent under the key searchName.
        if (!TextUtils.isEmpty(shopName)) {
            map.put("searchName", shopName);
        }
        if (!TextUtils.isEmpty(shopCity)) {
            map.put("shopCity", shopCity);
        }
        // sortType is put unconditionally, unlike the filters above, so a null shopType is stored
        // as a null map value.
        map.put("sortType", shopType);
        Call<BaseResponse> call = RetrofitUtils.getInstance().venuesList(UserConfig.getToken(), map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "场馆列表失败" + t.getMessage());
                // type is captured by the callback. Type 2 posts VenuesSearchListEvent, which
                // carries no type. Any other value posts VenuesListEvent with type included. For
                // example, type 1 failing with the host-string message posts VenuesListEvent with
                // errorFlag, networkUnavailable, an empty result and 1.
                if (type == 2) {
                    if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                        EventBus.getDefault().post(new VenuesSearchListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                    } else {
                        EventBus.getDefault().post(new VenuesSearchListEvent(Constants.errorFlag, Constants.errorHint, ""));
                    }

                } else {
                    if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                        EventBus.getDefault().post(new VenuesListEvent(Constants.errorFlag, Constants.networkUnavailable, "", type));
                    } else {
                        EventBus.getDefault().post(new VenuesListEvent(Constants.errorFlag, Constants.errorHint, "", type));
                    }
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(getTag(), "场馆列表成功：" + body.toString());
                    // 10014 is tested before type, so search and list callers alike receive
                    // TokenStaleDatedEvent and neither venue event.
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        if (type == 2) {
                            EventBus.getDefault().post(new VenuesSearchListEvent(body.getCode(), body.getMessage(), body.getResult()));
                        } else {
                            EventBus.getDefault().post(new VenuesListEvent(body.getCode(), body.getMessage(), body.getResult(), type));
                        }

                    }
                } else {
                    // A missing body follows the same type split as failures, with errorHint in
                    // both branches.
                    if (type == 2) {
                        EventBus.getDefault().post(new VenuesSearchListEvent(Constants.errorFlag, Constants.errorHint, ""));
                    } else {
                        EventBus.getDefault().post(new VenuesListEvent(Constants.errorFlag, Constants.errorHint, "", type));
                    }
                }
            }
        });
    }
}
