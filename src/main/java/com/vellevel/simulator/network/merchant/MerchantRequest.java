/*
 * Sends the merchant-related calls (adding, removing and listing merchant admins, cancelling a
 * merchant review, saving shop details, and submitting or updating merchant details) through the
 * shared Retrofit service, each asynchronously with the current user token. Every public method
 * builds its request, enqueues it and returns at once, so callers learn the outcome only from what
 * the callback later posts on the default EventBus or shows as a toast. All callbacks share one
 * decision order: a missing body falls back to the generic error hint, code 10014 is diverted to a
 * TokenStaleDatedEvent, and any other code is forwarded in the method's own event. Transport
 * failures are split by whether the exception message mentions the API host.
 */
package com.vellevel.simulator.network.merchant;

import android.text.TextUtils;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.merchant.CancelCheckMerchantEvent;
import com.vellevel.simulator.event.merchant.CheckMerchantEvent;
import com.vellevel.simulator.event.merchant.CheckMerchantSaveEvent;
import com.vellevel.simulator.event.merchant.MerchantAdminAddEvent;
import com.vellevel.simulator.event.merchant.MerchantAdminDeleteEvent;
import com.vellevel.simulator.event.merchant.MerchantAdminListEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stateless holder of static request methods; nothing is cached between calls, so each call reads
 * the token again and starts a fresh network request.
 */
public class MerchantRequest {
    /**
     * Log tag for every success and failure line written below.
     */
    private static final String TAG = "MerchantRequest";

