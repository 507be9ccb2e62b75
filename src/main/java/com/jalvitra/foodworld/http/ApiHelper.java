/*
 * Builds and caches the Retrofit proxies for Api. getInstance serves a client that adds the stored
 * login token as a header and runs a logging interceptor. getProgressInstance serves a client
 * whose OkHttp builder is wrapped by ProgressManager for transfer progress, and that client adds
 * no token header. Both proxies parse replies with Gson, adapt calls to RxJava 2 and read the base
 * URL from get_url when they are first built.
 */
package com.jalvitra.foodworld.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalvitra.foodworld.MyApplication;
import com.jalvitra.foodworld.util.SharedPrefrencesUtils;

import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiHelper {
    /**
     * Created on first use; reset clears it, so the next getInstance builds a new Retrofit and
     * reads the base URL again.
     */
    private static volatile Api api;
    /**
     * Never cleared by reset, so it keeps the base URL that was read when it was first built.
     */
    private static volatile Api progressApi;

    private ApiHelper() {
    }

    public static Api getProgressInstance() {
        // Double-checked locking: the volatile read skips the lock once the proxy exists, and the
        // second check inside the lock stops two threads from each creating one.
        if (progressApi == null) {
            synchronized (ApiHelper.class) {
                if (progressApi == null) {
                    progressApi = getProgressRetrofit().create(Api.class);
                }
            }
        }

        return progressApi;
    }

    public static Api getInstance() {
        if (api == null) {
            synchronized (ApiHelper.class) {
                if (api == null) {
                    api = getRetrofit().create(Api.class);
                }
            }
        }

        return api;
    }

    /**
     * Only the token-header proxy is dropped. The token itself is read on every request, so
     * changing it needs no reset.
     */
    public static void reset() {
        api = null;
    }

    public static Retrofit getRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(new Gson())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(getOkHttpClient()).baseUrl(get_url());
        return builder.build();
    }

    public static Retrofit getProgressRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(new Gson())).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(getProgressOkHttpClient()).baseUrl(get_url());
        return builder.build();
    }

    public static OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 添加 token 请求头
        builder.addInterceptor(addHttpHeader());
        // HTTP 请求日志拦截器
        builder.addInterceptor(addHttpLog());
        // Connecting and reading time out after 20 seconds, writing after 15.
        builder.connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).writeTimeout(15L, TimeUnit.SECONDS);
        return builder.build();
    }

    public static Interceptor addHttpHeader() {
        return chain -> {
            Request request = chain.request();
            // Read from shared preferences for each request, so a login or logout takes effect on
            // the next call without rebuilding the client.
            String token = SharedPrefrencesUtils.getToken(MyApplication.mContext);
            // Without a token the request goes out unchanged rather than with an empty header.
            if (!TextUtils.isEmpty(token)) {
                Request newRequest = request.newBuilder()
                        .addHeader("token", token)
                        .build();
                return chain.proceed(newRequest);
            } else {
                return chain.proceed(request);
            }
        };
    }

    public static OkHttpClient getProgressOkHttpClient() {
        // ProgressManager wraps the builder so that upload and download progress can be observed.
        // This client has no token interceptor, so FileApi.uploadFile sends the token as a form
        // part instead.
        OkHttpClient.Builder builder = ProgressManager.getInstance().with(new OkHttpClient.Builder());
        // HTTP 请求日志拦截器
        builder.addInterceptor(addHttpLog());
        builder.connectTimeout(20L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).writeTimeout(15L, TimeUnit.SECONDS);
        return builder.build();
    }

    public static HttpLoggingInterceptor addHttpLog() {
        // BODY level logs headers and full bodies, but the logger below discards every line it
        // receives.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        // 日志输出被丢弃
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(s -> {

        });
        loggingInterceptor.setLevel(level);
        return loggingInterceptor;
    }

    public static HttpLoggingInterceptor addHttpHeaderLog() {
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.HEADERS;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(s -> {

        });
        loggingInterceptor.setLevel(level);
        return loggingInterceptor;
    }

    public static String get_url() {
        // Read on every call, so setting the foodworld.api_url system property before a proxy is
        // built changes the server; without the property the default is used.
        return System.getProperty("foodworld.api_url", "https://api.example/");
    }
}
