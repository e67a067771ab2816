/*
 * Implements KeyHasher without declaring any members of its own.
 */
package data.key;

import hashing.KeyHasher;

public class DefaultImpl implements KeyHasher {
}
