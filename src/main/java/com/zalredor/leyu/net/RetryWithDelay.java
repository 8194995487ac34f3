/*
 * Retry policy for RxJava retryWhen. Each error emitted by the source is answered with a timer of
 * delaySeconds, which triggers a resubscription. Once the count passes maxRetries, the error
 * itself is passed on and ends the sequence.
 */
package com.zalredor.leyu.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * RxJava请求中重试机制
 */

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    public final String tag = this.getClass().getSimpleName();

    private final int maxRetries;
    private final int delaySeconds;
    /**
     * Held per instance and never reset, so errors are counted across every sequence that shares
     * this instance.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }


    @Override
    public ObservableSource<?> apply(@NonNull Observable<Throwable> throwableObservable) throws Exception {
        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(@NonNull Throwable throwable) throws Exception {
                Observable<?> observable = null;
                // With maxRetries 3, errors 1 to 3 each get a delay and the fourth is rethrown;
                // the pre-increment makes the count start at 1.
                if (++retryCount <= maxRetries) {
                    com.tencent.a.a.a_2.a(tag, "get error, it will try after " + delaySeconds + " second, retry count " + retryCount);
                    observable = Observable.timer(delaySeconds, TimeUnit.SECONDS);
                } else {
                    observable = Observable.error(throwable);
                }
                return observable;
            }
        });
    }
}
