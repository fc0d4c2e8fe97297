/*
 * Fetches the question and title classification data for the player screens from the backend and
 * delivers each reply as an EventBus event, not as a return value. Each method enqueues one call
 * with the token from UserConfig and returns at once. A failure or a null body posts the method's
 * event with code 500 and a local hint. Server code 10002 posts TokenStaleDatedEvent instead, and
 * any other code is forwarded with its message and result. getPlayerTitleChildClassify is the one
 * method whose level argument chooses which event carries a parsed reply.
 */
package com.vellevel.simulator.network;

import com.vellevel.simulator.config.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.playerevent.PlayerTitleClassifyEvent;
import com.vellevel.simulator.event.playerevent.PlayerTitleClassifyInfoEvent;
import com.vellevel.simulator.event.playerevent.PlayerTitleCommonProblemEvent;
import com.vellevel.simulator.event.playerevent.QuestionClassTitleEvent;
import com.vellevel.simulator.event.playerevent.QuestionInfoListEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerRequest {
    /**
     * Log tag shared by all four requests.
     */
    private static final String TAG = PlayerRequest.class.getSimpleName().toString();

    /**
     * 查看问题二级子集分类标题
     */
    public static void getPlayerQuestionClassTitle() {
        // This call takes only the token; no filter or page value is sent.
        RetrofitUtils.getInstance().playerQuestionClassTitle(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                LogUtils.e(TAG, "见问题分类二级标题失败" + e.getMessage());
                // A message that names the backend host gets networkUnavailable and anything else,
                // including a null message, gets errorHint; the code is 500 either way.
                if (e.getMessage() != null && e.getMessage().contains("www.app-backend.example")) {//网络不好
                    EventBus.getDefault().post(new QuestionClassTitleEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new QuestionClassTitleEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                // body() is null for a non-2xx status or an empty body, and that case posts the
                // code-500 errorHint event below.
                if (baseResponse != null) {
                    LogUtils.e(TAG, "见问题分类二级标题成功：" + baseResponse.toString());
                    // Code 10002 replaces QuestionClassTitleEvent with TokenStaleDatedEvent and
                    // drops the result, so listeners waiting for the title event get no reply.
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new QuestionClassTitleEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new QuestionClassTitleEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 根据id分类标题，查询下级分类标题
     */
    public static void getPlayerTitleChildClassify(int classifyId, int level) {
        // Only classifyId goes to the server; level is never sent and is read only inside the
        // callback to pick the event type.
        RetrofitUtils.getInstance().playerTitleChildClassify(UserConfig.getToken(), classifyId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                LogUtils.e(TAG, "根据分类标题查询次级类标题失败" + e.getMessage());
                // The failure branches post PlayerTitleClassifyInfoEvent whatever the level, so a
                // level-2 caller's errors arrive on that event, not on
                // PlayerTitleCommonProblemEvent.
                if (e.getMessage() != null && e.getMessage().contains("www.app-backend.example")) {//网络不好
                    EventBus.getDefault().post(new PlayerTitleClassifyInfoEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new PlayerTitleClassifyInfoEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "根据分类标题查询次级类标题成功：" + baseResponse.toString());
                    // The 10002 check runs before the level test, so for that code neither title
                    // event is posted at any level.
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // Level 2 replies go out as PlayerTitleCommonProblemEvent; any other level
                        // as PlayerTitleClassifyInfoEvent.
                        if (level == 2) {//根据二级标题查下级标题
                            // For example, getPlayerTitleChildClassify(7, 2) posts this event with
                            // the server's code, message and result, while (7, 1) or (7, 3) post
                            // PlayerTitleClassifyInfoEvent with the same three fields.
                            EventBus.getDefault().post(new PlayerTitleCommonProblemEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                        } else {
                            EventBus.getDefault().post(new PlayerTitleClassifyInfoEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                        }
                    }
                } else {
                    // The empty-body branch also ignores level and posts
                    // PlayerTitleClassifyInfoEvent with code 500 and errorHint.
                    EventBus.getDefault().post(new PlayerTitleClassifyInfoEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * Player事件分类标题件所有子类标题
     */
    public static void getPlayerTitleClassifyInfo() {
        // Like the class-title call, this sends only the token and asks for the full set of child
        // titles in one reply.
        RetrofitUtils.getInstance().playerTitleClassifyInfo(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                LogUtils.e(TAG, "Player分类标题件所有子类标题失败" + e.getMessage());
                // Same host-name test as the other requests: networkUnavailable if the message
                // names the backend host, otherwise errorHint.
                if (e.getMessage() != null && e.getMessage().contains("www.app-backend.example")) {//网络不好
                    EventBus.getDefault().post(new PlayerTitleClassifyEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new PlayerTitleClassifyEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "Player分类标题所有子类标题成功：" + baseResponse.toString());
                    // Code 10002 is sent as TokenStaleDatedEvent; any other code, success or not,
                    // reaches PlayerTitleClassifyEvent unchanged.
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new PlayerTitleClassifyEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new PlayerTitleClassifyEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 根据分类id查询问题件
     */
    public static void getQuestionInfoList(int classifyId) {
        // classifyId is sent as given, with no range check here, and the answer comes back only as
        // QuestionInfoListEvent or TokenStaleDatedEvent.
        RetrofitUtils.getInstance().questionInfoList(UserConfig.getToken(), classifyId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                LogUtils.e(TAG, "根据分类id查询问题件失败" + e.getMessage());
                // A null message skips the host check and posts errorHint, so only messages that
                // name the backend host are shown as networkUnavailable.
                if (e.getMessage() != null && e.getMessage().contains("www.app-backend.example")) {//网络不好
                    EventBus.getDefault().post(new QuestionInfoListEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new QuestionInfoListEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                // A reply whose body parsed to null, such as a non-2xx status, posts the code-500
                // errorHint event below, not the server's message.
                if (baseResponse != null) {
                    LogUtils.e(TAG, "根据分类id查询问题成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // The server's result is passed on unparsed; turning it into question
                        // items is left to the subscriber.
                        EventBus.getDefault().post(new QuestionInfoListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new QuestionInfoListEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }
}
