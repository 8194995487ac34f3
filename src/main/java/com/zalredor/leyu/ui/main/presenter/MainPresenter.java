/*
 * Presenter for the main screen, whose one request sends device identifiers and client info to the
 * server through ApiFacade, with schedulers bound to the view. Both callbacks are empty, so
 * neither the result nor a failure reaches the view or changes any state.
 */
package com.zalredor.leyu.ui.main.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.ui.main.contract.MainContract;
import com.zalredor.leyu.util.RxUtils;

public class MainPresenter extends BasePresenter<MainContract.PresenterContract, MainContract.ViewContract> {

    public MainPresenter(MainContract.ViewContract view) {
        super(view);
    }

    /**
     * createModel passes this value straight through, so the model this presenter gets is null.
     */
    protected MainContract.PresenterContract getContract() {
        return null;
    }

    @Override
    protected MainContract.PresenterContract createModel() {
        return getContract();
    }

    /**
     * Arguments go to ApiFacade in the order given; MainActivity may pass a null imei when phone
     * permission was not yet granted.
     */
    public void registerDevice(String registrationId, String androidId, String macAddress, String imei,
                               String deviceName, String clientInfo) {
        ApiFacade.registerDevice(registrationId, androidId, macAddress, imei, deviceName, clientInfo)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData data) {

                    }

                    @Override
                    public void onFailure(int errCode, String error) {

                    }
                });
    }
}
