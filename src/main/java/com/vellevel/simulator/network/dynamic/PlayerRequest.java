/*
 * Issues four server queries (class titles, child classifications by id, all classification info,
 * and the question list by classification id), each as a Retrofit call carrying the current token
 * from UserConfig. Every public method follows one pattern: enqueue the call, then map the outcome
 * onto exactly one EventBus event. A reply with code 10014 becomes TokenStaleDatedEvent. Any other
 * parsed reply is passed on with its code, message and result in the method's own event type. A
 * missing body or a transport failure becomes that event with Constants.errorFlag and a hint text.
 * No state is kept between calls, so several requests may be in flight at once.
 */
package com.vellevel.simulator.network.dynamic;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.playerevent.PlayerTitleClassifyEvent;
import com.vellevel.simulator.event.playerevent.PlayerTitleClassifyInfoEvent;
import com.vellevel.simulator.event.playerevent.PlayerTitleCommonProblemEvent;
import com.vellevel.simulator.event.playerevent.QuestionClassTitleEvent;
import com.vellevel.simulator.event.playerevent.QuestionInfoListEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each request runs asynchronously and reports only by posting an event on the default EventBus,
 * so callers must subscribe to the matching event type before calling.
 */
public class PlayerRequest {
    private static final String TAG = "PlayerRequest";

    static String getTag() {
        return PlayerRequest.TAG;
    }

    /**
     * @desc    :client见问题分类二级标题
     */
    public static void getPlayerQuestionClassTitle() {
        // The token is read when the method is called, so a token refreshed afterwards only
        // affects later requests.
        Call<BaseResponse> call = RetrofitUtils.getInstance().playerQuestionClassTitle(UserConfig.getToken());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                // Retrofit gives a null body for non-2xx HTTP replies, so those fall to the else
                // branch and the generic error event.
                BaseResponse userInfoModel = response.body();
                if(userInfoModel != null) {
                    LogUtils.e(getTag(),"见问题分类二级标题成功：" + userInfoModel.toString());
                    // Code 10014 is sent as TokenStaleDatedEvent with an empty result string
                    // instead of QuestionClassTitleEvent, so subscribers to the title event hear
                    // nothing for this request.
                    if(userInfoModel.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, userInfoModel.getMessage(), ""));
                    } else {
                        // Every other code is forwarded unchanged, including server-side error
                        // codes, so subscribers must check the code themselves.
                        EventBus.getDefault().post(new QuestionClassTitleEvent(userInfoModel.getCode(), userInfoModel.getMessage(), userInfoModel.getResult()));
                    }
                } else {
                    // A null body gets errorFlag, errorHint and an empty result, the same shape as
                    // a transport failure whose message does not name the host.
                    EventBus.getDefault().post(new QuestionClassTitleEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(),"见问题分类二级标题失败" + t.getMessage());
                // The failure type is told apart by the message text naming the API host;
                // t.getMessage() can be null for some throwables, which get the generic hint.
                if(t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    // For instance, a failure whose message names the host yields
                    // networkUnavailable instead of the generic errorHint.
                    EventBus.getDefault().post(new QuestionClassTitleEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new QuestionClassTitleEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * @desc    :根据分类标题查询次级类标题
     */
    public static void getPlayerTitleChildClassify(int classifyId,final int type) {
        // classifyId is sent to the server as given; type never changes the request, only which
        // event carries a parsed reply.
        Call<BaseResponse> call = RetrofitUtils.getInstance().playerTitleChildClassify(UserConfig.getToken(),classifyId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse userInfoModel = response.body();
                if(userInfoModel != null) {
                    LogUtils.e(getTag(),"根据分类标题查询次级类标题成功：" + userInfoModel.toString());
                    // The 10014 check comes before the type switch, so neither feature event is
                    // posted for that code.
                    if(userInfoModel.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, userInfoModel.getMessage(), ""));
                    } else {
                        // Type 2 replies go out as PlayerTitleCommonProblemEvent; any other type
                        // as PlayerTitleClassifyInfoEvent.
                        if(type == 2) {
                            EventBus.getDefault().post(new PlayerTitleCommonProblemEvent(userInfoModel.getCode(), userInfoModel.getMessage(), userInfoModel.getResult()));
                        } else {
                            EventBus.getDefault().post(new PlayerTitleClassifyInfoEvent(userInfoModel.getCode(), userInfoModel.getMessage(), userInfoModel.getResult()));
                        }
                    }
                } else {
                    EventBus.getDefault().post(new PlayerTitleClassifyInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(),"根据分类标题查询次级类标题失败" + t.getMessage());
                if(t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    // Transport failures use the same host-name text test as the other methods.
                    EventBus.getDefault().post(new PlayerTitleClassifyInfoEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new PlayerTitleClassifyInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * @desc    :client分类标题件所有子类标题
     */
    public static void getPlayerTitleClassifyInfo() {
        // No id is sent here; the request carries only the token and asks for every classification
        // at once.
        Call<BaseResponse> call = RetrofitUtils.getInstance().playerTitleClassifyInfo(UserConfig.getToken());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse userInfoModel = response.body();
                if(userInfoModel != null) {
                    LogUtils.e(getTag(),"Player分类标题所有子类标题成功：" + userInfoModel.toString());
                    if(userInfoModel.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, userInfoModel.getMessage(), ""));
                    } else {
                        // As in the other methods, any code other than 10014 is forwarded
                        // unchanged with its result.
                        EventBus.getDefault().post(new PlayerTitleClassifyEvent(userInfoModel.getCode(), userInfoModel.getMessage(), userInfoModel.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new PlayerTitleClassifyEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(),"Player分类标题件所有子类标题失败" + t.getMessage());
                if(t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new PlayerTitleClassifyEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new PlayerTitleClassifyEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * @desc    :根据分类id查询问题件
     */
    public static void getQuestionInfoList(int classifyId) {
        // The question list is scoped by classifyId, which is passed straight through without
        // checks.
        Call<BaseResponse> call = RetrofitUtils.getInstance().questionInfoList(UserConfig.getToken(),classifyId);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse userInfoModel = response.body();
                if(userInfoModel != null) {
                    LogUtils.e(getTag(),"根据分类id查询问题成功：" + userInfoModel.toString());
                    if(userInfoModel.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, userInfoModel.getMessage(), ""));
                    } else {
                        // Subscribers receive the raw code and result, so a server error code
                        // arrives here as a normal event.
                        EventBus.getDefault().post(new QuestionInfoListEvent(userInfoModel.getCode(), userInfoModel.getMessage(), userInfoModel.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new QuestionInfoListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(),"根据分类id查询问题件失败" + t.getMessage());
                // A null message skips the host test and gives errorHint.
                if(t.getMessage() != null && t.getMessage().contains("www.api-host.example")) {
                    EventBus.getDefault().post(new QuestionInfoListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new QuestionInfoListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }
}
