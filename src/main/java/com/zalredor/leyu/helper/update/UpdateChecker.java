/*
 * Starts a version check. getInstance stores the caller's Activity in a static field and returns
 * the shared instance. checkUpdate takes that Activity, clears the field, and asks the server for
 * the Android version info, passing the installed version code. A successful response goes to a
 * new UpdateVersion together with isService; failures are ignored. getInstance must be called
 * right before each checkUpdate, because a second checkUpdate finds the field already null.
 */
package com.zalredor.leyu.helper.update;

import android.app.Activity;

import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.ui.api.ApiFacade;
import com.zalredor.leyu.util.AppInfoUtils;
import com.zalredor.leyu.util.RxUtils;
import com.zalredor.leyu.net.ErrorHandleSubscriber;
import com.zalredor.leyu.net.ResponseData;
import com.zalredor.leyu.ui.main.model.entity.UpdateVersionResp;

/**
 * <p>功能:版本更新入口(单例)</p>
 *
 */
public class UpdateChecker {
    private static Activity activity;
    private UpdateChecker() {

    }

    private static UpdateChecker instance;

    public static UpdateChecker getInstance(Activity activity) {
        UpdateChecker.activity = activity;
        if (instance == null) {
            instance = new UpdateChecker();
        }
        return instance;
    }

    public void checkUpdate(IView iView, final boolean isService) {
        // 取出后清空静态引用，页面销毁后不再被持有
        final Activity activity = UpdateChecker.activity;
        UpdateChecker.activity = null;
        ApiFacade.checkVersionUpdate("Android", AppInfoUtils.getVersionCode(activity))
                .compose(RxUtils.applySchedulers(iView))
                .subscribe(new ErrorHandleSubscriber() {
                    @Override
                    public void onSuccess(ResponseData data) {
                        // The response is cast directly, so this subscriber expects the API to
                        // deliver an UpdateVersionResp.
                        handleVersion((UpdateVersionResp) data);
                    }

                    public void handleVersion(UpdateVersionResp data) {
                        UpdateVersion updateVersion = new UpdateVersion(activity);
                        updateVersion.checkUpdate(data,isService);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                    }

                });
    }


}
