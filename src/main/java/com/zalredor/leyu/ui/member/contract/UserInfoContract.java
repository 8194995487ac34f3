package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.UserInfoResp;

public interface UserInfoContract {
    interface UserInfoView extends IView {
        void showUserInfo(UserInfoResp data);
        void openResetTraderPwdPage(String redirectUrl);
    }

    /**
     * Declares no requests of its own; the view only receives user info or a redirect URL.
     */
    interface UserInfoModel extends IModel {
    }
}
