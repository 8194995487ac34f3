/*
 * Declares the paged current data contract: the model emits a CurrentDataResp for an int page
 * index, and the view receives it through showCurrentData.
 */
package com.zalredor.leyu.ui.home.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.CurrentDataResp;

import io.reactivex.Observable;

public interface CurrentDataContract {
    interface CurrentDataView extends IView {
        void showCurrentData(CurrentDataResp currentData);
    }

    interface CurrentDataModel extends IModel {
        Observable<CurrentDataResp> loadCurrentData(int pageIndex);
    }
}
