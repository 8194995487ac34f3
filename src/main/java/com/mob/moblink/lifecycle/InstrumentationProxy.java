/*
 * Lets the platform run each activity lifecycle call through super, then reports the same event to
 * the hub. Because super runs first, listeners see the activity after its own onCreate, onResume
 * and similar methods have completed. ActivityLifecycleHub installs it only below API 14.
 */
package com.mob.moblink.lifecycle;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;

/**
 * 
 * 代理Instrumentation，负责分发Activity的生命周期事件 。
 */
public class InstrumentationProxy extends Instrumentation {

	private ActivityLifecycleHub hub;

	/**
	 * Constructor
	 * @param hub 接收生命周期事件的调度中心
	 */
	public InstrumentationProxy(ActivityLifecycleHub hub) {
		this.hub = hub;
	}

	/** Android calls this method when the activity is being created */
	@Override
	public void callActivityOnCreate(Activity activity, Bundle bundle) {
		// super runs the activity's onCreate before the hub is told.
		super.callActivityOnCreate(activity, bundle);
		hub.dispatchCreated(activity, bundle);

	}

	/** Android calls this method when the activity is being destroyed */
	@Override
	public void callActivityOnDestroy(Activity activity) {
		super.callActivityOnDestroy(activity);
		hub.dispatchDestroyed(activity);

	}

	/** Android calls this method when the activity is being paused */
	@Override
	public void callActivityOnPause(Activity activity) {
		super.callActivityOnPause(activity);
		hub.dispatchPaused(activity);
	}

	/** Android calls this method when the activity is being resumed */
	@Override
	public void callActivityOnResume(Activity activity) {
		super.callActivityOnResume(activity);
		hub.dispatchResumed(activity);
	}

	/** Android calls this method when the activity is being started */
	@Override
	public void callActivityOnStart(Activity activity) {
		super.callActivityOnStart(activity);
		hub.dispatchStarted(activity);
	}

	/** Android calls this method when the activity is being stopped */
	@Override
	public void callActivityOnStop(Activity activity) {
		super.callActivityOnStop(activity);
		hub.dispatchStopped(activity);
	}
}
