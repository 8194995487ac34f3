/*
 * Fetches the detail of one time-deposit product by id and forwards the response to
 * showDepositDetail, or the error code and message to dealFailure.
 */
package com.zalredor.leyu.ui.time.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.time.contract.TimeDepositDetailContract;
import com.zalredor.leyu.ui.time.model.ProductInfoModel;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * @gener 定存宝详情
 */

public class TimeDepositDetailPresenter
        extends BasePresenter<TimeDepositDetailContract.TimeDepositDetailModel, TimeDepositDetailContract.TimeDepositDetailView> {

    public TimeDepositDetailPresenter(TimeDepositDetailContract.TimeDepositDetailView view) {
        super(view);
    }

    @Override
    protected TimeDepositDetailContract.TimeDepositDetailModel createModel() {
        // ProductInfoModel fulfils the detail contract here, and a new instance is returned on
        // each call.
        return new ProductInfoModel();
    }

    //定期宝详情
    public void loadDetail(int productId) {
        // productId is passed through unchecked. Each call starts its own request and the
        // subscription is not stored, so repeated calls can overlap and each result reaches the
        // view.
        model.fetchDepositDetail(productId).compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<TimeDepositResp>() {

                    @Override
                    public void onSuccess(TimeDepositResp resp) {
                        view.showDepositDetail(resp);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dealFailure(errCode, msg);
                    }
                });
    }
}
