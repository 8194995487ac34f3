/*
 * A call carrying parameter data, a result callback and a name.
 */
package com.zalredor.leyu.base.webview;

public interface ICallFunc {
    //获取方法参数
    String getParamsData();

    //回调
    void call(String result);

    //获取调用方法的名字
    String getFuncName();
}
