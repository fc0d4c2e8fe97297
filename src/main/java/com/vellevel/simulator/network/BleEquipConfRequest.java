/*
 * Wraps the simulator backend's equipment-configuration endpoints: product lookup by serial
 * number, product list, a user's configuration list, recommended configurations, and save, update,
 * copy, batch-save and delete. Each static method builds its request from its arguments plus the
 * token and user id read from UserConfig, enqueues it on the shared RetrofitUtils instance and
 * returns at once, so no result is ever returned to the caller. Each callback instead posts
 * exactly one EventBus event. A transport failure becomes an error event. A reply whose code
 * equals Constants.LOGIN_STALE_DATED becomes a TokenStaleDatedEvent instead of the method's own
 * event. A missing body becomes an error event, and any other reply is forwarded with the server's
 * code, message and result. A screen only sees the outcome if it is subscribed to the matching
 * event type when the callback runs.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;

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
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods and two static fields, so nothing needs to be constructed and calls
 * share no per-request state.
 */
public class BleEquipConfRequest {

    /**
     * One log tag for every LogUtils.e call in the callbacks below, so all of this class's request
     * logs can be filtered together.
     */
    private static final String TAG = BleEquipConfRequest.class.getSimpleName().toString();
    /**
     * JSON content type used only by the two methods that build their own RequestBody, the
     * recommended list and the batch save. The map-based methods pass their Map to the
     * RetrofitUtils interface, and how that map is encoded is decided there.
     */
    private static MediaType type = MediaType.parse("application/json; charset=UTF-8");

