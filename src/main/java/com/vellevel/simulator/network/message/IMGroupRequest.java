/*
 * Sends the IM group and contact requests to the server through the shared Retrofit client, and
 * reports each outcome as an EventBus event instead of a return value. Every public method
 * collects its parameters (usually into a HashMap), adds the token read from UserConfig, enqueues
 * the call asynchronously and returns at once, so results arrive later in the callback. Most
 * callbacks branch the same way: a body with code 10014 posts TokenStaleDatedEvent, any other body
 * posts the method's own event with code, message and result, and a null body posts
 * Constants.errorFlag with errorHint. A failed call posts networkUnavailable or errorHint,
 * depending on the exception message. Three methods only log and post nothing, and subscribers
 * must still be registered when the callback fires to receive the events.
 */
package com.vellevel.simulator.network.message;

import android.text.TextUtils;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.message.IMChangeGroupOwnerEvent;
import com.vellevel.simulator.event.message.IMContactsAddFriendEvent;
import com.vellevel.simulator.event.message.IMCustomsInterestEvent;
import com.vellevel.simulator.event.message.IMGroupApplyUserEvent;
import com.vellevel.simulator.event.message.IMGroupDeleteUserEvent;
import com.vellevel.simulator.event.message.IMGroupDestroyEvent;
import com.vellevel.simulator.event.message.IMGroupInfoEvent;
import com.vellevel.simulator.event.message.IMGroupInfoUpdateEvent;
import com.vellevel.simulator.event.message.IMGroupJoinCountEvent;
import com.vellevel.simulator.event.message.IMGroupListEvent;
import com.vellevel.simulator.event.message.IMGroupTypeEvent;
import com.vellevel.simulator.event.message.IMNewGroupAddEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.messagevo.IMGroupInfoVo;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * IM群组相关接口请求
 */
public class IMGroupRequest {
    /**
     * Log tag shared by every callback in this class; it is reached through getTag() from inside
     * the anonymous Callback objects.
     */
    private static final String TAG = "IMGroupRequest";

