package com.zalredor.leyu.ui.home.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.home.model.entity.CurrentDetailResp;

import io.reactivex.Observable;

public interface CurrentDetailContract {
    interface CurrentDetailView extends IView {
        void showCurrentDetail(CurrentDetailResp currentDetail);
    }

    interface CurrentDetailModel extends IModel {
        /**
         * Loads the current deposit detail of the user whose access token is given, as a string.
         */
        Observable<CurrentDetailResp> loadCurrentDetail(String accessToken);
    }
}
