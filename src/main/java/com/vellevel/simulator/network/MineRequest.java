/*
 * Wraps the account-page server calls as static fire-and-forget methods. Each one builds its
 * parameters, attaches the token that UserConfig holds at call time, enqueues an asynchronous
 * Retrofit call through RetrofitUtils, and returns at once. Results reach callers only as EventBus
 * events. A reply with code 10002 becomes a TokenStaleDatedEvent, and any other reply is wrapped
 * with its code, message and result in the method's own event type. A missing body or a transport
 * failure becomes a 404 or 500 event carrying a hint text from Constants. Many methods echo a
 * requestCode, type or id into their events so subscribers can tell overlapping requests apart.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.mine.CollectListEvent;
import com.vellevel.simulator.event.mine.DeletePublishInfoEvent;
import com.vellevel.simulator.event.mine.HistoryListEvent;
import com.vellevel.simulator.event.mine.InvitionByUserEvent;
import com.vellevel.simulator.event.mine.InvitionRecordEvent;
import com.vellevel.simulator.event.mine.MsgInformCountEvent;
import com.vellevel.simulator.event.mine.MyPublishArticleEvent;
import com.vellevel.simulator.event.mine.MyPublishEvent;
import com.vellevel.simulator.event.mine.RemoveCollectEvent;
import com.vellevel.simulator.event.mine.RemoveHistoryRecordEvent;
import com.vellevel.simulator.event.mine.SetupTopEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.network.bledevice.CommonRequest;
import com.vellevel.simulator.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every method is static and the class keeps no instance state. Callers collect results by
 * subscribing to the matching event type, and the subscriber must be registered by the time the
 * reply is posted, since these are plain posts and not sticky ones.
 */
public class MineRequest {

    /**
     * Used as the tag for every log line here; it is built from CommonRequest's simple name, so
     * these messages appear under that class's tag.
     */
    private static final String TAG = CommonRequest.class.getSimpleName().toString();

