package com.zalredor.leyu.net;

import com.zalredor.leyu.app.LeYuApplicationLike;
import com.zalredor.leyu.util.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheControlInterceptor implements Interceptor{

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 无网络时强制使用缓存
        if(!NetworkUtil.isNetworkAvailable(LeYuApplicationLike.getInstance().getApplication())){
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response response = chain.proceed(request);

        // Availability is checked again after proceed, so the header chosen reflects the state
        // when the response arrives, not when the request left.
        if(NetworkUtil.isNetworkAvailable(LeYuApplicationLike.getInstance().getApplication())){
            int maxAge = 0 ;
            response = response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // 离线时缓存最长保留28天
            int maxStale = 60*60*24*28;
            // 60*60*24*28 gives 2,419,200 seconds.
            response = response.newBuilder()
                    .header("Cache-Control","public, only-if-cached, max-stale="+maxStale)
                    .removeHeader("Pragma")
                    .build();
        }
        return response ;
    }
}
