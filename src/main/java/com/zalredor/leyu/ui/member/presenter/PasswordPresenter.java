/*
 * Runs the password change screen. loadImageCode fetches a captcha image through ApiFacade.
 * updatePwd sends the old and new passwords, with a captcha id and code, through the model. Both
 * requests use the same scheduler composition and ErrorHandleSubscriber callbacks. Their failures
 * take different view paths: showPasswordError, with the code, for the image, and showMessage for
 * the update.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.member.contract.UpdatePasswordContract;
import com.zalredor.leyu.ui.member.model.UpdatePasswordModel;
import com.zalredor.leyu.ui.member.model.entity.UpdatePwdResp;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * The model from buildModel serves only updatePwd; the image request goes straight through
 * ApiFacade.
 */
public class PasswordPresenter extends BasePresenter<UpdatePasswordContract.UpdatePasswordModel, UpdatePasswordContract.UpdatePasswordView> {

    public PasswordPresenter(UpdatePasswordContract.UpdatePasswordView view) {
        super(view);
    }

    @Override
    protected UpdatePasswordContract.UpdatePasswordModel createModel() {
        // Delegates to buildModel, so a subclass can swap in another UpdatePasswordModel.
        return buildModel();
    }

    protected UpdatePasswordContract.UpdatePasswordModel buildModel() {
        return new UpdatePasswordModel();
    }

    public void loadImageCode() {
        ApiFacade.getImageCode()
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<ImageCodeResp>() {
                    @Override
                    public void onSuccess(ImageCodeResp data) {
                        onImageCodeResult(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Image failures give the view both code and message through
                        // showPasswordError, not the plain showMessage used for the update.
                        view.showPasswordError(code, msg);
                    }

                    private void onImageCodeResult(ImageCodeResp data) {
                        // An image response with null data is dropped without any view call.
                        if (data.data != null) {
                            view.showImageCode(data);
                        }
                    }
                });

    }

    /**
     * All four values go to the model unchecked. Whether the new password was typed twice alike is
     * not checked here.
     */
    public void updatePwd (String oldPassword, String newPassword, String captchaId, String captchaCode) {
        model.updatePassword(oldPassword, newPassword, captchaId, captchaCode)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<UpdatePwdResp>() {
                    @Override
                    public void onSuccess(UpdatePwdResp data) {
                        onUpdateResult(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // hideLoading runs on both outcomes of the update, though this method
                        // never calls showLoading itself.
                        view.hideLoading();
                        view.showMessage(msg);
                    }

                    private void onUpdateResult(UpdatePwdResp data) {
                        // Unlike the other handlers, success here never checks data.data, so any
                        // successful response counts as an updated password.
                        view.hideLoading();
                        view.onPasswordUpdated();
                    }
                });

    }
}
