/*
 * Supplies the invest home data: each loadInvest asks RetrofitClient for an InvestApi service and
 * returns its fetchInvest Observable unchanged.
 */
package com.zalredor.leyu.ui.invest.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.invest.contract.InvestContract;
import com.zalredor.leyu.ui.invest.model.api.InvestApi;
import com.zalredor.leyu.ui.invest.model.entity.InvestResp;

import io.reactivex.Observable;

public class InvestModel extends MvpContract implements InvestContract.Model {

    @Override
    public Observable<InvestResp> loadInvest() {
        return RetrofitClient.createService(InvestApi.class).fetchInvest();
    }
}
