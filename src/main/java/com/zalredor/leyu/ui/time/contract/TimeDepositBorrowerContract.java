/*
 * Defines a paged borrower lookup: the model emits a TimeDepositBorrowerResp for a page index as
 * an RxJava Observable, and the view is handed that response through showBorrower.
 */
package com.zalredor.leyu.ui.time.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositBorrowerResp;

import io.reactivex.Observable;

public interface TimeDepositBorrowerContract {
    interface TimeDepositBorrowerView extends IView {
        void showBorrower(TimeDepositBorrowerResp resp);
    }

    interface TimeDepositBorrowerModel extends IModel {
        /**
         * Requests one page of borrower information.
         */
        Observable<TimeDepositBorrowerResp> fetchBorrower(int pageIndex);
    }
}
