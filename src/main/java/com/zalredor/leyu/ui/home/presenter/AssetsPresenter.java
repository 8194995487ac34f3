/*
 * Binds the assets view to a HomeModel class from the model package, which therefore has to
 * implement the AssetsModel contract; the presenter adds no load methods.
 */
package com.zalredor.leyu.ui.home.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.ui.home.contract.AssetsContract.AssetsModel;
import com.zalredor.leyu.ui.home.contract.AssetsContract.AssetsView;
import com.zalredor.leyu.ui.home.model.HomeModel;

public class AssetsPresenter extends BasePresenter<AssetsModel, AssetsView> {
    public AssetsPresenter(AssetsView view) {
        super(view);
    }

    @Override
    protected AssetsModel createModel() {
        return new HomeModel();
    }
}
