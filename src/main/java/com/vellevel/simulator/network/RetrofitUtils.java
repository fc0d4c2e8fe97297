/*
 * Builds one lazily created Retrofit client for the app's HTTP API and declares that API as a
 * Retrofit interface in which each annotated method describes one request. getInstance builds an
 * OkHttpClient through getOkHttpClient and wraps it in Retrofit with the address held in baseUrl
 * and a Gson converter. It then caches the generated IRetrofitServer proxy in a static field, so
 * baseUrl is read only during that first build. The client's interceptor gives every outgoing
 * request a User-Agent from getUserAgent, which is computed once and cached, and a Time-Zone
 * header read from AppConfig at request time. Callers get a Call from an interface method and
 * execute or enqueue it themselves.
 */
package com.vellevel.simulator.network;

import android.text.TextUtils;

import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.model.BaseResponse;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * All members are static: the cached Retrofit and proxy, the base address read at first build, and
 * the cached User-Agent string are shared by the whole process.
 */
public class RetrofitUtils {
    /**
     * Only the builder inside getInstance reads this, and only while the proxy is still null.
     * Reassigning it after the proxy exists does not affect later calls, because the cached
     * iServer keeps its original Retrofit. Retrofit rejects a base URL whose path doesn't end in a
     * slash. The relative endpoint strings below are appended after that final slash, so a base
     * path of /app/ plus api/user/getUserInfo gives /app/api/user/getUserInfo.
     */
    public static String baseUrl = "https://www.app-server.example/app/";

    /**
     * To use one of these addresses, copy it into baseUrl before the first getInstance call,
     * because the proxy is built once and keeps the address it was built with.
     */
    public static String officialBaseUrl = "https://www.app-server.example/app/";
    public static String testBaseUrl = "https://test.app-server.example/app/";

    // 本地服务器
    public static String LocalBaseUrl = "http://192.168.1.163:9092/app/";


    //连接时间
    private static final int CONNECT_TIMEOUT = 60;
    //读取时间
    private static final int READ_TIMEOUT = 100;
    //写的时间
    private static final int WRITE_TIMEOUT = 60;

    /**
     * Holds the Retrofit instance behind iServer. It is assigned only inside the locked block of
     * getInstance, just before iServer is set, and is read only to create the proxy.
     */
    private static Retrofit retrofit;
    /**
     * volatile is what makes the double-checked locking in getInstance sound. The write at the end
     * of construction happens-before any unlocked read that sees a non-null value, so no thread
     * can get a reference to a half-built proxy.
     */
    private static volatile IRetrofitServer iServer;

    /**
     * Cache for getUserAgent. While it is empty, the next call to getUserAgent rebuilds it from
     * the system property.
     */
    private static String userAgentValue = "";

    //双重校验锁获取一个Retrofit对象
    public static IRetrofitServer getInstance() {
        // First check, without the lock. Once the proxy exists, callers return it directly and
        // never take the class monitor.
        if (iServer == null) {
            // Only threads that saw null reach the class monitor, so construction happens one
            // thread at a time.
            synchronized (RetrofitUtils.class) {
                // Second check, under the lock. A thread that waited while another thread built
                // the proxy sees the result here and does not build a second Retrofit and
                // OkHttpClient.
                if (iServer == null) {
                    // The Gson converter turns every response body into the
                    // declared return type. The exception is the raw ResponseBody streaming
                    // download.
                    retrofit = new Retrofit.Builder()
                            .client(getOkHttpClient())
                            .baseUrl(baseUrl) //设置网络请求baseUrl
                            .addConverterFactory(GsonConverterFactory.create()) //公共返回参数处理
                            .build();
                    // create returns a dynamic proxy. By default Retrofit parses each interface
                    // method's annotations on that method's first call, so a malformed declaration
                    // throws at that call rather than here.
                    iServer = retrofit.create(IRetrofitServer.class);
                }
            }
        }
        // All callers share this one proxy. Each Call it returns can be executed only once, so to
        // repeat a request call the method again or clone the Call.
        return iServer;
    }

    /**
     * 创建OKHttpClient
     */
    private static OkHttpClient getOkHttpClient() {

        //定制OkHttp
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        //设置超时
        httpClientBuilder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        // The timeouts are in seconds: 60 to open a connection, 100 allowed between reads of
        // response data, and 60 for writing the request body. The read timeout applies to each
        // read, so a long streaming download does not fail just because its total time is over 100
        // seconds.
        httpClientBuilder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        // Keeps up to 32 idle connections and closes each one after 5 minutes unused, so repeated
        // calls to the same host reuse sockets instead of reconnecting.
        httpClientBuilder.connectionPool(new ConnectionPool(32, 5L, TimeUnit.MINUTES));
        //添加拦截器，拦截器是给予OKHttpClient请求使用的，不是给Retrofit请求使用的。
        httpClientBuilder.addInterceptor(new Interceptor() {
            // This is an application interceptor, so it runs once per call, before OkHttp's own
            // header step. OkHttp adds its default User-Agent only when none is present, so the
            // value set here is the one that reaches the network.
            @Override
            public Response intercept(Chain chain) throws IOException {
                // removeHeader comes before addHeader because addHeader appends rather than
                // replaces, and this order leaves exactly one User-Agent. getUserAgent is called
                // on every request but returns the cached string after the first.
                // AppConfig.timeZone is read per request, so a change to it applies to later
                // calls. OkHttp's addHeader rejects a null value, so it has to be set before any
                // request is sent.
                Request request = chain.request().newBuilder()
                        .removeHeader("User-Agent")//移除旧的
                        .addHeader("User-Agent", getUserAgent())//添加真正的头部
                        .addHeader("Time-Zone", AppConfig.timeZone)
                        .build();
                // proceed passes the rewritten request down the chain, and the response comes back
                // unchanged.
                return chain.proceed(request);
            }
        });
        // One client is built per proxy construction, and the cached Retrofit keeps it for the
        // life of the process.
        return httpClientBuilder.build();
    }

    /**
     * @return okhttp配置user-agent获取值
     */
    public static String getUserAgent() {
        // The escaping loop runs only while the cache is empty. After the first call the cached
        // value is returned unchanged.
        if (TextUtils.isEmpty(userAgentValue)) {
            StringBuffer sb = new StringBuffer();
            // The source text is the JVM's http.agent system property, which the platform fills
            // with its default HTTP user agent.
            String agentValue = System.getProperty("http.agent");
            int length = agentValue.length();
            for (int i = 0; i < length; i++) {
                char currentChar = agentValue.charAt(i);
                // Printable ASCII from 0x20 through 0x7e is copied as is. Anything else, such as a
                // control character or a non-ASCII letter in a device name, is rewritten, because
                // OkHttp rejects header values that contain such characters.
                if (currentChar > 0x1f && currentChar < 0x7f) {
                    sb.append(currentChar);
                } else {
                    // Each rejected char becomes a backslash, the letter u and four lowercase hex
                    // digits. For example, é (0xe9) becomes backslash-u00e9 and a tab (0x09)
                    // becomes backslash-u0009. A Java char is 16 bits, so four digits are always
                    // enough.
                    sb.append(String.format("\\u%04x", (int) currentChar));
                }
            }
            // Stored so that later calls, including the one the interceptor makes for each
            // request, skip the scan.
            userAgentValue = sb.toString();
        }
        return userAgentValue;
    }


    /**
     * Each method maps to one endpoint. The String constant next to it is the relative path, the
     * HTTP annotation picks the verb, and the parameter annotations put values into the headers,
     * path, query or body. Fields declared in an interface are implicitly public static final
     * compile-time constants, which is why they can be used inside annotations. Except for the raw
     * download, the methods return Call<BaseResponse>, decoded by the Gson converter.
     */
    public interface IRetrofitServer {

        //>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 微信授权登录 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        //微信授权登录  /app/api/login/wxLongin/{openId}
        String WX_LONGIN = "api/login/wxLongin/{openId}";

        /**
         * This GET takes only a path value and no token header, so the request carries just the
         * interceptor's two headers. openId is URL-encoded into the {openId} segment, and a null
         * value fails when the request is built.
         */
        @GET(WX_LONGIN)
        Call<BaseResponse> WXAuthorizeLogin(@Path("openId") String openId);



        //>>>>>>>>>>>>>>>>> APP版本更新 接口地址 >>>>>>>>>>>>>>>>>>>>>>>>>>
        String VERSION_BY_NUM = "api/version/getVersion/{classify}";
        //APP版本更新 别名数字
        @GET(VERSION_BY_NUM)
        Call<BaseResponse> VersionByNum(
                @Header("Vellevel-Token") String authorization,
                @Path("classify") String classify
        );

        /**
         * classify and versionNum fill the two braces by annotation name, so their order in the
         * method signature does not matter.
         */
        String VERSION_BY_NUM_DETAILS = " api/version/getVersionInfo/{classify}/{versionNum}";
        //APP版本更新CH详情  别名 数字
        @GET(VERSION_BY_NUM_DETAILS)
        Call<BaseResponse> VersionByNumDetails(
                @Header("Vellevel-Token") String authorization,
                @Path("classify") String classify,
                @Path("versionNum") String versionNum
        );


