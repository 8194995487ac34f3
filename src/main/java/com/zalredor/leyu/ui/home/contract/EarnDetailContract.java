/*
 * Declares the earnings detail contract: the model emits an EarnDetailResp for an access token and
 * an account id, and the view receives that response through showEarnDetail.
 */
package com.zalredor.leyu.ui.home.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.home.model.entity.EarnDetailResp;

import io.reactivex.Observable;

public interface EarnDetailContract {
    interface EarnDetailView extends IView {
        void showEarnDetail(EarnDetailResp earnDetail);
    }

    interface EarnDetailModel extends IModel {
        /**
         * The access token and the account id are both strings.
         */
        Observable<EarnDetailResp> loadEarnDetail(String accessToken, String accountId);
    }
}
