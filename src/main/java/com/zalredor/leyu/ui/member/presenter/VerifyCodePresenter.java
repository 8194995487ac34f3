/*
 * Submits a suggestion and contact through a FeedbackModel. It reports success with onActionDone
 * and failure, with its code, through dealFailure.
 */
package com.zalredor.leyu.ui.member.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.member.contract.ActionContract;
import com.zalredor.leyu.ui.member.model.FeedbackModel;
import com.zalredor.leyu.util.RxUtils;

/**
 * Presenter that submits a suggestion and a contact through the model's requestAction.
 */
public class VerifyCodePresenter extends BasePresenter<ActionContract.ActionModel, ActionContract.ActionView> {
    public VerifyCodePresenter(ActionContract.ActionView view) {
        super(view);
    }

    @Override
    protected ActionContract.ActionModel createModel() {
        // Delegates to buildModel, so a subclass can supply another ActionModel.
        return buildModel();
    }

    protected ActionContract.ActionModel buildModel() {
        return new FeedbackModel();
    }

    public void submitFeedback(String suggestion, String contact) {
        // Both strings go to requestAction unchecked and in this order: suggestion first, then
        // contact.
        model.requestAction(suggestion, contact)
                .compose(RxUtils.applySchedulers(view))
                .subscribe(new ErrorHandleSubscriber<ResponseData>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        view.dealFailure(code, msg);
                    }

                    @Override
                    public void onSuccess(ResponseData data) {
                        // The response body is ignored, so any success just triggers onActionDone.
                        view.onActionDone();
                    }
                });
    }

}
