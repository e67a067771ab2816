/*
 * Throws an IllegalArgumentException whose message is the template filled in with the arguments by
 * String.format.
 */
package util.helper;

/**
 * Throws formatted argument errors.
 */
public class Preconditions {

  public static void fail(String errorMessageTemplate,
                          Object... errorMessageArgs) {
    throw new IllegalArgumentException(String.format(errorMessageTemplate, errorMessageArgs));
  }
}
