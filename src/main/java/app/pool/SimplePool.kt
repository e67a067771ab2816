/*
 * A fixed-capacity stack of reusable objects that is not thread-safe. release pushes an instance
 * onto the top and acquire pops the most recent one, so reuse is last-in-first-out. For example,
 * with a capacity of 2, releasing a and then b succeeds, a third release returns false, and
 * acquire then yields b.
 */
package app.pool

import androidx.core.util.Pools.Pool

@Suppress("UNCHECKED_CAST")
open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    private val items: Array<Any?>
    private var size: Int = 0

    /**
     * A capacity of zero or less fails with IllegalArgumentException.
     */
    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls<Any>(maxPoolSize)
    }

    /**
     * Compares by identity (===), not equals, so equal but distinct objects may both be pooled.
     */
    private operator fun contains(element: T): Boolean {
        val size = this.size
        for (i in 0 until size) {
            if (items[i] === element) {
                return true
            }
        }
        return false
    }

    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex] as T
            // Clears the slot so the pool keeps no reference to an instance it has handed out.
            items[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Releasing an instance already in the pool throws IllegalStateException. This is a linear
        // scan, so it costs O(size).
        check(instance !in this) { "Already in the pool!" }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }
}
