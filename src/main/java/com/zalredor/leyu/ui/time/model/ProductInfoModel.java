/*
 * Loads one product's detail by id for the detail screen by forwarding the id to the product-info
 * request and returning that request's Observable.
 */
package com.zalredor.leyu.ui.time.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.time.contract.TimeDepositDetailContract;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResp;

import io.reactivex.Observable;

/**
 * 产品详情逻辑层
 */
public class ProductInfoModel extends MvpContract implements TimeDepositDetailContract.TimeDepositDetailModel {

    @Override
    public Observable<TimeDepositResp> fetchDepositDetail(int id) {
        // This is the same request as ProductModel.fetchDeposit, sending id as a query.
        return RetrofitClient.createService(TimeDepositApi.class).getProductInfo(id);
    }

}
