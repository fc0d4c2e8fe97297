/*
 * Holds a separate lazily built Retrofit service for the WeChat OAuth endpoints, with its own
 * OkHttp client and connection pool. Calls here decode directly into the token and user-info view
 * objects instead of BaseResponse, and they send no app token or Time-Zone header. Each request's
 * User-Agent is rebuilt and logged by getUserAgent.
 */
package com.vellevel.simulator.network;

import com.vellevel.simulator.model.wechatvo.WeChantTokentVo;
import com.vellevel.simulator.model.wechatvo.WeChantUserInfoVo;
import com.vellevel.simulator.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class RetrofitWeChatUtils {
    // 定义一个变量储存retrofit
    private static Retrofit retrofit = null;
    /**
     * Uses the same volatile double-checked setup as the app service, so at most one client is
     * ever created for these endpoints.
     */
    private static volatile IRetrofitServer iServer = null;

    // 获取实例化对象
    public static IRetrofitServer getInstance() {
        if (iServer == null) {
            synchronized (RetrofitWeChatUtils.class) {
                if (iServer == null) {
                    // baseUrl is read only on this first build. Later changes to baseUrl or
                    // BaseUrl do not affect the cached service.
                    retrofit = new Retrofit.Builder()
                            .client(getOkHttpClient())
                            .baseUrl(baseUrl)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    iServer = retrofit.create(IRetrofitServer.class);
                }
            }
        }
        return iServer;
    }

    /**
     * okHttpClient对象
     */
    private static OkHttpClient getOkHttpClient() {
        final int READ_TIMEOUT = 100;
        final int CONNECT_TIMEOUT = 60;
        final int WRITE_TIMEOUT = 60;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //设置超时
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        //连接池
        builder.connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES));

        // Replaces only the User-Agent. Unlike the app client, this interceptor adds no token or
        // time zone, because these requests go to the third-party host.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request build = chain.request().newBuilder()
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", getUserAgent())
                        .build();
                return chain.proceed(build);
            }
        });

        return builder.build();
    }

    public static String BaseUrl = "https://api.weixin.qq.com/sns/";

    /**
     * A public mutable copy of BaseUrl, read once when getInstance first builds the service.
     */
    public static String baseUrl = BaseUrl;

    public interface IRetrofitServer {
        /**
         * 获取AccessToken（调取微信的access_token接口）
         */
        String WECHAT_ACCESS_TOKEN = "oauth2/access_token?";

        /**
         * The four values are sent as query parameters, and any null among them is left out of the
         * URL.
         */
        @GET(WECHAT_ACCESS_TOKEN)
        Call<WeChantTokentVo> weChantAccessToken(@Query("appid") String appId,
                                                 @Query("secret") String secret,
                                                 @Query("code") String code,
                                                 @Query("grant_type") String grantType);


        /**
         * 根据accessToken获取用户信息
         */
        String WECHAT_USERINFO = "userinfo?";

        /**
         * Takes the access token returned by weChantAccessToken together with the user's openid.
         * Both are sent as query parameters, not headers.
         */
        @GET(WECHAT_USERINFO)
        Call<WeChantUserInfoVo> weChantAccessUserInfo(@Query("access_token") String accessToken,
                                                      @Query("openid") String openId);
    }

    /**
     * Unlike the V2 version, nothing is cached here: the interceptor calls this for every request,
     * so the string is rebuilt and logged on each call.
     */
    public static String getUserAgent() {
        StringBuffer buffer = new StringBuffer();
        // Replace 拿到的 User-Agent 的非ASCII可打印字符
        String str = System.getProperty("http.agent");
        for (int i = 0, length = str.length(); i < length; i++) {
            char c = str.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                buffer.append(String.format("\\u%04x", (int) c));
            } else {
                buffer.append(c);
            }
        }
        LogUtils.i("RetrofitUtils", "User-Agent: " + buffer.toString());
        return buffer.toString();
    }
}
