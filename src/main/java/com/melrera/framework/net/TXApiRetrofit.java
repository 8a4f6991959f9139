/*
 * Holds one lazily created instance whose TXApiServer client is built once, on the first
 * getInstance call, from ApiRetrofit.create for Config.getApiServerUrl(); the method is
 * synchronized, so concurrent first calls still create only one instance.
 */
package com.melrera.framework.net;

import com.melrera.miaoliao.api.TXApiServer;
import com.melrera.miaoliao.config.Config;

/**
 * IM 群组接口的 Retrofit 单例
 */
public class TXApiRetrofit {
    private static TXApiRetrofit instance;
    private final TXApiServer apiServer = ApiRetrofit.create(Config.getApiServerUrl()).create(TXApiServer.class);

    public static synchronized TXApiRetrofit getInstance() {
        if (instance == null) {
            instance = new TXApiRetrofit();
        }
        return instance;
    }

    public TXApiServer getApiService() {
        return apiServer;
    }
}
