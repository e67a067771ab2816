package app.base.keyed;

import rx.e_2;

public abstract class KeyedItemBase<K, T> extends e_2<T> {
    /**
     * Set once in the constructor and never reassigned.
     */
    public final K key;

    public KeyedItemBase(K key) {
        this.key = key;
    }
}
