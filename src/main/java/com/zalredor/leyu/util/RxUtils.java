/*
 * Supplies RxJava transformers that tie an Observable to an MVP view's threading and lifecycle.
 * applySchedulers subscribes the source on the io scheduler, retries failures through
 * RetryWithDelay, delivers results on the main thread and finally composes bindLifecycle. The view
 * passed in must implement LifecycleProvider, or the transformer throws once it is applied.
 */
package com.zalredor.leyu.util;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zalredor.leyu.base.mvp.IView;
import com.zalredor.leyu.net.RetryWithDelay;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {
    public RxUtils() {
    }

    /**
     * Casts the view to LifecycleProvider and uses bindToLifecycle, which ends the stream at the
     * matching teardown event of the activity or fragment; any other IView gets
     * IllegalArgumentException.
     */
    public static <T> LifecycleTransformer<T> bindLifecycle(IView view) {
        if(view instanceof LifecycleProvider) {
            return ((LifecycleProvider)view).bindToLifecycle();
        } else {
            throw new IllegalArgumentException("view isn't activity or fragment");
        }
    }

    public static <T, V extends IView> ObservableTransformer<T, T> applySchedulers(final V view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                // The subscribeOn nearest the source wins, so the source and every retry subscribe
                // on io, while the later main-thread subscribeOn makes the doOnSubscribe callback
                // run on the main thread. The lifecycle binding is composed last so its disposal
                // covers the whole chain.
                return observable
                        .subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWithDelay(2, 3))
                        .doOnSubscribe(new Consumer() {
                            public void onSubscribe(@NonNull Disposable disposable) throws Exception {

                            }
                            @Override
                            public void accept(@NonNull Object o) throws Exception {
                                onSubscribe((Disposable) o);

                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        })
                        .compose(RxUtils.<T>bindLifecycle(view));
            }
        };
    }
}
