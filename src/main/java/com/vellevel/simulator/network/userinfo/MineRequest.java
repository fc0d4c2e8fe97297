/*
 * Sends the signed-in user's "mine" page requests (favourites, browsing history, pinning,
 * published posts and articles, invitations, unread notice counts) to the server and reports each
 * outcome as an EventBus event. Every public method builds its parameters, reads the current token
 * from UserConfig, and enqueues an asynchronous Retrofit call that returns at once. The Callback
 * then picks one of four outcomes. A failure whose message mentions the service host becomes code
 * 404 with the network-unavailable text. Any other failure, or an empty body, becomes
 * Constants.errorFlag. A body with code 10014 becomes a TokenStaleDatedEvent, and anything else is
 * passed through in the method's own event type.
 */
package com.vellevel.simulator.network.userinfo;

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
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.network.bledevice.CommonRequest;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods and no mutable state, so calls do not depend on one another and may
 * run concurrently; results reach callers solely through posted events, never through return
 * values.
 */
public class MineRequest {

    /**
     * The tag is CommonRequest's simple name, so every log line written by this class is filed
     * under that name.
     */
    private static final String TAG = CommonRequest.class.getSimpleName();

    /**
     * Package-private accessor that the anonymous callbacks below use for their log tag.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * 我的收藏列表
     */
    public static void getCollectList(int currPage, int pageSize, final int type) {
        // Builds the paging body for the favourites list; currPage and pageSize are sent exactly
        // as given, with no range check here.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        // The filter key is added only for a positive type, so passing 0 (or a negative value)
        // asks for the unfiltered list, while type 3 adds seachType=3.
        if (type > 0) {
            map.put("seachType", type);
        }
        // The token is read when the call is made, so a token refreshed later does not affect
        // calls already enqueued.
        RetrofitUtils.getInstance().getCollectList(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), type + " 我的收藏列表失败" + t.getMessage());
                // A null message skips the host check and falls to the generic error branch; only
                // a message naming the service host is reported as 404 with the
                // network-unavailable hint.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    // The type is echoed in every CollectListEvent, including failures, so a
                    // subscriber can match the result to the filtered list it asked for.
                    EventBus.getDefault().post(new CollectListEvent(404, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new CollectListEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // With Retrofit, body() is null for non-2xx responses or an empty body, so those
                // land in the errorFlag branch at the end.
                final BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), type + "  我的收藏列表成功：" + data.toString());
                    // Code 10014 is routed to TokenStaleDatedEvent instead of CollectListEvent, so
                    // subscribers of the list event get no event at all in that case.
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        // Any other code, whether success or a server-side error, is passed
                        // through unchanged together with the raw result payload, leaving its
                        // interpretation to the subscriber.
                        EventBus.getDefault().post(new CollectListEvent(data.getCode(), data.getMessage(), data.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new CollectListEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }

    /**
     * 删除我的收藏
     */
    public static void getRemoveCollect(String id, final int type) {
        Map<String, Object> map = new HashMap<>();
        // The item to unfavourite is sent under itemId as a string; type is not sent to the server
        // and is only echoed in the event.
        map.put("itemId", id);
        RetrofitUtils.getInstance().removeCollect(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), " 删除收藏失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    // The failure and empty-body events below use the three-argument constructor,
                    // so type travels with the event only on the server-answered path.
                    EventBus.getDefault().post(new RemoveCollectEvent(404, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new RemoveCollectEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                final BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), "  删除收藏成功：" + data.toString());
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        // Only this branch includes type in RemoveCollectEvent.
                        EventBus.getDefault().post(new RemoveCollectEvent(data.getCode(), data.getMessage(), data.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new RemoveCollectEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 置顶设置
     */
    public static void getSetupTop(int id, String itemId, final int type, long invitationNum) {
        Map<String, Object> map = new HashMap<>();
        // Parameters are mapped to differently named keys: id becomes hasTop and invitationNum
        // becomes userId, while itemId and type keep their names.
        map.put("hasTop", id);
        map.put("itemId", itemId);
        // Here, unlike in most other methods, type is both sent to the server and echoed in every
        // SetupTopEvent.
        map.put("type", type);
        map.put("userId", invitationNum);
        RetrofitUtils.getInstance().setupTop(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "置顶设置" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new SetupTopEvent(404, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new SetupTopEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                final BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), "置顶设置：" + data.toString());
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new SetupTopEvent(data.getCode(), data.getMessage(), data.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new SetupTopEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }

    /**
     * 删除个人动态发布信息
     */
    public static void getDeletePublishInfo(int id, String itemId) {
        // This endpoint takes id and itemId as separate arguments of the Retrofit method rather
        // than a parameter map.
        RetrofitUtils.getInstance().deletePublishInfo(UserConfig.getToken(), id, itemId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "删除个人动态发布失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    // The failure and empty-body events carry neither itemId nor a type; only a
                    // server answer echoes itemId.
                    EventBus.getDefault().post(new DeletePublishInfoEvent(404, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new DeletePublishInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                final BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), "删除个人动态发布成功：" + data.toString());
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        // The success event echoes itemId so a subscriber can tell which post the
                        // result refers to.
                        EventBus.getDefault().post(new DeletePublishInfoEvent(data.getCode(), data.getMessage(), data.getResult(), itemId));
                    }
                } else {
                    EventBus.getDefault().post(new DeletePublishInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 浏览历史记录
     */
    public static void getHistoryList(int currPage, int pageSize, final int type) {
        // Same paging and optional seachType rules as getCollectList, but aimed at the
        // browsing-history endpoint and reported as HistoryListEvent.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        // As with favourites, seachType is left out entirely when type is 0 or less.
        if (type > 0) {
            map.put("seachType", type);
        }
        RetrofitUtils.getInstance().getHistoryList(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), type + " 浏览历史记录失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new HistoryListEvent(404, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new HistoryListEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                final BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), type + "  浏览历史记录成功：" + data.toString());
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new HistoryListEvent(data.getCode(), data.getMessage(), data.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new HistoryListEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }

    /**
     * 删除浏览记录
     */
    public static void getHistoryListDelete(int id) {
        // The record id is passed directly to the Retrofit method; there is no map and no type.
        RetrofitUtils.getInstance().getHistoryListDelete(UserConfig.getToken(), id).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), " 删除浏览记录失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new RemoveHistoryRecordEvent(404, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new RemoveHistoryRecordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                final BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), "  删除浏览记录成功：" + data.toString());
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        // Only the server-answered branch echoes the id in
                        // RemoveHistoryRecordEvent; failure and empty-body events omit it.
                        EventBus.getDefault().post(new RemoveHistoryRecordEvent(data.getCode(), data.getMessage(), data.getResult(), id));
                    }
                } else {
                    EventBus.getDefault().post(new RemoveHistoryRecordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 合作邀请
     */
    public static void getInvitionByUser(final int type, int merchantId, int couId) {
        // Each filter is added only when positive, so merchantId=0 and couId=5 send just couId=5,
        // and if both are 0 or less the map is empty and only the token goes out.
        Map<String, Object> map = new HashMap<>();
        if (merchantId > 0) {
            map.put("merchantId", merchantId);
        }
        if (couId > 0) {
            map.put("couId", couId);
        }
        // Shares the endpoint with the ten-argument overload further down, which sends every field
        // without these positive-value checks.
        RetrofitUtils.getInstance().getInvitionByUser(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), type + "  合作邀请失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new InvitionByUserEvent(404, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new InvitionByUserEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                final BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), type + "  合作邀请成功：" + data.toString());
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new InvitionByUserEvent(data.getCode(), data.getMessage(), data.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new InvitionByUserEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }

    /**
     * 邀请记录
     */
    public static void getInvitionRecord(int situation, int customId, int merchantId, int couId, int invId, String startTime, String endTime) {
        // Unlike getInvitionByUser, merchantId and customId are always sent, even when zero.
        Map<String, Object> map = new HashMap<>();
        map.put("merchantId", merchantId);
        map.put("customId", customId);
        // Exactly one of the two keys is added: situation 100554 sends status=2, and any other
        // value sends newUser=1, never both.
        if (situation == 100554) {
            map.put("status", 2);
        } else {
            map.put("newUser", 1);
        }
        // couId and invId are included only when positive, e.g. invId=0 leaves the key out.
        if (couId > 0) {
            map.put("couId", couId);
        }
        if (invId > 0) {
            map.put("invId", invId);
        }
        // The time range is all-or-nothing: if either bound is null or empty, neither startTime
        // nor endTime is sent.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            map.put("startTime", startTime);
            map.put("endTime", endTime);
        }
        RetrofitUtils.getInstance().invitionRecord(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), situation + "  邀请记录失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    // situation, not a separate type, is echoed in every InvitionRecordEvent so
                    // subscribers can tell which query the result answers.
                    EventBus.getDefault().post(new InvitionRecordEvent(404, Constants.networkUnavailable, "", situation));
                } else {
                    EventBus.getDefault().post(new InvitionRecordEvent(Constants.errorFlag, Constants.errorHint, "", situation));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                final BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), situation + "  邀请记录成功：" + data.toString());
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new InvitionRecordEvent(data.getCode(), data.getMessage(), data.getResult(), situation));
                    }
                } else {
                    EventBus.getDefault().post(new InvitionRecordEvent(Constants.errorFlag, Constants.errorHint, "", situation));
                }
            }
        });
    }

