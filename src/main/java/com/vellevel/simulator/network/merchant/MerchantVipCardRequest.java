/*
 * Wraps each card and member endpoint of the server in a static method that builds the request
 * parameters, attaches the token from UserConfig and enqueues the Retrofit call asynchronously.
 * Results never come back as return values. Each request instead posts one event on the default
 * EventBus: an endpoint-specific event for server replies, missing bodies and transport failures,
 * or a TokenStaleDatedEvent when the server answers with code 10014. The class keeps no state
 * besides its log tag, so the methods are independent and need no call order. A subscriber must
 * already be registered when the reply arrives, because these posts are not sticky.
 */
package com.vellevel.simulator.network.merchant;

import android.text.TextUtils;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.merchant.CustomCardSearchEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.event.vipcard.CustomCardDetailsEvent;
import com.vellevel.simulator.event.vipcard.CustomCardGiveEvent;
import com.vellevel.simulator.event.vipcard.CustomCardListEvent;
import com.vellevel.simulator.event.vipcard.CustomCardRecordEvent;
import com.vellevel.simulator.event.vipcard.CustomCardUpdateEvent;
import com.vellevel.simulator.event.vipcard.CustomCardUsecardEvent;
import com.vellevel.simulator.event.vipcard.MerchantVipCardDeleteEvent;
import com.vellevel.simulator.event.vipcard.MerchantVipCardListEvent;
import com.vellevel.simulator.event.vipcard.MerchantVipCardSaveEvent;
import com.vellevel.simulator.event.vipcard.SecahCustomInfoEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.merchantvo.GiveCardDTO;
import com.vellevel.simulator.model.merchantvo.MerchantMemberCardVO;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static-only helper with no instance state. Each public method starts one network call, and its
 * outcome reaches subscribers solely through the event types imported above.
 */
public class MerchantVipCardRequest {

    /**
     * Tag used for every log line written by the callbacks below, on success and on failure alike.
     */
    private static final String TAG = "MerchantVipCardRequest";
    /**
     * Package-private accessor, so other code in this package can log under the same tag without
     * the private field being exposed.
     */
    static String getTag(){
        return TAG;
    }

    /**
     * 商户vip卡列表
     */
    public static void getMerchantVipCardList(int currPage, int pageSize, int merchantId) {
        // Paging values and merchantId are sent exactly as given, with no range or sign checks.
        // Paging semantics such as whether currPage starts at 0 or 1 are left to the server.
        Map<String, Object> params = new HashMap<>();
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);
        params.put("merchantId", merchantId);

