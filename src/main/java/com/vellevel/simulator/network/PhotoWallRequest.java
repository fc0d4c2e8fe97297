/*
 * Sends three photo-wall calls to the backend through the shared RetrofitUtils client and reports
 * each outcome only by posting an event on the default EventBus, not by a return value. Each
 * public method builds its request, attaches the token from UserConfig and enqueues the call, so
 * it returns before any reply arrives. The callbacks of each call lead to one of three results: a
 * code-500 event with a local hint on failure or an empty body, a TokenStaleDatedEvent when the
 * server code is 10002, or the call's own event with the server's code, message and result.
 */
package com.vellevel.simulator.network;

import com.vellevel.simulator.config.Constants;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.common.PhotoDeletewallEvent;
import com.vellevel.simulator.event.common.PhotoLookWallEvent;
import com.vellevel.simulator.event.common.PhotoUploadSaveEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.commonvo.CustomPhotoWallDTO;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoWallRequest {

    /**
     * Tag for all LogUtils output in this class, including the success lines that print the whole
     * response.
     */
    private static final String TAG = "PhotoWallRequest";

    //创建数据格式
    private static MediaType requestType = MediaType.parse("application/json; charset=UTF-8");


    /**
     * 删除-用户照片
     */
    public static void getPhotoDeletewall(String phId) {
        // The map's only key is phId; a null phId is stored unchanged because nothing here checks
        // it.
        Map<String, Object> map = new HashMap<>();
        map.put("phId", phId);

        // The token is read when the call is built, and enqueue runs the request asynchronously,
        // so callers learn the outcome only through PhotoDeletewallEvent or TokenStaleDatedEvent.
        RetrofitUtils.getInstance().photoDeleteWall(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                LogUtils.e(TAG, "删除-照片失败 " + e.getMessage());
                // The failure text decides the hint: a message naming the backend host posts
                // networkUnavailable, while any other or null message posts errorHint; both use
                // code 500 and an empty result.
                if (e.getMessage() != null && e.getMessage().contains("www.app-backend.example")) {//网络不好
                    EventBus.getDefault().post(new PhotoDeletewallEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new PhotoDeletewallEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                // Retrofit's body() is null for a non-2xx status or an empty body, and that case
                // falls through to the generic code-500 event below.
                if (baseResponse != null) {
                    LogUtils.e(TAG, "删除-照片成功" + baseResponse.toString());
                    // A 10002 code is sent as TokenStaleDatedEvent instead of
                    // PhotoDeletewallEvent, and the server's result is dropped, so delete
                    // subscribers see nothing for that reply.
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // Every other server code, success or error, is passed through unchanged,
                        // so subscribers must check the code themselves.
                        PhotoDeletewallEvent photoDeletewallEvent = new PhotoDeletewallEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult());
                        EventBus.getDefault().post(photoDeletewallEvent);
                    }
                } else {
                    EventBus.getDefault().post(new PhotoDeletewallEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 查看用户照片
     */
    public static void getPhotoLookWall(int currPage, int pageSize, int customId) {
        // currPage, pageSize and customId are sent as given, with no range check here.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        map.put("customId", customId);

        RetrofitUtils.getInstance().photoLookWall(UserConfig.getToken(), map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                LogUtils.e(TAG, "查看照片墙失败 " + e.getMessage());
                if (e.getMessage() != null && e.getMessage().contains("www.app-backend.example")) {//网络不好
                    EventBus.getDefault().post(new PhotoLookWallEvent(500, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new PhotoLookWallEvent(500, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "查看照片墙成功" + baseResponse.toString());
                    // Same split as the delete call: 10002 leaves PhotoLookWallEvent unposted, and
                    // any other code reaches it as the server sent it.
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        PhotoLookWallEvent photoLookWallEvent = new PhotoLookWallEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult());
                        EventBus.getDefault().post(photoLookWallEvent);
                    }
                } else {
                    EventBus.getDefault().post(new PhotoLookWallEvent(500, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 照片保存
     */
    public static void getPhotoUploadSave(List<CustomPhotoWallDTO> customPhotoWallDTOList, int type) {
        // The whole DTO list is turned into JSON by GsonUtil and sent as the raw body under the
        // UTF-8 JSON media type in requestType, unlike the other two calls, which pass a map.
        RequestBody photoUploadSave = RequestBody.create(requestType, GsonUtil.objToStr(customPhotoWallDTOList));

        RetrofitUtils.getInstance().photoUploadSave(UserConfig.getToken(), photoUploadSave).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable e) {
                LogUtils.e(TAG, "照片墙-上传照片失败 " + e.getMessage());
                // The type argument is captured by the callback and copied into each
                // PhotoUploadSaveEvent, failures included, so a subscriber can match an event to
                // the upload that caused it.
                if (e.getMessage() != null && e.getMessage().contains("www.app-backend.example")) {//网络不好
                    EventBus.getDefault().post(new PhotoUploadSaveEvent(500, Constants.networkUnavailable, "", type));
                } else {
                    EventBus.getDefault().post(new PhotoUploadSaveEvent(500, Constants.errorHint, "", type));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse baseResponse = response.body();
                if (baseResponse != null) {
                    LogUtils.e(TAG, "照片墙-上传照片成功" + baseResponse.toString());
                    if (baseResponse.getCode() == 10002) {
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10002, baseResponse.getMessage(), ""));
                    } else {
                        // Only this path carries the server's result; the failure and empty-body
                        // events carry an empty string instead.
                        PhotoUploadSaveEvent photoUploadSaveEvent = new PhotoUploadSaveEvent(baseResponse.getCode(), baseResponse.getMessage(), baseResponse.getResult(), type);
                        EventBus.getDefault().post(photoUploadSaveEvent);
                    }
                } else {
                    EventBus.getDefault().post(new PhotoUploadSaveEvent(500, Constants.errorHint, "", type));
                }
            }
        });
    }
}
