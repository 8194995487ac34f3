package com.zalredor.leyu.ui.home.model.api;

import com.zalredor.leyu.ui.home.model.entity.AssetsDetailResp;
import com.zalredor.leyu.ui.home.model.entity.CurrentDetailResp;
import com.zalredor.leyu.ui.home.model.entity.EarnDetailResp;
import com.zalredor.leyu.ui.home.model.entity.HomeInfoResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * @func 首页模块API
 **/
public interface HomeApi {

    /**
     * 获取首页数据
     ***/
    @GET("/weibopay/home/info")
    Observable<HomeInfoResp> getHomeInfo();

    /**
     * 获取资产流水
     ***/
    @GET("/weibopay/account-log/list")
    Observable<AssetsDetailResp> getAccountLog(@Query("pageIndex") int pageIndex, @Query("accountId") String accountId);

    /**
     * 获取活期宝详情
     ***/
    @GET("/weibopay/current/detail")
    Observable<CurrentDetailResp> getCurrentDetail(@Query("accessToken") String accessToken);


    /**
     * 获取收益明细
     ****/
    @GET("/weibopay/profit/lists")
    Observable<EarnDetailResp> getEarnDetail(@Query("accessToken") String accessToken, @Query("assetId") String assetId);


}
