package com.zalredor.leyu.ui.home.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositBorrowerResp;

import io.reactivex.Observable;

/**
 * @desc 投资详情模块
 */

public interface TimeDepositContract {
    interface TimeDepositView extends IView{
        void showTimeDeposit(TimeDepositBorrowerResp timeDeposit);
    }

    interface TimeDepositModel extends IModel {
        /**
         * Emits one page of borrower data, keyed by an int page index.
         */
        Observable<TimeDepositBorrowerResp> loadTimeDeposit(int pageIndex);
    }
}
