/*
 * Handles the page's request to open a route URL, which arrives as JSON. execute parses it into a
 * RouteMeta and parks it under PENDING_ROUTE_KEY. If login is required but missing, execute also
 * parks the page's callback and opens the login screen; otherwise it routes at once, after the
 * open-account check when the route asks for it. checkState is meant to be called again once that
 * state may have changed: it replays the parked route if its conditions now hold, answers the
 * parked callback with "success", and clears the pending route in every case.
 */
package com.zalredor.leyu.base.webview;

import android.app.Activity;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zalredor.leyu.app.AccountManager;
import com.zalredor.leyu.app.AppSession;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.base.webview.entity.RouteMeta;
import com.zalredor.leyu.ui.login.view.activity.LoginActivity;
import com.zalredor.leyu.util.JsonUtils;
import com.zalredor.leyu.util.UrlRouter;

import java.util.HashMap;
import java.util.Random;

public class RouterFunc implements IRegisterFunc {   //功能：注册路由

    private static final int CODE_NEED_LOGIN = 1;   //请求码

    public static final int PENDING_ROUTE_KEY = 1000;   //常量

    private final Activity mContext;

    private final IView mIView;

    /**
     * Only keyed by PENDING_ROUTE_KEY, so at most one callback waits; a newer login-gated call
     * overwrites the older one.
     */
    private HashMap<Integer, CallBackFunction> mActivityResultHashMap = new HashMap<>();     //跳转调用的返回值回调

    private HashMap<Integer, RouteMeta> mActionMap = new HashMap<>();

    private Random mRandom;

    public RouterFunc(Activity context, IView iView) {
        this.mContext = context;
        this.mIView = iView;
        mRandom = new Random();
    }

    private void toLogin(String url) {
        LoginActivity.startLoginWithTarget(mContext, url);
    }

    /**
     * 检查登录状态时跳转一次
     */
    public void checkState() {
        // The map only ever holds PENDING_ROUTE_KEY, so a non-empty map means get() returns a
        // non-null route.
        if (mActionMap.size() != 0) {
            RouteMeta routeMeta = mActionMap.get(PENDING_ROUTE_KEY);
            if (routeMeta.isLogin && !AccountManager.isLoggedIn()) {
                mActionMap.clear();
            } else if (routeMeta.isOpenAccount && !AppSession.getInstance().isOpenAccount) {
                mActionMap.clear();
            } else {
                UrlRouter.routeUrl(mContext, routeMeta.uri);
                mActionMap.clear();
                CallBackFunction callBack = mActivityResultHashMap.remove(PENDING_ROUTE_KEY);
                if (callBack != null) {
                    callBack.onCallBack("success");
                }
            }
        }
    }

    @Override
    public void execute(String data, CallBackFunction callBack) {
        RouteMeta routeMeta = JsonUtils.fromJson(data, RouteMeta.class);
        if (routeMeta != null) {
            mActionMap.put(PENDING_ROUTE_KEY, routeMeta);
            if (routeMeta.isLogin && !AccountManager.isLoggedIn()) {  //未登陆
                mActivityResultHashMap.put(PENDING_ROUTE_KEY, callBack);
                toLogin(routeMeta.uri);
            } else if (!routeMeta.isOpenAccount || AccountManager.requireOpenAccount(mIView, mContext, routeMeta.uri)) {
                UrlRouter.routeUrl(mContext, routeMeta.uri);
                mActionMap.clear();
            }
        }
    }

    @Override
    public String getFuncName() {
        // "RouterFunc" becomes "routerFunc", the handler name that SmartWebView.registerFunc
        // exposes to the page.
        String name = RouterFunc.class.getSimpleName();
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

}
