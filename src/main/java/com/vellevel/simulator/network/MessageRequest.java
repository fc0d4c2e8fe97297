/*
 * Wraps the message and notification endpoints as static calls. Each method reads the token from
 * UserConfig, builds any request parameters and passes them to the matching RetrofitUtils call
 * with an anonymous f, and none of the methods returns a result. Outcomes reach callers only
 * through the default EventBus, so a screen must subscribe to the named event type to see them. In
 * each f, the override taking a Throwable posts the method's event with code 500 (404 in one
 * branch) and a hint string. The override taking the response posts the server's code, message and
 * result, or a TokenStaleDatedEvent when the code is 10002.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;

import com.vellevel.simulator.config.Constants;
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
import com.vellevel.simulator.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.d_2;
import retrofit2.f;
import retrofit2.s;

/**消息通知请求类
 */
public class MessageRequest {
    /**
     * Log tag shared by every LogUtils call in this class, taken from the simple class name.
     */
    private static final String TAG = MessageRequest.class.getSimpleName().toString();

    /**
     * 拉黑用户
     */
    public static void getCustomBlackUser(final int blackId, final String userId) {
        // Read on each call rather than kept in a field, so the request uses whatever token
        // UserConfig holds at that moment.
        String oauth2AccessToken = UserConfig.getToken();
        // Only blackId goes into the request map; userId is never sent and is only copied into the
        // event built from the response.
        Map<String, Object> object = new HashMap<>();
        object.put("blackId", blackId);

        // Nothing runs in this method after the callback is handed to b; every outcome, failure
        // included, is reported only by an event posted from one of the two overrides.
        RetrofitUtils.getInstance().customBlackUser(oauth2AccessToken, object).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                // This override never sees a server result; it always posts a code-500 event, and
                // only the hint text varies with the exception message.
                LogUtils.e(TAG, "拉黑联系人失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new CustomBlackUserEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomBlackUserEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                // response.a() yields the BaseResponse to inspect; when it is null the else branch
                // posts a generic 500 errorHint event instead of reading fields from it.
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "拉黑联系人成功：" + baseResponse.toString());
                    // Code 10002 is diverted to TokenStaleDatedEvent, so in that case no
                    // CustomBlackUserEvent is posted at all, and a subscriber listening only for
                    // the block result receives nothing. Every other code, success or not, goes
                    // into the normal event unchanged.
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        // This constructor carries the server result plus blackId and userId; both
                        // are declared final so the anonymous callback can read them.
                        EventBus.getDefault().post(new CustomBlackUserEvent(baseResponse.getCode(), baseResponse.getMessage(),baseResponse.getResult(),blackId,userId));
                    }
                } else {
                    // The null-body and failure events carry neither blackId nor userId, so
                    // subscribers cannot match them to a particular request.
                    EventBus.getDefault().post(new CustomBlackUserEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 取消拉黑
     */
    public static void getCustomCancelBlackUser(final int blackId) {
        String oauth2AccessToken = UserConfig.getToken();

        // blackId is passed as its own argument rather than in a map, and is copied again into the
        // event built from the response.
        RetrofitUtils.getInstance().customCancelBlackUser(oauth2AccessToken, blackId).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "取消拉黑失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new CustomCancelBlackUserEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomCancelBlackUserEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "取消拉黑成功：" + baseResponse.toString());
                    // Same diversion as in getCustomBlackUser: a 10002 code produces only a
                    // TokenStaleDatedEvent and no CustomCancelBlackUserEvent.
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        // blackId is the only request value echoed back; the failure and null-body
                        // events omit it.
                        EventBus.getDefault().post(new CustomCancelBlackUserEvent(baseResponse.getCode(), baseResponse.getMessage(),baseResponse.getResult(),blackId));
                    }
                } else {
                    EventBus.getDefault().post(new CustomCancelBlackUserEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 删除通知信息
     */
    public static void getCustomMsgDelete(final int msgId) {
        String oauth2AccessToken = UserConfig.getToken();

        // msgId is sent as its own argument and copied into the event built from the response, so
        // that event names the notification the server answered for.
        RetrofitUtils.getInstance().customMsgDelete(oauth2AccessToken, msgId).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "删除通知信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new CustomMsgDeleteEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomMsgDeleteEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "删除通知信息成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new CustomMsgDeleteEvent(baseResponse.getCode(), baseResponse.getMessage(),baseResponse.getResult(),msgId));
                    }
                } else {
                    EventBus.getDefault().post(new CustomMsgDeleteEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 清空通知信息
     */
    public static void getCustomMsgDeleteAll() {
        String oauth2AccessToken = UserConfig.getToken();

        // Only the token is sent; there are no parameters to build for clearing every
        // notification.
        RetrofitUtils.getInstance().customMsgDeleteAll(oauth2AccessToken).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "清空通知信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new CustomMsgDeleteAllEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomMsgDeleteAllEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "清空通知信息成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        // Unlike the single delete, this event carries just code, message and
                        // result, since no id is involved.
                        EventBus.getDefault().post(new CustomMsgDeleteAllEvent(baseResponse.getCode(), baseResponse.getMessage(),baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new CustomMsgDeleteAllEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 查询通知列表
     */
    public static void getCustomMsgInform(final int currPage, int pageSize ,final boolean refresh) {
        String oauth2AccessToken = UserConfig.getToken();

        // Paging values are sent exactly as given, with no range check, so zero or negative page
        // numbers and sizes reach the server unchanged.
        Map<String, Object> object = new HashMap<>();
        object.put("currPage", currPage);
        object.put("pageSize", pageSize);

        RetrofitUtils.getInstance().customMsgInform(oauth2AccessToken, object).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询通知列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new CustomMsgInformEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new CustomMsgInformEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "查询通知列表成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        // refresh is not part of the request; it is only copied into this event,
                        // and the failure and null-body events do not carry it.
                        EventBus.getDefault().post(new CustomMsgInformEvent(baseResponse.getCode(), baseResponse.getMessage(),baseResponse.getResult(),refresh));
                    }
                } else {
                    EventBus.getDefault().post(new CustomMsgInformEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 消息通知设置查询
     */
    public static void getMessageSetting(final int settingId) {
        String oauth2AccessToken = UserConfig.getToken();

        // settingId is not part of the request, which sends only the token; it is copied into the
        // event built from the response and left out of the failure and null-body events.
        RetrofitUtils.getInstance().messageSetting(oauth2AccessToken).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "消息通知设置失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new MessageSettingEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MessageSettingEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "消息通知设置成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MessageSettingEvent(baseResponse.getCode(), baseResponse.getMessage(),baseResponse.getResult(),settingId));
                    }
                } else {
                    EventBus.getDefault().post(new MessageSettingEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }
    /**
     * 生成UserSig
     */
    public static void getMessageUsersig() {
        String oauth2AccessToken = UserConfig.getToken();

        RetrofitUtils.getInstance().messageUsersig(oauth2AccessToken).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "生成UserSig失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    // Here a failure whose message names the API host is reported with code 404,
                    // while other failures still use 500, so subscribers that compare codes must
                    // allow for both values.
                    EventBus.getDefault().post(new MessageUsersigEvent(404, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new MessageUsersigEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    // the response carries the UserSig credential, so only the code is logged
                    LogUtils.e(TAG, "生成UserSig成功：" + baseResponse.getCode());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MessageUsersigEvent(baseResponse.getCode(), baseResponse.getMessage(),baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MessageUsersigEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 通讯录列表查询
     */
    public static void getMsgAddressList(int currPage, int pageSize, final int seachType, String seachName, String userId) {
        String oauth2AccessToken = UserConfig.getToken();

        // currPage, pageSize and seachType are always sent; the optional keys below are added only
        // when TextUtils.isEmpty is false for their value.
        Map<String, Object> object = new HashMap<>();
        object.put("currPage", currPage);
        object.put("pageSize", pageSize);
        object.put("seachType", seachType);
        // A null or empty seachName leaves the key out of the map entirely rather than sending a
        // blank value.
        if (!TextUtils.isEmpty(seachName)) {
            object.put("seachName", seachName);
        }
        // Example: seachName null and userId "42" give a four-entry map of currPage, pageSize,
        // seachType and userId, and with both present there are five entries.
        if (!TextUtils.isEmpty(userId)) {
            object.put("userId", userId);
        }

        RetrofitUtils.getInstance().msgAddressList(oauth2AccessToken, object).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                // seachType is prefixed to the log lines and passed into every MsgAddressListEvent
                // this method posts, including both failure events and the null-body one.
                LogUtils.e(TAG, seachType + "  " + "通讯录列表失败" + "  " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new MsgAddressListEvent(500, Constants.networkUnavailable, "", seachType));
                } else {
                    EventBus.getDefault().post(new MsgAddressListEvent(500, Constants.errorHint, "", seachType));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, seachType + "  " + "通讯录列表成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        // Only the 10002 branch drops seachType, because TokenStaleDatedEvent does
                        // not take it.
                        EventBus.getDefault().post(new MsgAddressListEvent(baseResponse.getCode(), baseResponse.getMessage(),baseResponse.getResult(),seachType));
                    }
                } else {
                    EventBus.getDefault().post(new MsgAddressListEvent(500, Constants.errorHint, "", seachType));
                }
            }
        });
    }

    /**
     * 查询用户消息设置及关系
     */
    public static void getQueryUserRelation(final String userId ,final int type) {
        String oauth2AccessToken = UserConfig.getToken();

        // userId is sent as its own argument; type is never sent and only travels, together with
        // userId, in the event built from the response.
        RetrofitUtils.getInstance().customQueryUserRelation(oauth2AccessToken, userId).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询用户消息设置及关系失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new QueryUserRelationEvent(500, Constants.networkUnavailable, ""));
                } else {
                    // Failure and null-body events carry neither userId nor type, only a code and
                    // a hint.
                    EventBus.getDefault().post(new QueryUserRelationEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "查询用户消息设置及关系成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new QueryUserRelationEvent(baseResponse.getCode(), baseResponse.getMessage(),baseResponse.getResult(), userId, type));
                    }
                } else {
                    EventBus.getDefault().post(new QueryUserRelationEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 消息通知设置更新
     */
    public static void getUpdateSetting(int atMessage, int attentionMessage, int commentMessage, int likeMessage,
                                        int newMessage, int privateMessage, int settingId, int sysMessage) {
        String oauth2AccessToken = UserConfig.getToken();

        // All seven message flags are always sent as the given ints, with no check on their
        // values.
        Map<String, Object> object = new HashMap<>();
        object.put("atMessage", atMessage);
        object.put("attentionMessage", attentionMessage);
        object.put("commentMessage", commentMessage);
        object.put("likeMessage", likeMessage);
        object.put("newMessage", newMessage);
        object.put("privateMessage", privateMessage);
        object.put("sysMessage", sysMessage);
        // settingId is added only when positive, so 0 or a negative value leaves the key out.
        // Example: settingId 0 gives eight entries and settingId 7 gives nine.
        if (settingId > 0) {
            object.put("settingId", settingId);
        }
        // The user id comes from UserConfig at call time, not from the caller, so it always
        // matches the stored login whose token is sent.
        object.put("userId", UserConfig.getUserId());

        RetrofitUtils.getInstance().updateSetting(oauth2AccessToken, object).b(new f<BaseResponse>() {
            @Override
            public void a(d_2<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "消息通知设置更新失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new UpdateSettingEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UpdateSettingEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void b(d_2<BaseResponse> call, s<BaseResponse> response) {
                BaseResponse baseResponse = response.a();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "消息通知设置更新成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(baseResponse.getCode(), baseResponse.getMessage(), ""));
                    } else {
                        // This event echoes none of the request values; a subscriber gets only the
                        // server's code, message and result.
                        EventBus.getDefault().post(new UpdateSettingEvent(baseResponse.getCode(), baseResponse.getMessage(),baseResponse.getResult()));
                    }
                } else {
                    // As in the other methods, a null body is reported with the same 500 and
                    // errorHint used for a non-network failure, so the two cases look identical to
                    // subscribers.
                    EventBus.getDefault().post(new UpdateSettingEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }
}
