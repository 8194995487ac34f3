/*
 * Loads the current deposit detail for one access token. The model's stream is composed with
 * RxUtils.applySchedulers and the view, and the response goes to showCurrentDetail without
 * filtering. Failures go to dealFailure with their status code and message.
 */
package com.zalredor.leyu.ui.home.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.home.contract.CurrentDetailContract.CurrentDetailModel;
import com.zalredor.leyu.ui.home.contract.CurrentDetailContract.CurrentDetailView;
import com.zalredor.leyu.ui.home.model.entity.CurrentDetailResp;
import com.zalredor.leyu.util.RxUtils;

public class CurrentDetailPresenter extends BasePresenter<CurrentDetailModel, CurrentDetailView> {


    public CurrentDetailPresenter(CurrentDetailView view) {
        super(view);
    }

    @Override
    protected CurrentDetailModel createModel() {
        return new com.zalredor.leyu.ui.home.model.CurrentDetailModel();
    }

    public void loadCurrentDetail(String accessToken) {
        // safeSubscribe, rather than subscribe, wraps the subscriber in RxJava's SafeObserver.
        // That wrapper enforces the observer protocol and turns an exception thrown from a
        // callback into an error signal instead of letting it escape.
        model.loadCurrentDetail(accessToken).compose(RxUtils.<CurrentDetailResp, CurrentDetailView>applySchedulers(view))
                .safeSubscribe(new ErrorHandleSubscriber<CurrentDetailResp>() {
                    @Override
                    public void onSuccess(CurrentDetailResp resp) {
                        view.showCurrentDetail(resp);
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        view.dealFailure(statusCode, msg);
                    }
                });
    }
}
