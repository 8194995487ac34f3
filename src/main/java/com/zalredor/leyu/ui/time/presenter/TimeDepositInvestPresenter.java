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

/**
 * Runs four independent requests, each with its own success callback and its own failure callback
 * on the view, so a view handler serves only the request that calls it.
 */
public class TimeDepositInvestPresenter extends BasePresenter<TimeDepositInvestContract.TimeDepositInvestModel,TimeDepositInvestContract.TimeDepositInvestView> {


    public TimeDepositInvestPresenter(TimeDepositInvestContract.TimeDepositInvestView view) {
        super(view);
    }

    @Override
    protected TimeDepositInvestContract.TimeDepositInvestModel createModel() {
        return new InvestModel();
    }


    public void loadInvest(int mProductId) {
        // The second argument is always the literal "bank"; callers cannot pass another value.
        model.fetchInvest(mProductId,"bank")
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<TimeDepositInvestResp>() {
                    @Override
                    public void onSuccess(TimeDepositInvestResp homeResp) {
                        view.showInvest(homeResp);
                    }
                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dealFailure(errCode,msg);
                    }
                });
    }

    //匹配抵扣券
    public void loadMatchCoupons(int mProductId, String mAmout) {
        // The amount travels as a String here, as it does in loadEarn.
        model.fetchMatchCoupons(mProductId,mAmout)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<MatchCouponsResp>() {
                    @Override
                    public void onSuccess(MatchCouponsResp matchCouponsResp) {
                        view.showMatchCoupons(matchCouponsResp);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // Coupon matching failures are reported through showEarnFailure, not
                        // through the dealFailure used by loadInvest.
                        view.showEarnFailure(i,s);
                    }
                });
    }

    /**
     * The amount is an int here while the other calls take a String; both code strings are
     * forwarded as given, with no null check.
     */
    public void loadResult(int mAmount, String mChooseKajuanCode, String mChooseJaixiCode) {
        model.fetchResult(mAmount,mChooseKajuanCode,mChooseJaixiCode)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<TimeDepositResultResp>() {
                    @Override
                    public void onSuccess(TimeDepositResultResp homeResp) {
                        view.showResult(homeResp);
                    }
                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.showResultFailure(errCode,msg);
                    }
                });
    }

    public void loadEarn(String amount, int productId) {
        model.fetchEarn(amount,productId)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<TimeDepositEarnResp>() {
                    @Override
                    public void onSuccess(TimeDepositEarnResp homeResp) {
                        view.showEarn(homeResp);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        // Failures of this request go to showInvestFailure.
                        view.showInvestFailure(errCode,msg);
                    }
                });
    }
}
