/*
 * Wraps each sales-management backend call in a static method that reads the current token from
 * UserConfig, builds the Retrofit call through RetrofitUtils and enqueues it. Every callback path
 * posts exactly one event on the default EventBus. A transport failure posts the method's own
 * event with Constants.errorFlag and one of two hints. A body whose code is 10014 posts
 * TokenStaleDatedEvent instead. Any other body is forwarded as code, message and result, and a
 * missing body posts errorFlag with Constants.errorHint. The methods keep no state of their own
 * beyond the log tag, so no call order between them is required.
 */
package com.vellevel.simulator.network.merchant;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.mine.sales.DeliveryRecordInfoEvent;
import com.vellevel.simulator.event.mine.sales.SellAgentInfoEvent;
import com.vellevel.simulator.event.mine.sales.SellDeliveryRecordEvent;
import com.vellevel.simulator.event.mine.sales.SellShipmentCodeEvent;
import com.vellevel.simulator.event.mine.sales.SellShipmentInfoEvent;
import com.vellevel.simulator.event.mine.sales.SellShipmentListEvent;
import com.vellevel.simulator.event.mine.sales.SellShipmentSaveEvent;
import com.vellevel.simulator.event.mine.sales.SgentSaleStatisEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.minevo.salesvo.ShipmentInfoVO;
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
 * 销售管理请求
 */
public class SalesManageRequest {

    /**
     * Log tag used by every callback in this class; it is taken from the class object, so it
     * follows the class name rather than a typed literal.
     */
    private static final String TAG = SalesManageRequest.class.getSimpleName();

