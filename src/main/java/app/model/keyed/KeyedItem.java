/*
 * A Flowable stream of items tagged with a fixed key of type K.
 */
package app.model.keyed;

import io.reactivex.Flowable;

public abstract class KeyedItem<K, T> extends Flowable<T> {
    public final K key;

    public KeyedItem(K key) {
        this.key = key;
    }
}
