/*
 * Sends device requests to the backend and reports their outcomes through the default EventBus
 * rather than return values. The requests cover listing a user's devices, looking devices up by
 * chip ID or MAC, binding and unbinding, saving, querying, updating and deleting link records,
 * device settings and connection-code checks. Each static method builds its arguments or a
 * parameter map, gets a Retrofit call from RetrofitUtils.getInstance() and enqueues it, so the
 * method returns before any result exists. The callbacks follow one pattern, varied by a type
 * argument in a few methods: a body whose code equals Constants.LOGIN_STALE_DATED becomes a
 * TokenStaleDatedEvent, any other body becomes the method's own event with code, message and
 * result, a missing body becomes a Constants.errorFlag event, and a transport failure becomes a
 * 404 or Constants.errorFlag event. Subscribers must be registered on EventBus before the reply
 * arrives to see it.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;

import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bledevice.BLEDeviceBindingPhoneEvent;
import com.vellevel.simulator.event.bledevice.CheckEquipLinkEvent;
import com.vellevel.simulator.event.bledevice.DeviceLinkDeleteEvent;
import com.vellevel.simulator.event.bledevice.DeviceLinkRecordEvent;
import com.vellevel.simulator.event.bledevice.DeviceLinkSaveEvent;
import com.vellevel.simulator.event.bledevice.DeviceLinkStatusUpdateEvent;
import com.vellevel.simulator.event.bledevice.EquipLinkChargeEvent;
import com.vellevel.simulator.event.bledevice.EquipLinkEvent;
import com.vellevel.simulator.event.bledevice.EquipSetupEvent;
import com.vellevel.simulator.event.bledevice.MianQueryBindingStatusEvent;
import com.vellevel.simulator.event.bledevice.QueryBindingStatusEvent;
import com.vellevel.simulator.event.bledevice.QueryByMacEvent;
import com.vellevel.simulator.event.bledevice.QueryUserAllDeviceEvent;
import com.vellevel.simulator.event.bledevice.SettingQueryMacEvent;
import com.vellevel.simulator.event.bledevice.UnbindingDeviceEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no instance state; every request method is static and the only shared field is TAG, so
 * several requests can be in flight at once, each reporting through its own callback.
 */
public class DeviceInfoRequest {
    public DeviceInfoRequest() {
    }

    /**
     * Log tag for every line written here; getSimpleName yields the bare class name, and calling
     * toString on that String returns the same value.
     */
    private static final String TAG = DeviceInfoRequest.class.getSimpleName().toString();

