/*
 * Loads the detail of one withdrawal. getWithdrawDetail pins the channel and hands off to
 * queryWithdrawDetail, which asks the model. That method forwards the response or the failure to
 * the view.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.member.contract.WithdrawDetailContract;
import com.zalredor.leyu.ui.member.model.WithdrawDetailModel;
import com.zalredor.leyu.ui.member.model.entity.WithdrawDetailResp;
import com.zalredor.leyu.util.RxUtils;

public class WithdrawDetailPresenter extends BasePresenter<WithdrawDetailContract.WithdrawDetailModel, WithdrawDetailContract.WithdrawDetailView> {

    public WithdrawDetailPresenter(WithdrawDetailContract.WithdrawDetailView view) {
        super(view);
    }

    @Override
    protected WithdrawDetailContract.WithdrawDetailModel createModel() {
        // Delegates to buildModel, so a subclass can supply another WithdrawDetailModel.
        return buildModel();
    }

    protected WithdrawDetailContract.WithdrawDetailModel buildModel() {
        return new WithdrawDetailModel();
    }

    public void getWithdrawDetail(int withdrawId) {
        // Callers can't choose the channel, since every detail request from here uses "bank".
        queryWithdrawDetail(withdrawId, "bank");
    }

    private void queryWithdrawDetail(int withdrawId, String channel) {
        model.fetchWithdrawDetail(withdrawId, channel)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<WithdrawDetailResp>() {
                    @Override
                    public void onSuccess(WithdrawDetailResp data) {
                        onDetailResult(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures hand the view both the status code and the message through
                        // dealFailure.
                        view.dealFailure(code, msg);
                    }

                    private void onDetailResult(WithdrawDetailResp data) {
                        // The whole response is forwarded without a null check on its data field,
                        // so the view receives empty data too.
                        view.showWithdrawDetail(data);
                    }
                });

    }
}
