/*
 * Contract for the verify-code step. The model checks the SMS code for a mobile number and
 * password. VerifyCodePresenter drives the view, which gets separate callbacks for the verify
 * result, the SMS send result and the image captcha result.
 */
package com.zalredor.leyu.ui.login.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;

import io.reactivex.Observable;

/**
 * 验证验证码协议
 */

public interface VerifyCodeContract {

    interface VerifyCodeModel extends IModel {
        /**
         * code is passed to the verify request as given.
         */
        Observable<ResponseData> verifyCode(String mobile, String password, String code);
    }

    interface VerifyCodeView extends IView {
        void onVerifySuccess();
        void showVerifyError(int code, String msg);
        void showImageCode(ImageCodeResp resp);
        void showImageCodeError(int code, String msg);
        void onRequestSuccess();
        void showRequestError(int code, String msg);
    }
}
