/*
 * Wraps the bank-card binding requests of MemberApi for the bank-card contract. Each method builds
 * a service proxy through RetrofitClient and returns Retrofit's Observable unchanged, so nothing
 * is sent until a caller subscribes. Threading, errors and response checks are left to the
 * subscriber.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.contract.BankCardContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.BankBindCheckResp;
import com.zalredor.leyu.ui.member.model.entity.BankListResp;
import com.zalredor.leyu.ui.member.model.entity.BindCardProResp;
import com.zalredor.leyu.ui.member.model.entity.BindCardResp;

import io.reactivex.Observable;

public class BankCardModel extends AbstractModel implements BankCardContract.BankCardModel {

    /**
     * page and count go out as the pageIndex and pageSize query parameters of the bank list.
     */
    @Override
    public Observable<BankListResp> fetchBankList(int page, int count) {

        return RetrofitClient.createService(MemberApi.class)
                .getBankList(page, count);
    }

    @Override
    public Observable<BankBindCheckResp> checkBankBind(String cardNum) {

        return RetrofitClient.createService(MemberApi.class)
                .checkBankBind(cardNum);
    }

    /**
     * Posts txID and code as the txId and verifyCode form fields of the bind-proceed endpoint.
     */
    @Override
    public Observable<BindCardProResp> bindProCard(String txID, String code) {

        return RetrofitClient.createService(MemberApi.class)
                .proceedBindCard(txID, code);
    }

    /**
     * The six arguments map in order to legalName, mobile, cardNo, gateId, bankBranchProvince and
     * bankBranchCity, so bankCode travels as gateId.
     */
    @Override
    public Observable<BindCardResp> bindCard(String name, String mobile, String cardNum, String bankCode, String province, String city) {

        return RetrofitClient.createService(MemberApi.class)
                .bindBankCard(name, mobile, cardNum, bankCode, province, city);
    }


}