    /**
     * 查询通知未读消息数
     */
    public static void getMsgInformCount(int id, final int type) {
        // The id is turned into a string by concatenation, so 7 is sent as "7"; type stays local
        // and is only echoed in MsgInformCountEvent.
        RetrofitUtils.getInstance().msgInformCount(UserConfig.getToken(), "" + id).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "查询通知未读消息数" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new MsgInformCountEvent(404, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new MsgInformCountEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                final BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), "查询通知未读消息数：" + data.toString());
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MsgInformCountEvent(data.getCode(), data.getMessage(), data.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new MsgInformCountEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }

    /**
     * 个人动态发布列表
     */
    public static void getMyPublish(int currPage, int pageSize, int friendId, int publishType, final int type) {
        // All four query values are sent as given, including a friendId or publishType of 0, with
        // no positive-value filtering.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("friendId", friendId);
        map.put("publishType", publishType);
        RetrofitUtils.getInstance().myPublish(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), type + " 个人动态发布列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    // type is echoed in every MyPublishEvent, including failures and empty bodies.
                    EventBus.getDefault().post(new MyPublishEvent(404, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new MyPublishEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                final BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), type + "  个人动态发布列表成功：" + data.toString());
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MyPublishEvent(data.getCode(), data.getMessage(), data.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new MyPublishEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }

    /**
     * 个人文章发布列表
     */
    public static void getMyPublishArticle(int currPage, int pageSize, int friendId) {
        // Same paging body as getMyPublish but without publishType, sent to the article endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("friendId", friendId);
        RetrofitUtils.getInstance().myPublishArticle(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "个人文章发布列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new MyPublishArticleEvent(404, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MyPublishArticleEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                final BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), "个人文章发布列表成功：" + data.toString());
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        // MyPublishArticleEvent carries no type or friendId, so a subscriber
                        // cannot tell apart two article requests that are in flight together.
                        EventBus.getDefault().post(new MyPublishArticleEvent(data.getCode(), data.getMessage(), data.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MyPublishArticleEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 删除个人文章发布
     */
    public static void getDeletePublishInfo(int id, String itemId, final int type) {
        // Overload of the two-argument getDeletePublishInfo: it calls the same deletePublishInfo
        // endpoint, but every event it posts also carries type, which the server never sees.
        RetrofitUtils.getInstance().deletePublishInfo(UserConfig.getToken(), id, itemId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                final BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), "删除个人文章成功：" + data.toString());
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        // The success event carries both itemId and type, while the failure and
                        // empty-body events carry only type.
                        EventBus.getDefault().post(new DeletePublishInfoEvent(data.getCode(), data.getMessage(), data.getResult(), itemId, type));
                    }
                } else {
                    EventBus.getDefault().post(new DeletePublishInfoEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "删除个人文章失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    // The same host-text test as elsewhere decides between the 404
                    // network-unavailable event and the generic error event.
                    EventBus.getDefault().post(new DeletePublishInfoEvent(404, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new DeletePublishInfoEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }

    /**
     * 合作邀请
     */
    public static void getInvitionByUser(final int type, int couId, String createTime, int customId, int invId, String invitationCode, String invitationImg, String invitationName, String invitationPhone, int merchantId, int status) {
        // Every field is put into the map unconditionally, including zero ids and whatever string
        // values are given, unlike the three-argument overload, which adds ids only when positive.
        Map<String, Object> map = new HashMap<>();
        map.put("couId", couId);
        map.put("createTime", createTime);
        map.put("customId", customId);
        map.put("invId", invId);
        map.put("invitationCode", invitationCode);
        map.put("invitationImg", invitationImg);
        map.put("invitationName", invitationName);
        map.put("invitationPhone", invitationPhone);
        map.put("merchantId", merchantId);
        map.put("status", status);
        // Uses the same getInvitionByUser endpoint and the same event type as the shorter
        // overload, so subscribers receive InvitionByUserEvent from both and can tell them apart
        // only by the type passed in.
        RetrofitUtils.getInstance().getInvitionByUser(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "合作邀请失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new InvitionByUserEvent(404, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new InvitionByUserEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                final BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), "合作邀请成功：" + data.toString());
                    // As in every method here, code 10014 bypasses InvitionByUserEvent and posts
                    // TokenStaleDatedEvent instead.
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        // Other codes are passed through with the raw result and the echoed type;
                        // this method posts events only and keeps no state.
                        EventBus.getDefault().post(new InvitionByUserEvent(data.getCode(), data.getMessage(), data.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new InvitionByUserEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }

}
