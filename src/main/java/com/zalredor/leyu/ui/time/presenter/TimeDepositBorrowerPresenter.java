/*
 * Loads one page of borrower information for the time-deposit detail screen and passes the
 * response to showBorrower, or the error code and message to dealFailure.
 */
package com.zalredor.leyu.ui.time.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.time.contract.TimeDepositBorrowerContract;
import com.zalredor.leyu.ui.time.model.BorrowerModel;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositBorrowerResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * @gener 定存宝详情-借款方信息
 */

public class TimeDepositBorrowerPresenter extends BasePresenter<TimeDepositBorrowerContract.TimeDepositBorrowerModel, TimeDepositBorrowerContract.TimeDepositBorrowerView> {

    public TimeDepositBorrowerPresenter(TimeDepositBorrowerContract.TimeDepositBorrowerView view) {
        super(view);
    }

    @Override
    protected TimeDepositBorrowerContract.TimeDepositBorrowerModel createModel() {
        return new BorrowerModel();
    }

    /**
     * pageIndex is forwarded unchecked; the presenter stores no paging state, so the caller must
     * track which page comes next.
     */
    public void loadBorrower(int pageIndex) {
        model.fetchBorrower(pageIndex).compose(RxUtils.applySchedulers(view))
                .safeSubscribe(new ErrorHandleSubscriber<TimeDepositBorrowerResp>() {
                    @Override
                    public void onSuccess(TimeDepositBorrowerResp resp) {
                        view.showBorrower(resp);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dealFailure(errCode, msg);
                    }
                });
    }
}
