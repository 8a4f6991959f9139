/*
 * Builds the shared HTTP stack: create puts together an OkHttp client with 20-second timeouts, a
 * token-header interceptor and a logging interceptor, wrapped in Retrofit with Gson conversion and
 * RxJava2 call adapters. The lazily made singleton holds the main ApiServer proxy, and the sibling
 * singletons reuse create for their own interfaces.
 */
package com.melrera.framework.net;

import android.text.TextUtils;

import com.melrera.framework.util.SPUtil;
import com.melrera.miaoliao.api.ApiServer;
import com.melrera.miaoliao.config.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 后台接口的 Retrofit 单例（地址见 Config.getApiServerUrl()）
 */
public class ApiRetrofit {
    private static ApiRetrofit instance;
    /**
     * Built during construction, so the base URL is read once, on the first getInstance.
     */
    private final ApiServer apiServer = create(Config.getApiServerUrl()).create(ApiServer.class);

    public static synchronized ApiRetrofit getInstance() {
        if (instance == null) {
            instance = new ApiRetrofit();
        }
        return instance;
    }

    public ApiServer getApiService() {
        return apiServer;
    }

    /**
     * 已登录时每个请求带上请求头 Authorization: token（请求自己设置了的除外）
     */
    static Retrofit create(String baseUrl) {
        // Every call builds a new client, so each singleton that calls create gets its own client.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    // The token is read on every request, so logging in or out takes effect
                    // without rebuilding the client.
                    String token = SPUtil.getToken();
                    if (!TextUtils.isEmpty(token) && request.header("Authorization") == null) {
                        // The raw token is sent as the header value, with no scheme prefix.
                        request = request.newBuilder().header("Authorization", token).build();
                    }
                    return chain.proceed(request);
                })
                .addInterceptor(LogInterceptor.getLogInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
