/*
 * Wraps a byte array so it is compared and hashed by its contents instead of by array identity,
 * with a hex rendering used for both equality and display.
 */
package data.key;

import java.util.Arrays;

import org.apache.commons.codec.binary.Hex;

public class ByteArrayWrapper {

    public byte[] data;

    public ByteArrayWrapper(byte[] data) {
        this.data = data;
    }

    public byte[] getBytes() {
        return this.data;
    }

    public static ByteArrayWrapper of(byte[] data) {
        return new ByteArrayWrapper(data);
    }

    public String toHexString() {
        return Hex.encodeHexString(data);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ByteArrayWrapper)) {
            return false;
        }

        // Two wrappers are equal when their bytes match in the same order, since that is exactly
        // when their hex renderings match.
        String oval = ((ByteArrayWrapper) o).toHexString();
        String tval = this.toHexString();
        return oval.equalsIgnoreCase(tval);
    }

    @Override
    public int hashCode() {
        // Content-based, so wrappers with equal bytes share a hash and agree with equals.
        return Arrays.hashCode(data);
    }
}
