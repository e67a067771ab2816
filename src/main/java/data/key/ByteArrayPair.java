/*
 * Pairs two byte-array wrappers into one value whose equality and hash depend on both halves, so
 * the pair can act as a composite key in maps and sets.
 */
package data.key;

public class ByteArrayPair {
    public ByteArrayWrapper first;
    public ByteArrayWrapper second;

    public ByteArrayPair(ByteArrayWrapper first, ByteArrayWrapper second) {
        this.first = first;
        this.second = second;
    }

    public ByteArrayWrapper getFirst() {
        return first;
    }

    public ByteArrayWrapper getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ByteArrayPair)) {
            return false;
        }
        ByteArrayPair other = (ByteArrayPair) o;
        return other.getSecond().equals(getSecond()) && other.getFirst().equals(getFirst());
    }

    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier, so swapping first and second normally changes the hash,
        // just as it changes equality.
        return 31 * first.hashCode() + second.hashCode();
    }
}
