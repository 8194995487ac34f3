/*
 * Drives the withdrawal screen in two steps. initWithdraw loads setup data for the shared channel.
 * submitWithdraw sends an amount and payout method and passes the returned redirect URL to the
 * view. Both steps use the model, RxUtils.applySchedulers(view) and an ErrorHandleSubscriber.
 * Their failures differ: init reports through dealFailure with the code, submit only through
 * showMessage.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.member.contract.WithdrawContract;
import com.zalredor.leyu.ui.member.model.WithdrawModel;
import com.zalredor.leyu.ui.member.model.entity.WithdrawInitResp;
import com.zalredor.leyu.ui.member.model.entity.WithdrawSubmitResp;
import com.zalredor.leyu.util.RxUtils;

public class WithdrawPresenter extends BasePresenter<WithdrawContract.WithdrawModel, WithdrawContract.WithdrawView> {

    /**
     * The field is static, so one value is shared by every WithdrawPresenter instance. Only
     * initWithdraw reads it, and submitWithdraw sends no channel.
     */
    private static String channel = "bank";

    public WithdrawPresenter(WithdrawContract.WithdrawView view) {
        super(view);
    }

    @Override
    protected WithdrawContract.WithdrawModel createModel() {
        // Delegates to buildModel, so a subclass can supply another WithdrawModel.
        return buildModel();
    }

    protected WithdrawContract.WithdrawModel buildModel() {
        return new WithdrawModel();
    }

    public void initWithdraw() {
        model.fetchWithdrawInit(channel)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<WithdrawInitResp>() {
                    @Override
                    public void onSuccess(WithdrawInitResp data) {
                        onInitResult(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Init failures hand the view both the code and the message.
                        view.dealFailure(code, msg);
                    }

                    private void onInitResult(WithdrawInitResp data) {
                        if (data.data != null) {
                            // An init response with null data is dropped, and nothing is shown.
                            view.showWithdrawInit(data);
                        }
                    }
                });

    }

    public void submitWithdraw(String amount, String payoutMethod) {
        // amount and payoutMethod are passed as text, unchanged. No loading is shown or hidden here,
        // unlike the recharge submit.
        model.submitWithdraw(amount, payoutMethod)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<WithdrawSubmitResp>() {
                    @Override
                    public void onSuccess(WithdrawSubmitResp data) {
                        onSubmitResult(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Submit failures show only the message, and the code is ignored.
                        view.showMessage(msg);
                    }

                    private void onSubmitResult(WithdrawSubmitResp data) {
                        // A submit response with null data leads to no view call at all.
                        if (data.data != null) {
                            // Only the redirect URL reaches the view, through showWithdrawSubmitted.
                            view.showWithdrawSubmitted(data.data.redirectUrl);
                        }
                    }
                });
    }

}
