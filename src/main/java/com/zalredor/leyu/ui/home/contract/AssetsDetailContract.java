package com.zalredor.leyu.ui.home.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.home.model.entity.AssetsDetailResp;

import io.reactivex.Observable;

/**
 * @desc 资产详情模块
 */

public interface AssetsDetailContract {
    interface AssetsDetailView extends IView{
        void showAssetsDetail(AssetsDetailResp assetsDetail);
    }

    interface AssetsDetailModel extends IModel {
        /**
         * Emits the detail of one investment, keyed by an int user id and a string investment id.
         */
        Observable<AssetsDetailResp> loadAssetsDetail(int userId, String proInvestmentId);
    }
}
