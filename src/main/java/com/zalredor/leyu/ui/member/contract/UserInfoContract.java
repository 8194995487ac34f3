package com.zalredor.leyu.ui.member.contract;

import com.zalredor.leyu.base.mvp.IModel;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.member.model.entity.UserInfoResp;

public interface UserInfoContract {
    interface UserInfoView extends IView {
        void showUserInfo(UserInfoResp data);
        void showUserInfoError(String message);
    }

    /**
     * Declares no requests of its own; the view only receives results or an error message.
     */
    interface UserInfoModel extends IModel {
    }
}