        //>>>>>>>>>>>>>>>>>>>>>>>>>> 登录注册接口】 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

        String SEND_SMS_TO_MOBILE = "api/login/sendSmsToMobile"; //发送短信
        /**
         * Form-encoded POST. The Integer parameters are boxed so a caller can pass null, and
         * Retrofit then leaves that field out instead of sending an empty value: a mobile with
         * sendType 1 and templateType null yields only mobile and sendType=1.
         */
        @FormUrlEncoded
        @POST(SEND_SMS_TO_MOBILE)
        Call<BaseResponse> sendSmsToMobile(@Field("mobile") String mobile,
                                           @Field("sendType") Integer sendType,
                                           @Field("templateType") Integer templateType);

        /**
         * The address is sent under the form field named mobile, the same key sendSmsToMobile
         * uses, and no sendType field is sent.
         */
        String SEND_SMS_TO_EMAIL = "api/login/sendMailCode"; //发送邮箱
        @FormUrlEncoded
        @POST(SEND_SMS_TO_EMAIL)
        Call<BaseResponse> sendSmsToEmail(@Field("mobile") String mobile,
                                          @Field("templateType") Integer templateType);


        /**
         * FieldMap turns each entry into a key=value pair using the value's string form. A null
         * key or a null value makes Retrofit throw when the request is built, so leave absent
         * entries out of the map instead of storing null. An empty map is allowed and gives an
         * empty form body.
         */
        String REGISTER = "api/login/register";  // 注册
        @FormUrlEncoded
        @POST(REGISTER)
        Call<BaseResponse> register(@FieldMap Map<String, Object> params);

        String RESET_PASSWORD = "api/login/resetPassword";  // 忘记密码
        @FormUrlEncoded
        @POST(RESET_PASSWORD)
        Call<BaseResponse> resetPassword(@FieldMap Map<String, Object> params);

        String LOGIN_BY_PASSWORD = "api/login/loginByMobileAndPassword";  //密码登录
        @FormUrlEncoded
        @POST(LOGIN_BY_PASSWORD)
        Call<BaseResponse> loginByPassword(@FieldMap Map<String, Object> params);

        String LOGIN_BY_SMS = "api/login/loginBySms";  //短信登录
        @FormUrlEncoded
        @POST(LOGIN_BY_SMS)
        Call<BaseResponse> LoginBySms(@FieldMap Map<String, Object> params);

        /**
         * Logout is a GET that carries only the token header. If the token is null, Retrofit
         * leaves the header out instead of sending an empty one.
         */
        String LOGIN_OUT = "api/login/longinOut/token";  //登出
        @GET(LOGIN_OUT)
        Call<BaseResponse> loginOut(@Header("Vellevel-Token") String token);

        String CANCEL_USER = "api/login/cancelUser";  //账号注销
        @GET(CANCEL_USER)
        Call<BaseResponse> cancelUser(@Header("Vellevel-Token") String token);

        /**
         * uuid and type fill the two braces by name, and the token header travels alongside them.
         */
        String USER_LOGIN_QR = "api/login/loginQR/{uuid}/{type}"; //扫码登录
        @GET(USER_LOGIN_QR)
        Call<BaseResponse> userLoginQR(@Header("Vellevel-Token") String token, @Path("uuid") String uuid, @Path("type") String type);

        //>>>>>>>>>>>>>>>>>>>>>>>>>>>> 用户相关接口 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> api/user/

        String USER_INFO = "api/user/getUserInfo";//用户数据
        @GET(USER_INFO)
        Call<BaseResponse> userInfo(@Header("Vellevel-Token") String token);

        /**
         * Each int path value is written in decimal, so userId 42 and visitId 7 produce
         * api/dynamic/getUserInfo/42/7.
         */
        String USER_GET_USERINFO = "api/dynamic/getUserInfo/{userId}/{visitId}";//用户投稿数据
        @GET(USER_GET_USERINFO)
        Call<BaseResponse> visitUserInfo(@Header("Vellevel-Token") String token, @Path("userId") int userId, @Path("visitId") int visitId);

