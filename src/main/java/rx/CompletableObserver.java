/*
 * Callback interface with methods for a subscription Disposable, an error, and completion.
 */
package rx;

import io.reactivex.disposables.Disposable;

public interface CompletableObserver {
    public abstract void onSubscribe(Disposable disposable);
    public abstract void onError(Throwable error);
    public abstract void onComplete();
}
