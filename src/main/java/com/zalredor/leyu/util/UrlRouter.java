/*
 * Turns a URL string into navigation. routeUrl treats intent URIs as Android navigation: a
 * component in this app's package either brings back an already open activity through AppManager
 * or is started explicitly, while any other intent is restricted and handed to the system as
 * browsable. http and https links count as handled without being opened here. toUriString writes
 * an Intent as such a string, and getTargetUri reads a string back from the launching intent's
 * extra.
 */
package com.zalredor.leyu.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalredor.leyu.app.AppManager;
import com.zalredor.leyu.base.webview.BaseWebViewActivity;
import com.zalredor.leyu.ui.main.view.MainActivity;

import java.net.URISyntaxException;

import debug.log.Logger;

public class UrlRouter {

    private static final String EXTRA_TARGET_URI = "extra_target_uri";


    public static String toUriString(Intent intent) {
        return intent.toUri(Intent.URI_INTENT_SCHEME);
    }

    public static String getTargetUri(Activity activity) {
        return activity.getIntent().getStringExtra(EXTRA_TARGET_URI);
    }

    /**
     * 返回 0 表示已处理（intent 跳转或 http/https 链接），返回 1 表示无法处理
     */
    public static int routeUrl(final Context context, final String targetUrl) {
        // Stays 0 on every path that neither sets 1 nor throws, so http and https links return 0
        // even though nothing is opened.
        int ret = 0;
        try {
            if (targetUrl == null || targetUrl.trim().length() <= 0) {
                ret = 1;
            } else {
                String url = targetUrl.trim();
                Uri uri = Uri.parse(url);
                String protocol = uri.getScheme();

                // A string without a scheme, such as a bare path, becomes an exception so the
                // catch returns 1.
                if (protocol == null) {
                    throw new URISyntaxException(url, "scheme is null");
                }

                if (protocol.startsWith("intent")) {  //安卓端处理

                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    String pckName = context.getPackageName();
                    ComponentName componentName = intent.getComponent();
                    // This uses contains, not equals: a component package that is a substring of
                    // this app's package name also counts as internal.
                    if (null != componentName && pckName.contains(componentName.getPackageName())) {


                        Intent launchIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        componentName = launchIntent.getComponent();
                        if (null != componentName) {
                            // An unknown class name throws ClassNotFoundException, which the catch
                            // turns into 1.
                            Class activityClass = Class.forName(componentName.getClassName());
                            Logger.log("router_className: " + componentName.getClassName());
                            Activity alreadyOpenedActivity = AppManager.getInstance().findActivity(activityClass);


                            // An open instance is brought back unless its class is exactly
                            // MainActivity or it is a BaseWebViewActivity; those, and activities
                            // not yet open, get a fresh start.
                            if (alreadyOpenedActivity != null && !MainActivity.class.equals(alreadyOpenedActivity.getClass()) && !(alreadyOpenedActivity instanceof BaseWebViewActivity)) {
                                AppManager.getInstance().backToActivity(componentName.getClassName());

                            } else {
                                // Clearing action, selector and component, then setting the class,
                                // targets exactly activityClass while keeping the URI's data and
                                // extras.
                                launchIntent.setAction(null);
                                launchIntent.setSelector(null);
                                launchIntent.setComponent(null);
                                launchIntent.setClass(context, activityClass);
                                context.startActivity(launchIntent);
                            }
                        }

                    } else {
                        // External intents gain the BROWSABLE category, lose any explicit
                        // component or selector, and have URI permission grant flags masked off,
                        // so the string cannot name a target component or pass URI grants.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.setFlags(intent.getFlags()
                                & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                        context.startActivity(intent);
                    }
                } else if (!protocol.startsWith("http") && !protocol.startsWith("https")) {
                    ret = 1;
                }
            }
        } catch (Exception e) {
            // Parse errors, an unknown class and a failed startActivity all end here with 1.
            e.printStackTrace();
            ret = 1;
        }

        return ret;
    }
}
