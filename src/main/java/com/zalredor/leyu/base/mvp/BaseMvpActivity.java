package com.zalredor.leyu.base.mvp;

/**
 * 功能：带Presenter的页面基类（列表页面使用）
 */
public abstract class BaseMvpActivity<P extends IPresenter> extends BaseActivity<P> {
}
