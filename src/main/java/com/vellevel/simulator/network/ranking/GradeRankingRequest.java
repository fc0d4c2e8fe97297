/*
 * Fetches ranking data (speed and unlock rankings, track lists and vehicle type lists) through the
 * shared RetrofitUtilsV2 service and never returns a value: every outcome is posted on the default
 * EventBus. Each public method builds its request, which is either a JSON body serialized by
 * GsonUtil or plain ids, and attaches the token that UserConfig holds at call time. It then
 * enqueues the call asynchronously. Every callback maps the outcome the same way. A transport
 * failure becomes an error event, a null body becomes errorHint, code 10014 becomes a
 * TokenStaleDatedEvent, and anything else becomes the method's own event carrying code, message
 * and result. Subscribers must be registered for the matching event type to see the result, and
 * the type or trackOrCarId argument is echoed back so they can tell requests apart.
 */
package com.vellevel.simulator.network.ranking;

import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.ranking.GradeTrackListEvent;
import com.vellevel.simulator.event.ranking.RankTrackEvent;
import com.vellevel.simulator.event.ranking.RankVehicleEvent;
import com.vellevel.simulator.event.ranking.SpeedRankingEvent;
import com.vellevel.simulator.event.ranking.UnlockRankingEvent;
import com.vellevel.simulator.event.ranking.VehicleTypeListEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.ranking.GradeQuery;
import com.vellevel.simulator.model.ranking.UnlockQuery;
import com.vellevel.simulator.network.RetrofitUtilsV2;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.RequestBody;

import retrofit2.Callback;

public class GradeRankingRequest {

    /**
     * Log tag shared by every request and callback in this class, so all ranking log lines can be
     * filtered together.
     */
    private static final String TAG = GradeRankingRequest.class.getSimpleName();

    /**
     * Package-private accessor that the anonymous callbacks use to reach TAG when they log.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * Requests one page of the speed ranking; every outcome is delivered asynchronously through
     * EventBus.getDefault().l, and pageSize and type are final so the callback can capture them.
     */
    public static void getGradeSpeedRanking(int mTheNumberOfPages, final int pageSize, int gameId, int trackId, int vehicleTypeId, int DateType, final int type) {
        // An id of zero or below means "not given": its setter is skipped, so that field keeps
        // GradeQuery's default. For example, gameId 3 with trackId 0 sends a game filter but no
        // track filter.
        GradeQuery gradeQuery = new GradeQuery();
        gradeQuery.setCurrPage(mTheNumberOfPages);
        gradeQuery.setPageSize(pageSize);
        if (gameId > 0)
            gradeQuery.setGameId(gameId);

        if (type > 0)
            gradeQuery.setType(type);
        if (trackId > 0) {
            gradeQuery.setTrackId(trackId);
        }
        if (vehicleTypeId > 0) {
            gradeQuery.setVehicleTypeId(vehicleTypeId);
        }
        // DateType is always copied, even when it is zero or negative, unlike the id filters
        // above.
        gradeQuery.setDateType(DateType);

        // The query object becomes the JSON request body, sent with the content type supplied by
        // AppConfig.
        RequestBody requestBody = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(gradeQuery));

