/*
 * Retrofit declarations for the login endpoints. Every call is a form-url-encoded POST whose body
 * keys come from the @Field names, and each returns an RxJava Observable that sends the request
 * only when it is subscribed.
 */
package com.zalredor.leyu.ui.login.model.api;

import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.login.model.entity.LoginResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {
    @FormUrlEncoded
    @POST("/weibopay/token/create")
    Observable<LoginResp> createToken(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * Answers with plain ResponseData rather than LoginResp, so no token data is parsed from this
     * reply.
     */
    @FormUrlEncoded
    @POST("/weibopay/user/reset-login-password")
    Observable<ResponseData> resetLoginPassword(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    /**
     * Uses the same path as createToken; only the extra captcha fields differ, so the two requests
     * are told apart by the form body alone.
     */
    @FormUrlEncoded
    @POST("/weibopay/token/create")
    Observable<LoginResp> createTokenWithCaptcha(@Field("mobile") String mobile,
                                                 @Field("password") String password,
                                                 @Field("captchaId") String captchaId,
                                                 @Field("captchaCode") String captchaCode);

    @FormUrlEncoded
    @POST("/weibopay/token/sms-login")
    Observable<LoginResp> createSmsToken(@Field("mobile") String mobile,
                                         @Field("smsCode") String smsCode,
                                         @Field("captchaId") String captchaId,
                                         @Field("captchaCode") String captchaCode);
}
