/*
 * Wraps the group-chat and contacts endpoints of RetrofitUtils in static methods. Each method
 * builds the call's parameters, attaches the token read from UserConfig at call time and enqueues
 * the call asynchronously, so it returns before any result exists. Results reach callers only
 * through the default EventBus. Twelve methods post an endpoint-specific event with the server
 * code, message and raw result, but a server code of 10002 is posted as TokenStaleDatedEvent
 * instead. A null body or a transport failure becomes that endpoint's event with code 500; three
 * methods only log and post nothing.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;

import com.vellevel.simulator.config.Constants;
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
import com.vellevel.simulator.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @describe：IM群的网络请求
 */
public class IMGroupRequest {

    /**
     * Log tag shared by every success and failure line in this class; all of them go through
     * LogUtils.e, even on success.
     */
    private static final String TAG = IMGroupRequest.class.getSimpleName().toString();

    /*转让群组*/
    public static void getIMChangeGroupOwner(String groupNum, String userNum) {

        // The parameters are collected into a map and handed to the service method as they are;
        // nothing here checks for null or empty values.
        Map<String, Object> map = new HashMap<>();
        map.put("groupNum", groupNum);
        map.put("userNum", userNum);

        // enqueue returns at once and the callback runs later. EventBus.post is not sticky, so a
        // subscriber registered after the response arrives never sees the event.
        RetrofitUtils.getInstance().IMChangeGroupOwner(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit returns a null body for non-2xx HTTP statuses and for empty bodies, so
                // both of those cases fall into the else branch below.
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "转让群组成功" + body.toString());
                    // This check comes before the endpoint event, so for code 10002 only
                    // TokenStaleDatedEvent is posted. A screen waiting on IMChangeGroupOwnerEvent
                    // gets nothing in that case.
                    if (body.getCode() == 10002) {
                        //token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        // The server code is passed through unchanged. Server-side errors also
                        // arrive in onResponse, so subscribers must check the code themselves
                        // rather than treat this event as success.
                        EventBus.getDefault().post(new IMChangeGroupOwnerEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    // The 500 is set locally, not by the server. The same code is used for a null
                    // body and for transport failures; only the message from Constants tells them
                    // apart.
                    EventBus.getDefault().post(new IMChangeGroupOwnerEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "转让群组失败 " + t.getMessage());
                // getMessage can be null, so the null check must come first or contains would
                // throw. A message that contains this host text maps to networkUnavailable; any
                // other message, or none, maps to errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.server.example")) {
                    EventBus.getDefault().post(new IMChangeGroupOwnerEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMChangeGroupOwnerEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /*通讯录列表（搜索添加好友）*/
    public static void getIMContactsAddFriend(String phone, int extra) {

        // The phone is passed to the service as a plain argument instead of in a map; the extra
        // value is never sent to the server.
        RetrofitUtils.getInstance().IMContactsAddFriend(UserConfig.getToken(), phone).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "通讯录列表（搜索添加好友）成功" + body.toString());
                    if (body.getCode() == 10002) {
                        //token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        // extra is copied into the success event untouched, so a subscriber can
                        // tell which call a result belongs to.
                        EventBus.getDefault().post(new IMContactsAddFriendEvent(body.getCode(), body.getMessage(), body.getResult(), extra));
                    }
                } else {
                    // The null-body and failure events here are built without extra, so on those
                    // paths the subscriber receives only code, message and an empty result.
                    EventBus.getDefault().post(new IMContactsAddFriendEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "通讯录列表（搜索添加好友）失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.server.example")) {
                    EventBus.getDefault().post(new IMContactsAddFriendEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMContactsAddFriendEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /*通讯录列表（可能感兴趣的人）*/
    public static void getIMCustomsInterestList(int currPage, int pageSize, int extra) {

        // The paging values are sent exactly as given, with no range check; for example, currPage
        // 0 with pageSize 20 goes out as 0 and 20.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);

        RetrofitUtils.getInstance().IMCustomsInterestList(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "通讯录列表（可能感兴趣的人）成功" + body.toString());
                    if (body.getCode() == 10002) {
                        //token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        // Unlike the contacts search above, this method passes extra on every
                        // path, including null body and failure.
                        EventBus.getDefault().post(new IMCustomsInterestEvent(body.getCode(), body.getMessage(), body.getResult(), extra));
                    }
                } else {
                    EventBus.getDefault().post(new IMCustomsInterestEvent(500, Constants.errorHint, "", extra));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "通讯录列表（可能感兴趣的人）失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.server.example")) {
                    EventBus.getDefault().post(new IMCustomsInterestEvent(500, Constants.networkUnavailable, "", extra));
                } else {
                    EventBus.getDefault().post(new IMCustomsInterestEvent(500, Constants.errorHint, "", extra));
                }
            }
        });
    }

