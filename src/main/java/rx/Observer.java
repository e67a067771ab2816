package rx;

import e7.a_2;

/**
 * Full set of callbacks: subscription, each value, an error and completion.
 */
public interface Observer<T> {
    public abstract void onSubscribe(a_2 disposable);
    public abstract void onNext(T value);
    public abstract void onError(Throwable error);
    public abstract void onComplete();
}
