/*
 * Pairs an account-opening request, keyed by real name and ID card number, with a view callback
 * that takes no arguments.
 */
package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.OpenAccountResp;

import io.reactivex.Observable;

public interface OpenAccountContract {
    interface OpenAccountView extends IView {
        void onOpenAccountSuccess();
    }

    interface OpenAccountModel extends IModel {
        Observable<OpenAccountResp> requestOpenAccount(String realName, String idCardNo);
    }
}