    /*
     *查询用户所有的设备
     * */
    public static void getQueryUserAllDevice(String TOKEN, String nexTID) {
        // Both the token and the second argument come from the caller and reach RetrofitUtils
        // unchanged; nothing here checks them for null or empty.
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().queryUserAllDevice(TOKEN, nexTID);
        // enqueue sends the request off the calling thread and returns at once, so this method
        // produces no value; Retrofit calls exactly one of the two callbacks below per request,
        // and that callback posts the outcome.
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                // Retrofit's response.body() is null for non-2xx statuses and for 204 or 205
                // replies, so this test routes HTTP-level errors to the errorFlag branch below
                // instead of reading their fields.
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    // Written for any non-null body whatever its code, so this success log line
                    // does not mean the server accepted the request.
                    LogUtils.e(TAG, "查询用户所有绑定设备成功：" + baseResponse.toString());
                    // The stale-login code is checked first; in that case only a
                    // TokenStaleDatedEvent goes out, and a subscriber waiting for
                    // QueryUserAllDeviceEvent receives nothing for this call.
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // Code, message and result are forwarded unchanged, so interpreting
                        // business codes other than the stale-login one is left to the subscriber.
                        EventBus.getDefault().post(new QueryUserAllDeviceEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    LogUtils.e(TAG, "查询用户所有绑定设备失败");
                    // With no body to read, the event carries the shared Constants.errorFlag code,
                    // Constants.errorHint text and an empty result string, the same shape used
                    // across this class for a missing body.
                    EventBus.getDefault().post(new QueryUserAllDeviceEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                // Throwable.getMessage may be null; string concatenation turns it into the text
                // null here rather than throwing.
                LogUtils.e(TAG, "查询用户所有绑定设备失败" + t.getMessage());
                // An error naming the service host is reported as 404
                if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                    // String.valueOf on the line above turns a null message into the text null, so
                    // the contains check cannot throw; the 404 event carries empty message and
                    // result strings.
                    EventBus.getDefault().post(new QueryUserAllDeviceEvent(404, "", ""));
                }else {
                    // The throwable's own message, possibly null, is forwarded as the event text
                    // rather than Constants.errorHint.
                    EventBus.getDefault().post(new QueryUserAllDeviceEvent(Constants.errorFlag, t.getMessage(), ""));
                }

            }
        });


    }

    /**
     * 根据芯片ID查询设备
     */
    public static void getQueryByEquidId(int type, String path, String eqid) {
        // Only path and eqid are sent; type is not part of the request but is captured by the
        // callbacks to choose which event to post.
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().queryByEquidId(path, eqid);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "根据芯片ID查询设备成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // type selects the event: 1 posts QueryByMacEvent, 2 SettingQueryMacEvent
                        // and 3 MianQueryBindingStatusEvent; any other value posts nothing, so for
                        // example type 0 with a normal code ends the call with no event at all.
                        if (type == 1) {
                            EventBus.getDefault().post(new QueryByMacEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                        } else if (type == 2) {
                            EventBus.getDefault().post(new SettingQueryMacEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                        } else if (type == 3) {
                            EventBus.getDefault().post(new MianQueryBindingStatusEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                        }
                    }
                } else {
                    // A missing body posts QueryByMacEvent whatever type was passed, so a caller
                    // using type 2 or 3 learns of this case only through a QueryByMacEvent
                    // subscriber.
                    EventBus.getDefault().post(new QueryByMacEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, " 根据芯片ID查询设备失败" + t.getMessage());
                // Transport failures are split by the same type values; type 2 reports them as a
                // TokenStaleDatedEvent carrying 404 or Constants.errorFlag rather than as a
                // SettingQueryMacEvent, and any other value posts nothing.
                if (type == 1) {
                    if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                        EventBus.getDefault().post(new QueryByMacEvent(404, "", ""));
                    }else {
                        EventBus.getDefault().post(new QueryByMacEvent(Constants.errorFlag, Constants.errorHint, ""));
                    }

                } else if (type == 2) {
                    if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(404, "", ""));
                    }else {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.errorFlag, Constants.errorHint, ""));
                    }


                } else if (type == 3) {
                    if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                        EventBus.getDefault().post(new MianQueryBindingStatusEvent(404, "", ""));
                    }else {
                        EventBus.getDefault().post(new MianQueryBindingStatusEvent(Constants.errorFlag, Constants.errorHint, ""));
                    }

                }

            }
        });

    }

    /**
     * 根据mac查询设备
     */
    public static void getQueryByMac(int type, String token, String mac) {
        // Only token and mac reach the request; type stays local and chooses the event in the
        // callbacks.
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().queryByMac(token, mac);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "根据mac查询设备成功：" + baseResponse.toString());
                    // Here the stale-login check sits inside each type branch, so for a type other
                    // than 1 or 2 even a stale-login code posts no event.
                    if (type == 1) {
                        if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                            EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                        } else {
                            EventBus.getDefault().post(new QueryByMacEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                        }
                    } else if (type == 2) {
                        if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                            EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                        } else {
                            EventBus.getDefault().post(new SettingQueryMacEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                        }
                    }
                } else {
                    // As in getQueryByEquidId, a null body posts QueryByMacEvent for every type,
                    // including 2.
                    EventBus.getDefault().post(new QueryByMacEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "根据mac查询设备失败" + t.getMessage());
                // Type 1 failures go out as QueryByMacEvent and type 2 failures as
                // TokenStaleDatedEvent, each with code 404 when the message names the service host
                // and Constants.errorFlag otherwise.
                if (type == 1) {
                    if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                        EventBus.getDefault().post(new QueryByMacEvent(404, "", ""));
                    }else {
                        EventBus.getDefault().post(new QueryByMacEvent(Constants.errorFlag, Constants.errorHint, ""));
                    }

                } else if (type == 2) {
                    if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(404, "", ""));
                    }else {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.errorFlag, Constants.errorHint, ""));
                    }

                }

            }
        });

    }

    /**
     * 绑定新设备
     */
    public static void getBindingNewDevice(String token, String activate, String bindingMobile, String code, String equipId, String serialNum) {
        // The body is a map keyed by the server's field names; all five values are put as given,
        // null ones included, since HashMap accepts null values.
        Map<String, Object> params = new HashMap<>();
        params.put("activate", activate);
        params.put("bindingMobile", bindingMobile);
        params.put("code", code);
        params.put("equipId", equipId);
        params.put("serialNum", serialNum);
        // The token is passed beside the map as its own argument to bindingNewDevice, not as one
        // of the body fields.
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().bindingNewDevice(token, params);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "新设备绑定成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // Both binding methods post BLEDeviceBindingPhoneEvent, so a subscriber
                        // cannot tell from the event type alone whether a new or an
                        // already-activated device was bound.
                        EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // A missing body, such as from a non-2xx status, reports the binding as failed
                    // with Constants.errorFlag and an empty result.
                    EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "新设备绑定失败" + t.getMessage());
                if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                    EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(404, "", ""));
                }else {
                    EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(Constants.errorFlag, t.getMessage(), ""));
                }
            }
        });

    }

    /* 绑定已激活的设备  */
    public static void getBindingOldDevice(String token, String bindingMobile, String code, String serialNum) {
        // Same request shape as getBindingNewDevice without activate and equipId: only
        // bindingMobile, code and serialNum go into the body.
        Map<String, Object> params = new HashMap<>();
        params.put("bindingMobile", bindingMobile);
        params.put("code", code);
        params.put("serialNum", serialNum);
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().bindingOldDevice(token, params);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "已激活的设备绑定成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "绑定已激活的设备失败" + t.getMessage());
                if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                    EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(404, "", ""));
                }else {
                    // The throwable's message, possibly null, becomes the event text, as in
                    // getBindingNewDevice.
                    EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(Constants.errorFlag, t.getMessage(), ""));
                }
            }
        });

    }

    /* 设备解绑  */
    public static void getUnbindingDevice(String token, String mac) {
        // The device is named only by mac; results come back as UnbindingDeviceEvent, or as
        // TokenStaleDatedEvent when the login has expired.
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().unbindingDevice(token, mac);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "解绑设备成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new UnbindingDeviceEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // With no body there is no result to hand back, so the subscriber sees only
                    // Constants.errorFlag and Constants.errorHint.
                    EventBus.getDefault().post(new UnbindingDeviceEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "解绑设备失败" + t.getMessage());
                if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                    EventBus.getDefault().post(new UnbindingDeviceEvent(404, "", ""));
                }else {
                    EventBus.getDefault().post(new UnbindingDeviceEvent(Constants.errorFlag, t.getMessage(), ""));
                }

            }
        });

    }

    /* 查询设备绑定状态  */
    public static void getQueryBindingStatus(String token, String mac) {
        // Uses the same queryBindingStatus endpoint as getMainQueryBindingStatus; the two differ
        // in where the token comes from and which event is posted, so listeners of each can tell
        // their replies apart.
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().queryBindingStatus(token, mac);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "查询设备绑定状态成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new QueryBindingStatusEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new QueryBindingStatusEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询设备绑定状态失败" + t.getMessage());
                // A message containing the service host becomes code 404 with empty strings;
                // anything else becomes Constants.errorFlag with the throwable's message.
                if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                    EventBus.getDefault().post(new QueryBindingStatusEvent(404, "", ""));
                }else {
                    EventBus.getDefault().post(new QueryBindingStatusEvent(Constants.errorFlag, t.getMessage(), ""));
                }

            }
        });

    }
    /* 首页-查询设备绑定状态  */
    public static void getMainQueryBindingStatus(String mac) {
        // The token is read from UserConfig when the call is built, not when the reply arrives, so
        // a token changed afterwards does not affect this request.
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().queryBindingStatus(UserConfig.getToken(), mac);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "首页查询设备绑定状态成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // Posts MianQueryBindingStatusEvent, the same event type getQueryByEquidId
                        // posts for type 3, so a subscriber to it receives replies from both
                        // methods.
                        EventBus.getDefault().post(new MianQueryBindingStatusEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MianQueryBindingStatusEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "首页查询设备绑定状态失败" + t.getMessage());
                if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                    EventBus.getDefault().post(new MianQueryBindingStatusEvent(404, "", ""));
                }else {
                    EventBus.getDefault().post(new MianQueryBindingStatusEvent(Constants.errorFlag, t.getMessage(), ""));
                }

            }
        });

    }

    /**
     * Records a device connection for the current user: the seven link fields always go into the
     * body, and the token comes from UserConfig at call time.
     */
    public static void getUserDeviceLinkSave(String linkMac,String linkName,String linkNum,String linkSerialNum,String linkStatus,String linkType,String linkEquipId,String equipImg) {
        Map<String, Object> params = new HashMap<>();
        params.put("linkMac", linkMac);
        params.put("linkName", linkName);
        params.put("linkNum", linkNum);
        params.put("linkSerialNum", linkSerialNum);
        params.put("linkStatus", linkStatus);
        params.put("linkType", linkType);
        params.put("linkEquipId", linkEquipId);
        // TextUtils.isEmpty is true for both null and the empty string, so equipImg is left out of
        // the body in either case; an empty image gives a seven-entry map, a non-empty one an
        // eight-entry map.
        if (!TextUtils.isEmpty(equipImg)) {
            params.put("equipImg", equipImg);
        }
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().userDeviceLinkSave(UserConfig.getToken(), params);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    // linkType is captured from the method argument so that both log lines show
                    // which kind of link was being saved.
                    LogUtils.e(TAG,  linkType+"  添加用户设备连接记录成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new DeviceLinkSaveEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new DeviceLinkSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, linkType+" 添加用户设备连接记录失败" + t.getMessage());
                if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                    EventBus.getDefault().post(new DeviceLinkSaveEvent(404, "", ""));
                }else {
                    // Here a non-host failure carries Constants.errorHint, so the exception text
                    // appears only in the log line above.
                    EventBus.getDefault().post(new DeviceLinkSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }


            }
        });

    }

    /**
     * Fetches the user's connection records with the caller's token; the records reach the
     * subscriber as the result field of a DeviceLinkRecordEvent.
     */
    public static void getUserDeviceLinkRecord( String token) {
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().userDeviceLinkRecord( token);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "查询用户设备连接记录成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new DeviceLinkRecordEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // A missing body yields an empty result string, so a subscriber must check the
                    // code before reading records from it.
                    EventBus.getDefault().post(new DeviceLinkRecordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询用户设备连接记录失败" + t.getMessage());
                if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                    EventBus.getDefault().post(new DeviceLinkRecordEvent(404, "", ""));
                }else {
                    EventBus.getDefault().post(new DeviceLinkRecordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }


            }
        });

    }

    public static void getDeviceLinkStatusUpdate( String token,String linkId,String linkStatus) {
        // linkId and linkStatus are passed as strings straight to userDeviceLinkStatusUpdate; no
        // value or range is checked here.
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().userDeviceLinkStatusUpdate( token,linkId,linkStatus);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "更新设备连接状态成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new DeviceLinkStatusUpdateEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // Missing body and failure alike end in DeviceLinkStatusUpdateEvent with
                    // Constants.errorHint, so the subscriber cannot see the server's or the
                    // exception's own text.
                    EventBus.getDefault().post(new DeviceLinkStatusUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "更新设备连接状态失败" + t.getMessage());
                if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                    EventBus.getDefault().post(new DeviceLinkStatusUpdateEvent(404, "", ""));
                }else {
                    EventBus.getDefault().post(new DeviceLinkStatusUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });

    }

    /**
     * Deletes several connection records in one request; the id list is sent as given, so an empty
     * list still produces a request.
     */
    public static void getDeviceLinkDelete(List<Integer> ids) {
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().userDeviceLinkDelete( UserConfig.getToken(),ids);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "删除设备连接记录：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // ids is captured by the callback and handed back in the success event so
                        // the subscriber knows which records were deleted; it is the caller's
                        // list, not a copy, so changes made to it before the reply arrives are
                        // what get passed.
                        EventBus.getDefault().post(new DeviceLinkDeleteEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(),ids));
                    }
                } else {
                    // Error events use a constructor without ids, so a failed delete does not tell
                    // the subscriber which records it covered.
                    EventBus.getDefault().post(new DeviceLinkDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "删除设备连接记录" + t.getMessage());
                if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                    EventBus.getDefault().post(new DeviceLinkDeleteEvent(404, "", ""));
                }else {
                    EventBus.getDefault().post(new DeviceLinkDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });

    }

    /**
     * Builds a partial settings update: eqId is always sent, and each string setting only when it
     * is non-empty.
     */
    public static void getEquipSetup( int  eqId,   String  chargMode,   String  codeStatus,
                                      String  conCode,  String  equipMode,  String  lockStatus,
                                      String  torqueType,  String  channel,String  name) {

        Map<String, Object> params = new HashMap<>();
        // eqId is an int autoboxed to Integer, so it enters the body as a number while every other
        // setting is a string.
        params.put("eqId", eqId);
        // Each optional field is skipped when null or empty, so only supplied settings reach the
        // server; for example eqId 5 with chargMode "1" and the rest null yields the two-entry map
        // eqId=5, chargMode="1". An empty string cannot clear a setting, since it is dropped like
        // null.
        if (!TextUtils.isEmpty(chargMode)) {
            params.put("chargMode", chargMode);
        }
        if (!TextUtils.isEmpty(codeStatus)) {
            params.put("codeStatus", codeStatus);
        }
        if (!TextUtils.isEmpty(conCode)) {
            params.put("conCode", conCode);
        }
        if (!TextUtils.isEmpty(equipMode)) {
            params.put("equipMode",equipMode);
        }
        if (!TextUtils.isEmpty(lockStatus)) {
            params.put("lockStatus",  lockStatus);
        }
        if (!TextUtils.isEmpty(torqueType)) {
            params.put("torqueType",  torqueType);
        }
        if (!TextUtils.isEmpty(channel)) {
            params.put("channel",  channel);
        }
        if (!TextUtils.isEmpty(name)) {
            params.put("name",  name);
        }

        // The token comes from UserConfig at call time, as in the other methods that take no token
        // argument.
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().equipSetup(UserConfig.getToken(), params);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "设备设置成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new EquipSetupEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    // A missing body, such as from a non-2xx status, ends here, so a rejected
                    // settings change surfaces as Constants.errorFlag rather than any code in the
                    // error body.
                    EventBus.getDefault().post(new EquipSetupEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "设备设置失败" + t.getMessage());
                if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                    EventBus.getDefault().post(new EquipSetupEvent(404, "", ""));
                }else {
                    EventBus.getDefault().post(new EquipSetupEvent(Constants.errorFlag, t.getMessage(), ""));
                }

            }
        });

    }

    /*
     *四位连接码连接接口
     * */
    public static void getEquipLink(String conCode, String equipId, int type) {
        // The body pairs conCode with equipId; getEquipLinkCharge sends its code under the key
        // eqId instead, so the two methods are not interchangeable.
        Map<String, Object> equip = new HashMap<>();
        equip.put("conCode", conCode);
        equip.put("equipId", equipId);
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().equipLink(UserConfig.getToken(), equip);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "四位连接码连接成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // type is not sent to the server; it is copied into every EquipLinkEvent
                        // this method posts, error ones included, so the subscriber can tell which
                        // of its requests a reply belongs to.
                        EventBus.getDefault().post(new EquipLinkEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new EquipLinkEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "四位连接码连接失败" + t.getMessage());
                if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                    EventBus.getDefault().post(new EquipLinkEvent(404, "", "", type));
                }else {
                    EventBus.getDefault().post(new EquipLinkEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }

            }
        });

    }

    /*
     *三位连接码连接接口
     * */
    public static void getEquipLinkCharge(String conCode, String eqId, int type) {
        // Same shape as getEquipLink but keyed by eqId and sent through equipLinkCharge; replies
        // come as EquipLinkChargeEvent with type copied back.
        Map<String, Object> equip = new HashMap<>();
        equip.put("conCode", conCode);
        equip.put("eqId", eqId);
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().equipLinkCharge(UserConfig.getToken(), equip);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "三位连接码连接成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new EquipLinkChargeEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new EquipLinkChargeEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "三位连接码连接失败" + t.getMessage());
                if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                    EventBus.getDefault().post(new EquipLinkChargeEvent(404, "", "", type));
                }else {
                    EventBus.getDefault().post(new EquipLinkChargeEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }

            }
        });

    }

    /*
     *判断是否需要输入验证码
     * */
    public static void getCheckEquipLink(String nums, int type) {
        // nums is the only argument besides the token; type again stays in the callback and is
        // copied into each CheckEquipLinkEvent.
        retrofit2.Call<com.vellevel.simulator.model.BaseResponse> call = RetrofitUtils.getInstance().checkEquipLink(UserConfig.getToken(), nums);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(retrofit2.Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "检测是否需要输入验证码成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // The server's code and result are passed on as sent; this method does not
                        // read them to decide anything.
                        EventBus.getDefault().post(new CheckEquipLinkEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new CheckEquipLinkEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "检测是否需要输入验证码失败" + t.getMessage());
                if (String.valueOf(t.getMessage()).contains("www.api-host.example")) {
                    EventBus.getDefault().post(new CheckEquipLinkEvent(404, "", "", type));
                }else {
                    // As in the other link methods, a failure that does not name the service host
                    // carries Constants.errorHint rather than the throwable's message.
                    EventBus.getDefault().post(new CheckEquipLinkEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }

            }
        });

    }
}
