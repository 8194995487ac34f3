/*
 * Groups the view and model interfaces for the gesture edit screen; both only extend IView and
 * IModel.
 */
package com.zalredor.leyu.ui.gesture.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;

public interface GestureEditContract {

    interface GestureEditViewContract extends IView {

    }

    interface GestureEditModelContract extends IModel {
    }

}
