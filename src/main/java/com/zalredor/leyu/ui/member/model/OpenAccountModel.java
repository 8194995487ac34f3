/*
 * Submits an account-opening request for its contract. name is posted as legalName and idCard as
 * idCardNo in a form-encoded body, and the Observable is returned for the caller to subscribe to.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.contract.OpenAccountContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.OpenAccountResp;

import io.reactivex.Observable;

public class OpenAccountModel extends AbstractModel implements OpenAccountContract.OpenAccountModel {

    @Override
    public Observable<OpenAccountResp> requestOpenAccount(String name, String idCard) {

        return RetrofitClient.createService(MemberApi.class)
                .openAccount(name, idCard);
    }

}
