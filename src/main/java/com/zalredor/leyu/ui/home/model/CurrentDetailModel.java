/*
 * Loads the current-deposit detail for a user by sending the access token as a query parameter of
 * the detail request and returning it as an Observable.
 */
package com.zalredor.leyu.ui.home.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.home.contract.CurrentDetailContract;
import com.zalredor.leyu.ui.home.model.api.HomeApi;
import com.zalredor.leyu.ui.home.model.entity.CurrentDetailResp;

import io.reactivex.Observable;

/**
 * @func 活期详情界面实体类实现类
 **/
public class CurrentDetailModel extends MvpContract implements CurrentDetailContract.CurrentDetailModel {


    /**
     * 获取活期宝详情
     ****/
    @Override
    public Observable<CurrentDetailResp> loadCurrentDetail(String accessToken) {

        // A new HomeApi service is requested from RetrofitClient on every call.
        return RetrofitClient.createService(HomeApi.class).getCurrentDetail(accessToken);
    }

}
