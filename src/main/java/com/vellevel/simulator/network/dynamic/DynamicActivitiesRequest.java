/*
 * Wraps the activity and game-ranking endpoints of RetrofitUtils as static, fire-and-forget calls.
 * Each method turns its arguments into a parameter map, or into a JSON body for the personal
 * ranking query, and passes it with the token from UserConfig. It then enqueues the request and
 * later reports the outcome as one event per completed call. Replies with code 10014 become a
 * TokenStaleDatedEvent. A null body becomes the method's own event carrying Constants.errorFlag
 * and errorHint. A transport failure whose message contains a fixed host name becomes code 404,
 * and any other failure gets the generic error flag. No state is shared between calls apart from
 * TAG and the singletons the methods read.
 */
package com.vellevel.simulator.network.dynamic;

import android.text.TextUtils;

import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.merchant.activities.ActivitiesApplUserDeleteEvent;
import com.vellevel.simulator.event.merchant.activities.ActivitiesDeleteEvent;
import com.vellevel.simulator.event.merchant.activities.ActivitiesUserCheckEvent;
import com.vellevel.simulator.event.merchant.activities.ActivitiesUserSaveEvent;
import com.vellevel.simulator.event.merchant.activities.ActivityDetailsEvent;
import com.vellevel.simulator.event.merchant.activities.ActivityDraftInfoEvent;
import com.vellevel.simulator.event.merchant.activities.ActivityListEvent;
import com.vellevel.simulator.event.merchant.activities.ApplyUserListEvent;
import com.vellevel.simulator.event.merchant.activities.EditActivityInfoEvent;
import com.vellevel.simulator.event.merchant.activities.GameRankingListEvent;
import com.vellevel.simulator.event.merchant.activities.GameRankingUserBestEvent;
import com.vellevel.simulator.event.merchant.activities.MyGameRankingCountEvent;
import com.vellevel.simulator.event.merchant.activities.MyGameRankingEvent;
import com.vellevel.simulator.event.merchant.activities.MyJoinActivityEvent;
import com.vellevel.simulator.event.merchant.activities.PublishActivityEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.gamevo.UserGameRankingQuery;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyInfo;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyOption;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesInfoApplyJson;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesInfoVO;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesOtherInfoVO;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 活动模块
 */
public class DynamicActivitiesRequest {

    /**
     * Tag for the LogUtils.e calls that pass one; the two endpoint-choice log lines in
     * getpublishActivitySave call LogUtils.e with a message only.
     */
    private static final String TAG = "DynamicActivitiesRequest";

    /**
     * 游戏排行榜列表（活动）
     */
    public static void getActivitiesGameRankingList(int acId, int currPage, int pageSize, int type, final int position) {

        // Keys go to the server by name, so they must match its parameter names exactly; acId,
        // currPage and pageSize are always put, even when zero or negative.
        HashMap<String, Object> params = new HashMap<>();
        params.put("acId", acId);
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);
        // A type of zero or below means the key is left out entirely rather than sent as 0; for
        // example type 0 sends only acId, currPage and pageSize, while type 2 adds type=2.
        if (type > 0) {
            params.put("type", type);
        }

