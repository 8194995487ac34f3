/*
 * Groups the view and model interfaces for the gesture settings screen; both only extend IView and
 * IModel.
 */
package com.zalredor.leyu.ui.gesture.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;

public interface GestureSetContract {

    interface GestureSetViewContract extends IView {

    }

    interface GestureSetModelContract extends IModel {
    }

}
