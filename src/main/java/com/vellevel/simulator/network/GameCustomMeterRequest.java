/*
 * Builds and sends the custom meter requests (add, update, delete, fetch one and list) and reports
 * each outcome through EventBus. The two save methods turn a list of GameParamBean views into a
 * CustomMeterDTO, serialize it to JSON with GsonUtil and send it as a raw request body. The other
 * three send only the token, plus an id where one is needed. Each callback posts one event: a
 * TokenStaleDatedEvent for server code 10002, otherwise the matching meter event with the server's
 * code, message and result. Transport failures and empty bodies post that meter event with code
 * 500 and an empty result.
 */
package com.vellevel.simulator.network;

import com.vellevel.simulator.config.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.game.AddViewMeterSaveEvent;
import com.vellevel.simulator.event.game.UpdateViewMeterSaveEvent;
import com.vellevel.simulator.event.game.ViewMeterDeleteEvent;
import com.vellevel.simulator.event.game.ViewMeterInofEvent;
import com.vellevel.simulator.event.game.ViewMeterListEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.gamevo.CustomMeterDTO;
import com.vellevel.simulator.model.gamevo.CustomMeterInfoVO;
import com.vellevel.simulator.model.gamevo.GameParamBean;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GameCustomMeterRequest {
    private static final String TAG = GameCustomMeterRequest.class.getSimpleName();
    /**
     * JSON content type shared by the request bodies built in getAddViewMeterSave and
     * getUpdateViewMeterInof; it is parsed once, when the class loads.
     */
    private static MediaType type = MediaType.parse("application/json; charset=UTF-8");

    /**
     * 添加保存仪表View模型
     */
    public static void getAddViewMeterSave(ArrayList<GameParamBean> list, String meterName, String gameName, int gameId) {
        CustomMeterDTO customMeterDTO = new CustomMeterDTO();
        customMeterDTO.setMeterName(meterName);
        customMeterDTO.setGameName(gameName);
        customMeterDTO.setGameId(gameId);
        // The meter is stamped with the current user's id, converted by Integer.valueOf, as its
        // customId.
        customMeterDTO.setCustomId(Integer.valueOf(UserConfig.getUserId()));
        List<CustomMeterInfoVO> viewList = new ArrayList<>();
        // Each view becomes one CustomMeterInfoVO in list order. An empty list still sends a
        // meter, with an empty item list.
        for (int i = 0; i < list.size(); i++) {
            CustomMeterInfoVO customMeterInfoVO = new CustomMeterInfoVO();
            customMeterInfoVO.setHeight(list.get(i).getHeight());
            customMeterInfoVO.setWidth(list.get(i).getWidth());
            // The bean's background colour key, from getBgColorKey, is what is stored as bgColor.
            customMeterInfoVO.setBgColor(list.get(i).getBgColorKey());
            customMeterInfoVO.setLeftNum(list.get(i).getLeftNum());
            customMeterInfoVO.setTopNum(list.get(i).getTopNum());

            // The parameter name is sent only for viewType below 7. For example, viewType 3 keeps
            // its paramName, while viewType 7 or 9 sends an empty string; paramCode and viewType
            // are sent for every item.
            if (list.get(i).getViewType() < 7) {
                customMeterInfoVO.setParamName(list.get(i).getParamName());
            } else {
                customMeterInfoVO.setParamName("");
            }
            // The parent view's width and height are stored with each item, so every item carries
            // its container's dimensions next to its own size and left/top numbers.
            customMeterInfoVO.setScrnWidth(list.get(i).getParentViewW());
            customMeterInfoVO.setScrnHight(list.get(i).getParentViewH());
            customMeterInfoVO.setParamCode(list.get(i).getParamCode());
            customMeterInfoVO.setViewType(list.get(i).getViewType());
            viewList.add(customMeterInfoVO);
        }
        customMeterDTO.setCustomMeterInfoVOList(viewList);
        String strInfo = GsonUtil.objToStr(customMeterDTO);
        // With okhttp3's RequestBody.create, the media type comes first. The whole JSON string
        // becomes the body rather than form fields.
        RequestBody body = RequestBody.create(type, strInfo);
        RetrofitUtils.getInstance().addViewMeterSave(UserConfig.getToken(), body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "添加保存仪表View模型" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-api.example")) {
                    // Failure events carry the literal code 500 with an empty result, instead of
                    // the shared error constant used in DynamicRequest.
                    EventBus.getDefault().post(new AddViewMeterSaveEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new AddViewMeterSaveEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "添加保存仪表View模型：" + body.toString());
                    // 10002 is the code this class treats as a stale login; it replaces the
                    // AddViewMeterSaveEvent with a TokenStaleDatedEvent.
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new AddViewMeterSaveEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new AddViewMeterSaveEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 删除自定义仪表
     */
    public static void getGameViewMeterDelete(int meterId) {
        // gameViewMeterDelete is given an int array, so the single meterId is wrapped in a
        // one-element array.
        int[] id = new int[]{meterId};
        RetrofitUtils.getInstance().gameViewMeterDelete(UserConfig.getToken(), id).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "删除自定义仪表" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-api.example")) {
                    EventBus.getDefault().post(new ViewMeterDeleteEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ViewMeterDeleteEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "删除自定义仪表：" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        // Only this branch uses the four-argument constructor that also carries
                        // meterId, telling subscribers which meter the reply concerns. The failure
                        // and empty-body events leave it out.
                        EventBus.getDefault().post(new ViewMeterDeleteEvent(body.getCode(), body.getMessage(), body.getResult(), meterId));
                    }
                } else {
                    EventBus.getDefault().post(new ViewMeterDeleteEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 自定义仪表详情
     */
    public static void getGameViewMeterInfo(int meterId) {
        // meterId is passed straight to gameViewMeterInof; the resulting ViewMeterInofEvent does
        // not carry the id back.
        RetrofitUtils.getInstance().gameViewMeterInof(UserConfig.getToken(), meterId).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "自定义仪表详情" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-api.example")) {
                    EventBus.getDefault().post(new ViewMeterInofEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ViewMeterInofEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "自定义仪表详情：" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new ViewMeterInofEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new ViewMeterInofEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 查询自定义仪表列表
     */
    public static void getGameViewMeterList() {
        // Needs only the token; the list arrives as the raw result inside ViewMeterListEvent.
        RetrofitUtils.getInstance().gameViewMeterList(UserConfig.getToken()).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "查询自定义仪表列表" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-api.example")) {
                    EventBus.getDefault().post(new ViewMeterListEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new ViewMeterListEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "查询自定义仪表列表：" + body.toString());
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new ViewMeterListEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new ViewMeterListEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 添加更新仪表View模型
     */
    public static void getUpdateViewMeterInof(ArrayList<GameParamBean> list, int meterId, String meterName, String gameName, int gameId) {
        // Builds the same DTO as getAddViewMeterSave, plus the meter's own mid taken from meterId,
        // which the add path never sets.
        CustomMeterDTO customMeterDTO = new CustomMeterDTO();
        customMeterDTO.setMeterName(meterName);
        customMeterDTO.setMid(meterId);
        customMeterDTO.setGameName(gameName);
        customMeterDTO.setGameId(gameId);
        customMeterDTO.setCustomId(Integer.valueOf(UserConfig.getUserId()));
        List<CustomMeterInfoVO> viewList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CustomMeterInfoVO customMeterInfoVO = new CustomMeterInfoVO();
            // An item's mid is copied only when it is positive. For example, a bean with mid 12 is
            // sent with mid 12, while one with mid 0 is left at CustomMeterInfoVO's default.
            if (list.get(i).getMid() > 0) {
                customMeterInfoVO.setMid(list.get(i).getMid());
            }
            customMeterInfoVO.setHeight(list.get(i).getHeight());
            customMeterInfoVO.setWidth(list.get(i).getWidth());
            customMeterInfoVO.setBgColor(list.get(i).getBgColorKey());
            customMeterInfoVO.setLeftNum(list.get(i).getLeftNum());
            customMeterInfoVO.setTopNum(list.get(i).getTopNum());

            // Same rule as in the add path: viewType 7 and above send an empty paramName.
            if (list.get(i).getViewType() < 7) {
                customMeterInfoVO.setParamName(list.get(i).getParamName());
            } else {
                customMeterInfoVO.setParamName("");
            }
            customMeterInfoVO.setScrnWidth(list.get(i).getParentViewW());
            customMeterInfoVO.setScrnHight(list.get(i).getParentViewH());
            customMeterInfoVO.setParamCode(list.get(i).getParamCode());
            customMeterInfoVO.setViewType(list.get(i).getViewType());
            viewList.add(customMeterInfoVO);
        }
        customMeterDTO.setCustomMeterInfoVOList(viewList);
        String strInfo = GsonUtil.objToStr(customMeterDTO);
        RequestBody body = RequestBody.create(type, strInfo);
        // Sent to the update endpoint with the same JSON content type. Results come back as
        // UpdateViewMeterSaveEvent, separate from the add event, so add and update subscribers do
        // not see each other's replies.
        RetrofitUtils.getInstance().updateViewMeterInof(UserConfig.getToken(), body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(TAG, "添加更新仪表View模型" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.simulator-api.example")) {
                    EventBus.getDefault().post(new UpdateViewMeterSaveEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new UpdateViewMeterSaveEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body != null) {
                    LogUtils.e(TAG, "添加更新仪表View模型：" + body.toString());
                    // A stale login here posts only the TokenStaleDatedEvent; the update screen
                    // gets no UpdateViewMeterSaveEvent for this call.
                    if (body.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, body.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new UpdateViewMeterSaveEvent(body.getCode(), body.getMessage(), body.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new UpdateViewMeterSaveEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }
}
