/*
 * Presents the step that checks an SMS code for a mobile number and password, along with resending
 * that code and loading an image captcha. verifyCode goes through ResetPasswordModel, while the
 * sending and captcha calls go straight to ApiFacade. Each call reports one success or one failure
 * callback to the view, with the raw error code, and none shows a loading state.
 */
package com.zalredor.leyu.ui.login.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.login.contract.VerifyCodeContract;
import com.zalredor.leyu.ui.login.model.ResetPasswordModel;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * 验证码判断 & 请求验证码
 */

public class VerifyCodePresenter extends BasePresenter<VerifyCodeContract.VerifyCodeModel, VerifyCodeContract.VerifyCodeView> {

    public VerifyCodePresenter(VerifyCodeContract.VerifyCodeView view) {
        super(view);
    }

    @Override
    protected VerifyCodeContract.VerifyCodeModel createModel() {
        return new ResetPasswordModel();
    }

    /**
     * Sends without a captcha by passing empty strings for its id and answer; a captcha from
     * loadImageCode can be sent through the four-argument form.
     */
    public void requestCode(String mobile, String intention) {
        requestCode(mobile, intention, "", "");
    }

    public void verifyCode(String mobile, String password, String code) {
        // Only the verify result is reported; nothing is saved to the account on success.
        model.verifyCode(mobile, password, code)
            .compose(RxUtils.applySchedulers(view))
            .subscribe(new ErrorHandleSubscriber<ResponseData>() {
                @Override
                public void onSuccess(ResponseData resp) {
                    view.onVerifySuccess();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    view.showVerifyError(errorCode, errorMsg);
                }
            });
    }

    public void requestCode(String mobile, String intention, String captchaId, String captchaCode) {
        ApiFacade.sendSms(mobile, intention, captchaId, captchaCode)
            .compose(RxUtils.applySchedulers(view))
            .subscribe(new ErrorHandleSubscriber<ResponseData>() {
                @Override
                public void onSuccess(ResponseData resp) {
                    view.onRequestSuccess();
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // Send failures use showRequestError, kept apart from showVerifyError so the
                    // view can tell which request failed.
                    view.showRequestError(errorCode, errorMsg);
                }
            });
    }

    public void loadImageCode() {
        ApiFacade.getImageCode()
            .compose(RxUtils.applySchedulers(view))
            .subscribe(new ErrorHandleSubscriber<ImageCodeResp>() {
                @Override
                public void onSuccess(ImageCodeResp resp) {
                    // The response is passed on as received, with its data field, for the view to
                    // render.
                    view.showImageCode(resp);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    view.showImageCodeError(errorCode, errorMsg);
                }
            });
    }
}
