/*
 * Keeps a stack of live activities, added and removed by the base activity, so code outside an
 * Activity can find the top one, finish groups of them or jump back to MainActivity. Lookups scan
 * from the top down. navigateTo combines backToMain, findActivity and MainActivity.selectTab, and
 * restartApp starts over from the launcher entry.
 */
package com.zalredor.leyu.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalredor.leyu.ui.main.view.MainActivity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 在 onCreate 时加入，onDestroy 时移除
 */
public class AppManager {

    private static AppManager instance;

    /**
     * The last element is the most recently added activity and is treated as the top.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前（栈顶）Activity，栈为空时返回 null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 栈中最上面一个该类型的 Activity，没有时返回 null
     */
    public Activity findActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            // This is an exact class match, so a subclass of cls is not found.
            if (activityStack.get(i).getClass().equals(cls)) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束 MainActivity 以外的所有 Activity，回到主界面
     */
    public void backToMain() {
        // Removing through the iterator keeps the loop valid while entries are dropped. Every
        // MainActivity stays, including duplicates.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!(activity instanceof MainActivity)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 回到主界面并切换到第 tab 个页签（0 首页，1 投资，2 我的）
     */
    public void navigateTo(int tab) {
        // Taken before backToMain removes it from the stack, so it can still serve as the context
        // for MainActivity.launch when no MainActivity exists.
        Activity top = currentActivity();
        backToMain();
        Activity main = findActivity(MainActivity.class);
        if (main != null) {
            ((MainActivity) main).selectTab(tab);
        } else if (top != null) {
            MainActivity.launch(top, tab);
        }
    }

    /**
     * 结束该类名的 Activity 之上的所有 Activity
     */
    public void backToActivity(String className) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            // Compares fully qualified names. If no activity matches, the loop finishes the whole
            // stack.
            if (activity.getClass().getName().equals(className)) {
                return;
            }
            activityStack.remove(i);
            activity.finish();
        }
    }

    /**
     * 结束所有 Activity，退出应用
     */
    public void exitApp() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }

    /**
     * 没有 Activity 时从启动页重新打开应用
     */
    public void restartApp() {
        Context context = LeYuApplicationLike.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            // NEW_TASK is required when starting from the application context rather than an
            // Activity, and CLEAR_TASK drops any task left over.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
