/*
 * Serves the time-deposit list screen with two requests to a ProductModel: loadAllDeposits fetches
 * the full list, and loadDeposit fetches one product by id. Each sends its response to its own
 * show method. Failures are reported through different view methods: showFailure for the list and
 * showNotice for the single product.
 */
package com.zalredor.leyu.ui.time.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.time.contract.TimeDepositContract;
import com.zalredor.leyu.ui.time.model.ProductModel;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositAllResp;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * @gener 定期宝列表
 */

public class TimeDepositListPresenter extends BasePresenter<TimeDepositContract.TimeDepositModel, TimeDepositContract.TimeDepositView> {
    public TimeDepositListPresenter(TimeDepositContract.TimeDepositView view) {
        super(view);
    }

    @Override
    protected TimeDepositContract.TimeDepositModel createModel() {
        return new ProductModel();
    }

    //定期宝详情
    public void loadDeposit(int productId) {
        // Fetches one product's detail; productId is a single int passed straight through.
        model.fetchDeposit(productId).compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<TimeDepositResp>() {

                    @Override
                    public void onSuccess(TimeDepositResp resp) {
                        view.showDeposit(resp);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        // A single-product failure goes to showNotice rather than showFailure,
                        // which keeps it separate from list-load errors.
                        view.showNotice(errCode, msg);
                    }
                });
    }

    public void loadAllDeposits() {
        // This call takes no arguments and has no paging, so each call requests the whole list
        // again and the view receives the full response each time.
        model.fetchAllDeposits().compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<TimeDepositAllResp>() {

                    @Override
                    public void onSuccess(TimeDepositAllResp allDeposits) {
                        view.showAllDeposits(allDeposits);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.showFailure(errCode, msg);
                    }
                });
    }
}
