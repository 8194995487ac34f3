/*
 * Declares empty view and model interfaces for the assets screen on the MVP base types.
 */
package com.zalredor.leyu.ui.home.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;

/**
 * @desc 资产接口
 */

public interface AssetsContract {
    interface AssetsView extends IView {

    }

    interface AssetsModel extends IModel {
    }
}
