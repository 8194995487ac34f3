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
         * Emits one page of the asset records of one type, keyed by an int page index and a string
         * type.
         */
        Observable<AssetsDetailResp> loadAssetsDetail(int pageIndex, String type);
    }
}
