/*
 * Serves the product list screen with two calls, the full product list and one product's info by
 * id. Each is returned as an Observable from the time-deposit service without being subscribed to.
 */
package com.zalredor.leyu.ui.time.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.time.contract.TimeDepositContract;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositAllResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResp;

import io.reactivex.Observable;

/**
 * 功能描述 固收产品逻辑层
 */
public class ProductModel extends MvpContract implements TimeDepositContract.TimeDepositModel {

    @Override
    public Observable<TimeDepositAllResp> fetchAllDeposits() {
        // The list request takes no arguments and so has no paging parameters.
        return RetrofitClient.createService(TimeDepositApi.class).listProducts();
    }

    @Override
    public Observable<TimeDepositResp> fetchDeposit(int id) {
        // This is the same getProductInfo request that ProductInfoModel uses.
        return RetrofitClient.createService(TimeDepositApi.class).getProductInfo(id);
    }

}
