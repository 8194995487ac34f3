package com.zalredor.leyu.ui.home.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;

/**
 * Profit screen contract; neither the view nor the model adds anything to IView or IModel.
 */
public interface ProfitContract {
    interface ProfitView extends IView{
    }

    interface ProfitModel extends IModel {
    }
}
