/*
 * Declares an empty abstract generic base class with type parameter T.
 */
package rx;

public abstract class Observable<T> {
}
