/*
 * Declares the splash view and model roles, neither adding methods to IView or IModel.
 */
package com.zalredor.leyu.ui.splash.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;

public interface SplashContract {
	
    interface SplashView extends IView {

    }

    interface SplashModel extends IModel {
    }
}
