/*
 * SMS-code login model that posts mobile, SMS code and captcha fields to the sms-login endpoint
 * and returns the unsubscribed Observable.
 */
package com.zalredor.leyu.ui.login.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.login.contract.AccountLoginContract;
import com.zalredor.leyu.ui.login.model.api.LoginApi;
import com.zalredor.leyu.ui.login.model.entity.LoginResp;

import io.reactivex.Observable;

public class SmsLoginModel extends MvpContract implements AccountLoginContract.AccountLoginModel {
    @Override
    public Observable<LoginResp> login(String mobile, String smsCode, String captchaId, String captchaCode) {
        // Unlike LoginModel, this passes the captcha values through even when they are empty, so
        // no endpoint choice is made here.
        return RetrofitClient.createService(LoginApi.class).createSmsToken(mobile, smsCode, captchaId, captchaCode);
    }
}