    //合作邀请
    public static void getInvitionByUser(int requestCode,int couId,String createTime,int customId,int invId,String invitationCode,
                                         String invitationImg,String invitationName,String invitationPhone,int merchantId,int status){
        // Every field is put into the map unconditionally, including zero ids and null strings,
        // which HashMap stores as null values. The three-argument overload below instead drops
        // non-positive ids.
        Map<String, Object> maps = new HashMap<>();
        maps.put("couId", couId);//合作编号
        maps.put("createTime", createTime);
        maps.put("customId", customId);
        maps.put("invId", invId);
        maps.put("invitationCode", invitationCode);
        maps.put("invitationImg", invitationImg);
        maps.put("invitationName", invitationName);
        maps.put("invitationPhone", invitationPhone);
        maps.put("merchantId", merchantId);
        maps.put("status", status);

        // enqueue returns immediately, so the method itself never reports anything. The outcome
        // arrives later through one of the two callbacks, each of which posts exactly one event.
        RetrofitUtils.getInstance().getInvitionByUser(UserConfig.getToken(), maps).enqueue(new Callback<BaseResponse>() {
            // Retrofit calls onFailure for transport problems such as no connection, a timeout or
            // an unconvertible body, not for HTTP error statuses; those still reach onResponse.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "合作邀请失败" + t.getMessage());
                // A failure whose message names the service host is reported as 404 with the
                // network-unavailable hint, and any other failure as 500. getMessage() can be null
                // for some throwables, so it is checked before contains().
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new InvitionByUserEvent(404, Constants.networkUnavailable, "",requestCode));
                } else {
                    EventBus.getDefault().post(new InvitionByUserEvent(500, Constants.errorHint, "",requestCode));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit's body() is null for a non-2xx HTTP status, so such replies skip the
                // server-code handling and end in the else branch as a 500 with
                // Constants.errorHint.
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "合作邀请成功：" + baseResponse.toString());
                    // Code 10002 is routed to TokenStaleDatedEvent instead of InvitionByUserEvent,
                    // so a subscriber waiting on this requestCode receives no InvitionByUserEvent
                    // in that case.
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // Any other server code, success or error, is passed through unchanged
                        // with its message and result; interpreting the code is left to the
                        // subscriber.
                        EventBus.getDefault().post(new InvitionByUserEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),requestCode));
                    }
                } else {
                    EventBus.getDefault().post(new InvitionByUserEvent(500, Constants.errorHint, "",requestCode));
                }
            }
        });
    }

    //合作邀请
    public static void getInvitionByUser(int requestCode,int merchantId, int couId) {
        // Only positive ids are sent. For example, merchantId 12 with couId 0 sends just
        // merchantId=12, and with both at 0 an empty map is sent. Both overloads share the same
        // getInvitionByUser endpoint and event type.
        Map<String, Object> maps = new HashMap<>();
        if (merchantId > 0) {
            maps.put("merchantId", merchantId);
        }
        if (couId > 0) {
            maps.put("couId", couId);//合作编号
        }
        RetrofitUtils.getInstance().getInvitionByUser(UserConfig.getToken(), maps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // requestCode is put in front of the log text, so concurrent calls with different
                // codes can be told apart in the log as well as in the events.
                LogUtils.e(TAG, requestCode + "  合作邀请失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new InvitionByUserEvent(404, Constants.networkUnavailable, "",requestCode));
                } else {
                    EventBus.getDefault().post(new InvitionByUserEvent(500, Constants.errorHint, "",requestCode));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, requestCode + "  合作邀请成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new InvitionByUserEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),requestCode));
                    }
                } else {
                    EventBus.getDefault().post(new InvitionByUserEvent(500, Constants.errorHint, "",requestCode));
                }
            }
        });
    }

    //删除个人动态发布
    public static void getDeletePublishInfo(int type, String infoId) {
        // Both overloads call the same deletePublishInfo endpoint with type and infoId passed
        // directly rather than in a map; they differ only in the DeletePublishInfoEvent
        // constructors they use.
        RetrofitUtils.getInstance().deletePublishInfo(UserConfig.getToken(), type, infoId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "删除个人动态发布失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    // The failure and empty-body events here carry no infoId; a subscriber can
                    // match infoId only when the server replied.
                    EventBus.getDefault().post(new DeletePublishInfoEvent(404, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new DeletePublishInfoEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "删除个人动态发布成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // Only this success path uses the constructor that also carries infoId,
                        // telling the subscriber which item the reply is for.
                        EventBus.getDefault().post(new DeletePublishInfoEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), infoId));
                    }
                } else {
                    EventBus.getDefault().post(new DeletePublishInfoEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    //删除个人文章
    public static void getDeletePublishInfo(int type, String infoId,int requestCode) {
        // Sends the same request as the two-argument overload, but every event it posts, failures
        // included, carries requestCode. Declaring onResponse before onFailure changes nothing,
        // because Retrofit picks the callback by outcome.
        RetrofitUtils.getInstance().deletePublishInfo(UserConfig.getToken(), type, infoId).enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "删除个人文章成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new DeletePublishInfoEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), infoId,requestCode));
                    }
                } else {
                    // A non-2xx status leaves body() null, so such a reply is reported the same
                    // way as a generic failure: code 500 with the requestCode attached.
                    EventBus.getDefault().post(new DeletePublishInfoEvent(500, Constants.errorHint, "",requestCode));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "删除个人文章失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new DeletePublishInfoEvent(404, Constants.networkUnavailable, "",requestCode));
                } else {
                    EventBus.getDefault().post(new DeletePublishInfoEvent(500, Constants.errorHint, "",requestCode));
                }
            }
        });
    }

    /**
     * 个人动态发布列表
     *
     * @param currPage    当前页
     * @param pageSize    每页记录数
     * @param friendId    查询对象id 任意用户id
     * @param publishType 发布类型
     */
    public static void getMyPublish(int currPage, int pageSize, int friendId, int publishType,int requestCode) {
        // All four paging and filter values are sent even when zero. For example, currPage 1,
        // pageSize 20, friendId 0 and publishType 0 put all four keys into the map.
        Map<String, Object> maps = new HashMap<>();
        maps.put("currPage", currPage);
        maps.put("pageSize", pageSize);
        maps.put("friendId", friendId);
        maps.put("publishType", publishType);
        RetrofitUtils.getInstance().myPublish(UserConfig.getToken(), maps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, requestCode+" 个人动态发布列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new MyPublishEvent(404, Constants.networkUnavailable, "",requestCode));
                } else {
                    EventBus.getDefault().post(new MyPublishEvent(500, Constants.errorHint, "",requestCode));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, requestCode+"  个人动态发布列表成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // requestCode is echoed on every path except the 10002 token case, so a
                        // screen issuing several list requests can route each reply.
                        EventBus.getDefault().post(new MyPublishEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),requestCode));
                    }
                } else {
                    EventBus.getDefault().post(new MyPublishEvent(500, Constants.errorHint, "",requestCode));
                }
            }
        });
    }

    /**
     * 个人文章发布列表
     *
     * @param currPage 当前页
     * @param pageSize 每页记录数
     * @param friendId 查询对象id 任意用户id
     */
    public static void getMyPublishArticle(int currPage, int pageSize, int friendId) {
        // Unlike getMyPublish, this method takes no requestCode and no publish type, so its
        // MyPublishArticleEvents carry only code, message and result.
        Map<String, Object> maps = new HashMap<>();
        maps.put("currPage", currPage);
        maps.put("pageSize", pageSize);
        maps.put("friendId", friendId);
        RetrofitUtils.getInstance().myPublishArticle(UserConfig.getToken(), maps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "个人文章发布列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new MyPublishArticleEvent(404, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MyPublishArticleEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "个人文章发布列表成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MyPublishArticleEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MyPublishArticleEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 删除浏览记录
     *
     * @param historyId 浏览记录id
     */
    public static void getHistoryListDelete(int historyId) {
        // historyId is passed to the service method directly instead of through a parameter map.
        RetrofitUtils.getInstance().getHistoryListDelete(UserConfig.getToken(), historyId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, " 删除浏览记录失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new RemoveHistoryRecordEvent(404, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new RemoveHistoryRecordEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "  删除浏览记录成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // Only this server-reply event carries historyId; the failure and
                        // empty-body events use the three-argument constructor without it.
                        EventBus.getDefault().post(new RemoveHistoryRecordEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), historyId));
                    }
                } else {
                    EventBus.getDefault().post(new RemoveHistoryRecordEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 我的浏览历史
     *
     * @param currPage 当前页
     * @param pageSize 每页记录数
     */
    public static void getHistoryList(int currPage, int pageSize, int seachType) {
        // seachType is sent only when positive, so 0 omits the key. Every HistoryListEvent still
        // echoes the value passed, 0 included, so subscribers can match a reply against what they
        // asked for.
        Map<String, Object> maps = new HashMap<>();
        maps.put("currPage", currPage);
        maps.put("pageSize", pageSize);
        if (seachType > 0) {
            maps.put("seachType", seachType);
        }
        RetrofitUtils.getInstance().getHistoryList(UserConfig.getToken(), maps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, seachType + " 浏览历史记录失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new HistoryListEvent(404, Constants.networkUnavailable, "", seachType));
                } else {
                    EventBus.getDefault().post(new HistoryListEvent(500, Constants.errorHint, "", seachType));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, seachType + "  浏览历史记录成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // A reply of 10002 posts only the token event; in every other case exactly
                        // one HistoryListEvent is posted, whatever the code.
                        EventBus.getDefault().post(new HistoryListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), seachType));
                    }
                } else {
                    EventBus.getDefault().post(new HistoryListEvent(500, Constants.errorHint, "", seachType));
                }
            }
        });
    }

    /**
     * 我的收藏列表
     *
     * @param currPage 当前页
     * @param pageSize 每页记录数
     */
    public static void getCollectList(int currPage, int pageSize, int seachType) {
        // Builds the same paging map as getHistoryList, again omitting seachType when it is not
        // positive, but queries getCollectList and answers with CollectListEvent.
        Map<String, Object> maps = new HashMap<>();
        maps.put("currPage", currPage);
        maps.put("pageSize", pageSize);
        if (seachType > 0) {
            maps.put("seachType", seachType);
        }
        RetrofitUtils.getInstance().getCollectList(UserConfig.getToken(), maps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, seachType + " 我的收藏列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new CollectListEvent(404, Constants.networkUnavailable, "", seachType));
                } else {
                    EventBus.getDefault().post(new CollectListEvent(500, Constants.errorHint, "", seachType));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, seachType + "  我的收藏列表成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // seachType is echoed on every path here, failures included, unlike
                        // requestCode in getRemoveCollect below.
                        EventBus.getDefault().post(new CollectListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), seachType));
                    }
                } else {
                    EventBus.getDefault().post(new CollectListEvent(500, Constants.errorHint, "", seachType));
                }
            }
        });
    }

    /**
     * 删除收藏
     *
     * @param itemId  收藏项ID
     */
    public static void getRemoveCollect(String itemId, int requestCode) {
        // itemId is a String and is put in the map as given, without any check for null or empty.
        Map<String, Object> maps = new HashMap<>();
        maps.put("itemId", itemId);

        RetrofitUtils.getInstance().removeCollect(UserConfig.getToken(), maps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, " 删除收藏失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new RemoveCollectEvent(404, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new RemoveCollectEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "  删除收藏成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // requestCode is attached only on this path; the failure and empty-body
                        // RemoveCollectEvents use the three-argument constructor and omit it.
                        EventBus.getDefault().post(new RemoveCollectEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), requestCode));
                    }
                } else {
                    EventBus.getDefault().post(new RemoveCollectEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 置顶设置
     */
    public static void getSetupTop(int hasTop, String itemId, int type, int userId) {
        // All four values go into the map unconditionally. type is also echoed in every
        // SetupTopEvent, failures included, so subscribers can filter replies by it.
        Map<String, Object> maps = new HashMap<>();
        maps.put("hasTop", hasTop);
        maps.put("itemId", itemId);
        maps.put("type", type);
        maps.put("userId", userId);
        RetrofitUtils.getInstance().setupTop(UserConfig.getToken(), maps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "置顶设置" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new SetupTopEvent(404, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new SetupTopEvent(500, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "置顶设置：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new SetupTopEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new SetupTopEvent(500, Constants.errorHint, "", type));
                }
            }
        });
    }

    /**
     * 查询通知未读消息数
     */
    public static void getMsgInformCount(int id, int requestCode) {
        // The int id is turned into text by concatenating it with an empty string, so 7 becomes
        // "7", because msgInformCount takes the id as a String.
        RetrofitUtils.getInstance().msgInformCount(UserConfig.getToken(), id + "").enqueue(new Callback<BaseResponse>() {

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询通知未读消息数" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new MsgInformCountEvent(404, Constants.networkUnavailable, "", requestCode));
                } else {
                    EventBus.getDefault().post(new MsgInformCountEvent(500, Constants.errorHint, "", requestCode));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, "查询通知未读消息数：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // requestCode is echoed on every path except the 10002 token case, so
                        // callers polling counts for several ids can route each reply.
                        EventBus.getDefault().post(new MsgInformCountEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), requestCode));
                    }
                } else {
                    EventBus.getDefault().post(new MsgInformCountEvent(500, Constants.errorHint, "", requestCode));
                }
            }
        });
    }

    /**
     * 获取邀请人记录
     *
     * @param customId   受邀人的id
     * @param merchantId 用户发起邀请的id
     * @param couId      此次合作的编号
     * @param invId      邀请id
     * @param startTime  开始时间
     * @param endTime    结束时间
     */
    public static void getInvitionRecord(int type, int customId, int merchantId, int couId, int invId, String startTime, String endTime) {
        // merchantId and customId are always sent, even when 0. type chooses one extra filter:
        // 100554 adds status=2 and any other value adds newUser=1, so exactly one of those two
        // keys is present.
        Map<String, Object> maps = new HashMap<>();
        maps.put("merchantId", merchantId);
        maps.put("customId", customId);
        if (type == 100554) {
            maps.put("status", 2);
        } else {
            maps.put("newUser", 1);//新用户
        }

        if (couId > 0) {
            maps.put("couId", couId);//合作编号
        }
        if (invId > 0) {
            maps.put("invId", invId);//邀请id
        }
        // TextUtils.isEmpty treats null as empty. The range is sent only when both ends have text;
        // startTime "2020-01-01" with a null endTime adds neither key.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            maps.put("startTime", startTime);
            maps.put("endTime", endTime);
        }
        RetrofitUtils.getInstance().invitionRecord(UserConfig.getToken(), maps).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, type+"  邀请记录失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    // The caller's type is echoed in every InvitionRecordEvent, letting one
                    // subscriber tell the status=2 queries from the newUser=1 queries.
                    EventBus.getDefault().post(new InvitionRecordEvent(404, Constants.networkUnavailable, "",type));
                } else {
                    EventBus.getDefault().post(new InvitionRecordEvent(500, Constants.errorHint, "",type));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (null != baseResponse) {
                    LogUtils.e(TAG, type+"  邀请记录成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new InvitionRecordEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),type));
                    }
                } else {
                    EventBus.getDefault().post(new InvitionRecordEvent(500, Constants.errorHint, "",type));
                }
            }
        });
    }
}
