/*
 * Declares a view that receives version-update results; the model declares no requests, so
 * AppInfoPresenter calls ApiFacade directly.
 */
package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.main.model.entity.UpdateVersionResp;

public interface UpdateVersionContract {
    interface UpdateVersionView extends IView {
        void showUpdateVersion(UpdateVersionResp data);
    }

    interface UpdateVersionModel extends IModel {}
}
