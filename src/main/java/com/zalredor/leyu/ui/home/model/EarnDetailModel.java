/*
 * Loads the earnings detail list for one account by passing the token and id to the profit list
 * request and returning it as an Observable.
 */
package com.zalredor.leyu.ui.home.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.home.contract.EarnDetailContract;
import com.zalredor.leyu.ui.home.model.api.HomeApi;
import com.zalredor.leyu.ui.home.model.entity.EarnDetailResp;

import io.reactivex.Observable;

/**
 * @func 收益详情模块实体类实现类
 **/
public class EarnDetailModel extends MvpContract implements EarnDetailContract.EarnDetailModel {


    /**
     * 获取收益详情
     * ****/
    @Override
    public Observable<EarnDetailResp> loadEarnDetail(String accessToken, String accountId) {

        // accountId is sent under the assetId query parameter name.
        return RetrofitClient.createService(HomeApi.class).getEarnDetail(accessToken, accountId);

    }


}
