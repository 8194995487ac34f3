/*
 * Connects the activity's mSmartWebView field to the view with id smart_web_view and clears it
 * again on unbind.
 */
package com.zalredor.leyu.base.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target, View source) {
    this.target = target;

    // A required view: if no view with this id exists, the lookup throws rather than leaving the
    // field null.
    target.mSmartWebView = Utils.findRequiredViewAsType(source, R.id.smart_web_view, "field 'mSmartWebView'", SmartWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebViewActivity target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartWebView = null;
  }
}
