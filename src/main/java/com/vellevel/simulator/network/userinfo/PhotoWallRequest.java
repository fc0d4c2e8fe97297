/*
 * Sends the three photo wall operations: deleting one photo by its id, fetching one page of a
 * user's photos, and saving a list of photo records sent as a JSON body. Each method builds its
 * parameters and reads the current token from UserConfig. It queues the call on the shared
 * RetrofitUtils client and turns the result into exactly one event. Every result falls into one of
 * four cases: a transport failure, a response with no body, a response with code 10014, or any
 * other parsed response. All three callbacks follow this same pattern, so they stay in step only
 * if they are edited together.
 */
package com.vellevel.simulator.network.userinfo;

import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.common.PhotoDeletewallEvent;
import com.vellevel.simulator.event.common.PhotoLookWallEvent;
import com.vellevel.simulator.event.common.PhotoUploadSaveEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.commonvo.CustomPhotoWallDTO;
import com.vellevel.simulator.network.RetrofitUtils;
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
 * Wraps the photo wall endpoints. Each call runs asynchronously and reports its outcome only as an
 * event on EventBus, so callers subscribe to the matching event rather than reading a return
 * value.
 */
public class PhotoWallRequest {
    /**
     * Log tag used by all three callbacks in this class.
     */
    private static final String TAG = "PhotoWallRequest";

    static String getTag() {
        return TAG;
    }

    /**
     * phId
     */
    public static void getPhotoDeletewall(String phId) {
        // The map becomes the request parameters for photoDeleteWall, and only the photo id is
        // sent. HashMap accepts a null phId and stores it as a null value, so a null id still
        // reaches the server.
        Map<String, Object> map = new HashMap<>();
        map.put("phId", phId);
        // The token is read once, when the call is built, so a token refreshed after queuing does
        // not affect this request.
        RetrofitUtils.getInstance().photoDeleteWall(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                // A failure whose message contains the service host string gets the
                // network-unavailable hint. Any other failure gets the generic error hint, and so
                // does a failure with a null message, because the null check comes first. Both
                // cases carry Constants.errorFlag and an empty result, so a subscriber can tell
                // them apart only by the message.
                LogUtils.e(PhotoWallRequest.getTag(), "删除-照片失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.sim-service.example")) {
                    EventBus.getDefault().post(new PhotoDeletewallEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new PhotoDeletewallEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Retrofit leaves body() null for non-2xx responses and for empty bodies, so HTTP
                // errors go to the else branch with the generic hint rather than the server's own
                // message.
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(PhotoWallRequest.getTag(), "删除-照片成功" + baseResponse.toString());
                    //处理token过期
                    if (baseResponse.getCode() == 10014) {
                        // Code 10014 is diverted to TokenStaleDatedEvent, and no
                        // PhotoDeletewallEvent is posted. A screen that waits only for the delete
                        // result therefore gets nothing in this case.
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        // The server's code, message and result pass through unchanged, and the
                        // subscriber decides whether the code means success.
                        EventBus.getDefault().post(new PhotoDeletewallEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new PhotoDeletewallEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * currPage，pageSize，customId
     */
    public static void getPhotoLookWall(int currPage, int pageSize,
                                        int customId) {
        // All three paging values are always sent as given, with no range check. A zero or
        // negative page or size reaches the server as is.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("customId", customId);
        RetrofitUtils.getInstance().photoLookWall(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                // This follows the same failure mapping as the delete request, but it posts
                // PhotoLookWallEvent.
                LogUtils.e(PhotoWallRequest.getTag(), "查看照片墙失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.sim-service.example")) {
                    EventBus.getDefault().post(new PhotoLookWallEvent(Constants.errorFlag, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new PhotoLookWallEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(PhotoWallRequest.getTag(), "查看照片墙成功" + baseResponse.toString());
                    //处理token过期
                    if (baseResponse.getCode() == 10014) {
                        // An expired-token code again replaces the page event, so the page result
                        // is never delivered for that response.
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new PhotoLookWallEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new PhotoLookWallEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 上传照片
     *
     * @param customPhotoWallDTO
     */
    public static void getPhotoUploadSave(List<CustomPhotoWallDTO> customPhotoWallDTO, int typeBack) {
        // Every PhotoUploadSaveEvent from this call carries the value back unchanged, on success
        // and on every failure path except the token case. This lets a subscriber match the result
        // to the upload it started.
        final int type = typeBack;
        // The whole list is serialized by GsonUtil and sent as the raw body with AppConfig's
        // content type, instead of as form fields. An empty list still produces a request.
        RequestBody body = RequestBody.create(AppConfig.getContentType(), GsonUtil.objToStr(customPhotoWallDTO));
        RetrofitUtils.getInstance().photoUploadSave(UserConfig.getToken(), body).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

                LogUtils.e(PhotoWallRequest.getTag(), "照片墙-上传照片失败 " + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.sim-service.example")) {
                    // This is the same host-string test as the other two methods. The only
                    // addition is the echoed type.
                    EventBus.getDefault().post(new PhotoUploadSaveEvent(Constants.errorFlag, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new PhotoUploadSaveEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(PhotoWallRequest.getTag(), "照片墙-上传照片成功" + baseResponse.toString());
                    //处理token过期
                    if (baseResponse.getCode() == 10014) {
                        // For code 10014 no upload event is posted, so the type value is lost on
                        // this path.
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, baseResponse.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new PhotoUploadSaveEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), type));
                    }
                } else {
                    // A missing body, including any non-2xx HTTP status, is reported with
                    // Constants.errorFlag and the generic hint.
                    EventBus.getDefault().post(new PhotoUploadSaveEvent(Constants.errorFlag, Constants.errorHint, "", type));
                }
            }
        });
    }
}
