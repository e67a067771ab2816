/*
 * Callback interface with methods for a subscription Disposable, each value of type T, an error,
 * and completion.
 */
package rx;

import io.reactivex.disposables.Disposable;

public interface Observer<T> {
    public abstract void onSubscribe(Disposable disposable);
    public abstract void onNext(T value);
    public abstract void onError(Throwable error);
    public abstract void onComplete();
}
