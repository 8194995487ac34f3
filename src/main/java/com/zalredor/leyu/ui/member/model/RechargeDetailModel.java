/*
 * Fetches the detail of one recharge for its contract, sending id as the id query parameter and
 * passing expand through unchanged. The Observable is handed back without transformation or error
 * handling.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.contract.RechargeDetailContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.RechargeDetailResp;

import io.reactivex.Observable;

public class RechargeDetailModel extends AbstractModel implements RechargeDetailContract.RechargeDetailModel {

    @Override
    public Observable<RechargeDetailResp> fetchRechargeDetail(int id, String expand) {

        return RetrofitClient.createService(MemberApi.class)
                .getRechargeDetail(id, expand);
    }


}
