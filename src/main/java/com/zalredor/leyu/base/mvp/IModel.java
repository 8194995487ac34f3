package com.zalredor.leyu.base.mvp;

/**
 * 功能：Model接口
 */
public interface IModel {

}
