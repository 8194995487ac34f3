/*
 * Lets a screen release its presenter with one destroy call.
 */
package com.zalredor.leyu.base.mvp;

/**
 * 功能：Presenter接口
 */
public interface IPresenter {
    void destroy();
}
