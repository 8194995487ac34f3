/*
 * Presents the SMS-code request step with an optional image captcha. Both calls go straight
 * through ApiFacade rather than the model. Results are passed to the view as send success, generic
 * failure handling, or the captcha image and its errors.
 */
package com.zalredor.leyu.ui.login.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.login.contract.RequestCodeContract;
import com.zalredor.leyu.ui.login.model.StateModel;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;
import com.zalredor.leyu.util.RxUtils;

public class RequestCodePresenter extends BasePresenter<RequestCodeContract.RequestCodeModel, RequestCodeContract.RequestCodeView> {

    public RequestCodePresenter(RequestCodeContract.RequestCodeView view) {
        super(view);
    }

    @Override
    protected RequestCodeContract.RequestCodeModel createModel() {
        return new StateModel();
    }

    /**
     * Sends without a captcha by passing empty strings for its id and answer.
     */
    public void requestCode(String mobile, String intention) {
        requestCode(mobile, intention, "", "");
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
                    // Failures go to dealFailure, which RequestCodeView does not declare and so
                    // gets through IView; the base view decides how each code is shown.
                    view.dealFailure(errorCode, errorMsg);
                }
            });
    }

    public void loadImageCode() {
        ApiFacade.getImageCode()
            .compose(RxUtils.applySchedulers(view))
            .subscribe(new ErrorHandleSubscriber<ImageCodeResp>() {
                @Override
                public void onSuccess(ImageCodeResp resp) {
                    // The whole response is passed on as received, so the view reads the captcha
                    // fields itself.
                    view.showImageCode(resp);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    view.showImageCodeError(errorCode, errorMsg);
                }
            });
    }
}
