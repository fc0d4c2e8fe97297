/*
 * Lazily builds one Retrofit service for the Baidu translation API and exposes its single GET
 * call. The first getInstance call builds an OkHttp client with fixed timeouts, a connection pool
 * and an interceptor that rewrites User-Agent on every request. It then wraps that client in a
 * Gson-backed Retrofit at baseUrl. Callers take the service from getInstance and call BDTranslate,
 * supplying every query value, salt and sign included.
 */
package com.vellevel.simulator.network;

import com.vellevel.simulator.model.translatevo.BaseBDResponse;
import com.vellevel.simulator.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 百度翻译服务相关接口
 */
public class RetrofitBDTranslate {
    /**
     * Volatile, so a thread reading it outside the lock sees the value the building thread wrote.
     */
    private static volatile IRetrofitServer iServer;
    public static String baseUrl = "https://fanyi-api.baidu.com/api/";
    public static String BaseUrl = "https://fanyi-api.baidu.com/api/";
    private static Retrofit retrofit = null;
    private static final int READ_TIMEOUT = 100;
    private static final int CONNECT_TIMEOUT = 60;
    private static final int WRITE_TIMEOUT = 60;
    /**
     * Only the first caller that gets the lock while retrofit is null builds the client and
     * service. Later callers reuse the same instance.
     */
    public static IRetrofitServer getInstance(){
        if (iServer == null) {
            synchronized (RetrofitBDTranslate.class) {
                if (retrofit == null) {
                    // baseUrl ends in "/", so relative paths resolve under "api/" instead of
                    // replacing that segment.
                    retrofit = new Retrofit.Builder().client(getOkHttpClient()).baseUrl(baseUrl)
                            //添加数据转换器
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    iServer = retrofit.create(IRetrofitServer.class);
                }
            }
        }
        // The unlocked check reads the volatile iServer, which is set last inside the lock, so a
        // caller that skips the lock always gets a built service.
        return iServer;
    }

    private static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);// 设置读取超时时间
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);// 设置请求超时时间
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);// 设置写入超时时间
        // Keeps up to 32 idle connections open and evicts any that stay idle longer than 5
        // minutes.
        ConnectionPool pool = new ConnectionPool(32,5,TimeUnit.MINUTES);//支持最大空闲连接数
        builder.connectionPool(pool);//保持连接
        OkHttpClient client = builder.addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        // Removing first leaves the request with one User-Agent value, not two.
                        // getUserAgent is called again for each request.
                        Request request = chain.request()
                                .newBuilder()
                                .removeHeader("User-Agent")//移除旧的
                                .addHeader("User-Agent", getUserAgent())//添加真正的头部
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        return client;

    }

    public static String getUserAgent() {
        StringBuffer userAgent = new StringBuffer();
        String sysUserAgent = System.getProperty("http.agent");
        for (int i = 0, length = sysUserAgent.length(); i < length; i++) {
            char c = sysUserAgent.charAt(i);
            // Characters up to 0x1f and from 0x7f upward are escaped. Everything in between is
            // copied as is.
            if (c <= '\u001f' || c >= '\u007f') {
                userAgent.append(String.format("\\u%04x", (int) c));
            }else{
                userAgent.append(c);
            }
        }
        LogUtils.i("RetrofitUtils","User-Agent: "+userAgent.toString());
        return userAgent.toString();
    }


    public interface IRetrofitServer {

        /**
         * 百度翻译接口
         */
        String BD_TRANSLATE = "trans/vip/translate?";

        /**
         * 百度请求
         *
         * @param q     待翻译字符
         * @param from  待翻译语言
         * @param to    译文语言
         * @param appid 翻译appid
         * @param salt  随机数
         * @param sign  签名
         */
        @GET(BD_TRANSLATE)
        Call<BaseBDResponse> BDTranslate(@Query("q") String q, @Query("from") String from, @Query("to") String to, @Query("appid") String appid, @Query("salt") String salt, @Query("sign") String sign);

    }
}
