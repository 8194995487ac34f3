/*
 * Connects GameWebViewActivity's mSmartWebView to the R.id.smart_web_view view in the given layout
 * and disconnects it on unbind.
 */
package com.zalredor.leyu.ui.game.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalredor.leyu.R;
import com.zalredor.leyu.base.webview.SmartWebView;

public class GameWebViewActivity_ViewBinding implements Unbinder {
  private GameWebViewActivity target;

  @UiThread
  public GameWebViewActivity_ViewBinding(GameWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view is not a
    // SmartWebView.
    target.mSmartWebView = Utils.findRequiredViewAsType(source, R.id.smart_web_view, "field 'mSmartWebView'", SmartWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameWebViewActivity target = this.target;
    // A second unbind throws rather than passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartWebView = null;
  }
}
