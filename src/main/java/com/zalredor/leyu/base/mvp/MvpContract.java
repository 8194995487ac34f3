package com.zalredor.leyu.base.mvp;

/**
 * 功能：MVP模式相关类
 */
public class MvpContract {
}
