/*
 * Pairs a view that shows one CouponResp with a model that fetches coupons by an integer status;
 * CouponPresenter passes its tab position as that status.
 */
package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.CouponResp;

import io.reactivex.Observable;

public interface CouponContract {
    interface CouponView extends IView {
        void showCoupons(CouponResp data);
    }

    interface CouponModel extends IModel {
        Observable<CouponResp> fetchCoupons(int couponStatus);
    }
}
