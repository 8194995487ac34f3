/*
 * Drives the home screen through two independent loads on one HomeInfoModel. Each load composes
 * its stream with RxUtils.applySchedulers and the view, then subscribes with an
 * ErrorHandleSubscriber. Home info reaches showHomeInfo only when its data is non-null, while
 * unread message responses always reach showMessageNotRead. The two loads report failures
 * differently, so the view can tell which request failed.
 */
package com.zalredor.leyu.ui.home.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.home.contract.HomeContract;
import com.zalredor.leyu.ui.home.model.HomeInfoModel;
import com.zalredor.leyu.ui.home.model.entity.HomeInfoResp;
import com.zalredor.leyu.ui.member.model.entity.MessageNotReadResp;
import com.zalredor.leyu.util.RxUtils;

public class HomePresenter extends BasePresenter<HomeContract.HomeModel, HomeContract.HomeView> {
    public HomePresenter(HomeContract.HomeView view) {
        super(view);
    }

    @Override
    protected HomeContract.HomeModel createModel() {
        // HomeInfoModel has to implement HomeContract.HomeModel, so it serves both the home info
        // and the unread message requests.
        return new HomeInfoModel();
    }

    public void loadHomeInfo(){
        model.loadHomeInfo().compose(RxUtils.<HomeInfoResp, HomeContract.HomeView>applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<HomeInfoResp>() {
            @Override
            public void onSuccess(HomeInfoResp resp) {
                // A home info response with null data is dropped without calling the view, so no
                // failure is shown either.
                if(resp.data!=null){
                    view.showHomeInfo(resp);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                view.dealFailure(statusCode,msg);
            }
        });
    }

    public void loadMessageNotRead(){
        model.loadMessageNotRead().compose(RxUtils.<MessageNotReadResp,HomeContract.HomeView>applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<MessageNotReadResp>() {
                    @Override
                    public void onSuccess(MessageNotReadResp resp) {
                        view.showMessageNotRead(resp);
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        // Unread message failures go to the view's own showFailure rather than
                        // dealFailure, keeping them apart from home info failures.
                        view.showFailure(statusCode,msg);
                    }
                });
    }

}
