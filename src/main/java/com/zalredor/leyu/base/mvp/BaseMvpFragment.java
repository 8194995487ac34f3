package com.zalredor.leyu.base.mvp;

/**
 * 功能：带Presenter的Fragment基类（列表Fragment使用）
 */
public abstract class BaseMvpFragment<P extends IPresenter> extends BaseFragment<P> {
}
