/*
 * Page-callable handler, named "pageResLoadSucFunc", that records in shared preferences that game
 * resources finished loading, then logs it. The data is ignored, no reply is sent, and nothing
 * here sets the flag back to false.
 */
package com.zalredor.leyu.base.webview;

import android.content.Context;

import timber.log.Timber;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zalredor.leyu.util.SpUtil;

public class PageResLoadSucFunc implements IRegisterFunc {

    private Context mContext;

    public PageResLoadSucFunc(Context context) {
        this.mContext = context;
    }

    @Override
    public void execute(String data, CallBackFunction function) {
        SpUtil.putBoolean(mContext, "game_res_load_success", true);
        Timber.i("游戏资源预加载成功");
    }

    @Override
    public String getFuncName() {
        return "pageResLoadSucFunc";
    }
}
