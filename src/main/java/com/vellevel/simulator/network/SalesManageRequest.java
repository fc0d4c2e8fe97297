/*
 * Wraps the sales-management API calls: the agent profile, delivery records and their details,
 * sales statistics, shipment records, saving a shipment, and looking up a scanned shipment code.
 * Each static method reads the current token from UserConfig, asks RetrofitUtils for the call and
 * enqueues it. It returns before any result exists, so callers must subscribe on the default
 * EventBus to get the outcome. Every callback turns its outcome into exactly one event: a
 * transport failure, a missing body, an expired-token code or the server's own code, message and
 * result. The only state shared between methods is the EventBus singleton and the token store.
 */
package com.vellevel.simulator.network;

import com.vellevel.simulator.config.Constants;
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
import com.vellevel.simulator.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no mutable state of its own. Each method is independent and can be called repeatedly;
 * every call produces its own event, and nothing here matches a result to the call that caused it.
 */
public class SalesManageRequest {

    /**
     * Tag for every log line written here, so the output of all these requests can be filtered
     * together.
     */
    private static final String TAG = "SalesManageRequest";

    /**
     * 代理人详情
     */
    public static void getSellAgentInfo() {
        // The token is read when the request is built, not when the callback runs, so a token
        // changed in between does not affect this request; enqueue runs the call asynchronously
        // and this method returns at once.
        RetrofitUtils.getInstance().sellAgentInfo(UserConfig.getToken())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "代理人详情" + t.getMessage());
                        // Only a failure whose message mentions the API host string is reported as
                        // network unavailable; every other failure, including one with a null
                        // message, gets the generic error hint. The null check must come first,
                        // because calling contains on a null message would throw inside the
                        // callback and no event would be posted.
                        if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                            EventBus.getDefault().post(new SellAgentInfoEvent(500, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new SellAgentInfoEvent(500, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Retrofit leaves body() null for a non-2xx HTTP status, so such responses
                        // take the else branch below and are reported like a failure with code
                        // 500.
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "代理人详情：" + body.toString());
                            // Code 10002 is diverted to the token-expired event, carrying the
                            // server message with an empty result. Subscribers waiting for the
                            // agent-info event therefore receive nothing for this call and must
                            // rely on whoever handles token expiry.
                            if (body.getCode() == 10002) {
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                            } else {
                                // Any other server code, including error codes, is forwarded
                                // unchanged together with message and result, so subscribers have
                                // to check the code themselves rather than assume success.
                                EventBus.getDefault().post(new SellAgentInfoEvent(body.getCode(), body.getMessage(), body.getResult()));
                            }
                        } else {
                            // Uses the same code 500 and generic hint as a non-network failure, so
                            // a subscriber cannot tell an empty HTTP response from a failed call.
                            EventBus.getDefault().post(new SellAgentInfoEvent(500, Constants.errorHint, ""));
                        }
                    }
                });
    }

    /**
     * 拿货详情
     *
     * @param deliveryId 拿货记录ID
     */
    public static void getSellDeliveryRecordInfo(int deliveryId) {
        // The record ID is sent as given, with no range check; 0 or a negative ID reaches the
        // server unchanged and any rejection comes back through the normal code path.
        RetrofitUtils.getInstance().sellDeliveryRecordInfo(UserConfig.getToken(), deliveryId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "拿货详情" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                            // Same classification as the agent-info failure: the host-string match
                            // selects the network-unavailable hint, anything else the generic one.
                            EventBus.getDefault().post(new DeliveryRecordInfoEvent(500, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new DeliveryRecordInfoEvent(500, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "拿货详情：" + body.toString());
                            // Expired-token handling is identical in every method here, so a
                            // change to the 10002 rule has to be repeated in each callback.
                            if (body.getCode() == 10002) {
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                            } else {
                                EventBus.getDefault().post(new DeliveryRecordInfoEvent(body.getCode(), body.getMessage(), body.getResult()));
                            }
                        } else {
                            EventBus.getDefault().post(new DeliveryRecordInfoEvent(500, Constants.errorHint, ""));
                        }
                    }
                });
    }

    /**
     * 拿货记录
     *
     * @param currPage 页数
     * @param pageSize 条数
     */
    public static void getSellDeliveryRecordList(int currPage, int pageSize) {
        // Paging parameters go in a map with boxed Integer values; for currPage 2 and pageSize 20
        // the map holds currPage=2 and pageSize=20. Neither value is validated, so a zero page
        // size is sent as is.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        RetrofitUtils.getInstance().sellDeliveryRecordList(UserConfig.getToken(), map)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "拿货记录" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                            EventBus.getDefault().post(new SellDeliveryRecordEvent(500, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new SellDeliveryRecordEvent(500, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "拿货记录：" + body.toString());
                            if (body.getCode() == 10002) {
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                            } else {
                                // The raw result is handed to the delivery-record event without
                                // being parsed here; turning it into records is left to the
                                // subscriber.
                                EventBus.getDefault().post(new SellDeliveryRecordEvent(body.getCode(), body.getMessage(), body.getResult()));
                            }
                        } else {
                            EventBus.getDefault().post(new SellDeliveryRecordEvent(500, Constants.errorHint, ""));
                        }
                    }
                });
    }

    /**
     * 销售统计
     */
    public static void getSellSgentSaleStatis(int deliveryId) {
        // The single argument, although named deliveryId, is the only value sent to the
        // sales-statistics endpoint besides the token.
        RetrofitUtils.getInstance().sellSgentSaleStatis(UserConfig.getToken(), deliveryId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "销售统计" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                            EventBus.getDefault().post(new SgentSaleStatisEvent(500, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new SgentSaleStatisEvent(500, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "销售统计：" + body.toString());
                            if (body.getCode() == 10002) {
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                            } else {
                                // On any code other than 10002 the statistics event carries the
                                // server's values verbatim, success or not.
                                EventBus.getDefault().post(new SgentSaleStatisEvent(body.getCode(), body.getMessage(), body.getResult()));
                            }
                        } else {
                            EventBus.getDefault().post(new SgentSaleStatisEvent(500, Constants.errorHint, ""));
                        }
                    }
                });
    }

    /**
     * 出货记录信息
     *
     * @param shipmentId 出货记录ID
     */
    public static void getSellShipmentInfo(int shipmentId) {
        // Looks up one shipment record by ID; as with the other detail calls, the ID is not
        // checked before sending.
        RetrofitUtils.getInstance().sellShipmentInfo(UserConfig.getToken(), shipmentId)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "出货记录信息" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                            EventBus.getDefault().post(new SellShipmentInfoEvent(500, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new SellShipmentInfoEvent(500, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "出货记录信息：" + body.toString());
                            if (body.getCode() == 10002) {
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                            } else {
                                // Shipment detail results reach subscribers only through this
                                // event or, on 10002, through the token-expired event.
                                EventBus.getDefault().post(new SellShipmentInfoEvent(body.getCode(), body.getMessage(), body.getResult()));
                            }
                        } else {
                            EventBus.getDefault().post(new SellShipmentInfoEvent(500, Constants.errorHint, ""));
                        }
                    }
                });
    }

    /**
     * 出货记录查询
     *
     * @param currPage 页数
     * @param pageSize 条数
     */
    public static void getSellShipmentList(int currPage, int pageSize) {
        // Builds the same currPage/pageSize map as the delivery-record list, so both lists page
        // the same way.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        RetrofitUtils.getInstance().sellShipmentList(UserConfig.getToken(), map)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "出货记录查询" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                            EventBus.getDefault().post(new SellShipmentListEvent(500, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new SellShipmentListEvent(500, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "出货记录查询：" + body.toString());
                            if (body.getCode() == 10002) {
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                            } else {
                                // An empty page is still a normal response here; whatever the
                                // server returns for a page past the end is forwarded unchanged.
                                EventBus.getDefault().post(new SellShipmentListEvent(body.getCode(), body.getMessage(), body.getResult()));
                            }
                        } else {
                            EventBus.getDefault().post(new SellShipmentListEvent(500, Constants.errorHint, ""));
                        }
                    }
                });
    }

    /**
     * 添加出货记录
     *
     * @param customName    客户名称
     * @param linkPhone     联系电话
     * @param address       收货地址
     * @param shipmentInfos 商品信息
     * @param shipmentType  出库类型
     */
    public static void getSellShipmentSave(String customName, String linkPhone, String address, List<ShipmentInfoVO> shipmentInfos, int shipmentType) {
        // All fields go into one flat map; customName, linkPhone and address are stored even when
        // null, because HashMap accepts null values.
        Map<String, Object> map = new HashMap<>();
        map.put("customName", customName);
        map.put("linkPhone", linkPhone);
        map.put("address", address);
        // shipmentNum is the list size, so it always equals the number of item groups sent below.
        // A null list throws a NullPointerException here, before any request is made. An empty
        // list sends shipmentNum 0 and no item keys.
        map.put("shipmentNum", shipmentInfos.size());
        map.put("shipmentType", shipmentType);
        // Each item is flattened into indexed keys. With two items the map gains
        // shipmentInfoVOS[0].productCode through shipmentInfoVOS[1].snCode, 6 keys per item, so 12
        // item keys plus the 5 top-level keys gives 17 entries. The index follows list order, so
        // the position in the list decides the index.
        for (int i = 0; i < shipmentInfos.size(); i++) {
            map.put("shipmentInfoVOS[" + i + "].productCode", shipmentInfos.get(i).getProductCode());
            map.put("shipmentInfoVOS[" + i + "].productId", shipmentInfos.get(i).getProductId());
            map.put("shipmentInfoVOS[" + i + "].productName", shipmentInfos.get(i).getProductName());
            map.put("shipmentInfoVOS[" + i + "].productNum", shipmentInfos.get(i).getProductNum());
            map.put("shipmentInfoVOS[" + i + "].productNameEng", shipmentInfos.get(i).getProductNameEng());
            map.put("shipmentInfoVOS[" + i + "].snCode", shipmentInfos.get(i).getSnCode());
        }
        // The map is sent only after every item key is added; building the map and sending happen
        // on the calling thread before enqueue hands the call off.
        RetrofitUtils.getInstance().sellShipmentSave(UserConfig.getToken(), map)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "添加出货记录" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                            EventBus.getDefault().post(new SellShipmentSaveEvent(500, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new SellShipmentSaveEvent(500, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "添加出货记录：" + body.toString());
                            if (body.getCode() == 10002) {
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                            } else {
                                // A successful save is reported only through this event with the
                                // server's code, so callers wanting to refresh the shipment list
                                // must do so from their subscriber.
                                EventBus.getDefault().post(new SellShipmentSaveEvent(body.getCode(), body.getMessage(), body.getResult()));
                            }
                        } else {
                            EventBus.getDefault().post(new SellShipmentSaveEvent(500, Constants.errorHint, ""));
                        }
                    }
                });
    }

    /**
     * 出货二维码信息
     *
     * @param qrCode   二维码
     * @param scanCode 随结果事件回传的扫码内容
     */
    public static void getSellShipmentScan(String qrCode, String scanCode) {
        // Only qrCode goes to the server. scanCode is captured by the anonymous callback and is
        // used only when the resulting event is built.
        RetrofitUtils.getInstance().sellShipmentScan(UserConfig.getToken(), qrCode)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(TAG, "出货二维码信息" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                            // The failure events use the three-argument constructor, so they carry
                            // no scan content, unlike the two onResponse events below.
                            EventBus.getDefault().post(new SellShipmentCodeEvent(500, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new SellShipmentCodeEvent(500, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse body = response.body();
                        if (body != null) {
                            LogUtils.e(TAG, "出货二维码信息：" + body.toString());
                            if (body.getCode() == 10002) {
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                            } else {
                                // The scan content is echoed in the event next to the server
                                // result, so a subscriber can tell which scan this lookup belongs
                                // to.
                                EventBus.getDefault().post(new SellShipmentCodeEvent(body.getCode(), body.getMessage(), body.getResult(), scanCode));
                            }
                        } else {
                            // A missing body also gets the echoed scan content, with code 500 and
                            // the generic hint, so this case stays traceable to its scan.
                            EventBus.getDefault().post(new SellShipmentCodeEvent(500, Constants.errorHint, "", scanCode));
                        }
                    }
                });
    }
}
