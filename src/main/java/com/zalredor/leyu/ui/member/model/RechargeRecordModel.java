/*
 * Fetches one page of recharge records for its contract. page is sent as the pageIndex query
 * parameter, and the returned Observable performs the request only once subscribed.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.contract.RechargeRecordContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.RechargeRecordResp;

import io.reactivex.Observable;

public class RechargeRecordModel extends AbstractModel implements RechargeRecordContract.RechargeRecordModel {

    @Override
    public Observable<RechargeRecordResp> fetchRechargeRecords(int page) {

        return RetrofitClient.createService(MemberApi.class)
                .getRechargeRecords(page);
    }


}
