// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager): once a global domain is set, every request of an
// OkHttp client built through with(builder) goes to that domain's scheme, host and port (path and query kept).
package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private volatile HttpUrl globalDomain;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void setGlobalDomain(String globalDomain) {
        this.globalDomain = HttpUrl.get(globalDomain);
    }

    /** Adds the interceptor that redirects the requests to the global domain. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        // Every request goes to the global domain; a Domain-Name header, which RetrofitUrlManager
        // uses to pick another domain, is ignored here.
        return builder.addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl domain = globalDomain;
            if (domain == null) return chain.proceed(request);
            HttpUrl url = request.url().newBuilder().scheme(domain.scheme()).host(domain.host()).port(domain.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        });
    }
}
