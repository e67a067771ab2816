package hashing;

/** What data.key.DefaultImpl implements: a marker with no methods. */
public interface KeyHasher {
}
