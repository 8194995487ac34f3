/*
 * Loads coupons for one tab, then forwards either the response or the error code and message to
 * the view; it shows no loading indicator and keeps no state.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.member.contract.CouponContract;
import com.zalredor.leyu.ui.member.model.CouponModel;
import com.zalredor.leyu.ui.member.model.entity.CouponResp;
import com.zalredor.leyu.util.RxUtils;

public class CouponPresenter extends BasePresenter<CouponContract.CouponModel, CouponContract.CouponView> {
    public CouponPresenter(CouponContract.CouponView view) {
        super(view);
    }

    @Override
    protected CouponContract.CouponModel createModel() {
        return new CouponModel();
    }

    /**
     * position is passed unchanged as couponStatus, so the tab index is also the status value sent
     * to the model.
     */
    public void loadCoupons(int position){

        model.fetchCoupons(position).compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<CouponResp>() {
                    @Override
                    public void onSuccess(CouponResp data) {
                        view.showCoupons(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        view.dealFailure(code,message);
                    }
                });
    }
}
