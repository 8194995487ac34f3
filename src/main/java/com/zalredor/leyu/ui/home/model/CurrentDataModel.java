/*
 * Supplies the current-deposit list screen with paged borrower data by delegating to the member
 * module's getCurrentData request and returning its Observable.
 */
package com.zalredor.leyu.ui.home.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.home.contract.CurrentDataContract;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.CurrentDataResp;

import io.reactivex.Observable;

/**
 * @func 借款者列表实体类实现类
 **/

public class CurrentDataModel extends MvpContract implements CurrentDataContract.CurrentDataModel {

    @Override
    public Observable<CurrentDataResp> loadCurrentData(int pageIndex) {
        // The page index is passed through unchanged, so the caller decides where paging starts.
        return RetrofitClient.createService(MemberApi.class).getCurrentData(pageIndex);
    }
}
