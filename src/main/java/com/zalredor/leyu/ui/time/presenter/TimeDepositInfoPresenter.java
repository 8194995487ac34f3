/*
 * Pairs the stub time-deposit contract's view with a ProfitModel; it declares no request methods,
 * only the constructor and the createModel factory.
 */
package com.zalredor.leyu.ui.time.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.ui.time.contract.TimeDepositStubContract;
import com.zalredor.leyu.ui.time.model.ProfitModel;

public class TimeDepositInfoPresenter extends BasePresenter<TimeDepositStubContract.TimeDepositStubModel, TimeDepositStubContract.TimeDepositStubView> {
    public TimeDepositInfoPresenter(TimeDepositStubContract.TimeDepositStubView view) {
        super(view);
    }

    @Override
    protected TimeDepositStubContract.TimeDepositStubModel createModel() {
        return new ProfitModel();
    }
}
