/*
 * Pages through the borrowers matched to one holding: the page number and the asset id go to the
 * fixed-loan request, and its Observable is returned without subscribing to it.
 */
package com.zalredor.leyu.ui.time.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.time.contract.TimeDepositInvestMatchContract;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestMatchResp;

import io.reactivex.Observable;

/**
 * 匹配借款人逻辑层
 */
public class InvestMatchModel extends MvpContract implements TimeDepositInvestMatchContract.TimeDepositInvestMatchModel {

    @Override
    public Observable<TimeDepositInvestMatchResp> fetchInvestMatch(int pageIndex, String assetId) {
        // Both arguments travel as query parameters, pageIndex first and then assetId, in the API
        // method's order.
        return RetrofitClient.createService(TimeDepositApi.class).getFixedLoan(pageIndex, assetId);
    }

}
