/*
 * Loads the coupons that can be chosen for a product and amount. loadCoupons asks the model,
 * composes RxUtils.applySchedulers with the view, and sends the response to showChooseCoupons, or
 * the error code and message to dealFailure.
 */
package com.zalredor.leyu.ui.time.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.time.contract.ChooseCouponsContract;
import com.zalredor.leyu.ui.time.model.ChooseCouponsModel;
import com.zalredor.leyu.ui.time.model.entity.ChooseCouponsResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * @gener 定期宝选择优惠券
 */

public class ChooseCouponsPresenter extends BasePresenter<ChooseCouponsContract.ChooseCouponsModel,ChooseCouponsContract.ChooseCouponsView> {
    public ChooseCouponsPresenter(ChooseCouponsContract.ChooseCouponsView view) {
        super(view);
    }

    @Override
    protected ChooseCouponsContract.ChooseCouponsModel createModel() {
        // Returns a new ChooseCouponsModel on every call; the presenter keeps no state of its own.
        return new ChooseCouponsModel();
    }

    public void loadCoupons(int productId, String amount) {
        // The amount goes to the model as an unparsed String, so its format is the caller's
        // concern.
        model.fetchChooseCoupons(productId,amount).compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<ChooseCouponsResp>() {

                    @Override
                    public void onSuccess(ChooseCouponsResp resp) {
                        view.showChooseCoupons(resp);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dealFailure(errCode, msg);
                    }
                });
    }
}
