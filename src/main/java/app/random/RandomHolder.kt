package app.random

/**
 * One java.util.Random per thread, made on first use in that thread.
 */
internal class RandomHolder : ThreadLocal<java.util.Random>() {
    override fun initialValue(): java.util.Random = java.util.Random()
}
