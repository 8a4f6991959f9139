/*
 * Declares three Retrofit overloads of one group-info query whose replies stay untyped Object, so
 * the converter's generic result reaches the caller. They differ in how arguments travel: URL path
 * segments, a request body, or form fields.
 */
package com.melrera.miaoliao.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TXApiServer {

    /**
     * All five values go into path segments, each URL-encoded by Retrofit before substitution.
     */
    @GET("group_open_http_svc/get_group_info/{sdkappid}/{identifier}/{usersig}/{random}/{contenttype}")
    Observable<Object> queryTXCommon(@Path("sdkappid") String sdkappid,
                                        @Path("identifier") String identifier,
                                        @Path("usersig") String usersig,
                                        @Path("random") String random,
                                        @Path("contenttype") String contenttype);


    /**
     * Query parameters are fixed in the annotation; only the body varies per call.
     */
    @POST("v4/group_open_http_svc/get_group_info?sdkappid=YOUR_SDK_APP_ID&identifier=administrator")
    Observable<Object> queryTXCommon(@Body RequestBody params);


    /**
     * Each map entry becomes a form field; Retrofit throws on null keys or values.
     */
    @FormUrlEncoded
    @POST("v4/group_open_http_svc/get_group_info")
    Observable<Object> queryTXCommon(@FieldMap Map<String, Object> params);
}
