package rx;

import e7.a_2;

/**
 * Declares only subscription and error callbacks; T is used by neither.
 */
public interface SingleObserver<T> {
    public abstract void onSubscribe(a_2 disposable);
    public abstract void onError(Throwable error);
}
