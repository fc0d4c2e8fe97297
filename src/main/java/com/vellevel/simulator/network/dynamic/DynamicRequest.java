/*
 * Issues the requests behind the item and topic screens: question categories, the game
 * configuration list, the topic top list, topic details, the items of one topic, and saving a
 * topic. Each is an asynchronous Retrofit call from RetrofitUtils carrying the token from
 * UserConfig. Nothing is returned to the caller; each result is posted on the default EventBus as
 * the event type that belongs to the method, so the screen must be registered for that event
 * before the call. Every callback applies the same mapping: on failure the throwable's message
 * decides between Constants.networkUnavailable and Constants.errorHint, a null body gives
 * errorHint, code 10014 is rerouted to TokenStaleDatedEvent, and any other code is forwarded with
 * the server message and result. Caller values such as position or topicId are echoed into the
 * events so subscribers can match replies to their requests.
 */
package com.vellevel.simulator.network.dynamic;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.AskclassListEvent;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.event.dynamic.TopicListEvent;
import com.vellevel.simulator.event.topic.TopicInfoEvent;
import com.vellevel.simulator.event.topic.TopicPublistEvent;
import com.vellevel.simulator.event.topic.TopicSaveEvent;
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
 * 动态
 */
public class DynamicRequest {
    private static final String TAG = DynamicRequest.class.getSimpleName();

    /**
     * Static so the anonymous Callback classes can reach the tag; package-private, so it is shared
     * only within this package.
     */
    static String getTag() {
        return TAG;
    }


