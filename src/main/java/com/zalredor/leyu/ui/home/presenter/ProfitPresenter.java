/*
 * Binds the profit view to a BorrowerDetailModel, which must implement the ProfitModel contract;
 * the presenter adds no load methods of its own.
 */
package com.zalredor.leyu.ui.home.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.ui.home.contract.ProfitContract.ProfitModel;
import com.zalredor.leyu.ui.home.contract.ProfitContract.ProfitView;
import com.zalredor.leyu.ui.home.model.BorrowerDetailModel;

public class ProfitPresenter extends BasePresenter<ProfitModel, ProfitView> {
    public ProfitPresenter(ProfitView view) {
        super(view);
    }

    @Override
    protected ProfitModel createModel() {
        return new BorrowerDetailModel();
    }
}
