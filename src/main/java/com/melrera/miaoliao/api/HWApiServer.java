/*
 * Declares moderation requests for Retrofit whose replies parse straight into HwTextResultBean
 * without a BaseData wrapper; each body is sent unchanged and the paths are relative to the base
 * URL.
 */
package com.melrera.miaoliao.api;

import com.melrera.miaoliao.bean.HwTextResultBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface HWApiServer {
    @POST("moderation/text")
    Observable<HwTextResultBean> runTextModeration(@Body RequestBody body);


    @POST("moderation/image")
    Observable<HwTextResultBean> runImageBatchModeration(@Body RequestBody body);

    // 上传视频
    @PUT(" ")
    Observable<HwTextResultBean> putBodyVideoFile(@Body RequestBody body);
}
