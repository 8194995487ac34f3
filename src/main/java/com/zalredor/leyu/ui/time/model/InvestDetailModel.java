/*
 * Fetches the detail of one holding by its asset id: the id goes to the service, and the
 * Observable comes back for the presenter to subscribe to and run.
 */
package com.zalredor.leyu.ui.time.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.time.contract.TimeDepositInvestDetailContract;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestDetailResp;

import io.reactivex.Observable;

/**
 * 投资详情逻辑层
 */
public class InvestDetailModel extends MvpContract implements TimeDepositInvestDetailContract.TimeDepositInvestDetailModel {

    @Override
    public Observable<TimeDepositInvestDetailResp> fetchInvestDetail(String assetId) {
        // assetId is sent unchanged as the assetId query of the fixedinfo request.
        return RetrofitClient.createService(TimeDepositApi.class).getInvestDetail(assetId);
    }

}
