/*
 * Sends the app's messaging requests through the shared Retrofit service and turns each outcome
 * into an EventBus event. These requests block and unblock contacts, delete or clear
 * notifications, page the notification and contact lists, read and update notification settings,
 * query a user relation and fetch a signature. Every method reads the token from UserConfig at
 * call time, builds its arguments and enqueues the call, so it returns at once and the result
 * arrives later in a callback. Each callback takes the same path: transport failure, response
 * without a body, body with code 10014, or any other body. Only the last case builds the request's
 * own event from the server's code, message and result, plus any caller values that method echoes
 * back.
 */
package com.vellevel.simulator.network.message;

import android.text.TextUtils;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.message.CustomBlackUserEvent;
import com.vellevel.simulator.event.message.CustomCancelBlackUserEvent;
import com.vellevel.simulator.event.message.CustomMsgDeleteAllEvent;
import com.vellevel.simulator.event.message.CustomMsgDeleteEvent;
import com.vellevel.simulator.event.message.CustomMsgInformEvent;
import com.vellevel.simulator.event.message.MessageSettingEvent;
import com.vellevel.simulator.event.message.MessageUsersigEvent;
import com.vellevel.simulator.event.message.MsgAddressListEvent;
import com.vellevel.simulator.event.message.QueryUserRelationEvent;
import com.vellevel.simulator.event.message.UpdateSettingEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static helpers that each send one messaging request and report the outcome only by posting an
 * event on EventBus; nothing is returned to the caller, so every result, including failures,
 * must reach subscribers as an event.
 */
public class MessageRequest {

    /**
     * Single log tag shared by every log line written in the callbacks below.
     */
    private static final String TAG = "MessageRequest";

