/*
 * Sends the merchant invitation-code and coupon requests (add, delete, info, list and update for
 * each) through RetrofitUtils and reports every outcome as an EventBus event instead of a return
 * value. Each static method packs its arguments, attaches the token read from UserConfig at call
 * time, enqueues the call and returns at once. Its callback then posts exactly one event: the
 * per-call event with the server's code, message and result; a TokenStaleDatedEvent when the
 * server answers 10002; or the per-call event with code 500 and a Constants hint when the call
 * fails or the body is missing. Callers must subscribe to the matching event class before calling,
 * or the outcome is lost.
 */
package com.vellevel.simulator.network;

import com.vellevel.simulator.config.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.merchant.coupon.InvitationAddEvent;
import com.vellevel.simulator.event.merchant.coupon.InvitationDeleteEvent;
import com.vellevel.simulator.event.merchant.coupon.InvitationInfoEvent;
import com.vellevel.simulator.event.merchant.coupon.InvitationListEvent;
import com.vellevel.simulator.event.merchant.coupon.InvitationUpdateEvent;
import com.vellevel.simulator.event.merchant.coupon.MerchantCouponAddEvent;
import com.vellevel.simulator.event.merchant.coupon.MerchantCouponDeleteEvent;
import com.vellevel.simulator.event.merchant.coupon.MerchantCouponInfoEvent;
import com.vellevel.simulator.event.merchant.coupon.MerchantCouponListEvent;
import com.vellevel.simulator.event.merchant.coupon.MerchantCouponUpdateEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no instance state: every method is static and builds its own parameter map and anonymous
 * callback, so two requests in flight never share arguments.
 */
public class MerchantCouponRequest {
    /**
     * Log tag taken from the class's simple name at class load, so it follows the class if it is
     * renamed.
     */
    private static final String TAG = MerchantCouponRequest.class.getSimpleName().toString();

