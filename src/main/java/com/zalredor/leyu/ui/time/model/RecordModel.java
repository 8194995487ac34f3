/*
 * Lists the user's fixed-income holdings page by page, together with an isExpired flag, by
 * forwarding both to the fixed-list request.
 */
package com.zalredor.leyu.ui.time.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.time.contract.TimeDepositRecordContract;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositRecordResp;

import io.reactivex.Observable;

/**
 * 投资记录逻辑层
 */
public class RecordModel extends MvpContract implements TimeDepositRecordContract.TimeDepositRecordModel {

    @Override
    public Observable<TimeDepositRecordResp> fetchRecords(int pageIndex, int isExpired) {
        // Both ints are passed through as query values without any checks.
        return RetrofitClient.createService(TimeDepositApi.class).getFixedList(pageIndex, isExpired);
    }

}
