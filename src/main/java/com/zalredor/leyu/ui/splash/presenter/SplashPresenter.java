/*
 * Binds the splash view to the base presenter and supplies SplashModelImpl as its model;
 * createModel delegates to createSplashModel, so a subclass can swap the model by overriding that
 * one method.
 */
package com.zalredor.leyu.ui.splash.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.ui.splash.contract.SplashContract;
import com.zalredor.leyu.ui.splash.model.SplashModelImpl;

public class SplashPresenter extends BasePresenter {
	public SplashPresenter(SplashContract.SplashView mvpView) {
		super(mvpView);
	}

	@Override
	protected IModel createModel() {
		return createSplashModel();
	}

	protected SplashContract.SplashModel createSplashModel() {
		return new SplashModelImpl();
	}
}
