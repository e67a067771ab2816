/*
 * Range checks and bit helpers for the random classes.
 */
package app.random

@PublishedApi
internal fun randomRangeEmptyMessage(from: Any, until: Any): String {
    return "Random range is empty: [$from, $until)."
}

@PublishedApi
internal fun checkRangeDouble(from: Double, until: Double) {
    // An equal or reversed bound fails with IllegalArgumentException, and the message shows the
    // half-open range.
    require(until > from) { randomRangeEmptyMessage(from, until) }
}

@PublishedApi
internal fun checkRangeInt(from: Int, until: Int) {
    require(until > from) { randomRangeEmptyMessage(from, until) }
}

@PublishedApi
internal fun checkRangeLong(from: Long, until: Long) {
    require(until > from) { randomRangeEmptyMessage(from, until) }
}

@PublishedApi
internal fun Int.log2(): Int = 31 - Integer.numberOfLeadingZeros(this)

@PublishedApi
internal fun Int.takeUpperBits(bitCount: Int): Int =
    this.ushr(32 - bitCount) and (-bitCount).shr(31)
