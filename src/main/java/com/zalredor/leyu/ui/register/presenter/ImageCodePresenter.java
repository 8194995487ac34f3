/*
 * Presenter for the image captcha screen. requestImageCode fetches a captcha to show, and
 * submitImageCode sends the SMS request with the captcha id and the user's answer. Both build an
 * ApiFacade Observable, apply RxUtils.applySchedulers(view) and subscribe with an
 * ErrorHandleSubscriber that routes the result to the view passed to the constructor. The class
 * keeps no state of its own, so these calls may come in any order.
 */
package com.zalredor.leyu.ui.register.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.register.contract.ImageCodeContract;
import com.zalredor.leyu.ui.register.model.ImageCodeModelImpl;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;
import com.zalredor.leyu.util.RxUtils;

public class ImageCodePresenter extends BasePresenter {


    @Override
    protected IModel createModel() {
        // Delegates to newModel, so subclasses can swap the model through a typed hook.
        return newModel();
    }

    protected ImageCodeContract.ImageCodeModel newModel() {
        return new ImageCodeModelImpl();
    }

    /**
     * Only an ImageCodeView is accepted, which keeps the casts in every callback valid.
     */
    public ImageCodePresenter(ImageCodeContract.ImageCodeView view) {
        super(view);
    }


    public void submitImageCode(String mobile, String intention,String captchaId,String captchaCode){
        // Same sendSms call as RegisterPresenter.requestCode, with the intention in the second
        // position.
        ApiFacade.sendSms(mobile, intention,captchaId,captchaCode)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<ResponseData>() {
                    // The response body is not passed on, only the fact of success.
                    @Override
                    public void onSuccess(ResponseData data) {
                        ((ImageCodeContract.ImageCodeView) view).onVerifySuccess();
                    }

                    // The view's dealFailure receives the error code and the message.
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ((ImageCodeContract.ImageCodeView) view).dealFailure(errorCode,errorMessage);
                    }
                });
    }

    /**
     * Each call fetches a fresh captcha, and nothing here keeps the previous one.
     */
    public void requestImageCode() {
        ApiFacade.getImageCode()
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<ImageCodeResp>() {
                    @Override
                    public void onSuccess(ImageCodeResp data) {
                        ((ImageCodeContract.ImageCodeView) view).showImageCode(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ((ImageCodeContract.ImageCodeView) view).onImageCodeFailure(errorCode, errorMessage);
                    }
                });
    }

    /**
     * Sends only the mobile and intention, with empty strings for the last two values.
     */
    public void requestCode(String mobile, String intention) {
        // Results arrive at onVerifySuccess or dealFailure, just as for a captcha-checked request.
        submitImageCode(mobile,intention,"","");
    }
}
