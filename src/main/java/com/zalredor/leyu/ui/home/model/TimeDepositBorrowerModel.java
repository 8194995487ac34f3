package com.zalredor.leyu.ui.home.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.home.contract.TimeDepositContract;
import com.zalredor.leyu.ui.time.model.api.TimeDepositApi;
import com.zalredor.leyu.ui.time.model.entity.TimeDepositBorrowerResp;

import io.reactivex.Observable;

/**
 * @func 定存借款者列表实体类实现类
 **/

public class TimeDepositBorrowerModel extends MvpContract implements TimeDepositContract.TimeDepositModel {

    @Override
    public Observable<TimeDepositBorrowerResp> loadTimeDeposit(int pageIndex) {
        // This uses TimeDepositApi from the time module. pageIndex is passed through unchanged, so the
        // caller decides whether pages start at 0 or 1.
        return RetrofitClient.createService(TimeDepositApi.class).getBorrowers(pageIndex);
    }
}
