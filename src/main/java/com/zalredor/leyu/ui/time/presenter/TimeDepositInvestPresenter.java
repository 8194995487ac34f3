/*
 * Drives the time-deposit investment screen through four independent requests to an InvestModel:
 * the product's invest info, coupons matched to an amount, the expected earnings for an amount,
 * and the result of investing with a chosen coupon. Each method composes RxUtils.applySchedulers
 * with the view and sends its response to its own show method. Failures go to different view
 * methods per request, so the view can tell which step failed. The presenter keeps no state
 * between calls, so any order, such as matching coupons before submitting, is up to the caller.
 */
package com.zalredor.leyu.ui.time.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.time.contract.TimeDepositInvestContract;
import com.zalredor.leyu.ui.time.model.InvestModel;
import com.zalredor.leyu.ui.time.model.entity.MatchCouponsResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositEarnResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResultResp;
import com.zalredor.leyu.util.RxUtils;

public class TimeDepositInvestPresenter extends BasePresenter<TimeDepositInvestContract.TimeDepositInvestModel,TimeDepositInvestContract.TimeDepositInvestView> {


    public TimeDepositInvestPresenter(TimeDepositInvestContract.TimeDepositInvestView view) {
        super(view);
    }

    @Override
    protected TimeDepositInvestContract.TimeDepositInvestModel createModel() {
        return new InvestModel();
    }


    public void loadInvest(int productId) {
        // The second argument to fetchInvest is always the literal "bank"; callers cannot choose
        // another value, and changing it changes every invest request.
        model.fetchInvest(productId,"bank")
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<TimeDepositInvestResp>() {
                    @Override
                    public void onSuccess(TimeDepositInvestResp resp) {
                        view.showInvest(resp);
                    }
                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dealFailure(errCode,msg);
                    }
                });
    }

    //匹配抵扣券
    public void loadMatchCoupons(int productId, String amount) {
        // A failed coupon match is reported through showEarnFailure rather than dealFailure.
        model.fetchMatchCoupons(productId,amount)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<MatchCouponsResp>() {
                    @Override
                    public void onSuccess(MatchCouponsResp matchCouponsResp) {
                        view.showMatchCoupons(matchCouponsResp);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.showEarnFailure(errCode,msg);
                    }
                });
    }

    /**
     * The product id is an int and the amount a String, as in the other calls; amount and coupon id
     * are forwarded as given, with no null check.
     */
    public void loadResult(int productId, String amount, String couponId) {
        // A failed submission goes to showResultFailure, which keeps it apart from the load errors
        // sent to dealFailure.
        model.fetchResult(productId,amount,couponId)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<TimeDepositResultResp>() {
                    @Override
                    public void onSuccess(TimeDepositResultResp resp) {
                        view.showResult(resp);
                    }
                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.showResultFailure(errCode,msg);
                    }
                });
    }

    public void loadEarn(String amount, int productId) {
        // Unlike the other methods here, the amount comes before the productId, and a failure goes
        // to showInvestFailure.
        model.fetchEarn(amount,productId)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<TimeDepositEarnResp>() {
                    @Override
                    public void onSuccess(TimeDepositEarnResp resp) {
                        view.showEarn(resp);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.showInvestFailure(errCode,msg);
                    }
                });
    }
}