    /**
     * 添加商家管理员
     */
    public static void getMerchantAdminAdd(int merchantId, String mobile) {
        // Request body for the add call; a HashMap keeps no key order, so nothing here relies on
        // field order.
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        params.put("mobile", mobile);
        // The token is read when the request is built, so a token changed after this point does
        // not affect the request already in flight.
        RetrofitUtils.getInstance().merchantAdminAdd(UserConfig.getToken(), params).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "添加商家管理员失败" + t.getMessage());
                // A failure whose message names the API host gets the network-unavailable hint;
                // anything else, including a null message, gets the generic error hint. The null
                // check must come first, or a message-less throwable would throw inside the
                // callback.
                if (t.getMessage() != null && t.getMessage().contains("www.merchant-api.example")) {
                    EventBus.getDefault().post(new MerchantAdminAddEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantAdminAddEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit's body() is null when the HTTP status is not successful or nothing was
                // parsed, so a 4xx or 5xx reply ends in the else branch rather than reaching the
                // code checks.
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "添加商家管理员成功：" + body.toString());
                    // Code 10014 is checked before the normal event is built, so
                    // MerchantAdminAddEvent subscribers never see that code; the
                    // TokenStaleDatedEvent is posted with 10014 and the server message instead.
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // Any other code, success or business error, is passed through unchanged
                        // with the server message and result, leaving interpretation to the
                        // subscriber.
                        EventBus.getDefault().post(new MerchantAdminAddEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    // Same fallback as a transport failure, so subscribers see an error flag
                    // whether the request never arrived or the server returned no body.
                    EventBus.getDefault().post(new MerchantAdminAddEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 删除商家管理员
     */
    public static void getMerchantAdminDelete(int userId) {
        // The user id travels as a plain argument rather than in a params map; the response
        // handling follows the same order as the add call.
        RetrofitUtils.getInstance().merchantAdminDelete(UserConfig.getToken(), userId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "删除商家管理员失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.merchant-api.example")) {
                    EventBus.getDefault().post(new MerchantAdminDeleteEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantAdminDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    // Logged under a success message even when the code inside the body reports an
                    // error, since only the presence of a body has been checked here.
                    LogUtils.e(TAG, "删除商家管理员成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MerchantAdminDeleteEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantAdminDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 商家管理员列表
     */
    public static void getMerchantAdminList(int merchantId) {
        // Listing is keyed by merchantId alone; the server result is forwarded unparsed in
        // MerchantAdminListEvent, so any conversion to a list happens in the subscriber.
        RetrofitUtils.getInstance().merchantAdminList(UserConfig.getToken(), merchantId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询商家管理员列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.merchant-api.example")) {
                    EventBus.getDefault().post(new MerchantAdminListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantAdminListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "查询商家管理员列表成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // A code of 10014 never reaches this line, so list subscribers only get
                        // other codes.
                        EventBus.getDefault().post(new MerchantAdminListEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantAdminListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 取消商家审核
     */
    public static void getCancelCheckMerchant(int merchantId) {
        // Failure handling matches the admin calls, but the null-body case below differs.
        RetrofitUtils.getInstance().cancelCheckMerchant(UserConfig.getToken(), merchantId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "取消商家审核失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.merchant-api.example")) {
                    EventBus.getDefault().post(new CancelCheckMerchantEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CancelCheckMerchantEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "取消商家审核成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new CancelCheckMerchantEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    // Unlike the admin calls, a null body here only shows a toast, so
                    // CancelCheckMerchantEvent subscribers get no event at all and must not wait
                    // on one to leave a loading state.
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }
        });
    }

    /**
     * 完善门店信息
     */
    public static void getCheckMerchantSave(String holidayStartTime, String holidayEndTime, String latitude, String longitude, Integer merchantId, String shopAddress, String shopCity, String shopImg, String shopName, String shopPhone, String shopVedio, String workStartTime, String workEndTime, String shopCheckType) {
        // Required shop fields are always put, even when null; only the image and video entries
        // are optional.
        Map<String, Object> params = new HashMap<>();
        params.put("holidayStartTime", holidayStartTime);
        params.put("holidayEndTime", holidayEndTime);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("merchantId", merchantId);
        params.put("shopCity", shopCity);
        params.put("shopAddress", shopAddress);
        // TextUtils.isEmpty is true for both null and zero length, so the shopImg key is left out
        // entirely rather than sent empty; with shopImg "" the map holds no shopImg key at all.
        if (!TextUtils.isEmpty(shopImg)) {
            params.put("shopImg", shopImg);
        }
        params.put("shopName", shopName);
        params.put("shopPhone", shopPhone);
        // The same rule applies to the video key, which keeps its existing spelling shopVedio
        // because that string is the field name sent in the request.
        if (!TextUtils.isEmpty(shopVedio)) {
            params.put("shopVedio", shopVedio);
        }
        params.put("workStartTime", workStartTime);
        params.put("workEndTime", workEndTime);
        params.put("shopCheckType", shopCheckType);
        // The token and map go to checkMerchantSave; a transport failure posts
        // CheckMerchantSaveEvent, but a missing body does not.
        RetrofitUtils.getInstance().checkMerchantSave(UserConfig.getToken(), params).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "完善门店信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.merchant-api.example")) {
                    EventBus.getDefault().post(new CheckMerchantSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CheckMerchantSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "完善门店信息成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new CheckMerchantSaveEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    // As in the cancel call, a null body only shows a toast and posts no
                    // CheckMerchantSaveEvent.
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }
        });
    }

    /**
     * 上传商户信息
     */
    public static void getCheckMerchant(String bankBreach, String bankNumber, String businessLicense, String identityNumber, String identityOn, String identityUp, String linkEmail, String linkPhone, String linkman, String merchantName, String phone) {
        // Every merchant detail is put without an emptiness check, so null or empty values are
        // passed on as given.
        Map<String, Object> params = new HashMap<>();
        params.put("bankBreach", bankBreach);
        params.put("bankNumber", bankNumber);
        params.put("businessLicense", businessLicense);
        params.put("identityNumber", identityNumber);
        params.put("identityOn", identityOn);
        params.put("identityUp", identityUp);
        params.put("linkEmail", linkEmail);
        params.put("linkPhone", linkPhone);
        params.put("linkman", linkman);
        params.put("merchantName", merchantName);
        params.put("phone", phone);
        RetrofitUtils.getInstance().checkMerchant(UserConfig.getToken(), params).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // For this call both transport-failure branches only show a toast and post
                // nothing, so a screen waiting on CheckMerchantEvent gets no reply when the
                // request fails.
                LogUtils.e(TAG, "上传商户信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.merchant-api.example")) {
                    UIUtils.showToastSafe(Constants.networkUnavailable);
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "上传商户信息成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // Submitting and updating both answer with CheckMerchantEvent, so one
                        // subscriber cannot tell the two apart from the event type alone.
                        EventBus.getDefault().post(new CheckMerchantEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }
        });
    }

    /**
     * 更新商户信息
     */
    public static void getUpdateCheckMerchant(String bankBreach, String bankNumber, String businessLicense, String identityNumber, String identityOn, String identityUp, String linkEmail, String linkPhone, String linkman, String merchantName, String phone, int merchantId) {
        // Same fields as getCheckMerchant plus merchantId, which selects the merchant record to
        // update.
        Map<String, Object> params = new HashMap<>();
        params.put("bankBreach", bankBreach);
        params.put("bankNumber", bankNumber);
        params.put("businessLicense", businessLicense);
        params.put("identityNumber", identityNumber);
        params.put("identityOn", identityOn);
        params.put("identityUp", identityUp);
        params.put("linkEmail", linkEmail);
        params.put("linkPhone", linkPhone);
        params.put("linkman", linkman);
        params.put("merchantName", merchantName);
        params.put("phone", phone);
        // merchantId is an int, so it is always present in the map, unlike the nullable Integer
        // accepted by getCheckMerchantSave.
        params.put("merchantId", merchantId);
        RetrofitUtils.getInstance().updateCheckMerchant(UserConfig.getToken(), params).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "更新商户信息失败" + t.getMessage());
                // Same host-name test as every other failure callback, again ending in a toast
                // with no event posted.
                if (t.getMessage() != null && t.getMessage().contains("www.merchant-api.example")) {
                    UIUtils.showToastSafe(Constants.networkUnavailable);
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "更新商户信息成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // The update reuses the submit event type, so any code other than 10014
                        // reaches the same handler as a first submission.
                        EventBus.getDefault().post(new CheckMerchantEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    // A missing body shows only the generic hint here as well, so the caller
                    // receives no event.
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }
        });
    }

}
