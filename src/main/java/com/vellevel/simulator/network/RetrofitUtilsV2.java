/*
 * Builds one shared Retrofit service for the app's own backend and exposes it through getInstance,
 * which creates it on first use and then reuses it. The OkHttp client behind it fixes the timeouts
 * and a connection pool, and adds an interceptor that stamps every request with a sanitized
 * User-Agent and a Time-Zone header. IRetrofitServerV2 declares each endpoint as a relative path
 * resolved against baseUrl. Callers get a Call and choose whether to run it synchronously or
 * enqueue it. getUserAgent builds the header value once and caches it in userAgentValue for later
 * requests.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;

import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.model.BaseResponse;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class RetrofitUtilsV2 {
    // 定义一个变量储存retrofit
    private static Retrofit retrofit = null;
    /**
     * Volatile makes the unlocked null check in getInstance see a fully built proxy once another
     * thread has published it. retrofit is only read inside the lock, so it needs no volatile.
     */
    private static volatile IRetrofitServerV2 iServer = null;

    // 获取实例化对象
    public static IRetrofitServerV2 getInstance() {
        // Both fields are set together inside the lock, so a caller that sees a non-null iServer
        // gets the service built from it; later calls reuse that one client and connection pool.
        if (iServer == null) {
            // Locking on the class object serializes first-time construction across threads, so at
            // most one client and one connection pool are created.
            synchronized (RetrofitUtilsV2.class) {
                // Checked again under the lock because another thread may have finished building
                // while this one waited on the monitor.
                if (iServer == null) {
                    // baseUrl is read only here, on the first call, so assigning a new value to
                    // baseUrl afterwards does not change the already cached service.
                    retrofit = new Retrofit.Builder()
                            .client(getOkHttpClient())
                            .baseUrl(baseUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    // Retrofit generates a dynamic proxy for the interface. Each annotated method
                    // returns a new Call, and no request is sent until the caller runs that Call.
                    iServer = retrofit.create(IRetrofitServerV2.class);
                }
            }
        }
        return iServer;
    }

    /**
     * okHttpClient对象
     */
    private static OkHttpClient getOkHttpClient() {
        // Values are in seconds, as the builder calls below pass TimeUnit.SECONDS: a read may wait
        // up to 100 s with no data, and connecting or writing may take up to 60 s.
        final int READ_TIMEOUT = 100;
        final int CONNECT_TIMEOUT = 60;
        final int WRITE_TIMEOUT = 60;
        // The pool set below keeps up to 32 idle connections, and each one is closed after 5
        // minutes unused, so repeated calls to the same host can reuse sockets.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        //连接池
        builder.connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES));
        // An application interceptor runs once per call before OkHttp adds its own default
        // headers. Because the User-Agent is already set here, OkHttp's default User-Agent is not
        // added.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The old User-Agent is removed first because addHeader appends rather than
                // replaces, so this leaves exactly one value. AppConfig.timeZone is read on every
                // request, so a change to it applies to later calls without rebuilding the client.
                Request build = chain.request()
                        .newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", getUserAgent())
                        .addHeader("Time-Zone", AppConfig.timeZone)
                        .build();
                // The rewritten request continues down the chain. Any IOException from the network
                // propagates to the Call, which reports it through onFailure or throws it from
                // execute.
                return chain.proceed(build);
            }
        });

        return builder.build();
    }

    private static final String LocalBaseUrl = "http://192.168.1.163:10010/app-v2/";
    //官网
    private static final String officialBaseUrl = "https://www.simrig.example/app-v2/";
    private static final String testBaseUrl = "https://test.simrig.example/app-v2/";
    /**
     * Retrofit requires a base URL that ends in "/", and each of the three constants above does.
     * Endpoint paths have no leading slash, so they are appended after the "app-v2/" segment.
     */
    public static String baseUrl = officialBaseUrl;


    /**
     * Every method returns Call<BaseResponse>, decoded by the Gson converter. Most methods take the
     * session token and send it as the "Vellevel-Token" header. Methods without that parameter send
     * no token.
     */
    public interface IRetrofitServerV2 {


        /**
         * 获取轮播图片
         */
        String BANNER_IMG_INFO = "api/version/getCarouselList/{type}";

        /**
         * The Integer is converted with toString and URL-encoded into {type}. If it is null,
         * Retrofit throws IllegalArgumentException when the call is created, before anything is
         * sent.
         */
        @GET(BANNER_IMG_INFO)
        Call<BaseResponse> bannerImgInfo(@Header("Vellevel-Token") String token, @Path("type") Integer type);


        /**
         * 查询版本号
         */
        String VERSION_BY_NUM = "api/version/getVersion/{classify}";

        /**
         * The token is passed per call rather than added by the interceptor, so each caller must
         * supply the current session token. A null header value is simply not sent.
         */
        @GET(VERSION_BY_NUM)
        Call<BaseResponse> VersionByNum(@Header("Vellevel-Token") String token, @Path("classify") String classify);


        /**
         * 根据版本号查询版本详情
         * versionNum:版本号
         */
        String VERSION_BY_NUM_DETAILS = "api/version/getVersionInfo/{classify}/{versionNum}";

        /**
         * Both path values are URL-encoded as single segments, so a versionNum containing "/" is
         * sent as %2F and does not split into two segments.
         */
        @GET(VERSION_BY_NUM_DETAILS)
        Call<BaseResponse> VersionByNumDetails(@Header("Vellevel-Token") String token,
                                               @Path("classify") String classify,
                                               @Path("versionNum") String versionNum);

        /**
         * 注册
         */
        String LOGIN_BY_REGISTER = "api/login/register";

        /**
         * Registration sends no token header. The Content-Type entry here sets the media type for
         * the raw RequestBody, and the caller must build that body as JSON text.
         */
        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(LOGIN_BY_REGISTER)
        Call<BaseResponse> getRegister(@Body RequestBody body);


        /**
         * 发送验证码
         */
        String SEND_CODE = "api/sendCode/send";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(SEND_CODE)
        Call<BaseResponse> sendCode(@Body RequestBody body);

        /**
         * 校验验证码
         */
        String VERIFIES_CODE = "api/sendCode/verifies";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(VERIFIES_CODE)
        Call<BaseResponse> verifiesCode(@Body RequestBody body);


        /**
         * 密码登录
         */
        String LOGIN_BY_PWD = "api/login/loginByPwd";

        /**
         * Like the other login calls, this carries no token, because these calls are made before a
         * session exists. The JSON body fields are set by whoever builds the RequestBody.
         */
        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(LOGIN_BY_PWD)
        Call<BaseResponse> getLoginByPwd(@Body RequestBody body);

        /**
         * 验证码登录
         */
        String LOGIN_BY_CODE = "api/login/loginByCode";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(LOGIN_BY_CODE)
        Call<BaseResponse> getLoginByCode(@Body RequestBody body);

        /**
         * 重置密码
         */
        String LOGIN_RESET_PASSWORD = "api/login/resetPassword";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(LOGIN_RESET_PASSWORD)
        Call<BaseResponse> getResetPassword(@Body RequestBody body);


        /**
         * 修改人员信息
         */
        String CUSTOM_UPDATE = "api/custom/update";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(CUSTOM_UPDATE)
        Call<BaseResponse> userInfoUpdate(@Header("Vellevel-Token") String token, @Body RequestBody body);


        /**
         * 个人中心
         */
        String CUSTOM_MY = "api/custom/my/{customId}";

        /**
         * customId is a primitive long, so it cannot be null. For example, 42 becomes
         * "api/custom/my/42".
         */
        @GET(CUSTOM_MY)
        Call<BaseResponse> myCustom(@Header("Vellevel-Token") String token, @Path("customId") long customId);


        /**
         * 登出
         */
        String LOGIN_LOGOUT = "api/login/logout";

        /**
         * Logout is a GET that carries only the token header.
         */
        @GET(LOGIN_LOGOUT)
        Call<BaseResponse> loginOut(@Header("Vellevel-Token") String token);

        /**
         * 第三方扫码登录
         */
        String SCAN_CODE_LOGIN = "api/login/scanCode/{code}";

        @GET(SCAN_CODE_LOGIN)
        Call<BaseResponse> scanCodeLogin(@Header("Vellevel-Token") String token, @Path("code") String code);

        /**
         * 分享统计
         */
        String SHARE_COUNT = "api/confPublish/addTransportCount/{id}";

        @GET(SHARE_COUNT)
        Call<BaseResponse> addShareCount(@Header("Vellevel-Token") String token, @Path("id") String id);


        /**
         * 发布页草稿以及草稿列表
         */
        String CONF_PUBLISH_DRAFT = "api/confPublish/getDraft";

        @GET(CONF_PUBLISH_DRAFT)
        Call<BaseResponse> confPublishDraft(@Header("Vellevel-Token") String token);


        /**
         * 发布页发布
         */
        String CONF_PUBLISH_PUSH = "api/confPublish/push";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(CONF_PUBLISH_PUSH)
        Call<BaseResponse> confPublishPush(@Header("Vellevel-Token") String token, @Body RequestBody body);


        /**
         * 发布页详情
         */
        String CONF_PUBLISH_INFO = "api/confPublish/getInfo/{id}";

        @GET(CONF_PUBLISH_INFO)
        Call<BaseResponse> confPublishInfo(@Header("Vellevel-Token") String token, @Path("id") String id);


        /**
         * 推荐列表
         */
        String CONF_RECOMMEND_LIST = "api/confPublish/recommendList";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(CONF_RECOMMEND_LIST)
        Call<BaseResponse> confRecommendList(@Header("Vellevel-Token") String token, @Body RequestBody body);


        /**
         * 关注列表
         */
        String CONF_PUBLISH_LIST = "api/confPublish/list";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(CONF_PUBLISH_LIST)
        Call<BaseResponse> confPublishList(@Header("Vellevel-Token") String token, @Body RequestBody body);

        /**
         * 收藏
         */
        String CONF_COLLECT_FLAG = "api/confPublish/collect/{id}";

        @GET(CONF_COLLECT_FLAG)
        Call<BaseResponse> confCollectFlag(@Header("Vellevel-Token") String token, @Path("id") String id);


        /**
         * 点赞
         */
        String USER_LIKE = "api/confPublish/like/{id}";

        @GET(USER_LIKE)
        Call<BaseResponse> userLike(@Header("Vellevel-Token") String token, @Path("id") String id);

        /**
         * 他人详情
         */
        String CUSTOM_USER_INFO = "api/custom/getInfo/{customId}";

        @GET(CUSTOM_USER_INFO)
        Call<BaseResponse> commentUserInfo(@Header("Vellevel-Token") String token, @Path("customId") long customId);


        /**
         * 关注
         */
        String USER_FOLLOW = "api/follow/{userId}/{isFollow}";

        /**
         * The boolean becomes the text "true" or "false" in the path, e.g. "api/follow/7/true". A
         * null userId throws IllegalArgumentException when the call is built.
         */
        @GET(USER_FOLLOW)
        Call<BaseResponse> userFollow(@Header("Vellevel-Token") String token, @Path("userId") Long userId, @Path("isFollow") boolean isFollow);


        /**
         * 我的关注列表
         */
        String USER_FOLLOW_LIST = "api/follow/followList";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(USER_FOLLOW_LIST)
        Call<BaseResponse> userFollowList(@Header("Vellevel-Token") String token, @Body RequestBody body);

        /**
         * 我的粉丝列表列表
         */
        String USER_FANS_LIST = "api/follow/fansList";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(USER_FANS_LIST)
        Call<BaseResponse> userFansList(@Header("Vellevel-Token") String token, @Body RequestBody body);


        /**
         * 游戏列表
         */
        String GAME_LIST = "api/equip/getGameList";

        /**
         * A null hasOpen is left out of the query string, so passing null sends the same URL as
         * the no-argument overload below.
         */
        @GET(GAME_LIST)
        Call<BaseResponse> gameList(@Query("hasOpen") Integer hasOpen);

        /**
         * Sends no token and no query string at all.
         */
        @GET(GAME_LIST)
        Call<BaseResponse> gameList();


        /**
         * 根据游戏ID查询到该游戏的配置文件
         */
        String USER_EQUIP_CONF_LIST = "api/userEquipConf/list";

        /**
         * Each null Integer is dropped from the query, so either filter can be omitted. For
         * example, gameId 3 with productId null gives "?gameId=3".
         */
        @GET(USER_EQUIP_CONF_LIST)
        Call<BaseResponse> userEquipConfList(@Header("Vellevel-Token") String token,
                                             @Query("gameId") Integer gameId,
                                             @Query("productId") Integer productId);

        /**
         * 保存游戏配置文件
         */
        String USER_EQUIP_CONF_SAVE = "api/userEquipConf/save";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(USER_EQUIP_CONF_SAVE)
        Call<BaseResponse> userEquipConfSave(@Header("Vellevel-Token") String token,
                                             @Body RequestBody body);


        /**
         * 更新游戏配置文件
         */
        String USER_EQUIP_CONF_UPDATE = "api/userEquipConf/update";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(USER_EQUIP_CONF_UPDATE)
        Call<BaseResponse> userEquipConfUpdate(@Header("Vellevel-Token") String token,
                                               @Body RequestBody body);


        /**
         * 删除游戏配置文件
         */
        String USER_EQUIP_CONF_DELETE = "api/userEquipConf/delete/{confId}";

        /**
         * Deletion goes through a GET with the id in the path. confId is boxed, so null fails when
         * the call is built, not on the server.
         */
        @GET(USER_EQUIP_CONF_DELETE)
        Call<BaseResponse> userEquipConfDetele(@Header("Vellevel-Token") String token,
                                               @Path("confId") Integer confId);


        /**
         * 用户配置文件详情
         */
        String USER_EQUIP_CONF_INFO = "api/userEquipConf/info/{confId}";

        @GET(USER_EQUIP_CONF_INFO)
        Call<BaseResponse> userEquipConfQuery(@Header("Vellevel-Token") String token,
                                              @Path("confId") Integer confId);


        /**
         * 等级/根据不同赛道获取车型简称
         */
        String VEHICLE_TYPE_TRACK = "api/grade/getVehicleTypeByTrack/{trackId}";

        @GET(VEHICLE_TYPE_TRACK)
        Call<BaseResponse> vehicleTypeTrack(@Header("Vellevel-Token") String token,
                                            @Path("trackId") Integer trackId);

        /**
         * 等级/车型分类列表
         */
        String GRADE_VEHICLE_TYPE_LIST = "api/grade/getVehicleTypeList";

        @GET(GRADE_VEHICLE_TYPE_LIST)
        Call<BaseResponse> gradeVehicleTypeList(@Header("Vellevel-Token") String token);


        /**
         * 等级/赛道列表
         */
        String GRADE_TRACK_LIST = "api/grade/getTrackList";

        @GET(GRADE_TRACK_LIST)
        Call<BaseResponse> gradeTrackList(@Header("Vellevel-Token") String token);

        /**
         * This overload shares the path above and only adds the gameId query when it is non-null.
         */
        @GET(GRADE_TRACK_LIST)
        Call<BaseResponse> gradeTrackList(@Header("Vellevel-Token") String token, @Query("gameId") Integer gameId);


        /**
         * 等级/根据不同赛道获取车型列表
         */
        String GRADE_RANK_TRACK_LIST = "api/grade/getRankTrackVehicle";

        @GET(GRADE_RANK_TRACK_LIST)
        Call<BaseResponse> getRankTrackVehicleList(@Header("Vellevel-Token") String token,
                                                   @Query("gameId") Integer gameId);

        /**
         * Adds trackId to the query. With both values set, e.g. 2 and 5, the URL ends
         * "?gameId=2&trackId=5".
         */
        @GET(GRADE_RANK_TRACK_LIST)
        Call<BaseResponse> getRankTrackVehicleList(@Header("Vellevel-Token") String token,
                                                   @Query("gameId") Integer gameId,
                                                   @Query("trackId") Integer trackId);


        /**
         * 等级/根据驾校等级获取排名
         */
        String GRADE_UNLOCK_RANKING = "api/grade/unlockRanking";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(GRADE_UNLOCK_RANKING)
        Call<BaseResponse> gradeUnlockRanking(@Header("Vellevel-Token") String token,
                                              @Body RequestBody body);

        /**
         * 等级/根据圈速和赛道获取排名
         */
        String GRADE_SPEED_RANKING = "api/grade/speedRanking";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(GRADE_SPEED_RANKING)
        Call<BaseResponse> gradeSpeedRanking(@Header("Vellevel-Token") String token,
                                             @Body RequestBody body);

        /**
         * 等级/获取用户等级信息
         */
        String CUSTOM_MY_GRADE = "api/custom/myGrade";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(CUSTOM_MY_GRADE)
        Call<BaseResponse> myGrade(@Header("Vellevel-Token") String token,
                                   @Body RequestBody body);

        /**
         * 个人中心我的设定
         */
        String CUSTOM_MY_CONF_PUBLISH = "api/custom/myConfPublish";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(CUSTOM_MY_CONF_PUBLISH)
        Call<BaseResponse> myConfPublish(@Header("Vellevel-Token") String token,
                                         @Body RequestBody body);


        /**
         * 扫描控制板二维码返回的设备信息
         */
        String SCAN_CODE_DEVICE_INFO = "api/equip/scanCode/{code}";

        @GET(SCAN_CODE_DEVICE_INFO)
        Call<BaseResponse> scanCodeDeviceInfo(@Header("Vellevel-Token") String token, @Path("code") String code);


        /**
         * 根据设备ID查询设备
         */
        String QUERY_BY_EQUIPID = "api/equip/queryByEquipId/{equipId}";

        @GET(QUERY_BY_EQUIPID)
        Call<BaseResponse> queryByEquidId(@Header("Vellevel-Token") String token, @Path("equipId") String equipId);


        /**
         * 成就/获取成就类别
         */
        String ACHIEVEMENT_CONDITION = "api/achievement/getList";

        @GET(ACHIEVEMENT_CONDITION)
        Call<BaseResponse> achievementCondition(@Header("Vellevel-Token") String token);


        /**
         * 成就/获取全部成就
         */
        String ACHIEVEMENT_RECORD = "api/achievement/getAchievementList/{customId}";

        @GET(ACHIEVEMENT_RECORD)
        Call<BaseResponse> achievementRecord(@Header("Vellevel-Token") String token, @Path("customId") Long customId);

        /**
         * 成就/获取用户成就
         */
        String USER_ACHIEVEMENT = "api/achievement/getCustomAchievement/{customId}";

        @GET(USER_ACHIEVEMENT)
        Call<BaseResponse> userAchievement(@Header("Vellevel-Token") String token, @Path("customId") Long customId);


        /**
         * 绑定设备
         */
        String EQID_BINDING = "api/equip/binding/{eqId}/{type}";

        /**
         * type is a primitive int, so it always appears in the path. eqId is boxed and must not be
         * null.
         */
        @GET(EQID_BINDING)
        Call<BaseResponse> eqidBinding(@Header("Vellevel-Token") String token, @Path("eqId") Integer eqId, @Path("type") int type);

        /**
         * 更换设备名称
         */
        String EQID_UPDATE = "api/equip/update";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(EQID_UPDATE)
        Call<BaseResponse> eqidUpdate(@Header("Vellevel-Token") String token, @Body RequestBody body);

        /**
         * 绑定列表
         */
        String EQID_BINDING_LIST = "api/equip/getList";

        @GET(EQID_BINDING_LIST)
        Call<BaseResponse> eqidBindingList(@Header("Vellevel-Token") String token);

        /**
         * BLE/产品配置
         */
        String PRODUCT_RESET_CONF = "api/userEquipConf/getProductConf/{productId}";

        @GET(PRODUCT_RESET_CONF)
        Call<BaseResponse> productResetConf(@Header("Vellevel-Token") String token, @Path("productId") Integer productId);

        /**
         * BLE/设备信息产品对照
         */
        String BLE_PRODUCT_LIST = "api/confPublish/getProductList";

        @GET(BLE_PRODUCT_LIST)
        Call<BaseResponse> bleProductList(@Header("Vellevel-Token") String token);


        /**
         * BLE/参数下载
         */
        String BLE_CONF_PARAM_DOWNLOAD = "api/confPublish/download/{id}";

        @GET(BLE_CONF_PARAM_DOWNLOAD)
        Call<BaseResponse> bleConfParamDownload(@Header("Vellevel-Token") String token, @Path("id") String id);

        /**
         * 设备关联上报
         */
        String USER_LINK_SAVE = "api/userLink/save";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(USER_LINK_SAVE)
        Call<BaseResponse> deviceLinkSave(@Header("Vellevel-Token") String token,
                                          @Body RequestBody body);

        /**
         * 查询设备关联历史
         */
        String USER_LINK_INFO = "api/userLink/list";

        @POST(USER_LINK_INFO)
        Call<BaseResponse> userDeviceLinkRecord(@Header("Vellevel-Token") String token);


        /**
         * 删除关联历史
         */
        String Delete_LINK_RECORD = "api/userLink/delete";

        @FormUrlEncoded
        @POST(Delete_LINK_RECORD)
        Call<BaseResponse> deleteLinkRecord(@Header("Vellevel-Token") String token,
                                            @Field("linkIds") List<Integer> linkIds);

        /**
         * 取消账号
         */
        String CANCEL_ACCOUNT = "api/custom/writeOff";

        /**
         * Also a GET, with only the token header identifying the account.
         */
        @GET(CANCEL_ACCOUNT)
        Call<BaseResponse> cancelAccount(@Header("Vellevel-Token") String token);


        /**
         * COSES
         */
        String COSES_RETAIL = "api/qclouds/coses/credentials";

        /**
         * 最近访客
         */
        String CUSTOM_VISITOR_LIST = "api/custom/myVisitorList";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(CUSTOM_VISITOR_LIST)
        Call<BaseResponse> customVisitorList(@Header("Vellevel-Token") String token,
                                             @Body RequestBody body);

        /**
         * 添加评论
         */
        String CONFIG_ADD_COMMENT = "api/confComment/addComment";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(CONFIG_ADD_COMMENT)
        Call<BaseResponse> configAddComment(@Header("Vellevel-Token") String token,
                                            @Body RequestBody body);


        /**
         * 评论列表
         */
        String CONFIG_COMMENT_LIST = "api/confComment/getCommentList";

        @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头//需要添加头
        @POST(CONFIG_COMMENT_LIST)
        Call<BaseResponse> configCommentList(@Header("Vellevel-Token") String token,
                                             @Body RequestBody body);

        /**
         * 点赞评论
         */
        String COMMENT_LIKE = "api/confComment/like/{commentId}";

        @GET(COMMENT_LIKE)
        Call<BaseResponse> commentLike(@Header("Vellevel-Token") String token, @Path("commentId") String commentId);

        /**
         * 浏览记录
         */
        String BROWSING_HISTORY = "api/custom/myHistory";

        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST(BROWSING_HISTORY)
        Call<BaseResponse> browsingRecord(@Header("Vellevel-Token") String token,
                                          @Body RequestBody body);


        /**
         * 浏览记录 删除
         */
        String BROWSING_DEHISTORY = "api/custom/delHistory";

        /**
         * Same repeated-field form encoding as deleteLinkRecord, under the field name "ids". Here
         * the elements are strings and are form-encoded.
         */
        @FormUrlEncoded
        @POST(BROWSING_DEHISTORY)
        Call<BaseResponse> browsingRecordDelete(@Header("Vellevel-Token") String token,
                                                @Field("ids") List<String> linkIds);

    }

    /**
     * Called by the interceptor on every request, but it builds the string only while
     * userAgentValue is empty and returns the cached string after that.
     */
    public static String getUserAgent() {
        if (TextUtils.isEmpty(userAgentValue)) {
            StringBuffer buffer = new StringBuffer();
            // Replace 拿到的 User-Agent 的非ASCII可打印字符
            String str = System.getProperty("http.agent");
            // The system "http.agent" property is copied character by character, because OkHttp
            // rejects header values that contain control or non-ASCII characters.
            for (int i = 0, length = str.length(); i < length; i++) {
                char c = str.charAt(i);
                // Escapes control characters up to 0x1F and everything from DEL (0x7F) upward,
                // including tab. Printable ASCII from space to '~' is kept as it is.
                if (c <= '\u001f' || c >= '\u007f') {
                    buffer.append(String.format("\\u%04x", (int) c));
                } else {
                    buffer.append(c);
                }
            }
            // Caches the result so the loop runs only once. The check-then-set is unsynchronized,
            // but racing threads compute the same string.
            userAgentValue = buffer.toString();
        }

        return userAgentValue;
    }

    /**
     * The empty initial value is what makes the first getUserAgent call build the header.
     */
    private static String userAgentValue = "";
}
