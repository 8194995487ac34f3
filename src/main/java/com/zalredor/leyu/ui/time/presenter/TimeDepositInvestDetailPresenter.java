/*
 * Loads the investment detail for one asset. loadInvestDetail asks the InvestDetailModel, composes
 * RxUtils.applySchedulers with the view, and delivers either the response to showInvestDetail or
 * the error code and message to dealFailure.
 */
package com.zalredor.leyu.ui.time.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.time.contract.TimeDepositInvestDetailContract;
import com.zalredor.leyu.ui.time.model.InvestDetailModel;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestDetailResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * @gener 定存宝详情-投资明细
 */

public class TimeDepositInvestDetailPresenter extends BasePresenter<TimeDepositInvestDetailContract.TimeDepositInvestDetailModel, TimeDepositInvestDetailContract.TimeDepositInvestDetailView> {
    public TimeDepositInvestDetailPresenter(TimeDepositInvestDetailContract.TimeDepositInvestDetailView view) {
        super(view);
    }

    @Override
    protected TimeDepositInvestDetailContract.TimeDepositInvestDetailModel createModel() {
        // Returns a new InvestDetailModel per call.
        return new InvestDetailModel();
    }

    /**
     * The asset id is a String here, unlike the int ids in the other presenters, and is
     * forwarded without parsing or checking.
     */
    public void loadInvestDetail(String assetId) {
        // Each call opens a new subscription that this class does not keep, so two quick calls for
        // different asset ids can both reach the view, in whichever order they complete.
        model.fetchInvestDetail(assetId)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<TimeDepositInvestDetailResp>() {
                    @Override
                    public void onSuccess(TimeDepositInvestDetailResp resp) {
                        view.showInvestDetail(resp);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dealFailure(errCode, msg);
                    }
                });
    }
}
