/*
 * Connects the assets detail view to its model. The constructor hands the view to BasePresenter,
 * createModel returns the home model package's AssetsDetailModel, and loadAssetsDetail composes
 * the model's stream with RxUtils.applySchedulers and the view. It then subscribes with an
 * ErrorHandleSubscriber, whose onSuccess passes the response to showAssetsDetail and whose
 * onFailure passes the status code and message to dealFailure.
 */
package com.zalredor.leyu.ui.home.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.home.contract.AssetsDetailContract.AssetsDetailModel;
import com.zalredor.leyu.ui.home.contract.AssetsDetailContract.AssetsDetailView;
import com.zalredor.leyu.ui.home.model.entity.AssetsDetailResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * @desc 资产详情模块
 */

public class AssetsDetailPresenter extends BasePresenter<AssetsDetailModel, AssetsDetailView> {
    public AssetsDetailPresenter(AssetsDetailView view) {
        super(view);
    }

    @Override
    protected AssetsDetailModel createModel() {
        // The fully qualified name keeps this class apart from the imported contract interface of
        // the same simple name.
        return new com.zalredor.leyu.ui.home.model.AssetsDetailModel();
    }

    /**
     * Loads one page of the asset records of one type. Both the result and any failure go back to
     * the attached view.
     */
    public void loadAssetsDetail(int pageIndex, String type) {
        model.loadAssetsDetail(pageIndex, type).compose(RxUtils.<AssetsDetailResp, AssetsDetailView>applySchedulers(view)).
                subscribe(new ErrorHandleSubscriber<AssetsDetailResp>() {
                    @Override
                    public void onSuccess(AssetsDetailResp resp) {
                        // The response reaches the view without any check on its data, unlike the
                        // current data presenters.
                        view.showAssetsDetail(resp);
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        view.dealFailure(statusCode, msg);
                    }
                });

    }
}