        // Every method here follows one pattern: enqueue asynchronously, then report the outcome
        // only by posting an event on EventBus, never by a return value. Callers must subscribe
        // to the matching event before calling.
        RetrofitUtils.getInstance().activityGameRankingList(UserConfig.getToken(), params)
                .enqueue(new Callback<BaseResponse>() {
                             // Retrofit calls onResponse whenever the server answers, whatever the
                             // HTTP status, so this branch and not onFailure handles server-side
                             // errors.
                             @Override
                             public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                 // Retrofit leaves body() null for a non-2xx HTTP status, and it
                                 // is also null when the converter yields nothing, so an HTTP 500
                                 // lands in the else branch below.
                                 BaseResponse bean = response.body();
                                 if (bean != null) {
                                     LogUtils.e(TAG, "游戏排行榜列表成功：" + bean.toString());
                                     // Code 10014 is posted as TokenStaleDatedEvent instead of
                                     // GameRankingListEvent, so a subscriber waiting on the
                                     // ranking event receives nothing for this call and position
                                     // is lost on that path.
                                     if (bean.getCode() == 10014) {
                                         // 登录状态过期
                                         EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                                     } else {
                                         // Every other code, success or business error, is
                                         // forwarded untouched with the raw result, so subscribers
                                         // must check the code themselves; position is echoed back
                                         // unchanged.
                                         EventBus.getDefault().post(new GameRankingListEvent(bean.getCode(), bean.getMessage(), bean.getResult(),position));
                                     }
                                 } else {
                                     // A null body is reported with the shared error flag and
                                     // hint, an empty result and the same position, giving
                                     // subscribers one event shape for every failed reply.
                                     EventBus.getDefault().post(new GameRankingListEvent(Constants.errorFlag, Constants.errorHint, "",position));
                                 }
                             }

                             // Runs for transport problems such as no connection or a timeout, and
                             // for exceptions raised while the body is being converted.
                             @Override
                             public void onFailure(Call<BaseResponse> call, Throwable t) {
                                 LogUtils.e(TAG, "游戏排行榜列表失败" + t.getMessage());
                                 // The null check on getMessage() comes first because a Throwable
                                 // may carry no message and contains would then throw inside the
                                 // callback; only a message naming the fixed host gives code 404
                                 // with empty strings.
                                 if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                                     // Code 404 here comes from the message test, not from an HTTP
                                     // status, since HTTP error replies arrive through onResponse.
                                     EventBus.getDefault().post(new GameRankingListEvent(404, "", "",position));
                                 } else {
                                     EventBus.getDefault().post(new GameRankingListEvent(Constants.errorFlag, Constants.errorHint, "",position));
                                 }
                             }
                         }
                );
    }

    /**
     * 游戏排行榜列表
     */
    public static void getActivitiesGameRankingList(int merchantId, int sortRanking, int trackId, int vehicleTypeId, int currPage, int pageSize, int type, final int position) {

        // This overload filters by merchant, sort order, track and vehicle type instead of
        // activity id, yet it uses the same endpoint and the same GameRankingListEvent, so
        // subscribers can tell the two overloads apart only through position.
        HashMap<String, Object> params = new HashMap<>();
        // Each filter is optional and dropped at zero or below; for example merchantId 5, trackId
        // 0 and vehicleTypeId 2 send merchantId and vehicleTypeId but no trackId key.
        if (merchantId > 0) {
            params.put("merchantId", merchantId);
        }
        if (sortRanking > 0) {
            params.put("sortRanking", sortRanking);
        }
        if (trackId > 0) {
            params.put("trackId", trackId);
        }
        if (vehicleTypeId > 0) {
            params.put("vehicleTypeId", vehicleTypeId);
        }
        // Paging keys are always present, so a caller cannot omit them by passing zero.
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);
        if (type > 0) {
            params.put("type", type);
        }

        // UserConfig.getToken() is read when the call is built, so a token changed after this
        // point is not used by this request.
        RetrofitUtils.getInstance().activityGameRankingList(UserConfig.getToken(), params)
                .enqueue(new Callback<BaseResponse>() {
                             @Override
                             public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                 BaseResponse bean = response.body();
                                 if (bean != null) {
                                     LogUtils.e(TAG, "游戏排行榜列表成功：" + bean.toString());
                                     // As in the other methods, a 10014 reply goes only to
                                     // TokenStaleDatedEvent and no GameRankingListEvent is posted.
                                     if (bean.getCode() == 10014) {
                                         // 登录状态过期
                                         EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                                     } else {
                                         // The server's code, message and result pass through as
                                         // received, tagged with the caller's position.
                                         EventBus.getDefault().post(new GameRankingListEvent(bean.getCode(), bean.getMessage(), bean.getResult(),position));
                                     }
                                 } else {
                                     // Null body path: error flag and hint with an empty result,
                                     // position kept.
                                     EventBus.getDefault().post(new GameRankingListEvent(Constants.errorFlag, Constants.errorHint, "",position));
                                 }
                             }

                             @Override
                             public void onFailure(Call<BaseResponse> call, Throwable t) {
                                 LogUtils.e(TAG, "游戏排行榜列表失败" + t.getMessage());
                                 // The host-name test decides between the 404 and the generic
                                 // error event; a null message always takes the generic branch.
                                 if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                                     EventBus.getDefault().post(new GameRankingListEvent(404, "", "",position));
                                 } else {
                                     EventBus.getDefault().post(new GameRankingListEvent(Constants.errorFlag, Constants.errorHint, "",position));
                                 }
                             }
                         }
                );
    }

    /**
     * 游戏排行榜用户最佳成绩
     */
    public static void getGameRankingUserBest(int merchantId, int sortRanking, int trackId, int vehicleTypeId, int currPage, int pageSize, int type, final int position) {

        // Builds the same parameter set as the filtered ranking overload above but sends it to
        // activityGameRankingUserBest; a filter added to one method is not picked up by the other.
        HashMap<String, Object> params = new HashMap<>();
        if (merchantId > 0) {
            params.put("merchantId", merchantId);
        }
        if (sortRanking > 0) {
            params.put("sortRanking", sortRanking);
        }
        if (trackId > 0) {
            params.put("trackId", trackId);
        }
        if (vehicleTypeId > 0) {
            params.put("vehicleTypeId", vehicleTypeId);
        }
        // currPage and pageSize are sent unconditionally, like the other paged calls.
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);
        if (type > 0) {
            params.put("type", type);
        }
        // The result arrives only as GameRankingUserBestEvent, carrying position on every path
        // except the 10014 one.
        RetrofitUtils.getInstance().activityGameRankingUserBest(UserConfig.getToken(), params)
                .enqueue(new Callback<BaseResponse>() {
                             @Override
                             public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                 BaseResponse bean = response.body();
                                 if (bean != null) {
                                     LogUtils.e(TAG, "游戏排行榜用户最佳成绩成功：" + bean.toString());
                                     // Token expiry is diverted to TokenStaleDatedEvent, so no
                                     // GameRankingUserBestEvent follows for this call.
                                     if (bean.getCode() == 10014) {
                                         // 登录状态过期
                                         EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                                     } else {
                                         // The result is forwarded raw; parsing is left to the
                                         // subscriber.
                                         EventBus.getDefault().post(new GameRankingUserBestEvent(bean.getCode(), bean.getMessage(), bean.getResult(), position));
                                     }
                                 } else {
                                     EventBus.getDefault().post(new GameRankingUserBestEvent(Constants.errorFlag, Constants.errorHint, "", position));
                                 }
                             }

                             @Override
                             public void onFailure(Call<BaseResponse> call, Throwable t) {
                                 LogUtils.e(TAG, "游戏排行榜用户最佳成绩失败" + t.getMessage());
                                 // Same failure split as the ranking list: a message containing
                                 // the host gives 404, anything else the generic error flag.
                                 if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                                     EventBus.getDefault().post(new GameRankingUserBestEvent(404, "", "", position));
                                 } else {
                                     EventBus.getDefault().post(new GameRankingUserBestEvent(Constants.errorFlag, Constants.errorHint, "", position));
                                 }
                             }
                         }
                );
    }

    /**
     * 商家发布活动
     */
    public static void getpublishActivitySave(ActivitesInfoVO bean) {
        // Only fields with content are sent: TextUtils.isEmpty treats both null and "" as empty,
        // so a blank string produces no key; bean itself must be non-null, since its getters are
        // called directly.
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(bean.getActivityCost())) {
            params.put("activityCost", bean.getActivityCost());
        }
        if (!TextUtils.isEmpty(bean.getActivityImg())) {
            params.put("activityImg", bean.getActivityImg());
        }
        if (!TextUtils.isEmpty(bean.getActivityIntroduce())) {
            params.put("activityIntroduce", bean.getActivityIntroduce());
        }
        if (!TextUtils.isEmpty(bean.getActivityTheme())) {
            params.put("activityTheme", bean.getActivityTheme());
        }
        if (!TextUtils.isEmpty(bean.getApplyCheck())) {
            params.put("applyCheck", bean.getApplyCheck());
        }
        if (!TextUtils.isEmpty(bean.getApplyEndTime())) {
            params.put("applyEndTime", bean.getApplyEndTime());
        }
        // applyNum, costNum and gameId use the rule "zero or below means not set"; for example
        // applyNum 0 sends no applyNum key, while applyNum 30 sends applyNum=30.
        if (bean.getApplyNum() > 0) {
            params.put("applyNum", bean.getApplyNum());
        }
        if (bean.getCostNum() > 0) {
            params.put("costNum", bean.getCostNum());
        }
        if (bean.getGameId() > 0) {
            params.put("gameId", bean.getGameId());
        }
        if (!TextUtils.isEmpty(bean.getHost())) {
            params.put("host", bean.getHost());
        }
        if (!TextUtils.isEmpty(bean.getHostAddress())) {
            params.put("hostAddress", bean.getHostAddress());
        }
        if (!TextUtils.isEmpty(bean.getLatitude())) {
            params.put("latitude", bean.getLatitude());
        }
        if (!TextUtils.isEmpty(bean.getLinkWay())) {
            params.put("linkWay", bean.getLinkWay());
        }
        if (!TextUtils.isEmpty(bean.getLinkman())) {
            params.put("linkman", bean.getLinkman());
        }
        if (!TextUtils.isEmpty(bean.getLongitude())) {
            params.put("longitude", bean.getLongitude());
        }
        if (!TextUtils.isEmpty(bean.getStartTime())) {
            params.put("startTime", bean.getStartTime());
        }
        if (!TextUtils.isEmpty(bean.getEndTime())) {
            params.put("endTime", bean.getEndTime());
        }
        if (!TextUtils.isEmpty(bean.getServeAddress())) {
            params.put("serveAddress", bean.getServeAddress());
        }
        if (!TextUtils.isEmpty(bean.getServeName())) {
            params.put("serveName", bean.getServeName());
        }
        // activityStatus is the last plain field; after it come the two nested lists, and only
        // then is the endpoint chosen.
        if (!TextUtils.isEmpty(bean.getActivityStatus())) {
            params.put("activityStatus", bean.getActivityStatus());
        }

        //商家发布活动 其他信息
        if (bean.getActivityOtherInfoVOList() != null && bean.getActivityOtherInfoVOList().size() > 0) {
            // Each other-info entry is flattened into indexed keys, one per field, so two entries
            // yield activityOtherInfoDTOList[0].centext and activityOtherInfoDTOList[1].centext;
            // the index is the list position, which keeps each entry's fields together.
            for (int i = 0; i < bean.getActivityOtherInfoVOList().size(); i++) {

                ActivitesOtherInfoVO activitesOtherInfoDTO = bean.getActivityOtherInfoVOList().get(i);
                // acId and otherId are sent only when positive, so an entry without ids goes up
                // without those keys, while centext, sortNum and type are put for every entry,
                // null or not.
                if (activitesOtherInfoDTO.getAcId() > 0) {
                    params.put("activityOtherInfoDTOList[" + i + "].acId", activitesOtherInfoDTO.getAcId());
                }
                if (activitesOtherInfoDTO.getOtherId() > 0) {
                    params.put("activityOtherInfoDTOList[" + i + "].otherId", activitesOtherInfoDTO.getOtherId());
                }
                params.put("activityOtherInfoDTOList[" + i + "].centext", activitesOtherInfoDTO.getCentext());
                params.put("activityOtherInfoDTOList[" + i + "].sortNum", activitesOtherInfoDTO.getSortNum());
                params.put("activityOtherInfoDTOList[" + i + "].type", activitesOtherInfoDTO.getType());
            }
        }

        //商家发布活动 报名信息列表
        if (bean.getApplyInfoList() != null && bean.getApplyInfoList().size() > 0) {
            // Registration items are flattened the same way under applyInfoList[r]; their ids are
            // boxed, so each null check guards the comparison with zero, which would otherwise
            // throw on unboxing a null.
            List<ActivitesApplyInfo> activityOptionList = bean.getApplyInfoList();
            for (int r = 0; r < activityOptionList.size(); r++) {
                if (activityOptionList.get(r).getAcId() != null && activityOptionList.get(r).getAcId() > 0) {
                    params.put("applyInfoList[" + r + "].acId", activityOptionList.get(r).getAcId());
                }
                if (activityOptionList.get(r).getItemId() != null && activityOptionList.get(r).getItemId() > 0) {
                    params.put("applyInfoList[" + r + "].itemId", activityOptionList.get(r).getItemId());
                }
                // itemName, itemType, sortNum and fillType are put for every item, whatever their
                // value.
                params.put("applyInfoList[" + r + "].itemName", activityOptionList.get(r).getItemName());
                params.put("applyInfoList[" + r + "].itemType", activityOptionList.get(r).getItemType());
                params.put("applyInfoList[" + r + "].sortNum", activityOptionList.get(r).getSortNum()); //排序
                params.put("applyInfoList[" + r + "].fillType", activityOptionList.get(r).getFillType());

                // Items whose itemType is "1" have no option list, so their options are skipped,
                // as are those of an item whose option list is not set yet.
                if (!activityOptionList.get(r).getItemType().equals("1") && activityOptionList.get(r).getList() != null) { //当 itemType等于1时 没有list

                    // Options get a second index inside the item's, for example the second option
                    // of the first item becomes applyInfoList[0].applyOptionList[1].optionName; an
                    // empty option list adds no keys.
                    List<ActivitesApplyOption> activityOptionsList = activityOptionList.get(r).getList();
                    for (int t = 0; t < activityOptionsList.size(); t++) {

                        // For options, acId, itemId and opId are sent only when set and positive,
                        // while hasOption, optionName and sortNum always are.
                        if (activityOptionsList.get(t).getAcId() != null && activityOptionsList.get(t).getAcId() > 0) {
                            params.put("applyInfoList[" + r + "].applyOptionList[" + t + "].acId", activityOptionsList.get(t).getAcId());
                        }
                        if (activityOptionsList.get(t).getItemId() != null && activityOptionsList.get(t).getItemId() > 0) {
                            params.put("applyInfoList[" + r + "].applyOptionList[" + t + "].itemId", activityOptionsList.get(t).getItemId());
                        }
                        if (activityOptionsList.get(t).getOpId() != null && activityOptionsList.get(t).getOpId() > 0) {
                            params.put("applyInfoList[" + r + "].applyOptionList[" + t + "].opId", activityOptionsList.get(t).getOpId() );
                        }
                        params.put("applyInfoList[" + r + "].applyOptionList[" + t + "].hasOption", activityOptionsList.get(t).getHasOption());
                        params.put("applyInfoList[" + r + "].applyOptionList[" + t + "].optionName", activityOptionsList.get(t).getOptionName());
                        params.put("applyInfoList[" + r + "].applyOptionList[" + t + "].sortNum", activityOptionsList.get(t).getSortNum());
                    }
                }
            }
        }
        // A positive bean.getAcId() means the activity already has an id: acId is added to the map
        // and the update endpoint is called; zero or below calls the save endpoint without an acId
        // key. Both endpoints report through PublishActivityEvent.
        Call<BaseResponse> call;
        if (bean.getAcId() > 0) { // 活动更新
            LogUtils.e("活动更新接口");
            params.put("acId", bean.getAcId());
            call = RetrofitUtils.getInstance().publishActivityUpdate(UserConfig.getToken(), params);
        } else {
            LogUtils.e("活动保存接口");
            call = RetrofitUtils.getInstance().publishActivitySave(UserConfig.getToken(), params);
        }
        // The map is complete before enqueue, so nothing added later would reach this request.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // This local bean shadows the method parameter; inside the callback it is the
                // response body, not the activity being published.
                BaseResponse bean = response.body();
                if (bean != null) {
                    LogUtils.e(TAG, "商家发布活动成功：" + bean.toString());
                    // A 10014 reply posts only TokenStaleDatedEvent, so the publishing screen gets
                    // no PublishActivityEvent for it.
                    if (bean.getCode() == 10014) {
                        // 登录状态过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                    } else {
                        // The result is passed through raw, whether the save or the update
                        // endpoint answered.
                        EventBus.getDefault().post(new PublishActivityEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new PublishActivityEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "商家发布活动失败" + t.getMessage());
                // Failure split: a message naming the host gives 404 with empty strings, any other
                // failure the generic error flag and hint.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new PublishActivityEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new PublishActivityEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }


    /**
     * 活动列表
     */
    public static void getActivityList(int currPage, int pageSize, String seachName, int userId) {
        // seachName is always put, even when null or empty; userId is added only when positive, so
        // userId 0 sends no userId key.
        HashMap<String, Object> params = new HashMap<>();
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);
        params.put("seachName", seachName);
        if (userId > 0) {
            params.put("userId", userId);
        }

        // The reply is reported as ActivityListEvent, without any paging echo, so the subscriber
        // must remember which page it asked for.
        RetrofitUtils.getInstance().activityList(UserConfig.getToken(), params)
                .enqueue(new Callback<BaseResponse>() {
                             @Override
                             public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                 BaseResponse bean = response.body();
                                 if (bean != null) {
                                     LogUtils.e(TAG, "发布活动列表成功：" + bean.toString());
                                     if (bean.getCode() == 10014) {
                                         // 登录状态过期
                                         EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                                     } else {
                                         // Code, message and raw result are forwarded as they
                                         // come.
                                         EventBus.getDefault().post(new ActivityListEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                                     }
                                 } else {
                                     EventBus.getDefault().post(new ActivityListEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }

                             @Override
                             public void onFailure(Call<BaseResponse> call, Throwable t) {
                                 LogUtils.e(TAG, "发布活动列表失败" + t.getMessage());
                                 // Same host-name test as every other call here, giving 404 or the
                                 // generic error flag.
                                 if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                                     EventBus.getDefault().post(new ActivityListEvent(404, "", ""));
                                 } else {
                                     EventBus.getDefault().post(new ActivityListEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }
                         }
                );
    }


    /**
     * 发布活动详情
     */
    public static void getActivityDetails(int acId) {

        // No map is built: acId goes straight to the Retrofit method and is sent as given,
        // including zero or negative values.
        RetrofitUtils.getInstance().publishActivityDetails(UserConfig.getToken(), acId)
                .enqueue(new Callback<BaseResponse>() {
                             @Override
                             public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                 BaseResponse bean = response.body();
                                 if (bean != null) {
                                     LogUtils.e(TAG, "发布活动详情成功：" + bean.toString());
                                     if (bean.getCode() == 10014) {
                                         // 登录状态过期
                                         EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                                     } else {
                                         // The detail result is posted raw as
                                         // ActivityDetailsEvent; getActivityDraftInfo reaches this
                                         // same endpoint but reports through a different event.
                                         EventBus.getDefault().post(new ActivityDetailsEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                                     }
                                 } else {
                                     EventBus.getDefault().post(new ActivityDetailsEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }

                             @Override
                             public void onFailure(Call<BaseResponse> call, Throwable t) {
                                 LogUtils.e(TAG, "发布活动详情失败" + t.getMessage());
                                 // A null message skips the host test and falls to the generic
                                 // error.
                                 if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                                     EventBus.getDefault().post(new ActivityDetailsEvent(404, "", ""));
                                 } else {
                                     EventBus.getDefault().post(new ActivityDetailsEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }
                         }
                );
    }


    /**
     * 取消活动
     */
    public static void getActivityDelete(int acId) {

        // The id is passed through unchecked; the outcome arrives only as ActivitiesDeleteEvent.
        RetrofitUtils.getInstance().publishActivityDelete(UserConfig.getToken(), acId)
                .enqueue(new Callback<BaseResponse>() {
                             @Override
                             public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                 BaseResponse bean = response.body();
                                 if (bean != null) {
                                     LogUtils.e(TAG, "取消活动成功：" + bean.toString());
                                     if (bean.getCode() == 10014) {
                                         // 登录状态过期
                                         EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                                     } else {
                                         // Code and result are forwarded untouched, so the
                                         // subscriber decides whether the server accepted the
                                         // deletion.
                                         EventBus.getDefault().post(new ActivitiesDeleteEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                                     }
                                 } else {
                                     EventBus.getDefault().post(new ActivitiesDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }

                             @Override
                             public void onFailure(Call<BaseResponse> call, Throwable t) {
                                 LogUtils.e(TAG, "取消活动失败" + t.getMessage());
                                 // Transport failures are split by the host-name test like the
                                 // rest.
                                 if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                                     EventBus.getDefault().post(new ActivitiesDeleteEvent(404, "", ""));
                                 } else {
                                     EventBus.getDefault().post(new ActivitiesDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }
                         }
                );
    }


    /**
     * 选手取消活动报名
     */
    public static void getActivityApplUserDelete(int apId) {

        // Takes the application id apId, not the activity id, and sends it as given.
        RetrofitUtils.getInstance().activityApplUserDelete(UserConfig.getToken(), apId)
                .enqueue(new Callback<BaseResponse>() {
                             @Override
                             public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                 BaseResponse bean = response.body();
                                 if (bean != null) {
                                     LogUtils.e(TAG, "取消活动报名成功：" + bean.toString());
                                     if (bean.getCode() == 10014) {
                                         // 登录状态过期
                                         EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                                     } else {
                                         // The raw reply is forwarded as
                                         // ActivitiesApplUserDeleteEvent.
                                         EventBus.getDefault().post(new ActivitiesApplUserDeleteEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                                     }
                                 } else {
                                     EventBus.getDefault().post(new ActivitiesApplUserDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }

                             @Override
                             public void onFailure(Call<BaseResponse> call, Throwable t) {
                                 LogUtils.e(TAG, "取消活动报名失败" + t.getMessage());
                                 // Same failure handling: 404 for a message naming the host,
                                 // otherwise the generic error.
                                 if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                                     EventBus.getDefault().post(new ActivitiesApplUserDeleteEvent(404, "", ""));
                                 } else {
                                     EventBus.getDefault().post(new ActivitiesApplUserDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }
                         }
                );
    }

    /**
     * 我的成绩
     */
    public static void getMyGameRanking(int currPage, int pageSize, int customId, int gameId, String sortType, int trackId, int vehicleTypeId, int orderField, final int position) {
        // Unlike the form-style calls, this one serialises a UserGameRankingQuery into a JSON
        // body. Paging, sortType and orderField are always set, while the four ids are set only
        // when positive, so unset ones keep the query object's defaults.
        UserGameRankingQuery query = new UserGameRankingQuery();
        query.setCurrPage(currPage);
        query.setPageSize(pageSize);
        query.setSortType(sortType);
        if (customId > 0) {
            query.setCustomId(customId);
        }
        if (gameId > 0) {
            query.setGameId(gameId);
        }
        if (trackId > 0) {
            query.setTrackId(trackId);
        }
        if (vehicleTypeId > 0) {
            query.setVehicleTypeId(vehicleTypeId);
        }
        query.setSortType(sortType);
        query.setOrderField(orderField);
        // Logs the exact JSON produced from the query, the same string the next line puts into the
        // body.
        LogUtils.e(TAG, "我的成绩接口参数：" + GsonUtil.objToStr(query));
        // OkHttp 3's RequestBody.create(MediaType, String) encodes the text as UTF-8 unless
        // AppConfig's media type names another charset.
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(query));

        // The body replaces the parameter map here; the token is still passed separately.
        RetrofitUtils.getInstance().myGameRanking(UserConfig.getToken(), body)
                .enqueue(new Callback<BaseResponse>() {
                             @Override
                             public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                 BaseResponse bean = response.body();
                                 if (bean != null) {
                                     LogUtils.e(TAG, "我的成绩成功：" + bean.toString());
                                     if (bean.getCode() == 10014) {
                                         // 登录状态过期
                                         EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                                     } else {
                                         // position is echoed so the subscriber can place the
                                         // result; it is missing only on the 10014 path.
                                         EventBus.getDefault().post(new MyGameRankingEvent(bean.getCode(), bean.getMessage(), bean.getResult(), position));
                                     }
                                 } else {
                                     EventBus.getDefault().post(new MyGameRankingEvent(Constants.errorFlag, Constants.errorHint, "", position));
                                 }
                             }

                             @Override
                             public void onFailure(Call<BaseResponse> call, Throwable t) {
                                 LogUtils.e(TAG, "我的成绩失败" + t.getMessage());
                                 // A message containing the host gives code 404, any other failure
                                 // the generic flag and hint.
                                 if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                                     EventBus.getDefault().post(new MyGameRankingEvent(404, "", "", position));
                                 } else {
                                     EventBus.getDefault().post(new MyGameRankingEvent(Constants.errorFlag, Constants.errorHint, "", position));
                                 }
                             }
                         }
                );
    }

    /**
     * Fetches the personal ranking totals for one gameId, sent as given, and posts them as
     * MyGameRankingCountEvent with position on every path except token expiry.
     */
    public static void getMyGameRankingCont(int gameId, int position) {

        RetrofitUtils.getInstance().myGameRankingCount(UserConfig.getToken(), gameId)
                .enqueue(new Callback<BaseResponse>() {
                             @Override
                             public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                 BaseResponse bean = response.body();
                                 if (bean != null) {
                                     LogUtils.e(TAG, "我的成绩统计成功：" + bean.toString());
                                     if (bean.getCode() == 10014) {
                                         // 登录状态过期
                                         EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                                     } else {
                                         // The raw result is forwarded with the caller's position.
                                         EventBus.getDefault().post(new MyGameRankingCountEvent(bean.getCode(), bean.getMessage(), bean.getResult(),position));
                                     }
                                 } else {
                                     EventBus.getDefault().post(new MyGameRankingCountEvent(Constants.errorFlag, Constants.errorHint, "",position));
                                 }
                             }

                             @Override
                             public void onFailure(Call<BaseResponse> call, Throwable t) {
                                 LogUtils.e(TAG, "我的成绩统计失败" + t.getMessage());
                                 // Same failure split, keeping position in both branches.
                                 if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                                     EventBus.getDefault().post(new MyGameRankingCountEvent(404, "", "",position));
                                 } else {
                                     EventBus.getDefault().post(new MyGameRankingCountEvent(Constants.errorFlag, Constants.errorHint, "",position));
                                 }
                             }
                         }
                );
    }

    /**
     * 我参加的活动
     */
    public static void getMyJoinActivity(int currPage, int pageSize, String seachName, int userId) {
        // Unlike getActivityList, userId is always put, so 0 goes to the server as 0; seachName is
        // likewise sent even when null.
        HashMap<String, Object> params = new HashMap<>();
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);
        params.put("seachName", seachName);
        params.put("userId", userId);

        // The reply is posted as MyJoinActivityEvent, with no paging echo.
        RetrofitUtils.getInstance().myJoinActivity(UserConfig.getToken(), params)
                .enqueue(new Callback<BaseResponse>() {
                             @Override
                             public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                 BaseResponse bean = response.body();
                                 if (bean != null) {
                                     LogUtils.e(TAG, "我参加的活动成功：" + bean.toString());
                                     if (bean.getCode() == 10014) {
                                         // 登录状态过期
                                         EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                                     } else {
                                         EventBus.getDefault().post(new MyJoinActivityEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                                     }
                                 } else {
                                     EventBus.getDefault().post(new MyJoinActivityEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }

                             @Override
                             public void onFailure(Call<BaseResponse> call, Throwable t) {
                                 LogUtils.e(TAG, "我参加的活动失败" + t.getMessage());
                                 if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                                     // The host-name test gives 404, anything else the generic
                                     // error.
                                     EventBus.getDefault().post(new MyJoinActivityEvent(404, "", ""));
                                 } else {
                                     EventBus.getDefault().post(new MyJoinActivityEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }
                         }
                );
    }


    /**
     * 活动草稿信息
     */
    public static void getActivityDraftInfo(int applysStatus, int acId) {
        // The endpoint is picked from both arguments: applysStatus 3 with acId 12 fetches that
        // activity's details, while applysStatus 2 with acId 12, or any status with acId 0,
        // fetches the user's draft with no id.
        Call<BaseResponse> call;
        if (applysStatus > 2 && acId > 0) {
            call = RetrofitUtils.getInstance().publishActivityDetails(UserConfig.getToken(), acId);
        } else {
            call = RetrofitUtils.getInstance().activityDraftInfo(UserConfig.getToken());
        }
        // Whichever endpoint answers, the reply is posted as ActivityDraftInfoEvent, so its
        // subscriber receives both detail and draft results through one event type.
        call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    BaseResponse bean = response.body();
                    if (bean != null) {
                        LogUtils.e(TAG, "活动草稿信息成功：" + bean.toString());
                        if (bean.getCode() == 10014) {
                            // 登录状态过期
                            EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                        } else {
                            // The result is forwarded raw; nothing here records which endpoint
                            // produced it.
                            EventBus.getDefault().post(new ActivityDraftInfoEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                        }
                    } else {
                        EventBus.getDefault().post(new ActivityDraftInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    LogUtils.e(TAG, "活动草稿信息失败" + t.getMessage());
                    // The failure split is the same for both endpoints.
                    if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                        EventBus.getDefault().post(new ActivityDraftInfoEvent(404, "", ""));
                    } else {
                        EventBus.getDefault().post(new ActivityDraftInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                    }
                }
            }
        );
    }


    /**
     * 获取：参加活动填写信息
     */
    public static void getEditActivityInfo(int acId) {

        // Fetches the sign-up form data for acId, sent unchecked, and reports it as
        // EditActivityInfoEvent.
        RetrofitUtils.getInstance().editActivityInfo(UserConfig.getToken(), acId)
                .enqueue(new Callback<BaseResponse>() {
                             @Override
                             public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                 BaseResponse bean = response.body();
                                 if (bean != null) {
                                     LogUtils.e(TAG, "参加活动填写信息详情成功：" + bean.toString());
                                     if (bean.getCode() == 10014) {
                                         // 登录状态过期
                                         EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                                     } else {
                                         // Code and raw result are passed through.
                                         EventBus.getDefault().post(new EditActivityInfoEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                                     }
                                 } else {
                                     EventBus.getDefault().post(new EditActivityInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }

                             @Override
                             public void onFailure(Call<BaseResponse> call, Throwable t) {
                                 LogUtils.e(TAG, "参加活动填写信息详情失败" + t.getMessage());
                                 // A message naming the host gives 404, otherwise the generic
                                 // error.
                                 if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                                     EventBus.getDefault().post(new EditActivityInfoEvent(404, "", ""));
                                 } else {
                                     EventBus.getDefault().post(new EditActivityInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }
                         }
                );
    }


    /**
     * 活动：选手报名提交保存
     */
    public static void getActivitiesUserSave(int acId, int apId, String status, String infoJson, List<ActivitesApplyInfo> applyInfoDTOList) {

        // acId, apId and status are always sent; userId comes from UserConfig rather than from an
        // argument, so the submission is made for the signed-in user; infoJson is added only when
        // non-empty.
        HashMap<String, Object> params = new HashMap<>();

        params.put("acId", acId);
        params.put("apId", apId);
        params.put("userId", UserConfig.getUserId());

        params.put("status", status);
        if (!TextUtils.isEmpty(infoJson)) {
            params.put("infoJson", infoJson);
        }

        // applyInfoDTOList must be non-null because size() is called on it, and an empty list adds
        // no item keys. Item fields go up as they are, without the positive-id filter used when
        // publishing.
        for (int i = 0; i < applyInfoDTOList.size(); i++) {
            ActivitesApplyInfo activitesApplyInfo = applyInfoDTOList.get(i);
            params.put("applyInfoDTOList[" + i + "].acId", activitesApplyInfo.getAcId());
            params.put("applyInfoDTOList[" + i + "].itemId", activitesApplyInfo.getItemId());
            params.put("applyInfoDTOList[" + i + "].fillType", activitesApplyInfo.getFillType());
            params.put("applyInfoDTOList[" + i + "].itemName", activitesApplyInfo.getItemName());
            params.put("applyInfoDTOList[" + i + "].itemType", activitesApplyInfo.getItemType());
            // itemType must be non-null for each item, since equals is called on it. Only type "1"
            // items send itemValue; other types send their options below and no itemValue.
            if (activitesApplyInfo.getItemType().equals("1")) {
                params.put("applyInfoDTOList[" + i + "].itemValue", activitesApplyInfo.getItemValue());
            }
            params.put("applyInfoDTOList[" + i + "].sortNum", activitesApplyInfo.getSortNum()); //排序

            // createTime is added only when non-empty.
            if (!TextUtils.isEmpty(activitesApplyInfo.getCreateTime())) {
                params.put("applyInfoDTOList[" + i + "].createTime", activitesApplyInfo.getCreateTime());
            }

            // Both conditions must hold. For example, item 0 of type "1" with value "abc" yields
            // applyInfoDTOList[0].itemValue=abc, while item 1 of type "2" with two options yields
            // keys under applyInfoDTOList[1].applyOptionList[0] and [1].
            if (activitesApplyInfo.getList() != null && !activitesApplyInfo.getItemType().equals("1")) { //当 itemType等于1时 没有list

                List<ActivitesApplyOption> activitesApplyOptionList = activitesApplyInfo.getList();
                for (int j = 0; j < activitesApplyOptionList.size(); j++) {
                    ActivitesApplyOption activitesApplyOption = activitesApplyOptionList.get(j);

                    // Option ids, hasOption and optionName are put as they are, even when null;
                    // only sortNum is skipped when null.
                    params.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].acId", activitesApplyOption.getAcId());
                    params.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].hasOption", activitesApplyOption.getHasOption());
                    params.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].itemId", activitesApplyOption.getItemId());
                    params.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].opId", activitesApplyOption.getOpId());
                    params.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].optionName", activitesApplyOption.getOptionName());
                    if (activitesApplyOption.getSortNum() != null) {
                        params.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].sortNum", activitesApplyOption.getSortNum());
                    }
                }
            }
        }

        // The full form goes in one request, and the result comes back as ActivitiesUserSaveEvent.
        RetrofitUtils.getInstance().activityApplyUserSave(UserConfig.getToken(), params)
                .enqueue(new Callback<BaseResponse>() {
                             @Override
                             public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                 BaseResponse bean = response.body();
                                 if (bean != null) {
                                     LogUtils.e(TAG, "提交报名活动信息成功：" + bean.toString());
                                     if (bean.getCode() == 10014) {
                                         // 登录状态过期
                                         EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                                     } else {
                                         // The raw reply is forwarded; acceptance is judged by the
                                         // subscriber from the code.
                                         EventBus.getDefault().post(new ActivitiesUserSaveEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                                     }
                                 } else {
                                     EventBus.getDefault().post(new ActivitiesUserSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }

                             @Override
                             public void onFailure(Call<BaseResponse> call, Throwable t) {
                                 LogUtils.e(TAG, "提交报名活动信息失败" + t.getMessage());
                                 // A message containing the host gives 404, otherwise the generic
                                 // error.
                                 if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                                     EventBus.getDefault().post(new ActivitiesUserSaveEvent(404, "", ""));
                                 } else {
                                     EventBus.getDefault().post(new ActivitiesUserSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }
                         }
                );
    }

    /**
     * 活动：选手报名信息审核
     */
    public static void getActivitiesUserCheck(int acId, int apId, int userId, String status, String infoJson, List<ActivitesInfoApplyJson> applyInfoDTOList) {

        // Mirrors the save call, but userId comes from the argument rather than UserConfig, and
        // the item handling below is arranged differently.
        HashMap<String, Object> params = new HashMap<>();

        params.put("acId", acId);
        params.put("apId", apId);
        params.put("userId", userId);

        params.put("status", status);
        if (!TextUtils.isEmpty(infoJson)) {
            params.put("infoJson", infoJson);
        }

        // The branch is inverted compared with getActivitiesUserSave: items whose itemType is
        // empty or not "1" send only their option keys, and items of type "1" send only their own
        // fields plus itemValue; a non-"1" item with a null option list adds no keys at all.
        for (int i = 0; i < applyInfoDTOList.size(); i++) {
            ActivitesInfoApplyJson activitesApplyInfo = applyInfoDTOList.get(i);
            // isEmpty is tested before equals, so a null itemType takes the option branch instead
            // of throwing.
            if (TextUtils.isEmpty(activitesApplyInfo.getItemType()) || !activitesApplyInfo.getItemType().equals("1")) {
                if (activitesApplyInfo.getApplyOptionList() != null) { //当 itemType等于1时 没有list

                    List<ActivitesApplyOption> activitesApplyOptionList = activitesApplyInfo.getApplyOptionList();
                    for (int j = 0; j < activitesApplyOptionList.size(); j++) {
                        ActivitesApplyOption activitesApplyOption = activitesApplyOptionList.get(j);

                        // Option fields are put unfiltered, even when null; only a null sortNum is
                        // skipped.
                        params.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].acId", activitesApplyOption.getAcId());
                        params.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].hasOption", activitesApplyOption.getHasOption());
                        params.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].itemId", activitesApplyOption.getItemId());
                        params.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].opId", activitesApplyOption.getOpId());
                        params.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].optionName", activitesApplyOption.getOptionName());
                        if (activitesApplyOption.getSortNum() != null) {
                            params.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].sortNum", activitesApplyOption.getSortNum());
                        }
                    }
                }
            } else {
                // For a type "1" item, createTime is sent only when non-empty, while the other
                // item fields are always sent.
                params.put("applyInfoDTOList[" + i + "].acId", activitesApplyInfo.getAcId());
                params.put("applyInfoDTOList[" + i + "].itemId", activitesApplyInfo.getItemId());
                params.put("applyInfoDTOList[" + i + "].fillType", activitesApplyInfo.getFillType());
                params.put("applyInfoDTOList[" + i + "].itemName", activitesApplyInfo.getItemName());
                params.put("applyInfoDTOList[" + i + "].itemType", activitesApplyInfo.getItemType());
                params.put("applyInfoDTOList[" + i + "].itemValue", activitesApplyInfo.getItemValue());
                params.put("applyInfoDTOList[" + i + "].sortNum", activitesApplyInfo.getSortNum()); //排序

                if (!TextUtils.isEmpty(activitesApplyInfo.getCreateTime())) {
                    params.put("applyInfoDTOList[" + i + "].createTime", activitesApplyInfo.getCreateTime());
                }
            }
        }

        // The reply is reported as ActivitiesUserCheckEvent.
        RetrofitUtils.getInstance().activityApplyUserCheck(UserConfig.getToken(), params)
                .enqueue(new Callback<BaseResponse>() {
                             @Override
                             public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                 BaseResponse bean = response.body();
                                 if (bean != null) {
                                     LogUtils.e(TAG, "报名信息审核成功：" + bean.toString());
                                     if (bean.getCode() == 10014) {
                                         // 登录状态过期
                                         EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                                     } else {
                                         // Only this success path passes status and apId into the
                                         // event; the null-body and failure events below use the
                                         // three-argument form and carry only code, message and
                                         // result.
                                         EventBus.getDefault().post(new ActivitiesUserCheckEvent(bean.getCode(), bean.getMessage(), bean.getResult(), status, apId));
                                     }
                                 } else {
                                     EventBus.getDefault().post(new ActivitiesUserCheckEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }

                             @Override
                             public void onFailure(Call<BaseResponse> call, Throwable t) {
                                 LogUtils.e(TAG, "报名信息审核失败" + t.getMessage());
                                 if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                                     // Failure handling follows the shared host-name split.
                                     EventBus.getDefault().post(new ActivitiesUserCheckEvent(404, "", ""));
                                 } else {
                                     EventBus.getDefault().post(new ActivitiesUserCheckEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }
                         }
                );
    }

    /**
     * 活动选手列表
     */
    public static void getActivityApplyUserList(int currPage, int pageSize, int acId, String status) {

        // All four keys are always put, so a null status is sent as a null value and acId 0 as 0.
        HashMap<String, Object> params = new HashMap<>();
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);
        params.put("acId", acId);
        params.put("status", status);

        // The list comes back as ApplyUserListEvent, with no echo of acId, status or page.
        RetrofitUtils.getInstance().activityApplyUserList(UserConfig.getToken(), params)
                .enqueue(new Callback<BaseResponse>() {
                             @Override
                             public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                                 BaseResponse bean = response.body();
                                 if (bean != null) {
                                     LogUtils.e(TAG, "报名活动选手列表成功：" + bean.toString());
                                     if (bean.getCode() == 10014) {
                                         // 登录状态过期
                                         EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                                     } else {
                                         // The raw result is forwarded for the subscriber to
                                         // parse.
                                         EventBus.getDefault().post(new ApplyUserListEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                                     }
                                 } else {
                                     EventBus.getDefault().post(new ApplyUserListEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }

                             @Override
                             public void onFailure(Call<BaseResponse> call, Throwable t) {
                                 LogUtils.e(TAG, "报名活动选手列表失败" + t.getMessage());
                                 // As everywhere in this class, a message naming the host gives
                                 // 404 and any other failure the generic error flag and hint.
                                 if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                                     EventBus.getDefault().post(new ApplyUserListEvent(404, "", ""));
                                 } else {
                                     EventBus.getDefault().post(new ApplyUserListEvent(Constants.errorFlag, Constants.errorHint, ""));
                                 }
                             }
                         }
                );
    }

}
