/*
 * Sends merchant activity, sign-up, audit and game-ranking requests through
 * RetrofitUtils.getInstance() with the token from UserConfig.getToken(), and reports each outcome
 * only by posting an event on the default EventBus, since every public method returns void.
 * Several methods first build a HashMap of parameters; three of them flatten nested lists into
 * indexed keys such as "applyInfoList[0].applyOptionList[1].opId", and getMyGameRanking instead
 * serializes a UserGameRankingQuery into a JSON body. Every callback maps results the same way: a
 * throwable whose message contains the service host string gives code 404 with an empty message,
 * any other throwable or a null response value gives 500 with Constants.errorHint, code 10002
 * becomes a TokenStaleDatedEvent, and any other code passes the server's code, message and result
 * through. Some events also echo a caller-supplied flag, or status and apId, so subscribers can
 * match a reply to its request.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;

import com.vellevel.simulator.config.Constants;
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
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.b0;
import okhttp3.g0;

import org.greenrobot.eventbus.EventBus;

import retrofit2.d_2;
import retrofit2.f;
import retrofit2.s;

/**
 * 描述：活动相关网络请求
 */
public class DynamicActivitiesRequest {

    /**
     * Log tag passed as the first argument of LogUtils.e inside every callback, so all log lines
     * from these requests can be filtered together.
     */
    private static final String TAG = "DynamicActivitiesRequest";

    /**
     * Holds what b0.d returns for the JSON content-type string; only getMyGameRanking reads it,
     * passing it together with the serialized query to g0.create.
     */
    private static b0 type = b0.d("application/json; charset=UTF-8");

