/*
 * Builds and sends the custom meter requests: create, delete, fetch one, list and update. Create
 * and update first copy each GameParamBean's size, position, colour key, screen size, param code
 * and view type into a CustomMeterInfoVO. They then wrap that list in a CustomMeterDTO with the
 * meter, game and current user fields, serialize it with GsonUtil and send it as the request body.
 * Delete, fetch and list send only the token and, where needed, an id. Each callback sorts the
 * reply into transport failure, missing body, stale token or server code, and no state is kept
 * between calls, so they can be made in any order.
 */
package com.vellevel.simulator.network.meter;

import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.utils.Constants;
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
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Static Retrofit wrappers for the custom meter endpoints. Results are never returned to the
 * caller. Every outcome is posted on EventBus, one event type per call, and TokenStaleDatedEvent
 * for code 10014. Callbacks run wherever Retrofit delivers them, so subscribers choose their own
 * thread.
 */
public class GameCustomMeterRequest {
    private static final String TAG = "GameCustomMeterRequest";

    /**
     * Used as the log tag by every callback below.
     */
    static String getTag() {
        return TAG;
    }


    /**
     * 新增保存仪表
     */
    public static void getAddViewMeterSave(ArrayList<GameParamBean> mGameParamBeanArrayList, String name,
                                           String gameName, int gameId) {
        // The DTO is built on the calling thread; only the network call is asynchronous.
        CustomMeterDTO customMeterDTO = new CustomMeterDTO();
        customMeterDTO.setMeterName(name);
        customMeterDTO.setGameName(gameName);
        customMeterDTO.setGameId(gameId);
        // The user id is read when the request is built, not when the reply comes back; if it is a
        // non-numeric string, Integer.valueOf throws here, before any request is sent or event
        // posted.
        customMeterDTO.setCustomId(Integer.valueOf(UserConfig.getUserId()));
        List<CustomMeterInfoVO> customMeterInfoVOList = new ArrayList<>();
        // One CustomMeterInfoVO per bean, in list order. An empty list still sends a meter with no
        // items, and a null list throws before the request is made.
        for (int i = 0; i < mGameParamBeanArrayList.size(); i++) {

            CustomMeterInfoVO customMeterInfoVO = new CustomMeterInfoVO();
            customMeterInfoVO.setHeight(mGameParamBeanArrayList.get(i).getHeight());
            customMeterInfoVO.setWidth(mGameParamBeanArrayList.get(i).getWidth());
            customMeterInfoVO.setBgColor(mGameParamBeanArrayList.get(i).getBgColorKey());
            customMeterInfoVO.setLeftNum(mGameParamBeanArrayList.get(i).getLeftNum());
            customMeterInfoVO.setTopNum(mGameParamBeanArrayList.get(i).getTopNum());
            // Only view types below 7 keep their param name; for example viewType 3 sends its
            // name, while 7 or higher sends an empty string. Every other field is copied whatever
            // the type.
            if(mGameParamBeanArrayList.get(i).getViewType()<7) {
                customMeterInfoVO.setParamName(mGameParamBeanArrayList.get(i).getParamName());
            }else{
                customMeterInfoVO.setParamName("");
            }
            // The parent view's width and height are sent with each item, so the server gets the
            // screen size each position was measured against.
            customMeterInfoVO.setScrnWidth(mGameParamBeanArrayList.get(i).getParentViewW());
            customMeterInfoVO.setScrnHight(mGameParamBeanArrayList.get(i).getParentViewH());
            customMeterInfoVO.setParamCode(mGameParamBeanArrayList.get(i).getParamCode());
            customMeterInfoVO.setViewType(mGameParamBeanArrayList.get(i).getViewType());
            customMeterInfoVOList.add(customMeterInfoVO);
        }
        customMeterDTO.setCustomMeterInfoVOList(customMeterInfoVOList);
        // Serializes the whole DTO, including the item list, to a string so it can be sent as a
        // raw body with the content type from AppConfig.
        String mCustomMeterDTOStr = GsonUtil.objToStr(customMeterDTO);
        RequestBody body = RequestBody.create(AppConfig.getContentType(), mCustomMeterDTOStr);
        RetrofitUtils.getInstance()
                .addViewMeterSave(UserConfig.getToken(), body)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(getTag(), "添加保存仪表View模型" + t.getMessage());
                        // getMessage() can be null, so it is checked before contains(). A message
                        // holding the host string gets the network-unavailable hint; any other
                        // failure gets the generic error hint. Both post errorFlag and an empty
                        // result.
                        if (t.getMessage() != null && t.getMessage().contains("www.backend-host.example")) {
                            EventBus.getDefault().post(new AddViewMeterSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new AddViewMeterSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Retrofit leaves body() null when the HTTP status is not successful or
                        // there is no body, so that case goes to the generic error branch below,
                        // not to the code check.
                        BaseResponse mList = response.body();
                        if (mList != null) {
                            LogUtils.e(getTag(), "添加保存仪表View模型：" + mList.toString());
                            // Code 10014 posts only the token event, so subscribers to
                            // AddViewMeterSaveEvent hear nothing back for this call.
                            if (mList.getCode() == 10014) {
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10014, mList.getMessage(), ""));
                            } else {
                                // Any other code, success or server error, is passed through with
                                // its message and result, and the subscriber decides what it
                                // means.
                                EventBus.getDefault().post(new AddViewMeterSaveEvent(mList.getCode(), mList.getMessage(), mList.getResult()));
                            }
                        } else {
                            // A missing body is reported like a transport failure, with errorFlag
                            // and the generic hint.
                            EventBus.getDefault().post(new AddViewMeterSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }
                    }
                });
    }

    /**
     * 删除自定义仪表
     */
    public static void getGameViewMeterDelete(int id) {
        RetrofitUtils.getInstance()
                .gameViewMeterDelete(UserConfig.getToken(), new int[]{id})
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(getTag(), "删除自定义仪表" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.backend-host.example")) {
                            EventBus.getDefault().post(new ViewMeterDeleteEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new ViewMeterDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse mList = response.body();
                        if (mList != null) {
                            LogUtils.e(getTag(), "删除自定义仪表：" + mList.toString());
                            if (mList.getCode() == 10014) {
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10014, mList.getMessage(), ""));
                            } else {
                                // Only this success-or-server-code path adds the id to the event,
                                // so the subscriber can tell which meter the reply is for. The
                                // failure and missing-body events carry no id.
                                EventBus.getDefault().post(new ViewMeterDeleteEvent(mList.getCode(), mList.getMessage(), mList.getResult(), id));
                            }
                        } else {
                            // No id here, as in onFailure.
                            EventBus.getDefault().post(new ViewMeterDeleteEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }
                    }
                });
    }

    /**
     * 查询自定义仪表详情
     */
    public static void getGameViewMeterInfo(int id) {
        RetrofitUtils.getInstance()
                .gameViewMeterInof(UserConfig.getToken(), id)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(getTag(), "自定义仪表详情" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.backend-host.example")) {
                            EventBus.getDefault().post(new ViewMeterInofEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new ViewMeterInofEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse mList = response.body();
                        if (mList != null) {
                            LogUtils.e(getTag(), "自定义仪表详情：" + mList.toString());
                            if (mList.getCode() == 10014) {
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10014, mList.getMessage(), ""));
                            } else {
                                EventBus.getDefault().post(new ViewMeterInofEvent(mList.getCode(), mList.getMessage(), mList.getResult()));
                            }
                        } else {
                            EventBus.getDefault().post(new ViewMeterInofEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }
                    }
                });
    }


    /**
     * 查询自定义仪表列表
     */
    public static void getGameViewMeterList() {
        RetrofitUtils.getInstance()
                .gameViewMeterList(UserConfig.getToken())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(getTag(), "查询自定义仪表列表" + t.getMessage());
                        if (t.getMessage() != null && t.getMessage().contains("www.backend-host.example")) {
                            EventBus.getDefault().post(new ViewMeterListEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new ViewMeterListEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse mList = response.body();
                        if (mList != null) {
                            LogUtils.e(getTag(), "查询自定义仪表列表：" + mList.toString());
                            if (mList.getCode() == 10014) {
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10014, mList.getMessage(), ""));
                            } else {
                                EventBus.getDefault().post(new ViewMeterListEvent(mList.getCode(), mList.getMessage(), mList.getResult()));
                            }
                        } else {
                            EventBus.getDefault().post(new ViewMeterListEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }
                    }
                });
    }

    /**
     * 修改自定义仪表
     */
    public static void getUpdateViewMeterInof(ArrayList<GameParamBean> mGameParamBeanArrayList, int mid, String name,
                                              String gameName, int gameId) {
        CustomMeterDTO customMeterDTO = new CustomMeterDTO();
        customMeterDTO.setMeterName(name);
        // mid names the saved meter to overwrite; otherwise the payload is built the same way as
        // in getAddViewMeterSave.
        customMeterDTO.setMid(mid);
        customMeterDTO.setGameName(gameName);
        customMeterDTO.setGameId(gameId);
        customMeterDTO.setCustomId(Integer.valueOf(UserConfig.getUserId()));
        List<CustomMeterInfoVO> customMeterInfoVOList = new ArrayList<>();
        for (int i = 0; i < mGameParamBeanArrayList.size(); i++) {

            CustomMeterInfoVO customMeterInfoVO = new CustomMeterInfoVO();
            // Items without a positive mid get no mid set on their VO, while items with one carry
            // it so the server can tell them apart.
            if (mGameParamBeanArrayList.get(i).getMid() > 0) {//已经保存仪表的仪表的详情id
                customMeterInfoVO.setMid(mGameParamBeanArrayList.get(i).getMid());
            }
            customMeterInfoVO.setHeight(mGameParamBeanArrayList.get(i).getHeight());
            customMeterInfoVO.setWidth(mGameParamBeanArrayList.get(i).getWidth());
            customMeterInfoVO.setBgColor(mGameParamBeanArrayList.get(i).getBgColorKey());
            customMeterInfoVO.setLeftNum(mGameParamBeanArrayList.get(i).getLeftNum());
            customMeterInfoVO.setTopNum(mGameParamBeanArrayList.get(i).getTopNum());
            // Same rule as on create: view types 7 and above send an empty param name.
            if(mGameParamBeanArrayList.get(i).getViewType()<7){
                customMeterInfoVO.setParamName(mGameParamBeanArrayList.get(i).getParamName());
            }else{
                customMeterInfoVO.setParamName("");
            }
            customMeterInfoVO.setScrnWidth(mGameParamBeanArrayList.get(i).getParentViewW());
            customMeterInfoVO.setScrnHight(mGameParamBeanArrayList.get(i).getParentViewH());
            customMeterInfoVO.setParamCode(mGameParamBeanArrayList.get(i).getParamCode());
            customMeterInfoVO.setViewType(mGameParamBeanArrayList.get(i).getViewType());
            customMeterInfoVOList.add(customMeterInfoVO);
        }
        customMeterDTO.setCustomMeterInfoVOList(customMeterInfoVOList);
        String mCustomMeterDTOStr = GsonUtil.objToStr(customMeterDTO);
        RequestBody body = RequestBody.create(AppConfig.getContentType(), mCustomMeterDTOStr);
        // Sent through the update endpoint, but the reply handling mirrors the create method,
        // posting UpdateViewMeterSaveEvent instead.
        RetrofitUtils.getInstance()
                .updateViewMeterInof(UserConfig.getToken(), body)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        LogUtils.e(getTag(), "添加更新仪表View模型" + t.getMessage());
                        // Same failure split as the other calls: the host-string match gives the
                        // network-unavailable hint, and anything else gives the generic hint.
                        if (t.getMessage() != null && t.getMessage().contains("www.backend-host.example")) {
                            EventBus.getDefault().post(new UpdateViewMeterSaveEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                        } else {
                            EventBus.getDefault().post(new UpdateViewMeterSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        BaseResponse mList = response.body();
                        if (mList != null) {
                            LogUtils.e(getTag(), "添加更新仪表View模型：" + mList.toString());
                            // As elsewhere, a stale token posts only TokenStaleDatedEvent, so no
                            // update event is sent for this reply.
                            if (mList.getCode() == 10014) {
                                EventBus.getDefault().post(new TokenStaleDatedEvent(10014, mList.getMessage(), ""));
                            } else {
                                EventBus.getDefault().post(new UpdateViewMeterSaveEvent(mList.getCode(), mList.getMessage(), mList.getResult()));
                            }
                        } else {
                            EventBus.getDefault().post(new UpdateViewMeterSaveEvent(Constants.errorFlag, Constants.errorHint, ""));
                        }
                    }
                });
    }
}
