/*
 * Loads one page of time-deposit records, filtered by an isExpired flag, and passes the response
 * to showRecords, or the error code and message to dealFailure.
 */
package com.zalredor.leyu.ui.time.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.time.contract.TimeDepositRecordContract;
import com.zalredor.leyu.ui.time.model.RecordModel;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositRecordResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * @gener 定存宝记录
 */

public class TimeDepositRecordPresenter extends BasePresenter<TimeDepositRecordContract.TimeDepositRecordModel, TimeDepositRecordContract.TimeDepositRecordView> {
    public TimeDepositRecordPresenter(TimeDepositRecordContract.TimeDepositRecordView view) {
        super(view);
    }

    @Override
    protected TimeDepositRecordContract.TimeDepositRecordModel createModel() {
        // Returns a new RecordModel on each call.
        return new RecordModel();
    }

    /**
     * Fetches one page per call; the presenter keeps no paging state, so the caller must track
     * pageIndex, and neither it nor isExpired is checked here.
     */
    public void loadRecords(int pageIndex, int isExpired) {
        // isExpired is an int rather than a boolean and goes to the model as given, so the meaning
        // of each value is set by RecordModel, not here.
        model.fetchRecords(pageIndex, isExpired)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<TimeDepositRecordResp>() {
                    @Override
                    public void onSuccess(TimeDepositRecordResp resp) {
                        view.showRecords(resp);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dealFailure(errCode, msg);
                    }
                });
    }
}