    /**
     * Returns TAG so the anonymous Callback classes can label their log output with the enclosing
     * class's tag.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * 拉黑联系人
     */
    public static void getCustomBlackUser(long blackId_, String showName_) {
        // The block request body holds only blackId. The display name is never sent to the server
        // and is only carried into the success event.
        Map<String, Object> map = new HashMap<>();
        map.put("blackId", blackId_);//拉黑用户id
        Call<BaseResponse> call = RetrofitUtils.getInstance().customBlackUser(UserConfig.getToken(), map);
        // enqueue runs the call asynchronously, so this method returns before any event is posted.
        // A subscriber for CustomBlackUserEvent and TokenStaleDatedEvent must already be
        // registered when the callback fires, because a plain post is not kept for subscribers
        // that register later.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "拉黑联系人失败" + t.getMessage());
                // Failures whose message contains this host name are reported as "network
                // unavailable"; any other throwable becomes the generic error hint. Both carry
                // code 500. A Throwable without a message gets the generic error hint.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new CustomBlackUserEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomBlackUserEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit gives a null body when the HTTP status is not 2xx. Such responses fall
                // to the else branch and are reported with the generic error hint instead of any
                // server message.
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(getTag(), "拉黑联系人成功：" + result.toString());
                    // Code 10014 is diverted to a TokenStaleDatedEvent carrying the server
                    // message. No CustomBlackUserEvent is posted in that case, so a screen waiting
                    // only on the block result receives nothing.
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // Only this path passes blackId_ and showName_, letting the subscriber
                        // tell which contact the reply is about. The failure and null-body events
                        // use the three-argument constructor without them.
                        EventBus.getDefault().post(new CustomBlackUserEvent(result.getCode(), result.getMessage(), result.getResult(), blackId_, showName_));
                    }
                } else {
                    // A missing body gets the same code and hint as a transport failure without
                    // the host name, so subscribers cannot tell these two cases apart.
                    EventBus.getDefault().post(new CustomBlackUserEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 取消拉黑联系人
     */
    public static void getCustomCancelBlackUser(long blackId_) {
        // Unlike blocking, the id goes straight to the service method as an argument instead of
        // through a map.
        Call<BaseResponse> call = RetrofitUtils.getInstance().customCancelBlackUser(UserConfig.getToken(), blackId_);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "取消拉黑失败" + t.getMessage());
                // Same host-name split as in getCustomBlackUser, applied to the unblock event
                // type.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new CustomCancelBlackUserEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomCancelBlackUserEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(getTag(), "取消拉黑成功：" + result.toString());
                    // As in every method here, a 10014 code suppresses the request-specific event
                    // and posts only the token event.
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // blackId_ is echoed so the subscriber can tell which contact was
                        // unblocked. Failure and null-body events carry no id.
                        EventBus.getDefault().post(new CustomCancelBlackUserEvent(result.getCode(), result.getMessage(), result.getResult(), blackId_));
                    }
                } else {
                    EventBus.getDefault().post(new CustomCancelBlackUserEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 删除通知信息
     */
    public static void getCustomMsgDelete(int _id) {
        // The notification id is passed directly. The callback captures _id, which stays
        // unchanged, and returns it in the success event.
        Call<BaseResponse> call = RetrofitUtils.getInstance().customMsgDelete(UserConfig.getToken(), _id);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "删除通知信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new CustomMsgDeleteEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomMsgDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(getTag(), "删除通知信息成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // Only success reports which notification was deleted. An error event
                        // leaves the subscriber to remember the id it asked about.
                        EventBus.getDefault().post(new CustomMsgDeleteEvent(result.getCode(), result.getMessage(), result.getResult(), _id));
                    }
                } else {
                    EventBus.getDefault().post(new CustomMsgDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 清空通知信息
     */
    public static void getCustomMsgDeleteAll() {
        // Sends nothing but the token, and no caller value is echoed in any event.
        Call<BaseResponse> call = RetrofitUtils.getInstance().customMsgDeleteAll(UserConfig.getToken());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "清空通知信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new CustomMsgDeleteAllEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomMsgDeleteAllEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(getTag(), "清空通知信息成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // Success uses the same three-argument constructor as the error paths and
                        // differs only in the code, message and result it passes.
                        EventBus.getDefault().post(new CustomMsgDeleteAllEvent(result.getCode(), result.getMessage(), result.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new CustomMsgDeleteAllEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 查询通知列表
     */
    public static void getCustomMsgInform(int currPage, int pageSize, boolean isShowLoad) {
        // Paging values are boxed into the map with no range check. A zero or negative page or
        // size reaches the server exactly as given.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);//页
        map.put("pageSize", pageSize);//数
        Call<BaseResponse> call = RetrofitUtils.getInstance().customMsgInform(UserConfig.getToken(), map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "查询通知列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new CustomMsgInformEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomMsgInformEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(getTag(), "查询通知列表成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // isShowLoad is echoed only here. For example, getCustomMsgInform(2, 20,
                        // true) yields an event holding true only when a body arrives with a code
                        // other than 10014. Every other outcome posts the three-argument event
                        // without the flag.
                        EventBus.getDefault().post(new CustomMsgInformEvent(result.getCode(), result.getMessage(), result.getResult(), isShowLoad));
                    }
                } else {
                    EventBus.getDefault().post(new CustomMsgInformEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 消息通知设置
     */
    public static void getMessageSetting(int messageType_) {
        // messageType_ is not sent, because the request carries only the token. The value is
        // attached to the success event so the subscriber can match the reply to the type it asked
        // with.
        Call<BaseResponse> call = RetrofitUtils.getInstance().messageSetting(UserConfig.getToken());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "消息通知设置失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new MessageSettingEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MessageSettingEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(getTag(), "消息通知设置成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // Failure and null-body events omit messageType_, so on error the
                        // subscriber cannot read the type back from the event.
                        EventBus.getDefault().post(new MessageSettingEvent(result.getCode(), result.getMessage(), result.getResult(), messageType_));
                    }
                } else {
                    EventBus.getDefault().post(new MessageSettingEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 获取UserSig 签名
     */
    public static void getMessageUsersig() {
        Call<BaseResponse> call = RetrofitUtils.getInstance().messageUsersig(UserConfig.getToken());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "生成UserSig失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    // This method reports the network-unavailable case with code 404 rather than
                    // Constants.errorFlag, which every other failure branch in this class uses.
                    // Subscribers that test the code of a MessageUsersigEvent must handle both
                    // values.
                    EventBus.getDefault().post(new MessageUsersigEvent(404, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MessageUsersigEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    // the response carries the signature, so only the code is logged
                    LogUtils.e(getTag(), "生成UserSig成功：" + result.getCode());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // The result, which holds the signature, is handed to subscribers unread
                        // and is never logged.
                        EventBus.getDefault().post(new MessageUsersigEvent(result.getCode(), result.getMessage(), result.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MessageUsersigEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 查询联系人列表
     */
    public static void getMsgAddressList(int currPage_, int pageSize_, int searchType_, String searchName_, String userId_) {
        // currPage, pageSize and seachType are always sent, with the keys spelled as the server
        // side expects them here.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage_);//页
        map.put("pageSize", pageSize_);//数
        map.put("seachType", searchType_);
        // TextUtils.isEmpty is true for both null and "", so either value leaves the key out.
        // getMsgAddressList(1, 20, 2, "", null) sends only the three required keys.
        if (!TextUtils.isEmpty(searchName_)) {
            map.put("seachName", searchName_);
        }
        if (!TextUtils.isEmpty(userId_)) {
            map.put("userId", userId_);
        }
        Call<BaseResponse> call = RetrofitUtils.getInstance().msgAddressList(UserConfig.getToken(), map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // searchType_ prefixes each log line and is carried in every MsgAddressListEvent,
                // failures included. One subscriber can therefore serve several list types and
                // still tell them apart on error.
                LogUtils.e(getTag(), searchType_ + "  通讯录列表失败  " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new MsgAddressListEvent(Constants.errorFlag, Constants.networkUnavailable, "", searchType_));
                } else {
                    EventBus.getDefault().post(new MsgAddressListEvent(Constants.errorFlag, Constants.errorHint, "", searchType_));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(getTag(), searchType_ + "  通讯录列表成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // The server's code, message and result pass through together with the
                        // search type that was requested.
                        EventBus.getDefault().post(new MsgAddressListEvent(result.getCode(), result.getMessage(), result.getResult(), searchType_));
                    }
                } else {
                    // The null-body case keeps searchType_ too, unlike the null-body branches of
                    // the other methods, which echo nothing.
                    EventBus.getDefault().post(new MsgAddressListEvent(Constants.errorFlag, Constants.errorHint, "", searchType_));
                }
            }
        });
    }

    /**
     * 查询用户消息设置及关系
     */
    public static void getQueryUserRelation(String userId_, int isShow_) {
        // userId_ is passed through with no empty check, unlike the optional userId in
        // getMsgAddressList. A null or empty value reaches the service method unchanged.
        Call<BaseResponse> call = RetrofitUtils.getInstance().customQueryUserRelation(UserConfig.getToken(), userId_);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "查询用户消息设置及关系失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new QueryUserRelationEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new QueryUserRelationEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(getTag(), "查询用户消息设置及关系成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // userId_ and isShow_ are echoed only on this path. The two error events
                        // carry neither value.
                        EventBus.getDefault().post(new QueryUserRelationEvent(result.getCode(), result.getMessage(), result.getResult(), userId_, isShow_));
                    }
                } else {
                    EventBus.getDefault().post(new QueryUserRelationEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 更新消息通知设置
     */
    public static void getUpdateSetting(int at, int attention, int comment, int like, int newMessage,
                                        int privateMessage, int id, int sysMessage) {
        // Each flag is sent under its own key. The parameters run at, attention, comment, like,
        // newMessage, privateMessage, id, sysMessage, with id before sysMessage. Callers passing
        // positional ints must keep that order, or two values swap without any error.
        Map<String, Object> map = new HashMap<>();
        map.put("atMessage", at);
        map.put("attentionMessage", attention);
        map.put("commentMessage", comment);
        map.put("likeMessage", like);
        map.put("newMessage", newMessage);
        map.put("privateMessage", privateMessage);
        map.put("sysMessage", sysMessage);
        // settingId is included only for a positive id. An id of 0 or below omits the key, while
        // an id of 7 sends settingId 7.
        if (id > 0) {
            map.put("settingId", id);
        }
        // userId is read from UserConfig at call time rather than taken as a parameter, so the
        // update always names the user stored there.
        map.put("userId", UserConfig.getUserId());
        Call<BaseResponse> call = RetrofitUtils.getInstance().updateSetting(UserConfig.getToken(), map);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "消息通知设置更新失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new UpdateSettingEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UpdateSettingEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result != null) {
                    LogUtils.e(getTag(), "消息通知设置更新成功：" + result.toString());
                    if (result.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, result.getMessage(), ""));
                    } else {
                        // No caller values are echoed, so subscribers learn only the code, message
                        // and result of the update.
                        EventBus.getDefault().post(new UpdateSettingEvent(result.getCode(), result.getMessage(), result.getResult()));
                    }
                } else {
                    // A null body is reported like a transport failure without the host name,
                    // using errorFlag and the generic hint.
                    EventBus.getDefault().post(new UpdateSettingEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }
}