        // The token is read when the method runs, not cached in this class, so each request
        // carries whatever token UserConfig holds at that moment.
        Call<BaseResponse> call = RetrofitUtils.getInstance().merchantVipCardList(UserConfig.getToken(), params);
        // enqueue returns at once. The method has already returned before either callback runs,
        // and each call runs exactly one of them.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "商户vip卡列表失败" + t.getMessage());
                // The failure is classified by looking for the host name inside the exception
                // message. Only a message that mentions that host is shown as the network being
                // unavailable; every other failure gets the general error hint. getMessage can
                // return null for some throwables, so it is checked before contains. Every other
                // request in this class uses the same check.
                if (t.getMessage() != null && t.getMessage().contains("www.vipcard.example")) {
                    EventBus.getDefault().post(new MerchantVipCardListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantVipCardListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Every request in this class reports its outcome only by posting an event on the
                // default EventBus and returns nothing to the caller. Any server code other than
                // 10014, including error codes, is passed through unchanged in the event.
                BaseResponse body = response.body();
                // Retrofit leaves body() null for a non-2xx HTTP status or an empty body. That
                // case falls to the general error hint below, so the server's own message is not
                // shown for HTTP errors.
                if (body != null) {
                    LogUtils.e(TAG, "商户vip卡列表成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        // For a stale token only the TokenStaleDatedEvent is posted. Subscribers
                        // waiting for MerchantVipCardListEvent get nothing for this request in
                        // that case.
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // The result is forwarded unparsed, and decoding it is left to the
                        // subscriber of MerchantVipCardListEvent.
                        EventBus.getDefault().post(new MerchantVipCardListEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantVipCardListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }


    /**
     * 商户vip卡信息编辑与保存/更新
     */
    public static void getMerchantVipCardSave(MerchantMemberCardVO merchantMemberCardVO, int dataType) {
        // The form keys depend on the card: cardType decides which type-specific fields go in, and
        // haveMonth decides between a month count and an explicit validity window.
        Map<String, Object> params1 = new HashMap<>();
        params1.put("cardName", merchantMemberCardVO.getCardName());
        params1.put("cardExplain", merchantMemberCardVO.getCardExplain());
        params1.put("cardType", merchantMemberCardVO.getCardType());
        // Type 1 alone carries pricingIds, useNum and useTime. Type 2, or any type other than 1, 3
        // and 4, adds no type-specific field at all.
        if (merchantMemberCardVO.getCardType() == 1) {
            params1.put("pricingIds", merchantMemberCardVO.getPricingIds());
            params1.put("useNum", merchantMemberCardVO.getUseNum());
            params1.put("useTime", merchantMemberCardVO.getUseTime());
        } else if (merchantMemberCardVO.getCardType() == 3) {
            // Type 3 adds only the balance amount.
            params1.put("balancePrice", merchantMemberCardVO.getBalancePrice());
        } else if (merchantMemberCardVO.getCardType() == 4) {
            // For type 4, dayType selects which discounts are sent. "3" sends both values
            // unchanged, "1" sends discount with holidayDiscount forced to 0, and "2" forces
            // discount to 0 and keeps holidayDiscount. Example: dayType "1", discount 8 and
            // holidayDiscount 9 send discount=8 and holidayDiscount=0. Any other dayType sends
            // neither key.
            if (merchantMemberCardVO.getDayType().equals("3")) {
                params1.put("discount", merchantMemberCardVO.getDiscount());
                params1.put("holidayDiscount", merchantMemberCardVO.getHolidayDiscount());
            } else if (merchantMemberCardVO.getDayType().equals("1")) {
                params1.put("discount", merchantMemberCardVO.getDiscount());
                params1.put("holidayDiscount", 0);
            } else if (merchantMemberCardVO.getDayType().equals("2")) {
                params1.put("discount", 0);
                params1.put("holidayDiscount", merchantMemberCardVO.getHolidayDiscount());
            }
        }
        // A positive haveMonth is sent alone, without start or end time. Zero or a negative value
        // is sent as haveMonth=0 together with haveStartTime and haveEndTime. Example: haveMonth 3
        // sends only haveMonth=3, while haveMonth -1 sends haveMonth=0 plus the two times.
        if (merchantMemberCardVO.getHaveMonth() > 0) {
            params1.put("haveMonth", merchantMemberCardVO.getHaveMonth());
        } else {
            params1.put("haveMonth", 0);
            params1.put("haveStartTime", merchantMemberCardVO.getHaveStartTime());
            params1.put("haveEndTime", merchantMemberCardVO.getHaveEndTime());
        }

        // These four keys are added for every card type and both validity modes, after the
        // conditional fields.
        params1.put("dayType", merchantMemberCardVO.getDayType());
        params1.put("merchantId", merchantMemberCardVO.getMerchantId());
        params1.put("status", merchantMemberCardVO.getStatus());
        params1.put("cardPrice", merchantMemberCardVO.getCardPrice());

        Call<BaseResponse> call;

        // 1 creates a new card, anything else updates the card with the given mcId
        if (dataType == 1) {
            call = RetrofitUtils.getInstance().merchantVipCardSave(UserConfig.getToken(), params1);
        } else {
            // mcId is added only on the update path, so a create request never carries a card id
            // even if the VO holds one.
            params1.put("mcId", merchantMemberCardVO.getMcId());
            call = RetrofitUtils.getInstance().merchantVipCardUpdate(UserConfig.getToken(), params1);
        }

        // Create and update share this callback and both post MerchantVipCardSaveEvent. Nothing in
        // the event says which of the two calls produced it.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "商户vip卡编辑保存失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.vipcard.example")) {
                    EventBus.getDefault().post(new MerchantVipCardSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantVipCardSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "商户vip卡编辑保存成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MerchantVipCardSaveEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }

                } else {
                    EventBus.getDefault().post(new MerchantVipCardSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 会员卡详情
     */
    public static void getCustomCardDetails(int ccId) {
        // The card id goes straight to the service method instead of a parameter map, and the
        // token is read at call time as in the other requests.
        Call<BaseResponse> call = RetrofitUtils.getInstance().CustomCardDetails(UserConfig.getToken(), ccId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "会员卡详情失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.vipcard.example")) {
                    // Failure events carry an empty result string, so a subscriber should check
                    // the code before reading the result.
                    EventBus.getDefault().post(new CustomCardDetailsEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomCardDetailsEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "会员卡详情成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // The raw detail result is forwarded for the subscriber to parse, as with
                        // the other endpoints.
                        EventBus.getDefault().post(new CustomCardDetailsEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }

                } else {
                    EventBus.getDefault().post(new CustomCardDetailsEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 赠送
     */
    public static void getCustomCardGive(List<GiveCardDTO> params) {

        // Flattens the list into indexed form keys. Example: two DTOs produce six keys,
        // dtoList[0].mcId, dtoList[0].customId, dtoList[0].number, then the same three with index
        // 1. An empty list produces no keys, yet the request is still sent.
        Map params1 = new HashMap<>();
        for (int i = 0; i < params.size(); i++) {
            params1.put("dtoList[" + i + "].mcId", params.get(i).getMcId());
            params1.put("dtoList[" + i + "].customId", params.get(i).getCustomId());
            params1.put("dtoList[" + i + "].number", params.get(i).getNumber());
        }


        // All gifts in the list go out in one request, so one CustomCardGiveEvent reports the
        // outcome of the whole batch.
        Call<BaseResponse> call = RetrofitUtils.getInstance().customCardGive(UserConfig.getToken(), params1);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "会员卡赠送失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.vipcard.example")) {
                    EventBus.getDefault().post(new CustomCardGiveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomCardGiveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "会员卡赠送成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        // A stale token replaces the gift event entirely, so the gift screen gets
                        // no CustomCardGiveEvent for this request.
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new CustomCardGiveEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }

                } else {
                    EventBus.getDefault().post(new CustomCardGiveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 会员卡使用记录
     */
    public static void getCustomCardRecord(int ccId, int currPage, int pageSize) {
        // ccId picks the card whose usage records are fetched. currPage and pageSize page through
        // them unchecked, as in the merchant list.
        Map<String, Object> params1 = new HashMap<>();
        params1.put("ccId", ccId);
        params1.put("currPage", currPage);
        params1.put("pageSize", pageSize);
        // Reports only through CustomCardRecordEvent or, for code 10014, TokenStaleDatedEvent.
        Call<BaseResponse> call = RetrofitUtils.getInstance().customCardUseRecord(UserConfig.getToken(), params1);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "会员卡使用记录失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.vipcard.example")) {
                    EventBus.getDefault().post(new CustomCardRecordEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomCardRecordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "会员卡使用记录成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new CustomCardRecordEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }

                } else {
                    EventBus.getDefault().post(new CustomCardRecordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 用户vip卡列表
     */
    public static void getCustomCardList(int currPage, int pageSize, int customId, int merchantId, String state) {
        // state is a String here and goes into the request as given. It is also echoed back in
        // every CustomCardListEvent posted below.
        Map<String, Object> params1 = new HashMap<>();
        params1.put("currPage", currPage);
        params1.put("pageSize", pageSize);
        params1.put("customId", customId);
        params1.put("merchantId", merchantId);
        params1.put("state", state);
        Call<BaseResponse> call = RetrofitUtils.getInstance().customCardList(UserConfig.getToken(), params1);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // state is prefixed to the log line so replies for different states can be told
                // apart in the log.
                LogUtils.e(TAG, state+"用户会员卡列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.vipcard.example")) {
                    // Unlike most failure events in this class, these keep the requested state. A
                    // subscriber can match even network failures to the list they belong to.
                    EventBus.getDefault().post(new CustomCardListEvent(Constants.errorFlag, Constants.networkUnavailable, "",state));
                } else {
                    EventBus.getDefault().post(new CustomCardListEvent(Constants.errorFlag, Constants.errorHint, "",state));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, state+"用户会员卡列表成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // The echoed state lets one subscriber serve several lists requested with
                        // different states and route each reply to the right one.
                        EventBus.getDefault().post(new CustomCardListEvent(body.getCode(), body.getMessage(), body.getResult(),state));
                    }

                } else {
                    EventBus.getDefault().post(new CustomCardListEvent(Constants.errorFlag, Constants.errorHint, "",state));
                }
            }
        });
    }


    /**
     * 会员卡状态修改
     */
    public static void getCustomCardUpdate(int ccId, int state) {
        // The state here is an int, while the list request takes state as a String. Callers must
        // pass each in its own form.
        Map<String, Object> params1 = new HashMap<>();
        params1.put("ccId", ccId);
        params1.put("state", state);
        // The reply goes to CustomCardUpdateEvent, or to TokenStaleDatedEvent for code 10014.
        Call<BaseResponse> call = RetrofitUtils.getInstance().customCardUpdate(UserConfig.getToken(), params1);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "会员卡状态修改失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.vipcard.example")) {
                    EventBus.getDefault().post(new CustomCardUpdateEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomCardUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "会员卡状态修改成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new CustomCardUpdateEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }

                } else {
                    EventBus.getDefault().post(new CustomCardUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 会员卡使用
     */
    public static void getCustomCardUsecard(int ccId, int useNum) {
        // useNum is sent unchanged with the card id. Any check on the remaining count is left to
        // the server.
        Map<String, Object> params1 = new HashMap<>();
        params1.put("ccId", ccId);
        params1.put("useNum", useNum);
        Call<BaseResponse> call = RetrofitUtils.getInstance().customCardUsecard(UserConfig.getToken(), params1);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "会员卡使用失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.vipcard.example")) {
                    EventBus.getDefault().post(new CustomCardUsecardEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomCardUsecardEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "会员卡使用成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // Only the success event carries ccId and useNum back to the subscriber.
                        // The failure and null-body events use the three-argument constructor, so
                        // they do not say which card they concern.
                        EventBus.getDefault().post(new CustomCardUsecardEvent(body.getCode(), body.getMessage(), body.getResult(),ccId,useNum));
                    }

                } else {
                    // Empty-body replies are reported with the same general hint as failures that
                    // do not mention the host.
                    EventBus.getDefault().post(new CustomCardUsecardEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 会员用户搜索
     */
    public static void getCustomCardSearch(String useHash, int status) {
        // useHash goes straight to the service call with no map and no checks. The status argument
        // is not part of this request.
        Call<BaseResponse> call = RetrofitUtils.getInstance().CustomCardSearch(UserConfig.getToken(), useHash);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "会员用户搜索" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.vipcard.example")) {
                    // Network failures here post CustomCardSearchEvent, a type from the merchant
                    // event package, not the vip card package.
                    EventBus.getDefault().post(new CustomCardSearchEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomCardSearchEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "会员用户搜索：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // The search result is forwarded raw, so the subscriber decodes the
                        // matched member itself.
                        EventBus.getDefault().post(new CustomCardSearchEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }

                } else {
                    EventBus.getDefault().post(new CustomCardSearchEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 商户vip卡删除
     */
    public static void getMerchantVipCardDelete(int mcId) {
        // Only the card id goes to the delete endpoint. Nothing local is changed here; removing
        // the card from any list is up to the subscriber.
        Call<BaseResponse> call = RetrofitUtils.getInstance().merchantVipCardDelete(UserConfig.getToken(), mcId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "商户vip卡删除失败" + t.getMessage());
                // Failure events omit mcId, so a subscriber cannot tell from the event which
                // card's delete failed.
                if (t.getMessage() != null && t.getMessage().contains("www.vipcard.example")) {
                    EventBus.getDefault().post(new MerchantVipCardDeleteEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantVipCardDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "商户vip卡删除成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // On a reply the deleted mcId is echoed, so a list screen can drop that
                        // card without asking for the list again.
                        EventBus.getDefault().post(new MerchantVipCardDeleteEvent(body.getCode(), body.getMessage(), body.getResult(),mcId));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantVipCardDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }


    /**
     * 管理用户信息
     */
    public static void getCustomCardUserList(int currPage,int pageSize,int merchantId,String searchValue,int requestId) {
        // Paging and merchantId are sent as given. The search key is always present, so the server
        // sees the same set of fields whether or not the user typed something.
        Map<String, Object> params1 = new HashMap<>();
        params1.put("currPage",currPage);
        params1.put("pageSize",pageSize);
        params1.put("merchantId",merchantId);
        // Null and empty input are both sent as an empty string, and any other value goes through
        // unchanged. Example: null becomes "", and "ab" stays "ab".
        if (!TextUtils.isEmpty(searchValue)){
            params1.put("searchValue",searchValue);
        }else {
            params1.put("searchValue","");
        }

        // Replies from this endpoint and from getSecahCustomInfo both arrive as
        // SecahCustomInfoEvent, so one subscriber receives results from both requests.
        Call<BaseResponse> call = RetrofitUtils.getInstance().customCardUserList(UserConfig.getToken(), params1);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "管理用户信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.vipcard.example")) {
                    // These failure events use the constructor without requestId. A subscriber
                    // sharing SecahCustomInfoEvent across both endpoints cannot tell which request
                    // failed.
                    EventBus.getDefault().post(new SecahCustomInfoEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new SecahCustomInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "管理用户信息成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // On a reply requestId is echoed. It is the only field that separates
                        // replies of this endpoint from those of getSecahCustomInfo when both post
                        // the same event type.
                        EventBus.getDefault().post(new SecahCustomInfoEvent(body.getCode(), body.getMessage(), body.getResult(), requestId));
                    }

                } else {
                    EventBus.getDefault().post(new SecahCustomInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 搜索用户信息
     */
    public static void getSecahCustomInfo(String searchValue, int requestId) {
        // searchValue is passed as given, without the empty-string handling of
        // getCustomCardUserList, and goes directly to the service method instead of a map.
        Call<BaseResponse> call = RetrofitUtils.getInstance().secahCustomInfo(UserConfig.getToken(), searchValue);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "搜索用户信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.vipcard.example")) {
                    // As with the user list, the failure events leave out requestId. Both
                    // endpoints' failures look the same to a subscriber.
                    EventBus.getDefault().post(new SecahCustomInfoEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new SecahCustomInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "搜索用户信息成功：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // On a reply requestId is echoed. A caller can give each search its own id
                        // to tell its replies apart from user-list replies carried by the same
                        // event type.
                        EventBus.getDefault().post(new SecahCustomInfoEvent(body.getCode(), body.getMessage(), body.getResult(), requestId));
                    }

                } else {
                    EventBus.getDefault().post(new SecahCustomInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }
}
