/*
 * A page-callable handler the web view registers by its name.
 */
package com.zalredor.leyu.base.webview;

import com.github.lzyzsd.jsbridge.CallBackFunction;

public interface IRegisterFunc {
    //注册方法
    void execute(String data, CallBackFunction function);

    //获取注册方法的名字
    String getFuncName();
}
