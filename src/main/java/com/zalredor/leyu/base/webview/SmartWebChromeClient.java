/*
 * Forwards page load progress to an optional ProgressBar and page titles to an optional listener.
 * Both are set after construction; until then, callbacks only get the default handling.
 */
package com.zalredor.leyu.base.webview;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class SmartWebChromeClient extends WebChromeClient {

    private OnReceivedTitleListener mListener;

    public void setProgressBar(ProgressBar progressBar) {
        this.mProgressBar = progressBar;
    }

    private ProgressBar mProgressBar;

    @Override
    public void onProgressChanged(WebView view, int newProgress) { //网页加载进度
        super.onProgressChanged(view, newProgress);
        if (mProgressBar != null) {   //进度条如果有，就按比例切换显示
            // Reaching 100 hides the bar and any lower value shows it again. For example, 30, then
            // 100, then 10 on the next page gives visible, hidden, visible.
            if (newProgress == 100)
                mProgressBar.setVisibility(View.GONE);
            else {
                if (mProgressBar.getVisibility() == View.GONE)
                    mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mListener != null) {
            mListener.onReceivedTitle(view, title);
        }
    }


    public void setReceivedTitleListener(OnReceivedTitleListener listener) {
        // A null argument is ignored, so once set, the listener cannot be cleared through this
        // method.
        if (listener != null) this.mListener = listener;
    }

    public interface OnReceivedTitleListener {
        void onReceivedTitle(WebView view, String title);
    }
}
