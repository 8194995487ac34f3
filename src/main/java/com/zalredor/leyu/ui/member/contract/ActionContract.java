package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.net.ResponseData;

import io.reactivex.Observable;

public interface ActionContract {
    interface ActionView extends IView {
        void onActionDone();
    }

    interface ActionModel extends IModel {
        /**
         * A generic request that takes a suggestion and contact and returns only ResponseData.
         */
        Observable<ResponseData> requestAction(String suggestion, String contact);
    }
}
