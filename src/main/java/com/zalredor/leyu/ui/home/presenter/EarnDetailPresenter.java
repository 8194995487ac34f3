/*
 * Loads the earnings detail for one access token and account id. The model's stream is composed
 * with RxUtils.applySchedulers and the view. Each response is passed unfiltered to showEarnDetail,
 * and each failure's status code and message go to dealFailure.
 */
package com.zalredor.leyu.ui.home.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.home.contract.EarnDetailContract.EarnDetailModel;
import com.zalredor.leyu.ui.home.contract.EarnDetailContract.EarnDetailView;
import com.zalredor.leyu.ui.home.model.entity.EarnDetailResp;
import com.zalredor.leyu.util.RxUtils;

public class EarnDetailPresenter extends BasePresenter<EarnDetailModel, EarnDetailView> {
    public EarnDetailPresenter(EarnDetailView view) {
        super(view);
    }

    @Override
    protected EarnDetailModel createModel() {
        // Qualified to avoid a clash with the imported EarnDetailModel contract interface.
        return new com.zalredor.leyu.ui.home.model.EarnDetailModel();
    }

    /**
     * accountId is passed on to the model as it is, and both stay strings from end to end.
     */
    public void loadEarnDetail(String accessToken, String accountId) {
        model.loadEarnDetail(accessToken, accountId).compose(RxUtils.<EarnDetailResp,EarnDetailView>applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<EarnDetailResp>() {
                    @Override
                    public void onSuccess(EarnDetailResp resp) {
                        // No null check on the response data here, so the view must cope with an
                        // empty response.
                        view.showEarnDetail(resp);
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        view.dealFailure(statusCode, msg);
                    }
                });
    }
}
