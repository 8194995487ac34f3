/*
 * Feeds the home screen with two independent requests: the home page data from the home API and
 * the unread message count from the member API. Each method returns its own Observable, so the
 * presenter can subscribe to them in any order.
 */
package com.zalredor.leyu.ui.home.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.home.contract.HomeContract;
import com.zalredor.leyu.ui.home.model.api.HomeApi;
import com.zalredor.leyu.ui.home.model.entity.HomeInfoResp;
import com.zalredor.leyu.ui.member.model.api.MemberApi;
import com.zalredor.leyu.ui.member.model.entity.MessageNotReadResp;

import io.reactivex.Observable;

/**
 * @func 首页数据模块实体类实现类
 **/
public class HomeInfoModel extends MvpContract implements HomeContract.HomeModel {

    /**
     * 获取首页数据
     ***/
    @Override
    public Observable<HomeInfoResp> loadHomeInfo() {
        return RetrofitClient.createService(HomeApi.class).getHomeInfo();
    }

    /**
     * 获取未读消息总数
     */
    @Override
    public Observable<MessageNotReadResp> loadMessageNotRead() {
        return RetrofitClient.createService(MemberApi.class).getUnreadMessageCount();
    }

}
