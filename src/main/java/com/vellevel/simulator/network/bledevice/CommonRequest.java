/*
 * Sends shared requests through the Retrofit clients and reports each outcome asynchronously on
 * the default EventBus instead of by return value. Every request carries UserConfig's token; the
 * upload goes through RetrofitUtils, the rest through RetrofitUtilsV2. The upload, banner and
 * version-detail calls post their own event type with the server's code, message and undecoded
 * result, or 404 or errorFlag with a hint on failure. getVersionUpdate posts no event of its own:
 * it decodes a VersionVO and hands it to UpdateApkUtils, or shows a toast.
 */
package com.vellevel.simulator.network.bledevice;

import com.google.gson.Gson;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.common.BannerImgInfoEvent;
import com.vellevel.simulator.event.common.FileUploadEvent;
import com.vellevel.simulator.event.common.VersionDetailEvent;
import com.vellevel.simulator.event.userinfo.TokenStaleDatedEvent;
import com.vellevel.simulator.model.BaseResponse;
import com.vellevel.simulator.model.commonvo.VersionVO;
import com.vellevel.simulator.network.RetrofitUtils;
import com.vellevel.simulator.network.RetrofitUtilsV2;
import com.vellevel.simulator.network.UpdateApkUtils;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Requests shared by several screens: file upload, banner images and app versions. Results are
 * posted on the default EventBus; code 10014 posts a TokenStaleDatedEvent instead.
 */
public class CommonRequest {
    private static final String TAG = CommonRequest.class.getSimpleName();

    /**
     * The classify path value under which the server files the versions of this app.
     */
    private static final String APP_CLASSIFY = "1";

    /**
     * Lets the anonymous callbacks below log under this class's TAG.
     */
    static String getTag() {
        return TAG;
    }

    /**
     * Uploads the files in one multipart request, each as a part named "file". The result is
     * {"url":[…]} (FileUpdateVo), in the order of the files.
     *
     * @param type what the files are for; the server files them by it
     */
    public static void getFileUpload(int type, List<File> files) {
        // One part per file, all under the same form name "file"; an empty list builds no parts.
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (File file : files) {
            // Each body is typed multipart/form-data and reads the file when the request is
            // written; the part's filename is the bare file name, so files with the same name from
            // different folders go up under one name.
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            partList.add(MultipartBody.Part.createFormData("file", file.getName(), body));
        }
        RetrofitUtils.getInstance().fileUpload(UserConfig.getToken(), type, partList).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "文件上传失败" + t.getMessage());
                // A failure whose message mentions the service host is reported as 404 with the
                // network-unavailable hint; any other failure, or one with a null message, as
                // errorFlag with the general hint. The null check keeps contains from throwing.
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new FileUploadEvent(404, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new FileUploadEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), "文件上传成功：" + data.toString());
                    // An expired-token code is rerouted: only TokenStaleDatedEvent is posted, so a
                    // FileUploadEvent subscriber hears nothing for this call.
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        // Any other code, 200 or an error, is passed through with the result
                        // undecoded; the subscriber must check the code and turn the result into
                        // FileUpdateVo itself.
                        EventBus.getDefault().post(new FileUploadEvent(data.getCode(), data.getMessage(), data.getResult()));
                    }
                } else {
                    // Retrofit gives a null body for a non-2xx HTTP reply; that is reported like a
                    // network failure.
                    EventBus.getDefault().post(new FileUploadEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 获取轮播图片
     *
     * @param type 1 for the Chinese banners, 2 for the English ones
     */
    public static void getBannerImgInfo(int type) {
        // Same handling as the upload, but through RetrofitUtilsV2 and posting BannerImgInfoEvent;
        // code 10014 still yields TokenStaleDatedEvent(10014, message, "").
        RetrofitUtilsV2.getInstance().bannerImgInfo(UserConfig.getToken(), type).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "获取轮播图片失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new BannerImgInfoEvent(404, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new BannerImgInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), "获取轮播图片成功：" + data.toString());
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new BannerImgInfoEvent(data.getCode(), data.getMessage(), data.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new BannerImgInfoEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 根据版本号查询版本详情 (release notes of one version)
     */
    public static void getVersionByNumDetails(String versionNum) {
        // APP_CLASSIFY picks this app's versions; versionNum selects the one whose details come
        // back in VersionDetailEvent.
        RetrofitUtilsV2.getInstance().VersionByNumDetails(UserConfig.getToken(), APP_CLASSIFY, versionNum).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "查询版本详情失败" + t.getMessage());
                if (t.getMessage() != null && t.getMessage().contains("www.service-host.example")) {
                    EventBus.getDefault().post(new VersionDetailEvent(404, Constants.networkUnavailable, ""));
                } else {
                    EventBus.getDefault().post(new VersionDetailEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse data = response.body();
                if (data != null) {
                    LogUtils.e(getTag(), "查询版本详情成功：" + data.toString());
                    if (data.getCode() == 10014) {//token失效
                        EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                    } else {
                        EventBus.getDefault().post(new VersionDetailEvent(data.getCode(), data.getMessage(), data.getResult()));
                    }
                } else {
                    EventBus.getDefault().post(new VersionDetailEvent(Constants.errorFlag, Constants.errorHint, ""));
                }
            }
        });
    }

    /**
     * 查询最新版本: hands the latest version to UpdateApkUtils.updateAPK, which compares it with the
     * installed one and offers the update.
     *
     * @param requestCode passed on as updateAPK's isAutomaticallyCome: 1 shows the forced-update
     *                    dialog, 2 starts the download at once
     */
    public static void getVersionUpdate(final int requestCode) {
        // Unlike the methods above, a network failure is only logged and a null body is ignored,
        // so no event or toast tells the user that the check failed.
        RetrofitUtilsV2.getInstance().VersionByNum(UserConfig.getToken(), APP_CLASSIFY).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtils.e(getTag(), "查询最新版本失败" + t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse data = response.body();
                if (data == null) {
                    return;
                }
                LogUtils.e(getTag(), "查询最新版本成功：" + data.toString());
                if (data.getCode() == 10014) {//token失效
                    EventBus.getDefault().post(new TokenStaleDatedEvent(10014, data.getMessage(), ""));
                } else if (data.getCode() == 200 && data.getResult() != null) {
                    // result arrives as an untyped Object, so it is serialised back to JSON and
                    // parsed again to get a typed VersionVO before it is handed on.
                    Gson gson = new Gson();
                    VersionVO versionVO = gson.fromJson(gson.toJson(data.getResult()), VersionVO.class);
                    UpdateApkUtils.getInstance().updateAPK(versionVO, requestCode);
                } else if (data.getCode() != 200) {
                    UIUtils.showToastSafe(data.getMessage());
                }
            }
        });
    }
}
