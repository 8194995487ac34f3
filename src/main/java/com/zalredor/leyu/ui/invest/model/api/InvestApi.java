/*
 * Retrofit GET of the invest home endpoint, parsed into one InvestResp Observable.
 */
package com.zalredor.leyu.ui.invest.model.api;

import com.zalredor.leyu.ui.invest.model.entity.InvestResp;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface InvestApi {

    @GET("/weibopay/product/home")
    Observable<InvestResp> fetchInvest();

}
