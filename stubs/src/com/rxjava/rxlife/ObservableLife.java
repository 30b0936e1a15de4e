package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

/**
 * Stand-in for RxLife's Observable tied to a lifecycle (not served): subscribe(observer) hands on
 * the events that come while the owner lives, and drops those that come once it is destroyed.
 */
public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public void subscribe(Observer<? super T> observer) {
        upstream.filter(value -> isAlive()).subscribe(observer::onNext, error -> {
            if (isAlive()) {
                observer.onError(error);
            }
        }, () -> {
            if (isAlive()) {
                observer.onComplete();
            }
        });
    }

    private boolean isAlive() {
        return owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
