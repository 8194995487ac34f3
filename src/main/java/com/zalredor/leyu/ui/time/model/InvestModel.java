/*
 * Backs the invest screen with four server calls: the invest-home data for a product, the expected
 * profit for an amount, the coupon matched to an amount, and order creation. Each method only
 * forwards its arguments to the time-deposit service and returns the Observable. Any ordering
 * between them, such as quoting profit or matching a coupon before placing the order, is left to
 * whoever calls this model.
 */
package com.zalredor.leyu.ui.time.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.time.contract.TimeDepositInvestContract;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.ui.time.model.entity.MatchCouponsResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositEarnResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResultResp;

import io.reactivex.Observable;

/**
 * 去投资逻辑层
 */
public class InvestModel extends MvpContract implements TimeDepositInvestContract.TimeDepositInvestModel {

    @Override
    public Observable<TimeDepositInvestResp> fetchInvest(int id, String expand) {
        // A null expand leaves the expand query out of the request.
        return RetrofitClient.createService(TimeDepositApi.class).getInvestHome(id, expand);
    }

    @Override
    public Observable<TimeDepositResultResp> fetchResult(int productId, String amount, String couponId) {
        // Posts a form-encoded order, and the response payload carries only a redirect URL.
        return RetrofitClient.createService(TimeDepositApi.class).createOrder(productId, amount, couponId);
    }

    @Override
    public Observable<TimeDepositEarnResp> fetchEarn(String amount, int productId) {
        // Here the amount comes first and productId second, which is the reverse of the other
        // methods, to match getExpectProfit.
        return RetrofitClient.createService(TimeDepositApi.class).getExpectProfit(amount, productId);
    }

    @Override
    public Observable<MatchCouponsResp> fetchMatchCoupons(int productId, String amount) {
        return RetrofitClient.createService(TimeDepositApi.class).matchCoupons(productId, amount);
    }

}
