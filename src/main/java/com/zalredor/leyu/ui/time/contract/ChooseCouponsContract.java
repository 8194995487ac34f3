/*
 * Pairs a coupon chooser view, which receives a ChooseCouponsResp, with a model that emits one as
 * an RxJava Observable for an int product id and an amount passed as a string.
 */
package com.zalredor.leyu.ui.time.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.time.model.entity.ChooseCouponsResp;

import io.reactivex.Observable;

public interface ChooseCouponsContract {
    interface ChooseCouponsView extends IView {
        void showChooseCoupons(ChooseCouponsResp resp);
    }

    interface ChooseCouponsModel extends IModel {
        /**
         * Requests the selectable coupons for the given product and amount.
         */
        Observable<ChooseCouponsResp> fetchChooseCoupons(int productId, String amount);
    }
}
