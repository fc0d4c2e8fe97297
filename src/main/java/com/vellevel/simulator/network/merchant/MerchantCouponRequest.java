/*
 * Sends the merchant coupon and invitation-code requests to the backend through the Retrofit
 * service from RetrofitUtils. Each outcome reaches the rest of the app as an EventBus post, not as
 * a return value. Every public method attaches the token from UserConfig, enqueues the call and
 * returns at once, so a screen must be registered on EventBus for the matching event type before
 * the reply arrives. Each callback sorts the outcome into four cases: a body with code 10014
 * becomes a TokenStaleDatedEvent; any other body becomes the operation's own event with code,
 * message and result; a null body becomes that event with Constants.errorFlag and errorHint; a
 * transport failure becomes that event with errorFlag and either networkUnavailable or errorHint.
 * Calls share no state apart from the constant log tag.
 */
package com.vellevel.simulator.network.merchant;

import com.vellevel.simulator.utils.Constants;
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
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 优惠券相关的网络请求
 */
public class MerchantCouponRequest {
    /**
     * Log tag used by every LogUtils.e call in this class, in both the success and the failure
     * callbacks.
     */
    private static final String TAG = "MerchantCouponRequest";

    /**
     * Package-private read of TAG for other classes in this package.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * 添加优惠券
     *
     * @param merchantId     商家编号
     * @param couponId       优惠券编号
     * @param awardPrice     领取奖励
     * @param couponDuration 领取时长
     * @param couponName     优惠券名称
     * @param couponPrice    优惠券金额
     * @param couponQuota    优惠券额度
     * @param couponType     优惠券类型
     * @param dayType        指定星期数
     * @param startTime      启用时间
     * @param endTime        结束时间
     * @param eqIds          游戏编号
     * @param sendNum        发放数量
     * @param status         状态
     */
    public static void getMerchantCouponAdd(int merchantId, int couponId, String awardPrice, String couponDuration, String couponName,
                                            String couponPrice, String couponQuota, String couponType, int dayType, String startTime, String endTime,
                                            String eqIds, String sendNum, String status) {

        // Parameters travel as one map whose keys are the backend field names. The int ids and
        // dayType are boxed as Integer, and the other fields are passed through as the caller gave
        // them, so their text format is the caller's responsibility.
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);//商家id
        // An id of zero or below is sent as 0. For example, a couponId of -1 reaches the backend
        // as couId 0, while 42 is sent unchanged.
        if (couponId > 0) {
            params.put("couId", couponId);
        } else {
            params.put("couId", 0);
        }
        params.put("awardPrice", awardPrice);
        params.put("couponDuration", couponDuration);
        params.put("couponName", couponName);
        params.put("couponPrice", couponPrice);
        params.put("couponQuota", couponQuota);
        params.put("couponType", couponType);
        params.put("dayType", dayType);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("eqIds", eqIds);
        params.put("sendNum", sendNum);
        params.put("status", status);
        // The token is read once, when the call is built, and passed by value. enqueue returns
        // immediately, and the result comes back only through one of the two callbacks below.
        Call<BaseResponse> call = RetrofitUtils.getInstance().merchantCouponAdd(UserConfig.getToken(), params);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit gives a null body when the HTTP status is not successful or the
                // response has no content. That case is reported as a generic error instead of
                // being read.
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(TAG, "添加优惠券成功：" + result.toString());
                    // Code 10014 is diverted to TokenStaleDatedEvent. Subscribers to
                    // MerchantCouponAddEvent then receive nothing for this request, and listeners
                    // for the shared token event handle it instead.
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // The server's code, message and result are forwarded unchanged, so the
                        // subscriber decides whether the code means success or a business error.
                        EventBus.getDefault().post(new MerchantCouponAddEvent(result.getCode(), result.getMessage(), result.getResult()));
                    }
                } else {
                    // The error event carries an empty result string, so subscribers should check
                    // the code before parsing the result.
                    EventBus.getDefault().post(new MerchantCouponAddEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            // Retrofit calls this for transport problems such as no connection or a timeout, and
            // also when the request or response cannot be processed. No HTTP status is available
            // here.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "添加优惠券失败" + t.getMessage());
                // getMessage() on the Throwable can be null, so it is checked before contains().
                // A message that mentions the service host is shown as
                // "network unavailable"; any other failure gets the generic hint.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new MerchantCouponAddEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantCouponAddEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 更新优惠券
     *
     * @param merchantId     商家编号
     * @param couponId       优惠券编号
     * @param awardPrice     领取奖励
     * @param couponDuration 领取时长
     * @param couponName     优惠券名称
     * @param couponPrice    优惠券金额
     * @param couponQuota    优惠券额度
     * @param couponType     优惠券类型
     * @param dayType        指定星期数
     * @param startTime      启用时间
     * @param endTime        结束时间
     * @param eqIds          游戏编号
     * @param sendNum        发放数量
     * @param status         状态
     */
    public static void getMerchantCouponUpdate(int merchantId, int couponId, String awardPrice, String couponDuration, String couponName,
                                               String couponPrice, String couponQuota, String couponType, int dayType, String startTime, String endTime,
                                               String eqIds, String sendNum, String status) {

        // Same fields as the add request, except that couId is sent exactly as given. There is no
        // clamping, so a zero or negative couponId reaches the backend unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);//商家id
        params.put("couId", couponId);
        params.put("awardPrice", awardPrice);
        params.put("couponDuration", couponDuration);
        params.put("couponName", couponName);
        params.put("couponPrice", couponPrice);
        params.put("couponQuota", couponQuota);
        params.put("couponType", couponType);
        params.put("dayType", dayType);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("eqIds", eqIds);
        params.put("sendNum", sendNum);
        params.put("status", status);
        // Same enqueue-and-post flow as the add request, with MerchantCouponUpdateEvent as the
        // operation's event.
        Call<BaseResponse> call = RetrofitUtils.getInstance().merchantCouponUpdate(UserConfig.getToken(), params);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(TAG, "更新优惠券成功：" + result.toString());
                    // The 10014 diversion happens before the update event is built, so only the
                    // token event is posted for that code.
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MerchantCouponUpdateEvent(result.getCode(), result.getMessage(), result.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantCouponUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "更新优惠券失败" + t.getMessage());
                // The null check comes first, so a failure with no message falls through to the
                // generic hint instead of throwing inside the callback.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new MerchantCouponUpdateEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantCouponUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 优惠券删除
     *
     * @param couponId 优惠券编号
     */
    public static void getMerchantCouponDelete(int couponId) {
        // The coupon id goes to the service method as a direct argument rather than in a parameter
        // map.
        Call<BaseResponse> call = RetrofitUtils.getInstance().merchantCouponDelete(UserConfig.getToken(), couponId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(TAG, "删除优惠券成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // On the success path the couponId is attached to the event so a
                        // subscriber can match the reply to the coupon it removed. The null-body
                        // and failure events below use the three-argument form and carry no id.
                        EventBus.getDefault().post(new MerchantCouponDeleteEvent(result.getCode(), result.getMessage(), result.getResult(), couponId));
                    }
                } else {
                    // No coupon id is available to subscribers on this path, only the error flag
                    // and hint.
                    EventBus.getDefault().post(new MerchantCouponDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "删除优惠券失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new MerchantCouponDeleteEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantCouponDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 优惠券详情
     *
     * @param couponId 优惠券编号
     */
    public static void getMerchantCouponInfo(int couponId) {
        // Fetches one coupon by id. The server's result payload goes through as-is in
        // MerchantCouponInfoEvent, so parsing happens in the subscriber.
        Call<BaseResponse> call = RetrofitUtils.getInstance().merchantCouponInfo(UserConfig.getToken(), couponId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(TAG, "优惠券详情成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // Codes other than 10014 arrive here, including error codes, so the
                        // subscriber must check the code before using the result.
                        EventBus.getDefault().post(new MerchantCouponInfoEvent(result.getCode(), result.getMessage(), result.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantCouponInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "优惠券详情失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new MerchantCouponInfoEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantCouponInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 查询优惠券
     *
     * @param merchantId 商家编号
     * @param currPage   当前页
     * @param pageSize   每页多少条
     */
    public static void getMerchantCouponList(int merchantId, int currPage, int pageSize) {
        // Paging values are sent as given. Nothing here checks that currPage or pageSize are
        // positive or that the page exists.
        Map<String, Object> map = new HashMap<>();

        map.put("merchantId", merchantId);//商家编号
        map.put("currPage", currPage);//当前页
        map.put("pageSize", pageSize);//每页多少条

        // Concurrent list requests each post their own MerchantCouponListEvent, and the event
        // carries no page number. A subscriber that pages quickly cannot tell from the event alone
        // which page a reply belongs to.
        Call<BaseResponse> call = RetrofitUtils.getInstance().merchantCouponList(UserConfig.getToken(), map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(TAG, "查询优惠券成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MerchantCouponListEvent(result.getCode(), result.getMessage(), result.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantCouponListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询优惠券失败" + t.getMessage());
                // Failure handling matches the other requests: a host-related message gives
                // networkUnavailable, and anything else gives errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new MerchantCouponListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantCouponListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 查询商家邀请码
     *
     * @param merchantId 商家编号
     * @param currPage   当前页
     * @param pageSize   每页多少条
     */
    public static void getInvitationList(int merchantId, int currPage, int pageSize) {

        // Uses the same paging parameters as the coupon list, and the reply is posted back as
        // InvitationListEvent. Each page is a separate call, and nothing here merges pages.
        Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);//商家id
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);
        Call<BaseResponse> call = RetrofitUtils.getInstance().invitationList(UserConfig.getToken(), params);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(TAG, "查询商家邀请码列表成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new InvitationListEvent(result.getCode(), result.getMessage(), result.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new InvitationListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询商家邀请码列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new InvitationListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new InvitationListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 更新商家邀请码
     *
     * @param couponId     优惠券编号
     * @param invitationId 邀请码编号
     * @param merchantId   商家id
     * @param status       状态
     */
    public static void getInvitationUpdate(int couponId, int invitationId, int merchantId, String status) {

        // couId and invId are sent as given, and status is sent as a string. Unlike
        // getMerchantCouponAdd, no id is clamped.
        Map<String, Object> params = new HashMap<>();
        params.put("couId", couponId);
        params.put("invId", invitationId);//邀请码编号
        params.put("merchantId", merchantId);//商家id
        params.put("status", status);//状态
        Call<BaseResponse> call = RetrofitUtils.getInstance().invitationUpdate(UserConfig.getToken(), params);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(TAG, "更新商家邀请码成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // The event carries no invitation id, so a subscriber must keep track of
                        // which code it asked to update.
                        EventBus.getDefault().post(new InvitationUpdateEvent(result.getCode(), result.getMessage(), result.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new InvitationUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "更新商家邀请码失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new InvitationUpdateEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new InvitationUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 添加商家邀请码
     *
     * @param couponId         优惠券编号
     * @param invitationName   邀请人姓名
     * @param invitationPhone  邀请人手机号
     */
    public static void getInvitationAdd(int couponId, String invitationName, String invitationPhone) {

        // Only the coupon id and the invitee's name and phone are sent. No merchantId field is
        // included, unlike the other map-based invitation calls.
        Map<String, Object> params = new HashMap<>();
        params.put("couId", couponId);
        params.put("invitationName", invitationName);//邀请人姓名
        params.put("invitationPhone", invitationPhone);//邀请人手机号
        Call<BaseResponse> call = RetrofitUtils.getInstance().invitationAdd(UserConfig.getToken(), params);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(TAG, "添加商家邀请码成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // The server's result is passed on unchanged, so whatever the add returns
                        // is read by the subscriber.
                        EventBus.getDefault().post(new InvitationAddEvent(result.getCode(), result.getMessage(), result.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new InvitationAddEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "添加商家邀请码失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new InvitationAddEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new InvitationAddEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 删除商家邀请码
     *
     * @param id 邀请码编号
     */
    public static void getInvitationDelete(int id) {

        // The invitation id is passed directly to the service method, in the same way as coupon
        // deletion.
        Call<BaseResponse> call = RetrofitUtils.getInstance().invitationDelete(UserConfig.getToken(), id);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(TAG, "删除商家邀请码成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // As with coupon deletion, the invitation id is attached only on this
                        // success path. The error events below are built without it.
                        EventBus.getDefault().post(new InvitationDeleteEvent(result.getCode(), result.getMessage(), result.getResult(), id));
                    }
                } else {
                    EventBus.getDefault().post(new InvitationDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "删除商家邀请码失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new InvitationDeleteEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new InvitationDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 商家邀请码详情
     *
     * @param id 邀请码编号
     */
    public static void getInvitationInfo(int id) {

        // Fetches one invitation code by id and posts the reply as InvitationInfoEvent.
        Call<BaseResponse> call = RetrofitUtils.getInstance().invitationInfo(UserConfig.getToken(), id);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(TAG, "查询商家邀请码详情成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new InvitationInfoEvent(result.getCode(), result.getMessage(), result.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new InvitationInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询商家邀请码详情失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    // A failure whose message names the host becomes the networkUnavailable hint,
                    // and any other failure becomes the generic errorHint.
                    EventBus.getDefault().post(new InvitationInfoEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new InvitationInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }
}
