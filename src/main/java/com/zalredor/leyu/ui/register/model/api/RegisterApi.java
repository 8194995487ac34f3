/*
 * Retrofit interface for account creation that sends the four values as form fields of a POST.
 */
package com.zalredor.leyu.ui.register.model.api;

import com.zalredor.leyu.net.ResponseData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterApi {

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root of the base URL
     * and drops any path the base URL has.
     */
    @FormUrlEncoded
    @POST("/weibopay/user/create")
    Observable<ResponseData> createUser(@Field("mobile") String mobile, @Field("code") String code,
                                        @Field("password") String password, @Field("channel") String channel);
}
