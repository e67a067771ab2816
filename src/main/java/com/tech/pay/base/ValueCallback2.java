package com.tech.pay.base;

/**
 * A list row that was acted on: the item, its position and which view (or kind) it came from.
 */
public interface ValueCallback2<T> {
    void onResult(T item, int position, int viewType);
}
