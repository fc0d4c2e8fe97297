/*
 * Fetches three kinds of achievement data asynchronously over Retrofit, each request carrying the
 * token read from UserConfig when the method runs, and reports every outcome as an EventBus post
 * instead of a return value. All three methods share one pattern: a transport failure posts code
 * 404 if its message names the service host, otherwise Constants.errorFlag with
 * Constants.errorHint. A response with code 10014 posts TokenStaleDatedEvent, any other code is
 * forwarded with its message and raw result, and a null body posts the generic error. The caller's
 * flag is echoed in condition and user-achievement events so subscribers can match replies to
 * requests.
 */
package com.vellevel.simulator.network.userinfo;

import android.util.Log;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.achievement.AchievementConditionEvent;
import com.vellevel.simulator.event.achievement.AchievementRecordEvent;
import com.vellevel.simulator.event.achievement.UserAchievementEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.network.RetrofitUtilsV2;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AchievementRequest{

    private static final String TAG = AchievementRequest.class.getSimpleName();

    /**
     * Gives the anonymous callbacks below the class tag for their log lines.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * 成就条件列表
     */
    public static void getAchievementCondition(final int flag) {
        // The call is enqueued, so this method returns at once and the result arrives only through
        // a posted event.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().achievementCondition(UserConfig.getToken());
        call.enqueue(new Callback<BaseResponse>() {

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(getTag(), "成就条件列表" + t.getMessage());
                // The null check is needed because a throwable's message may be null. A failure
                // naming the service host is reported as 404 with an empty message and result.
                if (t.getMessage() != null && t.getMessage().contains("www.sim-service.example")) {
                    EventBus.getDefault().post(new AchievementConditionEvent(404, "", "", flag));
                } else {
                    EventBus.getDefault().post(new AchievementConditionEvent(Constants.errorFlag, Constants.errorHint, "", flag));
                }

            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                BaseResponse body = response.body();
                // Retrofit leaves body() null for a non-2xx status or an empty body, and that case
                // is reported the same way as an unrecognised failure.
                if (body != null) {
                    LogUtils.e(getTag(), "成就条件列表：");
                    // Code 10014 is routed to TokenStaleDatedEvent, so a subscriber waiting for
                    // AchievementConditionEvent receives nothing for this request.
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(),""));
                    } else {
                        // Any other code, success or server error, passes through unchanged with
                        // the result left unparsed.
                        EventBus.getDefault().post(new AchievementConditionEvent(body.getCode(), body.getMessage(), body.getResult(), flag));
                    }
                } else {
                    EventBus.getDefault().post(new AchievementConditionEvent(Constants.errorFlag, Constants.errorHint, "", flag));
                }
            }
        });
    }

    /**
     * 成就记录列表
     */
    public static void getAchievementRecord(final long uid) {
        // This request carries no flag, so a subscriber cannot tell two overlapping record
        // requests apart.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().achievementRecord(UserConfig.getToken(),uid);
        call.enqueue(new Callback<BaseResponse>() {

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(getTag(), "成就记录列表" + t.getMessage());
                // The same host check maps this failure to 404 or to the generic error.
                if (t.getMessage() != null && t.getMessage().contains("www.sim-service.example")) {
                    EventBus.getDefault().post(new AchievementRecordEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new AchievementRecordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(getTag(), "成就记录列表："+body.getCode());
                    // A stale token again posts TokenStaleDatedEvent instead of a record event.
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(),""));
                    } else {
                        EventBus.getDefault().post(new AchievementRecordEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    // An empty or non-2xx response becomes the generic error, identical to a
                    // network failure.
                    EventBus.getDefault().post(new AchievementRecordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 用户成就
     */
    public static void getUserAchievement(final long uid, final int flag) {
        // uid chooses whose achievements are fetched, and flag is returned unchanged in each
        // UserAchievementEvent.
        Call<BaseResponse> call = RetrofitUtilsV2.getInstance().userAchievement(UserConfig.getToken(),uid);
        call.enqueue(new Callback<BaseResponse>() {

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(getTag(), "用户成就" + t.getMessage());
                // The flag is kept on both failure branches so the reply still matches its
                // request.
                if (t.getMessage() != null && t.getMessage().contains("www.sim-service.example")) {
                    EventBus.getDefault().post(new UserAchievementEvent(404, "", "", flag));
                } else {
                    EventBus.getDefault().post(new UserAchievementEvent(Constants.errorFlag, Constants.errorHint, "", flag));
                }

            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(getTag(), "用户成就："+body.getCode());
                    // For code 10014 no UserAchievementEvent is posted, so the flag is not
                    // returned in this case.
                    if (body.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, body.getMessage(),""));
                    } else {
                        EventBus.getDefault().post(new UserAchievementEvent(body.getCode(), body.getMessage(), body.getResult(), flag));
                    }
                } else {
                    // A null body yields the generic error code and hint, with the flag still
                    // attached.
                    EventBus.getDefault().post(new UserAchievementEvent(Constants.errorFlag, Constants.errorHint, "", flag));
                }
            }
        });
    }

}
