/*
 * Backs the withdraw contract. fetchWithdrawInit loads the withdrawal home data with an expand
 * query, and submitWithdraw posts the amount and the payout method. Both return Retrofit
 * Observables directly, so no request is made until they are subscribed.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.contract.WithdrawContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.WithdrawInitResp;
import com.zalredor.leyu.ui.member.model.entity.WithdrawSubmitResp;

import io.reactivex.Observable;

public class WithdrawModel extends AbstractModel implements WithdrawContract.WithdrawModel {

    @Override
    public Observable<WithdrawInitResp> fetchWithdrawInit(String expand) {

        return RetrofitClient.createService(MemberApi.class)
                .getWithdrawInit(expand);
    }

    /**
     * amount and payoutMethod are sent as plain strings under the same form field names.
     */
    @Override
    public Observable<WithdrawSubmitResp> submitWithdraw(String amount, String payoutMethod) {

        return RetrofitClient.createService(MemberApi.class)
                .submitWithdraw(amount, payoutMethod);
    }

}
