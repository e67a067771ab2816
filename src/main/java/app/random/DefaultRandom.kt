/*
 * Takes its generator from randomHolder, asking it again on each access.
 */
package app.random

internal class DefaultRandom : BaseRandom() {

    private val randomHolder = RandomHolder()

    override val random: java.util.Random
        get() = randomHolder.get()
}
