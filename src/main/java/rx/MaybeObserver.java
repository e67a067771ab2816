package rx;

import e7.a_2;

/**
 * Declares subscription, error and completion callbacks; T appears in none of them.
 */
public interface MaybeObserver<T> {
    public abstract void onSubscribe(a_2 disposable);
    public abstract void onError(Throwable error);
    public abstract void onComplete();
}
