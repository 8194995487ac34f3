/*
 * Declares what the registration screen and its model provide. RegisterPresenter uses
 * requestRegister to create the account. It reports each request's result through the matching
 * view method. Image captcha, SMS code, registration and login each have a success callback and a
 * failure callback.
 */
package com.zalredor.leyu.ui.register.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.login.model.entity.LoginResp;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;

import io.reactivex.Observable;

public interface RegisterContract {

    interface RegisterModel extends IModel {
        /**
         * Returns the request without subscribing to it. RegisterPresenter.register applies
         * schedulers and subscribes.
         */
        Observable<ResponseData> requestRegister(String mobile, String code, String password, String channel);
    }


    interface RegisterView extends IView {
        void onLoginSuccess(LoginResp resp);

        void onLoginFailure();

        void onImageCodeFailure(int errorCode, String message);

        void showImageCode(ImageCodeResp resp);

        void onRegisterSuccess();

        void onRegisterFailure(int errorCode, String message);

        void onCodeSuccess();

        void onCodeFailure(int errorCode, String errorMessage);

    }
}
