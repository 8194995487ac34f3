/*
 * Empty model and view contracts used by LoginPresenter; neither adds methods to IModel or IView.
 */
package com.zalredor.leyu.ui.login.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;

/**
 * 登录协议
 */

public interface LoginContracts {

    interface LoginModel extends IModel {
    }

    interface LoginView extends IView {
    }
}
