/*
 * Rewrites caching on every OkHttp call according to connectivity: offline requests are forced to
 * the cache, and each response gets a Cache-Control header that replaces the server's.
 */
package com.vellevel.simulator.network.interceptor;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetWorkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        // 有网络时 设置缓存超时时间0个小时
        int maxAge = 0;
        // 无网络时，设置超时为1天
        int maxStale = 86400;
        Request request = chain.request();
        // With FORCE_CACHE and no stored response, OkHttp answers with a 504 instead of reaching
        // the network.
        if (!NetUtil.isConnected()) {
            //无连接时强制使用缓存
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);
        // Connectivity is checked again here, so if it changes during the call the header follows
        // the state afterwards. When online, "public,max-age=0" makes a stored reply stale at
        // once.
        if (NetUtil.isConnected()) {
            response = response.newBuilder()
                    .header("Cache-Control", "public,max-age=" + maxAge)
                    .build();
        } else {
            response = response.newBuilder()
                    .header("Cache-Control", "public, only-if-cache, max-stale=" + maxStale)
                    .build();
        }
        return response;
    }
}
