/*
 * Declares the app's HTTP endpoints as a Retrofit interface that ApiFacade calls through
 * RetrofitClient. GET methods send their arguments as query parameters, and POST methods are
 * form-encoded with each argument as a named field. Every method returns an RxJava Observable of
 * its response entity.
 */
package com.zalredor.leyu.ui.api;

import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.login.model.entity.LoginResp;
import com.zalredor.leyu.ui.main.model.entity.PopupScreenAdResp;
import com.zalredor.leyu.ui.main.model.entity.SplashAdResp;
import com.zalredor.leyu.ui.main.model.entity.TinkerPatchResp;
import com.zalredor.leyu.ui.main.model.entity.UpdateVersionResp;
import com.zalredor.leyu.ui.member.model.entity.CompanyResp;
import com.zalredor.leyu.ui.member.model.entity.ResetTraderPwdResp;
import com.zalredor.leyu.ui.member.model.entity.UserInfoResp;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every path starts with "/", so Retrofit resolves it from the root of the base URL's host and
 * drops any path segment in the base URL. sendSmsCode and sendSmsWithCaptcha post to the same path
 * and differ only in the two captcha fields. fetchUpdateVersion and fetchBugPack both send the
 * version under the query key "versioncode". Argument names in the annotations are the wire names,
 * so renaming a Java parameter is safe but changing an annotation string changes the request.
 */
public interface ApiService {

    /**
     * 获取图片验证码
     */
    @GET("/weibopay/captcha/create")
    Observable<ImageCodeResp> fetchImageCode();

    /**
     * 升级
     *
     * @return
     */
    @GET("/version/version-update/ios-update")
    Observable<UpdateVersionResp> fetchUpdateVersion(@Query("clienttype") String clienttype, @Query("versioncode") int versioncode);

    /**
     * 发送短信验证码
     *
     * @param mobile
     * @param intention
     * @return
     */
    @FormUrlEncoded
    @POST("/weibopay/sms-auth/create")
    Observable<ResponseData> sendSmsCode(@Field("mobile") String mobile, @Field("intention") String intention);

    /**
     * 发送短信验证码
     *
     * @param mobile
     * @param intention
     * @param captchaId
     * @param captchaCode
     * @return
     */
    @FormUrlEncoded
    @POST("/weibopay/sms-auth/create")
    Observable<ResponseData> sendSmsWithCaptcha(@Field("mobile") String mobile, @Field("intention") String intention,
                                                @Field("captchaId") String captchaId, @Field("captchaCode") String captchaCode);


    /**
     * 注册设备
     *
     * @param registrationId
     * @param androidId
     * @param macAddress
     * @param imei
     * @param deviceName
     * @param clientInfo
     * @return
     */
    @FormUrlEncoded
    @POST("/weibopay/app/device-data")
    Observable<ResponseData> registerDeviceData(@Field("registrationId") String registrationId, @Field("androidId") String androidId,
                                                @Field("macAddress") String macAddress, @Field("imei") String imei, @Field("deviceName") String deviceName,
                                                @Field("clientInfo") String clientInfo);


    /**
     * 获取用户详情
     *
     * @return
     */
    @GET("/weibopay/user/config")
    Observable<UserInfoResp> fetchUserConfig();

    /**
     * 获取服务器最新补丁
     *
     * @return
     */
    @GET("/version/bug-pack/get-bug-pack")
    Observable<TinkerPatchResp> fetchBugPack(@Query("clienttype") String clienttype, @Query("versioncode") int versionCode);

    /**
     * 登陆接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/weibopay/token/create")
    Observable<LoginResp> loginByPassword(@Field("mobile") String mobile, @Field("password") String password);


    /**
     * 重置交易密码
     *
     * @return
     */
    @GET("/weibopay/escrow-account/modify-payment-password")
    Observable<ResetTraderPwdResp> fetchResetTraderPwd();


    /**
     * 公司信息
     *
     * @return
     */
    @GET("/weibopay/config/info")
    Observable<CompanyResp> fetchCompanyConfig();

    /**
     * 闪屏广告
     *
     * @return
     */
    @GET("/weibopay/adv/splash")
    Observable<SplashAdResp> fetchSplashAd();

    /**
     * 弹屏广告
     * @return
     */
    @GET("/weibopay/adv/adv")
    Observable<PopupScreenAdResp> fetchPopupAd();
}