    /*通讯消息推送*/
    public static void getIMCustomsgPushmsg(String dataId, String desc, String toPush, int type, String title) {

        // All five fields are always put, null or not; type is an int and is boxed into the map.
        Map<String, Object> map = new HashMap<>();
        map.put("dataId", dataId);
        map.put("desc", desc);
        map.put("toPush", toPush);
        map.put("type", type);
        map.put("title", title);

        // Fire-and-forget: no event is posted on any path and code 10002 is not checked, so the
        // caller never learns the outcome.
        RetrofitUtils.getInstance().IMCustomsgPushmsg(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    // A null body is ignored without logging.
                    LogUtils.e(TAG, "通讯消息推送成功" + body.toString());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Failures are only logged here; nothing is retried or reported.
                LogUtils.e(TAG, "通讯消息推送失败 " + t.getMessage());
            }
        });
    }

    /*申请加入群聊*/
    public static void getIMGroupApplyUser(String groupNum, String reason, String userNum) {

        // The same three fields are used by groupApplyUserPushMsg at the end of this class, but
        // they go to a different service method.
        Map<String, Object> map = new HashMap<>();
        map.put("groupNum", groupNum);
        map.put("reason", reason);
        map.put("userNum", userNum);

        RetrofitUtils.getInstance().IMGroupApplyUser(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "申请加入群聊成功" + body.toString());
                    if (body.getCode() == 10002) {
                        //token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        // The result is forwarded raw as the event's third argument; parsing it is
                        // left to the subscriber.
                        EventBus.getDefault().post(new IMGroupApplyUserEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new IMGroupApplyUserEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "申请加入群聊异常 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.server.example")) {
                    EventBus.getDefault().post(new IMGroupApplyUserEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMGroupApplyUserEvent(500, Constants.errorHint, ""));
                }

            }
        });
    }

    /*退出群聊*/
    public static void getIMGroupDeleteUser(String groupNum, String userNum, int extra) {

        // userNum is sent alongside groupNum, so which member leaves is decided by the caller, not
        // taken from UserConfig.
        Map<String, Object> map = new HashMap<>();
        map.put("groupNum", groupNum);
        map.put("userNum", userNum);

        RetrofitUtils.getInstance().IMGroupDeleteUser(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "退出群聊成功" + body.toString());
                    if (body.getCode() == 10002) {
                        //token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        // groupNum in this event is the value this call was made with, not
                        // something read from the server response.
                        EventBus.getDefault().post(new IMGroupDeleteUserEvent(body.getCode(), body.getMessage(), body.getResult(), groupNum, extra));
                    }
                } else {
                    // The null-body and failure events carry extra but not groupNum; subscribers
                    // that need the group on those paths must keep it themselves.
                    EventBus.getDefault().post(new IMGroupDeleteUserEvent(500, Constants.errorHint, "", extra));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "退出群聊失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.server.example")) {
                    EventBus.getDefault().post(new IMGroupDeleteUserEvent(500, Constants.networkUnavailable, "", extra));
                } else {
                    EventBus.getDefault().post(new IMGroupDeleteUserEvent(500, Constants.errorHint, "", extra));
                }
            }
        });
    }

    /*IM群解散*/
    public static void getIMGroupDestroy(String groupNum, int extra) {

        // groupNum is passed as a plain argument, not in a map.
        RetrofitUtils.getInstance().IMGroupDestroy(UserConfig.getToken(), groupNum).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "IM群解散成功" + body.toString());
                    if (body.getCode() == 10002) {
                        //token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        // Only this success branch carries both groupNum and extra.
                        EventBus.getDefault().post(new IMGroupDestroyEvent(body.getCode(), body.getMessage(), body.getResult(), groupNum, extra));
                    }
                } else {
                    // The null-body and failure events here carry neither groupNum nor extra, only
                    // code, message and an empty result.
                    EventBus.getDefault().post(new IMGroupDestroyEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "IM群解散失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.server.example")) {
                    EventBus.getDefault().post(new IMGroupDestroyEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMGroupDestroyEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /*IM群详情信息*/
    public static void getIMGroupInfo(String groupNum) {

        // The only input is groupNum; the whole group record comes back as the raw result for the
        // subscriber to parse.
        RetrofitUtils.getInstance().IMGroupInfo(UserConfig.getToken(), groupNum).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "IM群详情信息成功 " + body.toString());
                    if (body.getCode() == 10002) {
                        //token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new IMGroupInfoEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new IMGroupInfoEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "IM群详情信息异常 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.server.example")) {
                    EventBus.getDefault().post(new IMGroupInfoEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMGroupInfoEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /*群聊信息更新*/
    public static void getIMGroupInfoUpdate(IMGroupInfoVo imGroupInfoVo, int updateType) {

        // groupNum and groupId are always sent, so imGroupInfoVo must not be null; a null object
        // throws here, before anything is enqueued.
        Map<String, Object> map = new HashMap<>();
        map.put("groupNum", imGroupInfoVo.getGroupNum());//群号
        map.put("groupId", imGroupInfoVo.getGroupId());//群id
        // Exactly one field is added, chosen by updateType. For example, updateType 3 sends
        // groupNum, groupId and groupIntro, and the other fields of the object are ignored.
        switch (updateType) {
            case 1:
                //名字
                map.put("groupName", imGroupInfoVo.getGroupName());
                break;
            case 2:
                //群头像
                map.put("groupImg", imGroupInfoVo.getGroupImg());
                break;
            case 3:
                //群简介
                map.put("groupIntro", imGroupInfoVo.getGroupIntro());
                break;
            case 4:
                //群标签
                map.put("groupLabel", imGroupInfoVo.getGroupLabel());
                break;
            case 5:
                //类别id
                map.put("typeId", imGroupInfoVo.getTypeId());
                break;
            case 6:
                //加群方式
                map.put("addType", imGroupInfoVo.getAddType());
                break;
            // Any other updateType, such as 0 or 7, still sends a request, but it holds only the
            // two identifiers.
            default:
                break;
        }

        RetrofitUtils.getInstance().IMGroupInfoUpdate(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    // updateType is put first in the log line so that several update calls can be
                    // told apart in the log.
                    LogUtils.e(TAG, updateType + "  群聊信息更新成功" + body.toString());
                    if (body.getCode() == 10002) {
                        //token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        // updateType is echoed only in this success event, so a subscriber can
                        // tell which field the server accepted.
                        EventBus.getDefault().post(new IMGroupInfoUpdateEvent(body.getCode(), body.getMessage(), body.getResult(), updateType));
                    }
                } else {
                    // The null-body and failure events omit updateType, so a subscriber cannot
                    // tell from these which field failed.
                    EventBus.getDefault().post(new IMGroupInfoUpdateEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "群聊信息更新失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.server.example")) {
                    EventBus.getDefault().post(new IMGroupInfoUpdateEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMGroupInfoUpdateEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /*已加入群组的数量*/
    public static void getIMGroupJoinCount() {

        // The request takes no parameters beyond the token; the count comes back as the raw
        // result.
        RetrofitUtils.getInstance().IMGroupJoinCount(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "已加入群组数量成功" + body.toString());
                    if (body.getCode() == 10002) {
                        //token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new IMGroupJoinCountEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new IMGroupJoinCountEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "已加入群组数量失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.server.example")) {
                    EventBus.getDefault().post(new IMGroupJoinCountEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMGroupJoinCountEvent(500, Constants.errorHint, ""));
                }
            }
        });

    }

    /*群组列表*/
    public static void getIMGroupList(int currPage, int pageSize, int groupMenu, String seachKey, int typeId) {

        // paging and groupMenu are sent unchanged; groupMenu is also used to label the log lines
        // and the event.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("groupMenu", groupMenu);
        // TextUtils.isEmpty is true for both null and "", so seachKey is always present in the map
        // as a string, never null.
        if (!TextUtils.isEmpty(seachKey)) {
            map.put("seachKey", seachKey);
        } else {
            map.put("seachKey", "");
        }
        // typeId is clamped at its lower end: typeId 5 is sent as 5, while 0 or -3 is sent as 0.
        if (typeId > 0) {
            map.put("typeId", typeId);
        } else {
            map.put("typeId", 0);
        }

        RetrofitUtils.getInstance().IMGroupList(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, groupMenu + "  群组列表" + body.toString());
                    if (body.getCode() == 10002) {
                        //token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        // groupMenu is echoed on every path, including null body and failure, so
                        // each list subscriber can ignore results for other menus.
                        EventBus.getDefault().post(new IMGroupListEvent(body.getCode(), body.getMessage(), body.getResult(), groupMenu));
                    }
                } else {
                    EventBus.getDefault().post(new IMGroupListEvent(500, Constants.errorHint, "", groupMenu));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, groupMenu + "  群组列表 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.server.example")) {
                    EventBus.getDefault().post(new IMGroupListEvent(500, Constants.networkUnavailable, "", groupMenu));
                } else {
                    EventBus.getDefault().post(new IMGroupListEvent(500, Constants.errorHint, "", groupMenu));
                }
            }
        });
    }

    /*群组设置消息免打扰*/
    public static void getIMGroupNoDisturbing(String groupNum, int type) {

        // groupNum and type are passed as separate arguments; like the other logging-only methods,
        // this posts no event and does not check code 10002.
        RetrofitUtils.getInstance().IMGroupNoDisturbing(UserConfig.getToken(), groupNum, type).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    // Only a non-null body is logged; a null body produces no output at all.
                    LogUtils.e(TAG, "群组设置消息面打扰成功" + body.toString());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "群组设置消息面打扰失败 " + t.getMessage());
            }
        });

    }

    /*群组分类列表*/
    public static void getIMGroupType(int extra) {

        // Only the token is sent; extra stays local and comes back in the event.
        RetrofitUtils.getInstance().IMGroupType(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "群组分类列表" + body.toString());
                    if (body.getCode() == 10002) {
                        //token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        // extra is included on every path of this method, including the null-body
                        // and failure events below.
                        EventBus.getDefault().post(new IMGroupTypeEvent(body.getCode(), body.getMessage(), body.getResult(), extra));
                    }
                } else {
                    EventBus.getDefault().post(new IMGroupTypeEvent(500, Constants.errorHint, "", extra));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "群组分类列表 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.server.example")) {
                    EventBus.getDefault().post(new IMGroupTypeEvent(500, Constants.networkUnavailable, "", extra));
                } else {
                    EventBus.getDefault().post(new IMGroupTypeEvent(500, Constants.errorHint, "", extra));
                }

            }
        });

    }

    /*新增社群*/
    public static void getIMNewGroupAdd(IMGroupInfoVo imGroupInfoVo) {

        // These fields are put unconditionally, even when the getter returns null or an empty
        // value.
        Map<String, Object> map = new HashMap<>();
        map.put("addType", imGroupInfoVo.getAddType());
        map.put("groupAddr", imGroupInfoVo.getGroupAddr());
        map.put("groupImg", imGroupInfoVo.getGroupImg());
        map.put("groupIntro", imGroupInfoVo.getGroupIntro());
        map.put("groupLabel", imGroupInfoVo.getGroupLabel());
        map.put("groupName", imGroupInfoVo.getGroupName());
        // groupNum is sent only when it is non-empty; for a null or "" group number the key is
        // left out of the map entirely.
        if (!TextUtils.isEmpty(imGroupInfoVo.getGroupNum())) {
            map.put("groupNum", imGroupInfoVo.getGroupNum());
        }
        map.put("latitude", imGroupInfoVo.getLatitude());
        map.put("longitude", imGroupInfoVo.getLongitude());
        map.put("typeId", imGroupInfoVo.getTypeId());
        map.put("userId", imGroupInfoVo.getUserId());
        map.put("userNum", imGroupInfoVo.getUserNum());
        // groupId is sent only when it is positive; 0 or any negative value leaves the key out.
        if (imGroupInfoVo.getGroupId() > 0) {
            map.put("groupId", imGroupInfoVo.getGroupId());
        }
        // status is added only when it is non-empty, on the same rule as groupNum above.
        if (!TextUtils.isEmpty(imGroupInfoVo.getStatus())) {
            map.put("status", imGroupInfoVo.getStatus());
        }

        RetrofitUtils.getInstance().IMNewGroupAdd(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "新增社群" + body.toString());
                    if (body.getCode() == 10002) {
                        //token过期
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        // The code passed through is the server's own; the subscriber decides from
                        // it whether the group was saved.
                        EventBus.getDefault().post(new IMNewGroupAddEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new IMNewGroupAddEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "新增社群 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.server.example")) {
                    EventBus.getDefault().post(new IMNewGroupAddEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new IMNewGroupAddEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /*审核加入社群通知*/
    public static void groupApplyUserPushMsg(String groupNum, String reason, String userNum) {

        // The three fields are the same as in getIMGroupApplyUser, but they go to a different
        // service method and no event is posted.
        Map<String, Object> map = new HashMap<>();
        map.put("groupNum", groupNum);
        map.put("reason", reason);
        map.put("userNum", userNum);

        // Fire-and-forget, like the other push call above: the callback only logs, and code 10002
        // is not checked.
        RetrofitUtils.getInstance().groupApplyUserPushMsg(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    // A null body is ignored without logging.
                    LogUtils.e(TAG, "审核加入社群通知" + body.toString());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "审核加入社群通知 " + t.getMessage());
            }
        });

    }

}
