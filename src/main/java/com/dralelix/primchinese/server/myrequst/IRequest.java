/*
 * Declares a Retrofit service in which each method returns an unexecuted Call with a raw
 * ResponseBody that the caller reads itself. The POST methods send their map as form-encoded
 * fields, and getUserInfo puts the device id into its path. urlMap pairs method names with the
 * same path constants, so a route can be found by name.
 */
package com.dralelix.primchinese.server.myrequst;

import com.dralelix.primchinese.util.InitHashMap;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface IRequest {

    /**
     * The keys match the method names, and the values are the constants used in the annotations,
     * so a change in HttpUrlConfig reaches both; the field is implicitly static final, but the map
     * stays mutable.
     */
    InitHashMap<String, String> urlMap = new InitHashMap<>(
            new String[]{"requestStart", HttpUrlConfig.URL_START},
            new String[]{"getAdProperty", HttpUrlConfig.URL_AD_PROPERTY},
            //反馈>> 这个是后台，直接全路径
            new String[]{"postFeedBack", HttpUrlConfig.URL_FEEDBACK},
            new String[]{"getUserInfo", HttpUrlConfig.URL_GET_USERINFO},
            new String[]{"updateUserInfo", HttpUrlConfig.URL_UPDATE_USERINFO},
            new String[]{"postNetException", HttpUrlConfig.URL_POST_MESSAGE}
    );


    @GET
    Call<ResponseBody> getByUrl(@Url String url);

    /**
     * These app-management constants are absolute URLs, so Retrofit ignores the client's base URL
     * for them.
     */
    @FormUrlEncoded
    @POST(HttpUrlConfig.URL_AD_PROPERTY)
    Call<ResponseBody> getAdProperty(@FieldMap Map<String, Object> params);


    @FormUrlEncoded
    @POST(HttpUrlConfig.URL_START)
    Call<ResponseBody> requestStart(@FieldMap Map<String, Object> params);


    /**
     * The leading slash resolves against the host of the base URL and drops any base path;
     * Retrofit URL-encodes the id before putting it in the path segment.
     */
    @GET(HttpUrlConfig.URL_GET_USERINFO + "{deviceId}")
    Call<ResponseBody> getUserInfo(@Path("deviceId") String devicesId);

    @FormUrlEncoded
    @POST(HttpUrlConfig.URL_UPDATE_USERINFO)
    Call<ResponseBody> updateUserInfo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(HttpUrlConfig.URL_POST_MESSAGE)
    Call<ResponseBody> postNetException(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(HttpUrlConfig.URL_FEEDBACK)
    Call<ResponseBody> postFeedBack(@FieldMap Map<String, Object> params);


}