        // The token is read when this line runs, so a token refreshed after a TokenStaleDatedEvent
        // applies only to later calls.
        retrofit2.Call<BaseResponse> gradeSpeedRanking = RetrofitUtilsV2.getInstance().gradeSpeedRanking(UserConfig.getToken(), requestBody);
        gradeSpeedRanking.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "竞速排行" + throwable.getMessage());
                // A message containing the ranking server's host name gets the networkUnavailable
                // hint. Any other failure, including one with a null message, gets the generic
                // errorHint. The null check must come first, because contains on a null message
                // would throw inside the callback.
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.rankserver.example")) {
                    EventBus.getDefault().post(new SpeedRankingEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new SpeedRankingEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> retrofitResponse) {
                // Retrofit gives a null body when the HTTP status is not successful, and that case
                // is reported the same way as a generic failure below.
                BaseResponse result = retrofitResponse.body();
                if (result != null) {
                    LogUtils.e(getTag(), "竞速排行：" + result.getCode());
                    // Code 10014 is sent only as a TokenStaleDatedEvent, so subscribers waiting
                    // for SpeedRankingEvent receive nothing for this request.
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else
                        EventBus.getDefault().post(new SpeedRankingEvent(result.getCode(), result.getMessage(), result.getResult()));
                } else {
                    EventBus.getDefault().post(new SpeedRankingEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 地图列表
     *
     * @param type
     * @param vehicleTypeId
     */
    public static void getGradeTrackList(final int type, Integer vehicleTypeId) {
        // vehicleTypeId is a boxed Integer and is unboxed in the comparison below, so a null
        // argument throws NullPointerException before any request is made.
        retrofit2.Call<BaseResponse> gradeTrackList;
        // Only a positive id picks the overload that filters by vehicle type. Zero or a negative
        // value requests the unfiltered list.
        if (vehicleTypeId > 0) {
            gradeTrackList = RetrofitUtilsV2.getInstance().gradeTrackList(UserConfig.getToken(), vehicleTypeId);
        } else {
            gradeTrackList = RetrofitUtilsV2.getInstance().gradeTrackList(UserConfig.getToken());
        }
        // The callback posts GradeTrackListEvent and echoes type back unchanged, so a subscriber
        // can match the reply to the screen or tab that asked for it.
        gradeTrackList.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "地图列表" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.rankserver.example")) {
                    EventBus.getDefault().post(new GradeTrackListEvent(Constants.errorFlag, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new GradeTrackListEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> retrofitResponse) {
                BaseResponse result = retrofitResponse.body();
                if (result != null) {
                    LogUtils.e(getTag(), "地图列表：" + result.getCode());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else
                        EventBus.getDefault().post(new GradeTrackListEvent(result.getCode(), result.getMessage(), result.getResult(), type));
                }else {
                    EventBus.getDefault().post(new GradeTrackListEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }

    /**
     * 解锁榜排行
     *
     * @param pageIndex
     * @param pageSize
     * @param gameId       车型时使用的游戏
     * @param gameId2      地图时使用的游戏
     * @param trackOrCarId 地图1或车型2
     */
    public static void getGradeUnlockRanking(int pageIndex, final int pageSize, int gameId, int gameId2, final int trackOrCarId) {
        // Paging values are copied as given. Nothing here checks that pageIndex or pageSize is
        // positive.
        UnlockQuery unlockQuery = new UnlockQuery();
        unlockQuery.setCurrPage(pageIndex);
        unlockQuery.setPageSize(pageSize);
        // trackOrCarId chooses which game id is sent: 1 uses gameId2 and 2 uses gameId. For
        // example, trackOrCarId 1 with gameId 5 and gameId2 7 sends game 7. Any other value, or a
        // chosen id of zero or below, leaves the game unset.
        if (trackOrCarId == 1 && gameId2 > 0) {
            unlockQuery.setGameId(gameId2);
        } else if (trackOrCarId == 2 && gameId > 0) {
            unlockQuery.setGameId(gameId);
        }
        // The type field is set only for a positive trackOrCarId. A value such as 3 is still sent
        // as the type, but it selects no game id above.
        if (trackOrCarId > 0)
            unlockQuery.setType(trackOrCarId);
        RequestBody requestBody = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(unlockQuery));
        // Unlike the speed ranking, this request sends the unlock query to the gradeUnlockRanking
        // endpoint with the same token header.
        retrofit2.Call<BaseResponse> gradeUnlockRanking = RetrofitUtilsV2.getInstance().gradeUnlockRanking(UserConfig.getToken(), requestBody);
        gradeUnlockRanking.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "解锁榜排行" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.rankserver.example")) {
                    // trackOrCarId is carried on every UnlockRankingEvent, error ones included, so
                    // track and vehicle unlock lists can share one subscriber.
                    EventBus.getDefault().post(new UnlockRankingEvent(Constants.errorFlag, Constants.networkUnavailable, "", trackOrCarId));
                } else {
                    EventBus.getDefault().post(new UnlockRankingEvent(Constants.errorFlag, Constants.errorHint, "", trackOrCarId));
                }
            }

            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> retrofitResponse) {
                BaseResponse result = retrofitResponse.body();
                if (result != null) {
                    // Only the value 1 is logged as a track unlock. Every other value, including
                    // 0, is logged under the vehicle label.
                    String des = trackOrCarId == 1 ? "赛道解锁：" : "赛车解锁：";
                    LogUtils.e(getTag(), des + result.getCode());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else
                        EventBus.getDefault().post(new UnlockRankingEvent(result.getCode(), result.getMessage(), result.getResult(), trackOrCarId));
                }else {
                    EventBus.getDefault().post(new UnlockRankingEvent(Constants.errorFlag, Constants.errorHint, "", trackOrCarId));
                }
            }
        });
    }


    /**
     * 车型列表
     *
     * @param type
     */
    public static void getGradeVehicleTypeList(final int type) {
        // This overload sends only the token, with no filter, to the gradeVehicleTypeList
        // endpoint.
        retrofit2.Call<BaseResponse> gradeVehicleTypeList = RetrofitUtilsV2.getInstance().gradeVehicleTypeList(UserConfig.getToken());
        gradeVehicleTypeList.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "车型列表" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.rankserver.example")) {
                    // Failures use the same host-name test as the other requests and still echo
                    // type, so error handling can stay generic per event class.
                    EventBus.getDefault().post(new VehicleTypeListEvent(Constants.errorFlag, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new VehicleTypeListEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> retrofitResponse) {
                BaseResponse result = retrofitResponse.body();
                if (result != null) {
                    LogUtils.e(getTag(), "车型列表：" + result.getCode());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else
                        EventBus.getDefault().post(new VehicleTypeListEvent(result.getCode(), result.getMessage(), result.getResult(), type));
                }else {
                    EventBus.getDefault().post(new VehicleTypeListEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }

    /**
     * 竞速榜赛道列表
     */
    public static void getRankTrackList(int type, int vehicleTypeId) {
        // Uses the single-filter form of getRankTrackVehicleList, passing just vehicleTypeId.
        // getRankVehicleList calls the same service method with a track id added.
        retrofit2.Call<BaseResponse> rankTrackVehicleList = RetrofitUtilsV2.getInstance().getRankTrackVehicleList(UserConfig.getToken(), vehicleTypeId);
        // type is not declared final, but it is never reassigned, so the anonymous callback can
        // still capture it.
        rankTrackVehicleList.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "竞速榜赛道列表" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.rankserver.example")) {
                    EventBus.getDefault().post(new RankTrackEvent(Constants.errorFlag, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new RankTrackEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> retrofitResponse) {
                BaseResponse result = retrofitResponse.body();
                if (result != null) {
                    LogUtils.e(getTag(), "  竞速榜赛道列表：" + result.getCode());
                    if (result.getCode() == 10014) {
                        // Any response with code 10014 triggers the stale-token event here as
                        // well, in place of RankTrackEvent.
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else
                        EventBus.getDefault().post(new RankTrackEvent(result.getCode(), result.getMessage(), result.getResult(), type));
                }else {
                    EventBus.getDefault().post(new RankTrackEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }

    /**
     * 竞速榜车型列表
     */
    public static void getRankVehicleList(int type, final int vehicleTypeId, int trackId) {
        // Passes both vehicleTypeId and trackId, so this request reaches the two-filter form of
        // getRankTrackVehicleList. The reply is posted as RankVehicleEvent, not RankTrackEvent.
        retrofit2.Call<BaseResponse> rankTrackVehicleList = RetrofitUtilsV2.getInstance().getRankTrackVehicleList(UserConfig.getToken(), vehicleTypeId, trackId);
        rankTrackVehicleList.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "竞速榜车型列表" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.rankserver.example")) {
                    EventBus.getDefault().post(new RankVehicleEvent(Constants.errorFlag, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new RankVehicleEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> retrofitResponse) {
                BaseResponse result = retrofitResponse.body();
                if (result != null) {
                    // trackId is prefixed to the log line so replies for different tracks can be
                    // told apart in the log.
                    LogUtils.e(getTag(), trackId + "  竞速榜车型列表：" + result.getCode());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else
                        EventBus.getDefault().post(new RankVehicleEvent(result.getCode(), result.getMessage(), result.getResult(), type));
                }else {
                    EventBus.getDefault().post(new RankVehicleEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }


    /**
     * 车型列表
     *
     * @param type
     */
    public static void getGradeVehicleTypeList(final int type, int vehicleTypeId) {
        // This overload uses the vehicleTypeTrack endpoint with a vehicle type id but posts the
        // same VehicleTypeListEvent as the one-argument version. Subscribers can tell the two
        // replies apart only by the type value the caller chose.
        retrofit2.Call<BaseResponse> gradeVehicleTypeList = RetrofitUtilsV2.getInstance().vehicleTypeTrack(UserConfig.getToken(), vehicleTypeId);
        gradeVehicleTypeList.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable throwable) {
                LogUtils.e(getTag(), "车型列表" + throwable.getMessage());
                if (throwable.getMessage() != null && throwable.getMessage().contains("www.rankserver.example")) {
                    EventBus.getDefault().post(new VehicleTypeListEvent(Constants.errorFlag, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new VehicleTypeListEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> retrofitResponse) {
                BaseResponse result = retrofitResponse.body();
                if (result != null) {
                    LogUtils.e(getTag(), "车型列表：" + result.getCode());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else
                        EventBus.getDefault().post(new VehicleTypeListEvent(result.getCode(), result.getMessage(), result.getResult(), type));
                }else {
                    // A null body is reported with errorHint and the caller's type, matching every
                    // other method in this class.
                    EventBus.getDefault().post(new VehicleTypeListEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }


}
