/*
 * Pool contract pairing acquire with release, which returns a boolean result.
 */
package unnamed;

public interface ObjectPool2 {
    Object acquire();

    boolean release(Object instance);
}
