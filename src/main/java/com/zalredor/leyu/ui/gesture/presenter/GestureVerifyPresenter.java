/*
 * Presenter for the gesture verify screen: it passes its view to BasePresenter and supplies a
 * GestureVerifyModel as its model.
 */
package com.zalredor.leyu.ui.gesture.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.ui.gesture.contract.GestureVerifyContract;
import com.zalredor.leyu.ui.gesture.model.GestureVerifyModel;

public class GestureVerifyPresenter extends BasePresenter {
    public GestureVerifyPresenter(GestureVerifyContract.GestureVerifyViewContract view) {
        super(view);
    }

    @Override
    protected IModel createModel() {
        return newGestureVerifyModel();
    }

    /**
     * createModel returns from this factory, so a subclass can provide a different verify model by
     * overriding it.
     */
    protected GestureVerifyContract.GestureVerifyModelContract newGestureVerifyModel() {
        return new GestureVerifyModel();
    }
}
