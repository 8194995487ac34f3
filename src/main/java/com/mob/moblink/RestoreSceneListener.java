package com.mob.moblink;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/** 场景还原监听接口 */
public interface RestoreSceneListener {

	/** 开始向服务器查询场景 */
	void onBeginCheckScene();

	/** 场景查询结束（无论是否得到链接） */
	void onFinishCheckScene();

	/**
	 * 收到场景数据
	 * @param activity 携带链接的 Activity
	 * @param sceneData 场景参数，"params" 为参数表，"path" 为页面路径
	 */
	void onReturnSceneData(Activity activity, HashMap<String, Object> sceneData);

	/**
	 * 服务器返回了要打开的链接
	 * @param link 链接地址
	 * @param intent 打开该链接的 intent
	 * @return true 表示调用方自行处理，false 由 MobLink 启动该 intent
	 */
	boolean onReturnSceneIntent(String link, Intent intent);
}
