package com.zalredor.leyu.base.mvp;

/**
 * 功能：View接口
 */
public interface IView {
    //显示加载
    void showLoading();

    //隐藏加载
    void hideLoading();

    //显示信息
    void showMessage(String message);

    //错误监听
    void dealFailure(int code, String message);
}
