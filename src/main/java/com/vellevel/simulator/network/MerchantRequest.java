/*
 * Sends merchant, store and merchant-admin requests to the backend through the Retrofit service
 * from RetrofitUtils, and reports each answer as an EventBus event instead of returning it. Each
 * method builds its parameters, attaches the token read from UserConfig at call time, and enqueues
 * the call asynchronously. Every response handler checks the same things in the same order: a null
 * body, then the stale-token code, then the screen-specific event. Failure handling differs per
 * method: some show a toast and post nothing, while others always post their event with
 * Constants.errorFlag, so subscribers must know which path a given request uses.
 */
package com.vellevel.simulator.network;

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
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state besides the log tag: each static method starts its own independent call and
 * returns no Call, so callers cannot cancel a request and learn its outcome only through EventBus.
 */
public class MerchantRequest {


    /**
     * getSimpleName already returns a String, so the toString call changes nothing and the tag is
     * "MerchantRequest".
     */
    private static final String TAG = MerchantRequest.class.getSimpleName().toString();

    /**
     * 上传商户信息
     */
    public static void getCheckMerchant(String bankBreach, String bankNumber, String businessLicense, String identityNumber, String identityOn, String identityUp, String linkEmail, String linkPhone, String linkman, String merchantName, String phone) {

        // Keys are the backend field names. HashMap accepts null values, so a null argument is
        // still put under its key rather than being left out.
        Map<String, Object> maps = new HashMap<>();
        maps.put("bankBreach", bankBreach);
        maps.put("bankNumber", bankNumber);
        maps.put("businessLicense", businessLicense);
        maps.put("identityNumber", identityNumber);
        maps.put("identityOn", identityOn);
        maps.put("identityUp", identityUp);
        maps.put("linkEmail", linkEmail);
        maps.put("linkPhone", linkPhone);
        maps.put("linkman", linkman);
        maps.put("merchantName", merchantName);
        maps.put("phone", phone);

        // enqueue returns at once and the result arrives later in the callback, so this method
        // cannot report success or failure to its caller directly.
        Call<BaseResponse> checkMerchant = RetrofitUtils.getInstance().checkMerchant(UserConfig.getToken(), maps);
        checkMerchant.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit yields a null body when the HTTP status is not 2xx, so such replies
                // take the else branch below rather than being read as a business code.
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "上传商户信息成功：" + baseResponse.toString());
                    // The stale-token check comes first, so for that code only
                    // TokenStaleDatedEvent is posted, with an empty result, and CheckMerchantEvent
                    // is not sent at all.
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        //Token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // 处理成功的请求
                        EventBus.getDefault().post(new CheckMerchantEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // Only a toast is shown on this path; no CheckMerchantEvent is posted, so a
                    // subscriber waiting for that event hears nothing.
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // 处理连接失败
                LogUtils.e(TAG, "上传商户信息失败" + t.getMessage());
                // getMessage can return null, so it is null-checked before contains. A message
                // that names the backend host, as an unresolved-host error usually does, maps to
                // networkUnavailable; any other failure, such as a timeout message without the
                // host, maps to errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    // As with a null body, failures here produce only a toast and no event.
                    UIUtils.showToastSafe(Constants.networkUnavailable);
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }
        });
    }

    /**
     * 完善门店信息
     */
    public static void getCheckMerchantSave(String holidayStartTime, String holidayEndTime, String latitude, String longitude, Integer merchantId, String shopAddress, String shopCity, String shopImg, String shopName, String shopPhone, String shopVedio, String workStartTime, String workEndTime, String shopCheckType) {

        // Builds the store-detail body; merchantId ties the store to the merchant record created
        // by the upload request.
        Map<String, Object> maps = new HashMap<>();
        maps.put("holidayStartTime", holidayStartTime);
        maps.put("holidayEndTime", holidayEndTime);
        maps.put("latitude", latitude);
        maps.put("longitude", longitude);
        // merchantId is a boxed Integer, so a null argument is stored as a null value rather than
        // causing an unboxing error here.
        maps.put("merchantId", merchantId);
        maps.put("shopCity", shopCity);
        maps.put("shopAddress", shopAddress);
        // The image key is added only when non-empty: a null or "" shopImg leaves the key out of
        // the body entirely instead of sending an empty value.
        if (!TextUtils.isEmpty(shopImg)) {
            maps.put("shopImg", shopImg);
        }
        maps.put("shopName", shopName);
        maps.put("shopPhone", shopPhone);
        // The video field follows the same rule as the image: it is sent only when shopVedio has
        // text.
        if (!TextUtils.isEmpty(shopVedio)) {
            maps.put("shopVedio", shopVedio);
        }
        maps.put("workStartTime", workStartTime);
        maps.put("workEndTime", workEndTime);
        maps.put("shopCheckType", shopCheckType);


        // Uses the same token lookup as the other methods, so a token refreshed before this call
        // is the one sent.
        Call<BaseResponse> call = RetrofitUtils.getInstance().checkMerchantSave(UserConfig.getToken(), maps);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "完善门店信息成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        //Token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // 处理成功的请求
                        EventBus.getDefault().post(new CheckMerchantSaveEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // A non-2xx reply only toasts here, while a connection failure below posts
                    // CheckMerchantSaveEvent, so subscribers see the failure case but not this
                    // one.
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // 处理连接失败
                LogUtils.e(TAG, "完善门店信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    // Failures are delivered as events carrying errorFlag, the message text and an
                    // empty result, leaving the subscriber to decide how to show them.
                    EventBus.getDefault().post(new CheckMerchantSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CheckMerchantSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }


    /**
     * 取消商家审核
     */

    public static void getCancelCheckMerchant(int merchantId) {

        // The merchant id is passed to the service as its own argument instead of in a map.
        Call<BaseResponse> call = RetrofitUtils.getInstance().cancelCheckMerchant(UserConfig.getToken(), merchantId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "取消商家审核成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        //Token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // 处理成功的请求
                        EventBus.getDefault().post(new CancelCheckMerchantEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // As with the store save, a non-2xx reply gives only a toast and no
                    // CancelCheckMerchantEvent.
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // 处理连接失败
                LogUtils.e(TAG, "取消商家审核失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    // Failure is posted as CancelCheckMerchantEvent with errorFlag, so subscribers
                    // can tell it apart from a server answer by its code.
                    EventBus.getDefault().post(new CancelCheckMerchantEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CancelCheckMerchantEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 更新商户信息
     */
    public static void getUpdateCheckMerchant(String bankBreach, String bankNumber, String businessLicense, String identityNumber, String identityOn, String identityUp, String linkEmail, String linkPhone, String linkman, String merchantName, String phone, int merchantId) {

        // Sends the same eleven fields as the upload request plus merchantId, which selects the
        // record being updated.
        Map<String, Object> maps = new HashMap<>();
        maps.put("bankBreach", bankBreach);
        maps.put("bankNumber", bankNumber);
        maps.put("businessLicense", businessLicense);
        maps.put("identityNumber", identityNumber);
        maps.put("identityOn", identityOn);
        maps.put("identityUp", identityUp);
        maps.put("linkEmail", linkEmail);
        maps.put("linkPhone", linkPhone);
        maps.put("linkman", linkman);
        maps.put("merchantName", merchantName);
        maps.put("phone", phone);
        maps.put("merchantId", merchantId);

        // Goes to the update service method, but the answer is handled exactly like the upload
        // answer.
        Call<BaseResponse> updateCheckMerchant = RetrofitUtils.getInstance().updateCheckMerchant(UserConfig.getToken(), maps);
        updateCheckMerchant.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "更新商户信息成功：" + baseResponse.toString());
                    // Success posts CheckMerchantEvent, the same type the upload posts, so a
                    // subscriber cannot tell from the event type which of the two calls answered.
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        //Token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // 处理成功的请求
                        EventBus.getDefault().post(new CheckMerchantEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // Only a toast and no event, matching the upload request.
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // 处理连接失败
                LogUtils.e(TAG, "更新商户信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    // Connection failures also only toast, so no CheckMerchantEvent follows a
                    // failed update.
                    UIUtils.showToastSafe(Constants.networkUnavailable);
                } else {
                    UIUtils.showToastSafe(Constants.errorHint);
                }
            }
        });
    }


    /**
     * 添加商家管理员
     */
    public static void getMerchantAdminAdd(int merchantId, String mobile) {
        // Only the merchant id and the new admin's mobile number are sent.
        Map<String, Object> maps = new HashMap<>();
        maps.put("merchantId", merchantId);
        maps.put("mobile", mobile);

        // Request goes out asynchronously; the result comes back only as MerchantAdminAddEvent or
        // TokenStaleDatedEvent.
        Call<BaseResponse> addCall = RetrofitUtils.getInstance().merchantAdminAdd(UserConfig.getToken(), maps);
        addCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "添加商家管理员成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        //Token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // 处理成功的请求
                        EventBus.getDefault().post(new MerchantAdminAddEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // Unlike the upload methods, a null body here posts the event with errorFlag
                    // and errorHint, so the subscriber is told on every path.
                    EventBus.getDefault().post(new MerchantAdminAddEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // 处理连接失败
                LogUtils.e(TAG, "添加商家管理员失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    // Both failure kinds post MerchantAdminAddEvent and differ only in the message
                    // text.
                    EventBus.getDefault().post(new MerchantAdminAddEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantAdminAddEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }


    /**
     * 删除商家管理员
     */

    public static void getMerchantAdminDelete(int merchantId) {

        // The id is passed as a plain argument; what it identifies on the server is decided by the
        // service method.
        Call<BaseResponse> deleteCall = RetrofitUtils.getInstance().merchantAdminDelete(UserConfig.getToken(), merchantId);
        deleteCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "删除商家管理员成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        //Token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // 处理成功的请求
                        EventBus.getDefault().post(new MerchantAdminDeleteEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // A non-2xx reply is turned into MerchantAdminDeleteEvent with errorFlag, as
                    // in the add request.
                    EventBus.getDefault().post(new MerchantAdminDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // 处理连接失败
                LogUtils.e(TAG, "删除商家管理员失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    // Like the add request, each failure posts the event, carrying either
                    // networkUnavailable or errorHint.
                    EventBus.getDefault().post(new MerchantAdminDeleteEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantAdminDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 查询商家管理员列表
     */

    public static void getMerchantAdminList(int merchantId) {

        // Fetches the admin list for the merchant; the list itself travels inside the event's
        // result.
        Call<BaseResponse> listCall = RetrofitUtils.getInstance().merchantAdminList(UserConfig.getToken(), merchantId);
        listCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "查询商家管理员列表成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        //Token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // 处理成功的请求
                        EventBus.getDefault().post(new MerchantAdminListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // With a null body the event carries an empty result and errorFlag, so a
                    // subscriber should check the code before reading the result.
                    EventBus.getDefault().post(new MerchantAdminListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // 处理连接失败
                LogUtils.e(TAG, "查询商家管理员列表失败" + t.getMessage());
                // Same host-text test as the other methods: the message decides between
                // networkUnavailable and errorHint, both sent with an empty result.
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    EventBus.getDefault().post(new MerchantAdminListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantAdminListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }
}
