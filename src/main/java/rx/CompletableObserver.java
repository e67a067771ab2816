package rx;

import e7.a_2;

/**
 * Callbacks for a source that signals only completion or an error.
 */
public interface CompletableObserver {
    public abstract void onSubscribe(a_2 disposable);
    public abstract void onError(Throwable error);
    public abstract void onComplete();
}
