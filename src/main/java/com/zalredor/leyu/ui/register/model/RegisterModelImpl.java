/*
 * Model for registration that turns the four form values into a Retrofit call on RegisterApi.
 */
package com.zalredor.leyu.ui.register.model;

import com.zalredor.leyu.base.mvp.MvpContract;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.net.RetrofitClient;
import com.zalredor.leyu.ui.register.contract.RegisterContract;
import com.zalredor.leyu.ui.register.model.api.RegisterApi;

import io.reactivex.Observable;

public class RegisterModelImpl extends MvpContract implements RegisterContract.RegisterModel {


    @Override
    public Observable<ResponseData> requestRegister(String mobile, String code, String password, String channel) {
        // The values reach createUser in the same order. The Observable from Retrofit's RxJava
        // adapter runs the request only when it is subscribed.
        return RetrofitClient.createService(RegisterApi.class).createUser(mobile,code,password,channel);
    }

}
