/*
 * Password login model that picks one of two LoginApi calls, both posting to the same token
 * endpoint. It returns the Retrofit Observable without subscribing, so the caller decides
 * threading and when the request is sent.
 */
package com.zalredor.leyu.ui.login.model;

import android.text.TextUtils;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.login.contract.LoginWithCodeContract;
import com.zalredor.leyu.ui.login.model.api.LoginApi;
import com.zalredor.leyu.ui.login.model.entity.LoginResp;

import io.reactivex.Observable;

public class LoginModel extends MvpContract implements LoginWithCodeContract.LoginWithCodeModel{

    @Override
    public Observable<LoginResp> login(String mobile, String password, String captchaId, String captchaCode) {
        // Both captcha values must be non-empty to be sent; for example, id "abc" with an empty
        // code falls back to createToken and drops the id.
        if(!TextUtils.isEmpty(captchaId) && !TextUtils.isEmpty(captchaCode)){
            return RetrofitClient.createService(LoginApi.class).createTokenWithCaptcha(mobile,password,captchaId,captchaCode);
        }else{
            return RetrofitClient.createService(LoginApi.class).createToken(mobile,password);
        }

    }
}
