package com.zalredor.leyu.base.mvp;

/**
 * 功能：Model基类（无请求的Model使用）
 */
public class BaseModel extends AbstractModel {
}
