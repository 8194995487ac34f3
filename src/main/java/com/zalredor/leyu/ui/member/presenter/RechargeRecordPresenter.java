/*
 * Loads one page of recharge records. queryRechargeRecord passes the page number to the model and
 * sends the full response to showRechargeRecords. Failures, with their code, go to dealFailure.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.member.contract.RechargeRecordContract;
import com.zalredor.leyu.ui.member.model.RechargeRecordModel;
import com.zalredor.leyu.ui.member.model.entity.RechargeRecordResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * The model comes from buildModel, which a subclass can override to supply another
 * RechargeRecordModel.
 */
public class RechargeRecordPresenter extends BasePresenter<RechargeRecordContract.RechargeRecordModel, RechargeRecordContract.RechargeRecordView> {

    public RechargeRecordPresenter(RechargeRecordContract.RechargeRecordView view) {
        super(view);
    }

    @Override
    protected RechargeRecordContract.RechargeRecordModel createModel() {
        return buildModel();
    }

    protected RechargeRecordContract.RechargeRecordModel buildModel() {
        return new RechargeRecordModel();
    }

    public void queryRechargeRecord(int pageNo) {
        // pageNo goes to the model as given, and no bounds are checked here.
        model.fetchRechargeRecords(pageNo)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<RechargeRecordResp>() {
                    @Override
                    public void onSuccess(RechargeRecordResp data) {
                        onRecordsResult(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.dealFailure(code, msg);
                    }

                    private void onRecordsResult(RechargeRecordResp data) {
                        // The full response is forwarded without a null check, so a response with
                        // no data still reaches the view.
                        view.showRechargeRecords(data);
                    }
                });
    }

}
