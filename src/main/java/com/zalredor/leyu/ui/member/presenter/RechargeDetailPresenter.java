/*
 * Loads the detail of one recharge order. getRechargeDetail pins the channel and hands off to
 * queryRechargeDetail, which asks the model. That method forwards the response or the failure to
 * the view.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.member.contract.RechargeDetailContract;
import com.zalredor.leyu.ui.member.model.RechargeDetailModel;
import com.zalredor.leyu.ui.member.model.entity.RechargeDetailResp;
import com.zalredor.leyu.util.RxUtils;

public class RechargeDetailPresenter extends BasePresenter<RechargeDetailContract.RechargeDetailModel, RechargeDetailContract.RechargeDetailView> {

    public RechargeDetailPresenter(RechargeDetailContract.RechargeDetailView view) {
        super(view);
    }

    @Override
    protected RechargeDetailContract.RechargeDetailModel createModel() {
        // Delegates to buildModel, so a subclass can supply another RechargeDetailModel.
        return buildModel();
    }

    protected RechargeDetailContract.RechargeDetailModel buildModel() {
        return new RechargeDetailModel();
    }

    public void getRechargeDetail(int orderId) {
        // Callers can't choose the channel, since every detail request from here uses "bank".
        queryRechargeDetail(orderId, "bank");
    }

    private void queryRechargeDetail(int orderId, String channel) {
        model.fetchRechargeDetail(orderId, channel)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<RechargeDetailResp>() {
                    @Override
                    public void onSuccess(RechargeDetailResp data) {
                        onDetailResult(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures hand the view both the status code and the message through
                        // dealFailure.
                        view.dealFailure(code, msg);
                    }

                    private void onDetailResult(RechargeDetailResp data) {
                        // The whole response is forwarded without a null check on its data field,
                        // so the view receives empty data too.
                        view.showRechargeDetail(data);
                    }
                });
    }
}