    /**
     * Package-private accessor, so the anonymous callbacks and other classes in this package log
     * under one tag.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * 转让群组
     */
    public static void getIMChangeGroupOwner(String groupNum, String userNum) {
        // The map keys are handed unchanged to RetrofitUtils, so renaming a key changes what the
        // request sends.
        Map<String, Object> map = new HashMap<>();
        map.put("groupNum", groupNum);
        map.put("userNum", userNum);
        // The token is read when the call is built, not when it completes, so a token refreshed in
        // between does not affect this request; enqueue runs the call off the caller's thread.
        RetrofitUtils.getInstance().IMChangeGroupOwner(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit returns null from body() for a non-2xx HTTP status, so such replies end
                // in the errorHint branch below rather than in onFailure.
                BaseResponse baseObjResponse = response.body();
                if (baseObjResponse != null) {
                    // The log is written before the code is checked, so it appears for business
                    // error codes and for 10014 as well.
                    LogUtils.e(getTag(), "转让群组成功" + baseObjResponse.toString());
                    // Code 10014 is routed to TokenStaleDatedEvent instead of
                    // IMChangeGroupOwnerEvent, so a screen waiting for the group event receives
                    // nothing in that case and must rely on whoever handles the stale token event.
                    if (baseObjResponse.getCode() == 10014) {//toke失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseObjResponse.getMessage(), ""));
                    } else {
                        // Every other code, success or business error, is passed through unchanged
                        // with the raw result; the subscriber decides from the code what happened.
                        EventBus.getDefault().post(new IMChangeGroupOwnerEvent(baseObjResponse.getCode(), baseObjResponse.getMessage(), baseObjResponse.getResult()));
                    }
                } else {
                    // A null body yields the fixed error flag and generic hint with an empty
                    // result, so subscribers should not parse the result when the code is
                    // errorFlag.
                    EventBus.getDefault().post(new IMChangeGroupOwnerEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            // Called for transport failures, such as no connection or a timeout, where no HTTP
            // response exists.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "转让群组失败 " + t.getMessage());
                // getMessage() can be null, hence the check first; only a message that mentions
                // the server host string gets the network-unavailable hint, and anything else gets
                // the generic hint.
                if (t.getMessage() != null && t.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new IMChangeGroupOwnerEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMChangeGroupOwnerEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

        });
    }

    /**
     * userNum is passed as a direct argument, not in a map; type is not sent to the server and
     * only comes back in the success event so the subscriber can tell which caller asked.
     */
    public static void getIMContactsAddFriend(String userNum,int type) {
        RetrofitUtils.getInstance().IMContactsAddFriend(UserConfig.getToken(), userNum).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseObjResponse = response.body();
                if (baseObjResponse != null) {
                    LogUtils.e(getTag(), "通讯录列表（搜索添加好友）成功" + baseObjResponse.toString());
                    if (baseObjResponse.getCode() == 10014) {//toke失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseObjResponse.getMessage(), ""));
                    } else {
                        // Only this success branch passes type; the null-body and failure events
                        // below use the constructor without it, so a subscriber cannot rely on
                        // type in error events.
                        EventBus.getDefault().post(new IMContactsAddFriendEvent(baseObjResponse.getCode(), baseObjResponse.getMessage(), baseObjResponse.getResult(),type));
                    }
                } else {
                    EventBus.getDefault().post(new IMContactsAddFriendEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "通讯录列表（搜索添加好友）失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new IMContactsAddFriendEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMContactsAddFriendEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

        });
    }

    /**
     * Pages the people list; currPage and pageSize go into the map as integers, while type stays
     * local and is echoed in all four event branches.
     */
    public static void getIMCustomsInterestList(int currPage ,int pageSize, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        RetrofitUtils.getInstance().IMCustomsInterestList(UserConfig.getToken(),map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseObjResponse = response.body();
                if (baseObjResponse != null) {
                    LogUtils.e(getTag(), "通讯录列表（可能感兴趣的人）成功" + baseObjResponse.toString());
                    if (baseObjResponse.getCode() == 10014) {//toke失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseObjResponse.getMessage(), ""));
                    } else {
                        // Unlike the add-friend method, every branch here including errors carries
                        // type, so a subscriber can route errors to the right list.
                        EventBus.getDefault().post(new IMCustomsInterestEvent(baseObjResponse.getCode(), baseObjResponse.getMessage(), baseObjResponse.getResult(),type));
                    }
                } else {
                    EventBus.getDefault().post(new IMCustomsInterestEvent(Constants.errorFlag, Constants.errorHint, "",type));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "通讯录列表（可能感兴趣的人）失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new IMCustomsInterestEvent(Constants.errorFlag, Constants.networkUnavailable, "",type));
                } else {
                    EventBus.getDefault().post(new IMCustomsInterestEvent(Constants.errorFlag, Constants.errorHint, "",type));
                }
            }

        });
    }

