/*
 * Loads one page of the investments matched to an asset and passes the response to
 * showInvestMatch, or the error code and message to dealFailure.
 */
package com.zalredor.leyu.ui.time.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.time.contract.TimeDepositInvestMatchContract;
import com.zalredor.leyu.ui.time.model.InvestMatchModel;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositInvestMatchResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * @gener 定存宝详情-匹配的投资
 */

public class TimeDepositInvestMatchPresenter extends BasePresenter<TimeDepositInvestMatchContract.TimeDepositInvestMatchModel, TimeDepositInvestMatchContract.TimeDepositInvestMatchView> {
    public TimeDepositInvestMatchPresenter(TimeDepositInvestMatchContract.TimeDepositInvestMatchView view) {
        super(view);
    }

    @Override
    protected TimeDepositInvestMatchContract.TimeDepositInvestMatchModel createModel() {
        // Each call returns a new InvestMatchModel; nothing is cached in the presenter.
        return new InvestMatchModel();
    }

    /**
     * The page index and asset id go to the model as given; the asset id is not parsed or checked
     * here, so any formatting belongs to the caller.
     */
    public void loadInvestMatch(int pageIndex, String assetId) {
        // No page counter lives here, so paging forward means calling again with the next
        // pageIndex and the same assetId; the presenter does not merge results, and
        // showInvestMatch receives each page as it arrives.
        model.fetchInvestMatch(pageIndex, assetId)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<TimeDepositInvestMatchResp>() {
                    @Override
                    public void onSuccess(TimeDepositInvestMatchResp resp) {
                        view.showInvestMatch(resp);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        view.dealFailure(errCode, msg);
                    }
                });
    }
}
