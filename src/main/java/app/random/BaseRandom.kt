/*
 * Adapts a java.util.Random, chosen by each subclass, to Kotlin's Random API. Any Random method
 * not overridden here falls back to Kotlin's base logic built on these methods.
 */
package app.random

import kotlin.random.Random

abstract class BaseRandom : Random() {

    abstract val random: java.util.Random

    /**
     * Uses the high bits of nextInt(). For example, 8 bits of 0x12345678 gives 0x12.
     */
    override fun nextBits(bitCount: Int): Int =
        random.nextInt().takeUpperBits(bitCount)

    override fun nextBoolean(): Boolean {
        return random.nextBoolean()
    }

    override fun nextBytes(array: ByteArray): ByteArray {
        random.nextBytes(array)
        return array
    }

    override fun nextDouble(): Double = random.nextDouble()

    override fun nextFloat(): Float = random.nextFloat()

    override fun nextInt(): Int = random.nextInt()

    /**
     * java.util.Random throws IllegalArgumentException when until is zero or negative.
     */
    override fun nextInt(until: Int): Int = random.nextInt(until)

    override fun nextLong(): Long = random.nextLong()
}