    /**
     * 获取 ble设备 产品信息
     * 扫描SN码
     *
     * @param sn
     */
    public static void getEquipScanSNInfo(String sn) {
        // The scanned serial number is sent unchanged with the current token. The server's result
        // is forwarded raw inside EquipScanSNInfoEvent, so turning it into a product object is
        // left to the subscriber.
        RetrofitUtils.getInstance().equipScanSNInfo(UserConfig.getToken(), sn).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "扫sn码查询设备信息" + t.getMessage());
                // The null check must come first because getMessage can return null. A message
                // that contains the service host name is reported as Constants.networkUnavailable.
                // Every other failure, including one with no message, gets the generic
                // Constants.errorHint.
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-service.example")) {
                    EventBus.getDefault().post(new EquipScanSNInfoEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new EquipScanSNInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit gives a null body for non-2xx status codes as well as for an empty
                // reply. Both cases fall to the generic error event below rather than throwing on
                // the getCode call.
                BaseResponse tBaseResponse = response.body();
                if (tBaseResponse != null) {
                    LogUtils.e(TAG, "扫sn码查询设备信息：" + tBaseResponse.toString());
                    // On a stale login only TokenStaleDatedEvent is posted. A screen waiting for
                    // EquipScanSNInfoEvent therefore receives nothing in that case and must not
                    // rely on always getting its own event.
                    if (tBaseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, tBaseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new EquipScanSNInfoEvent(tBaseResponse.getCode(), tBaseResponse.getMessage(), tBaseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new EquipScanSNInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });

    }

    /**
     * 获取 ble设备 产品列表
     *
     * @param classId 随结果事件一起返回
     */
    public static void getProductList(final int classId) {
        // classId is never sent to the server; the list request carries only the token. classId is
        // captured by every callback and returned in each ProductListEvent, success or failure, so
        // the subscriber knows which class it asked for.
        RetrofitUtils.getInstance().productList(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "产品列表" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-service.example")) {
                    EventBus.getDefault().post(new ProductListEvent(Constants.errorFlag, Constants.networkUnavailable, "", classId));
                } else {
                    EventBus.getDefault().post(new ProductListEvent(Constants.errorFlag, Constants.errorHint, "", classId));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse tBaseResponse = response.body();
                if (tBaseResponse != null) {
                    LogUtils.e(TAG, "产品列表：" + tBaseResponse.toString());
                    if (tBaseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, tBaseResponse.getMessage(), ""));
                    } else {
                        // The server's code is passed through untouched, so a non-stale error code
                        // from the server still arrives as a normal ProductListEvent and the
                        // subscriber must check the code itself.
                        EventBus.getDefault().post(new ProductListEvent(tBaseResponse.getCode(), tBaseResponse.getMessage(), tBaseResponse.getResult(), classId));
                    }
                } else {
                    EventBus.getDefault().post(new ProductListEvent(Constants.errorFlag, Constants.errorHint, "", classId));
                }

            }
        });
    }

    /**
     * 删除 对应的配置文件
     */
    public static void getUserEquipConfDelete(final int confId) {
        // Only the token and confId are sent. The resulting UserEquipConfDeleteEvent does not
        // carry confId back, so a caller with several deletes in flight has to keep track of which
        // one each event answers.
        RetrofitUtils.getInstance().userEquipConfDetele(UserConfig.getToken(), confId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "删除配置信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-service.example")) {
                    EventBus.getDefault().post(new UserEquipConfDeleteEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserEquipConfDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse tBaseResponse = response.body();
                if (tBaseResponse != null) {
                    LogUtils.e(TAG, "删除配置信息成功：" + tBaseResponse.toString());
                    if (tBaseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, tBaseResponse.getMessage(), ""));
                    } else {
                        // Success or a server-side rejection both arrive here as the same event
                        // type; only the code inside tells them apart.
                        EventBus.getDefault().post(new UserEquipConfDeleteEvent(tBaseResponse.getCode(), tBaseResponse.getMessage(), tBaseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new UserEquipConfDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 下载配置文件，保存为用户自己的配置
     */
    public static void getUserEquipConfDownload(CustomEquipConfVO equipConfVO, final int confId) {
        // Copies an existing configuration, such as one from the recommended list, into a save
        // request owned by the logged-in user. The VO fields are copied one to one, with no
        // reordering by version as in getUserEquipConfSave.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("angle", equipConfVO.getAngle());
        // confId is fixed at 0 instead of the VO's own id, and customId is the current user rather
        // than the VO's owner. The source configuration's id therefore only survives through the
        // confId parameter, which is echoed back in every UserEquipConfSaveDownload.
        map.put("confId", 0);
        map.put("confName", equipConfVO.getConfName());
        map.put("customId", UserConfig.getUserId());
        map.put("torque", equipConfVO.getTorque());
        map.put("feedback", equipConfVO.getFeedback());
        map.put("damp", equipConfVO.getDamp());
        map.put("friction", equipConfVO.getFriction());
        map.put("inertia", equipConfVO.getInertia());
        map.put("speed", equipConfVO.getSpeed());
        map.put("gameFriction", equipConfVO.getGameFriction());
        map.put("filter", equipConfVO.getFilter());
        map.put("filterStrength", equipConfVO.getFilterStrength());
        map.put("gameSpring", equipConfVO.getGameSpring());
        // productId and version are added only when positive. A zero or negative value leaves the
        // key out of the map entirely rather than sending 0.
        if (equipConfVO.getProductId() > 0) {
            map.put("productId", equipConfVO.getProductId());
        }
        if (equipConfVO.getVersion() > 0) {
            map.put("version", equipConfVO.getVersion());
        }
        // The game name and id go together or not at all: the name must be non-empty and the id
        // positive. For example, name "A" with id 0 omits both keys, and so does an empty name
        // with id 7.
        if (!TextUtils.isEmpty(equipConfVO.getGameName()) && equipConfVO.getGameId() > 0) {
            map.put("gameName", equipConfVO.getGameName());
            map.put("gameId", equipConfVO.getGameId());
        }
        // This uses the same save endpoint as getUserEquipConfSave but reports through
        // UserEquipConfSaveDownload. Subscribers to UserEquipConfSaveEvent therefore never see the
        // result of a copy.
        RetrofitUtils.getInstance().userEquipConfSave(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "下载配置信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-service.example")) {
                    EventBus.getDefault().post(new UserEquipConfSaveDownload(Constants.errorFlag, Constants.networkUnavailable, "", confId));
                } else {
                    EventBus.getDefault().post(new UserEquipConfSaveDownload(Constants.errorFlag, Constants.errorHint, "", confId));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse tBaseResponse = response.body();
                if (tBaseResponse != null) {
                    LogUtils.e(TAG, "下载配置信息成功：" + tBaseResponse.toString());
                    if (tBaseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, tBaseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new UserEquipConfSaveDownload(tBaseResponse.getCode(), tBaseResponse.getMessage(), tBaseResponse.getResult(), confId));
                    }
                } else {
                    EventBus.getDefault().post(new UserEquipConfSaveDownload(Constants.errorFlag, Constants.errorHint, "", confId));
                }
            }
        });
    }

    /**
     * 获取 查询某一类设备的配置信息列表
     *
     * @param classId
     */
    public static void getUserEquipConfList(int classId, int productId, int customId) {
        // A non-positive classId or productId is turned into null instead of 0. For example, (0,
        // 5) passes null and 5, and (2, -1) passes 2 and null. The customId argument is not part
        // of the request.
        RetrofitUtils.getInstance().userEquipConfList(UserConfig.getToken(), classId <= 0 ? null : classId, productId <= 0 ? null : productId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询配置信息列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-service.example")) {
                    EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse tBaseResponse = response.body();
                if (tBaseResponse != null) {
                    LogUtils.e(TAG, "查询配置信息列表成功：" + tBaseResponse.toString());
                    if (tBaseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, tBaseResponse.getMessage(), ""));
                    } else {
                        // The raw result is forwarded without parsing, so the subscriber decodes
                        // the list.
                        EventBus.getDefault().post(new UserEquipConfListEvent(tBaseResponse.getCode(), tBaseResponse.getMessage(), tBaseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }

    /**
     * 获取 查询某一类推荐的配置信息列表
     */
    public static void getUserEquipConfRecomList(int classId, int productId) {
        // Request body for the recommended list. classId is set only when positive, while
        // productId is always set, even when it is 0 or negative.
        PageParam pageParam = new PageParam();
        if (classId > 0) {
            pageParam.setClassId(classId);
        }
        pageParam.setProductId(productId);
        // Asks for page 1 with a page size of 100 and sort type 1. Nothing here requests later
        // pages, so only the entries of that first page ever reach RecomEquipConfListEvent.
        pageParam.setCurrPage(1);
        pageParam.setPageSize(100);
        pageParam.setSortType(1);
        // PageParam is serialised to a JSON string by GsonUtil and sent as a raw body with the
        // static JSON media type, bypassing any converter the Retrofit interface would apply.
        RequestBody requestBody = RequestBody.create(type, GsonUtil.objToStr(pageParam));
        RetrofitUtils.getInstance().userEquipConfRecomList(UserConfig.getToken(), requestBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询配置推荐列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-service.example")) {
                    EventBus.getDefault().post(new RecomEquipConfListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new RecomEquipConfListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "查询配置推荐列表成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // Forwarded as RecomEquipConfListEvent, a type distinct from the user's
                        // own list event, so both lists can be loaded at the same time without
                        // their results mixing.
                        EventBus.getDefault().post(new RecomEquipConfListEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new RecomEquipConfListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }


    /**
     * 保存配置信息
     *
     * @param settData
     */
    public static void getUserEquipConfSave(CustomSettDataBean settData, int version, long productId, String gameName, long gameId, int downloadId) {
        // Builds a new configuration from the editing bean. The bean's own rotate number is the
        // angle, and its list holds one slider value per position, read through getRotateNumber.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("angle", settData.getRotateNumber());
        // confId is sent as 0 even when the bean has an id. The bean's id is attached only to the
        // success event, which lets the subscriber match the reply to the entry being saved.
        map.put("confId", 0);
        // downloadId is added only when positive, so a plain save sends no downloadId key at all.
        if (downloadId > 0) {
            map.put("downloadId", downloadId);
        }
        map.put("confName", settData.getConfName());
        map.put("customId", UserConfig.getUserId());
        // Index 0 is torque in both layouts. The list must therefore contain at least one entry,
        // or get(0) throws before any request is made.
        map.put("torque", settData.getListCustomdata().get(0).getRotateNumber());
        if (productId > 0) {
            map.put("productId", productId);
        }
        map.put("version", version);
        // version picks the list layout. Below 3 the list needs six entries: torque, feedback,
        // damp, friction, inertia, speed. From 3 up it needs ten entries: torque, damp, friction,
        // inertia, speed, feedback, filter, filterStrength, gameFriction, gameSpring. For example,
        // with version 2 index 1 is read as feedback, while with version 3 the same index is damp.
        // A list shorter than its layout throws IndexOutOfBoundsException and nothing is enqueued.
        if (version < 3) {
            map.put("feedback", settData.getListCustomdata().get(1).getRotateNumber());
            map.put("damp", settData.getListCustomdata().get(2).getRotateNumber());
            map.put("friction", settData.getListCustomdata().get(3).getRotateNumber());
            map.put("inertia", settData.getListCustomdata().get(4).getRotateNumber());
            map.put("speed", settData.getListCustomdata().get(5).getRotateNumber());
        } else {
            map.put("damp", settData.getListCustomdata().get(1).getRotateNumber());
            map.put("friction", settData.getListCustomdata().get(2).getRotateNumber());
            map.put("inertia", settData.getListCustomdata().get(3).getRotateNumber());
            map.put("speed", settData.getListCustomdata().get(4).getRotateNumber());
            map.put("feedback", settData.getListCustomdata().get(5).getRotateNumber());
            map.put("filter", settData.getListCustomdata().get(6).getRotateNumber());
            map.put("filterStrength", settData.getListCustomdata().get(7).getRotateNumber());
            map.put("gameFriction", settData.getListCustomdata().get(8).getRotateNumber());
            map.put("gameSpring", settData.getListCustomdata().get(9).getRotateNumber());
        }
        // Unlike the copy path, the game fields are always sent here, even as null or 0. invert
        // comes from the bean's torque flag.
        map.put("gameName", gameName);
        map.put("gameId", gameId);
        map.put("invert", settData.isTorqueFlag());
        RetrofitUtils.getInstance().userEquipConfSave(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "保存配置信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-service.example")) {
                    EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse tBaseResponse = response.body();
                if (tBaseResponse != null) {
                    LogUtils.e(TAG, "保存配置信息成功：" + tBaseResponse.toString());
                    if (tBaseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, tBaseResponse.getMessage(), ""));
                    } else {
                        // settData is read when the reply arrives, not when the request was built.
                        // A change to the bean's confId in the meantime is what the event reports.
                        // The failure and empty-body events use the constructor without an id.
                        EventBus.getDefault().post(new UserEquipConfSaveEvent(tBaseResponse.getCode(), tBaseResponse.getMessage(), tBaseResponse.getResult(), settData.getConfId()));
                    }
                } else {
                    EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }


    /**
     * 更新配置信息
     *
     * @param settData
     */
    public static void getUserEquipConfUpdate(CustomSettDataBean settData, int version, long productId, String gameName, long gameId) {
        // Same field layout and version rule as getUserEquipConfSave, but it sends the bean's real
        // confId so the request names an existing configuration, and it never sends downloadId.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("angle", settData.getRotateNumber());
        map.put("confId", settData.getConfId());
        map.put("confName", settData.getConfName());
        map.put("customId", UserConfig.getUserId());
        map.put("torque", settData.getListCustomdata().get(0).getRotateNumber());
        if (productId > 0) {
            map.put("productId", productId);
        }
        map.put("version", version);
        if (version < 3) {
            map.put("feedback", settData.getListCustomdata().get(1).getRotateNumber());
            map.put("damp", settData.getListCustomdata().get(2).getRotateNumber());
            map.put("friction", settData.getListCustomdata().get(3).getRotateNumber());
            map.put("inertia", settData.getListCustomdata().get(4).getRotateNumber());
            map.put("speed", settData.getListCustomdata().get(5).getRotateNumber());
        } else {
            map.put("damp", settData.getListCustomdata().get(1).getRotateNumber());
            map.put("friction", settData.getListCustomdata().get(2).getRotateNumber());
            map.put("inertia", settData.getListCustomdata().get(3).getRotateNumber());
            map.put("speed", settData.getListCustomdata().get(4).getRotateNumber());
            map.put("feedback", settData.getListCustomdata().get(5).getRotateNumber());
            map.put("filter", settData.getListCustomdata().get(6).getRotateNumber());
            map.put("filterStrength", settData.getListCustomdata().get(7).getRotateNumber());
            map.put("gameFriction", settData.getListCustomdata().get(8).getRotateNumber());
            map.put("gameSpring", settData.getListCustomdata().get(9).getRotateNumber());
        }
        map.put("gameName", gameName);
        map.put("gameId", gameId);
        map.put("invert", settData.isTorqueFlag());
        // Sends the map to the update endpoint. UserEquipConfUpdateEvent carries no confId, so the
        // subscriber has to remember which configuration it updated.
        RetrofitUtils.getInstance().userEquipConfUpdate(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "更新配置信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-service.example")) {
                    EventBus.getDefault().post(new UserEquipConfUpdateEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserEquipConfUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse tBaseResponse = response.body();
                if (tBaseResponse != null) {
                    LogUtils.e(TAG, "更新配置信息成功：" + tBaseResponse.toString());
                    if (tBaseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, tBaseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new UserEquipConfUpdateEvent(tBaseResponse.getCode(), tBaseResponse.getMessage(), tBaseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new UserEquipConfUpdateEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }

    /**
     * 批量保存配置信息列表
     *
     * @param settData
     */
    public static void userEquipConfSavelist(CustomSettDataBean settData) {
        // Always reads the six-entry layout, torque, feedback, damp, friction, inertia and speed
        // at indices 0 to 5, whatever the device version. It sends no version, product or game
        // keys, and confId is fixed at 0.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("angle", settData.getRotateNumber());
        map.put("confId", 0);
        map.put("confName", settData.getConfName());
        map.put("customId", UserConfig.getUserId());
        map.put("torque", settData.getListCustomdata().get(0).getRotateNumber());
        map.put("feedback", settData.getListCustomdata().get(1).getRotateNumber());
        map.put("damp", settData.getListCustomdata().get(2).getRotateNumber());
        map.put("friction", settData.getListCustomdata().get(3).getRotateNumber());
        map.put("inertia", settData.getListCustomdata().get(4).getRotateNumber());
        map.put("speed", settData.getListCustomdata().get(5).getRotateNumber());
        map.put("invert", settData.isTorqueFlag());

        // The single configuration map is wrapped in a one-element list under
        // customEquipConfDTOList, which is the shape the batch endpoint's body takes.
        List<Map<String, Object>> listmap = new ArrayList<Map<String, Object>>();
        listmap.add(map);
        Map<String, Object> mapfinal = new HashMap<String, Object>();
        mapfinal.put("customEquipConfDTOList", listmap);
        // Unlike the other save paths, the map is turned into JSON here with
        // GsonUtil.parseMapToJson and sent as a raw body with the static media type.
        RequestBody requestBody = RequestBody.create(type, GsonUtil.parseMapToJson(mapfinal));
        // Results are posted as UserEquipConfSaveEvent without a confId. A subscriber to that
        // event cannot tell a batch save from getUserEquipConfSave by type alone, only by whether
        // the id is present.
        RetrofitUtils.getInstance().userEquipConfSavelist(UserConfig.getToken(), requestBody).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "保存配置信息失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-service.example")) {
                    EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "保存配置信息成功：" + baseResponse.toString());
                    if (baseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, baseResponse.getMessage(), ""));
                    } else {
                        // Uses the three-argument constructor even on success, unlike
                        // getUserEquipConfSave, which adds the bean's confId.
                        EventBus.getDefault().post(new UserEquipConfSaveEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new UserEquipConfSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 获取 查询某一类设备的配置信息列表
     *
     * @param classId
     */
    public static void getUserEquipConfList(int classId, int productId) {
        // Same request, null mapping for non-positive ids, and UserEquipConfListEvent as the
        // three-argument overload. For example, (3, 0) sends 3 and null, and either overload
        // produces an identical event.
        RetrofitUtils.getInstance().userEquipConfList(UserConfig.getToken(), classId <= 0 ? null : classId, productId <= 0 ? null : productId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询配置信息列表失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-service.example")) {
                    EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse tBaseResponse = response.body();
                if (tBaseResponse != null) {
                    LogUtils.e(TAG, "查询配置信息列表成功：" + tBaseResponse.toString());
                    if (tBaseResponse.getCode() == Constants.LOGIN_STALE_DATED) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(Constants.LOGIN_STALE_DATED, tBaseResponse.getMessage(), ""));
                    } else {
                        // Both list overloads post the same event type, so one subscriber receives
                        // the replies to both, in whatever order the network delivers them.
                        EventBus.getDefault().post(new UserEquipConfListEvent(tBaseResponse.getCode(), tBaseResponse.getMessage(), tBaseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new UserEquipConfListEvent(Constants.errorFlag, Constants.errorHint, ""));
                }

            }
        });
    }


}
