/*
 * Declares the model and view roles for the image captcha screen. ImageCodePresenter calls these
 * view methods from its network callbacks, and the model declares nothing.
 */
package com.zalredor.leyu.ui.register.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;

public interface ImageCodeContract {

    interface ImageCodeModel extends IModel {
    }

    interface ImageCodeView extends IView {

        /**
         * Receives the fetched captcha when requestImageCode succeeds.
         */
        void showImageCode(ImageCodeResp resp);

        /**
         * Called when the SMS request from submitImageCode succeeds. Its failures go to
         * dealFailure, not to onImageCodeFailure.
         */
        void onVerifySuccess();

        void onImageCodeFailure(int errorCode, String message);
    }
}
