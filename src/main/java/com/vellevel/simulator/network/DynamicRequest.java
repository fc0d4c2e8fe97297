/*
 * Sends the dynamic-feed and topic API calls asynchronously and reports every reply as an EventBus
 * event, so callers get results by subscribing rather than from a return value. Each public method
 * reads the current token from UserConfig, enqueues one Retrofit call, and then posts exactly one
 * event from the callback. When the server code equals Constants.LOGIN_STALE_DATED, that event is
 * a TokenStaleDatedEvent. Otherwise it is a feature-specific event carrying the server's code,
 * message and result. Transport failures and empty bodies post the same feature event with
 * Constants.errorFlag, and every method except getDynamicSaveTopic echoes its requestCode so
 * subscribers can tell requests apart.
 */
package com.vellevel.simulator.network;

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
import com.vellevel.simulator.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicRequest {
    /**
     * Log tag built from the simple class name; every log line in this class goes through
     * LogUtils.e whatever the outcome, including successful replies.
     */
    private static final String TAG = DynamicRequest.class.getSimpleName().toString();

    /**
     * 提问分类列表
     */
    public static void getAskclassList(int requestCode) {
        // The token is read each time the method runs, and requestCode is not sent to the server
        // here; it is only copied into the AskclassListEvent so the subscriber can match the reply
        // to its request.
        RetrofitUtils.getInstance().askclassList(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // The message is logged before it is classified; it may be null, which string
                // concatenation prints as "null".
                LogUtils.e(TAG, "提问分类列表 " + t.getMessage());
                // A failure whose message contains the API host name is reported as network
                // unavailable; any other failure, also one without a message, gets the generic
                // error hint.
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-api.example")) {
                    EventBus.getDefault().post(new AskclassListEvent(Constants.errorFlag, Constants.networkUnavailable, "", requestCode));
                } else {
                    EventBus.getDefault().post(new AskclassListEvent(Constants.errorFlag, Constants.errorHint, "", requestCode));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit leaves body() null when the HTTP status is not successful or nothing
                // could be converted. That case falls to the else branch and is reported like a
                // generic failure, without any server message.
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "提问分类列表" + body.toString());
                    // The stale-login check runs before the feature event is built. On that code
                    // no AskclassListEvent is posted, so a screen waiting only for
                    // AskclassListEvent hears nothing and the TokenStaleDatedEvent subscriber has
                    // to handle it.
                    if (body.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, body.getMessage(), ""));
                    } else {
                        // Every other server code, whether success or business error, is passed
                        // through unchanged with its message and result, so subscribers must
                        // inspect the code themselves.
                        EventBus.getDefault().post(new AskclassListEvent(body.getCode(), body.getMessage(), body.getResult(), requestCode));
                    }
                } else {
                    EventBus.getDefault().post(new AskclassListEvent(Constants.errorFlag, Constants.errorHint, "", requestCode));
                }
            }
        });
    }


    /**
     * 游戏配置列表
     */
    public static void getGameList(int requestCode) {
        // Same flow as getAskclassList but posts GameListEvent. Only the token goes to the server,
        // and requestCode is used only to tag the event.
        RetrofitUtils.getInstance().gameList(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "游戏配置列表 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-api.example")) {
                    EventBus.getDefault().post(new GameListEvent(Constants.errorFlag, Constants.networkUnavailable, "", requestCode));
                } else {
                    EventBus.getDefault().post(new GameListEvent(Constants.errorFlag, Constants.errorHint, "", requestCode));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "游戏配置列表" + body.toString());
                    if (body.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new GameListEvent(body.getCode(), body.getMessage(), body.getResult(), requestCode));
                    }
                } else {
                    EventBus.getDefault().post(new GameListEvent(Constants.errorFlag, Constants.errorHint, "", requestCode));
                }
            }
        });

    }

    /**
     * 详情
     */
    public static void getTopicInfo(int requestCode) {
        // Unlike the list calls, requestCode is also passed to topicInfo as its request argument,
        // so one int is both sent and echoed back. For example, getTopicInfo(42) calls topicInfo
        // with 42 and posts a TopicInfoEvent whose requestCode is 42.
        RetrofitUtils.getInstance().topicInfo(UserConfig.getToken(), requestCode).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "话题详情 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-api.example")) {
                    EventBus.getDefault().post(new TopicInfoEvent(Constants.errorFlag, Constants.networkUnavailable, "", requestCode));
                } else {
                    EventBus.getDefault().post(new TopicInfoEvent(Constants.errorFlag, Constants.errorHint, "", requestCode));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "话题详情" + body.toString());
                    // As in the other methods, a stale login replaces the TopicInfoEvent entirely,
                    // so a pending detail screen receives no TopicInfoEvent for this call.
                    if (body.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new TopicInfoEvent(body.getCode(), body.getMessage(), body.getResult(), requestCode));
                    }
                } else {
                    EventBus.getDefault().post(new TopicInfoEvent(Constants.errorFlag, Constants.errorHint, "", requestCode));
                }
            }
        });
    }

    /**
     * 话题Top列表
     */
    public static void getTopicList(int requestCode) {
        // Sends only the token; the list result is tagged with requestCode for the subscriber.
        RetrofitUtils.getInstance().getTopicList(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "话题Top列表 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-api.example")) {
                    EventBus.getDefault().post(new TopicListEvent(Constants.errorFlag, Constants.networkUnavailable, "", requestCode));
                } else {
                    EventBus.getDefault().post(new TopicListEvent(Constants.errorFlag, Constants.errorHint, "", requestCode));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "话题Top列表" + body.toString());
                    if (body.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new TopicListEvent(body.getCode(), body.getMessage(), body.getResult(), requestCode));
                    }
                } else {
                    EventBus.getDefault().post(new TopicListEvent(Constants.errorFlag, Constants.errorHint, "", requestCode));
                }
            }
        });
    }

    /**
     * 话题动态列表接口
     */
    public static void getTopicPublist(int currPage, int pageSize, int topicId, int type, int requestCode) {
        // All four arguments are always put into the map, zeros included. For example, page 1,
        // size 20, topic 5 and type 0 give the entries currPage 1, pageSize 20, topicId 5 and type
        // 0, sent together with the token.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("topicId", topicId);
        map.put("type", type);
        RetrofitUtils.getInstance().topicPublist(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "话题动态列表 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-api.example")) {
                    EventBus.getDefault().post(new TopicPublistEvent(Constants.errorFlag, Constants.networkUnavailable, "", requestCode));
                } else {
                    EventBus.getDefault().post(new TopicPublistEvent(Constants.errorFlag, Constants.errorHint, "", requestCode));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "话题动态列表" + body.toString());
                    if (body.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, body.getMessage(), ""));
                    } else {
                        // The paging arguments are not echoed in the event, only requestCode, so a
                        // subscriber that needs the page number must keep it itself.
                        EventBus.getDefault().post(new TopicPublistEvent(body.getCode(), body.getMessage(), body.getResult(), requestCode));
                    }
                } else {
                    EventBus.getDefault().post(new TopicPublistEvent(Constants.errorFlag, Constants.errorHint, "", requestCode));
                }
            }
        });
    }

    /**
     * 保存话题
     */
    public static void getDynamicSaveTopic(int status, int topicId, String topicImg, String topicIntro, String topicName, String careCount, String dataTime, String page, int getCount) {
        Map<String, Object> map = new HashMap<String, Object>();
        // status and topicId are added only for a positive topicId. A call with topicId 0 or below
        // sends just topicImg, topicIntro and topicName, and its status argument is dropped as
        // well.
        if (topicId > 0) {
            map.put("status", status);
            map.put("topicId", topicId);
        }
        map.put("topicImg", topicImg);
        map.put("topicIntro", topicIntro);
        map.put("topicName", topicName);
        // The map goes to dynamicSaveTopic as built; the three text fields are always present,
        // even when null or empty.
        RetrofitUtils.getInstance().dynamicSaveTopic(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "动态话题添加 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-api.example")) {
                    // TopicSaveEvent is built without a requestCode, so two saves in flight cannot
                    // be told apart by their events alone.
                    EventBus.getDefault().post(new TopicSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new TopicSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "动态话题添加" + body.toString());
                    if (body.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, body.getMessage(), ""));
                    } else {
                        // The server result is forwarded as-is in the TopicSaveEvent; no parsing
                        // happens here.
                        EventBus.getDefault().post(new TopicSaveEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new TopicSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }
}
