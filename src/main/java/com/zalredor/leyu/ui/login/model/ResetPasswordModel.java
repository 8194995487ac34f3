/*
 * Reset-password model that forwards mobile, password and code unchanged to
 * LoginApi.resetLoginPassword and hands back the unsubscribed Observable; any encryption of the
 * password must happen before this call, as ResetPwdPasswordActivity does.
 */
package com.zalredor.leyu.ui.login.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.login.contract.VerifyCodeContract;
import com.zalredor.leyu.ui.login.model.api.LoginApi;

import io.reactivex.Observable;

public class ResetPasswordModel extends MvpContract implements VerifyCodeContract.VerifyCodeModel {
    @Override
    public Observable<ResponseData> verifyCode(String mobile, String password, String code) {
        return RetrofitClient.createService(LoginApi.class).resetLoginPassword(mobile,password,code);
    }
}
