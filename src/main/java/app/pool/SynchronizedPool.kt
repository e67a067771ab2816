/*
 * Makes each pool operation run under one private lock, so the duplicate check and the insert in
 * release happen together with respect to other callers.
 */
package app.pool

internal open class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

    private val lock: Any = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
