/*
 * Base RxJava observer that turns every outcome of a request into one of two callbacks, onSuccess
 * or onFailure(code, msg). The subscription is cut short with code 504 when no network is
 * available. Each delivered ResponseData is routed by its code field, with 200 meaning success.
 * Stream errors are classified by exception type, and HTTP error bodies are parsed as JSON to
 * recover a server code.
 */
package com.zalredor.leyu.net;

import android.net.ParseException;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalredor.leyu.app.LeYuApplicationLike;
import com.zalredor.leyu.helper.MainNavigator;
import com.zalredor.leyu.net.errors.ErrorCodes;
import com.zalredor.leyu.util.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.HttpException;
import timber.log.Timber;

public abstract class ErrorHandleSubscriber<T extends ResponseData> implements Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        if (d == null) {
            Timber.d("disposable is null!");
        } else {
            Timber.d("disposable not null!");
            // Disposing cancels the upstream request, so onFailure is called here directly with
            // 504 to report the missing network.
            if (!NetworkUtil.isNetworkAvailable(LeYuApplicationLike.getContext()) && !d.isDisposed()) {
                d.dispose();
                onFailure(504, "网络不给力,请检查网络配置");
            }
        }
    }

    @Override
    public void onNext(@NonNull T responseData) {

        try {
            if (responseData.code == 200)
                onSuccess(responseData);
            else {
                onFailure(responseData.code, responseData.message);
                // onFailure runs before the restart, so subclasses still see codes 1003 and 1004.
                if (responseData.code == 1003 || responseData.code == 1004) {
                    MainNavigator.restartToMain();
                }
            }
        } catch (Exception e) {
            // An exception thrown from onSuccess, onFailure or the restart is reported as code 0
            // instead of reaching the stream.
            onFailure(0, "数据处理异常");
            e.printStackTrace();
        }


    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code, String msg);

    @Override
    public void onError(@NonNull Throwable e) {
        // Exceptions from classification or from onFailure are only printed, so onError never
        // rethrows.
        try {
            dealError(e);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void dealError(Throwable e) {
        Timber.tag("Catch-Error").i(e.getMessage());
        String msg = "未知错误";
        // Code stays -1 unless an HTTP error body parses; network and parse failures keep -1 and
        // only change the message.
        int code = -1;
        if (e instanceof UnknownHostException) {
            msg = "网络不给力,请检查网络配置";
        } else if (e instanceof SocketTimeoutException) {
            msg = "网络不给力,请检查网络配置";
        } else if (e instanceof HttpException) {
            ResponseData responseData = parseHttpException((HttpException) e);
            if (responseData != null) {
                code = responseData.code;
                // For HTTP errors the message is looked up in ErrorCodes by the code from the
                // body, not taken from the body's own message; a code it lacks keeps the default.
                if (ErrorCodes.messages.containsKey(responseData.code)) {
                    msg = ErrorCodes.messages.get(responseData.code);
                }
            }
        } else if (e instanceof JsonParseException
                || e instanceof ParseException
                || e instanceof JSONException) {
            msg = "数据解析错误";
        }
        onFailure(code, msg);
    }

    private ResponseData parseHttpException(HttpException e) {
        ResponseBody body = e.response().errorBody();
        MediaType mType = body.contentType();
        // Only an application/json error body is parsed, and a charset parameter does not matter
        // because type and subtype are compared separately. Anything else, or a parse failure,
        // yields null.
        boolean result = mType != null && mType.type().equals("application") && mType.subtype().equals("json");
        if (result) {
            try {
                // string() reads the whole body, which cannot then be read again.
                String json = body.string();
                Gson gson = new Gson();
                return gson.fromJson(json, ResponseData.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onComplete() {

    }
}
