/*
 * Callback interface for a subscription Disposable, an error and completion; no method uses T.
 */
package rx;

import io.reactivex.disposables.Disposable;

public interface MaybeObserver<T> {
    public abstract void onSubscribe(Disposable disposable);
    public abstract void onError(Throwable error);
    public abstract void onComplete();
}
