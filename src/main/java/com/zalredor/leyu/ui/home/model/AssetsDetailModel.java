/*
 * Fetches one page of asset flow records by building the home API service and returning its
 * request as an RxJava Observable for the presenter to subscribe to.
 */
package com.zalredor.leyu.ui.home.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.home.contract.AssetsDetailContract;
import com.zalredor.leyu.ui.home.model.api.HomeApi;
import com.zalredor.leyu.ui.home.model.entity.AssetsDetailResp;

import io.reactivex.Observable;

/**
 * @func 资产流水模块实体类实现类
 **/
public class AssetsDetailModel extends MvpContract implements AssetsDetailContract.AssetsDetailModel {


    /**
     * 获取资产流水详情
     ***/
    @Override
    public Observable<AssetsDetailResp> loadAssetsDetail(int pageIndex, String type) {

        // The type argument is sent as the accountId query parameter of the account-log list
        // request.
        return RetrofitClient.createService(HomeApi.class).getAccountLog(pageIndex, type);

    }

}
