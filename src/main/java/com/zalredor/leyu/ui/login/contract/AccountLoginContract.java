/*
 * View callbacks and the model call for logging in with a mobile number and an SMS code, with an
 * image captcha when needed, driven by AccountLoginPresenter.
 */
package com.zalredor.leyu.ui.login.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.login.model.entity.LoginResp;

import io.reactivex.Observable;

/**
 * Description：安全登陆协议
 */

public class AccountLoginContract {

    public interface AccountLoginView extends IView {
        void showAccountError(String msg);
        /**
         * codeType is 1 for the login flow and 2 for the SMS request flow, as
         * AccountLoginPresenter sets it.
         */
        void showCodeError(int codeType, String msg);
        void showImageCode(int codeType, String codeId, String data);
        void onRequestSuccess();
        void onAccountValid();
        void onLoginFailed();
    }

    public interface AccountLoginModel extends IModel {
        Observable<LoginResp> login(String mobile, String smsCode, String captchaId, String captchaCode);
    }
}
