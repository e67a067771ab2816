/*
 * Callback interface with methods for a subscription Disposable and an error; neither method uses
 * T.
 */
package rx;

import io.reactivex.disposables.Disposable;

public interface SingleObserver<T> {
    public abstract void onSubscribe(Disposable disposable);
    public abstract void onError(Throwable error);
}
