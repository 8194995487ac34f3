/*
 * Fetches the coupon list for the coupon contract. fetchCoupons passes type as the type query
 * parameter and returns Retrofit's Observable, which sends the request only when it is subscribed.
 */
package com.zalredor.leyu.ui.member.model;

import com.zalredor.leyu.base.mvp.AbstractModel;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.member.contract.CouponContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.CouponResp;

import io.reactivex.Observable;

public class CouponModel extends AbstractModel implements CouponContract.CouponModel {

    @Override
    public Observable<CouponResp> fetchCoupons(int type) {

        return RetrofitClient.createService(MemberApi.class)
                .getCoupons(type);
    }


}
