/*
 * Loads the coupon-choice lists for one product and amount by forwarding both to the coupon-choose
 * request, and returns its Observable without subscribing to it.
 */
package com.zalredor.leyu.ui.time.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.time.contract.ChooseCouponsContract;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.ui.time.model.entity.ChooseCouponsResp;

import io.reactivex.Observable;

/**
 * 选择优惠券逻辑层
 */
public class ChooseCouponsModel extends MvpContract implements ChooseCouponsContract.ChooseCouponsModel {

    @Override
    public Observable<ChooseCouponsResp> fetchChooseCoupons(int productId, String amount) {
        // The amount is passed on as the same string it arrived as and is sent as the amount query
        // after productId.
        return RetrofitClient.createService(TimeDepositApi.class).chooseCoupons(productId, amount);
    }

}
