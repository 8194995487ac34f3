/*
 * Feeds the borrower-detail screen by forwarding each page request to the time-deposit service and
 * handing back the Observable without subscribing to it.
 */
package com.zalredor.leyu.ui.time.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.time.contract.TimeDepositBorrowerContract;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositBorrowerResp;

import io.reactivex.Observable;

/**
 * 借款人详情逻辑层
 */
public class BorrowerModel extends MvpContract implements TimeDepositBorrowerContract.TimeDepositBorrowerModel {

    @Override
    public Observable<TimeDepositBorrowerResp> fetchBorrower(int pageIndex) {
        // The page number is sent as the pageIndex query, and it is not checked first.
        return RetrofitClient.createService(TimeDepositApi.class).getBorrowers(pageIndex);
    }

}
