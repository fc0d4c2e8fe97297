/*
 * Wraps the equipment-configuration endpoints of the app's Retrofit service in static calls that
 * return at once and report their outcome later through the default EventBus. Each method builds
 * its request from its arguments plus the token from UserConfig, enqueues it asynchronously, and
 * its callback posts one event: code 10014 becomes a TokenStaleDatedEvent, and any other parsed
 * response becomes the operation's own event with code, message and raw result. A null body or a
 * transport failure posts that same operation event with Constants.errorFlag and an error hint
 * instead. The class keeps no mutable state, so calls are independent. Because a result exists
 * only as a posted event, a screen has to be registered for the matching event type before it
 * calls the method, or that result is lost.
 */
package com.vellevel.simulator.network.bledevice;

import android.text.TextUtils;

import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bleconf.RecomEquipConfListEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfDeleteEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfListEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfSaveEvent;
import com.vellevel.simulator.event.bleconf.UserEquipConfUpdateEvent;
import com.vellevel.simulator.event.bledevice.EquipScanSNInfoEvent;
import com.vellevel.simulator.event.bledevice.ProductListEvent;
import com.vellevel.simulator.event.bledevice.UserEquipConfSaveDownload;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.model.devicevo.PageParam;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no instance state and every method is static, so callers never construct it; each request
 * method returns before the network call completes.
 */
public class BleEquipConfRequest {

    /**
     * Shared log tag that the anonymous callbacks read through getLogTag.
     */
    private static final String TAG = "BleEquipConfRequest";

    /**
     * Package-private accessor the anonymous Callback classes use for logging; it returns the TAG
     * constant.
     */
    static String getLogTag() {
        return TAG;
    }

