/*
 * Loads one page of borrower data for the time deposit view from a TimeDepositBorrowerModel. The
 * stream is composed with RxUtils.applySchedulers and the view. Each response goes to
 * showTimeDeposit without filtering, and each failure's status code and message go to dealFailure.
 */
package com.zalredor.leyu.ui.home.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.home.contract.TimeDepositContract.TimeDepositModel;
import com.zalredor.leyu.ui.home.contract.TimeDepositContract.TimeDepositView;
import com.zalredor.leyu.ui.home.model.TimeDepositBorrowerModel;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositBorrowerResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * @desc 投资详情模块
 */

public class TimeDepositPresenter extends BasePresenter<TimeDepositModel, TimeDepositView> {
    public TimeDepositPresenter(TimeDepositView view) {
        super(view);
    }

    @Override
    protected TimeDepositModel createModel() {
        // TimeDepositBorrowerModel has to implement the TimeDepositModel contract.
        return new TimeDepositBorrowerModel();
    }

    public void loadTimeDeposit(int pageIndex) {
        // safeSubscribe wraps the subscriber in RxJava's SafeObserver, so an exception thrown from
        // a callback becomes an error signal rather than escaping the emitter.
        model.loadTimeDeposit(pageIndex).compose(RxUtils.<TimeDepositBorrowerResp, TimeDepositView>applySchedulers(view))
                .safeSubscribe(new ErrorHandleSubscriber<TimeDepositBorrowerResp>() {
                    @Override
                    public void onSuccess(TimeDepositBorrowerResp resp) {
                        view.showTimeDeposit(resp);
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        view.dealFailure(statusCode,msg);
                    }
                });
    }
}
