/*
 * Feeds a notification screen three things: an account check through AccountManager.loadUserInfo,
 * the unread message count from UnreadMessageModel, and company info from ApiFacade. Company info
 * is both shown and cached as JSON in shared preferences, under the same key AppInfoPresenter
 * uses. Each request is independent, so the view may receive results in any order.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.IAccountChecker;
import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.member.contract.NotificationContract;
import com.zalredor.leyu.ui.member.model.UnreadMessageModel;
import com.zalredor.leyu.ui.member.model.entity.CompanyResp;
import com.zalredor.leyu.ui.member.model.entity.MessageNotReadResp;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.util.JsonUtils;
import com.zalredor.leyu.util.RxUtils;
import com.zalredor.leyu.util.SpUtil;

public class NotificationPresenter extends BasePresenter<NotificationContract.NotificationModel, NotificationContract.NotificationView> {
    public NotificationPresenter(NotificationContract.NotificationView view) {
        super(view);
    }

    @Override
    protected NotificationContract.NotificationModel createModel() {
        return new UnreadMessageModel();
    }

    /**
     * Only a successful reload reaches onAccountVerified; a failure just shows the message.
     */
    public void verifyAccount(){
        AccountManager.loadUserInfo(view, new IAccountChecker.AccountCallback() {
            @Override
            public void onSuccess() {
                view.onAccountVerified();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                view.showMessage(errorMessage);
            }
        });
    }

    public void loadUnreadMessages(){
        model.fetchUnreadCount().compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<MessageNotReadResp>() {
                    @Override
                    public void onSuccess(MessageNotReadResp data) {
                        view.showUnreadMessages(data);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Unread-count failures keep their code and go to a dedicated view
                        // callback instead of the shared dealFailure.
                        view.showUnreadError(code,message);
                    }
                });
    }

    public void loadCompanyInfo(boolean fromRefresh){
        ApiFacade.getCompanyInfo().compose(RxUtils.applySchedulers(view)).subscribe(new ErrorHandleSubscriber<CompanyResp>() {
            @Override
            public void onSuccess(CompanyResp data) {

                // A null response or payload skips both the view update and the cache write, which
                // keeps the previously saved JSON.
                if(data==null||data.data==null){
                    return;
                }

                // The view is updated before the cache write, and fromRefresh is passed through
                // from the caller unchanged.
                view.showCompanyInfo(data,fromRefresh);
                String jsonString = JsonUtils.toJson(data);
                SpUtil.putString(AppContextUtils.getContext(), "le_yu_company_info", jsonString);
            }

            // Failures are ignored here, and the view receives no company-info callback.
            @Override
            public void onFailure(int code, String message) {

            }
        });
    }
}
