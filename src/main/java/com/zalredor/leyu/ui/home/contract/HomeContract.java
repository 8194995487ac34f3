/*
 * Unlike the sibling contracts, this is a class holding public nested interfaces; its model offers
 * two parameterless loads, home info and unread message data, each with a matching view callback.
 */
package com.zalredor.leyu.ui.home.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.home.model.entity.HomeInfoResp;
import com.zalredor.leyu.ui.member.model.entity.MessageNotReadResp;

import io.reactivex.Observable;

public class HomeContract {
    public interface HomeView extends IView{
        void showHomeInfo(HomeInfoResp homeInfo);
        void showMessageNotRead(MessageNotReadResp messageNotRead);
        /**
         * A failure callback declared on this view itself; HomePresenter sends only unread message
         * failures here, while home info failures go to dealFailure.
         */
        void showFailure(int code, String message);
    }

    public interface HomeModel extends IModel{
        Observable<HomeInfoResp> loadHomeInfo();
        Observable<MessageNotReadResp> loadMessageNotRead();
    }
}
