/*
 * Loads the member's paged current data from a CurrentInfoModel. loadMemberCurrentData composes
 * the model's stream for the page index with RxUtils.applySchedulers and the view, then subscribes
 * with an ErrorHandleSubscriber. Responses with data go to showMemberCurrentData, and failures go
 * to dealFailure with their status code and message.
 */
package com.zalredor.leyu.ui.home.presenter;

import com.zalredor.leyu.base.mvp.BasePresenter;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.ui.home.contract.MemberCurrentDataContract.MemberCurrentDataModel;
import com.zalredor.leyu.ui.home.contract.MemberCurrentDataContract.MemberCurrentDataView;
import com.zalredor.leyu.ui.home.model.CurrentInfoModel;
import com.zalredor.leyu.ui.member.model.entity.CurrentDataResp;
import com.zalredor.leyu.util.RxUtils;

public class MemberCurrentDataPresenter extends BasePresenter<MemberCurrentDataModel, MemberCurrentDataView>{
    public MemberCurrentDataPresenter(MemberCurrentDataView view) {
        super(view);
    }

    @Override
    protected MemberCurrentDataModel createModel() {
        // CurrentInfoModel has to implement the MemberCurrentDataModel contract.
        return new CurrentInfoModel();
    }

    public void loadMemberCurrentData(int pageIndex) {
        model.loadMemberCurrentData(pageIndex).compose(RxUtils.<CurrentDataResp, MemberCurrentDataView>applySchedulers(view)).
                subscribe(new ErrorHandleSubscriber<CurrentDataResp>() {
                    @Override
                    public void onSuccess(CurrentDataResp resp) {
                       // A response whose data is null is dropped silently, with no view call at
                       // all.
                       if(resp.data!=null){
                           view.showMemberCurrentData(resp);
                       }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        view.dealFailure(statusCode,msg);
                    }
                });
    }
}
