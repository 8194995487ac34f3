/*
 * Presenter for the gesture settings screen: it passes its view to BasePresenter and supplies a
 * GestureSetModel as its model.
 */
package com.zalredor.leyu.ui.gesture.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.ui.gesture.contract.GestureSetContract;
import com.zalredor.leyu.ui.gesture.model.GestureSetModel;

public class GestureSetPresenter extends BasePresenter {
    public GestureSetPresenter(GestureSetContract.GestureSetViewContract view) {
        super(view);
    }

    @Override
    protected IModel createModel() {
        return newGestureSetModel();
    }

    /**
     * createModel returns from this factory, so a subclass can provide a different settings model
     * by overriding it.
     */
    protected GestureSetContract.GestureSetModelContract newGestureSetModel() {
        return new GestureSetModel();
    }
}
