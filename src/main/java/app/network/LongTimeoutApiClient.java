package app.network;

import java.util.concurrent.TimeUnit;

import config.AppConfig;

import okhttp3.OkHttpClient;

import retrofit2.u_2;

import t4.h_2;

/**
 * Built from the same base URL as ApiClient, but with 1200-second (20-minute) timeouts and without
 * RequestInterceptor or ResponseInterceptor.
 */
public class LongTimeoutApiClient {
    private Api api;

    private LongTimeoutApiClient(){
        api = new u_2.b_2().c(AppConfig.getBaseUrl())
                .g(createClient())
                .b(u4.a_2.a())
                .a(h_2.d()).e().b(Api.class);
    }

    private OkHttpClient createClient(){
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(1200,TimeUnit.SECONDS)
                .writeTimeout(1200,TimeUnit.SECONDS)
                .readTimeout(1200,TimeUnit.SECONDS);
        return httpClient.build();
    }

    public static LongTimeoutApiClient getInstance(){
        return SingletonHolder.INSTANCE;
    }
    public Api getApi(){
        return this.api;
    }

    /**
     * The holder class defers construction to the first getInstance() call. JVM class
     * initialization keeps it single and thread-safe.
     */
    private static class SingletonHolder{
        private static final LongTimeoutApiClient INSTANCE = new LongTimeoutApiClient();
    }
}
