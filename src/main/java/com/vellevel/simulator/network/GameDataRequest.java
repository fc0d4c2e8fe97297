/*
 * Each public method sends one authenticated game-data request through RetrofitUtils with the
 * token from UserConfig, enqueues it and returns at once, so the outcome arrives later as an
 * EventBus event. All three callbacks route results the same way. A body with code 10014 becomes a
 * TokenStaleDatedEvent. Any other body becomes the method's own event carrying its code, message
 * and result. A missing body or a transport failure becomes that same event with
 * Constants.errorFlag and a hint. Subscribers therefore need to listen for both the specific event
 * and TokenStaleDatedEvent.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.game.GameMatchRankingEvent;
import com.vellevel.simulator.event.game.GameTrackEvent;
import com.vellevel.simulator.event.game.GameVehicleTypeEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Issues game data requests asynchronously and reports every outcome as an EventBus event, never
 * as a return value.
 */
public class GameDataRequest {

    /**
     * Simple class name, used as the log tag by every callback.
     */
    private static final String TAG = GameDataRequest.class.getSimpleName();

    /**
     * Package-private accessor so the anonymous Callback classes below can tag their log lines.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * 查询比赛排行榜列表，网络请求
     *
     * @param page 页数
     * @param pageSize 一页数量
     * @param searchName 搜索名称
     */
    public static void getGameRankingList(int page, int pageSize, String searchName) {
        // Values are typed Object so page and pageSize go out as numbers. For example, page 2,
        // pageSize 20 and an empty search give {currPage=2, pageSize=20}.
        Map<String, Object> stringStringMap = new HashMap<>();
        stringStringMap.put("currPage",page);
        stringStringMap.put("pageSize",pageSize);
        // TextUtils.isEmpty is true for both null and "", so either one leaves the search key out
        // of the map.
        if (!TextUtils.isEmpty(searchName)){
            stringStringMap.put("seachName",searchName);
        }
        // enqueue runs the call off the caller's thread. The method returns before any event is
        // posted.
        RetrofitUtils.getInstance().gameRankingList(UserConfig.getToken(), stringStringMap).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit gives a null body for non-2xx HTTP responses, so an HTTP error status
                // ends in the else branch with the generic hint.
                BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), "查询比赛排行榜列表" + data.toString());
                    // Only 10014 is diverted. Every other code, success or not, reaches the
                    // ranking event unchanged, so subscribers must check the code themselves.
                    if (data.getCode() == 10014) {
                        // Token超时的情况
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new GameMatchRankingEvent(data.getCode(), data.getMessage(), data.getResult()));
                    }
                } else {
                    // The result is "" rather than null on this path, and on both failure paths.
                    EventBus.getDefault().post(new GameMatchRankingEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Retrofit calls onFailure for I/O errors such as timeouts or no connection, and
                // for errors while building the request or reading the response.
                LogUtils.e(getTag(), "查询比赛排行榜列表 " + t.getMessage());
                // A failure message naming the API host is treated as no network. getMessage() can
                // be null, which gets the generic hint.
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new GameMatchRankingEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new GameMatchRankingEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

        });
    }

    /**
     * 游戏赛道查询
     */
    public static void getGameTrackList() {
        // Sends only the token, with no query map. Its routing matches getGameRankingList but
        // posts GameTrackEvent.
        RetrofitUtils.getInstance().gameTrackList(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), "游戏赛道查询" + data.toString());
                    if (data.getCode() == 10014) {
                        // Token超时的情况
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new GameTrackEvent(data.getCode(), data.getMessage(), data.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new GameTrackEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "游戏赛道查询 " + t.getMessage());
                // Same host-name check as the ranking request; a null message gets the generic hint.
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new GameTrackEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new GameTrackEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

        });
    }

    /**
     * 游戏车型查询
     */
    public static void getGameVehicleTypeList() {
        // Sends only the token, like getGameTrackList, and posts GameVehicleTypeEvent through the
        // same token, body and failure branches.
        RetrofitUtils.getInstance().gameVehicleTypeList(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), "游戏车型查询" + data.toString());
                    if (data.getCode() == 10014) {
                        // Token超时的情况
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new GameVehicleTypeEvent(data.getCode(), data.getMessage(), data.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new GameVehicleTypeEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "游戏车型查询 " + t.getMessage());
                // Same host-name check as the ranking request; a null message gets the generic hint.
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new GameVehicleTypeEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new GameVehicleTypeEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

        });
    }

}
