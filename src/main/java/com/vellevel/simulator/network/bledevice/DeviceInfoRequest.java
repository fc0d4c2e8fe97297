/*
 * Sends device binding, connection-code, settings, lookup and connection-record requests through
 * the RetrofitUtils service, and turns each result into an EventBus event for subscribers. Each
 * public method builds its parameters, enqueues an asynchronous call and returns at once, and the
 * result arrives later in the anonymous Callback. Most callbacks follow one pattern. A transport
 * failure posts code 404 when its message contains the fixed server string, and
 * Constants.errorFlag otherwise. A missing body posts Constants.errorFlag with
 * Constants.errorHint, response code 10014 posts TokenStaleDatedEvent instead, and any other body
 * is forwarded with its code, message and result. Some methods read the token from UserConfig and
 * others take it from the caller.
 */
package com.vellevel.simulator.network.bledevice;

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
import com.vellevel.simulator.event.bledevice.SettingQueryMacEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has only static methods and no mutable state, and nothing tracks requests in flight, so calling
 * a method twice sends two requests and posts two events, in whatever order the answers arrive.
 */
public class DeviceInfoRequest {
    /**
     * Prefix for every LogUtils.e line written by the callbacks below.
     */
    private static final String TAG = "DeviceInfoRequest";

    /**
     * 新设备绑定
     */
    public static void getBindingNewDevice(String token, String activate, String bindingMobile, String code, String equipId, String serialNum) {
        // The five values go into the body map as given, with no empty check, unlike getEquipSetup
        // and getUserDeviceLinkSave, which skip empty optional values.
        Map<String, Object> parm = new HashMap<>();
        parm.put("activate", activate);
        parm.put("bindingMobile", bindingMobile);
        parm.put("code", code);
        parm.put("equipId", equipId);
        parm.put("serialNum", serialNum);
        // The token comes from the caller here rather than from UserConfig.getToken(), so this
        // call uses whatever token is passed in, whether or not it has been stored.
        RetrofitUtils.getInstance().bindingNewDevice(token, parm).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "新设备绑定失败" + t.getMessage());
                // A failure whose message contains the server string is posted with code 404 and
                // empty texts; a null message fails the first test and falls to the else branch.
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(404, "", ""));
                } else {
                    // This method forwards the raw exception message, which may be null, where
                    // most others here send Constants.errorHint.
                    EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(Constants.errorFlag, t.getMessage(), ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse bean = response.body();
                // Retrofit leaves body() null for non-2xx HTTP answers or an empty body, so those
                // cases end here with errorFlag and errorHint and never reach the code checks.
                if (bean == null) {
                    EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(Constants.errorFlag, Constants.errorHint, ""));
                    return;
                }
                LogUtils.e(TAG, "新设备绑定成功：" + bean.toString());
                // Code 10014 goes only to TokenStaleDatedEvent, so BLEDeviceBindingPhoneEvent
                // subscribers receive nothing for that answer.
                if (bean.getCode() == 10014) {
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                } else {
                    // Every other code, success or error, is passed on unchanged with its message
                    // and result, and the subscriber decides what it means.
                    EventBus.getDefault().post(new BLEDeviceBindingPhoneEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                }
            }
        });
    }


    /**
     * 检测是否需要输入验证码
     */
    public static void getCheckEquipLink(String conCode, int type) {
        // type is not sent to the server; it is only copied into every CheckEquipLinkEvent,
        // including the failure ones, so the subscriber gets back the value it passed.
        RetrofitUtils.getInstance().checkEquipLink(UserConfig.getToken(), conCode).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "检测是否需要输入验证码失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new CheckEquipLinkEvent(404, "", "", type));
                } else {
                    // The non-server failure here carries Constants.errorHint rather than the
                    // exception text.
                    EventBus.getDefault().post(new CheckEquipLinkEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse bean = response.body();
                if (bean != null) {
                    LogUtils.e(TAG, "检测是否需要输入验证码成功：" + bean.toString());
                    if (bean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new CheckEquipLinkEvent(bean.getCode(), bean.getMessage(), bean.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new CheckEquipLinkEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }

    /**
     * 删除设备连接记录
     */
    public static void getDeviceLinkDelete(List<Integer> ids) {
        // The id list is handed to the delete call as is, without any check for null or an empty
        // list.
        RetrofitUtils.getInstance().userDeviceLinkDelete(UserConfig.getToken(), ids).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "删除设备连接记录" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new DeviceLinkDeleteEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new DeviceLinkDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse bean = response.body();
                if (bean != null) {
                    LogUtils.e(TAG, "删除设备连接记录：" + bean.toString());
                    if (bean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                    } else {
                        // Only this path passes ids to DeviceLinkDeleteEvent, so the subscriber
                        // can see which records the request covered; the failure and empty-body
                        // events use the three-argument form without them.
                        EventBus.getDefault().post(new DeviceLinkDeleteEvent(bean.getCode(), bean.getMessage(), bean.getResult(), ids));
                    }
                } else {
                    EventBus.getDefault().post(new DeviceLinkDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 更新设备连接状态
     */
    public static void getDeviceLinkStatusUpdate(String linkEquipId, String linkId, String linkStatus) {
        // No token is sent with this request, unlike the other requests here; the three values are
        // passed to the service as separate arguments.
        RetrofitUtils.getInstance().userDeviceLinkStatusUpdate(linkEquipId, linkId, linkStatus).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "更新设备连接状态失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new DeviceLinkStatusUpdateEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new DeviceLinkStatusUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse bean = response.body();
                if (bean != null) {
                    LogUtils.e(TAG, "更新设备连接状态成功：" + bean.toString());
                    if (bean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                    } else {
                        // A normal answer, including an error code other than 10014, reaches
                        // DeviceLinkStatusUpdateEvent with the server's message and result.
                        EventBus.getDefault().post(new DeviceLinkStatusUpdateEvent(bean.getCode(), bean.getMessage(), bean.getResult()));

                    }
                } else {
                    EventBus.getDefault().post(new DeviceLinkStatusUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 四位连接码连接
     */
    public static void getEquipLink(String conCode, String equipId, int type) {
        // Only the code and the device id are sent; this endpoint uses the key equipId, while
        // getEquipLinkCharge sends the device under eqId.
        Map<String, Object> parm = new HashMap<>();
        parm.put("conCode", conCode);
        parm.put("equipId", equipId);
        // The token is read from UserConfig at call time, so an empty or stale stored token is
        // sent as it is.
        RetrofitUtils.getInstance().equipLink(UserConfig.getToken(), parm).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "四位连接码连接失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new EquipLinkEvent(404, "", "", type));
                } else {
                    EventBus.getDefault().post(new EquipLinkEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse bean = response.body();
                if (bean != null) {
                    LogUtils.e(TAG, "四位连接码连接成功：" + bean.toString());
                    if (bean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                    } else {
                        // type is echoed into EquipLinkEvent on every path, so the subscriber can
                        // match the answer to the flow that started it.
                        EventBus.getDefault().post(new EquipLinkEvent(bean.getCode(), bean.getMessage(), bean.getResult(), type));

                    }
                } else {
                    EventBus.getDefault().post(new EquipLinkEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }

    /**
     * 三位连接码连接
     */
    public static void getEquipLinkCharge(String conCode, String eqId, int type) {
        // Same flow as getEquipLink, but the body key is eqId, the endpoint is equipLinkCharge and
        // every result arrives as EquipLinkChargeEvent.
        Map<String, Object> parm = new HashMap<>();
        parm.put("conCode", conCode);
        parm.put("eqId", eqId);
        RetrofitUtils.getInstance().equipLinkCharge(UserConfig.getToken(), parm).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "三位连接码连接失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new EquipLinkChargeEvent(404, "", "", type));
                } else {
                    EventBus.getDefault().post(new EquipLinkChargeEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse bean = response.body();
                if (bean != null) {
                    LogUtils.e(TAG, "三位连接码连接成功：" + bean.toString());
                    if (bean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                    } else {
                        // The result is forwarded as received, with the caller's type attached.
                        EventBus.getDefault().post(new EquipLinkChargeEvent(bean.getCode(), bean.getMessage(), bean.getResult(), type));
                    }
                } else {
                    EventBus.getDefault().post(new EquipLinkChargeEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }


    /**
     * 设备设置
     */
    public static void getEquipSetup(int id, String chargMode, String codeStatus, String conCode,
                                     String equipMode, String lockStatus, String torqueType, String channel, String name) {
        // eqId is always sent; each string setting is added only when TextUtils.isEmpty is false,
        // meaning neither null nor empty. For example getEquipSetup(7, null, null, null, null,
        // "1", null, null, null) sends a map holding only eqId 7 and lockStatus "1".
        Map<String, Object> parm = new HashMap<>();
        parm.put("eqId", id);
        if (!TextUtils.isEmpty(chargMode)) parm.put("chargMode", chargMode);
        if (!TextUtils.isEmpty(codeStatus)) parm.put("codeStatus", codeStatus);
        if (!TextUtils.isEmpty(conCode)) parm.put("conCode", conCode);
        if (!TextUtils.isEmpty(equipMode)) parm.put("equipMode", equipMode);
        if (!TextUtils.isEmpty(lockStatus)) parm.put("lockStatus", lockStatus);
        if (!TextUtils.isEmpty(torqueType)) parm.put("torqueType", torqueType);
        if (!TextUtils.isEmpty(channel)) parm.put("channel", channel);
        if (!TextUtils.isEmpty(name)) parm.put("name", name);

        // The filtered map, not the full argument list, is the request body, so one call can
        // change a single setting.
        RetrofitUtils.getInstance().equipSetup(UserConfig.getToken(), parm).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "设备设置失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new EquipSetupEvent(404, "", ""));
                } else {
                    // As in getBindingNewDevice, the non-server failure forwards the exception
                    // message, which may be null.
                    EventBus.getDefault().post(new EquipSetupEvent(Constants.errorFlag, t.getMessage(), ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse bean = response.body();
                if (bean != null) {
                    LogUtils.e(TAG, "设备设置成功：" + bean.toString());
                    if (bean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                    } else {
                        // The answer's code, message and result go to EquipSetupEvent; code 10014
                        // was taken out just above.
                        EventBus.getDefault().post(new EquipSetupEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new EquipSetupEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 首页查询设备绑定状态
     */
    public static void getMainQueryBindingStatus(String mac) {
        // Uses the same queryBindingStatus endpoint as getQueryBindingStatus, but reads the stored
        // token and answers with MianQueryBindingStatusEvent, so the two groups of subscribers
        // receive separate events.
        RetrofitUtils.getInstance().queryBindingStatus(UserConfig.getToken(), mac).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "首页查询设备绑定状态失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new MianQueryBindingStatusEvent(404, "", ""));
                } else {
                    // The failure event carries the exception text, which may be null, not
                    // Constants.errorHint.
                    EventBus.getDefault().post(new MianQueryBindingStatusEvent(Constants.errorFlag, t.getMessage(), ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse bean = response.body();
                if (bean != null) {
                    LogUtils.e(TAG, "首页查询设备绑定状态成功：" + bean.toString());
                    if (bean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new MianQueryBindingStatusEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new MianQueryBindingStatusEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 查询设备绑定状态
     */
    public static void getQueryBindingStatus(String token, String mac) {
        // The caller supplies the token, and every outcome except code 10014 arrives as
        // QueryBindingStatusEvent.
        RetrofitUtils.getInstance().queryBindingStatus(token, mac).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询设备绑定状态失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new QueryBindingStatusEvent(404, "", ""));
                } else {
                    // As in the sibling query, the non-server failure passes on the exception
                    // message.
                    EventBus.getDefault().post(new QueryBindingStatusEvent(Constants.errorFlag, t.getMessage(), ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse bean = response.body();
                if (bean != null) {
                    LogUtils.e(TAG, "查询设备绑定状态成功：" + bean.toString());
                    if (bean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new QueryBindingStatusEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new QueryBindingStatusEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 根据芯片ID查询设备
     */
    public static void getQueryByEquidId(int type, String token, String equidId) {
        // type picks the event on every path: 1 gives QueryByMacEvent, 2 SettingQueryMacEvent and
        // 3 MianQueryBindingStatusEvent, so a lookup by this id reaches the same subscribers as
        // getQueryByMac or getMainQueryBindingStatus.
        RetrofitUtils.getInstance().queryByEquidId(token, equidId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, " 根据芯片ID查询设备失败" + t.getMessage());
                // A transport failure goes to the event chosen by type. Types other than 1, 2 and 3
                // send nothing.
                if (type == 1) {
                    if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                        EventBus.getDefault().post(new QueryByMacEvent(404, "", ""));
                    } else {
                        EventBus.getDefault().post(new QueryByMacEvent(Constants.errorFlag, Constants.errorHint, ""));
                    }
                } else if (type == 2) {
                    if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                        EventBus.getDefault().post(new SettingQueryMacEvent(404, "", ""));
                    } else {
                        EventBus.getDefault().post(new SettingQueryMacEvent(Constants.errorFlag, Constants.errorHint, ""));
                    }
                } else if (type == 3) {
                    if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                        EventBus.getDefault().post(new MianQueryBindingStatusEvent(404, "", ""));
                    } else {
                        EventBus.getDefault().post(new MianQueryBindingStatusEvent(Constants.errorFlag, Constants.errorHint, ""));
                    }
                }

            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse bean = response.body();
                if (bean != null) {
                    LogUtils.e(TAG, "根据芯片ID查询设备成功：" + bean.toString());
                    // The 10014 check comes before the type branches, so it posts
                    // TokenStaleDatedEvent whatever type was given.
                    if (bean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                    } else {
                        // When there is a body, a type other than 1, 2 or 3 posts nothing, so a
                        // subscriber waiting on such a call never hears back unless the body is
                        // missing.
                        if (type == 1) {
                            EventBus.getDefault().post(new QueryByMacEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                        } else if (type == 2) {
                            EventBus.getDefault().post(new SettingQueryMacEvent(bean.getCode(), bean.getMessage(), bean.getResult()));

                        } else if (type == 3) {
                            EventBus.getDefault().post(new MianQueryBindingStatusEvent(bean.getCode(), bean.getMessage(), bean.getResult()));

                        }

                    }
                } else {
                    // An empty body goes to the event chosen by type, and to QueryByMacEvent for
                    // any other value.
                    if (type == 2) {
                        EventBus.getDefault().post(new SettingQueryMacEvent(Constants.errorFlag, Constants.errorHint, ""));
                    } else if (type == 3) {
                        EventBus.getDefault().post(new MianQueryBindingStatusEvent(Constants.errorFlag, Constants.errorHint, ""));
                    } else {
                        EventBus.getDefault().post(new QueryByMacEvent(Constants.errorFlag, Constants.errorHint, ""));
                    }
                }

            }
        });
    }

    /**
     * 根据Mac查询设备
     */
    public static void getQueryByMac(int type, String token, String mac) {
        // Only types 1 and 2 are handled. For any other type, a failure or a normal body posts
        // nothing; only a missing body posts, to QueryByMacEvent.
        RetrofitUtils.getInstance().queryByMac(token, mac).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "根据mac查询设备失败" + t.getMessage());
                // Type 1 reports failures through QueryByMacEvent with 404 or Constants.errorFlag,
                // in the same way as the other methods.
                if (type == 1) {
                    if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                        EventBus.getDefault().post(new QueryByMacEvent(404, "", ""));
                    } else {
                        EventBus.getDefault().post(new QueryByMacEvent(Constants.errorFlag, Constants.errorHint, ""));
                    }
                } else if (type == 2) {
                    // For type 2 a transport failure is posted as TokenStaleDatedEvent, with 404
                    // or Constants.errorFlag, not as SettingQueryMacEvent, so it reaches the
                    // TokenStaleDatedEvent subscribers.
                    if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(404, "", ""));
                    } else {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.errorFlag, Constants.errorHint, ""));
                    }
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse bean = response.body();
                if (bean != null) {
                    LogUtils.e(TAG, "根据mac查询设备成功：" + bean.toString());
                    // The 10014 check sits inside each type branch, unlike in getQueryByEquidId,
                    // so for a type other than 1 or 2 even that code posts nothing.
                    if (type == 1) {
                        if (bean.getCode() == 10014) {
                            EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                        } else {
                            EventBus.getDefault().post(new QueryByMacEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                        }
                    } else if (type == 2) {
                        if (bean.getCode() == 10014) {
                            EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                        } else {
                            // Type 2 results go to SettingQueryMacEvent, the same event that
                            // getQueryByEquidId uses for type 2.
                            EventBus.getDefault().post(new SettingQueryMacEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                        }
                    }

                } else {
                    // A missing body always goes to QueryByMacEvent, whatever the type, including
                    // type 2, whose other outcomes use other events.
                    EventBus.getDefault().post(new QueryByMacEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }

    /**
     * 查询用户设备连接记录
     */
    public static void getUserDeviceLinkRecord(String token) {
        // The caller's token is used, and the record data reaches DeviceLinkRecordEvent as the raw
        // result, with no parsing here.
        RetrofitUtils.getInstance().userDeviceLinkRecord(token).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询用户设备连接记录失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new DeviceLinkRecordEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new DeviceLinkRecordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse bean = response.body();
                if (bean != null) {
                    // Only the response code is logged here, not the whole body as in the other
                    // methods.
                    LogUtils.e(TAG, "查询用户设备连接记录成功：" + bean.getCode());
                    if (bean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                    } else {
                        // Codes other than 10014 are forwarded together with the record result for
                        // the subscriber to read.
                        EventBus.getDefault().post(new DeviceLinkRecordEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new DeviceLinkRecordEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 添加用户设备连接记录
     */
    public static void getUserDeviceLinkSave(String linkMac, String linkName, String linkNum, String linkSerialNum,
                                             String linkStatus, String linkType, String linkEquipId, String equipImg) {
        // The seven link fields are always put, even when null or empty; only equipImg is left out
        // when TextUtils.isEmpty finds it null or empty.
        Map<String, Object> parm = new HashMap<>();
        parm.put("linkMac", linkMac);
        parm.put("linkName", linkName);
        parm.put("linkNum", linkNum);
        parm.put("linkSerialNum", linkSerialNum);
        parm.put("linkStatus", linkStatus);
        parm.put("linkType", linkType);
        parm.put("linkEquipId", linkEquipId);
        if (!TextUtils.isEmpty(equipImg)) parm.put("equipImg", equipImg);

        RetrofitUtils.getInstance().userDeviceLinkSave(UserConfig.getToken(), parm).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // linkType is put in front of both log lines, so saves of different link types can
                // be told apart in the log.
                LogUtils.e(TAG, linkType + " 添加用户设备连接记录失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.api-server.example")) {
                    EventBus.getDefault().post(new DeviceLinkSaveEvent(404, "", ""));
                } else {
                    EventBus.getDefault().post(new DeviceLinkSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                BaseResponse bean = response.body();
                if (bean != null) {
                    LogUtils.e(TAG, linkType + "  添加用户设备连接记录成功：" + bean.toString());
                    if (bean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, bean.getMessage(), ""));
                    } else {
                        // The saved-record answer is forwarded unchanged; as in the other methods,
                        // no local copy of the record is kept, so any refresh of the record list
                        // must come from a separate request.
                        EventBus.getDefault().post(new DeviceLinkSaveEvent(bean.getCode(), bean.getMessage(), bean.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new DeviceLinkSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }
}
