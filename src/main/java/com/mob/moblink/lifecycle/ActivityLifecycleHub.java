/*
 * Fans out activity lifecycle events to registered ActivityListener objects. On API 14 and above
 * it registers Application.ActivityLifecycleCallbacks on the MobSDK context. Below API 14 it
 * replaces the ActivityThread's Instrumentation with an InstrumentationProxy that calls back into
 * the package-private dispatch methods. Both sources end in the same dispatch methods, which call
 * listeners in the order they were registered. A listener added later receives only the events
 * that follow its registration.
 */
package com.mob.moblink.lifecycle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.mob.MobSDK;
import com.mob.moblink.request.MobLog;
import com.mob.tools.utils.ReflectHelper;

import java.util.ArrayList;

/**
 * Activity生命周期调度中心，可以通过此类的addListener()方法注册监听器。
 * <br/><br/>
 * Android 4.0及其以上的版本可以使用android.app.Application.registerActivityLifecycleCallbacks()方法来实现 
 * 4.0以下的版本就要通过hook Instrumentation实现。
 */
public class ActivityLifecycleHub {

	/** Activity生命周期回调接口 */
	public interface ActivityListener {
		void onStarted(Activity activity);
		void onCreated(Activity activity, Bundle savedInstanceState);
		void onResumed(Activity activity);
		void onPaused(Activity activity);
		void onStopped(Activity activity);
		void onDestroyed(Activity activity);
	}

	/**
	 * Created by the first addListener call. Every dispatch method checks for null, which means no
	 * listener is registered yet.
	 */
	private ArrayList<ActivityListener> listeners;

	/** 默认构造器 */
	public ActivityLifecycleHub() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Application.ActivityLifecycleCallbacks
			LifecycleCallbacks callbacks = new LifecycleCallbacks();
			// The cast requires MobSDK's context to be the Application object.
			Application application = (Application) MobSDK.getContext();
			application.registerActivityLifecycleCallbacks(callbacks);
		} else {
			// Instrumentation
			InstrumentationProxy instrumentation = new InstrumentationProxy(this);
			hookInstrumentation(instrumentation);
		}
	}

	/** hook  instrumentation */
	private static void hookInstrumentation(InstrumentationProxy instrumentation) {
		try {
			String className = "android.app.ActivityThread";
			// Reflection reaches the current ActivityThread through its static
			// currentActivityThread method and swaps its mInstrumentation field for the proxy. If
			// this throws, it is only logged as a warning, and no events arrive on those older
			// versions.
			Object activityThread = ReflectHelper.invokeStaticMethod(ReflectHelper.importClass(className), "currentActivityThread");
			ReflectHelper.setInstanceField(activityThread, "mInstrumentation", instrumentation);
		} catch (Throwable t) {
			MobLog.getInstance().w(t);
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			dispatchCreated(activity, savedInstanceState);
		}

		public void onActivityDestroyed(Activity activity) {
			dispatchDestroyed(activity);
		}

		public void onActivityPaused(Activity activity) {
			dispatchPaused(activity);
		}

		public void onActivityResumed(Activity activity) {
			dispatchResumed(activity);
		}

		/**
		 * Save-instance-state has no ActivityListener method, so it is ignored.
		 */
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		public void onActivityStarted(Activity activity) {
			dispatchStarted(activity);
		}

		public void onActivityStopped(Activity activity) {
			dispatchStopped(activity);
		}
	}

	// activity started
	void dispatchStarted(Activity activity) {
		if (listeners != null) {
			for (ActivityListener listener : listeners) {
				listener.onStarted(activity);
			}
		}
	}

	// activity created
	void dispatchCreated(Activity activity, Bundle savedInstanceState) {
		if (listeners != null) {
			for (ActivityListener listener : listeners) {
				listener.onCreated(activity, savedInstanceState);
			}
		}
	}

	// activity have resumed
	void dispatchResumed(Activity activity) {
		if (listeners != null) {
			for (ActivityListener listener : listeners) {
				listener.onResumed(activity);
			}
		}
	}

	// activity have paused
	void dispatchPaused(Activity activity) {
		if (listeners != null) {
			for (ActivityListener listener : listeners) {
				listener.onPaused(activity);
			}
		}
	}

	// activity have stopped
	void dispatchStopped(Activity activity) {
		if (listeners != null) {
			for (ActivityListener listener : listeners) {
				listener.onStopped(activity);
			}
		}
	}

	// activity have destroyed
	void dispatchDestroyed(Activity activity) {
		if (listeners != null) {
			for (ActivityListener listener : listeners) {
				listener.onDestroyed(activity);
			}
		}
	}

	/**
	 * 注册监听器
	 * 
	 * @param l 监听器
	 * @return false如果该监听器已经注册，否则为true。
	 */
	public boolean addListener(ActivityListener l) {
		if (listeners == null) {
			listeners = new ArrayList<ActivityLifecycleHub.ActivityListener>(10);
		}
		// A listener equal to one already registered is rejected with false; otherwise add returns
		// true. The capacity of 10 only sets the initial size.
		return listeners.contains(l) ? false : listeners.add(l);
	}

}
