/*
 * Page-callable handler, named "navShare", that turns the page's JSON into share data and puts a
 * share icon on the title bar. Clicking the icon opens a share dialog with the data stored at that
 * moment, so a later call replaces what an earlier icon would share. When parsing gives null, the
 * click does nothing. The context must be a BaseWebViewActivity, because execute casts it to one.
 */
package com.zalredor.leyu.base.webview;

import android.app.Activity;
import android.view.View;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zalredor.leyu.R;
import com.zalredor.leyu.util.JsonUtils;
import com.zalredor.leyu.base.webview.entity.ShareMeta;

public class NavShareFunc implements IRegisterFunc {

    private Activity mContext;
    private ShareMeta mShareMeta;

    public NavShareFunc(Activity context) {
        this.mContext = context;
    }

    @Override
    public void execute(String data, CallBackFunction function) {
        //接收数据
        mShareMeta = JsonUtils.fromJson(data, ShareMeta.class);
        ((BaseWebViewActivity) mContext).setRightImage(R.drawable.rigit_share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mShareMeta != null) {
                    ShareFunc shareFunc = new ShareFunc(mContext);
                    shareFunc.showShareDialog(mShareMeta);
                }
            }
        });
    }

    @Override
    public String getFuncName() {
        return "navShare";
    }
}
