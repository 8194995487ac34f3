/*
 * Pairs the empty time-deposit contract's view with a FixedDepositModel and defines no request
 * methods, so it only supplies the model through createModel.
 */
package com.zalredor.leyu.ui.time.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.ui.time.contract.TimeDepositEmptyContract;
import com.zalredor.leyu.ui.time.model.FixedDepositModel;

public class TimeDepositExtraPresenter extends BasePresenter<TimeDepositEmptyContract.TimeDepositEmptyModel, TimeDepositEmptyContract.TimeDepositEmptyView> {
    public TimeDepositExtraPresenter(TimeDepositEmptyContract.TimeDepositEmptyView view) {
        super(view);
    }

    @Override
    protected TimeDepositEmptyContract.TimeDepositEmptyModel createModel() {
        return new FixedDepositModel();
    }
}
