/*
 * Serves the member current-data contract with the same getCurrentData request that
 * CurrentDataModel uses, so both models get identical CurrentDataResp pages for a given index.
 */
package com.zalredor.leyu.ui.home.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.home.contract.MemberCurrentDataContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.CurrentDataResp;

import io.reactivex.Observable;

/**
 * @func 活期宝数据模块实体类实现类
 **/
public class CurrentInfoModel extends MvpContract implements MemberCurrentDataContract.MemberCurrentDataModel {

    @Override
    public Observable<CurrentDataResp> loadMemberCurrentData(int pageIndex) {
        // Each call returns a new Observable from the API.
        return RetrofitClient.createService(MemberApi.class).getCurrentData(pageIndex);
    }
}
