/*
 * Base for presenters that hold one view and one model; destroy drops both references so neither
 * outlives the screen.
 */
package com.zalredor.leyu.base.mvp;

/**
 * 功能：Presenter基类
 */
public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter {
    protected M model;
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
        model = createModel();
        // init runs inside the constructor, before any subclass field initializers.
        init();
    }

    protected abstract M createModel();

    //初始化操作
    public void init() {

    }

    //功能销毁
    @Override
    public void destroy() {
        model = null;
        view = null;
    }
}
