/*
 * Contract for logging in with an account and password, with an image captcha when the server asks
 * for one. LoginWithCodePresenter calls the model's login and then reports success, the raw
 * failure code, or a fetched captcha image to the view.
 */
package com.zalredor.leyu.ui.login.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.login.model.entity.LoginResp;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;

import io.reactivex.Observable;

public class LoginWithCodeContract {

    public interface LoginWithCodeView extends IView {
        void onLoginSuccess();

        void showLoginError(int code, String msg);

        void showImageCodeError(int code, String msg);

        void showImageCode(ImageCodeResp resp);
    }

    public interface LoginWithCodeModel extends IModel {
        /**
         * captchaId and captchaCode may both be null when no image code is required.
         */
        Observable<LoginResp> login(String account, String pwd, String captchaId, String captchaCode);
    }
}
