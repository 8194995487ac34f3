/*
 * Presenter for the plain login screen; it only builds an AccountModel as its model and adds no
 * calls of its own.
 */
package com.zalredor.leyu.ui.login.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.ui.login.contract.LoginContracts;
import com.zalredor.leyu.ui.login.model.AccountModel;

public class LoginPresenter extends BasePresenter<LoginContracts.LoginModel, LoginContracts.LoginView> {

    public LoginPresenter(LoginContracts.LoginView view) {
        super(view);
    }

    @Override
    protected LoginContracts.LoginModel createModel() {
        return new AccountModel();
    }
}
