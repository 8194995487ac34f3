/*
 * Fetches one withdrawal's detail for its contract. withdrawId becomes the id query parameter and
 * expand is passed through, with the Observable returned for the caller to subscribe to and
 * handle.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.contract.WithdrawDetailContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.WithdrawDetailResp;

import io.reactivex.Observable;

public class WithdrawDetailModel extends AbstractModel implements WithdrawDetailContract.WithdrawDetailModel {

    @Override
    public Observable<WithdrawDetailResp> fetchWithdrawDetail(int withdrawId, String expand) {

        return RetrofitClient.createService(MemberApi.class)
                .getWithdrawDetail(withdrawId, expand);
    }


}