    /**
     * 查询配置信息列表
     */
    public static void getUserEquipConfList(int classId, int productId) {

        // A non-positive id is turned into null before the call, so that filter gets no value; the
        // two conditions are written differently but follow the same rule. Example: classId 0 and
        // productId 7 are sent as (null, 7), while classId 3 and productId -1 are sent as (3,
        // null).
        RetrofitUtils.getInstance().userEquipConfList(UserConfig.getToken(),
                classId <= 0 ? null : classId, productId > 0 ? productId : null).enqueue(new Callback<BaseResponse>() {
            // Retrofit calls onResponse for any HTTP reply, error statuses included, so the body
            // null check below is what separates usable replies.
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit's body() is null when the status is not successful or no body was
                // parsed, which sends the call to the generic error event below.
                BaseResponse baseBean = response.body();
                if (baseBean != null) {
                    // Logs only the server code, not the result payload, and logs at error level
                    // even on success.
                    LogUtils.e(BleEquipConfRequest.getLogTag(), "查询配置信息列表成功：" + baseBean.getCode());
                    // Code 10014 is routed to TokenStaleDatedEvent with an empty result, so
                    // subscribers of UserEquipConfListEvent receive nothing for this call.
                    if (baseBean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseBean.getMessage(), ""));
                    } else {
                        // Any other code, server-side error codes included, is forwarded unchanged
                        // together with the unparsed result, so the subscriber has to check the
                        // code before reading the result.
                        EventBus.getDefault().post(new UserEquipConfListEvent(baseBean.getCode(), baseBean.getMessage(), baseBean.getResult()));
                    }
                } else {
                    // A missing body is reported in the same form as a failed call: errorFlag as
                    // the code and an empty result.
                    EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            // onFailure runs when no usable response arrived, for example on a connection error or
            // timeout, or when processing the request or response threw.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(BleEquipConfRequest.getLogTag(), "查询配置信息列表失败" + t.getMessage());
                // The message is checked for null first because a Throwable may have none; if it
                // names the service host, the error is reported as networkUnavailable, otherwise
                // as the generic errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.config-service.example")) {
                    EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 查询配置信息列表
     */
    public static void getUserEquipConfList(int classId, int productId, int type) {

        // Sends the same request and posts the same events as the two-argument overload, so a
        // subscriber cannot tell which overload produced a result.
        RetrofitUtils.getInstance().userEquipConfList(UserConfig.getToken(),
                classId <= 0 ? null : classId, productId > 0 ? productId : null).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseBean = response.body();
                if (baseBean != null) {
                    LogUtils.e(BleEquipConfRequest.getLogTag(), "查询配置信息列表成功：" + baseBean.getCode());
                    if (baseBean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseBean.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new UserEquipConfListEvent(baseBean.getCode(), baseBean.getMessage(), baseBean.getResult()));
                    }
                } else {
                    // Same null-body fallback as the two-argument overload, using errorFlag and
                    // errorHint.
                    EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(BleEquipConfRequest.getLogTag(), "查询配置信息列表失败" + t.getMessage());
                // Same host-name test as above chooses between networkUnavailable and errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.config-service.example")) {
                    EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 扫sn码查询设备信息
     */
    public static void getEquipScanSNInfo(String sn) {

        // The scanned serial string is passed to equipScanSNInfo exactly as given, with no empty
        // or null check here.
        RetrofitUtils.getInstance().equipScanSNInfo(UserConfig.getToken(), sn).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseBean = response.body();
                if (baseBean != null) {
                    LogUtils.e(BleEquipConfRequest.getLogTag(), "扫sn码查询设备信息：");
                    // A 10014 code from the scan lookup also goes only to TokenStaleDatedEvent, so
                    // EquipScanSNInfoEvent subscribers receive nothing for it.
                    if (baseBean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseBean.getMessage(), ""));
                    } else {
                        // The result is passed on unparsed; turning it into device information is
                        // the subscriber's job.
                        EventBus.getDefault().post(new EquipScanSNInfoEvent(baseBean.getCode(), baseBean.getMessage(), baseBean.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new EquipScanSNInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Failures for the scan lookup are logged with the throwable message appended.
                LogUtils.e(BleEquipConfRequest.getLogTag(), "扫sn码查询设备信息" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.config-service.example")) {
                    EventBus.getDefault().post(new EquipScanSNInfoEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new EquipScanSNInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 产品列表
     */
    public static void getProductList(final int requestType) {

        // requestType is not sent to the server; it is captured by the callback, which needs it
        // final, and echoed in every ProductListEvent so the subscriber can tell which caller's
        // request a result belongs to.
        RetrofitUtils.getInstance().productList(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseBean = response.body();
                if (baseBean != null) {
                    LogUtils.e(BleEquipConfRequest.getLogTag(), "产品列表：");
                    if (baseBean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseBean.getMessage(), ""));
                    } else {
                        // requestType is passed back on the success path as well as on the error
                        // paths, so one subscriber can handle several product-list requests.
                        EventBus.getDefault().post(new ProductListEvent(baseBean.getCode(), baseBean.getMessage(), baseBean.getResult(), requestType));
                    }
                } else {
                    // Even on a null body the event still carries requestType, so the waiting
                    // caller can match the error to its request.
                    EventBus.getDefault().post(new ProductListEvent(Constants.errorFlag, Constants.errorHint, "", requestType));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(BleEquipConfRequest.getLogTag(), "产品列表" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.config-service.example")) {
                    // Both failure branches also keep requestType, only the hint text differs.
                    EventBus.getDefault().post(new ProductListEvent(Constants.errorFlag, Constants.networkUnavailable, "", requestType));
                } else {
                    EventBus.getDefault().post(new ProductListEvent(Constants.errorFlag, Constants.errorHint, "", requestType));
                }
            }
        });
    }

    /**
     * 查询配置推荐信息列表
     */
    public static void getUserEquipConfRecomList(int productClassify, int productId) {

        // Paging is fixed to page 1 with 100 rows and sort type 1, so at most one page of 100
        // recommendations is requested.
        PageParam pageParam = new PageParam();
        // Only a positive classification sets classId; otherwise the PageParam field keeps its
        // default. productId is set in every case, including 0, unlike the list query, which turns
        // non-positive ids into null. Example: (0, 5) sends no classId and productId 5.
        if (productClassify > 0) {
            pageParam.setClassId(productClassify);
        }
        pageParam.setProductId(productId);
        pageParam.setCurrPage(1);
        pageParam.setPageSize(100);
        pageParam.setSortType(1);
        // The parameters travel as a JSON body serialized by GsonUtil, with the content type taken
        // from AppConfig, rather than as separate arguments.
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(pageParam));

        RetrofitUtils.getInstance().userEquipConfRecomList(UserConfig.getToken(), body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseBean = response.body();
                if (baseBean != null) {
                    LogUtils.e(BleEquipConfRequest.getLogTag(), "查询配置推荐列表成功：");
                    if (baseBean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseBean.getMessage(), ""));
                    } else {
                        // The recommendation list is delivered as an unparsed result on
                        // RecomEquipConfListEvent; code 10014 is again diverted above.
                        EventBus.getDefault().post(new RecomEquipConfListEvent(baseBean.getCode(), baseBean.getMessage(), baseBean.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new RecomEquipConfListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(BleEquipConfRequest.getLogTag(), "查询配置推荐列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.config-service.example")) {
                    // Failure handling matches the other requests: networkUnavailable only when
                    // the message names the service host.
                    EventBus.getDefault().post(new RecomEquipConfListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new RecomEquipConfListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 保存配置信息
     */
    public static void userEquipConfSavelist(CustomSettDataBean customSettDataBean) {

        // Builds one configuration entry. angle comes from the bean itself and confId is 0, while
        // list entries 0 to 5 supply torque, feedback, damp, friction, inertia and speed. The list
        // must hold at least six entries, or get throws IndexOutOfBoundsException before any
        // request is sent.
        Map map = new HashMap();
        map.put("angle", customSettDataBean.getRotateNumber());
        map.put("confId", 0);
        map.put("confName", customSettDataBean.getConfName());
        map.put("customId", UserConfig.getUserId());
        map.put("torque", customSettDataBean.getListCustomdata().get(0).getRotateNumber());
        map.put("feedback", customSettDataBean.getListCustomdata().get(1).getRotateNumber());
        map.put("damp", customSettDataBean.getListCustomdata().get(2).getRotateNumber());
        map.put("friction", customSettDataBean.getListCustomdata().get(3).getRotateNumber());
        map.put("inertia", customSettDataBean.getListCustomdata().get(4).getRotateNumber());
        map.put("speed", customSettDataBean.getListCustomdata().get(5).getRotateNumber());
        // invert carries the bean's torque flag, so a reversed torque direction is stored together
        // with the values.
        map.put("invert", customSettDataBean.isTorqueFlag());
        // The single entry is wrapped in a list under customEquipConfDTOList, so the body has the
        // form {"customEquipConfDTOList":[{...}]}, the shape the list-save endpoint receives.
        List listMap = new ArrayList();
        listMap.add(map);

        Map mapList = new HashMap();
        mapList.put("customEquipConfDTOList", listMap);

        // Uses GsonUtil.parseMapToJson for the raw map, unlike the PageParam request, which uses
        // objToStr.
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.parseMapToJson(mapList));

        RetrofitUtils.getInstance().userEquipConfSavelist(UserConfig.getToken(), body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseBean = response.body();
                if (baseBean != null) {
                    LogUtils.e(BleEquipConfRequest.getLogTag(), "保存配置信息成功：");
                    if (baseBean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseBean.getMessage(), ""));
                    } else {
                        // This save variant posts UserEquipConfSaveEvent without a confId, unlike
                        // getUserEquipConfSave, which attaches one on success.
                        EventBus.getDefault().post(new UserEquipConfSaveEvent(baseBean.getCode(), baseBean.getMessage(), baseBean.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(BleEquipConfRequest.getLogTag(), "保存配置信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.config-service.example")) {
                    EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 保存配置信息
     */
    public static void getUserEquipConfSave(CustomSettDataBean customSettDataBean, int version,
                                            long productId, String gameName, long gameId, int downloadId) {

        // The field map is handed straight to userEquipConfSave, which unlike
        // userEquipConfSavelist takes a map rather than a prepared RequestBody.
        Map<String, Object> map = new HashMap<>();
        map.put("angle", customSettDataBean.getRotateNumber());
        map.put("confId", 0);
        // downloadId is included only when positive, so 0 or a negative value leaves the key out
        // of the request completely.
        if (downloadId > 0) {
            map.put("downloadId", downloadId);
        }
        map.put("confName", customSettDataBean.getConfName());
        map.put("customId", UserConfig.getUserId());
        map.put("torque", customSettDataBean.getListCustomdata().get(0).getRotateNumber());
        // productId is likewise left out unless positive; version, by contrast, is always sent.
        if (productId > 0) {
            map.put("productId", productId);
        }
        map.put("version", version);
        // version chooses how list positions map to fields. Below 3, entries 1 to 5 are feedback,
        // damp, friction, inertia and speed, so six entries are needed. From 3 upward, entries 1
        // to 9 are damp, friction, inertia, speed, feedback, filter, filterStrength, gameFriction
        // and gameSpring, so ten are needed. Example: entry 5 is sent as speed for version 2 but
        // as feedback for version 3.
        if (version < 3) {
            map.put("feedback", customSettDataBean.getListCustomdata().get(1).getRotateNumber());
            map.put("damp", customSettDataBean.getListCustomdata().get(2).getRotateNumber());
            map.put("friction", customSettDataBean.getListCustomdata().get(3).getRotateNumber());
            map.put("inertia", customSettDataBean.getListCustomdata().get(4).getRotateNumber());
            map.put("speed", customSettDataBean.getListCustomdata().get(5).getRotateNumber());
        } else {
            map.put("damp", customSettDataBean.getListCustomdata().get(1).getRotateNumber());
            map.put("friction", customSettDataBean.getListCustomdata().get(2).getRotateNumber());
            map.put("inertia", customSettDataBean.getListCustomdata().get(3).getRotateNumber());
            map.put("speed", customSettDataBean.getListCustomdata().get(4).getRotateNumber());
            map.put("feedback", customSettDataBean.getListCustomdata().get(5).getRotateNumber());
            map.put("filter", customSettDataBean.getListCustomdata().get(6).getRotateNumber());
            map.put("filterStrength", customSettDataBean.getListCustomdata().get(7).getRotateNumber());
            map.put("gameFriction", customSettDataBean.getListCustomdata().get(8).getRotateNumber());
            map.put("gameSpring", customSettDataBean.getListCustomdata().get(9).getRotateNumber());
        }
        // gameName and gameId are always put, even when null or 0, unlike the download method,
        // which adds them only as a valid pair.
        map.put("gameName", gameName);
        map.put("gameId", gameId);
        map.put("invert", customSettDataBean.isTorqueFlag());

        RetrofitUtils.getInstance().userEquipConfSave(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseBean = response.body();
                if (baseBean != null) {
                    LogUtils.e(BleEquipConfRequest.getLogTag(), "保存配置信息成功：");
                    if (baseBean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseBean.getMessage(), ""));
                    } else {
                        // Only this success path adds the bean's confId to the event, so the
                        // subscriber can tell which local configuration the reply belongs to. The
                        // null-body and failure events below are built without it.
                        EventBus.getDefault().post(new UserEquipConfSaveEvent(baseBean.getCode(), baseBean.getMessage(), baseBean.getResult(),
                                customSettDataBean.getConfId()));
                    }
                } else {
                    EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(BleEquipConfRequest.getLogTag(), "保存配置信息失败" + t.getMessage());
                // Failure events for this save use the same UserEquipConfSaveEvent type as the
                // list save, so a subscriber cannot tell the two save methods apart on error.
                if (t.getMessage() != null && t.getMessage().contains("www.config-service.example")) {
                    EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 更新配置信息
     */
    public static void getUserEquipConfUpdate(CustomSettDataBean customSettDataBean, int version,
                                              long productId, String gameName, long gameId) {
        // Unlike the save, the update sends the bean's own confId, so the server record being
        // changed is picked by that id; there is no downloadId here.
        Map<String, Object> map = new HashMap<>();
        map.put("angle", customSettDataBean.getRotateNumber());
        map.put("confId", customSettDataBean.getConfId());
        map.put("confName", customSettDataBean.getConfName());
        map.put("customId", UserConfig.getUserId());
        map.put("torque", customSettDataBean.getListCustomdata().get(0).getRotateNumber());
        // productId is added only when positive, as in the save.
        if (productId > 0) {
            map.put("productId", productId);
        }
        map.put("version", version);
        // Same version-dependent index layout as getUserEquipConfSave; the two blocks must stay in
        // step, or an update would store values under different names than a save.
        if (version < 3) {
            map.put("feedback", customSettDataBean.getListCustomdata().get(1).getRotateNumber());
            map.put("damp", customSettDataBean.getListCustomdata().get(2).getRotateNumber());
            map.put("friction", customSettDataBean.getListCustomdata().get(3).getRotateNumber());
            map.put("inertia", customSettDataBean.getListCustomdata().get(4).getRotateNumber());
            map.put("speed", customSettDataBean.getListCustomdata().get(5).getRotateNumber());
        } else {
            map.put("damp", customSettDataBean.getListCustomdata().get(1).getRotateNumber());
            map.put("friction", customSettDataBean.getListCustomdata().get(2).getRotateNumber());
            map.put("inertia", customSettDataBean.getListCustomdata().get(3).getRotateNumber());
            map.put("speed", customSettDataBean.getListCustomdata().get(4).getRotateNumber());
            map.put("feedback", customSettDataBean.getListCustomdata().get(5).getRotateNumber());
            map.put("filter", customSettDataBean.getListCustomdata().get(6).getRotateNumber());
            map.put("filterStrength", customSettDataBean.getListCustomdata().get(7).getRotateNumber());
            map.put("gameFriction", customSettDataBean.getListCustomdata().get(8).getRotateNumber());
            map.put("gameSpring", customSettDataBean.getListCustomdata().get(9).getRotateNumber());
        }
        // Game fields are always sent here too, with no check on name or id.
        map.put("gameName", gameName);
        map.put("gameId", gameId);
        map.put("invert", customSettDataBean.isTorqueFlag());

        RetrofitUtils.getInstance().userEquipConfUpdate(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseBean = response.body();
                if (baseBean != null) {
                    LogUtils.e(BleEquipConfRequest.getLogTag(), "更新配置信息成功：");
                    if (baseBean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseBean.getMessage(), ""));
                    } else {
                        // Update results go to UserEquipConfUpdateEvent, so save and update
                        // subscribers are separate.
                        EventBus.getDefault().post(new UserEquipConfUpdateEvent(baseBean.getCode(), baseBean.getMessage(), baseBean.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new UserEquipConfUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(BleEquipConfRequest.getLogTag(), "更新配置信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.config-service.example")) {
                    EventBus.getDefault().post(new UserEquipConfUpdateEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserEquipConfUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 删除配置信息
     *
     * @param configId 配置ID
     */
    public static void getUserEquipConfDelete(int configId) {
        // configId is passed as given to userEquipConfDetele; the only thing sent besides it is
        // the token.
        RetrofitUtils.getInstance().userEquipConfDetele(UserConfig.getToken(), configId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseBean = response.body();
                if (baseBean != null) {
                    LogUtils.e(BleEquipConfRequest.getLogTag(), "删除配置信息成功：");
                    if (baseBean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseBean.getMessage(), ""));
                    } else {
                        // The delete outcome comes back as UserEquipConfDeleteEvent with the
                        // unparsed result; 10014 is diverted as in the other calls.
                        EventBus.getDefault().post(new UserEquipConfDeleteEvent(baseBean.getCode(), baseBean.getMessage(), baseBean.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new UserEquipConfDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(BleEquipConfRequest.getLogTag(), "删除配置信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.config-service.example")) {
                    // Delete failures follow the same host-name test for choosing the hint.
                    EventBus.getDefault().post(new UserEquipConfDeleteEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserEquipConfDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }


    /**
     * 下载配置信息
     */
    public static void getUserEquipConfDownload(CustomEquipConfVO customEquipConfVO, int downloadId) {

        // Copies fields by name from the VO instead of by list position, so none of the index
        // layout above applies. confId is 0 as in the save methods and customId is the current
        // user, so the copy is stored under the current user's account.
        Map<String, Object> map = new HashMap<>();
        map.put("angle", customEquipConfVO.getAngle());
        map.put("confId", 0);
        map.put("confName", customEquipConfVO.getConfName());
        map.put("customId", UserConfig.getUserId());
        map.put("torque", customEquipConfVO.getTorque());
        map.put("feedback", customEquipConfVO.getFeedback());
        map.put("damp", customEquipConfVO.getDamp());
        map.put("friction", customEquipConfVO.getFriction());
        map.put("inertia", customEquipConfVO.getInertia());
        map.put("speed", customEquipConfVO.getSpeed());
        // The four newer fields are always sent, whatever the VO's version.
        map.put("gameFriction", customEquipConfVO.getGameFriction());
        map.put("filter", customEquipConfVO.getFilter());
        map.put("filterStrength", customEquipConfVO.getFilterStrength());
        map.put("gameSpring", customEquipConfVO.getGameSpring());
        // productId and version are added only when positive, so a VO with version 0 sends no
        // version key.
        if (customEquipConfVO.getProductId() > 0) {
            map.put("productId", customEquipConfVO.getProductId());
        }
        if (customEquipConfVO.getVersion() > 0) {
            map.put("version", customEquipConfVO.getVersion());
        }
        // Game data is sent only as a pair: a non-empty name, where TextUtils.isEmpty treats null
        // as empty, and a positive id. Example: name "X" with id 0 sends neither key.
        if (!TextUtils.isEmpty(customEquipConfVO.getGameName()) && customEquipConfVO.getGameId() > 0) {
            map.put("gameName", customEquipConfVO.getGameName());
            map.put("gameId", customEquipConfVO.getGameId());
        }

        // Uses the same userEquipConfSave endpoint as getUserEquipConfSave, but reports through
        // UserEquipConfSaveDownload, so its results reach other subscribers than ordinary saves.
        RetrofitUtils.getInstance().userEquipConfSave(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseBean = response.body();
                if (baseBean != null) {
                    LogUtils.e(BleEquipConfRequest.getLogTag(), "下载配置信息成功：");
                    if (baseBean.getCode() == 10014) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseBean.getMessage(), ""));
                    } else {
                        // downloadId is not sent to the server here; it is echoed in every outcome
                        // event so the subscriber can match the reply to the download it started.
                        EventBus.getDefault().post(new UserEquipConfSaveDownload(baseBean.getCode(), baseBean.getMessage(), baseBean.getResult(), downloadId));
                    }
                } else {
                    EventBus.getDefault().post(new UserEquipConfSaveDownload(Constants.errorFlag, Constants.errorHint, "", downloadId));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(BleEquipConfRequest.getLogTag(), "下载配置信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.config-service.example")) {
                    // Both failure branches keep downloadId and differ only in the hint chosen by
                    // the host-name test.
                    EventBus.getDefault().post(new UserEquipConfSaveDownload(Constants.errorFlag, Constants.networkUnavailable, "", downloadId));
                } else {
                    EventBus.getDefault().post(new UserEquipConfSaveDownload(Constants.errorFlag, Constants.errorHint, "", downloadId));
                }
            }
        });
    }

}
