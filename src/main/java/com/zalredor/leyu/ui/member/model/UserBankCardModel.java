/*
 * Serves the contract for the user's bound cards with three requests: listing bound cards,
 * fetching unbind information, and confirming an unbind with a transaction id and a verification
 * code. Each call builds its own MemberApi proxy and returns the Observable as is.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.contract.UserBankCardContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.UnBindBankCardResp;
import com.zalredor.leyu.ui.member.model.entity.UserBankCardResp;

import io.reactivex.Observable;

public class UserBankCardModel extends AbstractModel implements UserBankCardContract.UserBankCardModel {

    @Override
    public Observable<UserBankCardResp> fetchUserBankCards() {

        return RetrofitClient.createService(MemberApi.class)
                .getBankCardList();
    }

    /**
     * txId and verifyCode are posted as form fields, and the result is the generic ResponseData.
     */
    @Override
    public Observable<ResponseData> proceedUnbindCard(String txId,String verifyCode) {

        return RetrofitClient.createService(MemberApi.class)
                .proceedUnbindCard(txId,verifyCode);
    }

    /**
     * Calls the unbind endpoint with a GET that carries no parameters.
     */
    @Override
    public Observable<UnBindBankCardResp> fetchUnbindInfo() {

        return RetrofitClient.createService(MemberApi.class)
                .unbindBankCard();
    }


}
