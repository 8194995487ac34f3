/*
 * Declares this contract's view and model marker interfaces, neither adding any method to IView or
 * IModel.
 */
package com.zalredor.leyu.ui.time.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;

public interface TimeDepositStubContract {
    interface TimeDepositStubView extends IView {

    }

    interface TimeDepositStubModel extends IModel {
    }
}
