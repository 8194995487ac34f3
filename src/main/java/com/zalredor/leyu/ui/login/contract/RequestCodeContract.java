/*
 * Contract for sending an SMS code with an optional image captcha; RequestCodePresenter reports
 * send success and captcha image results through the view.
 */
package com.zalredor.leyu.ui.login.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;

public interface RequestCodeContract {

    interface RequestCodeModel extends IModel {
    }

    interface RequestCodeView extends IView {
        void onRequestSuccess();
        void showImageCodeError(int code, String msg);
        void showImageCode(ImageCodeResp resp);
    }
}
