/*
 * Loads one page of withdrawal records. queryWithdrawRecord passes the page number to the model
 * and sends the full response to showWithdrawRecords. Failures, with their code, go to
 * dealFailure.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.member.contract.WithdrawRecordContract;
import com.zalredor.leyu.ui.member.model.WithdrawRecordModel;
import com.zalredor.leyu.ui.member.model.entity.WithdrawRecordResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * The model comes from buildModel, which a subclass can override to supply another
 * WithdrawRecordModel.
 */
public class WithdrawRecordPresenter extends BasePresenter<WithdrawRecordContract.WithdrawRecordModel,WithdrawRecordContract.WithdrawRecordView > {

    public WithdrawRecordPresenter(WithdrawRecordContract.WithdrawRecordView view) {
        super(view);
    }

    @Override
    protected WithdrawRecordContract.WithdrawRecordModel createModel() {
        return buildModel();
    }

    protected WithdrawRecordContract.WithdrawRecordModel buildModel() {
        return new WithdrawRecordModel();
    }

    public void queryWithdrawRecord(int pageNo) {
        // pageNo goes to the model as given, and no bounds are checked here.
        model.fetchWithdrawRecords(pageNo)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<WithdrawRecordResp>() {
                    @Override
                    public void onSuccess(WithdrawRecordResp data) {
                        onRecordsResult(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.dealFailure(code, msg);
                    }

                    private void onRecordsResult(WithdrawRecordResp data) {
                        // The full response is forwarded without a null check, so a response with
                        // no data still reaches the view.
                        view.showWithdrawRecords(data);
                    }
                });
    }

}
