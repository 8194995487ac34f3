/*
 * Pairs the main screen's view interface with its presenter-side model interface, neither adding
 * any members.
 */
package com.zalredor.leyu.ui.main.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;

public class MainContract {
    public interface ViewContract extends IView {
    }

    public interface PresenterContract extends IModel {
    }
}
