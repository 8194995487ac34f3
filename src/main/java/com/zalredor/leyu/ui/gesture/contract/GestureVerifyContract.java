/*
 * Groups the view and model interfaces for the gesture verify screen; both only extend IView and
 * IModel.
 */
package com.zalredor.leyu.ui.gesture.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;

public interface GestureVerifyContract {

    interface GestureVerifyViewContract extends IView {

    }

    interface GestureVerifyModelContract extends IModel {
    }

}
