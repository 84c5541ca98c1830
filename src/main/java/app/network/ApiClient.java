/*
 * Builds one Retrofit-backed Api whose calls go through an OkHttp client with 20-second connect,
 * write and read timeouts plus the request and response interceptors. The nested holder class
 * creates the single instance on the first getInstance call, and JVM class initialization makes
 * that thread-safe.
 */
package app.network;

import java.util.concurrent.TimeUnit;

import config.AppConfig;

import interceptor.RequestInterceptor;
import interceptor.ResponseInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;


/**
 * Retrofit创建单例类
 */
public class ApiClient {
    private Api api;

    private ApiClient(){
        // The base URL is read only once, here, so later changes to AppConfig do not reach this
        // instance.
        api = new Retrofit.Builder().baseUrl(AppConfig.getBaseUrl())
                .client(createClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(Api.class);

    }

    private OkHttpClient createClient(){
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(20,TimeUnit.SECONDS)
                .writeTimeout(20,TimeUnit.SECONDS)
                .readTimeout(20,TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor())
                .addInterceptor(new ResponseInterceptor());
        return httpClient.build();
    }

    public static ApiClient getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public Api getApi(){
        return this.api;
    }

    private static class SingletonHolder{
        private static final ApiClient INSTANCE = new ApiClient();
    }
}