    /**
     * Package-private accessor through which the callback objects reach TAG.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * 代理人详情
     */
    public static void getSellAgentInfo() {
        // The token is read once, here, and passed by value into the call. A token changed while
        // the request is in flight does not affect it. This endpoint takes no argument besides the
        // token.
        Call<BaseResponse> call = RetrofitUtils.getInstance().sellAgentInfo(UserConfig.getToken());
        // The call is queued asynchronously, so this method returns before any result; callers
        // learn the outcome only through the event posted on EventBus.
        call.enqueue(new Callback<BaseResponse>() {
            // Runs when the request could not complete at the transport level, for example no
            // connection or a timeout. The throwable's message alone decides which hint is sent.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "代理人详情" + t.getMessage());
                // A message containing the backend host string is reported as
                // Constants.networkUnavailable. A null message or any other text falls through to
                // the generic Constants.errorHint. Both cases carry Constants.errorFlag and an
                // empty result string.
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    EventBus.getDefault().post(new SellAgentInfoEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new SellAgentInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit leaves body() null when the HTTP status is outside 200-299. A 4xx or
                // 5xx reply therefore ends in the errorFlag branch below, and the server's own
                // code never reaches the subscriber.
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(getTag(), "代理人详情：" + body.toString());
                    // Code 10014 is checked before anything else and is posted only as
                    // TokenStaleDatedEvent. SellAgentInfoEvent subscribers never receive it, so a
                    // screen waiting on them must also handle the token event.
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // Every other code, success or business error alike, passes through
                        // unchanged. The subscriber interprets getCode() itself.
                        EventBus.getDefault().post(new SellAgentInfoEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new SellAgentInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 拿货详情
     */
    public static void getSellDeliveryRecordInfo(int recordId) {
        // recordId is sent as given. Zero or a negative id is not rejected here and reaches the
        // server.
        Call<BaseResponse> call = RetrofitUtils.getInstance().sellDeliveryRecordInfo(UserConfig.getToken(), recordId);
        // Same failure, 10014 and empty-body routing as getSellAgentInfo, but every outcome is
        // posted as DeliveryRecordInfoEvent.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "拿货详情" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    EventBus.getDefault().post(new DeliveryRecordInfoEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new DeliveryRecordInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(getTag(), "拿货详情：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new DeliveryRecordInfoEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new DeliveryRecordInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 拿货记录
     */
    public static void getSellDeliveryRecordList(int currPage, int pageSize) {
        // Paging is sent as a map of boxed Integers with no validation. For example, currPage 1
        // and pageSize 10 become {currPage=1, pageSize=10}, and the server's reply alone decides
        // what an out-of-range page returns.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        Call<BaseResponse> call = RetrofitUtils.getInstance().sellDeliveryRecordList(UserConfig.getToken(), map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "拿货记录" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    EventBus.getDefault().post(new SellDeliveryRecordEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new SellDeliveryRecordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(getTag(), "拿货记录：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // A successful page and a server-side error both arrive as
                        // SellDeliveryRecordEvent. Only the code tells them apart.
                        EventBus.getDefault().post(new SellDeliveryRecordEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new SellDeliveryRecordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 销售统计
     */
    public static void getSellSgentSaleStatis(int recordId) {
        // recordId is the only value sent besides the token. The outcome arrives as
        // SgentSaleStatisEvent through the same routing as the other methods.
        Call<BaseResponse> call = RetrofitUtils.getInstance().sellSgentSaleStatis(UserConfig.getToken(), recordId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "销售统计" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    EventBus.getDefault().post(new SgentSaleStatisEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new SgentSaleStatisEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(getTag(), "销售统计：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new SgentSaleStatisEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new SgentSaleStatisEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 出货记录信息
     */
    public static void getSellShipmentInfo(int recordId) {
        // Shipment detail lookup by recordId. Results, failures and empty bodies are all posted as
        // SellShipmentInfoEvent, except code 10014.
        Call<BaseResponse> call = RetrofitUtils.getInstance().sellShipmentInfo(UserConfig.getToken(), recordId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "出货记录信息" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    EventBus.getDefault().post(new SellShipmentInfoEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new SellShipmentInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(getTag(), "出货记录信息：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new SellShipmentInfoEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new SellShipmentInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 出货记录查询
     */
    public static void getSellShipmentList(int currPage, int pageSize) {
        // Same paging map and keys as getSellDeliveryRecordList, sent to the shipment list
        // endpoint. Every outcome other than 10014 is posted as SellShipmentListEvent.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        Call<BaseResponse> call = RetrofitUtils.getInstance().sellShipmentList(UserConfig.getToken(), map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "出货记录查询" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    EventBus.getDefault().post(new SellShipmentListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new SellShipmentListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(getTag(), "出货记录查询：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new SellShipmentListEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new SellShipmentListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 添加出货记录
     */
    public static void getSellShipmentSave(String customName, String linkPhone, String address, List<ShipmentInfoVO> voList, int shipmentType) {
        // The whole shipment is flattened into one map: five top-level fields plus six keys per
        // item, named in the pattern shipmentInfoVOS[i].field.
        Map<String, Object> map = new HashMap<>();
        map.put("customName", customName);
        map.put("linkPhone", linkPhone);
        map.put("address", address);
        // shipmentNum is the number of list entries, not the sum of productNum. voList must be
        // non-null, or this line throws NullPointerException before any request is built.
        map.put("shipmentNum", voList.size());
        map.put("shipmentType", shipmentType);
        // Worked example: two items produce shipmentInfoVOS[0].productCode through
        // shipmentInfoVOS[1].snCode. That is 12 indexed keys plus 5 top-level ones, 17 entries in
        // all. An empty list sends shipmentNum 0 and no indexed keys. Each getter's value is
        // stored exactly as returned, null included.
        for (int i = 0; i < voList.size(); i++) {
            map.put("shipmentInfoVOS[" + i + "].productCode", voList.get(i).getProductCode());
            map.put("shipmentInfoVOS[" + i + "].productId", voList.get(i).getProductId());
            map.put("shipmentInfoVOS[" + i + "].productName", voList.get(i).getProductName());
            map.put("shipmentInfoVOS[" + i + "].productNum", voList.get(i).getProductNum());
            map.put("shipmentInfoVOS[" + i + "].productNameEng", voList.get(i).getProductNameEng());
            map.put("shipmentInfoVOS[" + i + "].snCode", voList.get(i).getSnCode());
        }
        // The request goes out only after the map is fully built. The save result, including any
        // rejection code from the server, comes back as SellShipmentSaveEvent.
        Call<BaseResponse> call = RetrofitUtils.getInstance().sellShipmentSave(UserConfig.getToken(), map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "添加出货记录" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    EventBus.getDefault().post(new SellShipmentSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new SellShipmentSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(getTag(), "添加出货记录：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new SellShipmentSaveEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new SellShipmentSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 出货二维码信息
     */
    public static void getSellShipmentScan(String productId, String productCode) {
        // Only productId is sent to the server. productCode stays in the callback's closure and is
        // added to the event on the response paths.
        Call<BaseResponse> call = RetrofitUtils.getInstance().sellShipmentScan(UserConfig.getToken(), productId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "出货二维码信息" + t.getMessage());
                // Unlike the response paths, both failure events here use the three-argument
                // constructor and do not carry productCode.
                if (t.getMessage() != null && t.getMessage().contains("www.backend.example")) {
                    EventBus.getDefault().post(new SellShipmentCodeEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new SellShipmentCodeEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(getTag(), "出货二维码信息：" + body.toString());
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(), ""));
                    } else {
                        // The event pairs the server's reply with the productCode this call was
                        // made with. Several scans in flight can be matched to their own codes by
                        // the subscriber.
                        EventBus.getDefault().post(new SellShipmentCodeEvent(body.getCode(), body.getMessage(), body.getResult(), productCode));
                    }
                } else {
                    EventBus.getDefault().post(new SellShipmentCodeEvent(Constants.errorFlag, Constants.errorHint, "", productCode));
                }
            }
        });
    }
}
