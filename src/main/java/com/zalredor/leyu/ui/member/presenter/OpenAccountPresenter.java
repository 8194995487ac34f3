/*
 * Sends an account-opening request through the model and brackets it with a loading indicator. The
 * indicator is shown before the call and hidden in whichever callback runs. A success reaches the
 * view only when the response carries data.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.member.contract.OpenAccountContract;
import com.zalredor.leyu.ui.member.model.OpenAccountModel;
import com.zalredor.leyu.ui.member.model.entity.OpenAccountResp;
import com.zalredor.leyu.util.RxUtils;

/**
 * Presenter that opens an account from a real name and an ID card number.
 */
public class OpenAccountPresenter extends BasePresenter<OpenAccountContract.OpenAccountModel, OpenAccountContract.OpenAccountView> {

    public OpenAccountPresenter(OpenAccountContract.OpenAccountView view) {
        super(view);
    }

    @Override
    protected OpenAccountContract.OpenAccountModel createModel() {
        // Delegates to buildModel, so a subclass can supply another OpenAccountModel by overriding
        // buildModel.
        return buildModel();
    }

    protected OpenAccountContract.OpenAccountModel buildModel() {
        return new OpenAccountModel();
    }

    public void openAccount(String realName, String idCardNo) {
        // The loading shown here is hidden in both onFailure and onOpenAccountResult, so it clears
        // whenever either callback runs.
        view.showLoading();
        model.requestOpenAccount(realName, idCardNo)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<OpenAccountResp>() {
                    @Override
                    public void onSuccess(OpenAccountResp data) {
                        onOpenAccountResult(data);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.hideLoading();
                        // The failure message is shown after loading is hidden, and the code is
                        // ignored.
                        view.showMessage(msg);
                    }

                    private void onOpenAccountResult(OpenAccountResp data) {
                        view.hideLoading();
                        // With null data the loading still clears, but onOpenAccountSuccess is not
                        // called and no message appears.
                        if (data.data != null) {
                            view.onOpenAccountSuccess();
                        }
                    }
                });

    }

}