    /**
     * 发布活动--保存
     */
    public static void getpublishActivitySave(ActivitesInfoVO activitesInfoVO) {
        // Scalar fields go in only when set: TextUtils.isEmpty treats both null and "" as empty,
        // so those strings are skipped, and numeric fields are skipped unless positive, which
        // leaves unset fields as absent keys rather than empty values.
        HashMap<String, Object> map = new HashMap<>();

        if (!TextUtils.isEmpty(activitesInfoVO.getActivityCost()))
            map.put("activityCost", activitesInfoVO.getActivityCost());
        if (!TextUtils.isEmpty(activitesInfoVO.getActivityImg()))
            map.put("activityImg", activitesInfoVO.getActivityImg());
        if (!TextUtils.isEmpty(activitesInfoVO.getActivityIntroduce()))
            map.put("activityIntroduce", activitesInfoVO.getActivityIntroduce());
        if (!TextUtils.isEmpty(activitesInfoVO.getActivityTheme()))
            map.put("activityTheme", activitesInfoVO.getActivityTheme());
        if (!TextUtils.isEmpty(activitesInfoVO.getApplyCheck()))
            map.put("applyCheck", activitesInfoVO.getApplyCheck());
        if (!TextUtils.isEmpty(activitesInfoVO.getApplyEndTime()))
            map.put("applyEndTime", activitesInfoVO.getApplyEndTime());
        // applyNum, costNum and gameId of zero or below are never sent; for example applyNum 0
        // produces no "applyNum" key at all, so a limit can't be cleared to zero through this
        // method.
        if (activitesInfoVO.getApplyNum() > 0)
            map.put("applyNum", activitesInfoVO.getApplyNum());
        if (activitesInfoVO.getCostNum() > 0)
            map.put("costNum", activitesInfoVO.getCostNum());
        if (activitesInfoVO.getGameId() > 0)
            map.put("gameId", activitesInfoVO.getGameId());
        if (!TextUtils.isEmpty(activitesInfoVO.getHost()))
            map.put("host", activitesInfoVO.getHost());
        if (!TextUtils.isEmpty(activitesInfoVO.getHostAddress()))
            map.put("hostAddress", activitesInfoVO.getHostAddress());
        if (!TextUtils.isEmpty(activitesInfoVO.getLatitude()))
            map.put("latitude", activitesInfoVO.getLatitude());
        if (!TextUtils.isEmpty(activitesInfoVO.getLinkWay()))
            map.put("linkWay", activitesInfoVO.getLinkWay());
        if (!TextUtils.isEmpty(activitesInfoVO.getLinkman()))
            map.put("linkman", activitesInfoVO.getLinkman());
        if (!TextUtils.isEmpty(activitesInfoVO.getLongitude()))
            map.put("longitude", activitesInfoVO.getLongitude());
        if (!TextUtils.isEmpty(activitesInfoVO.getStartTime()))
            map.put("startTime", activitesInfoVO.getStartTime());
        if (!TextUtils.isEmpty(activitesInfoVO.getEndTime()))
            map.put("endTime", activitesInfoVO.getEndTime());
        if (!TextUtils.isEmpty(activitesInfoVO.getServeAddress()))
            map.put("serveAddress", activitesInfoVO.getServeAddress());
        if (!TextUtils.isEmpty(activitesInfoVO.getServeName()))
            map.put("serveName", activitesInfoVO.getServeName());
        if (!TextUtils.isEmpty(activitesInfoVO.getActivityStatus()))
            map.put("activityStatus", activitesInfoVO.getActivityStatus());

        // Each other-info entry at list position i becomes keys prefixed
        // "activityOtherInfoDTOList[i].", so the list order fixes the indexes the server sees; the
        // list must contain no null elements because each one is dereferenced.
        if (activitesInfoVO.getActivityOtherInfoVOList() != null && activitesInfoVO.getActivityOtherInfoVOList().size() > 0) {
            for (int i = 0; i < activitesInfoVO.getActivityOtherInfoVOList().size(); i++) {
                ActivitesOtherInfoVO activitesOtherInfoVO = activitesInfoVO.getActivityOtherInfoVOList().get(i);

                // acId and otherId are added only when positive, while centext, sortNum and type
                // are always added, even when null; for example an entry at i = 1 with acId 0 and
                // otherId 7 yields "activityOtherInfoDTOList[1].otherId" = 7 and no acId key.
                if (activitesOtherInfoVO.getAcId() > 0)
                    map.put("activityOtherInfoDTOList[" + i + "].acId", activitesOtherInfoVO.getAcId());
                if (activitesOtherInfoVO.getOtherId() > 0)
                    map.put("activityOtherInfoDTOList[" + i + "].otherId", activitesOtherInfoVO.getOtherId());
                map.put("activityOtherInfoDTOList[" + i + "].centext", activitesOtherInfoVO.getCentext());
                map.put("activityOtherInfoDTOList[" + i + "].sortNum", activitesOtherInfoVO.getSortNum());
                map.put("activityOtherInfoDTOList[" + i + "].type", activitesOtherInfoVO.getType());
            }
        }

        if (activitesInfoVO.getApplyInfoList() != null && activitesInfoVO.getApplyInfoList().size() > 0) {

            // Sign-up items are flattened as "applyInfoList[i]." keys, a different prefix from the
            // "applyInfoDTOList" used by getActivitiesUserSave and getActivitiesUserCheck.
            List<ActivitesApplyInfo> list = activitesInfoVO.getApplyInfoList();
            for (int i = 0; i < list.size(); i++) {
                // acId and itemId are boxed here, so each is null-checked before the > 0
                // comparison; unboxing a null would throw NullPointerException.
                if (list.get(i).getAcId() != null && list.get(i).getAcId()> 0)//报名活动id
                    map.put("applyInfoList[" + i + "].acId", list.get(i).getAcId());
                if (list.get(i).getItemId() != null && list.get(i).getItemId()> 0)//项目id
                    map.put("applyInfoList[" + i + "].itemId", list.get(i).getItemId());
                // itemName, itemType, sortNum and fillType are put unconditionally, so a null
                // getter value still becomes a key with a null value.
                map.put("applyInfoList[" + i + "].itemName", list.get(i).getItemName());//项目名称
                map.put("applyInfoList[" + i + "].itemType", list.get(i).getItemType());//报名类型 1基础类型/2下拉列表/3单选/4多选
                map.put("applyInfoList[" + i + "].sortNum", list.get(i).getSortNum());//项目排序(自动0开始)
                map.put("applyInfoList[" + i + "].fillType", list.get(i).getFillType());//填写类型 0非必填1必填

                //报名选项信息，itemtype非1(基础类型：姓名、电话等)需要传该参数，itemtype为1本字段为null
                if (!list.get(i).getItemType().equals("1") && list.get(i).getList() != null) {
                    // Options are flattened only when itemType is not "1" and the option list is
                    // non-null; getItemType() is called with equals, so it must be non-null for
                    // every entry or the loop throws before the request is sent.
                    List<ActivitesApplyOption> optionList = list.get(i).getList();
                    // Option j of item i becomes keys like
                    // "applyInfoList[2].applyOptionList[0].opId"; acId, itemId and opId follow the
                    // same null and positive checks as the item fields, while hasOption,
                    // optionName and sortNum are always put.
                    for (int j = 0; j < optionList.size(); j++) {
                        if (optionList.get(j).getAcId() != null && optionList.get(j).getAcId()> 0)//报名活动id
                            map.put("applyInfoList[" + i + "].applyOptionList[" + j + "].acId", optionList.get(j).getAcId());
                        if (optionList.get(j).getItemId() != null && optionList.get(j).getItemId()> 0)//项目id
                            map.put("applyInfoList[" + i + "].applyOptionList[" + j + "].itemId", optionList.get(j).getItemId());
                        if (optionList.get(j).getOpId() != null && optionList.get(j).getOpId()> 0)//选项id
                            map.put("applyInfoList[" + i + "].applyOptionList[" + j + "].opId", optionList.get(j).getOpId());
                        map.put("applyInfoList[" + i + "].applyOptionList[" + j + "].hasOption", optionList.get(j).getHasOption());//是否有此选项 0无1有
                        map.put("applyInfoList[" + i + "].applyOptionList[" + j + "].optionName", optionList.get(j).getOptionName());//选项名称
                        map.put("applyInfoList[" + i + "].applyOptionList[" + j + "].sortNum", optionList.get(j).getSortNum());//排序(自动0开始)
                    }
                }
            } //报名设置项--项目列表循环
        }

        // The call is chosen below but sent in one place, so both branches share the same callback
        // and both report through PublishActivityEvent.
        d_2<BaseResponse> call;
        //已有活动id时走更新接口，否则走保存接口
        if (activitesInfoVO.getAcId() > 0) {
            LogUtils.e("活动更新接口");
            // acId is added only on the update path, after every other key, so a save request
            // never carries an acId; for example acId 15 sends publishActivityUpdate with acId=15,
            // while acId 0 sends publishActivitySave without it.
            map.put("acId", activitesInfoVO.getAcId());
            call = RetrofitUtils.getInstance().publishActivityUpdate(UserConfig.getToken(), map);
        } else {
            LogUtils.e("活动保存接口");
            call = RetrofitUtils.getInstance().publishActivitySave(UserConfig.getToken(), map);
        }
        // The anonymous f passed to call.b turns both of its overrides into a PublishActivityEvent
        // or a TokenStaleDatedEvent, so a caller learns the result only by subscribing to those
        // event types.
        call.b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "商家发布活动失败" + t.getMessage());
                // getMessage() can be null for a Throwable, so it is checked before contains; only
                // a message naming the service host gives code 404 with an empty message, and
                // every other throwable gives 500 with Constants.errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new PublishActivityEvent(404, "", ""));
                else
                    EventBus.getDefault().post(new PublishActivityEvent(500, Constants.errorHint, ""));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // The value from response.a() may be null, and that case falls through to the 500
                // event below, so subscribers always receive exactly one event per request.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "商家发布活动成功：" + baseResponse.toString());
                    // Code 10002 is diverted to TokenStaleDatedEvent and no PublishActivityEvent
                    // is posted, so a screen waiting for PublishActivityEvent gets nothing in that
                    // case and must rely on a TokenStaleDatedEvent subscriber.
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new PublishActivityEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                } else
                    EventBus.getDefault().post(new PublishActivityEvent(500, Constants.errorHint, ""));
            }
        });
    }


    /**
     * 获取活动详情接口
     */
    public static void getActivityDetails(int acId) {
        // acId is sent as given with no positivity check; the reply, including its raw result,
        // arrives as an ActivityDetailsEvent through the same code mapping as the other requests.
        RetrofitUtils.getInstance().publishActivityDetails(UserConfig.getToken(), acId).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "发布活动详情失败" + t.getMessage());
                // Network failures are split on the host string as elsewhere: 404 with an empty
                // message when it matches, otherwise 500 with Constants.errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new ActivityDetailsEvent(404, "", ""));
                else
                    EventBus.getDefault().post(new ActivityDetailsEvent(500, Constants.errorHint, ""));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // A null value from response.a() is reported as 500 rather than ignored, keeping
                // one ActivityDetailsEvent or TokenStaleDatedEvent per call.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "发布活动详情成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new ActivityDetailsEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                } else
                    EventBus.getDefault().post(new ActivityDetailsEvent(500, Constants.errorHint, ""));
            }
        });
    }

    /**
     * 取消活动接口
     */
    public static void getActivityDelete(int acId) {
        // Sends acId to publishActivityDelete and reports through ActivitiesDeleteEvent; the
        // server's result is forwarded as it is, with no local interpretation.
        RetrofitUtils.getInstance().publishActivityDelete(UserConfig.getToken(), acId).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "取消活动失败" + t.getMessage());
                // Same host-string check as the other callbacks decides between a 404 and a 500
                // ActivitiesDeleteEvent.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new ActivitiesDeleteEvent(404, "", ""));
                else
                    EventBus.getDefault().post(new ActivitiesDeleteEvent(500, Constants.errorHint, ""));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // Any code other than 10002, including server error codes, is forwarded inside
                // ActivitiesDeleteEvent, so subscribers must check the code themselves.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "取消活动成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new ActivitiesDeleteEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                } else
                    EventBus.getDefault().post(new ActivitiesDeleteEvent(500, Constants.errorHint, ""));
            }
        });
    }

    /**
     * 获取活动列表
     */
    public static void getActivityList(int currPage, int pageSize, String seachName, int userId) {
        // Paging fields and seachName are always sent, seachName even when null or empty, while
        // userId is added only when positive, so passing 0 sends the list request with no userId
        // key.
        HashMap<String, Object> params = new HashMap<>();
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);
        params.put("seachName", seachName);
        if (userId > 0)
            params.put("userId", userId);

        // Results arrive as ActivityListEvent; nothing here tracks which page was asked for, so a
        // caller issuing several pages must keep its own record of currPage.
        RetrofitUtils.getInstance().activityList(UserConfig.getToken(), params).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "发布活动列表失败" + t.getMessage());
                // A host-string match in the throwable message yields 404 with an empty message;
                // any other failure yields 500 with Constants.errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new ActivityListEvent(404, "", ""));
                else
                    EventBus.getDefault().post(new ActivityListEvent(500, Constants.errorHint, ""));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // A null response value posts a 500 ActivityListEvent so list screens are not left
                // waiting.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "发布活动列表成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new ActivityListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                } else
                    EventBus.getDefault().post(new ActivityListEvent(500, Constants.errorHint, ""));
            }
        });
    }

    /**
     * 获取活动草稿信息
     */
    public static void getActivityDraftInfo(int status, int acId) {
        // The endpoint depends on both arguments: status above 2 with a positive acId loads that
        // activity by id, and anything else loads the draft using only the token; for example
        // status 3, acId 12 calls publishActivityDetails(token, 12), while status 2 calls
        // activityDraftInfo whatever acId is.
        d_2<BaseResponse> call;
        if (status > 2 && acId > 0)
            call = RetrofitUtils.getInstance().publishActivityDetails(UserConfig.getToken(), acId);
        else
            call = RetrofitUtils.getInstance().activityDraftInfo(UserConfig.getToken());

        // Both endpoints report through ActivityDraftInfoEvent, not ActivityDetailsEvent, so the
        // caller of this method receives the reply on its own event type even when the details
        // endpoint was used.
        call.b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "活动草稿信息失败" + t.getMessage());
                // The 404 and 500 split on the throwable message matches the other callbacks in
                // this class.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new ActivityDraftInfoEvent(404, "", ""));
                else
                    EventBus.getDefault().post(new ActivityDraftInfoEvent(500, Constants.errorHint, ""));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // Codes other than 10002 pass through unchanged in ActivityDraftInfoEvent; a null
                // response value becomes 500.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "活动草稿信息成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new ActivityDraftInfoEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                } else
                    EventBus.getDefault().post(new ActivityDraftInfoEvent(500, Constants.errorHint, ""));
            }
        });
    }

    /**
     * 用户点击活动-发起报名
     */
    public static void getActivitiesUserSave(int acId, int apId, String status, String infoJson, List<ActivitesApplyInfo> applyInfoList) {
        // userId comes from UserConfig.getUserId() rather than a parameter, so the sign-up is
        // always saved for the logged-in user; applyInfoList must be non-null because its size is
        // read directly.
        HashMap<String, Object> map = new HashMap<>();

        map.put("acId", acId);
        map.put("apId", apId);
        map.put("userId", UserConfig.getUserId());
        map.put("status", status);
        // infoJson is optional and is dropped when null or empty, so no empty "infoJson" key is
        // sent.
        if (!TextUtils.isEmpty(infoJson))//该字段可空
            map.put("infoJson", infoJson);
        for (int i = 0; i < applyInfoList.size(); i++) {
            ActivitesApplyInfo activitesApplyInfo = applyInfoList.get(i);

            // Unlike the publish request, ids and the other item fields here are put without null
            // or positive checks, so every item index carries acId, itemId, fillType, itemName,
            // itemType and sortNum keys even when a value is null.
            map.put("applyInfoDTOList[" + i + "].acId", activitesApplyInfo.getAcId());//报名活动id
            map.put("applyInfoDTOList[" + i + "].itemId", activitesApplyInfo.getItemId());//项目id
            map.put("applyInfoDTOList[" + i + "].fillType", activitesApplyInfo.getFillType());//填写类型 0非必填1必填
            map.put("applyInfoDTOList[" + i + "].itemName", activitesApplyInfo.getItemName());//项目名称
            map.put("applyInfoDTOList[" + i + "].itemType", activitesApplyInfo.getItemType());//报名类型 1基础类型/2下拉列表/3单选/4多选
            // Only basic items (itemType "1") send an itemValue; other types send their answers
            // through the option list below. itemType must be non-null for every entry because
            // equals is called on it.
            if (activitesApplyInfo.getItemType().equals("1"))
                map.put("applyInfoDTOList[" + i + "].itemValue", activitesApplyInfo.getItemValue());//报名填写结果
            map.put("applyInfoDTOList[" + i + "].sortNum", activitesApplyInfo.getSortNum());//项目排序(自动0开始)
            // createTime is included only when non-empty, so a new sign-up without a stored time
            // sends no createTime key.
            if(!TextUtils.isEmpty(activitesApplyInfo.getCreateTime()))
                map.put("applyInfoDTOList[" + i + "].createTime", activitesApplyInfo.getCreateTime());//报名时间

            // The null check on the option list comes first, and options are sent only for
            // non-basic items; for example item 1 with itemType "3" and two options produces keys
            // "applyInfoDTOList[1].applyOptionList[0]." and "[1]." for each option field.
            if (activitesApplyInfo.getList() != null && !activitesApplyInfo.getItemType().equals("1") ) {
                for (int j = 0; j < activitesApplyInfo.getList().size(); j++) {
                    ActivitesApplyOption activitesApplyOption = activitesApplyInfo.getList().get(j);

                    map.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].acId", activitesApplyOption.getAcId());//报名活动id
                    map.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].hasOption", activitesApplyOption.getHasOption());//是否有此选项 0无1有
                    map.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].itemId", activitesApplyOption.getItemId());//项目id
                    map.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].opId", activitesApplyOption.getOpId());//选项id
                    map.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].optionName", activitesApplyOption.getOptionName());//选项名称
                    // sortNum is boxed here and only added when non-null, while the other option
                    // fields are always added.
                    if(activitesApplyOption.getSortNum() != null)
                        map.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].sortNum", activitesApplyOption.getSortNum());//排序(自动0开始)
                }
            }
        }


        // The result is posted as ActivitiesUserSaveEvent, or TokenStaleDatedEvent for code 10002,
        // through the same mapping as every other request here.
        RetrofitUtils.getInstance().activityApplyUserSave(UserConfig.getToken(), map).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "提交报名活动信息失败" + t.getMessage());
                // Host-string match gives 404 with an empty message; other throwables give 500
                // with Constants.errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new ActivitiesUserSaveEvent(404, "", ""));
                else
                    EventBus.getDefault().post(new ActivitiesUserSaveEvent(500, Constants.errorHint, ""));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // A null response value becomes a 500 ActivitiesUserSaveEvent.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "提交报名活动信息成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new ActivitiesUserSaveEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                } else
                    EventBus.getDefault().post(new ActivitiesUserSaveEvent(500, Constants.errorHint, ""));
            }
        });
    }


    /**
     * 用户取消活动报名
     */
    public static void getActivityApplUserDelete(int apId) {
        // Cancels by the sign-up id apId, not the activity id; the reply arrives as
        // ActivitiesApplUserDeleteEvent.
        RetrofitUtils.getInstance().activityApplUserDelete(UserConfig.getToken(), apId).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "取消活动报名失败" + t.getMessage());
                // The throwable message check decides between 404 and 500 exactly as in the other
                // callbacks.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new ActivitiesApplUserDeleteEvent(404, "", ""));
                else
                    EventBus.getDefault().post(new ActivitiesApplUserDeleteEvent(500, Constants.errorHint, ""));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // Non-null values with code 10002 go to TokenStaleDatedEvent; everything else is
                // forwarded with the server's code, message and result.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "取消活动报名成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new ActivitiesApplUserDeleteEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                } else
                    EventBus.getDefault().post(new ActivitiesApplUserDeleteEvent(500, Constants.errorHint, ""));
            }
        });
    }


    /**
     * 报名活动成员选手列表
     */
    public static void getActivityApplyUserList(int currPage, int pageSize, int acId, String status) {
        // All four parameters are always sent, including status even when null, with no filtering
        // by value.
        HashMap<String, Object> params = new HashMap<>();
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);
        params.put("acId", acId);
        params.put("status", status);

        // The member list reply is posted as ApplyUserListEvent through the shared code mapping.
        RetrofitUtils.getInstance().activityApplyUserList(UserConfig.getToken(), params).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "报名活动选手列表失败" + t.getMessage());
                // 404 only when the message names the service host, otherwise 500 with
                // Constants.errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new ApplyUserListEvent(404, "", ""));
                else
                    EventBus.getDefault().post(new ApplyUserListEvent(500, Constants.errorHint, ""));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // A null response value yields a 500 ApplyUserListEvent.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "报名活动选手列表成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new ApplyUserListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                } else
                    EventBus.getDefault().post(new ApplyUserListEvent(500, Constants.errorHint, ""));
            }
        });
    }


    /**
     * 报名活动信息审核
     */
    public static void getActivitiesUserCheck(int acId, int apId, int userId, String status, String infoJson, List<ActivitesInfoApplyJson> applyInfoList) {

        // Unlike getActivitiesUserSave, userId is taken from the parameter, so the audit targets
        // the applicant being reviewed rather than the logged-in user; applyInfoList must be
        // non-null since its size is read.
        HashMap<String, Object> map = new HashMap<>();
        map.put("acId", acId);
        map.put("apId", apId);
        map.put("userId", userId);
        map.put("status", status);
        if (!TextUtils.isEmpty(infoJson))
            map.put("infoJson", infoJson);
        for (int i = 0; i < applyInfoList.size(); i++) {
            ActivitesInfoApplyJson activitesApplyInfo = applyInfoList.get(i);

            //基础项目只传项目信息，其余项目只传选项列表
            if(!TextUtils.isEmpty(activitesApplyInfo.getItemType()) && activitesApplyInfo.getItemType().equals("1")){
                // itemType is checked for emptiness before equals, so a null or empty itemType
                // falls into the else branch; basic items send their item fields with itemValue,
                // and all other items send only their option list, leaving no item-level keys at
                // that index.
                map.put("applyInfoDTOList[" + i + "].acId", activitesApplyInfo.getAcId());//报名活动id
                map.put("applyInfoDTOList[" + i + "].itemId", activitesApplyInfo.getItemId());//项目id
                map.put("applyInfoDTOList[" + i + "].fillType", activitesApplyInfo.getFillType());//填写类型 0非必填1必填
                map.put("applyInfoDTOList[" + i + "].itemName", activitesApplyInfo.getItemName());//项目名称
                map.put("applyInfoDTOList[" + i + "].itemType", activitesApplyInfo.getItemType());//报名类型 1基础类型/2下拉列表/3单选/4多选
                map.put("applyInfoDTOList[" + i + "].itemValue", activitesApplyInfo.getItemValue());//报名填写结果
                map.put("applyInfoDTOList[" + i + "].sortNum", activitesApplyInfo.getSortNum());//项目排序(自动0开始)
                if(!TextUtils.isEmpty(activitesApplyInfo.getCreateTime()))
                    map.put("applyInfoDTOList[" + i + "].createTime", activitesApplyInfo.getCreateTime());//报名时间
            }else{

                // When a non-basic item has a null option list, nothing at all is sent for its
                // index, so the key indexes sent to the server can skip numbers; for example items
                // 0 and 2 may appear with no keys for item 1.
                if (activitesApplyInfo.getApplyOptionList() != null) {
                    for (int j = 0; j < activitesApplyInfo.getApplyOptionList().size(); j++) {
                        ActivitesApplyOption activitesApplyOption = activitesApplyInfo.getApplyOptionList().get(j);

                        // Option fields are put without null checks except sortNum below, using
                        // the same "applyInfoDTOList[i].applyOptionList[j]." keys as
                        // getActivitiesUserSave.
                        map.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].acId", activitesApplyOption.getAcId());//报名活动id
                        map.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].hasOption", activitesApplyOption.getHasOption());//是否有此选项 0无1有
                        map.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].itemId", activitesApplyOption.getItemId());//项目id
                        map.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].opId", activitesApplyOption.getOpId());//选项id
                        map.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].optionName", activitesApplyOption.getOptionName());//选项名称
                        // sortNum is boxed and only added when non-null.
                        if(activitesApplyOption.getSortNum() != null)
                            map.put("applyInfoDTOList[" + i + "].applyOptionList[" + j + "].sortNum", activitesApplyOption.getSortNum());//排序(自动0开始)
                    }
                }
            }
        }


        // The audit reply is posted as ActivitiesUserCheckEvent or TokenStaleDatedEvent.
        RetrofitUtils.getInstance().activityApplyUserCheck(UserConfig.getToken(), map).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "报名信息审核失败" + t.getMessage());
                // Failure events use the three-argument constructor, so status and apId are not
                // attached on the 404 or 500 paths.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new ActivitiesUserCheckEvent(404, "", ""));
                else
                    EventBus.getDefault().post(new ActivitiesUserCheckEvent(500, Constants.errorHint, ""));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "报名信息审核成功：" + baseResponse.toString());
                    // The success event for any code other than 10002 carries the status and apId
                    // passed into this method, captured by the anonymous class, so subscribers can
                    // tell which application and which decision the reply answers.
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new ActivitiesUserCheckEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), status, apId));
                } else
                    EventBus.getDefault().post(new ActivitiesUserCheckEvent(500, Constants.errorHint, ""));
            }
        });
    }


    /**
     * 游戏排行榜用户最佳成绩
     */
    public static void getGameRankingUserBest(int merchantId, int sortRanking, int trackId, int vehicleTypeId, int currPage, int pageSize, int type,int flag) {
        // Filter fields merchantId, sortRanking, trackId, vehicleTypeId and type are sent only
        // when positive, so 0 means the key is omitted, while currPage and pageSize are always
        // sent; flag is never sent and only echoed into each GameRankingUserBestEvent.
        HashMap<String, Object> map = new HashMap<>();
        if (merchantId > 0)
            map.put("merchantId", merchantId);
        if (sortRanking > 0)
            map.put("sortRanking", sortRanking);
        if (trackId > 0)
            map.put("trackId", trackId);
        if (vehicleTypeId > 0)
            map.put("vehicleTypeId", vehicleTypeId);
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        if (type > 0)
            map.put("type", type);

        // Every event posted from this callback, including the failure and null cases, carries
        // flag, so a subscriber can route the reply to the list that requested it.
        RetrofitUtils.getInstance().activityGameRankingUserBest(UserConfig.getToken(), map).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "游戏排行榜用户最佳成绩失败" + t.getMessage());
                // The same host-string check gives 404 or 500, both tagged with flag.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new GameRankingUserBestEvent(404, "", "",flag));
                else
                    EventBus.getDefault().post(new GameRankingUserBestEvent(500, Constants.errorHint, "",flag));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // A null response value gives a 500 GameRankingUserBestEvent with flag; code 10002
                // gives a TokenStaleDatedEvent, which carries no flag.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "游戏排行榜用户最佳成绩成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new GameRankingUserBestEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),flag));
                } else
                    EventBus.getDefault().post(new GameRankingUserBestEvent(500, Constants.errorHint, "",flag));
            }
        });
    }


    /**
     * 我参加的活动
     */
    public static void getMyJoinActivity(int currPage, int pageSize, String seachName, int userId) {
        // Unlike getActivityList, userId is always sent, so 0 is sent as a value rather than
        // omitted; seachName is sent even when null.
        HashMap<String, Object> params = new HashMap<>();
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);
        params.put("seachName", seachName);
        params.put("userId", userId);

        // The reply is posted as MyJoinActivityEvent through the shared code mapping.
        RetrofitUtils.getInstance().myJoinActivity(UserConfig.getToken(), params).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "我参加的活动失败" + t.getMessage());
                // 404 with an empty message for a host-string match, otherwise 500 with
                // Constants.errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new MyJoinActivityEvent(404, "", ""));
                else
                    EventBus.getDefault().post(new MyJoinActivityEvent(500, Constants.errorHint, ""));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // A null response value produces a 500 MyJoinActivityEvent.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "我参加的活动成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new MyJoinActivityEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                } else
                    EventBus.getDefault().post(new MyJoinActivityEvent(500, Constants.errorHint, ""));
            }
        });
    }


    /**
     * 编辑前查看活动信息
     */
    public static void getEditActivityInfo(int acId) {
        // Loads an activity by acId through editActivityInfo and posts EditActivityInfoEvent; it
        // uses a different endpoint from getActivityDetails even though both take only acId.
        RetrofitUtils.getInstance().editActivityInfo(UserConfig.getToken(), acId).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "参加活动填写信息详情失败" + t.getMessage());
                // The throwable message check decides between 404 and 500 as in the other
                // callbacks.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new EditActivityInfoEvent(404, "", ""));
                else
                    EventBus.getDefault().post(new EditActivityInfoEvent(500, Constants.errorHint, ""));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // Code 10002 goes to TokenStaleDatedEvent; other codes are forwarded in
                // EditActivityInfoEvent.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "参加活动填写信息详情成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new EditActivityInfoEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                } else
                    EventBus.getDefault().post(new EditActivityInfoEvent(500, Constants.errorHint, ""));
            }
        });
    }

    /**
     * 查看我的游戏成绩
     */
    public static void getMyGameRanking(int currPage, int pageSize, int customId, int gameId, String sortType, int trackId, int vehicleTypeId, int orderField,int flag) {
        // The only request here sent as a JSON body: the fields are set on a UserGameRankingQuery
        // and serialized, instead of being put into a HashMap.
        UserGameRankingQuery userGameRankingQuery = new UserGameRankingQuery();
        // currPage, pageSize and sortType are always set; customId, gameId, trackId and
        // vehicleTypeId are set only when positive, so non-positive values leave whatever the new
        // query object already holds.
        userGameRankingQuery.setCurrPage(currPage);
        userGameRankingQuery.setPageSize(pageSize);
        userGameRankingQuery.setSortType(sortType);
        if (customId > 0)
            userGameRankingQuery.setCustomId(customId);
        if (gameId > 0)
            userGameRankingQuery.setGameId(gameId);
        if (trackId > 0)
            userGameRankingQuery.setTrackId(trackId);
        if (vehicleTypeId > 0)
            userGameRankingQuery.setVehicleTypeId(vehicleTypeId);

        userGameRankingQuery.setSortType(sortType);

        // orderField is set with no range check, so 0 is passed through like any other value.
        userGameRankingQuery.setOrderField(orderField);

        // The query is serialized once for the log line and again for the body below; both calls
        // use the same unchanged object.
        LogUtils.e(TAG, "我的成绩接口参数：" + GsonUtil.objToStr(userGameRankingQuery));
        // The body is built from the shared type field and the JSON string, and is sent to
        // myGameRanking with the token.
        g0 body = g0.create(type, GsonUtil.objToStr(userGameRankingQuery));
        // Replies are posted as MyGameRankingEvent tagged with flag, except code 10002, which
        // posts an untagged TokenStaleDatedEvent.
        RetrofitUtils.getInstance().myGameRanking(UserConfig.getToken(), body).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "我的成绩失败" + t.getMessage());
                // 404 for a host-string match, otherwise 500 with Constants.errorHint, both tagged
                // with flag.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new MyGameRankingEvent(404, "", "",flag));
                else
                    EventBus.getDefault().post(new MyGameRankingEvent(500, Constants.errorHint, "",flag));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // A null response value becomes a 500 MyGameRankingEvent with flag.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "我的成绩成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new MyGameRankingEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),flag));
                } else
                    EventBus.getDefault().post(new MyGameRankingEvent(500, Constants.errorHint, "",flag));
            }
        });
    }

    /**
     * 获取我的成绩统计
     */
    public static void getMyGameRankingCont(int userId,int flag) {
        // userId is passed straight to myGameRankingCount with no check; flag is only echoed into
        // MyGameRankingCountEvent and never sent.
        RetrofitUtils.getInstance().myGameRankingCount(UserConfig.getToken(), userId).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "我的成绩统计失败" + t.getMessage());
                // The throwable message decides between a 404 and a 500 event, both carrying flag.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new MyGameRankingCountEvent(404, "", "",flag));
                else
                    EventBus.getDefault().post(new MyGameRankingCountEvent(500, Constants.errorHint, "",flag));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // A null response value gives 500; code 10002 gives TokenStaleDatedEvent, and any
                // other code is forwarded with flag.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "我的成绩统计成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new MyGameRankingCountEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),flag));
                } else
                    EventBus.getDefault().post(new MyGameRankingCountEvent(500, Constants.errorHint, "",flag));
            }
        });
    }


    /**
     * 获取活动排行榜列表
     */
    public static void getActivitiesGameRankingList(int acId, int currPage, int pageSize, int type, int flag) {
        // acId, currPage and pageSize are always sent, while type is added only when positive;
        // flag stays local and tags each GameRankingListEvent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("acId", acId);
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        if (type > 0)
            map.put("type", type);

        // Shares the activityGameRankingList endpoint and GameRankingListEvent with the
        // eight-argument overload below, so subscribers can only tell the two apart by the flag
        // each caller chose.
        RetrofitUtils.getInstance().activityGameRankingList(UserConfig.getToken(), map).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "游戏排行榜列表失败" + t.getMessage());
                // 404 or 500 by the host-string check, each tagged with flag.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new GameRankingListEvent(404, "", "",flag));
                else
                    EventBus.getDefault().post(new GameRankingListEvent(500, Constants.errorHint, "",flag));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // A null response value gives a 500 GameRankingListEvent with flag.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "游戏排行榜列表成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new GameRankingListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),flag));
                } else
                    EventBus.getDefault().post(new GameRankingListEvent(500, Constants.errorHint, "",flag));
            }
        });
    }


    /**
     * 获取游戏排行榜列表
     */
    public static void getActivitiesGameRankingList(int merchantId, int sortRanking, int trackId, int vehicleTypeId, int currPage, int pageSize, int type,int flag) {
        // Overload chosen by argument count: the five-int version filters by acId, this eight-int
        // version by merchant, ranking, track and vehicle type. Its map is built exactly like
        // getGameRankingUserBest's, with positive-only filters and paging always sent, but it
        // calls activityGameRankingList and posts GameRankingListEvent.
        HashMap<String, Object> map = new HashMap<>();
        if (merchantId > 0)
            map.put("merchantId", merchantId);
        if (sortRanking > 0)
            map.put("sortRanking", sortRanking);
        if (trackId > 0)
            map.put("trackId", trackId);
        if (vehicleTypeId > 0)
            map.put("vehicleTypeId", vehicleTypeId);
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        if (type > 0)
            map.put("type", type);

        // The map carries no acId key, so the ranking here is filtered only by the positive fields
        // above; for example merchantId 4 and trackId 0 sends merchantId=4 with no trackId key.
        RetrofitUtils.getInstance().activityGameRankingList(UserConfig.getToken(), map).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "游戏排行榜列表失败" + t.getMessage());
                // The host-string check gives 404 or 500, tagged with flag.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example"))
                    EventBus.getDefault().post(new GameRankingListEvent(404, "", "",flag));
                else
                    EventBus.getDefault().post(new GameRankingListEvent(500, Constants.errorHint, "",flag));
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // Code 10002 becomes TokenStaleDatedEvent, a null response value becomes 500, and
                // other codes are forwarded in GameRankingListEvent with flag.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "游戏排行榜列表成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002)//登录凭证过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002,baseResponse.getMessage(), ""));
                    else
                        EventBus.getDefault().post(new GameRankingListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),flag));
                } else
                    EventBus.getDefault().post(new GameRankingListEvent(500, Constants.errorHint, "",flag));
            }
        });
    }

}