    /**
     * 添加商家邀请码
     *
     * @param couId           优惠券主键
     * @param invitationName  邀请名称
     * @param invitationPhone 邀请手机号
     */
    public static void getInvitationAdd(int couId, String invitationName, String invitationPhone) {
        // The map keys are the field names sent to the endpoint and must match them exactly; the
        // int couId is boxed to Integer when stored.
        Map<String, Object> param = new HashMap<>();
        param.put("couId", couId);
        param.put("invitationName", invitationName);
        param.put("invitationPhone", invitationPhone);
        // The token is read when the request is built, not when the response arrives, so a token
        // changed while the call is in flight does not affect it. enqueue runs the call
        // asynchronously, so this method returns before any event is posted.
        RetrofitUtils.getInstance().invitationAdd(UserConfig.getToken(), param).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "添加商家邀请码失败" + t.getMessage());
                // The null check matters because some Throwables carry no message, and calling
                // contains on null would throw inside the callback. A failure with no message
                // falls through to the errorHint branch. A message containing the host string is
                // reported as networkUnavailable; every other failure is reported as errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new InvitationAddEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new InvitationAddEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit returns a null body for non-2xx HTTP statuses and for an empty body.
                // Both cases end in the else branch and are reported with the local code 500, not
                // the real HTTP status.
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "添加商家邀请码成功：" + baseResponse.toString());
                    // Code 10002 goes only to TokenStaleDatedEvent, so subscribers to
                    // InvitationAddEvent never see it and the token handler must deal with it
                    // separately.
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // The server's code, message and result are passed on unchanged. Deciding
                        // whether the add actually succeeded is therefore left to the subscriber,
                        // which must check the code.
                        EventBus.getDefault().post(new InvitationAddEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new InvitationAddEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 删除商家邀请码
     * @param invitationId 邀请码主键
     */
    public static void getInvitationDelete(int invitationId) {
        // The id is passed as its own argument rather than in a map; the rest of the flow matches
        // the add call above.
        RetrofitUtils.getInstance().invitationDelete(UserConfig.getToken(), invitationId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "删除商家邀请码失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new InvitationDeleteEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new InvitationDeleteEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "删除商家邀请码成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // The invitationId captured from the parameter is added only on this
                        // branch, so the subscriber can tell which entry the server answered for.
                        // The 500 events at the failure branches and at the null-body branch use
                        // the three-argument form and carry no id.
                        EventBus.getDefault().post(new InvitationDeleteEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), invitationId));
                    }
                } else {
                    EventBus.getDefault().post(new InvitationDeleteEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 查询商家邀请码详情
     * @param invitationId 邀请码主键
     */
    public static void getInvitationInfo(int invitationId) {
        // Same request, routing and 500 fallback as the delete call, but every
        // InvitationInfoEvent, including the server-answered one, is built without the id.
        RetrofitUtils.getInstance().invitationInfo(UserConfig.getToken(), invitationId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询商家邀请码详情失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new InvitationInfoEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new InvitationInfoEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "查询商家邀请码详情成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new InvitationInfoEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new InvitationInfoEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 查询商家邀请码列表
     * @param merchantId 商家Id
     * @param currPage 页码
     * @param pageSize 每页数量
     */
    public static void getInvitationList(int merchantId, int currPage, int pageSize) {
        // currPage and pageSize are sent exactly as given, with no range check; zero or negative
        // values go to the server unchanged and the server decides what to return.
        Map<String, Object> param = new HashMap<>();
        param.put("merchantId", merchantId);
        param.put("currPage", currPage);
        param.put("pageSize", pageSize);
        // The paged result comes back only through InvitationListEvent. Two list requests in
        // flight produce two events that carry no page number, so the caller must match them up
        // itself.
        RetrofitUtils.getInstance().invitationList(UserConfig.getToken(), param).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询商家邀请码列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new InvitationListEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new InvitationListEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "查询商家邀请码列表成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new InvitationListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new InvitationListEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     *  更新商家邀请码
     * @param couId 优惠券主键
     * @param invId 邀请码主键
     * @param merchantId 商家Id
     * @param status 邀请码状态
     */
    public static void getInvitationUpdate(int couId, int invId, int merchantId, String status) {
        // status is sent as a String while the three ids are Integers; the endpoint receives each
        // in the type stored here.
        Map<String, Object> param = new HashMap<>();
        param.put("couId", couId);
        param.put("invId", invId);
        param.put("merchantId", merchantId);
        param.put("status", status);
        // The update result is reported through InvitationUpdateEvent without any of the ids sent,
        // so a subscriber that needs them must keep them from the call site.
        RetrofitUtils.getInstance().invitationUpdate(UserConfig.getToken(), param).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "更新商家邀请码失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new InvitationUpdateEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new InvitationUpdateEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "更新商家邀请码成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new InvitationUpdateEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new InvitationUpdateEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 添加优惠券
     * @param merchantId 商家Id
     * @param couId 商家优惠券主键Id，不大于0时传0
     * @param awardPrice 优惠券价值
     * @param couponDuration 优惠券时长
     * @param couponName 优惠券名称
     * @param couponPrice 优惠券价格
     * @param couponQuota 优惠券额度
     * @param couponType 优惠券类型
     * @param dayType 优惠券有效期类型
     * @param startTime 优惠券开始时间
     * @param endTime 优惠券结束时间
     * @param eqIds 支持设备ID
     * @param sendNum 领取数量
     * @param status 优惠券状态
     *
     */
    public static void getMerchantCouponAdd(int merchantId, int couId, String awardPrice, String couponDuration,
                                            String couponName, String couponPrice, String couponQuota, String couponType,
                                            int dayType, String startTime, String endTime, String eqIds, String sendNum, String status) {
        // Fourteen fields are sent. Most are Strings passed through unconverted, so the caller is
        // responsible for formatting prices, times and the device id list.
        Map<String, Object> param = new HashMap<>();
        param.put("merchantId", merchantId);
        // Any couId that is not positive is sent as 0: for example -1 or 0 both become 0, while 7
        // stays 7. The key is therefore always present in the map.
        if(couId > 0){
            param.put("couId", couId);
        }else{
            param.put("couId", 0);
        }
        param.put("awardPrice", awardPrice);
        param.put("couponDuration", couponDuration);
        param.put("couponName", couponName);
        param.put("couponPrice", couponPrice);
        param.put("couponQuota", couponQuota);
        param.put("couponType", couponType);
        // dayType is the only coupon field besides the two ids stored as an Integer; the rest go
        // as whatever strings the caller gives.
        param.put("dayType", dayType);
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        param.put("eqIds", eqIds);
        param.put("sendNum", sendNum);
        param.put("status", status);
        // Only the map contents differ from the invitation calls. The callback follows the same
        // three-way routing, with MerchantCouponAddEvent as the per-call event.
        RetrofitUtils.getInstance().merchantCouponAdd(UserConfig.getToken(), param).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "添加优惠券失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new MerchantCouponAddEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantCouponAddEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "添加优惠券成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MerchantCouponAddEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantCouponAddEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 删除优惠券
     * @param couponId 优惠券id
     */
    public static void getMerchantCouponDelete(int couponId) {
        // couponId is captured by the anonymous callback (it is effectively final), which lets the
        // success branch echo it back later.
        RetrofitUtils.getInstance().merchantCouponDelete(UserConfig.getToken(), couponId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "删除优惠券失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new MerchantCouponDeleteEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantCouponDeleteEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "删除优惠券成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // As with invitation delete, only this branch carries couponId. The 500
                        // events below omit it, so a failed delete cannot be tied to its coupon
                        // from the event alone.
                        EventBus.getDefault().post(new MerchantCouponDeleteEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), couponId));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantCouponDeleteEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 优惠券详情
     * @param couponId 优惠券id
     */
    public static void getMerchantCouponInfo(int couponId) {
        // The detail request takes only the coupon id and posts MerchantCouponInfoEvent without
        // echoing it.
        RetrofitUtils.getInstance().merchantCouponInfo(UserConfig.getToken(), couponId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "优惠券详情失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new MerchantCouponInfoEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantCouponInfoEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "优惠券详情成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MerchantCouponInfoEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantCouponInfoEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 优惠券列表
     * @param merchantId 商家ID
     * @param currPage 页码
     * @param pageSize 每页数量
     */
    public static void getMerchantCouponList(int merchantId, int currPage, int pageSize) {
        // Paging arguments are forwarded unchecked, as in the invitation list.
        Map<String, Object> param = new HashMap<>();
        param.put("merchantId", merchantId);
        param.put("currPage", currPage);
        param.put("pageSize", pageSize);
        // Results for different merchantId or page values arrive as identical
        // MerchantCouponListEvent types with no page attached.
        RetrofitUtils.getInstance().merchantCouponList(UserConfig.getToken(), param).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询优惠券失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new MerchantCouponListEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantCouponListEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "查询优惠券成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MerchantCouponListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantCouponListEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 更新优惠券
     * @param merchantId 商家Id
     * @param couId 商家优惠券主键Id
     * @param awardPrice 优惠券价值
     * @param couponDuration 优惠券时长
     * @param couponName 优惠券名称
     * @param couponPrice 优惠券价格
     * @param couponQuota 优惠券额度
     * @param couponType 优惠券类型
     * @param dayType 优惠券有效期类型
     * @param startTime 优惠券开始时间
     * @param endTime 优惠券结束时间
     * @param eqIds 支持设备ID
     * @param sendNum 领取数量
     * @param status 优惠券状态
     *
     */
    public static void getMerchantCouponUpdate(int merchantId, int couId, String awardPrice, String couponDuration,
                                            String couponName, String couponPrice, String couponQuota, String couponType,
                                            int dayType, String startTime, String endTime, String eqIds, String sendNum, String status) {
        // Unlike the add call, couId is stored as given with no normalisation, so a 0 or negative
        // id reaches the update endpoint unchanged.
        Map<String, Object> param = new HashMap<>();
        param.put("merchantId", merchantId);
        param.put("couId", couId);
        param.put("awardPrice", awardPrice);
        param.put("couponDuration", couponDuration);
        param.put("couponName", couponName);
        param.put("couponPrice", couponPrice);
        param.put("couponQuota", couponQuota);
        param.put("couponType", couponType);
        param.put("dayType", dayType);
        param.put("startTime", startTime);
        param.put("endTime", endTime);
        param.put("eqIds", eqIds);
        param.put("sendNum", sendNum);
        param.put("status", status);
        // Same token and routing as the add call; the outcome arrives as MerchantCouponUpdateEvent
        // with the server's code, message and result.
        RetrofitUtils.getInstance().merchantCouponUpdate(UserConfig.getToken(), param).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "更新优惠券失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new MerchantCouponUpdateEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantCouponUpdateEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "更新优惠券成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // No coupon id is attached, so a screen waiting on several updates cannot
                        // tell their events apart.
                        EventBus.getDefault().post(new MerchantCouponUpdateEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantCouponUpdateEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }
}
