package com.zalredor.leyu.ui.invest.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.invest.model.entity.InvestResp;

import io.reactivex.Observable;

/**
 * View receives the invest home data; Model fetches it as a single response.
 */
public interface InvestContract {

    interface View extends IView {

        void showInvest(InvestResp resp);
    }

    interface Model extends IModel {

        Observable<InvestResp> loadInvest();
    }
}
