package com.jalvitra.foodworld.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Request callback: a result goes to onSuccess and any error to onFailure.
 */
public abstract class ApiCallBack<T> implements Observer<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
