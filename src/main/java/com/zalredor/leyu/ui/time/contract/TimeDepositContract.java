/*
 * Defines the deposit list exchange: the model fetches either all deposits or one deposit by int
 * id as RxJava Observables, and the view takes each response through its own show method. The view
 * also has separate notice and failure callbacks, each with an error code and a message.
 */
package com.zalredor.leyu.ui.time.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositAllResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResp;

import io.reactivex.Observable;

public interface TimeDepositContract {
    interface TimeDepositView extends IView {
        void showAllDeposits(TimeDepositAllResp resp);

        void showDeposit(TimeDepositResp resp);

        /**
         * Notices and failures carry the error code of the call that produced them.
         */
        void showNotice(int errCode, String msg);

        void showFailure(int errCode, String msg);
    }

    interface TimeDepositModel extends IModel {
        Observable<TimeDepositAllResp> fetchAllDeposits();

        Observable<TimeDepositResp> fetchDeposit(int id);
    }
}
