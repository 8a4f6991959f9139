/*
 * Lazily created singleton holding an HWApiServer proxy made by ApiRetrofit.create on the same
 * base URL, so it shares the token header, timeouts and logging but has its own client.
 */
package com.melrera.framework.net;

import com.melrera.miaoliao.api.HWApiServer;
import com.melrera.miaoliao.config.Config;

/**
 * 内容审核接口的 Retrofit 单例
 */
public class HWApiRetrofit {
    private static HWApiRetrofit instance;
    private final HWApiServer apiServer = ApiRetrofit.create(Config.getApiServerUrl()).create(HWApiServer.class);

    public static synchronized HWApiRetrofit getInstance() {
        if (instance == null) {
            instance = new HWApiRetrofit();
        }
        return instance;
    }

    public HWApiServer getApiService() {
        return apiServer;
    }
}
