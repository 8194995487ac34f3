package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.UpdatePwdResp;
import com.zalredor.leyu.ui.register.model.entity.ImageCodeResp;

import io.reactivex.Observable;

public interface UpdatePasswordContract {
    interface UpdatePasswordView extends IView {
        void onPasswordUpdated();
        void showPasswordError(int code, String message);
        void showImageCode(ImageCodeResp data);
    }

    interface UpdatePasswordModel extends IModel {
        /**
         * Takes the old and new passwords plus the captcha id and code; failures reach the view
         * with their server code through showPasswordError.
         */
        Observable<UpdatePwdResp> updatePassword(String oldPwd, String newPwd, String captchaId, String captchaCode);
    }
}
