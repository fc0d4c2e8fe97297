/*
 * Retrofit interface in which the two "." requests go to the base URL itself, one returning a
 * parsed Bin and one the raw body. download fetches any full URL passed in.
 */
package com.vellevel.simulator.gtble.gtapi;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface BinServer {

    /**
     * Sends a fixed desktop-browser User-Agent on this request only.
     */
    @Headers({"User-Agent:Mozilla/5.0 (Windows NT 10.0; WOW64)"})
    @GET(".")
    Call<Bin> getBin();

    @GET(".")
    Call<ResponseBody> getBins();

    @GET
    Call<ResponseBody> download(@Url String fileUrl);

}
