package com.mob.moblink;

/** 请求结果监听接口 */
public interface ActionListener<T> {

	/** 请求成功，result 为结果（如 mob id） */
	void onResult(T result);

	/** 请求失败 */
	void onError(Throwable t);
}
