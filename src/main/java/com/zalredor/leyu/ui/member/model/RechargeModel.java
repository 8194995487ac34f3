/*
 * Backs the recharge contract with two requests. initRecharge loads the recharge home data with an
 * expand query, and submitRecharge posts an amount as a form field. Both build a fresh MemberApi
 * proxy on each call and return its Observable untouched, so the caller decides scheduling and
 * error handling.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.contract.RechargeContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.RechargeInitResp;
import com.zalredor.leyu.ui.member.model.entity.RechargeSubmitResp;

import io.reactivex.Observable;

public class RechargeModel extends AbstractModel implements RechargeContract.RechargeModel {

    @Override
    public Observable<RechargeSubmitResp> submitRecharge(String amount) {

        return RetrofitClient.createService(MemberApi.class)
                .submitRecharge(amount);
    }

    @Override
    public Observable<RechargeInitResp> initRecharge(String expand) {

        return RetrofitClient.createService(MemberApi.class)
                .getRechargeInit(expand);
    }


}
