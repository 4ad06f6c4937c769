package com.norvavik.services;

import android.util.Log;

import rx.Subscriber;
import rx.Subscription;

/**
 * Subscriber that hands each item to next and logs errors unless onError is overridden. Given the
 * previous subscription, it drops that one so only the newest request answers.
 */
public abstract class SafeObserver<T> extends Subscriber<T> {

  public SafeObserver() {
  }

  public SafeObserver(final Subscription previous) {
    if (previous != null) previous.unsubscribe();
  }

  public abstract void next(T t);

  @Override public final void onNext(final T t) {
    next(t);
  }

  @Override public void onCompleted() {
  }

  @Override public void onError(final Throwable e) {
    Log.e("SafeObserver", "request failed", e);
  }
}
