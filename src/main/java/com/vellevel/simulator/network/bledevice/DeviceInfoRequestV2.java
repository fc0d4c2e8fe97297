/*
 * Wraps the device, connection-record, game-list and equipment-configuration service calls behind
 * static methods. Each method builds a request, queues it on the RetrofitUtilsV2 singleton, and
 * reports the outcome only by posting an EventBus event, never by a return value. Most methods
 * read the token from UserConfig at call time, while getEqidBinding, getBindingOldDevice and
 * getGameList send none. In most callbacks a body with code 10014 becomes a TokenStaleDatedEvent
 * and any other body becomes the method's own event. A null body or a transport failure becomes
 * that same event with an error code and hint. A subscriber for the event type must therefore be
 * registered before a method is called.
 */
package com.vellevel.simulator.network.bledevice;

import android.text.TextUtils;

import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bleconf.UserEquipConfDeleteEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfListEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfQueryEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfSaveEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfUpdateEvent;
import com.vellevel.simulator.event.bledevice.BLEDeviceBindingPhoneEvent;
import com.vellevel.simulator.event.bledevice.CodeDeviceInfoEvent;
import com.vellevel.simulator.event.bledevice.DeviceLinkDeleteEvent;
import com.vellevel.simulator.event.bledevice.DeviceLinkRecordEvent;
import com.vellevel.simulator.event.bledevice.DeviceLinkSaveEvent;
import com.vellevel.simulator.event.bledevice.EquipSetupEvent;
import com.vellevel.simulator.event.bledevice.MianQueryBindingStatusEvent;
import com.vellevel.simulator.event.bledevice.QueryByMacEvent;
import com.vellevel.simulator.event.bledevice.QueryUserAllDeviceEvent;
import com.vellevel.simulator.event.bledevice.SettingQueryMacEvent;
import com.vellevel.simulator.event.bledevice.UnbindingDeviceEvent;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.devicevo.CustomEquipConfDTO;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomLinkDTO;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.network.RetrofitUtilsV2;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields besides the log tag, so calls share no state. Overlapping calls of one method
 * post separate events. Subscribers can tell those events apart only through the extra values some
 * events carry back, such as i, requestCode, checkIds or confId.
 */
public class DeviceInfoRequestV2 {
    private static final String TAG = "DeviceInfoRequestV2";

