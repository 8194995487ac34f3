/*
 * Serializable route record: a target uri plus four boolean flags, with isFinishView explicitly
 * false.
 */
package com.zalredor.leyu.base.webview.entity;

import java.io.Serializable;

public class RouteMeta implements Serializable {
    public String uri;
    public boolean isReload;
    public boolean isLogin;
    public boolean isOpenAccount;

    public boolean isFinishView = false;
}
