/*
 * Binds the earnings view to a new EarnModel from the model package; it adds no load methods
 * beyond the base presenter wiring.
 */
package com.zalredor.leyu.ui.home.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.ui.home.contract.EarnContract.EarnModel;
import com.zalredor.leyu.ui.home.contract.EarnContract.EarnView;

public class EarnPresenter extends BasePresenter<EarnModel, EarnView> {
    public EarnPresenter(EarnView view) {
        super(view);
    }

    @Override
    protected EarnModel createModel() {
        return new com.zalredor.leyu.ui.home.model.EarnModel();
    }
}
