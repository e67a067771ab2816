/*
 * Abstract Observable of T that carries a final key, set once when the object is constructed.
 */
package app.base.keyed;

import io.reactivex.Observable;

public abstract class KeyedItemBase<K, T> extends Observable<T> {
    public final K key;

    public KeyedItemBase(K key) {
        this.key = key;
    }
}
