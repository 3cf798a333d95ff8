package me.goldze.mvvmhabit.utils;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;
import com.trello.rxlifecycle.LifecycleTransformer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {

    /**
     * Ends the request with the screen. The context must be a LifecycleProvider (every
     * BaseActivity is one).
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(Context context) {
        if (context instanceof LifecycleProvider) {
            return ((LifecycleProvider) context).bindToLifecycle();
        }
        throw new IllegalArgumentException("context is not a LifecycleProvider");
    }

    /**
     * Request on the io scheduler, result on the main thread. Raw on purpose: the chains turn
     * Observable<BaseResponse<X>> into a BaseSubscriber<X>, which unwraps the response.
     */
    public static Observable.Transformer schedulersTransformer() {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return ((Observable) observable).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
