package unnamed;

/**
 * String helper of the data-binding mapper's error messages.
 */
public final class HashHelper {
  private HashHelper() {
  }

  /** Returns {@code prefix} followed by {@code value}, as "... Received: " + tag. */
  public static String concat(Object value, String prefix) {
    return prefix + value;
  }
}
