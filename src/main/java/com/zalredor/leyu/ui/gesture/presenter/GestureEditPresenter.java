/*
 * Presenter for the gesture edit screen: it passes its view to BasePresenter and supplies a
 * GestureEditModel as its model.
 */
package com.zalredor.leyu.ui.gesture.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.ui.gesture.contract.GestureEditContract;
import com.zalredor.leyu.ui.gesture.model.GestureEditModel;

public class GestureEditPresenter extends BasePresenter {
    public GestureEditPresenter(GestureEditContract.GestureEditViewContract view) {
        super(view);
    }

    @Override
    protected IModel createModel() {
        return newGestureEditModel();
    }

    /**
     * createModel returns from this factory, so a subclass can provide a different edit model by
     * overriding it.
     */
    protected GestureEditContract.GestureEditModelContract newGestureEditModel() {
        return new GestureEditModel();
    }
}
