/*
 * Runs two app-level requests through ApiFacade rather than through the model. One is a version
 * check for the "Android" platform whose result goes to the view. The other is a company-info
 * fetch whose result is serialized to JSON and saved in shared preferences under a fixed key. Both
 * use RxUtils.applySchedulers with the view and report through ErrorHandleSubscriber callbacks.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.main.model.entity.UpdateVersionResp;
import com.zalredor.leyu.ui.member.contract.UpdateVersionContract;
import com.zalredor.leyu.ui.member.model.AccountModel;
import com.zalredor.leyu.ui.member.model.entity.CompanyResp;
import com.zalredor.leyu.util.AppContextUtils;
import com.zalredor.leyu.util.JsonUtils;
import com.zalredor.leyu.util.RxUtils;
import com.zalredor.leyu.util.SpUtil;

public class AppInfoPresenter extends BasePresenter<UpdateVersionContract.UpdateVersionModel, UpdateVersionContract.UpdateVersionView> {
    public AppInfoPresenter(UpdateVersionContract.UpdateVersionView view) {
        super(view);
    }

    @Override
    protected UpdateVersionContract.UpdateVersionModel createModel() {
        // An AccountModel is created only because BasePresenter requires a model; neither method
        // in this class calls it.
        return new AccountModel();
    }

    public void checkVersion(int currentVersion){
        ApiFacade.checkVersionUpdate("Android", currentVersion).compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<UpdateVersionResp>() {
                    @Override
                    public void onSuccess(UpdateVersionResp data) {
                        // A response whose data payload is null is dropped silently, so
                        // showUpdateVersion is only called when there is something to show.
                        if(data.data==null){
                            return;
                        }
                        view.showUpdateVersion(data);
                    }

                    @Override
                    public void onFailure(int errorCode,String errorMessage) {
                        view.showMessage(errorMessage);
                    }
                });

    }


    public void loadCompanyInfo(){
        ApiFacade.getCompanyInfo().compose(RxUtils.applySchedulers(view)).subscribe(new ErrorHandleSubscriber<CompanyResp>() {
            @Override
            public void onSuccess(CompanyResp data) {
                if(data==null||data.data==null){
                    return;
                }

                // NotificationPresenter.loadCompanyInfo writes the same key, so whichever request
                // finishes last decides the stored JSON.
                String jsonString = JsonUtils.toJson(data);
                SpUtil.putString(AppContextUtils.getContext(), "le_yu_company_info", jsonString);
            }

            // Failures are ignored, which leaves any previously saved company info in place.
            @Override
            public void onFailure(int code, String message) {}
        });
    }

}
