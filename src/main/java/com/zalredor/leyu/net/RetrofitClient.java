/*
 * Builds and caches Retrofit service proxies. createService looks up a proxy by interface name
 * plus base URL and, on a miss, asks createRetrofit. createRetrofit reuses one Retrofit for the
 * default URL and builds a fresh one, with its own OkHttpClient, for any other URL. Every client
 * shares the same three interceptor instances and is configured with certificates from a raw
 * resource.
 */
package com.zalredor.leyu.net;

import com.zalredor.leyu.R;
import com.zalredor.leyu.app.LeYuApplicationLike;
import com.zalredor.leyu.net.ssl.SslConfig;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * The system property leyu.api overrides the default base URL; it is read once, when the class
     * loads.
     */
    public static final String BASE_URL = System.getProperty("leyu.api", "https://api.sample-app.example");

    private static Retrofit retrofit;

    private static SignLogInterceptor signInterceptor = new SignLogInterceptor();

    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    private static CacheControlInterceptor cacheInterceptor = new CacheControlInterceptor();

    private static Map<String, Object> serviceCache = new HashMap<>();


    public static <T> T createService(Class<T> service) {
        return createService(service, BASE_URL);
    }

    /**
     * Synchronized so two threads cannot both miss and create the same service; the cast is
     * unchecked and rests on each key holding a proxy of the class named in it.
     */
    public static synchronized <T> T createService(Class<T> service, String baseUrl) {
        T cachedService = (T) serviceCache.get(service.getName() + baseUrl);
        if (cachedService == null) {
            cachedService = createRetrofit(baseUrl).create(service);
            serviceCache.put(service.getName() + baseUrl, cachedService);
        }
        return cachedService;
    }

    private static OkHttpClient createHttpClient() {
        InputStream inputStream = LeYuApplicationLike.getContext().getResources().openRawResource(R.raw.leyuqianbao_com);
        OkHttpClient.Builder builder = newClientBuilder();
        SslConfig sslConfig = new SslConfig(builder);
        sslConfig.applyCertificates(inputStream);
        return builder.build();
    }

    public static Retrofit createRetrofit(String baseUrl) {
        // Only a default-URL call can return the stored instance; calls for other URLs always
        // build a new one.
        if (retrofit != null && BASE_URL.equals(baseUrl)) {
            return retrofit;
        }
        Retrofit newRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(createHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // 只缓存默认地址的Retrofit
        if (BASE_URL.equals(baseUrl)) {
            retrofit = newRetrofit;
        }
        return newRetrofit;

    }

    private static OkHttpClient.Builder newClientBuilder() {
        // Application interceptors run in the order added, so signing happens before logging; the
        // cache interceptor is a network interceptor and sees only exchanges that go to the
        // network.
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(cacheInterceptor)
                .addInterceptor(signInterceptor)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
    }
}
