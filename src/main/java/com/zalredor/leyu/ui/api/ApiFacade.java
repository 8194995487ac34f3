/*
 * Gives static entry points for the app's HTTP calls. Each method gets an ApiService proxy from
 * RetrofitClient.createService and returns the Observable from one endpoint without subscribing to
 * it, so no request is sent until the caller subscribes. Only sendSms adds logic: it picks one of
 * two SMS endpoints depending on whether captcha values are present.
 */
package com.zalredor.leyu.ui.api;

import android.text.TextUtils;

import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.net.RetrofitClient;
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

public class ApiFacade {

    /**
     * 获取图片验证码
     */
    public static Observable<ImageCodeResp> getImageCode() {
        // A service proxy is requested on every call; no instance is held in this class.
        return RetrofitClient.createService(ApiService.class)
                .fetchImageCode();
    }

    /**
     * 升级
     *
     * @param clienttype
     * @param versioncode
     * @return
     */
    public static Observable<UpdateVersionResp> checkVersionUpdate(String clienttype, int versioncode) {
        // clienttype and versioncode travel as query parameters with those exact names.
        return RetrofitClient.createService(ApiService.class)
                .fetchUpdateVersion(clienttype, versioncode);
    }

    /**
     * 登陆
     *
     * @param mobile
     * @param password
     * @return
     */
    public static Observable<LoginResp> login(String mobile, String password) {
        // The credentials are posted as the form fields "mobile" and "password", unchanged.
        return RetrofitClient.createService(ApiService.class)
                .loginByPassword(mobile, password);
    }

    /**
     * 发送短信验证码，有图形验证码时一并提交
     */
    public static Observable<ResponseData> sendSms(String mobile, String intention, String captchaId, String captchaCode) {

        // Both captcha values must be non-empty, and TextUtils.isEmpty treats null the same as "".
        // For example, captchaId "a1" with captchaCode "" takes the else branch, and the captcha
        // is not sent.
        if (!TextUtils.isEmpty(captchaId) && !TextUtils.isEmpty(captchaCode)) {
            return RetrofitClient.createService(ApiService.class)
                    .sendSmsWithCaptcha(mobile, intention, captchaId, captchaCode);
        } else {
            // The same path is posted without captcha fields.
            return RetrofitClient.createService(ApiService.class)
                    .sendSmsCode(mobile, intention);
        }
    }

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
    public static Observable<ResponseData> registerDevice(String registrationId,
                                                          String androidId,
                                                          String macAddress,
                                                          String imei, String deviceName,
                                                          String clientInfo) {

        // All six values are posted as form fields under their parameter names; this method does
        // no checks.
        return RetrofitClient.createService(ApiService.class)
                .registerDeviceData(registrationId, androidId, macAddress, imei, deviceName, clientInfo);
    }

    /**
     * 获取用户详情
     *
     * @return
     */
    public static Observable<UserInfoResp> getUserInfo() {

        // No parameters are sent; which user is returned depends on the shared client.
        return RetrofitClient.createService(ApiService.class)
                .fetchUserConfig();
    }

    /**
     * 获取服务器最新补丁
     *
     * @param clienttype
     * @param currentVersion
     * @return
     */
    public static Observable<TinkerPatchResp> getBugPack(String clienttype, int currentVersion) {

        // currentVersion is sent under the query key "versioncode", the same key the update check
        // uses.
        return RetrofitClient.createService(ApiService.class)
                .fetchBugPack(clienttype, currentVersion);

    }

    /**
     * 重置交易密码
     *
     * @return
     */
    public static Observable<ResetTraderPwdResp> getResetTraderPwd() {
        // A plain GET with no parameters; the Observable carries ResetTraderPwdResp.
        return RetrofitClient.createService(ApiService.class)
                .fetchResetTraderPwd();
    }


    /**
     * 公司信息
     *
     * @return
     */
    public static Observable<CompanyResp> getCompanyInfo() {
        // Returns the company configuration endpoint's Observable unchanged.
        return RetrofitClient.createService(ApiService.class)
                .fetchCompanyConfig();

    }

    /**
     * 闪屏广告
     *
     * @return
     */
    public static Observable<SplashAdResp> getSplashAd() {

        // A plain GET; callers handle the result and any error through the Observable.
        return RetrofitClient.createService(ApiService.class)
                .fetchSplashAd();
    }

    /**
     * 获取弹屏广告
     *
     * @return
     */
    public static Observable<PopupScreenAdResp> getPopupAd() {
        // A GET on the adv path; the body maps to PopupScreenAdResp.
        return RetrofitClient.createService(ApiService.class)
                .fetchPopupAd();
    }
}
