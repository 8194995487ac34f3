/*
 * Connects the model and view of InvestContract. loadInvest subscribes to the model's Observable
 * with an ErrorHandleSubscriber, passing a success to showInvest and a failure to dealFailure.
 */
package com.zalredor.leyu.ui.invest.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.invest.contract.InvestContract;
import com.zalredor.leyu.ui.invest.model.InvestModel;
import com.zalredor.leyu.ui.invest.model.entity.InvestResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * Loads the invest home data and forwards the result or the failure to the View.
 */
public class InvestPresenter extends BasePresenter {

    public InvestPresenter(InvestContract.View view) {
        super(view);
    }

    @Override
    protected IModel createModel() {
        return createInvestModel();
    }

    /**
     * loadInvest casts the model to InvestContract.Model, so what this returns, by way of
     * createModel, must implement that interface.
     */
    protected InvestContract.Model createInvestModel() {
        return new InvestModel();
    }

    /**
     * 投资数据
     */
    public void loadInvest() {
        ((InvestContract.Model) model).loadInvest().compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber() {
                    // Forwards the parsed reply to the View unchanged, including any null data
                    // inside it.
                    public void handleInvest(InvestResp resp) {
                        ((InvestContract.View) view).showInvest(resp);
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        ((InvestContract.View) view).dealFailure(errCode, msg);
                    }

                    @Override
                    public void onSuccess(ResponseData data) {
                        // The success callback receives a ResponseData. The cast relies on the
                        // model's Observable emitting InvestResp, as its declared type states.
                        handleInvest((InvestResp) data);
                    }
                });
    }


}
