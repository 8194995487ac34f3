/*
 * Drives the recharge screen in two steps. initRecharge loads setup data for the shared channel.
 * submitRecharge sends an amount and passes the returned redirect URL to the view. Both use the
 * model, RxUtils.applySchedulers(view) and an ErrorHandleSubscriber. Only the submit step shows
 * and hides loading, and their failures differ: init reports through dealFailure with the code,
 * submit through showMessage.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.member.contract.RechargeContract;
import com.zalredor.leyu.ui.member.model.RechargeModel;
import com.zalredor.leyu.ui.member.model.entity.RechargeInitResp;
import com.zalredor.leyu.ui.member.model.entity.RechargeSubmitResp;
import com.zalredor.leyu.util.RxUtils;

public class RechargePresenter extends BasePresenter<RechargeContract.RechargeModel, RechargeContract.RechargeView> {

    /**
     * The field is static, so one value is shared by every RechargePresenter instance. Only
     * initRecharge reads it, and submitRecharge sends no channel.
     */
    private static String channel = "bank";

    public RechargePresenter(RechargeContract.RechargeView view) {
        super(view);
    }

    @Override
    protected RechargeContract.RechargeModel createModel() {
        // Delegates to buildModel, so a subclass can supply another RechargeModel.
        return buildModel();
    }

    protected RechargeContract.RechargeModel buildModel() {
        return new RechargeModel();
    }

    public void initRecharge() {
        model.initRecharge(channel)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<RechargeInitResp>() {
                    @Override
                    public void onSuccess(RechargeInitResp data) {
                        onInitResult(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.dealFailure(code, msg);
                    }

                    private void onInitResult(RechargeInitResp data) {
                        if (data.data != null) {
                            // An init response with null data is dropped, and nothing is shown.
                            view.showRechargeInit(data);
                        }
                    }
                });

    }

    public void submitRecharge(String amount) {
        // The loading shown here is hidden in both callbacks below.
        view.showLoading();
        // The amount is sent as the text it arrived as, with no parsing or range check here.
        model.submitRecharge(amount)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<RechargeSubmitResp>() {
                    @Override
                    public void onSuccess(RechargeSubmitResp data) {
                        onSubmitResult(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideLoading();
                        view.showMessage(msg);
                    }

                    private void onSubmitResult(RechargeSubmitResp data) {
                        view.hideLoading();
                        // With null data the loading still clears, but no redirect is passed on
                        // and no message is shown.
                        if (data.data != null) {
                            view.showRechargeSubmitted(data.data.redirectUrl);
                        }
                    }
                });
    }
}
