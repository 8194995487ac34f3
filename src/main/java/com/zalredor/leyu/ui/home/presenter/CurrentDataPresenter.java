/*
 * Loads paged current data for its view. loadCurrentData composes the model's stream for the page
 * index with RxUtils.applySchedulers and the view, then subscribes with an ErrorHandleSubscriber.
 * Responses with data go to showCurrentData, and failures go to dealFailure with their status code
 * and message.
 */
package com.zalredor.leyu.ui.home.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.home.contract.CurrentDataContract.CurrentDataModel;
import com.zalredor.leyu.ui.home.contract.CurrentDataContract.CurrentDataView;
import com.zalredor.leyu.ui.member.model.entity.CurrentDataResp;
import com.zalredor.leyu.util.RxUtils;

public class CurrentDataPresenter extends BasePresenter<CurrentDataModel, CurrentDataView> {
    public CurrentDataPresenter(CurrentDataView view) {
        super(view);
    }

    @Override
    protected CurrentDataModel createModel() {
        // Qualified so that it does not clash with the imported CurrentDataModel contract
        // interface.
        return new com.zalredor.leyu.ui.home.model.CurrentDataModel();
    }

    public void loadCurrentData(int pageIndex) {
        model.loadCurrentData(pageIndex).compose(RxUtils.<CurrentDataResp, CurrentDataView>applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<CurrentDataResp>() {
                    @Override
                    public void onSuccess(CurrentDataResp resp) {
                        // A response whose data is null is dropped: the view gets neither
                        // showCurrentData nor a failure call, so the screen keeps what it had.
                        if(resp.data!=null){
                            view.showCurrentData(resp);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        view.dealFailure(statusCode,msg);
                    }
                });
    }
}
