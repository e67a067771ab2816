package app.random.threadlocal

import app.random.BaseRandom
import java.util.concurrent.ThreadLocalRandom

/**
 * Uses the calling thread's ThreadLocalRandom. Range calls go straight to its native bounded
 * methods, which throw IllegalArgumentException on empty ranges.
 */
internal class ThreadLocalRandomSource : BaseRandom() {

    override val random: java.util.Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