    /**
     * Used by every anonymous callback below for its log lines, so all log output of this class
     * shares the one tag.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * Looks up device data for a scanned code. The caller's i is never sent to the server; it is
     * only echoed in every CodeDeviceInfoEvent, success or error, so the subscriber can match the
     * reply to the request that caused it.
     */
    public static void getScanCodeDeviceInfo(String code, final int i) {
        String token = UserConfig.getToken();
        // The token is read once before the call is queued, so a token change while the request is
        // in flight does not affect it.
        RetrofitUtilsV2.getInstance().scanCodeDeviceInfo(token, code).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit's body() is null both for non-2xx HTTP responses and for an empty body.
                // Both cases skip the branch below and reach the generic error event at the end.
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    LogUtils.e(getTag(), "扫码获取设备信息：" + baseResposne.toString());
                    // Code 10014 goes to TokenStaleDatedEvent instead of CodeDeviceInfoEvent. A
                    // subscriber listening only for CodeDeviceInfoEvent receives nothing in that
                    // case.
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        // Any code other than 10014 is passed through unchanged with its message
                        // and result, whether it reports success or not. The subscriber decides
                        // what the code means.
                        EventBus.getDefault().post(new CodeDeviceInfoEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult(), i));
                        return;
                    }
                }
                // Reached only when the body is null. It posts errorFlag with the standard hint
                // and an empty result, still carrying i.
                EventBus.getDefault().post(new CodeDeviceInfoEvent(Constants.errorFlag, Constants.errorHint, "", i));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "扫码获取设备信息" + t.getMessage());
                // The message is null-checked first because Throwable.getMessage may return null.
                // A message containing the host string maps to code 404 with an empty message. Any
                // other failure posts errorFlag with the raw exception message, which may be null.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new CodeDeviceInfoEvent(404, "", "", i));
                } else {
                    EventBus.getDefault().post(new CodeDeviceInfoEvent(Constants.errorFlag, t.getMessage(), "", i));
                }
            }
        });
    }

    /**
     * Queries a device by id and routes the reply by i: 1 posts QueryByMacEvent, 2 posts
     * SettingQueryMacEvent, 3 posts MianQueryBindingStatusEvent. The same id and token are sent
     * whatever i is; i only selects the event type.
     */
    public static void getQueryByEquidId(final int i, String eqidId) {
        String token = UserConfig.getToken();
        RetrofitUtilsV2.getInstance().queryByEquidId(token, eqidId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    LogUtils.e(getTag(), "根据芯片ID查询设备成功：" + baseResposne.toString());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else if (i == 1) {
                        // Codes other than 10014 are forwarded with message and result as they
                        // came, leaving success checks to the subscriber.
                        EventBus.getDefault().post(new QueryByMacEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult()));
                        return;
                    } else if (i == 2) {
                        EventBus.getDefault().post(new SettingQueryMacEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult()));
                        return;
                    } else if (i == 3) {
                        EventBus.getDefault().post(new MianQueryBindingStatusEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult()));
                        return;
                    } else {
                        return;
                    }
                }
                // This is reached only when the body is null. It posts the event chosen by i,
                // and QueryByMacEvent for any other value.
                if (i == 2) {
                    EventBus.getDefault().post(new SettingQueryMacEvent(Constants.errorFlag, Constants.errorHint, ""));
                } else if (i == 3) {
                    EventBus.getDefault().post(new MianQueryBindingStatusEvent(Constants.errorFlag, Constants.errorHint, ""));
                } else {
                    EventBus.getDefault().post(new QueryByMacEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), " 根据芯片ID查询设备失败" + t.getMessage());
                // Failure routing differs from the null-body path. An i outside 1 to 3 posts
                // nothing here, while the null-body path falls back to QueryByMacEvent. Example:
                // with i = 5, a null body posts QueryByMacEvent(errorFlag, errorHint, ""), but a
                // timeout posts no event at all.
                if (i == 1) {
                    // Each branch repeats the host-string check. A match posts code 404 with an
                    // empty message and returns, so the errorFlag event after it is skipped.
                    if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                        EventBus.getDefault().post(new QueryByMacEvent(404, "", ""));
                        return;
                    }
                    EventBus.getDefault().post(new QueryByMacEvent(Constants.errorFlag, Constants.errorHint, ""));
                } else if (i == 2) {
                    if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                        EventBus.getDefault().post(new SettingQueryMacEvent(404, "", ""));
                        return;
                    }
                    EventBus.getDefault().post(new SettingQueryMacEvent(Constants.errorFlag, Constants.errorHint, ""));
                } else if (i == 3) {
                    if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                        EventBus.getDefault().post(new MianQueryBindingStatusEvent(404, "", ""));
                        return;
                    }
                    EventBus.getDefault().post(new MianQueryBindingStatusEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * Sends the id, i and x unchanged to the binding endpoint without a token, and reports every
     * outcome as UnbindingDeviceEvent. getBindingOldDevice calls the same endpoint with the same
     * three values but posts a different event type, so the choice of method decides which
     * subscribers hear the reply.
     */
    public static void getEqidBinding(String eqIdNum, final int i, int x) {
        RetrofitUtilsV2.getInstance().eqidBinding(eqIdNum, i, x).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    // Only the code is logged here, not the whole body as in the query methods
                    // above.
                    LogUtils.e(getTag(), "绑定解绑设备：" + baseResposne.getCode());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        EventBus.getDefault().post(new UnbindingDeviceEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult()));
                        return;
                    }
                }
                // A null body, including any non-2xx HTTP response, posts errorFlag with the
                // standard hint and an empty result.
                EventBus.getDefault().post(new UnbindingDeviceEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "绑定解绑设备" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new UnbindingDeviceEvent(404, "", ""));
                    return;
                }
                // Failures without the host string carry the raw exception message, unlike the
                // connection-record methods further down, which send errorHint.
                EventBus.getDefault().post(new UnbindingDeviceEvent(Constants.errorFlag, t.getMessage(), ""));
            }
        });
    }

    /**
     * Takes the token as a parameter instead of reading UserConfig, so the caller decides which
     * token is sent.
     */
    public static void getEqidBindingList(String token) {
        RetrofitUtilsV2.getInstance().eqidBindingList(token).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    LogUtils.e(getTag(), "绑定设备列表：" + baseResposne.toString());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        EventBus.getDefault().post(new QueryUserAllDeviceEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult()));
                        return;
                    }
                }
                // On a null body this method only logs and posts no QueryUserAllDeviceEvent. A
                // subscriber waiting for the list gets no reply for HTTP errors or empty bodies,
                // only for a parsed body or a transport failure.
                LogUtils.e(getTag(), "绑定设备列表");
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "绑定设备列表" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    // A failure message containing the host string maps to code 404 with empty
                    // message and result, and returns before the errorFlag event below.
                    EventBus.getDefault().post(new QueryUserAllDeviceEvent(404, "", ""));
                    return;
                }
                EventBus.getDefault().post(new QueryUserAllDeviceEvent(Constants.errorFlag, t.getMessage(), ""));
            }
        });
    }

    /**
     * Builds a JSON object from a map. eqId is always present, while channel and name are added
     * only when their strings are non-null and non-empty, since TextUtils.isEmpty is true for
     * both. Example: (12, "", "Rig") sends eqId 12 and name Rig with no channel key.
     */
    public static void getEquipSetup(int eqId, String twoProductId, String eqidName) {
        Map<String, Object> params = new HashMap<>();
        params.put("eqId", eqId);
        if (!TextUtils.isEmpty(twoProductId)) {
            params.put("channel", twoProductId);
        }
        if (!TextUtils.isEmpty(eqidName)) {
            params.put("name", eqidName);
        }
        // The map is turned into JSON by GsonUtil.parseMapToJson and sent with the content type
        // from AppConfig, the same content type every request body in this class uses.
        RequestBody requestBody = RequestBody.create(AppConfig.getContentType(), GsonUtil.parseMapToJson(params));
        String token = UserConfig.getToken();
        // The setup data goes to the eqidUpdate endpoint, and replies come back as
        // EquipSetupEvent.
        RetrofitUtilsV2.getInstance().eqidUpdate(token, requestBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    LogUtils.e(getTag(), "设备设置成功：" + baseResposne.getCode());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        // Any code other than 10014 goes into EquipSetupEvent with its message and
                        // result; nothing here checks for success.
                        EventBus.getDefault().post(new EquipSetupEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult()));
                        return;
                    }
                }
                // A null body posts errorFlag and the standard hint, so subscribers see one error
                // shape for HTTP errors and empty replies.
                EventBus.getDefault().post(new EquipSetupEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "设备设置失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new EquipSetupEvent(404, "", ""));
                    return;
                }
                EventBus.getDefault().post(new EquipSetupEvent(Constants.errorFlag, t.getMessage(), ""));
            }
        });
    }

    /**
     * Saves a connection record built from the arguments. mac goes into the DTO's linkMac field
     * and equipId into its productId field. The string fields are set as given, with no check for
     * null or empty values.
     */
    public static void getUserDeviceLinkSave(String mac, String linkName, String linkNum, String linkSerialNum, String linkStatus, String linkType, String linkEquipId,
                                             int equipId) {
        CustomLinkDTO requestData = new CustomLinkDTO();
        requestData.setLinkMac(mac);
        requestData.setLinkName(linkName);
        requestData.setLinkNum(linkNum);
        requestData.setLinkSerialNum(linkSerialNum);
        requestData.setLinkStatus(linkStatus);
        requestData.setLinkType(linkType);
        requestData.setLinkEquipId(linkEquipId);
        requestData.setProductId(equipId);
        // The whole DTO is serialized by GsonUtil.objToStr. A field added to CustomLinkDTO is sent
        // only if it is set here before this line.
        RequestBody requestBody = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(requestData));
        String token = UserConfig.getToken();
        RetrofitUtilsV2.getInstance().deviceLinkSave(token, requestBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    // linkType is captured by the callback and prefixed to both log lines, so
                    // records of different link types can be told apart in the log.
                    LogUtils.e(getTag(), linkType + "  添加用户设备连接记录成功：" + baseResposne.getCode());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        EventBus.getDefault().post(new DeviceLinkSaveEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult()));
                        return;
                    }
                }
                EventBus.getDefault().post(new DeviceLinkSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), linkType + " 添加用户设备连接记录失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new DeviceLinkSaveEvent(404, "", ""));
                    return;
                }
                // Failures without the host string post errorHint, not the exception message.
                EventBus.getDefault().post(new DeviceLinkSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
            }
        });
    }

    /**
     * Fetches the current user's connection records with the token read at call time. The result
     * is handed to DeviceLinkRecordEvent as it came, for the subscriber to interpret.
     */
    public static void getUserDeviceLinkRecord() {
        RetrofitUtilsV2.getInstance().userDeviceLinkRecord(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    LogUtils.e(getTag(), "查询用户设备连接记录成功：" + baseResposne.getCode());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        EventBus.getDefault().post(new DeviceLinkRecordEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult()));
                        return;
                    }
                }
                // A null body posts errorFlag with the standard hint and an empty result.
                EventBus.getDefault().post(new DeviceLinkRecordEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "查询用户设备连接记录失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new DeviceLinkRecordEvent(404, "", ""));
                    return;
                }
                EventBus.getDefault().post(new DeviceLinkRecordEvent(Constants.errorFlag, Constants.errorHint, ""));
            }
        });
    }

    /**
     * Deletes the records whose ids are in checkIds. The same list is passed back in the success
     * event so the subscriber knows which entries the reply refers to.
     */
    public static void getDeleteLinkRecord(List<Integer> checkIds) {
        RetrofitUtilsV2.getInstance().deleteLinkRecord(UserConfig.getToken(), checkIds).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    LogUtils.e(getTag(), "删除设备连接记录：" + baseResposne.getCode());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        EventBus.getDefault().post(new DeviceLinkDeleteEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult(), checkIds));
                        return;
                    }
                }
                // The null-body and failure events use the constructor without checkIds, so only a
                // parsed reply tells the subscriber which ids were involved.
                EventBus.getDefault().post(new DeviceLinkDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "删除设备连接记录" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new DeviceLinkDeleteEvent(404, "", ""));
                    return;
                }
                EventBus.getDefault().post(new DeviceLinkDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
            }
        });
    }

    /**
     * Lists saved configurations, optionally narrowed by product and game. An id of zero or below
     * is replaced by null before the call. Example: (0, 7, rc) passes null and 7. requestCode is
     * echoed in every outcome, including both error paths.
     */
    public static void getUserEquipConfList(int productId, int gameId, int requestCode) {
        RetrofitUtilsV2.getInstance().userEquipConfList(UserConfig.getToken(),
                productId <= 0 ? null : productId,
                gameId <= 0 ? null : gameId
        ).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    LogUtils.e(getTag(), "查询配置信息列表成功：" + baseResposne.getCode());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        EventBus.getDefault().post(new UserEquipConfListEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult(), requestCode));
                        return;
                    }
                }
                // A null body still carries requestCode, so the subscriber can clear the pending
                // request that matches it.
                EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.errorHint, "", requestCode));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "查询配置信息列表失败" + t.getMessage());
                // A host-string failure here posts errorFlag with Constants.networkUnavailable,
                // not the code 404 used by the device methods above. A subscriber must check the
                // message rather than the code to tell a host failure from another error.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.networkUnavailable, "", requestCode));
                } else {
                    EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.errorHint, "", requestCode));
                }
            }
        });
    }

    /**
     * Uses the same eqidBinding endpoint and arguments as getEqidBinding but posts
     * BLEDeviceBindingPhoneEvent. i is an Integer here and is passed through unchanged.
     */
    public static void getBindingOldDevice(String eqIdNum, Integer i, int x) {
        RetrofitUtilsV2.getInstance().eqidBinding(eqIdNum, i, x).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    LogUtils.e(getTag(), "设备绑定成功：" + baseResposne.getCode());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult()));
                        return;
                    }
                }
                EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "设备绑定失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(404, "", ""));
                    return;
                }
                EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(Constants.errorFlag, t.getMessage(), ""));
            }
        });
    }

    /**
     * Picks the service overload by gameId. A positive id calls gameList(gameId), and zero or a
     * negative value calls the no-argument gameList(). Example: gameId 0 fetches the unfiltered
     * list. No token is sent, and i is echoed in every GameListEvent.
     */
    public static void getGameList(int i, int gameId) {
        Call<BaseResponse> call;
        // The check is strictly greater than zero, so 0 and negative ids share the no-argument
        // request.
        if (gameId > 0) {
            call = RetrofitUtilsV2.getInstance().gameList(gameId);
        } else {
            call = RetrofitUtilsV2.getInstance().gameList();
        }
        // Both overloads return a Call of the same type, so one callback handles either request.
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    LogUtils.e(getTag(), "游戏配置列表:" + baseResposne.getCode());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        EventBus.getDefault().post(new GameListEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult(), i));
                        return;
                    }
                }
                EventBus.getDefault().post(new GameListEvent(Constants.errorFlag, Constants.errorHint, "", i));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "游戏配置列表 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new GameListEvent(Constants.errorFlag, Constants.networkUnavailable, "", i));
                } else {
                    EventBus.getDefault().post(new GameListEvent(Constants.errorFlag, Constants.errorHint, "", i));
                }
            }
        });
    }

    /**
     * Renames a configuration. The new name is written into the caller's bean before the whole
     * bean is serialized as the update body, so the caller's object keeps the new name even if the
     * request fails. bean must be non-null, or setConfName throws before any request is made.
     */
    public static void getUserEquipConfNameUpdate(String name, CustomEquipConfVO bean, int requestCode) {
        bean.setConfName(name);
        // Every field of the bean is sent, not just the name, so any other changes already made to
        // the bean are saved as well.
        RequestBody requestBody = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(bean));
        RetrofitUtilsV2.getInstance().userEquipConfUpdate(UserConfig.getToken(), requestBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    LogUtils.e(getTag(), "更新配置信息成功：" + baseResposne.getCode());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        EventBus.getDefault().post(new UserEquipConfUpdateEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult(), requestCode));
                        return;
                    }
                }
                // The null-body and failure events use the constructor without requestCode, so
                // only a parsed reply carries it back.
                EventBus.getDefault().post(new UserEquipConfUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "更新配置信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new UserEquipConfUpdateEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                    return;
                }
                EventBus.getDefault().post(new UserEquipConfUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
            }
        });
    }

    /**
     * Builds a new configuration DTO from the settings bean and saves it. profileId, sent as
     * downloadId, equipId, sent as productId, and gameId are set only when positive. productName
     * is set only when non-empty, while the productId argument always goes to version. Both value
     * lists are read by position and must hold at least five entries each. Fewer raise
     * IndexOutOfBoundsException before any request is queued.
     */
    public static void getUserEquipConfSave(CustomSettDataBean customSettDataBean, String name, String productName, int productId, int equipId, String gameName, int gameId, int profileId) {
        CustomEquipConfDTO requestData = new CustomEquipConfDTO();
        // The owner id comes from UserConfig when the DTO is built, not from the bean.
        requestData.setCustomId(Long.valueOf(UserConfig.getUserId()));
        requestData.setConfName(name);
        if (profileId > 0) {
            requestData.setDownloadId(profileId);
        }
        if (equipId > 0) {
            requestData.setProductId(equipId);
        }
        if (!TextUtils.isEmpty(productName)) {
            requestData.setProductName(productName);
        }
        requestData.setVersion(productId);
        if (gameId > 0) {
            requestData.setGameId(gameId);
        }
        requestData.setGameName(gameName);
        // Position mapping for listCustomdata is 0 torque, 1 damp, 2 friction, 3 inertia, 4 speed.
        // For listGamedata it is 0 feedback, 1 filter, 2 filterStrength, 3 gameFriction, 4
        // gameSpring. Reordering either list changes which value is sent under which field name.
        requestData.setTorque(customSettDataBean.getListCustomdata().get(0).getRotateNumber());
        requestData.setDamp(customSettDataBean.getListCustomdata().get(1).getRotateNumber());
        requestData.setFriction(customSettDataBean.getListCustomdata().get(2).getRotateNumber());
        requestData.setInertia(customSettDataBean.getListCustomdata().get(3).getRotateNumber());
        requestData.setSpeed(customSettDataBean.getListCustomdata().get(4).getRotateNumber());
        requestData.setFeedback(customSettDataBean.getListGamedata().get(0).getRotateNumber());
        requestData.setFilter(customSettDataBean.getListGamedata().get(1).getRotateNumber());
        requestData.setFilterStrength(customSettDataBean.getListGamedata().get(2).getRotateNumber());
        requestData.setGameFriction(customSettDataBean.getListGamedata().get(3).getRotateNumber());
        requestData.setGameSpring(customSettDataBean.getListGamedata().get(4).getRotateNumber());
        // The bean's own rotateNumber is sent as the angle, and its torqueFlag is sent as invert.
        requestData.setAngle(customSettDataBean.getRotateNumber());
        requestData.setInvert(customSettDataBean.isTorqueFlag());
        requestData.setHandoffProtection(customSettDataBean.getHandoffProtection());
        requestData.setHighTorque(customSettDataBean.getHighTorque());
        requestData.setEndstopStrength(customSettDataBean.getEndstopStrength());
        requestData.setSpeedDampingMaxSpeed(customSettDataBean.getSpeedDampingMaxSpeed());
        requestData.setSpeedDampingMaxDamping(customSettDataBean.getSpeedDampingMaxDamping());
        requestData.setBaseHotTempNum(customSettDataBean.getBaseHotTempNum());
        // Serialization happens here, so later changes to the bean do not alter the queued body.
        RequestBody requestBody = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(requestData));
        RetrofitUtilsV2.getInstance().userEquipConfSave(UserConfig.getToken(), requestBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    LogUtils.e(getTag(), "保存配置信息成功：" + baseResposne.getCode());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        // The success event also carries the bean's confId, read when the reply
                        // arrives rather than when the request was built.
                        EventBus.getDefault().post(new UserEquipConfSaveEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult(), customSettDataBean.getConfId()));
                        return;
                    }
                }
                // The error events carry no confId, so a subscriber cannot link a failed save back
                // to a configuration through the event alone.
                EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "保存配置信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                    return;
                }
                EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
            }
        });
    }

    /**
     * Uses the same field and position mapping as getUserEquipConfSave, with these differences.
     * profileId goes to confId instead of downloadId, productName is not sent, gameId is set even
     * when zero or negative, and the body goes to the update endpoint. Example: gameId 0 is sent
     * as 0 here, while the save method leaves gameId unset. The same five-entry list precondition
     * applies.
     */
    public static void getUserEquipConfUpdate(CustomSettDataBean customSettDataBean, String name, int productId, int equipId, int profileId, String gameName, int gameId, int requestCode) {
        CustomEquipConfDTO requestData = new CustomEquipConfDTO();
        requestData.setCustomId(Long.valueOf(UserConfig.getUserId()));
        if (equipId > 0) {
            requestData.setProductId(equipId);
        }
        if (profileId > 0) {
            requestData.setConfId(profileId);
        }
        requestData.setConfName(name);
        requestData.setAngle(customSettDataBean.getRotateNumber());
        requestData.setTorque(customSettDataBean.getListCustomdata().get(0).getRotateNumber());
        requestData.setDamp(customSettDataBean.getListCustomdata().get(1).getRotateNumber());
        requestData.setFriction(customSettDataBean.getListCustomdata().get(2).getRotateNumber());
        requestData.setInertia(customSettDataBean.getListCustomdata().get(3).getRotateNumber());
        requestData.setSpeed(customSettDataBean.getListCustomdata().get(4).getRotateNumber());
        requestData.setFeedback(customSettDataBean.getListGamedata().get(0).getRotateNumber());
        requestData.setFilter(customSettDataBean.getListGamedata().get(1).getRotateNumber());
        requestData.setFilterStrength(customSettDataBean.getListGamedata().get(2).getRotateNumber());
        requestData.setGameFriction(customSettDataBean.getListGamedata().get(3).getRotateNumber());
        requestData.setGameSpring(customSettDataBean.getListGamedata().get(4).getRotateNumber());
        requestData.setHandoffProtection(customSettDataBean.getHandoffProtection());
        requestData.setHighTorque(customSettDataBean.getHighTorque());
        requestData.setEndstopStrength(customSettDataBean.getEndstopStrength());
        requestData.setSpeedDampingMaxSpeed(customSettDataBean.getSpeedDampingMaxSpeed());
        requestData.setSpeedDampingMaxDamping(customSettDataBean.getSpeedDampingMaxDamping());
        requestData.setBaseHotTempNum(customSettDataBean.getBaseHotTempNum());
        requestData.setVersion(productId);
        requestData.setGameId(gameId);
        requestData.setGameName(gameName);
        requestData.setInvert(customSettDataBean.isTorqueFlag());
        // The body is fixed at this point, so changes to customSettDataBean after the call do not
        // reach the server.
        RequestBody requestBody = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(requestData));
        RetrofitUtilsV2.getInstance().userEquipConfUpdate(UserConfig.getToken(), requestBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(getTag(), "更新配置信息成功：" + baseResponse.getCode());
                    if (baseResponse.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                        return;
                    } else {
                        // requestCode travels only on the success event; the fallbacks below use
                        // the shorter constructor.
                        EventBus.getDefault().post(new UserEquipConfUpdateEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), requestCode));
                        return;
                    }
                }
                EventBus.getDefault().post(new UserEquipConfUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "更新配置信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new UserEquipConfUpdateEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                    return;
                }
                EventBus.getDefault().post(new UserEquipConfUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
            }
        });
    }

    /**
     * Saves a configuration taken from an already-structured CustomEquipConfVO instead of the
     * positional lists, so no list-size precondition applies. The id, name and game rules are the
     * same as in getUserEquipConfSave, and the bean must be non-null.
     */
    public static void getUserEquipConfSaveJSON(CustomEquipConfVO customSettDataBean, String name, String productName, int productId, int equipId, String gameName, int gameId, int profileId) {
        CustomEquipConfDTO requestData = new CustomEquipConfDTO();
        requestData.setCustomId(Long.valueOf(UserConfig.getUserId()));
        requestData.setConfName(name);
        if (profileId > 0) {
            requestData.setDownloadId(profileId);
        }
        if (equipId > 0) {
            requestData.setProductId(equipId);
        }
        if (!TextUtils.isEmpty(productName)) {
            requestData.setProductName(productName);
        }
        requestData.setVersion(productId);
        if (gameId > 0) {
            requestData.setGameId(gameId);
        }
        requestData.setGameName(gameName);
        requestData.setTorque(customSettDataBean.getTorque());
        requestData.setDamp(customSettDataBean.getDamp());
        requestData.setFriction(customSettDataBean.getFriction());
        requestData.setInertia(customSettDataBean.getInertia());
        requestData.setSpeed(customSettDataBean.getSpeed());
        requestData.setFeedback(customSettDataBean.getFeedback());
        requestData.setFilter(customSettDataBean.getFilter());
        requestData.setFilterStrength(customSettDataBean.getFilterStrength());
        requestData.setGameFriction(customSettDataBean.getGameFriction());
        requestData.setGameSpring(customSettDataBean.getGameSpring());
        requestData.setAngle(customSettDataBean.getAngle());
        requestData.setInvert(customSettDataBean.isInvert());
        requestData.setHandoffProtection(customSettDataBean.getHandoffProtection());
        requestData.setHighTorque(customSettDataBean.getHighTorque());
        requestData.setEndstopStrength(customSettDataBean.getEndstopStrength());
        requestData.setSpeedDampingMaxSpeed(customSettDataBean.getSpeedDampingMaxSpeed());
        requestData.setSpeedDampingMaxDamping(customSettDataBean.getSpeedDampingMaxDamping());
        requestData.setBaseHotTempNum(customSettDataBean.getBaseHotTempNum());
        // The body is built from the DTO, not the VO, so only the fields copied above are sent.
        RequestBody requestBody = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(requestData));
        RetrofitUtilsV2.getInstance().userEquipConfSave(UserConfig.getToken(), requestBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    LogUtils.e(getTag(), "保存配置信息成功：" + baseResposne.getCode());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        // Unlike getUserEquipConfSave, the success event here carries no confId.
                        EventBus.getDefault().post(new UserEquipConfSaveEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult()));
                        return;
                    }
                }
                EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "保存配置信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                    return;
                }
                EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
            }
        });
    }

    /**
     * Deletes one configuration by id. requestCode is echoed in every event, whether success, null
     * body or failure, unlike the update methods.
     */
    public static void getUserEquipConfDelete(int profileId, int requestCode) {
        // Only the token and the profile id are sent, and there is no request body.
        RetrofitUtilsV2.getInstance().userEquipConfDetele(UserConfig.getToken(), profileId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    LogUtils.e(getTag(), "删除配置信息成功：" + baseResposne.getCode());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        EventBus.getDefault().post(new UserEquipConfDeleteEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult(), requestCode));
                        return;
                    }
                }
                // A null body still reports requestCode, so the subscriber can match the error to
                // its delete request.
                EventBus.getDefault().post(new UserEquipConfDeleteEvent(Constants.errorFlag, Constants.errorHint, "", requestCode));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "删除配置信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new UserEquipConfDeleteEvent(Constants.errorFlag, Constants.networkUnavailable, "", requestCode));
                } else {
                    EventBus.getDefault().post(new UserEquipConfDeleteEvent(Constants.errorFlag, Constants.errorHint, "", requestCode));
                }
            }
        });
    }

    /**
     * Fetches one configuration by id. No request code is carried, so the subscriber can tell
     * overlapping queries apart only through the returned result.
     */
    public static void getUserEquipConfQuery(int profileId) {
        RetrofitUtilsV2.getInstance().userEquipConfQuery(UserConfig.getToken(), profileId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResposne = response.body();
                if (baseResposne != null) {
                    LogUtils.e(getTag(), "查询配置信息：" + baseResposne.getCode());
                    if (baseResposne.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResposne.getMessage(), ""));
                        return;
                    } else {
                        // The result is forwarded as it came for the subscriber to parse into a
                        // configuration.
                        EventBus.getDefault().post(new UserEquipConfQueryEvent(baseResposne.getCode(), baseResposne.getMessage(), baseResposne.getResult()));
                        return;
                    }
                }
                EventBus.getDefault().post(new UserEquipConfQueryEvent(Constants.errorFlag, Constants.errorHint, ""));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "查询配置信息" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    // As in the other configuration methods, a host-string failure posts
                    // networkUnavailable with errorFlag instead of code 404.
                    EventBus.getDefault().post(new UserEquipConfQueryEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserEquipConfQueryEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

}
