/*
 * Wraps merchant member-card and customer-card server operations in static methods. Each method
 * builds request parameters, issues the call through RetrofitUtils with the token from UserConfig,
 * and reports the outcome only by posting an event on the default EventBus; no method returns a
 * value. Every method has the same shape. The handler that receives a Throwable posts the method's
 * event with code 500 and one of two Constants messages. The handler that receives the response
 * posts TokenStaleDatedEvent for code 10002, otherwise the method's own event with the server's
 * code, message and result, or a 500 event when the body value is null. Callers only see a result
 * if something subscribes to the matching event type. The methods share no state beyond the log
 * tag.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;

import com.vellevel.simulator.config.Constants;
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
import com.vellevel.simulator.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.d_2;
import retrofit2.f;
import retrofit2.s;

public class MerchantVipCardRequest {
    /**
     * Simple class name, used as the log tag by every success and failure log line in this class.
     */
    private static final String TAG = MerchantVipCardRequest.class.getSimpleName();


    /**
     * 商户vip卡列表
     *
     * @param currPage
     * @param pageSize
     * @param merchantId
     */
    public static void getMerchantVipCardList( int currPage, int pageSize,int merchantId) {
        // The paging values and the merchant id are boxed into one map and sent whole with the
        // token. Nothing is checked here, so a zero or negative page number reaches the server
        // unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("merchantId", merchantId);
        // The token is read when this line runs. A token stored later does not affect a request
        // that has already been built.
        d_2<BaseResponse> call = RetrofitUtils.getInstance().merchantVipCardList(UserConfig.getToken(), map);
        call.b(new f<BaseResponse>() {
            // Failure path: the log line concatenates t.getMessage(), which prints as null when
            // there is no message. The contains check below is guarded against that null
            // separately.
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "商户vip卡列表失败" + t.getMessage()
                );
                // A message that mentions the API host string is reported with
                // Constants.networkUnavailable. Any other failure, including one with a null
                // message, is reported with Constants.errorHint. Both use code 500 and an empty
                // result string.
                if (t.getMessage() != null && t.getMessage().contains("api.server.example")) {
                    EventBus.getDefault().post(new MerchantVipCardListEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantVipCardListEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // The value from response.a() is null checked. A null value leads to the same 500
                // errorHint event as a thrown failure, so subscribers cannot tell the two apart by
                // code.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "商户vip卡列表成功：" + baseResponse.toString());
                    // Code 10002 is diverted to TokenStaleDatedEvent, so subscribers of
                    // MerchantVipCardListEvent receive nothing in that case. Every other server
                    // code, including error codes, arrives in MerchantVipCardListEvent with the
                    // server's message and result.
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MerchantVipCardListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantVipCardListEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }


    /**
     * 商户vip卡编辑保存
     *
     * @param addMsgBoard
     * @param which       which=1 添加  其他修改
     */
    public static void getMerchantVipCardSave(MerchantMemberCardVO addMsgBoard, int which) {
        // The form keys depend on the card type. Type 1 adds pricing ids, use count and use time.
        // Type 3 adds a balance price. Type 4 adds discounts chosen by day type. Any other type
        // sends only the shared fields set after this block.
        Map<String, Object> map = new HashMap<>();
        //会员卡编辑数据
        map.put("cardName", addMsgBoard.getCardName());
        map.put("cardExplain", addMsgBoard.getCardExplain());
        map.put("cardType", addMsgBoard.getCardType());
        if (addMsgBoard.getCardType() == 1) {
            map.put("pricingIds", addMsgBoard.getPricingIds());
            map.put("useNum", addMsgBoard.getUseNum());
            map.put("useTime", addMsgBoard.getUseTime());
        } else if (addMsgBoard.getCardType() == 3) {
            map.put("balancePrice", addMsgBoard.getBalancePrice());
        } else if (addMsgBoard.getCardType() == 4) {
            // Day type is compared as a String, so getDayType() must be non-null for a type 4
            // card. A day type other than "1", "2" or "3" adds neither discount key.
            if (addMsgBoard.getDayType().equals("3")) {
                map.put("discount", addMsgBoard.getDiscount());
                map.put("holidayDiscount", addMsgBoard.getHolidayDiscount());
            } else if (addMsgBoard.getDayType().equals("1")) {
                map.put("discount", addMsgBoard.getDiscount());
                map.put("holidayDiscount", 0);
            } else if (addMsgBoard.getDayType().equals("2")) {
                map.put("discount", 0);
                map.put("holidayDiscount", addMsgBoard.getHolidayDiscount());
            }
        }
        // A positive month count sends haveMonth alone. Zero or a negative count sends haveMonth=0
        // plus the explicit start and end times. For example, haveMonth 6 sends no times, while
        // haveMonth -1 is sent as 0 together with both times.
        if (addMsgBoard.getHaveMonth() > 0) {
            map.put("haveMonth", addMsgBoard.getHaveMonth());
        } else {
            map.put("haveMonth", 0);
            map.put("haveStartTime", addMsgBoard.getHaveStartTime());
            map.put("haveEndTime", addMsgBoard.getHaveEndTime());
        }
        // Day type, merchant, status and card price are sent for every card type and for both add
        // and edit. Day type is sent here even when it did not affect the discount block above.
        map.put("dayType", addMsgBoard.getDayType());
        map.put("merchantId", addMsgBoard.getMerchantId());
        map.put("status", addMsgBoard.getStatus());
        map.put("cardPrice", addMsgBoard.getCardPrice());


        d_2<BaseResponse> call;
        // which == 1 selects the save endpoint and sends no mcId. Any other value selects the
        // update endpoint and adds mcId, so an edit depends on getMcId() naming the existing card.
        if (which == 1) {
            //添加
            call = RetrofitUtils.getInstance().merchantVipCardSave(UserConfig.getToken(), map);
        } else {
            map.put("mcId", addMsgBoard.getMcId());
            call = RetrofitUtils.getInstance().merchantVipCardUpdate(UserConfig.getToken(), map);
        }
        // Add and edit results both arrive as MerchantVipCardSaveEvent. A subscriber cannot tell
        // from the event alone which endpoint produced it.
        call.b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "商户vip卡编辑保存失败" + t.getMessage()
                );
                // Same failure split as the list request: the host-string match gives
                // networkUnavailable, anything else gives errorHint, and both use code 500.
                if (t.getMessage() != null && t.getMessage().contains("api.server.example")) {
                    EventBus.getDefault().post(new MerchantVipCardSaveEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantVipCardSaveEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "商户vip卡编辑保存成功：" + baseResponse.toString());
                    // A 10002 reply goes to TokenStaleDatedEvent instead of the save event, for
                    // adds and edits alike.
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MerchantVipCardSaveEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantVipCardSaveEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 商户vip卡删除
     *
     * @param mcId
     */
    public static void getMerchantVipCardDelete(int mcId) {
        // The card id is passed as its own argument instead of in a map.
        d_2<BaseResponse> call = RetrofitUtils.getInstance().merchantVipCardDelete(UserConfig.getToken(), mcId);
        call.b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "商户vip卡删除失败" + t.getMessage()
                );
                // Failure events here are built without mcId, so a subscriber cannot tell which
                // deletion failed.
                if (t.getMessage() != null && t.getMessage().contains("api.server.example")) {
                    EventBus.getDefault().post(new MerchantVipCardDeleteEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MerchantVipCardDeleteEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "商户vip卡删除成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // Only this path passes mcId into the event, using the four-argument
                        // constructor. The failure and null-body events use the three-argument
                        // form without the id.
                        EventBus.getDefault().post(new MerchantVipCardDeleteEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),mcId));
                    }
                } else {
                    EventBus.getDefault().post(new MerchantVipCardDeleteEvent(500, Constants.errorHint, ""));
                }
            }
        });

    }



    /**
     * 会员卡列表
     * @param currPage
     * @param pageSize
     * @param customId
     * @param merchantId
     * @param state
     */
    public static void getCustomCardList(int currPage, int pageSize,int customId,int merchantId,String state) {
        // state is sent as a String and is also carried in every CustomCardListEvent, including
        // the 500 ones. Subscribers can therefore match each result to the state that was
        // requested.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("customId", customId);
        map.put("merchantId", merchantId);
        map.put("state",state);
        d_2<BaseResponse> call = RetrofitUtils.getInstance().customCardList(UserConfig.getToken(), map);
        call.b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                // The log prefix includes state, so entries from different state requests can be
                // told apart.
                LogUtils.e(TAG, state+"用户会员卡列表失败" + t.getMessage()
                );
                if (t.getMessage() != null && t.getMessage().contains("api.server.example")) {
                    // Failure events still pass state, unlike most methods here, whose failure
                    // events drop their extra arguments.
                    EventBus.getDefault().post(new CustomCardListEvent(500, Constants.networkUnavailable, "",state));
                } else {
                    EventBus.getDefault().post(new CustomCardListEvent(500, Constants.errorHint, "",state));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, state+"用户会员卡列表成功：" + baseResponse.toString());
                    // A 10002 reply posts TokenStaleDatedEvent, which carries no state. A
                    // subscriber waiting on a particular state's list gets no CustomCardListEvent
                    // in that case.
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new CustomCardListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),state));
                    }
                } else {
                    EventBus.getDefault().post(new CustomCardListEvent(500, Constants.errorHint, "",state));
                }
            }
        });

    }



    /**
     * 会员卡详情
     * @param mcId
     */
    public static void getCustomCardDetails(int mcId) {

        // mcId is passed as a separate argument, not in a map. None of the detail events carries
        // the id, so several detail requests running at once cannot be told apart by their events.
        d_2<BaseResponse> call = RetrofitUtils.getInstance().CustomCardDetails(UserConfig.getToken(), mcId);
        call.b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "会员卡详情失败" + t.getMessage()
                );
                // Same host-string test as the other methods decides between the
                // networkUnavailable and errorHint messages.
                if (t.getMessage() != null && t.getMessage().contains("api.server.example")) {
                    EventBus.getDefault().post(new CustomCardDetailsEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomCardDetailsEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "会员卡详情成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // Non-10002 codes, including server-side error codes, are forwarded
                        // unchanged for the subscriber to interpret.
                        EventBus.getDefault().post(new CustomCardDetailsEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new CustomCardDetailsEvent(500, Constants.errorHint, ""));
                }
            }
        });

    }


    /**
     * 会员卡使用记录
     * @param ccId
     * @param currPage
     * @param pageSize
     */
    public static void getCustomCardRecord(int ccId,int currPage, int pageSize) {
        // Paging parameters go in the same map as the card given by ccId. currPage and pageSize
        // have no defaults, so callers supply both.
        Map<String, Object> map = new HashMap<>();
        map.put("ccId", ccId);
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        d_2<BaseResponse> call = RetrofitUtils.getInstance().customCardUseRecord(UserConfig.getToken(), map);
        call.b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "会员卡使用记录失败" + t.getMessage()
                );
                // Failures post CustomCardRecordEvent with an empty result, so a subscriber
                // appending pages must expect a 500 code with no records.
                if (t.getMessage() != null && t.getMessage().contains("api.server.example")) {
                    EventBus.getDefault().post(new CustomCardRecordEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomCardRecordEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "会员卡使用记录成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // The server's result is forwarded as-is. Any paging decision, such as
                        // whether more pages exist, is left to the subscriber.
                        EventBus.getDefault().post(new CustomCardRecordEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new CustomCardRecordEvent(500, Constants.errorHint, ""));
                }
            }
        });

    }


    /**
     * 修改会员卡状态
     * @param ccId
     * @param state
     */
    public static void getCustomCardUpdate(int ccId,int state) {
        // state here is an int, unlike the String state that getCustomCardList sends. Values are
        // passed through without range checks.
        Map<String, Object> map = new HashMap<>();
        map.put("ccId", ccId);
        map.put("state", state);
        d_2<BaseResponse> call = RetrofitUtils.getInstance().customCardUpdate(UserConfig.getToken(), map);
        call.b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "会员卡状态修改失败" + t.getMessage()
                );
                // Failure reporting matches the other methods: code 500, an empty result, and a
                // message chosen by the host-string test.
                if (t.getMessage() != null && t.getMessage().contains("api.server.example")) {
                    EventBus.getDefault().post(new CustomCardUpdateEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomCardUpdateEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "会员卡状态修改成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // The update event carries no ccId or state, so a subscriber must keep its
                        // own record of which card it changed.
                        EventBus.getDefault().post(new CustomCardUpdateEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new CustomCardUpdateEvent(500, Constants.errorHint, ""));
                }
            }
        });

    }


    /**
     * 商家后台-会员卡使用
     * @param ccId
     * @param useNum
     */
    public static void getCustomCardUsecard(int ccId,int useNum) {
        // ccId and useNum are sent as-is, with no check that useNum is positive.
        Map<String, Object> map = new HashMap<>();
        map.put("ccId", ccId);
        map.put("useNum", useNum);
        d_2<BaseResponse> call = RetrofitUtils.getInstance().customCardUsecard(UserConfig.getToken(), map);
        call.b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "会员卡使用失败" + t.getMessage()
                );
                // Failure events use the three-argument constructor, so they carry neither ccId
                // nor useNum.
                if (t.getMessage() != null && t.getMessage().contains("api.server.example")) {
                    EventBus.getDefault().post(new CustomCardUsecardEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomCardUsecardEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "会员卡使用成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // Only the success event carries ccId and useNum, letting the subscriber
                        // apply the requested values to the card it shows.
                        EventBus.getDefault().post(new CustomCardUsecardEvent(baseResponse.getCode(),baseResponse.getMessage(), baseResponse.getResult(),ccId,useNum));
                    }
                } else {
                    EventBus.getDefault().post(new CustomCardUsecardEvent(500, Constants.errorHint, ""));
                }
            }
        });

    }

    /**
     * 商家后台-搜索用户和会员卡
     * @param keyword
     * @param type
     */
    public static void getCustomCardSearch(String keyword,int type) {

        // Only keyword is sent with the token. The reply is posted as CustomCardSearchEvent from
        // the merchant event package, not the vipcard one.
        d_2<BaseResponse> call = RetrofitUtils.getInstance().CustomCardSearch(UserConfig.getToken(), keyword);
        call.b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "会员用户搜索" + t.getMessage()
                );
                // Failures post CustomCardSearchEvent with code 500 and an empty result, chosen by
                // the same host-string test.
                if (t.getMessage() != null && t.getMessage().contains("api.server.example")) {
                    EventBus.getDefault().post(new CustomCardSearchEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomCardSearchEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "会员用户搜索：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // The search result is forwarded as returned by the server, with no
                        // filtering here.
                        EventBus.getDefault().post(new CustomCardSearchEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new CustomCardSearchEvent(500, Constants.errorHint, ""));
                }
            }
        });

    }



    /**
     * 商家后台-会员卡赠送
     * 参数形如 dtoList[i].mcId  dtoList[i].customId  dtoList[i].number
     * @param giveList
     */
    public static void getCustomCardGive(List<GiveCardDTO> giveList) {
        // Flattens the list into indexed keys of the form dtoList[i].field, three entries per
        // gift. For example, two gifts give six keys, dtoList[0].mcId through dtoList[1].number.
        // An empty list sends an empty map.
        Map<String, Object> map = new HashMap<>();
        for(int i=0;i<giveList.size();i++){
            // The index i comes from list order, so the indexes sent are contiguous from 0
            // whatever ids the gifts hold.
            map.put("dtoList["+i+"].mcId",giveList.get(i).getMcId());
            map.put("dtoList["+i+"].customId",giveList.get(i).getCustomId());
            map.put("dtoList["+i+"].number",giveList.get(i).getNumber());
        }
        d_2<BaseResponse> call = RetrofitUtils.getInstance().customCardGive(UserConfig.getToken(), map);
        call.b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "会员卡赠送失败" + t.getMessage()
                );
                // A failure reports the whole batch with a single 500 event. Nothing here reports
                // individual gifts.
                if (t.getMessage() != null && t.getMessage().contains("api.server.example")) {
                    EventBus.getDefault().post(new CustomCardGiveEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomCardGiveEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "会员卡赠送成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // The single result covers every gift in the list. Any per-gift outcome
                        // must be read from the server's result.
                        EventBus.getDefault().post(new CustomCardGiveEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new CustomCardGiveEvent(500, Constants.errorHint, ""));
                }
            }
        });

    }


    /**
     * 商家后台-管理用户模块
     * @param currPage
     * @param pageSize
     * @param merchantId
     * @param searchValue
     * @param type
     */
    public static void getCustomCardUserList(int currPage, int pageSize,int merchantId,String searchValue,int type) {
        // Paging and merchant values are boxed into the map alongside the search value set below.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("merchantId", merchantId);
        // The searchValue key is always present. TextUtils.isEmpty treats null and "" alike, so
        // both are sent as the empty string, and any other value is sent unchanged.
        if(!TextUtils.isEmpty(searchValue)){
            map.put("searchValue", searchValue);
        }else{
            map.put("searchValue", "");
        }
        d_2<BaseResponse> call = RetrofitUtils.getInstance().customCardUserList(UserConfig.getToken(), map);
        call.b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "管理用户信息失败" + t.getMessage()
                );
                // Failure events here have no type, so they cannot be matched to this request
                // rather than to getSecahCustomInfo.
                if (t.getMessage() != null && t.getMessage().contains("api.server.example")) {
                    EventBus.getDefault().post(new SecahCustomInfoEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new SecahCustomInfoEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "管理用户信息成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // Results share SecahCustomInfoEvent with getSecahCustomInfo. The type
                        // echoed on success is the only field that can show which request produced
                        // the event.
                        EventBus.getDefault().post(new SecahCustomInfoEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),type));
                    }
                } else {
                    EventBus.getDefault().post(new SecahCustomInfoEvent(500, Constants.errorHint, ""));
                }
            }
        });

    }




    /**
     * 商家后台-查询用户信息
     * @param searchValue
     * @param type
     */
    public static void getSecahCustomInfo(String searchValue,int type) {

        // searchValue is passed straight to secahCustomInfo, without the null-to-empty step that
        // getCustomCardUserList applies.
        d_2<BaseResponse> call = RetrofitUtils.getInstance().secahCustomInfo(UserConfig.getToken(), searchValue);
        call.b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "搜索用户信息失败" + t.getMessage()
                );
                // Failure reporting is the same as for the user list, so the two sources' 500
                // events are identical.
                if (t.getMessage() != null && t.getMessage().contains("api.server.example")) {
                    EventBus.getDefault().post(new SecahCustomInfoEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new SecahCustomInfoEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "搜索用户信息成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // Success forwards the caller's type with the server result, in the same
                        // form as getCustomCardUserList.
                        EventBus.getDefault().post(new SecahCustomInfoEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),type));
                    }
                } else {
                    EventBus.getDefault().post(new SecahCustomInfoEvent(500, Constants.errorHint, ""));
                }
            }
        });

    }

}