        String UPDATE_USER_INFO = "api/user/updateUserInfo";//更新用户信息
        /**
         * The token header comes from the first argument and the form body from the map. Retrofit
         * handles the two separately, so an entry in params never becomes a header.
         */
        @FormUrlEncoded
        @POST(UPDATE_USER_INFO)
        Call<BaseResponse> updateUserInfo(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String UPDATE_PASSWORD = "api/login/updatePassword"; //登录已完成修改密码
        @FormUrlEncoded
        @POST(UPDATE_PASSWORD)
        Call<BaseResponse> updatePassword(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String MY_VISITOR_LIST = "api/user/visitorList";  //访客列表
        @FormUrlEncoded
        @POST(MY_VISITOR_LIST)
        Call<BaseResponse> myVisitorList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * A GET with only the token header and no other input.
         */
        String MY_VISITOR_COUNT = "api/user/getVisitorCount"; //访客增量
        @GET(MY_VISITOR_COUNT)
        Call<BaseResponse> myVisitorCount(@Header("Vellevel-Token") String token);

        /**
         * Also a GET carrying only the token header.
         */
        String MY_DELETE_VISITOR_COUNT = "api/user/delVisitorCount";  //访客增量
        @GET(MY_DELETE_VISITOR_COUNT)
        Call<BaseResponse> myDeleteVisitor(@Header("Vellevel-Token") String token);

        /**
         * customId is a decimal path segment. A negative int would still be sent as it is, for
         * example -1.
         */
        String MY_GAME_RANKING_COUNT = "api/user/myGameRankingCount/{customId}";  //游戏战绩数量职能
        @GET(MY_GAME_RANKING_COUNT)
        Call<BaseResponse> myGameRankingCount(@Header("Vellevel-Token") String token, @Path("customId") int customId);

        String MY_GAME_RANKING = "api/user/myGameRanking";  //游戏战绩
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST(MY_GAME_RANKING)
        Call<BaseResponse> myGameRanking(@Header("Vellevel-Token") String token, @Body RequestBody jsonObject);

        String UPDATE_PHONE = "api/user/updatePhone";  //修改手机
        @FormUrlEncoded
        @POST(UPDATE_PHONE)
        Call<BaseResponse> updatePhone(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String USER_COLLECT_LIST = "api/user/getCollectList";  //我的收藏
        @FormUrlEncoded
        @POST(USER_COLLECT_LIST)
        Call<BaseResponse> getCollectList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * This path string is identical to ARTICLE_COLLECTION_DELETE, so removeCollect and
         * articleCollectionDetele send identical requests when given the same token and map.
         */
        String USER_REMOVE_COLLECT = "api/article/articleCollection/delete";  //移除收藏
        @FormUrlEncoded
        @POST(USER_REMOVE_COLLECT)
        Call<BaseResponse> removeCollect(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);


        String USER_BROWSE_HISTORY_LIST = "api/user/getHistoryList";  //浏览历史
        @FormUrlEncoded
        @POST(USER_BROWSE_HISTORY_LIST)
        Call<BaseResponse> getHistoryList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * historyId is the only value besides the token. Because this is a GET, no body is sent.
         */
        String USER_BROWSE_HISTORY_DELETE = "api/user/removeHistory/{historyId}";  //删除浏览记录
        @GET(USER_BROWSE_HISTORY_DELETE)
        Call<BaseResponse> getHistoryListDelete(@Header("Vellevel-Token") String token, @Path("historyId") int historyId);

        String USER_My_PUBLISH = "api/user/myPublish";  //我的动态
        @FormUrlEncoded
        @POST(USER_My_PUBLISH)
        Call<BaseResponse> myPublish(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String USER_My_PUBlish_ARTICLE = "api/user/myPublishArticle";  //我的文章
        @FormUrlEncoded
        @POST(USER_My_PUBlish_ARTICLE)
        Call<BaseResponse> myPublishArticle(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * type is an int and id is a String. Both are URL-encoded into their own segment, so an id
         * that contains a slash or a space is escaped and does not add a path segment.
         */
        String USER_DELETE_PUBLISH_INFO = "api/user/delete/{type}/{id}";  //删除发布内容
        @GET(USER_DELETE_PUBLISH_INFO)
        Call<BaseResponse> deletePublishInfo(@Header("Vellevel-Token") String token, @Path("type") int type, @Path("id") String id);

        String MY_JOIN_ACTIVITY = "api/user/myJoinActivity";  //我的活动
        @FormUrlEncoded
        @POST(MY_JOIN_ACTIVITY)
        Call<BaseResponse> myJoinActivity(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String SETUP_TOP = "api/user/setupTop";  //置顶
        @FormUrlEncoded
        @POST(SETUP_TOP)
        Call<BaseResponse> setupTop(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String INVITION_RECORD = "api/user/getInvitionRecord";  //邀请记录
        @FormUrlEncoded
        @POST(INVITION_RECORD)
        Call<BaseResponse> invitionRecord(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String INVITION_BY_USER = "api/user/getInvitionByUser";  //邀请排名榜
        @FormUrlEncoded
        @POST(INVITION_BY_USER)
        Call<BaseResponse> getInvitionByUser(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String PHOTO_LOOK_WALL = "api/user/getPhotoWall";  //查看照片墙
        @FormUrlEncoded
        @POST(PHOTO_LOOK_WALL)
        Call<BaseResponse> photoLookWall(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String PHOTO_UPLOAD_SAVE = "api/user/savePhoto";  // 上传照片/删除
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST(PHOTO_UPLOAD_SAVE)
        Call<BaseResponse> photoUploadSave(@Header("Vellevel-Token") String token,
                                           @Body RequestBody jsonObject);

        String PHOTO_DELETE_WALL = "api/user/delPhoto";  // 删除照片墙
        @FormUrlEncoded
        @POST(PHOTO_DELETE_WALL)
        Call<BaseResponse> photoDeleteWall(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String USER_GET_USERINFO_COUNT = "api/user/getInfoCount/{customId}";  // 查看个人详情
        @GET(USER_GET_USERINFO_COUNT)
        Call<BaseResponse> userInfoCount(@Header("Vellevel-Token") String token, @Path("customId") int customId);

        /**
         * currentType is a String path value. Passing null fails when the request is built.
         */
        String USER_SWITCH_TYPE = "api/user/switchUser/{currentType}";  // 用户身份切换
        @GET(USER_SWITCH_TYPE)
        Call<BaseResponse> userTypeSwitch(@Header("Vellevel-Token") String token, @Path("currentType") String currentType);


        //>>>>>>>>>>>>>>>>>>>>>>>>>>>> 邀请相关接口 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

        String INVITATION_ADD = "api/invitation/save";  // 添加邀请
        @FormUrlEncoded
        @POST(INVITATION_ADD)
        Call<BaseResponse> invitationAdd(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * The delete and info calls both use GET with invId in the path. Only the path prefix
         * tells the two requests apart.
         */
        String INVITATION_DELETE = "api/invitation/delete/{invId}";  // 删除邀请
        @GET(INVITATION_DELETE)
        Call<BaseResponse> invitationDelete(@Header("Vellevel-Token") String token, @Path("invId") int invId);

        String INVITATION_INFO = "api/invitation/infoById/{invId}";  // 邀请详情
        @GET(INVITATION_INFO)
        Call<BaseResponse> invitationInfo(@Header("Vellevel-Token") String token, @Path("invId") int invId);

        String INVITATION_LIST = "api/invitation/list";  // 邀请列表
        @FormUrlEncoded
        @POST(INVITATION_LIST)
        Call<BaseResponse> invitationList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String INVITATION_UPDATE = "api/invitation/update";  // 修改邀请
        @FormUrlEncoded
        @POST(INVITATION_UPDATE)
        Call<BaseResponse> invitationUpdate(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);


        //>>>>>>>>>>>>>>>>>>>>>>>>>>> 公共相关接口 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>


        String IM_CUSTOMSG_PUSHMSG = "api/customMsg/pushMsg";// 自定义消息通知
        @FormUrlEncoded
        @POST(IM_CUSTOMSG_PUSHMSG)
        Call<BaseResponse> IMCustomsgPushmsg(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String IM_CONTACTS_INTEREST_LIST = "api/customMsg/getInterestList";// IM 关注/粉丝/互相关注列表
        @FormUrlEncoded
        @POST(IM_CONTACTS_INTEREST_LIST)
        Call<BaseResponse> IMCustomsInterestList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * The search text goes into the path, not the query. URL encoding keeps spaces and slashes
         * inside one segment, so a b/c is sent as a%20b%2Fc.
         */
        String IM_CONTACTS_ADD_FRIEND = "api/customMsg/getUserList/{seachName}";// IM 联系人（加好友）
        @GET(IM_CONTACTS_ADD_FRIEND)
        Call<BaseResponse> IMContactsAddFriend(@Header("Vellevel-Token") String token, @Path("seachName") String seachName);

        String IM_GROUP_LIST = "api/group/groupList";// IM 群组列表
        @FormUrlEncoded
        @POST(IM_GROUP_LIST)
        Call<BaseResponse> IMGroupList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String IM_NEW_GROUP_ADD = "api/group/add";// IM 群组创建新群
        @FormUrlEncoded
        @POST(IM_NEW_GROUP_ADD)
        Call<BaseResponse> IMNewGroupAdd(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String IM_GROUP_DELETE_USER = "api/group/delUser";// IM 群组删除用户
        @FormUrlEncoded
        @POST(IM_GROUP_DELETE_USER)
        Call<BaseResponse> IMGroupDeleteUser(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String IM_GROUP_INFO = "api/group/groupInfo/{groupNum}";// IM 群组信息
        @GET(IM_GROUP_INFO)
        Call<BaseResponse> IMGroupInfo(@Header("Vellevel-Token") String token,
                                       @Path("groupNum") String groupNum);

        /**
         * groupNum comes first, then the int status. For example, groupNum G1 with status 1
         * produces api/group/NoDisturbing/G1/1.
         */
        String IM_GROUP_SET_MESSAGE_DISTURB = "api/group/NoDisturbing/{groupNum}/{status}";// IM 群组修改状态
        @GET(IM_GROUP_SET_MESSAGE_DISTURB)
        Call<BaseResponse> IMGroupNoDisturbing(@Header("Vellevel-Token") String token,
                                               @Path("groupNum") String groupNum, @Path("status") int status);

        String IM_GROUPINFO_UPDATE = "api/group/update";// IM 群组修改内容
        @FormUrlEncoded
        @POST(IM_GROUPINFO_UPDATE)
        Call<BaseResponse> IMGroupInfoUpdate(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String IM_DESTROY_GROUP = "api/group/destroyGroup/{groupNum}";// IM 群组解散
        @GET(IM_DESTROY_GROUP)
        Call<BaseResponse> IMGroupDestroy(@Header("Vellevel-Token") String token, @Path("groupNum") String groupNum);

        String IM_CHANGE_GROUP_OWNER = "api/group/changeGroupOwner";// IM 修改群主
        @FormUrlEncoded
        @POST(IM_CHANGE_GROUP_OWNER)
        Call<BaseResponse> IMChangeGroupOwner(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);


        String IM_GROUP_APPLYUSER = "api/group/applyUser";// IM 邀请入群
        @FormUrlEncoded
        @POST(IM_GROUP_APPLYUSER)
        Call<BaseResponse> IMGroupApplyUser(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String GROUP_APPLY_USER_PUSH_MSG = "api/group/applyUserPushMsg";//IM 邀请入群消息
        @FormUrlEncoded
        @POST(GROUP_APPLY_USER_PUSH_MSG)
        Call<BaseResponse> groupApplyUserPushMsg(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String IM_GROUP_JOINCOUNT = "api/group/joinGroupNum";// IM 群组数量
        @GET(IM_GROUP_JOINCOUNT)
        Call<BaseResponse> IMGroupJoinCount(@Header("Vellevel-Token") String token);


        String IM_GROUP_TYPE = "api/group/typeList";// IM 新建群组类型
        @GET(IM_GROUP_TYPE)
        Call<BaseResponse> IMGroupType(@Header("Vellevel-Token") String token);

        String MSG_MESSAGE_SETTING = "api/customMsg/getMessageSetting";// IM关注/反馈/回复 粉色点消息设置
        @GET(MSG_MESSAGE_SETTING)
        Call<BaseResponse> messageSetting(@Header("Vellevel-Token") String token);

        /**
         * A GET with only the token header; the result arrives inside BaseResponse like the other
         * endpoints.
         */
        String MSG_MESSAGE_USERSIG = "api/customMsg/getUserSig";// IM 获取IM验证
        @GET(MSG_MESSAGE_USERSIG)
        Call<BaseResponse> messageUsersig(@Header("Vellevel-Token") String token);

        String CUSTOM_BLACK_USER = "api/customMsg/blackUser"; // IM 加入黑名单
        @FormUrlEncoded
        @POST(CUSTOM_BLACK_USER)
        Call<BaseResponse> customBlackUser(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * A long itemId allows identifiers beyond the int range, and it is written in decimal into
         * the path.
         */
        String CUSTOM_CANCEL_BLACK_USER = "api/customMsg/delBlackUser/{itemId}"; // IM 移出黑名单
        @GET(CUSTOM_CANCEL_BLACK_USER)
        Call<BaseResponse> customCancelBlackUser(@Header("Vellevel-Token") String token, @Path("itemId") long itemId);

        String MSG_ADDRESS_LIST = "api/customMsg/getAddressList"; // IM 通讯录
        @FormUrlEncoded
        @POST(MSG_ADDRESS_LIST)
        Call<BaseResponse> msgAddressList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String MSG_UPDATE_SETTING = "api/customMsg/updateSetting"; // IM 设置页面
        @FormUrlEncoded
        @POST(MSG_UPDATE_SETTING)
        Call<BaseResponse> updateSetting(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String CUSTOM_QUERY_USER_RELATION = "api/customMsg/getMessageSetByUser/{userNum}"; // IM 对用
        @GET(CUSTOM_QUERY_USER_RELATION)
        Call<BaseResponse> customQueryUserRelation(@Header("Vellevel-Token") String token, @Path("userNum") String userNum);

        String CUSTOM_MSG_INFORM = "api/customMsg/getMsgInform"; // 消息通知页面
        @FormUrlEncoded
        @POST(CUSTOM_MSG_INFORM)
        Call<BaseResponse> customMsgInform(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * sourceType is a String path segment, so any text the caller passes is URL-encoded into
         * it.
         */
        String MSG_INFORM_COUNT = "api/customMsg/getMsgInformCount/{sourceType}"; // 消息通知页面tab数量
        @GET(MSG_INFORM_COUNT)
        Call<BaseResponse> msgInformCount(@Header("Vellevel-Token") String token, @Path("sourceType") String sourceType);

        String CUSTOM_MSG_DELETE = "api/customMsg/delMsg/{msgId}"; // 消息通知页面删除消息
        @GET(CUSTOM_MSG_DELETE)
        Call<BaseResponse> customMsgDelete(@Header("Vellevel-Token") String token, @Path("msgId") int msgId);

        String CUSTOM_MSG_DELETE_ALL = "api/customMsg/cleanMsg"; // 消息通知页面删除所有
        @GET(CUSTOM_MSG_DELETE_ALL)
        Call<BaseResponse> customMsgDeleteAll(@Header("Vellevel-Token") String token);


        String FIRMWARE_QUERYALL = "api/firmware/queryAll"; // 设备固件升级
        @GET(FIRMWARE_QUERYALL)
        Call<BaseResponse> firmwareQueryAll(@Header("Vellevel-Token") String token);


        /**
         * Unlike downloadFileUrl, this call decodes its response as BaseResponse JSON. edition and
         * name are appended as query parameters, and a null for either one is left out of the URL.
         */
        String FIRMWARE_DOWNLOAD_FILE = "api/firmware/downloadFile"; // 设备固件下载
        @GET(FIRMWARE_DOWNLOAD_FILE)
        Call<BaseResponse> firmwareDownloadFile(@Header("Vellevel-Token") String token, @Query("edition") String edition, @Query("name") String name);

        @Streaming//大文件下载必须写的
        @GET
        Call<ResponseBody> downloadFileUrl(@Url String fileUrl);

        /**
         * A GET with only the token header, and the response is parsed as BaseResponse.
         */
        String GET_GAME_LIST = "api/dynamic/getGameList";//获取游戏列表
        @GET(GET_GAME_LIST)
        Call<BaseResponse> gameList(@Header("Vellevel-Token") String token);


        /**
         * A GET with only the token header, the same shape as gameList.
         */
        String GET_ASKCLASS_LIST = "api/dynamic/getAskClassList";//获取问题列表
        @GET(GET_ASKCLASS_LIST)
        Call<BaseResponse> askclassList(@Header("Vellevel-Token") String token);

        //获取动态话题标签列表
        @GET(DYNAMIC_TOPIC_LIST)
        Call<BaseResponse> getTopicList(@Header("Vellevel-Token") String token);


        //>>>>>>>>>>>>>>>>>>>>>>>>>>>> 首页相关接口 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        String MERCHANT_COUPON_LIST = "api/merchantCoupon/list"; // 优惠卷列表
        /**
         * A form-encoded list request. Paging or filter keys, if any, come from the caller's map.
         */
        @FormUrlEncoded
        @POST(MERCHANT_COUPON_LIST)
        Call<BaseResponse> merchantCouponList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);


        //>>>>>>>>>>>>>>>>>>>>>>>>>>>> 产品相关接口 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        String EQUIP_LINK = "api/equip/equipLink";//设备链接
        @FormUrlEncoded
        @POST(EQUIP_LINK)
        Call<BaseResponse> equipLink(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String EQUIP_SETUP = "api/equip/equipSetup";//安装教程
        @FormUrlEncoded
        @POST(EQUIP_SETUP)
        Call<BaseResponse> equipSetup(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * A GET whose only input is the token header.
         */
        String PRODUCT_LIST = "api/product/productList"; //汽车产品型号
        @GET(PRODUCT_LIST)
        Call<BaseResponse> productList(@Header("Vellevel-Token") String token);

        /**
         * equipId is a String path segment, URL-encoded as a single segment.
         */
        String CHECK_EQUIP_LINK = "api/equip/CheckEquipLink/{equipId}";  //是否支持链接
        @GET(CHECK_EQUIP_LINK)
        Call<BaseResponse> checkEquipLink(@Header("Vellevel-Token") String token, @Path("equipId") String equipId);

        String EQUIP_LINK_CHARGE = "api/equip/equipLinkCharge";//收费
        @FormUrlEncoded
        @POST(EQUIP_LINK_CHARGE)
        Call<BaseResponse> equipLinkCharge(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * The scanned serial text becomes one encoded path segment.
         */
        String EQUIP_SCAN_SN_INFO = "api/equip/scanSn/{serialNum}"; //扫码获取设备信息
        @GET(EQUIP_SCAN_SN_INFO)
        Call<BaseResponse> equipScanSNInfo(@Header("Vellevel-Token") String token, @Path("serialNum") String serialNum);

        String EQUIP_PRICING_LIST = "api/equipPricing/getEquipPricingList"; //设备计费列表
        @GET(EQUIP_PRICING_LIST)
        Call<BaseResponse> equipPricingList(@Header("Vellevel-Token") String token);

        String CHECK_MERCHANT = "api/merchant/check"; //商家入驻审核通知
        @FormUrlEncoded
        @POST(CHECK_MERCHANT)
        Call<BaseResponse> checkMerchant(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String CHECK_MERCHANT_SAVE = "api/merchant/save"; //商家入驻
        @FormUrlEncoded
        @POST(CHECK_MERCHANT_SAVE)
        Call<BaseResponse> checkMerchantSave(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String UPDATE_CHECK_MERCHANT = "api/merchant/update"; //商家信息修改
        @FormUrlEncoded
        @POST(UPDATE_CHECK_MERCHANT)
        Call<BaseResponse> updateCheckMerchant(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String CANCEL_CHECK_MERCHANT = "api/merchant/cancelCheck/{merchantId}"; //商家入驻取消审核
        @GET(CANCEL_CHECK_MERCHANT)
        Call<BaseResponse> cancelCheckMerchant(@Header("Vellevel-Token") String token, @Path("merchantId") int merchantId);

        /**
         * Binding requests post form fields from the map. The old-device and new-device variants
         * differ only in their path.
         */
        String BINDING_OLD_DEVICE = "api/equip/bindingOldEquip"; //绑定蓝牙资产设备
        @FormUrlEncoded
        @POST(BINDING_OLD_DEVICE)
        Call<BaseResponse> bindingOldDevice(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String BINDING_NEW_DEVICE = "api/equip/bindingNewEquip"; //绑定更换设备
        @FormUrlEncoded
        @POST(BINDING_NEW_DEVICE)
        Call<BaseResponse> bindingNewDevice(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String UNBINDING_BLE_DEVICE = "api/equip/unbinding/{serialNum}"; //解绑蓝牙设备
        @GET(UNBINDING_BLE_DEVICE)
        Call<BaseResponse> unbindingDevice(@Header("Vellevel-Token") String token, @Path("serialNum") String serialNum);

        /**
         * bindingMobile is written into the path as text, so the phone number becomes part of the
         * URL rather than the body.
         */
        String QUERY_USER_ALL_DEVICE = "api/equip/equip_list/{bindingMobile}"; //查询我的设备列表
        @GET(QUERY_USER_ALL_DEVICE)
        Call<BaseResponse> queryUserAllDevice(@Header("Vellevel-Token") String token, @Path("bindingMobile") String bindingMobile);

        String QUERY_BINDING_STATUS = "api/equip/queryBindingStatus/{serialNum}"; //蓝牙是否绑定,或者可绑定
        @GET(QUERY_BINDING_STATUS)
        Call<BaseResponse> queryBindingStatus(@Header("Vellevel-Token") String token, @Path("serialNum") String serialNum);

        /**
         * mac is sent as one encoded path segment under api/equip/queryByMac.
         */
        String QUERY_BY_MAC = "api/equip/queryByMac/{mac}"; //根据MAC查询设备
        @GET(QUERY_BY_MAC)
        Call<BaseResponse> queryByMac(@Header("Vellevel-Token") String token, @Path("mac") String mac);

        String QUERY_BY_EQUIPID = "api/equip/queryByEquipId/{equipId}"; //设备型号查资产
        @GET(QUERY_BY_EQUIPID)
        Call<BaseResponse> queryByEquidId(@Header("Vellevel-Token") String token, @Path("equipId") String equipId);

        /**
         * serialNum selects the record in the path; the token header is the only other input.
         */
        String PRICING_BY_SERIAL = "api/equipPricing/getPricingBySerial/{serialNum}"; //计费方式
        @GET(PRICING_BY_SERIAL)
        Call<BaseResponse> pricingBySerial(@Header("Vellevel-Token") String token, @Path("serialNum") String serialNum);

        //>>>>>>>>>>>>>>>>>>>>>>>>>>>> 设备相关接口 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        String USER_EQUIP_CONF_SAVE = "api/userEquipConf/save"; //创建方案
        @FormUrlEncoded
        @POST(USER_EQUIP_CONF_SAVE)
        Call<BaseResponse> userEquipConfSave(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String USER_EQUIP_CONF_UPDATE = "api/userEquipConf/update"; //修改设备配置
        @FormUrlEncoded
        @POST(USER_EQUIP_CONF_UPDATE)
        Call<BaseResponse> userEquipConfUpdate(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * confId is a decimal path segment. Deletion here is a GET.
         */
        String USER_EQUIP_CONF_DELETE = "api/userEquipConf/delete/{confId}"; //删除设备配置
        @GET(USER_EQUIP_CONF_DELETE)
        Call<BaseResponse> userEquipConfDetele(@Header("Vellevel-Token") String token, @Path("confId") int confId);

        /**
         * Three overloads share this path. This one sends no query, the next adds gameId and
         * productId, and the third also adds version. The boxed Integer parameters can be null and
         * are then left out, so userEquipConfList(token, 3, null) sends only gameId=3.
         */
        String USER_EQUIP_CONF_LIST = "api/userEquipConf/list"; //查询与绑定的所有参数
        @GET(USER_EQUIP_CONF_LIST)
        Call<BaseResponse> userEquipConfList(@Header("Vellevel-Token") String token);

        /**
         * Java picks the overload by argument count at compile time. Retrofit parses each
         * overload's annotations separately, so they don't interfere with one another.
         */
        @GET(USER_EQUIP_CONF_LIST)
        Call<BaseResponse> userEquipConfList(@Header("Vellevel-Token") String token, @Query("gameId") Integer gameId, @Query("productId") Integer productId);

        /**
         * With all three values set, for example 3, 5 and 2, the query is
         * gameId=3&productId=5&version=2, in parameter order.
         */
        @GET(USER_EQUIP_CONF_LIST)
        Call<BaseResponse> userEquipConfList(@Header("Vellevel-Token") String token, @Query("gameId") Integer gameId, @Query("productId") Integer productId, @Query("version") Integer version);

        /**
         * JSON POST; the caller serializes the request into the RequestBody.
         */
        String USER_EQUIP_CONF_RECOM_LIST = "api/userEquipConf/getConfList"; //推荐配置
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST(USER_EQUIP_CONF_RECOM_LIST)
        Call<BaseResponse> userEquipConfRecomList(@Header("Vellevel-Token") String token, @Body RequestBody jsonObject);

        /**
         * This path starts with a slash, so Retrofit resolves it from the host root and drops the
         * base path. The /app/ prefix is written into the string itself, so against a base path of
         * /app/ it reaches the same api/userEquipConf/saveList location a relative path would.
         */
        String USER_EQUIP_CONF_SAVELIST = "/app/api/userEquipConf/saveList"; //下载线上配置
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST(USER_EQUIP_CONF_SAVELIST)
        Call<BaseResponse> userEquipConfSavelist(@Header("Vellevel-Token") String token, @Body RequestBody jsonObject);

        //>>>>>>>>>>>>>>>>>>>>>>>>>>>> 玩家相关接口 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        String PLAYER_TITLE_CLASSIFY_INFO = "api/article/articleClass/info"; //文章分类标题
        @POST(PLAYER_TITLE_CLASSIFY_INFO)
        Call<BaseResponse> playerTitleClassifyInfo(@Header("Vellevel-Token") String token);

        /**
         * The int id is written in decimal after api/article/infoList/.
         */
        String PLAYER_TITLE_CHILD_CLASSIFY = "api/article/infoList/{id}";     //  首页子分类标题展示列表
        @GET(PLAYER_TITLE_CHILD_CLASSIFY)
        Call<BaseResponse> playerTitleChildClassify(@Header("Vellevel-Token") String token,
                                                    @Path("id") int id);

        /**
         * articleRecommendList and articleToRecommendList both use this path and form encoding, so
         * they send identical requests for the same arguments.
         */
        String ARTICLE_RECOMMEND_LIST = "api/article/recommend"; //推荐文章列表
        @FormUrlEncoded
        @POST(ARTICLE_RECOMMEND_LIST)
        Call<BaseResponse> articleRecommendList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        @FormUrlEncoded
        @POST(ARTICLE_RECOMMEND_LIST)
        Call<BaseResponse> articleToRecommendList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * A form POST whose category selection comes entirely from the caller's map.
         */
        String CLASSIFY_ARTICLE_LIST = "api/article/classify"; //分类文章列表
        @FormUrlEncoded
        @POST(CLASSIFY_ARTICLE_LIST)
        Call<BaseResponse> classifyArticleList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String CLASSIFY_ARTICLE_STRATEGY_LIST = "api/article/oneStationArticle"; //分类文章攻略列表
        @FormUrlEncoded
        @POST(CLASSIFY_ARTICLE_STRATEGY_LIST)
        Call<BaseResponse> classifyStrategyArticleList(@Header("Vellevel-Token") String token,
                                                       @FieldMap Map<String, Object> params);

        /**
         * The article id is placed in the path of a GET.
         */
        String CLASSIFY_ARTICLE_INFO = "api/article/info/{id}";//文章详细数据
        @GET(CLASSIFY_ARTICLE_INFO)
        Call<BaseResponse> classifyArticleDetails(@Header("Vellevel-Token") String token, @Path("id") int id);

        String PLAYER_QUESTION_CLASS_TITLE = "api/article/questionClass/info"; //问题分类标题
        @GET(PLAYER_QUESTION_CLASS_TITLE)
        Call<BaseResponse> playerQuestionClassTitle(@Header("Vellevel-Token") String token);

        String QUESTION_INFOLIST = "api/article/question/infoList/{classId}"; //问题分类列表（推荐）
        @GET(QUESTION_INFOLIST)
        Call<BaseResponse> questionInfoList(@Header("Vellevel-Token") String token, @Path("classId") int classId);

        /**
         * A POST whose only data is the id in the path. As with the other POSTs that have no body
         * annotation, an empty body is sent.
         */
        String QUESTION_INFO = "api/question/info/{id}"; //问题数据
        @POST(QUESTION_INFO)
        Call<BaseResponse> questionInfo(@Header("Vellevel-Token") String token, @Path("id") int id);

        /**
         * Comment save, list, like, dislike and delete all post form fields from a map to their
         * own path under api/articleComment.
         */
        String ARTICLE_COMMENT_SAVE = "api/articleComment/save";  // 文章评论
        @FormUrlEncoded
        @POST(ARTICLE_COMMENT_SAVE)
        Call<BaseResponse> articleCommentSave(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String ARTICLE_COMMENT_LIST = "api/articleComment/commentList";  // 文章评论列表
        @FormUrlEncoded
        @POST(ARTICLE_COMMENT_LIST)
        Call<BaseResponse> articleCommentList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String ARTICLE_COMMENT_LIKE = "api/articleComment/like";  // 文章评论点赞
        @FormUrlEncoded
        @POST(ARTICLE_COMMENT_LIKE)
        Call<BaseResponse> articleCommentLike(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String ARTICLE_COMMENT_DISLIKE = "api/articleComment/dislike";  // 文章评论点踩
        @FormUrlEncoded
        @POST(ARTICLE_COMMENT_DISLIKE)
        Call<BaseResponse> articleCommentDislike(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String ARTICLE_DELETE_COMMENT = "api/articleComment/deleteComment";  // 删除文章评论
        @FormUrlEncoded
        @POST(ARTICLE_DELETE_COMMENT)
        Call<BaseResponse> articleDeleteComment(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * articleId is a decimal path segment on a GET.
         */
        String ARTICLE_ADD_READ_COUNT = "api/article/addReadCount/{articleId}";  // 增加阅读量
        @GET(ARTICLE_ADD_READ_COUNT)
        Call<BaseResponse> addReadCount(@Header("Vellevel-Token") String token, @Path("articleId") int articleId);


        String ARTICLE_ATTENTION_SAVE = "api/article/attention/save";  // 文章收藏
        @FormUrlEncoded
        @POST(ARTICLE_ATTENTION_SAVE)
        Call<BaseResponse> articleAttentionSave(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String ARTICLE_ATTENTION_DELETE = "api/article/attention/delete";  // 文章楼主删除
        @FormUrlEncoded
        @POST(ARTICLE_ATTENTION_DELETE)
        Call<BaseResponse> articleAttentionDelete(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String ARTICLE_ATTENTION_LIST = "api/article/attentionArticle"; // 我的文章楼主关注
        @FormUrlEncoded
        @POST(ARTICLE_ATTENTION_LIST)
        Call<BaseResponse> articleAttentionList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String ARTICLE_REPORT = "api/article/report/reportArticle";  // 文章举报
        @FormUrlEncoded
        @POST(ARTICLE_REPORT)
        Call<BaseResponse> articleReport(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String ARTICLE_NOT_INTEREST = "api/article/notInterest/save";  // 文章不感兴趣
        @FormUrlEncoded
        @POST(ARTICLE_NOT_INTEREST)
        Call<BaseResponse> articleNotInterest(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String ARTICLE_COLLECTION_SAVE = "api/article/articleCollection/save";  // 文章楼主收藏
        @FormUrlEncoded
        @POST(ARTICLE_COLLECTION_SAVE)
        Call<BaseResponse> articleCollectionSave(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * This has the same path as USER_REMOVE_COLLECT.
         */
        String ARTICLE_COLLECTION_DELETE = "api/article/articleCollection/delete";  // 文章楼主取消收藏
        @FormUrlEncoded
        @POST(ARTICLE_COLLECTION_DELETE)
        Call<BaseResponse> articleCollectionDetele(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String ARTICLE_SHIELD_SAVE = "api/article/shield/save";  // 文章屏蔽关键词
        @FormUrlEncoded
        @POST(ARTICLE_SHIELD_SAVE)
        Call<BaseResponse> articleShieldSave(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        //>>>>>>>>>>>>>>>>>>>>>>>>>>>> 商家相关接口 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        String MERCHANT_ORDER_LIST = "api/MerchantOrder/getMerchantOrderList"; //订单
        @FormUrlEncoded
        @POST(MERCHANT_ORDER_LIST)
        Call<BaseResponse> merchantOrderList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * detailId is an int. The third Java parameter, named useTpe, binds to {useType} through
         * its annotation, because only the annotation name affects the URL.
         */
        String MERCHANT_ORDER_STATE_UPDATE = "api/equipPricing/updateEquipOrder/{detailId}/{useType}"; //接单 手动完成
        @GET(MERCHANT_ORDER_STATE_UPDATE)
        Call<BaseResponse> merchantOrderStateUpdate(@Header("Vellevel-Token") String token,
                                                    @Path("detailId") int detailId,
                                                    @Path("useType") String useTpe);

        /**
         * merchantId selects the list through the path; no body is sent.
         */
        String MERCHANT_ADMIN_LIST = "api/merchantAdmin/list/{merchantId}";  // 楼主列表
        @GET(MERCHANT_ADMIN_LIST)
        Call<BaseResponse> merchantAdminList(@Header("Vellevel-Token") String token,
                                             @Path("merchantId") int merchantId);

        String MERCHANT_ADMIN_ADD = "api/merchantAdmin/save";  // 添加楼主
        @FormUrlEncoded
        @POST(MERCHANT_ADMIN_ADD)
        Call<BaseResponse> merchantAdminAdd(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String MERCHANT_ADMIN_DELETE = "api/merchantAdmin/delete/{aId}";  // 删除楼主
        @GET(MERCHANT_ADMIN_DELETE)
        Call<BaseResponse> merchantAdminDelete(@Header("Vellevel-Token") String token,
                                               @Path("aId") int aId);

        /**
         * Coupon add and update both post form fields from a map. Info and delete take couId in
         * the path.
         */
        String MERCHANT_COUPON_ADD = "api/merchantCoupon/addCoupon";  // 添加优惠卷
        @FormUrlEncoded
        @POST(MERCHANT_COUPON_ADD)
        Call<BaseResponse> merchantCouponAdd(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String MERCHANT_COUPON_UPDATE = "api/merchantCoupon/update";  // 修改优惠卷
        @FormUrlEncoded
        @POST(MERCHANT_COUPON_UPDATE)
        Call<BaseResponse> merchantCouponUpdate(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String MERCHANT_COUPON_INFO = "api/merchantCoupon/info/{couId}";  // 优惠卷详细信息
        @GET(MERCHANT_COUPON_INFO)
        Call<BaseResponse> merchantCouponInfo(@Header("Vellevel-Token") String token,
                                              @Path("couId") int couId);

        String MERCHANT_COUPON_DELETE = "api/merchantCoupon/delete/{couId}";  // 优惠卷删除
        @GET(MERCHANT_COUPON_DELETE)
        Call<BaseResponse> merchantCouponDelete(@Header("Vellevel-Token") String token,
                                                @Path("couId") int couId);

        String MERCHANT_VIP_CARD_SAVE = "api/merchantCard/save";  // 添加会员卡
        @FormUrlEncoded
        @POST(MERCHANT_VIP_CARD_SAVE)
        Call<BaseResponse> merchantVipCardSave(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String MERCHANT_VIP_CARD_UPDATE = "api/merchantCard/update";  // 会员卡编辑
        @FormUrlEncoded
        @POST(MERCHANT_VIP_CARD_UPDATE)
        Call<BaseResponse> merchantVipCardUpdate(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String MERCHANT_VIP_CARD_DELETE = "api/merchantCard/delete/{mcId}";  // 会员卡删除
        @GET(MERCHANT_VIP_CARD_DELETE)
        Call<BaseResponse> merchantVipCardDelete(@Header("Vellevel-Token") String token,
                                                 @Path("mcId") int mcId);

        String MERCHANT_VIP_CARD_LIST = "api/merchantCard/list"; // 会员卡列表
        @FormUrlEncoded
        @POST(MERCHANT_VIP_CARD_LIST)
        Call<BaseResponse> merchantVipCardList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * The scanned content travels as form fields from the map.
         */
        String SCAN_ORDER_INFO = "api/order/scanOrder"; //扫码载入票据信息
        @FormUrlEncoded
        @POST(SCAN_ORDER_INFO)
        Call<BaseResponse> scanOrderInfo(@Header("Vellevel-Token") String token,
                                         @FieldMap Map<String, Object> params);


        /**
         * seachName is encoded into a single path segment, the same way as in IMContactsAddFriend.
         */
        String SEACH_CUSTOM_INFO = "api/customCard/getCustomInfo/{seachName}";  // 根据车牌或者昵称 汽车图片
        @GET(SEACH_CUSTOM_INFO)
        Call<BaseResponse> secahCustomInfo(@Header("Vellevel-Token") String token,
                                           @Path("seachName") String seachName);

        String CUSTOM_CARD_LIST = "api/customCard/list"; // 用户持卡详情
        @FormUrlEncoded
        @POST(CUSTOM_CARD_LIST)
        Call<BaseResponse> customCardList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String CUSTOM_CARD_USERLIST = "api/merchantCard/userList";//用户会员卡列表
        @FormUrlEncoded
        @POST(CUSTOM_CARD_USERLIST)
        Call<BaseResponse> customCardUserList(@Header("Vellevel-Token") String token,
                                              @FieldMap Map<String, Object> params);

        /**
         * This shares the api/merchantCard/userList prefix with CUSTOM_CARD_USERLIST but is a GET
         * with userNum added as an extra segment, so it is a different request from the form POST.
         */
        String CUSTOM_CARD_USERNUM = "api/merchantCard/userList/{userNum}";
        @GET(CUSTOM_CARD_USERNUM)
        Call<BaseResponse> CustomCardSearch(@Header("Vellevel-Token") String token,
                                            @Path("userNum") String userNum);


        String CUSTOM_CARD_GIVE = "api/customCard/giveCardNum";  //赠送卡号
        @FormUrlEncoded
        @POST(CUSTOM_CARD_GIVE)
        Call<BaseResponse> customCardGive(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String CUSTOM_CARD_USECARD = "api/customCard/useCard";  //使用会员卡
        @FormUrlEncoded
        @POST(CUSTOM_CARD_USECARD)
        Call<BaseResponse> customCardUsecard(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String CUSTOM_CARD_UPDATE = "api/customCard/stopAndStartCard";  //暂停或者退卡
        @FormUrlEncoded
        @POST(CUSTOM_CARD_UPDATE)
        Call<BaseResponse> customCardUpdate(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String CUSTOM_CARD_RECORD_LIST = "api/customCard/recordList";  //用卡记录
        @FormUrlEncoded
        @POST(CUSTOM_CARD_RECORD_LIST)
        Call<BaseResponse> customCardUseRecord(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);


        /**
         * ccId is a decimal path segment.
         */
        String CUSTOM_CARD_DETAILS = "api/customCard/info/{ccId}";//会员卡详情
        @GET(CUSTOM_CARD_DETAILS)
        Call<BaseResponse> CustomCardDetails(@Header("Vellevel-Token") String token, @Path("ccId") int ccId);

        //>>>>>>>>>>>>>>>>>>>>>>>>>>>>  动态  >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        String DYNAMIC_NEWEST_PUBLISH = "api/dynamic/newestPublish";//获取动态列表【最新】
        @FormUrlEncoded
        @POST(DYNAMIC_NEWEST_PUBLISH)
        Call<BaseResponse> dynamicNewestPublish(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String DYNAMIC_SAVE_TOPIC = "api/dynamic/saveTopic";//创建话题
        @FormUrlEncoded
        @POST(DYNAMIC_SAVE_TOPIC)
        Call<BaseResponse> dynamicSaveTopic(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String DYNAMIC_SAVEPUBLISH = "api/dynamic/savePublish";//发布动态
        @FormUrlEncoded
        @POST(DYNAMIC_SAVEPUBLISH)
        Call<BaseResponse> dynamicSavePublish(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * The map's fields come first, then medias, so ["a","b"] adds medias=a&medias=b. Null
         * elements are skipped, and a null list sends no medias field.
         */
        @FormUrlEncoded
        @POST(DYNAMIC_SAVEPUBLISH)
        Call<BaseResponse> dynamicSavePublish(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params, @Field("medias") List<String> medias);

        /**
         * topic and topicId are added the same way, as two separate repeated fields. A topic is
         * paired with its id only by position, so the caller has to keep both lists in the same
         * order: topics ["x"] and ids [4] give topic=x&topicId=4.
         */
        @FormUrlEncoded
        @POST(DYNAMIC_SAVEPUBLISH)
        Call<BaseResponse> dynamicSavePublish(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params, @Field("medias") List<String> medias, @Field("topic") List<String> topics, @Field("topicId") List<Integer> topicIds);

        /**
         * id is a String here, unlike the int ids elsewhere, and is URL-encoded into the path.
         */
        String DYNAMIC_PUBLISH_INFO = "api/dynamic/publishInfo/{id}";//动态数据
        @GET(DYNAMIC_PUBLISH_INFO)
        Call<BaseResponse> dynamicPublishInfo(@Header("Vellevel-Token") String token, @Path("id") String id);

        String DYNAMIC_LIKE = "api/dynamic/like";//点赞
        @FormUrlEncoded
        @POST(DYNAMIC_LIKE)
        Call<BaseResponse> dynamicLike(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String DYNAMIC_DISLIKE = "api/dynamic/dislike";//点踩
        @FormUrlEncoded
        @POST(DYNAMIC_DISLIKE)
        Call<BaseResponse> dynamicDislike(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String DYNAMIC_ADD_COMMENT = "api/dynamic/addComment";//发布评论
        @FormUrlEncoded
        @POST(DYNAMIC_ADD_COMMENT)
        Call<BaseResponse> dynamicAddComment(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String DYNAMIC_COMMENT_LIST = "api/dynamic/getCommentList";//评论列表
        @FormUrlEncoded
        @POST(DYNAMIC_COMMENT_LIST)
        Call<BaseResponse> dynamicCommentList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String DYNAMIC_DELETE_COMMENT = "api/dynamic/deleteComment";//清除评论
        @FormUrlEncoded
        @POST(DYNAMIC_DELETE_COMMENT)
        Call<BaseResponse> dynamicDeleteComment(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * topicId is a decimal path segment.
         */
        String DYNAMIC_TOPIC_INFO = "api/dynamic/infoTopic/{topicId}";  // 话题详细
        @GET(DYNAMIC_TOPIC_INFO)
        Call<BaseResponse> topicInfo(@Header("Vellevel-Token") String token,
                                     @Path("topicId") int topicId);

        String DYNAMIC_TOPIC_PUBLIST = "api/dynamic/topicPublish";  // 发布话题
        @FormUrlEncoded
        @POST(DYNAMIC_TOPIC_PUBLIST)
        Call<BaseResponse> topicPublist(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String DYNAMIC_TOPIC_LIST = "api/dynamic/getTopicList";  // 热门话题

        //>>>>>>>>>>>>>>>>>>>>>>>>>>>>  活动  >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        String PUBLISH_ACTIVITY_SAVE = "api/activity/save";  // 发布活动
        @FormUrlEncoded
        @POST(PUBLISH_ACTIVITY_SAVE)
        Call<BaseResponse> publishActivitySave(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String PUBLISH_ACTIVITY_UPDATE = "api/activity/update";  // 活动编辑
        @FormUrlEncoded
        @POST(PUBLISH_ACTIVITY_UPDATE)
        Call<BaseResponse> publishActivityUpdate(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * Form POST; any filter and paging keys come from the caller's map.
         */
        String PUBLISH_ACTIVITY_LIST = "api/activity/list"; //活动列表
        @FormUrlEncoded
        @POST(PUBLISH_ACTIVITY_LIST)
        Call<BaseResponse> activityList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        /**
         * acId is the path key for details, delete, applicant removal and draft edit alike, and
         * the four requests differ only in their path prefix.
         */
        String PUBLISH_ACTIVITY_DETAILS = "api/activity/info/{acId}"; //活动详情
        @GET(PUBLISH_ACTIVITY_DETAILS)
        Call<BaseResponse> publishActivityDetails(@Header("Vellevel-Token") String token,
                                                  @Path("acId") int acId);

        String ACTIVITY_DELETE = "api/activity/delete/{acId}"; //活动删除
        @GET(ACTIVITY_DELETE)
        Call<BaseResponse> publishActivityDelete(@Header("Vellevel-Token") String token,
                                                 @Path("acId") int acId);

        String ACTIVITY_APPLYUSER_LIST = "api/activity/applyUserList"; //活动人员列表
        @FormUrlEncoded
        @POST(ACTIVITY_APPLYUSER_LIST)
        Call<BaseResponse> activityApplyUserList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String ACTIVITY_APPLY_USER_DELETE = "api/activity/applyUserDelete/{acId}";//活动人员清除
        @GET(ACTIVITY_APPLY_USER_DELETE)
        Call<BaseResponse> activityApplUserDelete(@Header("Vellevel-Token") String token,
                                                  @Path("acId") int acId);

        String ACTIVITY_APPLY_USERSAVE = "api/activity/applyUserSave"; //活动报名
        @FormUrlEncoded
        @POST(ACTIVITY_APPLY_USERSAVE)
        Call<BaseResponse> activityApplyUserSave(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String ACTIVITY_APPLYUSER_CHECK = "api/activity/checkApplyUser"; //活动审核
        @FormUrlEncoded
        @POST(ACTIVITY_APPLYUSER_CHECK)
        Call<BaseResponse> activityApplyUserCheck(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);


        /**
         * A GET with only the token header.
         */
        String ACTIVITY_DRAFT_INFO = "api/activity/draftInfo"; //活动草稿箱
        @GET(ACTIVITY_DRAFT_INFO)
        Call<BaseResponse> activityDraftInfo(@Header("Vellevel-Token") String token);


        String ACTIVITY_APPLYINFO = "api/activity/applyInfo/{acId}"; //活动草稿编辑
        @GET(ACTIVITY_APPLYINFO)
        Call<BaseResponse> editActivityInfo(@Header("Vellevel-Token") String token,
                                            @Path("acId") int acId);

        /**
         * Form POST; any search and paging keys come from the map.
         */
        String VENUES_LIST = "api/venues/getVenuesList";  // 场馆列表
        @FormUrlEncoded
        @POST(VENUES_LIST)
        Call<BaseResponse> venuesList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);


        String VENUES_SHOP_DETAIL = "api/venues/getShopDetail/{merchantId}";  //场馆商家信息
        @GET(VENUES_SHOP_DETAIL)
        Call<BaseResponse> venuesShopDetail(@Header("Vellevel-Token") String token, @Path("merchantId") int merchantId);

        /**
         * merchantId is written in decimal. dayTime is inserted as text and encoded as one
         * segment, so any slashes in a date string are escaped.
         */
        String VENUES_CHARGE_DETAIL = "api/venues/getChargeDetail/{merchantId}/{dayTime}";//场馆商家计费表
        @GET(VENUES_CHARGE_DETAIL)
        Call<BaseResponse> venuesChargeDetail(@Header("Vellevel-Token") String token, @Path("merchantId") int merchantId, @Path("dayTime") String dayTime);

        //>>>>>>>>>>>>>>>>>>>>>>>>>>>>> 场馆计费相关接口 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        String MERCHANT_PRICING_LIST = "api/merchantPricing/list";  // 场馆计费列表
        /**
         * Another POST with no body parameters, so Retrofit sends an empty body.
         */
        @POST(MERCHANT_PRICING_LIST)
        Call<BaseResponse> merchantPricingList(@Header("Vellevel-Token") String token);

        String MERCHANT_PRICING_SAVE = "api/merchantPricing/save";  // 场馆计费添加
        /**
         * The form body holds the map's fields, followed by equipIds repeated once per element, so
         * [3, 8] gives equipIds=3&equipIds=8. An empty list adds no equipIds field at all.
         */
        @FormUrlEncoded
        @POST(MERCHANT_PRICING_SAVE)
        Call<BaseResponse> merchantPricingSave(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params,
                                               @Field("equipIds") List<Integer> equipIds);


        /**
         * Uses the same encoding as merchantPricingSave, sent to the update path.
         */
        String MERCHANT_PRICING_UPDATE = "api/merchantPricing/update";  // 场馆计费修改
        @FormUrlEncoded
        @POST(MERCHANT_PRICING_UPDATE)
        Call<BaseResponse> merchantPricingUpdate(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params,
                                                 @Field("equipIds") List<Integer> equipIds);

        String MERCHANT_PRICING_INFO = "api/merchantPricing/info/{pricingId}";  // 场馆计费信息
        @GET(MERCHANT_PRICING_INFO)
        Call<BaseResponse> merchantPricingInfo(@Header("Vellevel-Token") String token, @Path("pricingId") int pricingId);

        String MERCHANT_PRICING_DETELE = "api/merchantPricing/delete/{pricingId}";  // 场馆计费删除
        @GET(MERCHANT_PRICING_DETELE)
        Call<BaseResponse> merchantPricingDetele(@Header("Vellevel-Token") String token, @Path("pricingId") int pricingId);

        String USABLE_EQUIPMENT = "api/merchantPricing/getUsableEquipment";  // 场馆可绑定计费设备
        /**
         * A POST with no body parameters, sent with an empty body.
         */
        @POST(USABLE_EQUIPMENT)
        Call<BaseResponse> usableEquipment(@Header("Vellevel-Token") String token);

        //>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  问题反馈  >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        String USER_FEEDBACK_SAVE = "api/customAdvice/save";//用户反馈
        /**
         * Form POST; what the feedback contains is decided by the caller's map.
         */
        @FormUrlEncoded
        @POST(USER_FEEDBACK_SAVE)
        Call<BaseResponse> userFeedbackUpload(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);


        //>>>>>>>>>>>>>>>>>>>>>>>>>>>> 游戏（赛事）天梯榜相关接口 >>>>>>>>>>>>>>>>>>>>>>>>>>>>
        String ACTIVITY_GAME_RANKING_LIST = "api/gameRanking/list"; // 游戏（赛事）天梯榜
        @FormUrlEncoded
        @POST(ACTIVITY_GAME_RANKING_LIST)
        Call<BaseResponse> activityGameRankingList(@Header("Vellevel-Token") String token,
                                                   @FieldMap Map<String, Object> params);

        /**
         * A GET with only the token header.
         */
        String GAME_RANKING_TRACK_LIST = "api/gameRanking/getTrackList"; // 游戏赛道
        @GET(GAME_RANKING_TRACK_LIST)
        Call<BaseResponse> gameTrackList(@Header("Vellevel-Token") String token);

        String GAME_VEHICLE_TYPE_LIST = "api/gameRanking/getVehicleTypeList"; // 游戏车辆类型赛道
        @GET(GAME_VEHICLE_TYPE_LIST)
        Call<BaseResponse> gameVehicleTypeList(@Header("Vellevel-Token") String token);

        String GAME_RANKING_USERBEST = "api/gameRanking/getUserBestGameRanking"; // 游戏排行最好成绩
        @FormUrlEncoded
        @POST(GAME_RANKING_USERBEST)
        Call<BaseResponse> activityGameRankingUserBest(@Header("Vellevel-Token") String token,
                                                       @FieldMap Map<String, Object> params);

        String GAME_RANKING_LIST = "api/gameRanking/matchList"; // 游戏最好成绩列表
        @FormUrlEncoded
        @POST(GAME_RANKING_LIST)
        Call<BaseResponse> gameRankingList(@Header("Vellevel-Token") String token,
                                           @FieldMap Map<String, Object> params);

        /**
         * A GET with only the token header; mId selects the single entry in the call below.
         */
        String GAME_VIEW_METER_LIST = "api/meter/list";  // 仪表列表
        @GET(GAME_VIEW_METER_LIST)
        Call<BaseResponse> gameViewMeterList(@Header("Vellevel-Token") String token);

        String GAME_VIEW_METER_INFO = "api/meter/info/{mId}";  // 仪表数据
        @GET(GAME_VIEW_METER_INFO)
        Call<BaseResponse> gameViewMeterInof(@Header("Vellevel-Token") String token,
                                             @Path("mId") int mId);

        String GAME_VIEW_METER_DELETE = "api/meter/delete"; // 仪表删除
        @FormUrlEncoded
        @POST(GAME_VIEW_METER_DELETE)
        Call<BaseResponse> gameViewMeterDelete(@Header("Vellevel-Token") String token,
                                               @Field("mIds") int[] mIds);

        String GAME_ADD_VIEW_METER_SAVE = "api/meter/save";  // 添加仪表
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST(GAME_ADD_VIEW_METER_SAVE)
        Call<BaseResponse> addViewMeterSave(@Header("Vellevel-Token") String token,
                                            @Body RequestBody jsonObject);

        String GAME_UPDATE_VIEW_METER_INFO = "api/meter/update"; // 编辑仪表
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        @POST(GAME_UPDATE_VIEW_METER_INFO)
        Call<BaseResponse> updateViewMeterInof(@Header("Vellevel-Token") String token,
                                               @Body RequestBody jsonObject);

        //>>>>>>>>>>>>>>>>>>>>>>>>>>>> 文件上传接口 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        String FILE_UPLOAD = "file/upload";
        @Multipart
        @POST("file/upload")
        Call<BaseResponse> fileUpload(
                @Header("Vellevel-Token") String token,
                @Query("type") int type,
                @Part List<MultipartBody.Part> partList);


        //>>>>>>>>>>>>>>>>>>>>>>>>>>>> 代理商相关接口 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
        String SELL_SHIPMENT_SCAN = "api/sell/shipment/scan/{code}";  // 扫码寄售方
        /**
         * The scanned code is encoded into a single path segment.
         */
        @GET(SELL_SHIPMENT_SCAN)
        Call<BaseResponse> sellShipmentScan(@Header("Vellevel-Token") String token,
                                            @Path("code") String code);

        String SELL_SHIPMENT_SAVE = "api/sell/shipment/save";  // 寄售保存
        @FormUrlEncoded
        @POST(SELL_SHIPMENT_SAVE)
        Call<BaseResponse> sellShipmentSave(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String SELL_SHIPMENT_LIST = "api/sell/shipment/list";  // 寄售列表
        @FormUrlEncoded
        @POST(SELL_SHIPMENT_LIST)
        Call<BaseResponse> sellShipmentList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);

        String SELL_SHIPMENT_INFO = "api/sell/shipment/info/{shId}";  // 寄售详情
        @GET(SELL_SHIPMENT_INFO)
        Call<BaseResponse> sellShipmentInfo(@Header("Vellevel-Token") String token, @Path("shId") int shId);

        String SELL_AGENT_INFO = "api/sell/agent/info";  // 代理详情
        @GET(SELL_AGENT_INFO)
        Call<BaseResponse> sellAgentInfo(@Header("Vellevel-Token") String token);

        /**
         * agentId is written in decimal into the path.
         */
        String SELL_AGENT_SALE_STATIS = "api/sell/agent/saleStatis/{agentId}";  // 代售数据
        @GET(SELL_AGENT_SALE_STATIS)
        Call<BaseResponse> sellSgentSaleStatis(@Header("Vellevel-Token") String token, @Path("agentId") int agentId);

        String SELL_DELIVERY_RECORD_INFO = "api/sell/deliveryRecord/info/{reId}";  // 领货详情
        @GET(SELL_DELIVERY_RECORD_INFO)
        Call<BaseResponse> sellDeliveryRecordInfo(@Header("Vellevel-Token") String token, @Path("reId") int reId);

        /**
         * Form POST; paging and filters come from the map.
         */
        String SELL_DELIVERY_RECORD_LIST = "api/sell/deliveryRecord/list";  // 领货列表
        @FormUrlEncoded
        @POST(SELL_DELIVERY_RECORD_LIST)
        Call<BaseResponse> sellDeliveryRecordList(@Header("Vellevel-Token") String token, @FieldMap Map<String, Object> params);


        //>>>>>>>>>>>>>>>>>>>>>>>>>>>> 用户链接相关接口 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

        String USER_LINK_INFO = "api/userLink/list";  //用户配置链接
        /**
         * A POST with only the token header, sent with an empty body.
         */
        @POST(USER_LINK_INFO)
        Call<BaseResponse> userDeviceLinkRecord(@Header("Vellevel-Token") String token);

        String USER_LINK_SAVE = "api/userLink/save"; //添加链接
        @FormUrlEncoded
        @POST(USER_LINK_SAVE)
        Call<BaseResponse> userDeviceLinkSave(@Header("Vellevel-Token") String token,
                                              @FieldMap Map<String, Object> params);

        String USER_LINK_DELETE = "api/userLink/delete"; //删除链接
        @FormUrlEncoded
        @POST(USER_LINK_DELETE)
        Call<BaseResponse> userDeviceLinkDelete(@Header("Vellevel-Token") String token,
                                                @Field("linkIds") List<Integer> linkIds);

        /**
         * linkId and linkStatus are both Strings, placed into the two braces by name. For example,
         * 12 and 0 produce api/userLink/updatelinkStatus/12/0.
         */
        String UPDATE_USER_LINK_STATUS = "api/userLink/updatelinkStatus/{linkId}/{linkStatus}"; //修改链接状态
        @GET(UPDATE_USER_LINK_STATUS)
        Call<BaseResponse> userDeviceLinkStatusUpdate(@Header("Vellevel-Token") String token,
                                                      @Path("linkId") String linkId,
                                                      @Path("linkStatus") String linkStatus);

    }


}