    /**
     * Fire-and-forget push: the map carries the five given values as they are, and no event is
     * posted in any outcome, so the caller never learns whether the push succeeded and code 10014
     * is not checked.
     */
    public static void getIMCustomsgPushmsg(String dataId, String desc,String toPush,int type,String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("dataId", dataId);
        map.put("desc", desc);
        map.put("toPush", toPush);
        map.put("type", type);
        map.put("title", title);
        RetrofitUtils.getInstance().IMCustomsgPushmsg(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseObjResponse = response.body();
                if (baseObjResponse != null) {
                    // A null body or a failure is only logged; nothing else reacts to it.
                    LogUtils.e(getTag(), "通讯消息推送成功" + baseObjResponse.toString());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "通讯消息推送失败 " + t.getMessage());
            }

        });
    }

    /**
     * 申请加入群聊
     */
    public static void getIMGroupApplyUser(String groupNum, String reason,String userNum) {
        // The three map keys match the parameters one to one; the same three keys are sent by
        // groupApplyUserPushMsg below.
        Map<String, Object> map = new HashMap<>();
        map.put("groupNum", groupNum);
        map.put("reason", reason);
        map.put("userNum", userNum);
        RetrofitUtils.getInstance().IMGroupApplyUser(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseObjResponse = response.body();
                if (baseObjResponse != null) {
                    LogUtils.e(getTag(), "申请加入群聊成功" + baseObjResponse.toString());
                    if (baseObjResponse.getCode() == 10014) {//toke失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseObjResponse.getMessage(), ""));
                    } else {
                        // The result is passed on as received, and the subscriber of
                        // IMGroupApplyUserEvent parses it.
                        EventBus.getDefault().post(new IMGroupApplyUserEvent(baseObjResponse.getCode(), baseObjResponse.getMessage(), baseObjResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new IMGroupApplyUserEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "申请加入群聊异常 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new IMGroupApplyUserEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMGroupApplyUserEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

        });
    }

    /**
     * position is not sent to the server; it is handed back in every event so the subscriber can
     * update the list row it came from.
     */
    public static void getIMGroupDeleteUser(String groupNum, String userNum,int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupNum", groupNum);
        map.put("userNum", userNum);
        RetrofitUtils.getInstance().IMGroupDeleteUser(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseObjResponse = response.body();
                if (baseObjResponse != null) {
                    LogUtils.e(getTag(), "退出群聊成功" + baseObjResponse.toString());
                    if (baseObjResponse.getCode() == 10014) {//toke失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseObjResponse.getMessage(), ""));
                    } else {
                        // Only the success event also carries groupNum; the error events below
                        // carry position without groupNum.
                        EventBus.getDefault().post(new IMGroupDeleteUserEvent(baseObjResponse.getCode(), baseObjResponse.getMessage(), baseObjResponse.getResult(),groupNum,position));
                    }
                } else {
                    EventBus.getDefault().post(new IMGroupDeleteUserEvent(Constants.errorFlag, Constants.errorHint, "",position));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "退出群聊失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new IMGroupDeleteUserEvent(Constants.errorFlag, Constants.networkUnavailable, "",position));
                } else {
                    EventBus.getDefault().post(new IMGroupDeleteUserEvent(Constants.errorFlag, Constants.errorHint, "",position));
                }
            }

        });
    }

    /**
     * IM群解散
     */
    public static void getIMGroupDestroy(String groupNum,int type) {
        // groupNum goes as a direct argument; type is local and returned only in the success
        // event, together with groupNum.
        RetrofitUtils.getInstance().IMGroupDestroy(UserConfig.getToken(), groupNum).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseObjResponse = response.body();
                if (baseObjResponse != null) {
                    LogUtils.e(getTag(), "IM群解散成功" + baseObjResponse.toString());
                    if (baseObjResponse.getCode() == 10014) {//toke失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseObjResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new IMGroupDestroyEvent(baseObjResponse.getCode(), baseObjResponse.getMessage(), baseObjResponse.getResult(),groupNum,type));
                    }
                } else {
                    // The error events use the three-argument constructor, so neither groupNum nor
                    // type reaches the subscriber on failure.
                    EventBus.getDefault().post(new IMGroupDestroyEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "IM群解散失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new IMGroupDestroyEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMGroupDestroyEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

        });
    }

    /**
     * Fetches one group's details by groupNum and forwards the raw result to IMGroupInfoEvent
     * subscribers for parsing.
     */
    public static void getIMGroupInfo(String groupNum) {
        RetrofitUtils.getInstance().IMGroupInfo(UserConfig.getToken(), groupNum).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseObjResponse = response.body();
                if (baseObjResponse != null) {
                    LogUtils.e(getTag(), "IM群详情信息成功 " + baseObjResponse.toString());
                    if (baseObjResponse.getCode() == 10014) {//toke失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseObjResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new IMGroupInfoEvent(baseObjResponse.getCode(), baseObjResponse.getMessage(), baseObjResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new IMGroupInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "IM群详情信息异常 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new IMGroupInfoEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMGroupInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

        });
    }

    /**
     * 群聊信息更新
     *
     * @param vo         请求实体类
     * @param updateType 1:更新名字   2:更新头像   3:更新简介  4:更新标签  5:更新分类  6:更新审核
     */
    public static void getIMGroupInfoUpdate(IMGroupInfoVo vo, int updateType) {
        // groupNum and groupId are always sent so the server can identify the group; the switch
        // then adds the single field being changed.
        Map<String, Object> map = new HashMap<>();
        map.put("groupNum", vo.getGroupNum());
        map.put("groupId", vo.getGroupId());
        //根据不同的类型，添加不同的参数
        switch (updateType) {
            // The hex literals 0x001 to 0x006 equal 1 to 6 as listed in the javadoc; for example
            // updateType 2 sends groupNum, groupId and groupImg. Any other value matches no case,
            // so only the two identifying fields are sent.
            case 0x001:
                map.put("groupName", vo.getGroupName());
                break;
            case 0x002:
                map.put("groupImg", vo.getGroupImg());
                break;
            case 0x003:
                map.put("groupIntro", vo.getGroupIntro());
                break;
            case 0x004:
                map.put("groupLabel", vo.getGroupLabel());
                break;
            case 0x005:
                map.put("typeId", vo.getTypeId());
                break;
            case 0x006:
                map.put("addType", vo.getAddType());
                break;
        }
        RetrofitUtils.getInstance().IMGroupInfoUpdate(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseObjResponse = response.body();
                if (baseObjResponse != null) {
                    // updateType is logged and echoed in the success event so one subscriber can
                    // tell which field changed; the error events below omit it.
                    LogUtils.e(getTag(), updateType + "  群聊信息更新成功" + baseObjResponse.toString());
                    if (baseObjResponse.getCode() == 10014) {//toke失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseObjResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new IMGroupInfoUpdateEvent(baseObjResponse.getCode(), baseObjResponse.getMessage(), baseObjResponse.getResult(), updateType));
                    }
                } else {
                    // With no updateType in the error events, a subscriber handling several kinds
                    // of update cannot tell from the event which one failed.
                    EventBus.getDefault().post(new IMGroupInfoUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "群聊信息更新失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new IMGroupInfoUpdateEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMGroupInfoUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

        });
    }

    /**
     * 查询已加入群组数量
     */
    public static void getIMGroupJoinCount() {
        // Only the token is sent; the count arrives in the event's result.
        RetrofitUtils.getInstance().IMGroupJoinCount(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseObjResponse = response.body();
                if (baseObjResponse != null) {
                    LogUtils.e(getTag(), "已加入群组数量成功" + baseObjResponse.toString());
                    if (baseObjResponse.getCode() == 10014) {//toke失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseObjResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new IMGroupJoinCountEvent(baseObjResponse.getCode(), baseObjResponse.getMessage(), baseObjResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new IMGroupJoinCountEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "已加入群组数量失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new IMGroupJoinCountEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMGroupJoinCountEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

        });
    }


    /**
     * @param currPage  页码
     * @param pageSize  单页数
     * @param groupMenu 群菜单
     * @param searchKey 搜索字段
     * @param typeId    群组分类Id
     */
    public static void getIMGroupList(int currPage, int pageSize, int groupMenu, String searchKey,int typeId) {
        // Every key is always present in the map; for example getIMGroupList(1, 20, 2, null, 0)
        // sends currPage 1, pageSize 20, groupMenu 2, seachKey "" and typeId 0.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("groupMenu", groupMenu);
        // A null or empty searchKey is sent as an empty string rather than left out, so the key is
        // always present.
        if (!TextUtils.isEmpty(searchKey)) {
            map.put("seachKey", searchKey);
        } else {
            map.put("seachKey", "");
        }
        // Any typeId of zero or below is sent as 0, so -3 and 0 produce the same request.
        if (typeId> 0) {
            map.put("typeId", typeId);
        } else {
            map.put("typeId", 0);
        }
        RetrofitUtils.getInstance().IMGroupList(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseObjResponse = response.body();
                if (baseObjResponse != null) {
                    // groupMenu is not only sent but echoed in every branch, so several list
                    // screens can share IMGroupListEvent and each filter by its own menu value.
                    LogUtils.e(getTag(), groupMenu + "  群组列表" + baseObjResponse.toString());
                    if (baseObjResponse.getCode() == 10014) {//toke失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseObjResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new IMGroupListEvent(baseObjResponse.getCode(), baseObjResponse.getMessage(), baseObjResponse.getResult(), groupMenu));
                    }
                } else {
                    EventBus.getDefault().post(new IMGroupListEvent(Constants.errorFlag, Constants.errorHint, "", groupMenu));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), groupMenu + "  群组列表 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new IMGroupListEvent(Constants.errorFlag, Constants.networkUnavailable, "", groupMenu));
                } else {
                    EventBus.getDefault().post(new IMGroupListEvent(Constants.errorFlag, Constants.errorHint, "", groupMenu));
                }
            }

        });
    }

    /**
     * 群组设置消息面打扰
     */
    public static void getIMGroupNoDisturbing(String groupNum, int state) {
        // groupNum and state go as direct arguments; like the push methods, this only logs and
        // posts no event, so the caller is not told whether the setting was saved.
        RetrofitUtils.getInstance().IMGroupNoDisturbing(UserConfig.getToken(), groupNum, state).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseObjResponse = response.body();
                if (baseObjResponse != null) {
                    LogUtils.e(getTag(), "群组设置消息面打扰成功" + baseObjResponse.toString());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "群组设置消息面打扰失败 " + t.getMessage());
            }

        });
    }

    /**
     * IM群分类列表
     */
    public static void getIMGroupType(int type) {
        // type is not sent to the server; the category request takes only the token, and type is
        // echoed in all four events so each caller can recognise its own reply.
        RetrofitUtils.getInstance().IMGroupType(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseObjResponse = response.body();
                if (baseObjResponse != null) {
                    LogUtils.e(getTag(), "群组分类列表" + baseObjResponse.toString());
                    if (baseObjResponse.getCode() == 10014) {//toke失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseObjResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new IMGroupTypeEvent(baseObjResponse.getCode(), baseObjResponse.getMessage(), baseObjResponse.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new IMGroupTypeEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "群组分类列表 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new IMGroupTypeEvent(Constants.errorFlag, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new IMGroupTypeEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

        });
    }

    /**
     * 新增社群
     */
    public static void getIMNewGroupAdd(IMGroupInfoVo vo) {
        // These fields are always put in the map, even when the getter returns null; which values
        // count as required is decided by the server.
        Map<String, Object> map = new HashMap<>();
        map.put("addType", vo.getAddType());
        map.put("groupAddr", vo.getGroupAddr());
        map.put("groupImg", vo.getGroupImg());
        map.put("groupIntro", vo.getGroupIntro());
        map.put("groupLabel", vo.getGroupLabel());
        map.put("groupName", vo.getGroupName());

        // groupNum is added only when non-empty and groupId only when greater than zero, so a vo
        // with an empty groupNum and groupId 0 sends neither identifying field.
        if (!TextUtils.isEmpty(vo.getGroupNum())) {
            map.put("groupNum", vo.getGroupNum());
        }

        map.put("latitude", vo.getLatitude());
        map.put("longitude", vo.getLongitude());
        map.put("typeId", vo.getTypeId());
        map.put("userId", vo.getUserId());
        map.put("userNum", vo.getUserNum());
        // groupId 0 or negative is left out entirely rather than sent as a number.
        if (vo.getGroupId() > 0) {
            map.put("groupId", vo.getGroupId());
        }

        // status is added only when it is a non-empty string.
        if (!TextUtils.isEmpty(vo.getStatus())) {
            map.put("status", vo.getStatus());
        }
        RetrofitUtils.getInstance().IMNewGroupAdd(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Handled like the other methods: 10014 goes to TokenStaleDatedEvent, any other
                // body goes to IMNewGroupAddEvent with its raw result.
                BaseResponse mBaseResponse = response.body();
                if (mBaseResponse != null) {
                    LogUtils.e(getTag(), "新增社群" + mBaseResponse.toString());
                    if (mBaseResponse.getCode() == 10014) {//toke失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, mBaseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new IMNewGroupAddEvent(mBaseResponse.getCode(), mBaseResponse.getMessage(), mBaseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new IMNewGroupAddEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // The failure message is logged and then mapped to one of the two fixed hints, as
                // in the other methods.
                LogUtils.e(getTag(), "新增社群 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.app-server.example")) {
                    EventBus.getDefault().post(new IMNewGroupAddEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMNewGroupAddEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

        });
    }

    /**
     * 申请加入群聊消息推送
     */
    public static void groupApplyUserPushMsg(String groupNum, String reason,String userNum) {
        // Same three keys as getIMGroupApplyUser, sent to a separate notification call; no event
        // is posted, so it is usually called alongside the apply request rather than in place of
        // it.
        Map<String, Object> map = new HashMap<>();
        map.put("groupNum", groupNum);
        map.put("reason", reason);
        map.put("userNum", userNum);
        RetrofitUtils.getInstance().groupApplyUserPushMsg(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseObjResponse = response.body();
                if (baseObjResponse != null) {
                    // Only a non-null body is logged; a null body is ignored without any trace.
                    LogUtils.e(getTag(), "审核加入社群通知" + baseObjResponse.toString());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A failure is logged and then dropped; nothing retries the notification.
                LogUtils.e(getTag(), "审核加入社群通知 " + t.getMessage());
            }

        });
    }
}
