/*
 * Declares empty view and model interfaces for the earnings screen on the MVP base types.
 */
package com.zalredor.leyu.ui.home.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;

public interface EarnContract {
    interface EarnView extends IView{
    }

    interface EarnModel extends IModel {
    }
}
