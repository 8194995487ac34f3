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
        // Fully qualified because the imported contract interface has the same simple name,
        // EarnDetailModel.
        return new com.zalredor.leyu.ui.home.model.EarnDetailModel();
    }

    /**
     * sign is passed on as the model's signId, and both ids stay strings from end to end.
     */
    public void loadEarnDetail(String userId, String sign) {
        model.loadEarnDetail(userId, sign).compose(RxUtils.<EarnDetailResp,EarnDetailView>applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<EarnDetailResp>() {
                    @Override
                    public void onSuccess(EarnDetailResp resp) {
                        // No null check on resp.data, unlike HomePresenter.
                        view.showEarnDetail(resp);
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        view.dealFailure(statusCode, msg);
                    }
                });
    }
}