    /**
     * 提问分类列表
     */
    public static void getAskclassList(final int position) {
        // The request has no parameters besides the token; position is not sent and only travels
        // in the posted event.
        Call<BaseResponse> call = RetrofitUtils.getInstance().askclassList(UserConfig.getToken());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "提问分类列表 " + throwable.getMessage());
                // A null message skips the contains check and falls to errorHint, so the check
                // cannot throw here.
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new AskclassListEvent(Constants.errorFlag, Constants.networkUnavailable, "", position));
                } else {
                    EventBus.getDefault().post(new AskclassListEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // response.body() is null when Retrofit receives a non-success HTTP status or an
                // empty body; that case is reported with errorFlag and errorHint, never
                // networkUnavailable.
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    // Logs the whole response via toString, unlike getGameList, which logs only
                    // the code.
                    LogUtils.e(getTag(), "提问分类列表" + baseResponse.toString());
                    // When the code is 10014 no AskclassListEvent is posted at all, so a
                    // subscriber waiting for one on this position will not hear back.
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // The result is passed on as received; parsing it is left to the
                        // subscriber of AskclassListEvent.
                        EventBus.getDefault().post(new AskclassListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), position));
                    }
                } else {
                    EventBus.getDefault().post(new AskclassListEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }
            }
        });
    }


    /**
     * 动态话题添加，topicId 大于 0 时带上状态和话题ID
     */
    public static void getDynamicSaveTopic(int status, int topicId, String topicImg, String topicIntro, String topicName, String configId, String topicName2, String avatar, int type) {
        Map<String, Object> map = new HashMap<>();
        // Only a positive topicId adds status and topicId; with 0 or a negative id both keys are
        // left out and only image, intro and name go out. For example, topicId 7 with status 1
        // sends five keys, while topicId 0 sends three.
        if (topicId > 0) {
            map.put("status", status);
            map.put("topicId", topicId);
        }
        map.put("topicImg", topicImg);
        map.put("topicIntro", topicIntro);
        map.put("topicName", topicName);
        // The map goes to dynamicSaveTopic as built; how its keys are encoded is decided by that
        // Retrofit interface method.
        Call<BaseResponse> call = RetrofitUtils.getInstance().dynamicSaveTopic(UserConfig.getToken(), map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "动态话题添加 " + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new TopicSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new TopicSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(getTag(), "动态话题添加" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // TopicSaveEvent carries no caller value, so subscribers cannot tell two
                        // overlapping saves apart by the event alone.
                        EventBus.getDefault().post(new TopicSaveEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new TopicSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }


    /**
     * 游戏配置列表
     */
    public static void getGameList(final int position) {
        Call<BaseResponse> call = RetrofitUtils.getInstance().gameList(UserConfig.getToken());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "游戏配置列表: " + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.service-host.example")) {
                    // Same host check as the other callbacks: only a message containing the
                    // service host name is reported as networkUnavailable.
                    EventBus.getDefault().post(new GameListEvent(Constants.errorFlag, Constants.networkUnavailable, "", position));
                } else {
                    EventBus.getDefault().post(new GameListEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(getTag(), "游戏配置列表" + baseResponse.getCode());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // position is passed into every GameListEvent, on success and on both
                        // error paths, so a subscriber can route the reply to the slot that asked.
                        EventBus.getDefault().post(new GameListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), position));
                    }
                } else {
                    EventBus.getDefault().post(new GameListEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }
            }
        });
    }


    /**
     * 话题详情
     */
    public static void getTopicInfo(final int topicId) {
        // topicId is both the request argument and the key echoed into every TopicInfoEvent, which
        // lets subscribers match the details to the topic they asked for.
        Call<BaseResponse> call = RetrofitUtils.getInstance().topicInfo(UserConfig.getToken(), topicId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "话题详情 " + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new TopicInfoEvent(Constants.errorFlag, Constants.networkUnavailable, "", topicId));
                } else {
                    EventBus.getDefault().post(new TopicInfoEvent(Constants.errorFlag, Constants.errorHint, "", topicId));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(getTag(), "话题详情" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // Any code other than 10014, including error codes from the server, is
                        // forwarded here with its message, so the subscriber has to check the code
                        // itself.
                        EventBus.getDefault().post(new TopicInfoEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), topicId));
                    }
                } else {
                    EventBus.getDefault().post(new TopicInfoEvent(Constants.errorFlag, Constants.errorHint, "", topicId));
                }
            }
        });
    }


    /**
     * 话题Top列表
     */
    public static void getTopicList(final int position) {
        // As in getAskclassList, the only request input is the token; position exists just for the
        // TopicListEvent.
        Call<BaseResponse> call = RetrofitUtils.getInstance().getTopicList(UserConfig.getToken());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "话题Top列表 " + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new TopicListEvent(Constants.errorFlag, Constants.networkUnavailable, "", position));
                } else {
                    EventBus.getDefault().post(new TopicListEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(getTag(), "话题Top列表" + baseResponse.toString());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new TopicListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), position));
                    }
                } else {
                    EventBus.getDefault().post(new TopicListEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }
            }
        });
    }

    /**
     * 话题动态列表
     */
    public static void getTopicPublist(int currPage, int pageSize, int topicId, int type, final int position) {
        // All four paging and filter values are always sent, with no default for zero or negative
        // input; for example, currPage 1, pageSize 20, topicId 3 and type 0 yield exactly those
        // four entries.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("topicId", topicId);
        map.put("type", type);
        Call<BaseResponse> call = RetrofitUtils.getInstance().topicPublist(UserConfig.getToken(), map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "话题动态列表 " + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new TopicPublistEvent(Constants.errorFlag, Constants.networkUnavailable, "", position));
                } else {
                    EventBus.getDefault().post(new TopicPublistEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(getTag(), "话题动态列表" + baseResponse.toString());
                    // Code 10014 is checked before anything else in the body, so a
                    // TopicPublistEvent with that code never reaches subscribers.
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new TopicPublistEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), position));
                    }
                } else {
                    // A null body still carries position, so even this failure can be matched to
                    // its request.
                    EventBus.getDefault().post(new TopicPublistEvent(Constants.errorFlag, Constants.errorHint, "", position));
                }
            }
        });
    }
}
