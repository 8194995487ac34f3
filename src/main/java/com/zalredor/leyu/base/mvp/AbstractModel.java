package com.zalredor.leyu.base.mvp;

/**
 * 功能：Model基类
 */
public abstract class AbstractModel extends MvpContract {
}
