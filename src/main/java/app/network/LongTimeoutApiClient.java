/*
 * Builds a second Api implementation against the same base URL, with 1200-second connect, write
 * and read timeouts and without the request and response interceptors that ApiClient adds. A
 * nested holder class creates it on the first getInstance call.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import config.AppConfig;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;


public class LongTimeoutApiClient {
    private Api api;

    private LongTimeoutApiClient(){
        api = new Retrofit.Builder().baseUrl(AppConfig.getBaseUrl())
                .client(createClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(Api.class);
    }

    private OkHttpClient createClient(){
        // Each limit applies to one phase of the call, not to the whole call; 1200 seconds is 20
        // minutes.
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

    private static class SingletonHolder{
        private static final LongTimeoutApiClient INSTANCE = new LongTimeoutApiClient();
    }
}
