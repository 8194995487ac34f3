/*
 * Fetches one page of withdrawal records for its contract. page is sent as the pageIndex query
 * parameter, and the returned Observable performs the request only once subscribed.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.contract.WithdrawRecordContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.WithdrawRecordResp;

import io.reactivex.Observable;

public class WithdrawRecordModel extends AbstractModel implements WithdrawRecordContract.WithdrawRecordModel {

    @Override
    public Observable<WithdrawRecordResp> fetchWithdrawRecords(int page) {

        return RetrofitClient.createService(MemberApi.class)
                .getWithdrawRecords(page);
    }


}
