/*
 * Defines the deposit detail exchange: the model emits a TimeDepositResp for an int id, the same
 * response type TimeDepositContract.fetchDeposit returns, and the view shows it.
 */
package com.zalredor.leyu.ui.time.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResp;

import io.reactivex.Observable;

public interface TimeDepositDetailContract {
    interface TimeDepositDetailView extends IView {
        void showDepositDetail(TimeDepositResp resp);
    }

    interface TimeDepositDetailModel extends IModel {
        Observable<TimeDepositResp> fetchDepositDetail(int id);
    }
}
